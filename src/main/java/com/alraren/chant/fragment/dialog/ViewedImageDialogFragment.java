/*
 * Asks whether to keep an image and forwards the answer to the target ChanFragment: Yes calls
 * viewedImageSave on it, while No or cancelling calls viewedImageDelete. Both helpers do nothing
 * when no target fragment is set.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alraren.chant.fragment.ChanFragment;

public class ViewedImageDialogFragment extends RetainableDialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setMessage("Save Image?")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {											
					@Override
					public void onClick(DialogInterface dialog, int which) {
						viewedImageDelete();
					}
				}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {											
					@Override
					public void onClick(DialogInterface dialog, int which) {
						viewedImageSave();
					}
				}).create();
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling, for example with the back key, is handled the same as No, so the image is
		// deleted then too.
		viewedImageDelete();
		super.onCancel(dialog);
	}
	
	final void viewedImageDelete() {
		Fragment target = getTargetFragment();
		if (target != null) {
			((ChanFragment)target).viewedImageDelete();
		}
	}
	
	final void viewedImageSave() {
		Fragment target = getTargetFragment();
		if (target != null) {
			((ChanFragment)target).viewedImageSave();
		}
	}
}
