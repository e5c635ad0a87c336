/*
 * Parser for a board site served as HTML pages. It builds index and thread page URLs, finds the
 * post form with the Jericho parser, and turns its contents into FourTwentyThread objects.
 * Fetching goes through Parser$class, which calls back into parseIndexFromSource or
 * parseThreadFromSource. An index page is split into per-thread chunks on the thread-end rule
 * text, and each chunk is parsed on its own. A thread page instead hands the whole form to
 * FourTwentyThread.
 */
package com.alraren.chan.parser;

import scala.Predef;
import scala.collection.mutable.StringBuilder;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import com.alraren.chan.thread.FourTwentyThread;
import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FourTwentyParser implements Parser {

	public FourTwentyParser() {
		Parser$class.$init$(this);
	}

	@Override
	public URL getIndexURL(String board, int index) throws MalformedURLException {
		// Index 0 is the board's front page with no number: board "b" gives the base URL followed
		// by "b/", while index 3 gives the base URL followed by "b/3.php".
		return index == 0 ? new URL(new StringBuilder().append(BASE_URL()).append(board).append("/").toString()) : new URL(new StringBuilder()
			.append(BASE_URL())
			.append(board)
			.append("/")
			.append(Integer.valueOf(index))
			.append(".php")
			.toString());
	}

	/**
	 * Returns 0, which getIndexURL maps to the board's front page.
	 */
	public int getIndexURL$default$2() {
		return 0;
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
		return new URL(new StringBuilder()
			.append(BASE_URL())
			.append(board)
			.append("/res/")
			.append(Long.valueOf(id))
			.append(".php")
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

	private Element getForm(String source) {
		Source parser = new Source(source);
		// The longer tag text is tried first, then the shorter one; if neither is found the result
		// is null.
		Element form = parser.getFirstElement("form id=\"delform\" style=\"margin-top: none;\" method=\"post\"");

		return form == null ? parser.getFirstElement("form id=\"delform\"") : form;
	}

	@Override
	public List parseIndexFromSource(String board, String source) {
		// A null form, when neither tag text is found, makes the next line throw
		// NullPointerException.
		Element form = this.getForm(source);
		// Splits the form's content on the thread-end rule text; each chunk before the last is
		// taken as one thread's HTML.
		String[] threadSources = form.getContent().toString().split("hr class=\"threadend\"");
		// The part after the last thread separator holds no thread
		ArrayList threads = new ArrayList(Predef.refArrayOps(threadSources).size() - 1);

		// With no separator the array has one element, so the loop runs zero times and an empty
		// list is returned.
		Predef.intWrapper(0).until(Predef.refArrayOps(threadSources).size() - 1).foreach(new FourTwentyParser$$anonfun$parseIndexFromSource$1(this, threadSources, threads));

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
		// Unlike the index path, the whole form goes to FourTwentyThread without any splitting.
		return new FourTwentyThread(this.getForm(source));
	}

	public static final String BASE_URL() {
		return FourTwentyParser$.MODULE$.BASE_URL();
	}
}
