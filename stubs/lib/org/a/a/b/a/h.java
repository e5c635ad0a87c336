// Stands in for the renamed HTTP client's HttpPost (org.a.a.b.a.h): a POST of a multipart entity
// to a URL.
package org.a.a.b.a;

public final class h {
	private final String url;
	private org.a.a.e.a.h entity;

	public h(String url) {
		this.url = url;
	}

	/** Sets the body to send. */
	public void a(org.a.a.e.a.h entity) {
		this.entity = entity;
	}

	public String url() {
		return url;
	}

	public org.a.a.e.a.h entity() {
		return entity;
	}
}
