/*
 * Lists the names in R.array.chans with check marks taken from PreferenceUtil.includedChans, and
 * writes each toggle straight to preferences under that chan's name. Since saving happens per
 * toggle, closing the dialog without Update still keeps every change already made.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.util.PreferenceUtil;

/**
 * Multi-choice list of chans; each toggle is saved to preferences at once, and Update only sends
 * UPDATE_BOARDS.
 */
public class SelectedChansDialogFragment extends RetainableDialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// One array gives both the labels and the names saved to preferences, so index which maps
		// to exactly one chan.
		final String[] chans = getResources().getStringArray(R.array.chans);
		return new AlertDialog.Builder(getActivity()).setTitle("Include Chans")
						.setCancelable(true)
						.setMultiChoiceItems(chans, PreferenceUtil.includedChans(getActivity(), chans),
								new DialogInterface.OnMultiChoiceClickListener() {									
									@Override
									public void onClick(DialogInterface dialog, int which, boolean isChecked) {										
										PreferenceUtil.setIncludedChan(getActivity(), chans[which], isChecked);										
									}})
						.setPositiveButton("Update", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								((EventHandler)getActivity()).handle(EventHandler.Event.UPDATE_BOARDS, null);
							}
						}).create();
	}
}
