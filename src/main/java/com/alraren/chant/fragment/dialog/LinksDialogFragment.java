/*
 * Shows a cancellable list dialog of link strings. Tapping an entry that starts with "http" opens
 * it as a URL, with a toast if no app can handle it; any other entry goes to the host activity as
 * a SHOW_QUOTED event.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.alraren.chant.EventHandler;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.IntentUtil;

public class LinksDialogFragment extends RetainableDialogFragment
{
	public void setLinks(String[] links)
	{
		this.links = links;
	}

	/**
	 * Must be set through setLinks before the dialog is created, because the tapped list position
	 * indexes straight into this array.
	 */
	String[] links;

	private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// This is a plain prefix test, so "https" links match too.
			if (links[which].startsWith("http"))
			{
				try
				{
					startActivity(IntentUtil.openUrl(links[which]));
				}
				catch (ActivityNotFoundException e)
				{
					Toast.makeText(getActivity(), "Problem opening link", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				((EventHandler) getActivity()).handle(EventHandler.Event.SHOW_QUOTED, BundleUtil.createShowQuoted(links[which]));
			}
		}
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity())
				.setItems(links, listener)
				.setCancelable(true)
				.setTitle("Links")
				.setNegativeButton("Close", null)
				.create();
	}
}
