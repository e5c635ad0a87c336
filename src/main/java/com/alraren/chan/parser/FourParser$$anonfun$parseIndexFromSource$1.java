package com.alraren.chan.parser;

import a.a.a.at;

import b.a.b.cy;
import b.d.f;
import b.d.l;
import b.d_2;
import b.r;

import com.alraren.chan.thread.JsonFourThread;

import java.util.ArrayList;

/**
 * Per-thread step for an index page; it builds one JsonFourThread for each element of the thread
 * array.
 */
public final class FourParser$$anonfun$parseIndexFromSource$1 extends f implements r {
	private final cy jsonThreads;
	public final String board$1;
	private final ArrayList threads;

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
		ArrayList posts = new ArrayList();
		// Descends three levels through first children to reach this thread's post array; a
		// different nesting would make the casts fail.
		cy jsonThreadPosts = ((at) ((at) ((at) this.jsonThreads.a_(v)).e().a_(0)).e().a_(0)).e();
		d_2.a(0).a(jsonThreadPosts.e()).b(new FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1(this, posts, jsonThreadPosts));
		// Each thread gets its own new list, so posts never leak between threads.
		return this.threads.add(new JsonFourThread(posts));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseIndexFromSource$1(final FourParser $outer, final String board, final cy jsonThreads, final ArrayList threads) {
		super();
		this.board$1 = board;
		this.jsonThreads = jsonThreads;
		this.threads = threads;
	}
}
