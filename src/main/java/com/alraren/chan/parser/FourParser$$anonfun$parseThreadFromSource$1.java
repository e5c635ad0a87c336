package com.alraren.chan.parser;

import a.a.a.ao;

import b.a.b.cy;
import b.d.f;
import b.d.l;
import b.r;

import com.alraren.chan.post.JsonFourPost;

import java.util.ArrayList;

/**
 * Per-post step for a single thread page; it wraps each array element as a JsonFourPost tagged
 * with the board.
 */
public final class FourParser$$anonfun$parseThreadFromSource$1 extends f implements r {
	private final String board;
	private final cy postsEncompasser;
	private final ArrayList posts;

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
		// Posts are appended in array order, so the list keeps the source order.
		return this.posts.add(new JsonFourPost(((ao) this.postsEncompasser.a_(v)).c(), this.board));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseThreadFromSource$1(final FourParser $outer, final String board, final cy postsEncompasser, final ArrayList posts) {
		super();
		this.board = board;
		this.postsEncompasser = postsEncompasser;
		this.posts = posts;
	}
}
