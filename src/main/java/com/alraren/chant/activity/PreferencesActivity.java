/*
 * Settings screen that fills itself from an XML resource on devices older than Honeycomb and from
 * preference headers otherwise. Its static setup methods attach click listeners by key through any
 * FindPreference; this activity implements that by delegating to findPreference. The update item
 * starts the application's automatic update, link items open URLs from string resources, and share
 * sends a share intent. On old devices a licenses item also shows a bundled HTML page in a dialog.
 */
package com.alraren.chant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.alraren.chant.ChantApplication;
import com.alraren.chant.FindPreference;
import com.alraren.chant.R;
import com.alraren.chant.listener.OpenUrlPreferenceClickListener;
import com.alraren.chant.util.IntentUtil;

import java.util.List;

/**
 * The class-level suppression covers the deprecated PreferenceActivity calls used on the
 * pre-Honeycomb path.
 */
@SuppressWarnings("deprecation")
public class PreferencesActivity extends SherlockPreferenceActivity
        implements FindPreference {

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For api < 11 devices, add preferences from resource
        // Otherwise, preferences are added using preference headers
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            addPreferencesFromResource(R.xml.preferences_pre_api_11);
            // On newer devices onBuildHeaders supplies the content instead, and no listeners are
            // attached here.
            setupUpdatePreferences(this);
            setupAboutPreferences(this);
        }

    }

    public void setActionbarTitle(final int title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onBuildHeaders(final List<Header> target) {
        // The framework calls this only on devices that support headers; older ones use the
        // resource added in onCreate.
        loadHeadersFromResource(R.xml.preferences_headers, target);
    }

    public static void setupUpdatePreferences(final FindPreference caller) {
        // findPref returns null if the key is absent from the loaded hierarchy, so every key used
        // here must exist in it.
        caller.findPref("update").setOnPreferenceClickListener(
                new OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        ((ChantApplication) preference.getContext().getApplicationContext()).automaticUpdate();
                        // Returning true marks the click as consumed.
                        return true;
                    }
                });
    }

    public static void setupAboutPreferences(final FindPreference caller) {
        addURLClickListener(caller, "fourChanStatus",
                R.string.four_chan_status);
        addURLClickListener(caller, "fourChanRules", R.string.four_chan_rules);
        addURLClickListener(caller, "fourChanFaq", R.string.four_chan_faq);
        addURLClickListener(caller, "fourChanTwitter",
                R.string.four_chan_twitter);
        addURLClickListener(caller, "fourTwentyChanRules",
                R.string.four_twenty_chan_rules);
        addURLClickListener(caller, "fourTwentyChanTwitter",
                R.string.four_twenty_chan_twitter);
        addURLClickListener(caller, "visit", R.string.visit_url);

        // Share
        caller.findPref("share").setOnPreferenceClickListener(
                new OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(final Preference pref) {
                        // The preference's context is cast to Activity, so the preference must be
                        // shown inside an activity.
                        IntentUtil.share((Activity) pref.getContext(), "Chant", R.string.share_url);
                        return true;
                    }
                });

        // Licenses dialog (pre-api 11)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            caller.findPref("openSourceLicenses").setOnPreferenceClickListener(
                    new OnPreferenceClickListener() {

                        public boolean onPreferenceClick(Preference preference) {
                            final Context context = preference.getContext();

                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    context);
                            WebView wv = new WebView(context);
                            // The page is read from the app's bundled assets folder.
                            wv.loadUrl("file:///android_asset/licenses.html");

                            alertDialogBuilder.setView(wv);

                            alertDialogBuilder.show();

                            return true;
                        }
                    });
        }
    }

    private static void addURLClickListener(final FindPreference caller,
            final String key, final int urlId) {
        // Each key gets its own listener that holds the given string resource id.
        caller.findPref(key).setOnPreferenceClickListener(
                new OpenUrlPreferenceClickListener(urlId));

    }

    public Preference findPref(String key) {
        return findPreference(key);
    }
}
