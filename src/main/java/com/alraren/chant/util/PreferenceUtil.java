/*
 * Reads and writes settings in the default SharedPreferences. Whether a chan is included is stored
 * as a boolean under "selectedChan" plus the chan name, and an unset value counts as included.
 * Favorites are gathered from every entry whose key starts with "fav". The remaining getters each
 * read one key with a fixed default.
 */
package com.alraren.chant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alraren.chant.Board;
import com.alraren.chant.R;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PreferenceUtil {

	public static final String FOUR_CHAN = "4chan";
	public static final String FOUR_TWENTY_CHAN = "420chan";
	
	/**
	 * What to do with the user's viewed images.
	 */
	private static final String VIEWED_IMAGES = "viewedImages";
	private static final String SELECTED_CHAN_PREFIX = "selectedChan";
	private static final String THEME = "theme";

	/**
	 * Stored as a string; "0" parses to VIEWED_IMAGES_ASK in getViewedImagesAction.
	 */
	private static final String DEFAULT_VIEWED_IMAGES = "0";

	private static final String UPDATE_OVER_WIFI = "updateWifiOnly";
	private static final String AUTOMATIC_UPDATES = "automaticUpdates";

	public static final int VIEWED_IMAGES_ASK = 0;
	public static final int VIEWED_IMAGES_SAVE = 1;
	public static final int VIEWED_IMAGES_DELETE = 2;

	private static final String DEFAULT_NAME = "defaultName";
	private static final String ANONYMIZER = "anonymizer";

	public static String getDefaultName(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns an empty string when no default name is set.
		return prefs.getString(DEFAULT_NAME, "");
	}

	public static Set getFavorites(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A TreeSet keeps the favorites sorted by their string values and merges duplicate values
		// found under different "fav" keys.
		Set favorites = new TreeSet();
		Map<String, ?> prefMap = prefs.getAll();
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			if (entry.getKey().startsWith("fav")) {
				favorites.add(entry.getValue().toString());
			}
		}
		return favorites;
	}

	public static boolean isAnonymized(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(ANONYMIZER, false);
	}

	public static boolean[] includedChans(Context context, final String[] chanNames) {
		boolean[] included = new boolean[chanNames.length];
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		for (int i = 0; i < chanNames.length; i++) {
			// Unset chans read as true, so a fresh install includes every chan named.
			included[i] = prefs.getBoolean(SELECTED_CHAN_PREFIX + chanNames[i], true);
		}
		return included;
	}

	public static void setIncludedChan(Context context, String chanName, boolean included) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously; its success flag is not returned.
		prefs.edit().putBoolean(SELECTED_CHAN_PREFIX + chanName, included).commit();
	}

	public static boolean isChanIncluded(Context context, String chanName) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(SELECTED_CHAN_PREFIX + chanName, true);
	}

	public static int[] getIncludedChans(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean fourChan = prefs.getBoolean(SELECTED_CHAN_PREFIX + FOUR_CHAN, true);
		boolean fourTwentyChan = prefs.getBoolean(SELECTED_CHAN_PREFIX + FOUR_TWENTY_CHAN, true);

		// Exactly one chan selected returns only that board; both on or both off return both, e.g.
		// false and false still gives {FOUR, FOUR_TWENTY}.
		if (fourChan ^ fourTwentyChan) {
			if (fourChan)
				return new int[] { Board.FOUR };
			else
				return new int[] { Board.FOUR_TWENTY };
		} else
			return new int[] { Board.FOUR, Board.FOUR_TWENTY };
	}

	public static String getTheme(Context context) {
		// The default comes from resources; DisplayUtil.setTheme applies the dark style only for
		// the exact string "Dark".
		String defaultTheme = context.getResources().getString(R.string.theme_default);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(THEME, defaultTheme);
	}

	public static int getViewedImagesAction(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A stored value such as "2" gives VIEWED_IMAGES_DELETE; a non-numeric string throws
		// NumberFormatException.
		return Integer.parseInt(prefs.getString(VIEWED_IMAGES, DEFAULT_VIEWED_IMAGES));
	}

	public static boolean isAutomaticUpdateEnabled(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Automatic updates default to on when the user never set this.
		return prefs.getBoolean(PreferenceUtil.AUTOMATIC_UPDATES, true);
	}

	public static boolean isUpdateOverWifiOnly(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Updating over Wi-Fi only also defaults to on.
		return prefs.getBoolean(PreferenceUtil.UPDATE_OVER_WIFI, true);
	}

}
