/*
 * Queues cached-thumbnail loads onto one minimum-priority background thread, and each queued
 * CacheImageRunnable hands its result back through a Handler. Loads run one at a time in the order
 * they were added.
 */
package com.alraren.chant.io;

import android.os.Handler;
import android.widget.ImageView;

import com.alraren.chant.cache.BitmapFileLruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cache image display executor service.
 * Callback is posted to UI handler.
 */
public class CacheImageExecutorService {

    private final ExecutorService service;
    private final BitmapFileLruCache cache;
    private final Handler handler;

    public CacheImageExecutorService(BitmapFileLruCache cache) {
        service = Executors.newFixedThreadPool(1, new MinimumPriorityThreadFactory());
        this.cache = cache;
        // The no-argument Handler binds to the looper of the constructing thread, so the image
        // posts reach the UI only if this is built on the UI thread.
        handler = new Handler();
    }

    public void add(ImageView imageView, String thumbnail, int position) {
        service.execute(new CacheImageRunnable(handler, cache, imageView, thumbnail, position));
    }

    public void clear() {
        // Drops queued loads and interrupts the running one; after this the executor rejects any
        // further add.
        service.shutdownNow();
    }
}
