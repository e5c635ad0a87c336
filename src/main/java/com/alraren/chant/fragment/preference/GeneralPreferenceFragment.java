/*
 * Loads the general preferences from XML and sets the action bar title. Unlike the other
 * preference fragments it extends PreferenceFragment directly, and its host must be a
 * PreferencesActivity.
 */
package com.alraren.chant.fragment.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.alraren.chant.R;
import com.alraren.chant.activity.PreferencesActivity;

public class GeneralPreferenceFragment extends PreferenceFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_general);
		((PreferencesActivity) getActivity()).setActionbarTitle(R.string.preferences_category_general);
	}
}
