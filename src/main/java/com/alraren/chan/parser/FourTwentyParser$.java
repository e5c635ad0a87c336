/*
 * Single shared instance holding the base URL that FourTwentyParser puts before every page URL;
 * the static block creates it when the class loads.
 */
package com.alraren.chan.parser;

public final class FourTwentyParser$ {
	private final String BASE_URL;

	public final String BASE_URL() {
		return this.BASE_URL;
	}

	private FourTwentyParser$() {
		MODULE$ = this;
		this.BASE_URL = "http://boards.420chan.org/";
	}

	public static FourTwentyParser$ MODULE$ = null;

	static {
		new FourTwentyParser$();
	}
}
