/*
 * Decodes a cached thumbnail on a worker thread and shows it in a list ImageView, unless the view
 * has been reused for another row. The view's position tag is compared before and after the cache
 * read, and the drawable is set through the handler.
 */
package com.alraren.chant.io;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.alraren.chant.R;
import com.alraren.chant.cache.BitmapFileLruCache;

/**
 * Cache image runnable.
 * Sets image into {@link android.widget.ImageView}.
 */
public class CacheImageRunnable implements Runnable {

    private final Handler handler;
    public final BitmapFileLruCache cache;
    public final ImageView imageView;
    public final String thumbnail;
    public final int position;

    public CacheImageRunnable(Handler handler, BitmapFileLruCache cache,
        final ImageView imageView, final String thumbnail, final int position) {
        this.handler = handler;
        this.cache = cache;
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.position = position;
    }

    @Override
    public void run() {
        //Check for tag match
        if (((Integer) imageView.getTag(R.id.id_tag_position)).intValue() != position) {
            // The view was reused for another row before this task ran, so reading the cache would
            // be wasted work.
            return;
        }

        //Get bitmap, update image view
        final BitmapDrawable drawable = new BitmapDrawable(cache.res,
                    cache.get(thumbnail));
        //Check for tag match again
        if(((Integer) imageView.getTag(R.id.id_tag_position)).intValue() == position) {
            // The tag is checked again because the cache read may be slow and the view can be
            // recycled meanwhile; the setter is posted because the view may only be changed on the
            // handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageDrawable(drawable);
                }
            });
        }
    }
}
