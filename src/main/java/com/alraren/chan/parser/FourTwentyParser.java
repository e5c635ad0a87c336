package com.alraren.chan.parser;

import b.a.c.ad;
import b.d_2;

import c.a.a.ay;
import c.a.a.p;

import com.alraren.chan.thread.FourTwentyThread;
import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser that scrapes HTML pages instead of JSON; both index and thread pages are read from the
 * delete form.
 */
public class FourTwentyParser implements Parser {

	public FourTwentyParser() {
		Parser$class.$init$(this);
	}

	@Override
	public URL getIndexURL(String board, int index) throws MalformedURLException {
		// Index 0 maps to the board root, e.g. base + "b/"; later pages map to base + "b/2.php".
		return index == 0 ? new URL(new ad().e(BASE_URL()).e(board).e("/").toString()) : new URL(new ad()
			.e(BASE_URL())
			.e(board)
			.e("/")
			.e(Integer.valueOf(index))
			.e(".php")
			.toString());
	}

	/**
	 * Default value for the index argument of getIndexURL, which means the first page.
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
		return new URL(new ad()
			.e(BASE_URL())
			.e(board)
			.e("/res/")
			.e(Long.valueOf(id))
			.e(".php")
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

	private p getForm(String source) {
		ay parser = new ay(source);
		// Tries the form tag with its full attribute set first, then falls back to matching on the
		// id alone.
		p form = parser.g("form id=\"delform\" style=\"margin-top: none;\" method=\"post\"");

		return form == null ? parser.g("form id=\"delform\"") : form;
	}

	@Override
	public List parseIndexFromSource(String board, String source) {
		p form = this.getForm(source);
		// Splits the form markup at each thread-end marker, so n markers give n+1 pieces.
		String[] preThreads = form.a().toString().split("hr class=\"threadend\"");
		// The part after the last thread separator holds no thread
		ArrayList postThreads = new ArrayList(d_2.a((Object[]) preThreads).e() - 1);

		// Only the first n pieces become threads; with no marker at all the page yields an empty
		// list.
		d_2.a(0).a(d_2.a((Object[]) preThreads).e() - 1).b(new FourTwentyParser$$anonfun$parseIndexFromSource$1(this, preThreads, postThreads));

		return postThreads;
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
		p deleteForm = this.getForm(source);
		return new FourTwentyThread(deleteForm);
	}

	public static final String BASE_URL() {
		return FourTwentyParser$.MODULE$.BASE_URL();
	}
}
