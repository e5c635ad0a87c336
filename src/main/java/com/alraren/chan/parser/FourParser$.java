/*
 * Single shared instance holding the API base URL that FourParser puts before every index and
 * thread URL; the static block creates it when the class loads.
 */
package com.alraren.chan.parser;

public final class FourParser$ {
	private final String API_BASE_URL;

	public final String API_BASE_URL() {
		return this.API_BASE_URL;
	}

	private FourParser$() {
		MODULE$ = this;
		this.API_BASE_URL = "http://api.4chan.org/";
	}

	public static FourParser$ MODULE$ = null;

	static {
		new FourParser$();
	}
}
