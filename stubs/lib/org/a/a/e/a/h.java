// Stands in for the renamed HTTP client's MultipartEntity (org.a.a.e.a.h): named text and file
// parts, written as a multipart/form-data body.
package org.a.a.e.a;

import org.a.a.e.a.a.d;
import org.a.a.e.a.a.e;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class h {
	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	/** Each part: {name, text body or file body}. */
	private final List<Object[]> parts = new ArrayList<Object[]>();

	public void a(String name, e body) {
		parts.add(new Object[] { name, body });
	}

	public void a(String name, d body) {
		parts.add(new Object[] { name, body });
	}

	public String contentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/** The whole body; reading an attached file may throw. */
	public byte[] content() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object[] part : parts) {
			String name = (String) part[0];
			write(out, "--" + boundary + "\r\n");
			if (part[1] instanceof e) {
				write(out, "Content-Disposition: form-data; name=\"" + name + "\"\r\n");
				write(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
				write(out, ((e) part[1]).text());
			} else {
				File file = ((d) part[1]).file();
				String type = URLConnection.guessContentTypeFromName(file.getName());
				write(out, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n");
				write(out, "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
				out.write(Files.readAllBytes(file.toPath()));
			}
			write(out, "\r\n");
		}
		write(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
