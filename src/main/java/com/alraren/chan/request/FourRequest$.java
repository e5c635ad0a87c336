/*
 * Holds the captcha challenge URL and the post base URL in one shared instance, built once when
 * the class loads and read through its accessor methods.
 */
package com.alraren.chan.request;

/**
 * Constants for 4chan posting.
 * 
 */
public final class FourRequest$ {
	/**
	 * Set to null first and then replaced by the static block below, because static initializers
	 * run in textual order.
	 */
	public static FourRequest$ MODULE$ = null;

    static {new FourRequest$();}

	private final String CAPTCHA_CHALLENGE;
    public final String CAPTCHA_CHALLENGE() {
        return CAPTCHA_CHALLENGE;
    }
	private final String BASE_POST_URL;
    public final String BASE_POST_URL() {
        return BASE_POST_URL;
    }
	
	private FourRequest$() {
		MODULE$ = this;

		CAPTCHA_CHALLENGE = "http://api.recaptcha.net/challenge?k=YOUR_RECAPTCHA_SITE_KEY";
        BASE_POST_URL = "https://sys.4chan.org/";
	}
}
