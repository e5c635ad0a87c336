/*
 * Exposes findPreference through the FindPreference interface, so code that holds that interface
 * can look up preferences by key.
 */
package com.alraren.chant.fragment.preference;

import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.alraren.chant.FindPreference;

public class ChantPreferenceFragment extends PreferenceFragment implements FindPreference
{
	@Override
	public Preference findPref(String key)
	{
		return findPreference(key);
	}
}
