/*
 * Walks the settings flow from MainActivity's options menu into PreferencesActivity, opening
 * headers and tapping preferences. The helpers chain: settings yields the started intent, header
 * builds a fresh PreferencesActivity from it and opens header i, and tap clicks one preference on
 * that screen and returns whatever activity it started. The header screens are platform
 * PreferenceFragments, so they are looked up through getFragmentManager, not the support manager.
 */
package com.alraren.chant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceFragment;
import android.view.Window;
import android.widget.ListView;

import com.alraren.chant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	/** Settings from MainActivity's options menu; returns the started intent. */
	private static Intent settings() {
		// Each call builds a new MainActivity, so the last line of the test sees the theme chosen
		// earlier.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(a);
		// The menu is created on the activity first so that findItem can resolve the settings
		// item.
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.options_settings));
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps header i and returns the screen it shows. */
	private static PreferenceFragment header(Intent settings, int i) {
		PreferencesActivity p = Robolectric.buildActivity(PreferencesActivity.class, settings).setup()
				.get();
		Header h = (Header) p.getListView().getAdapter().getItem(i);
		p.getListView().performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
		// Opening a header must also set the action bar title to that header's title.
		assertEquals(h.getTitle(p.getResources()), p.getSupportActionBar().getTitle());
		// The opened screen is taken as the first fragment the platform manager lists.
		return (PreferenceFragment) p.getFragmentManager().getFragments().get(0);
	}

	/** Taps the preference with this key on its screen; returns what it started. */
	private static Intent tap(PreferenceFragment f, String key) {
		ListView list = (ListView) f.getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched by identity against the Preference for the key, since the list
			// adapter hands back the Preference objects themselves.
			if (list.getAdapter().getItem(i) == f.findPreference(key)) {
				list.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when the tap starts no activity, as with the theme preference, which opens
		// a dialog instead.
		return shadowOf((Activity) f.getActivity()).getNextStartedActivity();
	}

	@Test
	public void settingsHeadersOpenScreensAndLightThemeChangesStart() {
		Intent settings = settings();
		assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());
		// Header 1 is only opened, to check that its screen inflates and its title matches.
		header(settings, 1); // Updates inflates

		PreferenceFragment about = header(settings, 2);
		// On the About screen the rules entry opens the 4chan rules page with ACTION_VIEW.
		Intent rules = tap(about, "fourChanRules");
		assertEquals(Intent.ACTION_VIEW, rules.getAction());
		assertEquals("http://www.4chan.org/rules", rules.getDataString());
		Intent share = tap(about, "share");
		// Share goes through a chooser whose EXTRA_INTENT is the plain-text send built by
		// IntentUtil.share, carrying the share_url string.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(about.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_TEXT));

		PreferenceFragment general = header(settings, 0);
		tap(general, "theme");
		// Item 1 of the theme list dialog is Light.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1); // Light
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity light = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A new MainActivity now starts in the Light style, and settings resolves to
		// LightPreferenceActivity, because IntentUtil picks it when the theme preference equals
		// "Light".
		assertEquals(R.style.Light, (int) shadowOf(light).callGetThemeResId());
		assertEquals(LightPreferenceActivity.class.getName(), settings().getComponent().getClassName());
	}
}
