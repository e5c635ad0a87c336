package com.alraren.chan;

import com.alraren.chan.parser.FourParser;
import com.alraren.chan.parser.FourTwentyParser;
import com.alraren.chan.parser.Parser;
import com.alraren.chan.request.FourRequest;
import com.alraren.chan.request.FourTwentyRequest;
import com.alraren.chan.request.Request;
import com.alraren.chan.thread.Thread;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Picks the parser and the posting end point by chan number; the static block creates the single
 * instance when the class loads.
 */
public final class Chan$ {
	public static Chan$ MODULE$ = null;

	static {
		new Chan$();
	}

	private final int FOUR;
	private final int FOUR_TWENTY;
	// The parsers keep no state, so one of each serves every call.
	private final Parser fourParser;
	private final Parser fourTwentyParser;

	private Chan$() {
		MODULE$ = this;
		this.FOUR = 4;
		this.FOUR_TWENTY = 420;
		this.fourParser = new FourParser();
		this.fourTwentyParser = new FourTwentyParser();
	}

	public final int FOUR() {
		return this.FOUR;
	}

	public final int FOUR_TWENTY() {
		return this.FOUR_TWENTY;
	}

	/**
	 * An unknown chan number throws IllegalArgumentException.
	 */
	private Parser parser(int chan) {
		if (chan == FOUR()) {
			return this.fourParser;
		} else if (chan == FOUR_TWENTY()) {
			return this.fourTwentyParser;
		}
		throw new IllegalArgumentException("Unknown chan " + chan);
	}

	public URL getIndexURL(int chan, String board, int page) throws MalformedURLException {
		return parser(chan).getIndexURL(board, page);
	}

	public URL getThreadURL(int chan, String board, long id) throws MalformedURLException {
		return parser(chan).getThreadURL(board, id);
	}

	public List getIndex(int chan, String board, String source) {
		return parser(chan).parseIndex(board, source);
	}

	public Thread getThread(int chan, String board, String source) {
		return parser(chan).parseThread(board, source);
	}

	public Request createRequest(int chan) {
		if (chan == FOUR()) {
			return new FourRequest();
		} else if (chan == FOUR_TWENTY()) {
			return new FourTwentyRequest();
		}
		throw new IllegalArgumentException("Unknown chan " + chan);
	}
}
