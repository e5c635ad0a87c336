/*
 * Turns a Post into display pieces: the comment as a Spannable with web links, the thumbnail and
 * image URLs, the id and the thumbnail's file name. Subclasses fill in the header and footer, and
 * choose through shouldReplyLinkify whether ">>123" style references also become links. The
 * constructor calls shouldReplyLinkify before any subclass constructor body runs, so an override
 * must not depend on subclass fields.
 */
package com.alraren.chant.post;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.alraren.chan.post.Post;
import com.alraren.chant.util.DisplayUtil;
import com.alraren.chant.util.Util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Instances compare against a bare post id, so a post can be ordered against an id without
 * building another post.
 */
public abstract class BaseDisplayPost implements Comparable<Long> {

	public static final int THUMBNAIL_POSITION = 0;
	public static final int IMAGE_POSITION = 1;

	protected final long id;
	protected CharSequence header;
	protected final Spannable content;
	/**
	 * Indexed by THUMBNAIL_POSITION and IMAGE_POSITION; either slot is null when the post has no
	 * such URL.
	 */
	protected final URL[] urls = new URL[2];
	protected String thumbnailName;

	public abstract String getFooter();

	protected abstract boolean shouldReplyLinkify();
	
	@Override
	public int compareTo(Long another) {
		// Equals the sign of id minus another: with id 5 and another 7, 7.compareTo(5) is
		// positive, so the result is negative and this post sorts first.
		return -another.compareTo(id);
	}

	public BaseDisplayPost(final Post post, Options options) throws MalformedURLException {
		// Runs in the base constructor, so the subclass override answers before the subclass has
		// set any of its own fields.
		content = shouldReplyLinkify() ? DisplayUtil.toReplyHtml(post.comment()) : DisplayUtil.toHtml(post.comment());

		urls[THUMBNAIL_POSITION] = post.thumbnail();
		urls[IMAGE_POSITION] = post.image();

		id = post.id();
		
		// thumbnailName stays null without a thumbnail; otherwise it is the text after the URL's
		// last slash.
		if (null != urls[THUMBNAIL_POSITION])
			thumbnailName = Util.getImageName(urls[THUMBNAIL_POSITION]);
	}

	protected CharSequence getPresentableName(Post post, boolean anonymize) {
		// Name and tripcode are joined with a space, skipping whichever is empty, then parsed as
		// HTML.
		return (anonymize) ? "Anonymous" : Html.fromHtml(DisplayUtil.join(' ', post.name(), post.tripcode()));
	}

	protected SpannableString getPresentableId(CharacterStyle idStyle) {
		// For id 123 this builds " #123", and the style covers all five characters.
		SpannableString postId = new SpannableString((" #" + id));
		postId.setSpan(idStyle, 0, postId.length(), 0);
		return postId;
	}

	public long getId() {
		return id;
	}

	public CharSequence getHeader() {
		return header;
	}

	public Spannable getContent() {
		return content;
	}

	public URL getThumbnail() {
		return urls[THUMBNAIL_POSITION];
	}
	
	public String getThumbnailName() {
		return thumbnailName;
	}

	public URL getImage() {
		return urls[IMAGE_POSITION];
	}

	public URL[] getImageUrls() {
		// Hands out the backing array itself, so a caller's writes change what getThumbnail and
		// getImage return.
		return urls;
	}

	/**
	 * Encapsulates the fields needed to create a {@link BaseDisplayPost}.
	 *
	 */
	public static class Options {

		/**
		 * Display only the title when rendering a post.
		 */
		public boolean titleOnly = false;
		/**
		 * Should anonymize the post when rendering it.
		 */
		public boolean anonymize = false;
		/**
		 * The style to use when rendering a post id.
		 */
		public CharacterStyle idStyle = null;

	}

}
