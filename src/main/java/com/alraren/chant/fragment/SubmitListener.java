/*
 * On submit, copies the form into the fragment's request and hides the keyboard, then shows the
 * captcha dialog with that request or sends it at once.
 */
package com.alraren.chant.fragment;

import android.view.View;

import com.alraren.chant.util.DisplayUtil;

class SubmitListener implements View.OnClickListener {

	final PostFragment postFragment;
	
	SubmitListener(PostFragment postFragment) {
		this.postFragment = postFragment;
	}

	@Override
	public void onClick(View v) {
		postFragment.request = postFragment.getRequest();

		DisplayUtil.dismissKeyboardFromFocusedView(postFragment.commentText);

		if (postFragment.request.requiresCaptcha()) {
			postFragment.captchaDialog();
		} else {
			postFragment.submitRequest();
		}
	}
}
