/*
 * Builds one JsonFourThread per index thread. It is called once per index into the list of index
 * threads and digs out that thread's post list. It fills a fresh posts list through the nested
 * per-post function, then appends the resulting thread to the shared threads list. The board field
 * is public so the nested function can read it.
 */
package com.alraren.chan.parser;

import net.liftweb.json.JsonAST.JValue;

import scala.Predef;
import scala.Serializable;
import scala.collection.immutable.List;
import scala.runtime.AbstractFunction1$mcZI$sp;
import scala.runtime.BoxesRunTime;

import com.alraren.chan.thread.JsonFourThread;

import java.util.ArrayList;

public final class FourParser$$anonfun$parseIndexFromSource$1 extends AbstractFunction1$mcZI$sp implements Serializable {
	private final List jsonThreads;
	public final String board$1;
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
		ArrayList posts = new ArrayList();
		// The posts are the children of the thread element's first child's first child; apply(0)
		// throws if any of those levels has no children.
		List jsonThreadPosts = ((JValue) ((JValue) ((JValue) this.jsonThreads.apply(v)).children().apply(0)).children().apply(0)).children();
		// Visits 0 up to but not including the post count, so an empty post list yields a thread
		// with no posts.
		Predef.intWrapper(0).until(jsonThreadPosts.size()).foreach(new FourParser$$anonfun$parseIndexFromSource$1$$anonfun$apply$mcZI$sp$1(this, posts, jsonThreadPosts));
		return this.threads.add(new JsonFourThread(posts));
	}

	public static final long serialVersionUID = 0L;

	public FourParser$$anonfun$parseIndexFromSource$1(final FourParser $outer, final String board, final List jsonThreads, final ArrayList threads) {
		super();
		this.board$1 = board;
		this.jsonThreads = jsonThreads;
		this.threads = threads;
	}
}
