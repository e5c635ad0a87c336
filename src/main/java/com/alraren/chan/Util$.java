package com.alraren.chan;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Download helper; the static block creates the single instance when the class loads.
 */
public final class Util$ {
	public static Util$ MODULE$ = null;

	static {
		new Util$();
	}

	private Util$() {
		MODULE$ = this;
	}

	/**
	 * Reads the whole page at url as text in charset. The timeouts are in milliseconds; running
	 * out of either throws a SocketTimeoutException.
	 */
	public String downloadSource(URL url, String charset, int connectTimeout, int readTimeout) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		InputStream in = connection.getInputStream();
		try {
			Reader reader = new InputStreamReader(in, charset);
			StringBuilder source = new StringBuilder();
			char[] buffer = new char[4096];
			for (int read; (read = reader.read(buffer)) != -1;) {
				source.append(buffer, 0, read);
			}
			return source.toString();
		} finally {
			in.close();
		}
	}

	/**
	 * Default connect timeout: 10 seconds.
	 */
	public int downloadSource$default$3() {
		return 10000;
	}

	/**
	 * Default read timeout: 30 seconds.
	 */
	public int downloadSource$default$4() {
		return 30000;
	}
}
