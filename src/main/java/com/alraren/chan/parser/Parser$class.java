/*
 * Supplies the fetch-then-parse behaviour behind Parser. The given parser's URL builders choose
 * the address, and Jericho's Source loads it. The page text is then handed back to that parser's
 * FromSource method. The string overloads skip fetching and go straight to parsing.
 */
package com.alraren.chan.parser;

import net.htmlparser.jericho.Source;

import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.util.List;

/**
 * Shared default bodies for Parser; every implementation passes itself in as parser.
 */
public abstract class Parser$class {

	/**
	 * Has no body, so constructing a parser sets up no shared state.
	 */
	public static void $init$(Parser $this) {
	}

	public static String getSource(Parser parser, String board, int index) throws IOException {
		// Jericho's Source loads the URL and toString gives the page text; loading failures
		// surface as IOException.
		return new Source(parser.getIndexURL(board, index)).toString();
	}

	public static String getSource(Parser parser, String board, long id) throws IOException {
		return new Source(parser.getThreadURL(board, id)).toString();
	}

	public static List parseIndex(Parser parser, String board, int index) throws IOException {
		// Fetches, then parses: IOException from loading propagates, while parse failures come
		// from the implementation's parseIndexFromSource.
		return parser.parseIndexFromSource(board, parser.getSource(board, index));
	}

	public static List parseIndex(Parser parser, String board, String source) {
		return parser.parseIndexFromSource(board, source);
	}

	public static Thread parseThread(Parser parser, String board, long id) throws IOException {
		return parser.parseThreadFromSource(board, parser.getSource(board, id));
	}

	public static Thread parseThread(Parser parser, String board, String source) {
		return parser.parseThreadFromSource(board, source);
	}
}
