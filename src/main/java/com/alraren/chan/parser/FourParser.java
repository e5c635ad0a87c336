/*
 * Parser for a board site's JSON API. It builds index and thread URLs from a base URL and turns
 * JSON text into threads of JsonFourPost objects. The fetch-and-parse entry points delegate to
 * Parser$class, which fetches the URL text and calls back into parseIndexFromSource or
 * parseThreadFromSource here. Both parse methods take the parsed document's first child, then walk
 * the children of that node's first child. Their loops run over indices with function objects that
 * fill a shared ArrayList.
 */
package com.alraren.chan.parser;

import net.liftweb.json.JsonAST.JValue;
import net.liftweb.json.JsonParser;

import scala.Predef;
import scala.collection.mutable.StringBuilder;

import com.alraren.chan.thread.JsonFourThread;
import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FourParser implements Parser {

	public FourParser() {
		Parser$class.$init$(this);
	}

	@Override
	public URL getIndexURL(String board, int index) throws MalformedURLException {
		// For board "b" and index 2 this yields the base URL followed by "b/2.json"; the index is
		// not range-checked.
		return new URL(new StringBuilder()
			.append(API_BASE_URL())
			.append(board)
			.append(Character.valueOf('/'))
			.append(Integer.valueOf(index))
			.append(".json")
			.toString());
	}

	@Override
	public String getSource(String board, int index) throws IOException {
		return Parser$class.getSource(this, board, index);
	}

	@Override
	public String getSource(String board, long id) throws IOException {
		return Parser$class.getSource(this, board, id);
	}

	@Override
	public URL getThreadURL(String board, long id) throws MalformedURLException {
		// For board "b" and id 123 this yields the base URL followed by "b/res/123.json".
		return new URL(new StringBuilder()
			.append(API_BASE_URL())
			.append(board)
			.append("/res/")
			.append(Long.valueOf(id))
			.append(".json")
			.toString());
	}

	@Override
	public List parseIndex(String board, int index) throws IOException {
		return Parser$class.parseIndex(this, board, index);
	}

	@Override
	public List parseIndex(String board, String source) {
		return Parser$class.parseIndex(this, board, source);
	}

	@Override
	public List parseIndexFromSource(String board, String source) {
		// The thread list is the children of the first child of the parsed document's first child;
		// a source lacking those levels makes apply(0) throw.
		JValue jsonIndex = (JValue) JsonParser.parse(source).children().apply(0);
		scala.collection.immutable.List jsonIndexThreads = ((JValue) jsonIndex.children().apply(0)).children();

		// Sized to the thread count; each loop step adds exactly one thread, so the result keeps
		// the source order.
		ArrayList threads = new ArrayList(jsonIndexThreads.size());

		Predef.intWrapper(0).until(jsonIndexThreads.size()).foreach(new FourParser$$anonfun$parseIndexFromSource$1(this, board, jsonIndexThreads, threads));

		return threads;
	}

	@Override
	public Thread parseThread(String board, long id) throws IOException {
		return Parser$class.parseThread(this, board, id);
	}

	@Override
	public Thread parseThread(String board, String source) {
		return Parser$class.parseThread(this, board, source);
	}

	@Override
	public Thread parseThreadFromSource(String board, String source) {
		JValue jsonThread = (JValue) JsonParser.parse(source).children().apply(0);
		scala.collection.immutable.List jsonThreadPosts = ((JValue) jsonThread.children().apply(0)).children();
		ArrayList posts = new ArrayList(jsonThreadPosts.size());

		Predef.intWrapper(0).until(jsonThreadPosts.size()).foreach(new FourParser$$anonfun$parseThreadFromSource$1(this, board, jsonThreadPosts, posts));

		// The whole posts list becomes one thread; a source with no posts gives a thread with an
		// empty list.
		return new JsonFourThread(posts);
	}

	public static final String API_BASE_URL() {
		return FourParser$.MODULE$.API_BASE_URL();
	}
}
