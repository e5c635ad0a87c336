/*
 * Turns one HTML chunk of an index page into a FourTwentyThread. For each index from the caller's
 * loop, it parses that chunk of the split form content as its own Source. It then appends the
 * thread to the shared threads list, keeping chunk order.
 */
package com.alraren.chan.parser;

import scala.Serializable;
import scala.runtime.AbstractFunction1$mcZI$sp;
import scala.runtime.BoxesRunTime;

import net.htmlparser.jericho.Source;

import com.alraren.chan.thread.FourTwentyThread;

import java.util.ArrayList;

public final class FourTwentyParser$$anonfun$parseIndexFromSource$1 extends AbstractFunction1$mcZI$sp implements Serializable {
	private final String[] threadSources;
	private final ArrayList threads;

	@Override
	public final Object apply(Object value) {
		return this.apply(BoxesRunTime.unboxToInt(value));
	}

	@Override
	public final boolean apply(int v) {
		return this.apply$mcZI$sp(v);
	}

	@Override
	public final boolean apply$mcZI$sp(int v) {
		// v must be below the array length; the caller stops one short, so the last chunk is never
		// parsed.
		return this.threads.add(new FourTwentyThread(new Source(this.threadSources[v])));
	}

	public static final long serialVersionUID = 0L;

	public FourTwentyParser$$anonfun$parseIndexFromSource$1(final FourTwentyParser $outer, final String[] threadSources, final ArrayList threads) {
		super();
		this.threadSources = threadSources;
		this.threads = threads;
	}
}
