/*
 * Queues thumbnail lookups on one low-priority background thread; each task calls get on the
 * adapter's bitmap cache, so that work runs off the caller's thread.
 */
package com.alraren.chant.io;

import com.alraren.chant.adapter.ChanAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程中加载缩略图
 */
public class LazyImageExecutorService {

	private final ExecutorService service;

	private final ChanAdapter adapter;

	public LazyImageExecutorService(ChanAdapter adapter) {
		// With a single worker, queued thumbnails are processed one at a time in submission order.
		this.service = Executors.newFixedThreadPool(1, new LowPriorityThreadFactory());
		this.adapter = adapter;
	}

	public void add(String thumbnail) {
		// The cache is read from the adapter at each submission, not at construction.
		service.execute(new LazyImageRunnable(adapter.getCache(), thumbnail));
	}

}
