package com.alraren.chan;

import com.alraren.chan.request.Request;
import com.alraren.chan.thread.Thread;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Static entry points for the chans: 4 reads the JSON API through FourParser, 420 the HTML pages
 * through FourTwentyParser. Each call forwards to Chan$.
 */
public final class Chan {
	private Chan() {
	}

	public static final int FOUR() {
		return Chan$.MODULE$.FOUR();
	}

	public static final int FOUR_TWENTY() {
		return Chan$.MODULE$.FOUR_TWENTY();
	}

	public static final URL getIndexURL(int chan, String board, int page) throws MalformedURLException {
		return Chan$.MODULE$.getIndexURL(chan, board, page);
	}

	public static final URL getThreadURL(int chan, String board, long id) throws MalformedURLException {
		return Chan$.MODULE$.getThreadURL(chan, board, id);
	}

	/**
	 * The threads of an index page already fetched as source.
	 */
	public static final List getIndex(int chan, String board, String source) {
		return Chan$.MODULE$.getIndex(chan, board, source);
	}

	/**
	 * A thread page already fetched as source.
	 */
	public static final Thread getThread(int chan, String board, String source) {
		return Chan$.MODULE$.getThread(chan, board, source);
	}

	public static final Request createRequest(int chan) {
		return Chan$.MODULE$.createRequest(chan);
	}
}
