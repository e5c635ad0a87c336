// Stands in for the renamed HTTP client's StringBody (org.a.a.e.a.a.e): a text part of a
// multipart form, sent as UTF-8. A null text is sent empty.
package org.a.a.e.a.a;

public final class e {
	private final String text;

	public e(String text) {
		this.text = text == null ? "" : text;
	}

	public String text() {
		return text;
	}
}
