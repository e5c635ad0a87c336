/*
 * Opens a person dialog prefilled with the fragment's current name, subject and email, shown
 * through the fragment's manager.
 */
package com.alraren.chant.fragment;

import android.view.View;

import com.alraren.chant.fragment.dialog.PersonDialogFragment;

class PersonDetailsListener implements View.OnClickListener {

	final PostFragment postFragment;
	
	PersonDetailsListener(PostFragment postFragment) {
		this.postFragment = postFragment;
	}

	@Override
	public void onClick(View v) {
		PersonDialogFragment pdf = new PersonDialogFragment();
		pdf.setPersonDetails(postFragment.name, postFragment.subject, postFragment.email);
		pdf.show(postFragment.getFragmentManager(), "pdf");
	}
}
