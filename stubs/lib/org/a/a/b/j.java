// Stands in for the renamed HTTP client's HttpClient interface (org.a.a.b.j): its parameters and
// executing a POST.
package org.a.a.b;

import org.a.a.b.a.h;

import java.io.IOException;

public interface j {
	/** The client's parameters. */
	Params a();

	/**
	 * Sends the POST and reads the response; returns the HTTP status. A failed connection or an
	 * error status (400 and up) throws IOException.
	 */
	int a(h post) throws IOException;

	/** Named client parameters (HttpParams). */
	interface Params {
		Params b(String name, boolean value);
	}
}
