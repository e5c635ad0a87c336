/*
 * Converts each post of a single thread page into a JsonFourPost. For each index from the caller's
 * loop, it reads that element of the post list as a JSON object. It builds a post from the
 * object's values and the board and appends it to the shared posts list, which the caller then
 * wraps in a thread.
 */
package com.alraren.chan.parser;

import net.liftweb.json.JsonAST.JObject;

import scala.Serializable;
import scala.collection.immutable.List;
import scala.runtime.AbstractFunction1$mcZI$sp;
import scala.runtime.BoxesRunTime;

import com.alraren.chan.post.JsonFourPost;

import java.util.ArrayList;

public final class FourParser$$anonfun$parseThreadFromSource$1 extends AbstractFunction1$mcZI$sp implements Serializable {
	private final String board;
	private final List jsonThreadPosts;
	private final ArrayList posts;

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
		// A non-object element makes the JObject cast throw; the boolean result is that of
		// ArrayList.add.
		return this.posts.add(new JsonFourPost(((JObject) this.jsonThreadPosts.apply(v)).values(), this.board));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseThreadFromSource$1(final FourParser $outer, final String board, final List jsonThreadPosts, final ArrayList posts) {
		super();
		this.board = board;
		this.jsonThreadPosts = jsonThreadPosts;
		this.posts = posts;
	}
}
