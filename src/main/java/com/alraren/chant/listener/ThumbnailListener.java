/*
 * Opens a dialog for a clicked thumbnail, using the URL pair kept in the view's tag and the image
 * already held in the fragment's file cache.
 */
package com.alraren.chant.listener;

import android.view.View;

import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.fragment.dialog.ThumbnailDialogFragment;
import com.alraren.chant.util.Util;

import java.net.URL;

/** 
 * Thumbnail listener <br>
 * Opens the thumbnail in a dialog
 */
public class ThumbnailListener implements View.OnClickListener {

    private final ChanFragment fragment;

    public ThumbnailListener(ChanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is expected to be a URL array with at least two entries; views without a tag are
        // ignored.
        final URL[] urls = (URL[]) view.getTag();
        if (urls == null) {
            //Do nothing
            return;
        }
        // The dialog opens only when both URLs are set.
        if (urls[0] != null && urls[1] != null) {
            // The cache key comes from the first URL, the same way ThumbnailRunnable names the
            // files it downloads.
            String imageName = Util.getImageName(urls[0]);
            ThumbnailDialogFragment dialog = new ThumbnailDialogFragment();
            dialog.setUrls(urls);
            dialog.setImage(
                    fragment.getFileCache().get(imageName));
            // The request code -1 links the dialog back to this fragment without a specific
            // request.
            dialog.setTargetFragment(fragment, -1);
            dialog.show(fragment.getFragmentManager(), ThumbnailDialogFragment.TAG);
        }
    }
}
