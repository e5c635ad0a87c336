// Stands in for the renamed JSON parser (a.a.a.aa): parses text into an a.a.a.at tree, handing on
// to org.json.
package a.a.a;

import org.json.JSONException;
import org.json.JSONTokener;

public final class aa {
	private aa() {
	}

	/** Parses one JSON value; malformed text throws IllegalArgumentException. */
	public static at a(String text) {
		try {
			return at.of(new JSONTokener(text).nextValue());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
