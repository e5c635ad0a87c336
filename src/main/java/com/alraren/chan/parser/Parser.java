/*
 * Contract for one board site. Two URL builders say where index pages and threads live, and two
 * getSource overloads fetch their text. parseIndex and parseThread either fetch and then parse, or
 * parse text they are given. The FromSource methods hold the site-specific parsing.
 */
package com.alraren.chan.parser;

import com.alraren.chan.thread.Thread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public interface Parser {
	URL getIndexURL(String board, int index) throws MalformedURLException;

	String getSource(String board, int index) throws IOException;

	String getSource(String board, long id) throws IOException;

	URL getThreadURL(String board, long id) throws MalformedURLException;

	List parseIndex(String board, int index) throws IOException;

	List parseIndex(String board, String source);

	List parseIndexFromSource(String board, String source);

	Thread parseThread(String board, long id) throws IOException;

	Thread parseThread(String board, String source);

	Thread parseThreadFromSource(String board, String source);
}
