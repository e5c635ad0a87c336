package com.alraren.chant.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.alraren.chant.FindPreference;
import com.alraren.chant.R;
import com.alraren.chant.activity.PreferencesActivity;

/**
 * A PreferenceFragment that displays a preference hierarchy.
 */
public class ChantPreferenceFragment extends PreferenceFragment implements FindPreference {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String key = getResources().getString(R.string.preferences_key);
		// The preferences key is itself a string resource. Its bundle value names which preference
		// screen to show.
		String preferenceFile = getArguments().getString(key);
		
		//add preferences from the correct resource file
		//set up update or about listeners if needed
		if (stringsEqual(preferenceFile, R.string.general_preferences))
			addPreferencesFromResource(R.xml.preferences);
		else if (stringsEqual(preferenceFile, R.string.updates_preferences)) {
			addPreferencesFromResource(R.xml.update_preferences);

			PreferencesActivity.setupUpdatePreferences(this);
		}
		else {
			addPreferencesFromResource(R.xml.about_preferences);

			PreferencesActivity.setupAboutPreferences(this);
		}
	}
	
	private boolean stringsEqual(String bundleString, int resource) {
		// The bundle string is the receiver, so a missing argument throws here rather than
		// matching nothing.
		return bundleString.equals(getResources().getString(resource));
	}
	
	/**
	 * Delegates a preference search to a {@link PreferenceFragment}.
	 * Overrides {@link FindPreference#findPref(String)}.
	 */
	@Override
	public Preference findPref(String key) {
		// This exposes findPreference through the FindPreference interface so PreferencesActivity
		// setup code can use it.
		return findPreference(key);
	}
}
