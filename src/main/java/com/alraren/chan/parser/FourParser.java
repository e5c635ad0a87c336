package com.alraren.chan.parser;

import a.a.a.aa;
import a.a.a.at;

import b.a.b.cy;
import b.a.c.ad;
import b.d_2;

import com.alraren.chan.thread.JsonFourThread;
import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for the JSON API; board pages and threads are both read as JSON and turned into
 * JsonFourThread and JsonFourPost objects.
 */
public class FourParser implements Parser {

	public FourParser() {
		Parser$class.$init$(this);
	}

	@Override
	public URL getIndexURL(String board, int index) throws MalformedURLException {
		// Builds API base + board + "/" + index + ".json", so board "g" with index 2 gives the
		// base followed by "g/2.json".
		return new URL(new ad()
			.e(API_BASE_URL())
			.e(board)
			.e(Character.valueOf('/'))
			.e(Integer.valueOf(index))
			.e(".json")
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
		// Builds API base + board + "/res/" + id + ".json", so board "g" with id 123 gives the
		// base followed by "g/res/123.json".
		return new URL(new ad()
			.e(API_BASE_URL())
			.e(board)
			.e("/res/")
			.e(Long.valueOf(id))
			.e(".json")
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
		// Takes the first child of the parsed document, then the first child of that, as the array
		// of threads.
		at jsonIndex = (at) aa.a(source).e().a_(0);
		cy jsonIndexThreads = ((at) jsonIndex.e().a_(0)).e();

		ArrayList threads = new ArrayList(jsonIndexThreads.e());

		// Visits each index of the thread array in order, so threads come out in the order the
		// source lists them.
		d_2.a(0).a(jsonIndexThreads.e()).b(new FourParser$$anonfun$parseIndexFromSource$1(this, board, jsonIndexThreads, threads));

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
		// Same two-step descent as in parseIndexFromSource, here reaching the array of posts in
		// one thread.
		at jsonThread = (at) aa.a(source).e().a_(0);
		cy jsonThreadPosts = ((at) jsonThread.e().a_(0)).e();
		ArrayList posts = new ArrayList(jsonThreadPosts.e());

		d_2.a(0).a(jsonThreadPosts.e()).b(new FourParser$$anonfun$parseThreadFromSource$1(this, board, jsonThreadPosts, posts));

		// An empty post array still yields a thread, just one with no posts.
		return new JsonFourThread(posts);
	}

	public static final String API_BASE_URL() {
		return FourParser$.MODULE$.API_BASE_URL();
	}
}
