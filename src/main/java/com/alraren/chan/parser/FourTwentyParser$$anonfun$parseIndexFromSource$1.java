package com.alraren.chan.parser;

import b.d.f;
import b.d.l;
import b.r;

import c.a.a.ay;

import com.alraren.chan.thread.FourTwentyThread;

import java.util.ArrayList;

/**
 * Per-thread step for an index page; it parses each piece of markup into a FourTwentyThread.
 */
public final class FourTwentyParser$$anonfun$parseIndexFromSource$1 extends f implements r {
	private final String[] preThreads;
	private final ArrayList postThreads;

	@Override
	public final Object apply(Object value) {
		return this.apply(l.e(value));
	}

	@Override
	public final boolean apply(int v) {
		return this.apply$mcZI$sp(v);
	}

	@Override
	public final boolean apply$mcZI$sp(int v) {
		// Each piece is parsed on its own, so a thread only sees its own markup.
		return this.postThreads.add(new FourTwentyThread(new ay(this.preThreads[v])));
	}

	public static final long serialVersionUID = 0L;

	public FourTwentyParser$$anonfun$parseIndexFromSource$1(final FourTwentyParser $outer, final String[] preThreads, final ArrayList postThreads) {
		super();
		this.preThreads = preThreads;
		this.postThreads = postThreads;
	}
}
