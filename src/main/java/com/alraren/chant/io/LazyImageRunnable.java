/*
 * Background task that asks the bitmap cache for one thumbnail and discards the result; any effect
 * comes from the cache's get itself.
 */
package com.alraren.chant.io;

import com.alraren.chant.cache.BitmapFileLruCache;

public class LazyImageRunnable implements Runnable {
	
	private final BitmapFileLruCache cache;
	private final String thumbnail;
	
	public LazyImageRunnable(BitmapFileLruCache cache, String thumbnail) {
		this.cache = cache;
		this.thumbnail = thumbnail;
	}

	@Override
	public void run() {
		cache.get(thumbnail);
	}
	
}
