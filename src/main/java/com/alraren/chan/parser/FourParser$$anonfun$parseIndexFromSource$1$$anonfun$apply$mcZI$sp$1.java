package com.alraren.chan.parser;

import a.a.a.ao;

import b.a.b.cy;
import b.d.f;
import b.d.l;
import b.r;

import com.alraren.chan.post.JsonFourPost;

import java.util.ArrayList;

/**
 * Per-post step for one thread on an index page; it adds each post in the thread's array to that
 * thread's list.
 */
public final class FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1 extends f implements r {
	private final cy jsonThreadPosts;
	private final ArrayList posts;
	private final FourParser$$anonfun$parseIndexFromSource$1 $outer;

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
		// The board comes from the enclosing per-thread step, so every post on the page carries
		// the board the page was requested for.
		return this.posts.add(new JsonFourPost(((ao) this.jsonThreadPosts.a_(v)).c(), this.$outer.board$1));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1(final FourParser$$anonfun$parseIndexFromSource$1 $outer, final ArrayList posts, final cy jsonThreadPosts) {
		  // The enclosing step is needed for the board, so it may not be null.
		  if ($outer == null) {
	            throw new NullPointerException();
	        }
		  this.$outer = $outer;
		this.posts = posts;
		this.jsonThreadPosts = jsonThreadPosts;
	}
}
