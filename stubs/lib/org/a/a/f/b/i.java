// Stands in for the renamed HTTP client's DefaultHttpClient (org.a.a.f.b.i), over
// java.net.HttpURLConnection (http and https).
package org.a.a.f.b;

import org.a.a.b.a.h;
import org.a.a.b.j;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class i implements j {
	private static final String EXPECT_CONTINUE = "http.protocol.expect-continue";

	private final Map<String, Boolean> params = new HashMap<String, Boolean>();

	private final j.Params paramsView = new j.Params() {
		@Override
		public j.Params b(String name, boolean value) {
			params.put(name, Boolean.valueOf(value));
			return this;
		}
	};

	public i() {
		params.put(EXPECT_CONTINUE, Boolean.TRUE);
	}

	@Override
	public j.Params a() {
		return paramsView;
	}

	@Override
	public int a(h post) throws IOException {
		byte[] body = post.entity() == null ? new byte[0] : post.entity().content();
		HttpURLConnection connection = (HttpURLConnection) new URL(post.url()).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (post.entity() != null) {
				connection.setRequestProperty("Content-Type", post.entity().contentType());
			}
			if (Boolean.TRUE.equals(params.get(EXPECT_CONTINUE))) {
				connection.setRequestProperty("Expect", "100-continue");
			}
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + post.url());
			}
			// Reads the response through, as the client would consume it.
			InputStream in = connection.getInputStream();
			try {
				byte[] buffer = new byte[8192];
				while (in.read(buffer) != -1) {
				}
			} finally {
				in.close();
			}
			return status;
		} finally {
			connection.disconnect();
		}
	}
}
