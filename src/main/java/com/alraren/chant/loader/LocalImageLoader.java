/*
 * Configures a CursorLoader that projects only the MediaStore image DATA column, with no
 * selection, arguments or sort order. Callbacks creates it for a fragment's activity and leaves
 * onLoadFinished to subclasses.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

public class LocalImageLoader extends CursorLoader {

    public LocalImageLoader(final Context context) {
        super(context);
        // Only the file-path column is requested, so each cursor row has exactly one column.
        this.setProjection(new String[] {MediaStore.Images.Media.DATA});
        // Null selection and sort order leave filtering and ordering to the provider's defaults.
        this.setSelection(null);
        this.setSelectionArgs(null);
        this.setSortOrder(null);
    }

    public abstract static class Callbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        private final Fragment fragment;

        public Callbacks(final Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
            return new LocalImageLoader(fragment.getActivity());
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {}

    }

}
