/*
 * Turns one post of one index thread into a JsonFourPost. For each index from the enclosing
 * per-thread loop, it reads that element of the thread's post list as a JSON object and takes its
 * values. It then appends the post to the shared posts list, using the board read from the
 * enclosing function object. Posts land in the list in the order the indices are visited.
 */
package com.alraren.chan.parser;

import net.liftweb.json.JsonAST.JObject;

import scala.Serializable;
import scala.collection.immutable.List;
import scala.runtime.AbstractFunction1$mcZI$sp;
import scala.runtime.BoxesRunTime;

import com.alraren.chan.post.JsonFourPost;

import java.util.ArrayList;

public final class FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1 extends AbstractFunction1$mcZI$sp implements Serializable {
	private final List jsonThreadPosts;
	private final ArrayList posts;
	private final FourParser$$anonfun$parseIndexFromSource$1 $outer;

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
		// The cast to JObject throws ClassCastException if the element at v is not a JSON object;
		// the boolean result is that of ArrayList.add, which is true.
		return this.posts.add(new JsonFourPost(((JObject) this.jsonThreadPosts.apply(v)).values(), this.$outer.board$1));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1(final FourParser$$anonfun$parseIndexFromSource$1 $outer, final ArrayList posts, final List jsonThreadPosts) {
		  // The enclosing function supplies board$1, so a null outer fails here at construction
		  // instead of on the first post.
		  if ($outer == null) {
	            throw new NullPointerException();
	        }
		  this.$outer = $outer;
		this.posts = posts;
		this.jsonThreadPosts = jsonThreadPosts;
	}
}
