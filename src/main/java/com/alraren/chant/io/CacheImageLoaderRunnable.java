/*
 * Calls get on the shared cache for one URL and discards the result, so only the call's effect on
 * the cache matters.
 */
package com.alraren.chant.io;

import com.alraren.chant.cache.BitmapFileLruCache;

public class CacheImageLoaderRunnable implements Runnable
{
	private final BitmapFileLruCache cache;
	private final String url;

	public CacheImageLoaderRunnable(BitmapFileLruCache cache, String url)
	{
		this.cache = cache;
		this.url = url;
	}

	@Override
	public void run()
	{
		cache.get(url);
	}
}
