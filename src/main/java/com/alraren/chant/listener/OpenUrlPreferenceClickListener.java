/*
 * Opens in another app the URL held by a string resource whose id is given when the listener is
 * built.
 */
package com.alraren.chant.listener;

import android.content.ActivityNotFoundException;
import android.preference.Preference;

import com.alraren.chant.util.IntentUtil;

/**
 * Opens a URL given by a string resource id.
 */
public class OpenUrlPreferenceClickListener implements Preference.OnPreferenceClickListener {

    /**
     * The -1 default is always replaced by the constructor's argument.
     */
    private int urlId = -1;

    public OpenUrlPreferenceClickListener(int urlId) {
        this.urlId = urlId;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            String url = preference.getContext().getResources().getString(urlId);
            preference.getContext().startActivity(IntentUtil.openUrl(url));
            return true;
        }
        catch (ActivityNotFoundException ex) {
            //Do Nothing
        }
        // Reached only when no installed activity can handle the URL, which reports the click as
        // not handled.
        return false;
    }
}
