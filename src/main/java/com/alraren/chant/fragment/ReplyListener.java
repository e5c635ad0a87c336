/*
 * Turns a tap on a list row into a REPLY event for that row's id in the current thread,
 * which ThreadFragment passes on to the activity.
 */
package com.alraren.chant.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alraren.chant.EventHandler;
import com.alraren.chant.util.BundleUtil;

class ReplyListener implements AdapterView.OnItemClickListener {
	
	final ThreadFragment fragment;
	
	ReplyListener(ThreadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bundle anyReply = BundleUtil.createAttributes(fragment.attr, id);
		fragment.handle(EventHandler.Event.REPLY, anyReply);
	}
}
