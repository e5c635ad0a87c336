/*
 * Builds and reads the Bundles passed between screens, each create method paired with getters that
 * use the same private keys. Each create method returns a new Bundle except createAttributes,
 * which adds to the bundle from ChanAttributes.toBundle. Reading a key that was never put gives
 * the Bundle default: 0 for long and int values, null for strings.
 */
package com.alraren.chant.util;

import android.os.Bundle;

import com.alraren.chant.ChanAttributes;

/**
 * Utility class for creating and retrieving data from {@link Bundle}.
 * 
 */
public class BundleUtil {

	/**
	 * Keys carry the package prefix so they stay apart from any other extras placed in the same
	 * Bundle.
	 */
	private static final String REPLY_TO_ID = "com.alraren.chant.ReplyToId";
	private static final String SUBTITLE = "com.alraren.chant.SubTitle";
	private static final String SHOW_QUOTED = "com.alraren.chant.ShowQuoted";
	private static final String NAME = "com.alraren.chant.Name";
	private static final String SUBJECT = "com.alraren.chant.Subject";
	private static final String EMAIL = "com.alraren.chant.Email";
	private static final String SET_PAGE = "com.alraren.chant.SetPage";

	public static long getReplyTo(final Bundle replyExtras) {
		// Returns 0 when the bundle holds no reply id.
		return replyExtras.getLong(REPLY_TO_ID);
	}

	public static Bundle createAttributes(final ChanAttributes attributes, final long replyToId) {
		// The reply id rides in the same bundle as the attributes; an existing entry under this
		// key is overwritten.
		Bundle replyExtras = attributes.toBundle();
		replyExtras.putLong(REPLY_TO_ID, replyToId);
		return replyExtras;
	}

	public static Bundle createSubtitle(String subtitle) {
		Bundle fragExtras = new Bundle();
		fragExtras.putString(SUBTITLE, subtitle);
		return fragExtras;
	}

	public static String getSubtitle(Bundle fragExtras) {
		return fragExtras.getString(SUBTITLE);
	}

	public static Bundle createShowQuoted(String quoted) {
		Bundle fragExtras = new Bundle();
		fragExtras.putString(SHOW_QUOTED, quoted);
		return fragExtras;
	}

	public static String getShowQuoted(Bundle fragExtras) {
		return fragExtras.getString(SHOW_QUOTED);
	}

	/**
	 * All three values share one bundle, so a single extra carries the whole identity; null values
	 * are stored and read back as null.
	 */
	public static Bundle createPerson(String name, String subject, String email) {
		Bundle personExtras = new Bundle();
		personExtras.putString(NAME, name);
		personExtras.putString(SUBJECT, subject);
		personExtras.putString(EMAIL, email);
		return personExtras;
	}

	public static String getName(Bundle personExtras) {
		return personExtras.getString(NAME);
	}

	public static String getSubject(Bundle personExtras) {
		return personExtras.getString(SUBJECT);
	}

	public static String getEmail(Bundle personExtras) {
		return personExtras.getString(EMAIL);
	}

	public static Bundle createSetPage(int page) {
		Bundle pageExtras = new Bundle();
		pageExtras.putInt(SET_PAGE, page);
		return pageExtras;
	}

	/**
	 * Returns the page to set. Returns 0 if no page was set.
	 */
	public static int getSetPage(Bundle pageExtras) {
		return pageExtras.getInt(SET_PAGE);
	}
}
