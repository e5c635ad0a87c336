/*
 * Loads the about preferences from XML, passes this fragment to PreferencesActivity for setup, and
 * sets the action bar title. The host must be a PreferencesActivity.
 */
package com.alraren.chant.fragment.preference;

import android.os.Bundle;

import com.alraren.chant.R;
import com.alraren.chant.activity.PreferencesActivity;

public class AboutPreferenceFragment extends ChantPreferenceFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_about);
		PreferencesActivity.setupAboutPreferences(this);
		((PreferencesActivity) getActivity()).setActionbarTitle(R.string.preferences_category_about);
	}
}
