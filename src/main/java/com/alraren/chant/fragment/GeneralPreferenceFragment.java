/*
 * Shows the general settings screen by inflating its preference XML, then retitles the hosting
 * activity's action bar.
 */
package com.alraren.chant.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.alraren.chant.R;
import com.alraren.chant.activity.PreferencesActivity;

/**
 * 通用设置界面
 */
public class GeneralPreferenceFragment extends PreferenceFragment {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_general);
		// The cast requires a PreferencesActivity host; any other activity throws
		// ClassCastException here.
		PreferencesActivity activity = (PreferencesActivity) getActivity();
		activity.setActionbarTitle(R.string.pref_general);
		
	}

}
