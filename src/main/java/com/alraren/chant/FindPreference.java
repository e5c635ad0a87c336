/*
 * Finds an Android Preference by its key for the caller.
 */
package com.alraren.chant;

import android.preference.Preference;

public interface FindPreference {
	Preference findPref(String key);
}
