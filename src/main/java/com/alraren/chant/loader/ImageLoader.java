/*
 * Downloads an image into the public pictures directory under a name derived from its URL and
 * returns that file. A file already present under that name is returned without downloading.
 * Progress goes to the optional tracker. If the download fails, or the loader is reset during it,
 * the partly written file is deleted and null is returned. The URL must be set before loading.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.alraren.chant.Progress;
import com.alraren.chant.util.IOUtil;
import com.alraren.chant.util.Util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class ImageLoader extends AsyncTaskLoader<File> {

    private URL imageUrl;
    /**
     * Passed straight to the download; it stays null if setProgressTracker was never called.
     */
    public Progress tracker;

    public ImageLoader(final Context context) {
        super(context);
    }

    public void setProgressTracker(final Progress tracker) {
        this.tracker = tracker;
    }

    public void setImageURL(final URL url) {
        imageUrl = url;
    }

    @Override
    public File loadInBackground() {
        final String photoName = Util.getImageName(imageUrl);
        File storedImage = new File(Util.getPublicPictureDirectory(), photoName);

        // File existence is the only cache check, so a file with the same derived name is reused
        // whatever its source URL.
        if (!storedImage.exists()) {
            try {
                // Connect timeout, then a longer read timeout for the full image; the tracker may be
                // null if never set.
                IOUtil.downloadToFile(storedImage, imageUrl, tracker, IOUtil.TIMEOUT, 50000);

                // A reset during the download means the result is no longer wanted, so the new
                // file is removed instead of being kept as if complete.
                if (isReset()) {
                    storedImage.delete();
                    storedImage = null;
                }
            }
            catch (final IOException e) {
                storedImage.delete();
                storedImage = null;
            }
        }

        return storedImage;
    }

    public abstract static class Callbacks implements LoaderManager.LoaderCallbacks<File> {
        private final Fragment fragment;

        public Callbacks(final Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Loader<File> onCreateLoader(final int id, final Bundle args) {
            return new ImageLoader(fragment.getActivity());
        }

        @Override
        public void onLoaderReset(final Loader<File> loader) {}
    }

}
