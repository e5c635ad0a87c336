/*
 * Builds an alert dialog with a Close button around a view and title supplied by the caller.
 * setView and setTitle must both be called before the dialog is created.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alraren.chant.util.PreferenceUtil;

public class ViewDialogFragment extends RetainableDialogFragment
{
	private View view;
	private String title;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The inverse background is forced only for the Light theme on API levels below Honeycomb.
		// Other themes and later levels leave it off.
		boolean forceInverseBackground = PreferenceUtil.getTheme(getActivity()).equals("Light") && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

		// A retained view may still be attached to the previous dialog
		ViewParent parent = view.getParent();
		if (parent != null)
		{
			((ViewGroup) parent).removeView(view);
		}

		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setNegativeButton("Close", null)
				.setView(view)
				.setInverseBackgroundForced(forceInverseBackground)
				.create();
	}

	public void setView(View contentView)
	{
		this.view = contentView;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
