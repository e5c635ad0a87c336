/*
 * Fetches a new captcha in the background. It requests a challenge string first, then opens and
 * decodes the image at the URL built from that challenge, so the bitmap and challenge in one Data
 * belong together. Callbacks only creates the loader for a fragment's activity and leaves
 * onLoadFinished to subclasses. The request must be set before the load starts.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.alraren.chan.request.Request;

import java.io.IOException;

public class CaptchaLoader extends AsyncTaskLoader<CaptchaLoader.Data> {
    private Request request;

    public CaptchaLoader(final Context context) {
        super(context);
    }

    public void setRequest(final Request request) {
        this.request = request;
    }

    @Override
    public Data loadInBackground() {
        try {
            final Data data = new Data();
            data.challenge = request.getNewCaptchaChallenge();
            // BitmapFactory.decodeStream returns null for data it cannot decode, so bmp may be
            // null even when a Data object is returned.
            data.bmp = BitmapFactory.decodeStream(request.getCaptchaImageURL(
                    data.challenge).openStream());
            return data;
        }
        catch (final IOException e) {
            return null;
        }
        catch (final ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public abstract static class Callbacks implements LoaderManager.LoaderCallbacks<Data> {

        private final Fragment fragment;

        public Callbacks(final Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Loader<Data> onCreateLoader(final int id, final Bundle args) {
            return new CaptchaLoader(fragment.getActivity());
        }

        @Override
        public void onLoaderReset(final Loader<Data> loader) {}

    }

    /**
     * {@code Data} is a value-object used to store properly matched
     * image and challenge values.
     */
    public static class Data {
        public Bitmap bmp;
        public String challenge;
    }

}
