/*
 * Small helpers for URLs and text: a file name from a URL's last segment, the shared pictures
 * folder, adding a missing scheme, collecting web URLs and ">>number" references from text, and
 * building a URL that yields null instead of throwing.
 */
package com.alraren.chant.util;

import android.os.Environment;
import android.util.Patterns;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;

public class Util {

	public static String getImageName(URL aUrl) {
		return getImageName(aUrl.toString());
	}

	public static String getImageName(String aUrl) {
		String[] parts = aUrl.split("/");
		return parts[parts.length - 1];
	}

	/**
	 * Creates a public directory in the Pictures folder.
	 * 
	 * @return the directory that holds public images.
	 */
	public static File getPublicPictureDirectory() {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File chantPictures = new File(pictures, "Chant");
		// The folder is returned even if mkdirs could not create it.
		chantPictures.mkdirs();
		return chantPictures;
	}

	public static String fixUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		return url;
	}

	public static Set findURLs(CharSequence... input) {
		Set urlStrings = new HashSet();

		for (CharSequence seq : input) {
			Matcher matcher = Patterns.WEB_URL.matcher(seq);
			while (matcher.find()) {
				urlStrings.add(matcher.group());
			}
		}

		return urlStrings;
	}

	public static Set findReplies(CharSequence input) {
		// Sorted as strings, so ">>100" comes before ">>99", and repeated references are kept
		// once.
		TreeSet replies = new TreeSet();
		Matcher m = DisplayUtil.REPLY_TO.matcher(input);
		while (m.find())
			replies.add(m.group());
		return replies;
	}

	public static URL createUrl(String url) {
		URL realUrl = null;
		try {
			// A malformed string leaves realUrl null, so callers must check for null.
			realUrl = new URL(url);
		} catch (MalformedURLException e) {
			
		}
		return realUrl;
	}

}
