/*
 * Receives the media cursor from the local image load, stores the image's file path on the
 * PostFragment and reports the outcome in a long toast.
 */
package com.alraren.chant.fragment;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.alraren.chant.loader.LocalImageLoader.Callbacks;

class LocalImageCallbacks extends Callbacks {
	
	final PostFragment postFragment;
	
	LocalImageCallbacks(PostFragment postFragment, Fragment fragment) {
		super(fragment);
		this.postFragment = postFragment;
	}

	@Override
	public void onLoadFinished(Loader loader, Cursor cursor) {
		if (cursor != null && cursor.moveToFirst()) {
			// Only the first row is read, and its DATA column gives the path; a null or empty
			// cursor, or one without that column, leaves filePath unchanged, so the message
			// reflects any path already set.
			int filePathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (filePathColumnIndex != -1)
				postFragment.filePath = cursor.getString(filePathColumnIndex);
		}

		String alertMessage = (postFragment.filePath == null) ? "Problem finding image or image not stored on device" : "Attached image at " + postFragment.filePath;

		Toast.makeText(postFragment.getActivity(), alertMessage, Toast.LENGTH_LONG).show();
	}
}
