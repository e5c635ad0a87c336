/*
 * Creates plain threads at minimum priority, so thumbnail work competes less with other threads.
 */
package com.alraren.chant.io;

import java.util.concurrent.ThreadFactory;

/**
 * 处理线程优先级
 */
public class LowPriorityThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r);
		thread.setPriority(Thread.MIN_PRIORITY);
		return thread;
	}

}
