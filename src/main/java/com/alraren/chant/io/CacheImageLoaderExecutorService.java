/*
 * Queues background cache lookups of image URLs against the adapter's bitmap cache. Each add wraps
 * one URL in a CacheImageLoaderRunnable.
 */
package com.alraren.chant.io;

import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.cache.BitmapFileLruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheImageLoaderExecutorService
{
	private final ExecutorService service;
	private final BitmapFileLruCache cache;

	public CacheImageLoaderExecutorService(ChanAdapter adapter)
	{
		// With a single thread, queued URLs run one at a time in the order they were added.
		this.service = Executors.newFixedThreadPool(1, new MinimumPriorityThreadFactory());
		this.cache = adapter.getCache();
	}

	public void add(String url)
	{
		service.execute(new CacheImageLoaderRunnable(cache, url));
	}
}
