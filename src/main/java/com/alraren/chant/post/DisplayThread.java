/*
 * Display form of a thread's opening post, with reply references left unlinked. In title-only mode
 * the header is only the HTML subject, and the footer is the omitted-replies text with its "Click
 * Reply to view." sentence removed. Otherwise the header joins subject, name and styled id, and
 * the footer stays null.
 */
package com.alraren.chant.post;

import android.text.TextUtils;

import com.alraren.chant.util.DisplayUtil;

import java.net.MalformedURLException;

public class DisplayThread extends BaseDisplayPost {

	protected String footer;
	
	public DisplayThread(com.alraren.chan.thread.Thread thread, Options options) throws MalformedURLException {
		super(thread, options);

		if (options.titleOnly) {
			header = DisplayUtil.toHtml(thread.subject());
			String tempFooter = thread.omitted();
			if (tempFooter != null) {
				footer = tempFooter.replace("Click Reply to view.", "");
			}
		} else {
			header = TextUtils.concat(DisplayUtil.join(' ', thread.subject(), getPresentableName(thread, options.anonymize)),
					getPresentableId(options.idStyle));
		}
	}

	public String getFooter() {
		return footer;
	}

	@Override
	protected boolean shouldReplyLinkify() {
		return false;
	}
}
