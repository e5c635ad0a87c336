/*
 * Starts an image picker for a result with code 143, which PostFragment.onActivityResult matches;
 * if no activity can handle the intent, a toast reports it.
 */
package com.alraren.chant.fragment;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.alraren.chant.util.IntentUtil;

class SelectImageListener implements View.OnClickListener {

	final PostFragment postFragment;
	
	SelectImageListener(PostFragment postFragment) {
		this.postFragment = postFragment;
	}

	@Override
	public void onClick(View v) {
		try {
			postFragment.startActivityForResult(IntentUtil.selectImage(), 143);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(postFragment.getActivity(), "No application found for picking images",	Toast.LENGTH_LONG).show();
		}
	}
}
