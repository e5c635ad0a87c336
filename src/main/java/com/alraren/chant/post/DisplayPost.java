/*
 * Display form of a single reply: the header is the poster name, or "Anonymous", followed by the
 * styled id; reply references are linked; the footer is null.
 */
package com.alraren.chant.post;

import android.text.TextUtils;

import com.alraren.chan.post.Post;

import java.net.MalformedURLException;

public class DisplayPost extends BaseDisplayPost {

	public DisplayPost(Post post, Options options) throws MalformedURLException {
		super(post, options);
		this.header = TextUtils.concat(getPresentableName(post, options.anonymize), getPresentableId(options.idStyle));
	}

	@Override
	public String getFooter() {
		return null;
	}

	@Override
	protected boolean shouldReplyLinkify() {
		return true;
	}

}
