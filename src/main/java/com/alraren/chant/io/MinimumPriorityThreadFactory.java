/*
 * Creates threads at the lowest priority so that background image work yields to the UI thread.
 */
package com.alraren.chant.io;

import java.util.concurrent.ThreadFactory;

/**
 * Minimum Priority thread factory.
 */
public class MinimumPriorityThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
