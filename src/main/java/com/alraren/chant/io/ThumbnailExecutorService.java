package com.alraren.chant.io;

import android.os.Handler;
import android.os.Message;

import com.alraren.chant.fragment.ChanFragment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thumbnail executor service.
 * Callback posted to UI handler.
 */
public class ThumbnailExecutorService implements Handler.Callback {

    public static final int DEFAULT_MAX_ATTEMPTS = 2;
    public static final int DEFAULT_THREAD_COUNT = 2;

    final ExecutorService service;
    int maxAttempts = DEFAULT_MAX_ATTEMPTS;
    List<Future<?>> tasks = new ArrayList<Future<?>>();
    /** Counts the cancellations, so a submission started before one stops there. */
    int generation;
    ChanFragment fragment;
    Handler handler;

    public ThumbnailExecutorService(ChanFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(this);
        // Two fixed threads with an unbounded queue; the keep-alive does not apply because core
        // size equals maximum.
        service = new ThreadPoolExecutor(DEFAULT_THREAD_COUNT, DEFAULT_THREAD_COUNT,
                1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new MinimumPriorityThreadFactory());
    }

    public void start(final List<Thumbnail> list) {
        final int started = generation;
        // Submission itself runs on the pool, so the caller does not block on building many tasks.
        service.execute(new Runnable() {
            @Override
            public void run() {
                for (Thumbnail thumbnail : list) {
                    // The list is changed from a pool thread while cancelTasks runs on the
                    // caller's thread, so both hold its lock.
                    synchronized (tasks) {
                        if (started != generation) return;
                        tasks.add(service.submit(new ThumbnailRunnable(fragment, handler,
                            thumbnail, maxAttempts)));
                    }
                }
            }
        });
    }

    public void restart(final List<Thumbnail> list) {
        // Running tasks are not interrupted; only tasks that have not started are stopped.
        cancelTasks();
        start(list);
    }

    public void interrupt() {
        cancelTasks();
    }

    private void cancelTasks() {
        synchronized (tasks) {
            generation++;
            for (int i = 0, j = this.tasks.size(); i < j; i++) {
                // Passing false lets downloads already in progress finish.
                this.tasks.get(i).cancel(false);
            }
            this.tasks.clear();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        //Handle Message from executor service to refresh UI
        this.fragment.updatePosition(msg.what);
        return true;
    }

    /** Structures a thumbnail URL with its post position */
    public static class Thumbnail {

        final URL url;
        final int position;

        public Thumbnail(URL url, int position) {
            this.url = url;
            this.position = position;
        }
    }
}
