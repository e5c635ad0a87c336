package com.alraren.chant.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs; the fragment is retained across configuration changes and keeps its
 * dialog open.
 */
public class RetainableDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	/**
	 * A retained dialog is dismissed with its view unless the dismiss message is cleared first.
	 */
	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}
}
