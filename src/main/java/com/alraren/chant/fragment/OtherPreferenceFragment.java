/*
 * Shows the other-settings screen: inflates its preference XML, passes itself to
 * PreferencesActivity.setupPreferences as a FindPreference lookup, then retitles the action bar.
 */
package com.alraren.chant.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.alraren.chant.FindPreference;
import com.alraren.chant.R;
import com.alraren.chant.activity.PreferencesActivity;

/**
 * 其它设置界面
 */
public class OtherPreferenceFragment extends PreferenceFragment implements FindPreference{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_other);
		// Must come after addPreferencesFromResource, because findPref only finds preferences that
		// are already inflated.
		PreferencesActivity.setupPreferences(this, getResources());
		PreferencesActivity activity = (PreferencesActivity) getActivity();
		activity.setActionbarTitle(R.string.pref_other);
	}
	
@Override
	public Preference findPref(String key) {
		return findPreference(key);
	}

}
