/*
 * Shows the names in R.array.pages as a single-choice list with the index from setPage checked,
 * and on a tap passes the tapped index through BundleUtil.createSetPage and closes the dialog.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.util.BundleUtil;

/**
 * Single-choice page picker; the chosen index is sent to the activity as SET_PAGE.
 */
public class ChoosePageDialogFragment extends RetainableDialogFragment {	

	/**
	 * Index checked when the list opens; 0 unless setPage is called first.
	 */
	private int page;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("Choose Page").setCancelable(true)
				.setSingleChoiceItems(R.array.pages, page, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((EventHandler)getActivity()).handle(EventHandler.Event.SET_PAGE, BundleUtil.createSetPage(which));
						dialog.dismiss();
					}			
		}).create();
	}
	
	// setters
	
	public void setPage(int page) {
		this.page = page;
	}
}
