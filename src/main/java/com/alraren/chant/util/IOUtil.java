/*
 * Blocking HTTP download helpers built on HttpURLConnection: downloadSource reads a whole response
 * into memory and decodes it as text, while downloadToFile streams a response into a file. Both
 * can report progress through a Progress object, once per chunk read. Each closes its streams and
 * disconnects in a finally block, so an IOException still reaches the caller after cleanup.
 */
package com.alraren.chant.util;

import com.alraren.chant.Progress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class IOUtil {

	/** Timeout for connecting and reading. */
	public static final int TIMEOUT = 20000;
	public static final int TWO_MEGABYTES = 2097152;
	public static final int BUFFER_SIZE = 2048;
	/**
	 * Only the starting capacity of the in-memory buffer (60 KiB); larger responses still grow it.
	 */
	public static final int AVG_PAGE_SIZE = 61440;

	public static String downloadSource(final URL aUrl) throws IOException {
		// Defaults to UTF-8, no progress and 20-second connect and read timeouts.
		return downloadSource(aUrl, null, "UTF-8", TIMEOUT, IOUtil.AVG_PAGE_SIZE);
	}

	public static String downloadSource(URL aUrl, Progress progress, String charsetName) throws IOException {
		return downloadSource(aUrl, progress, charsetName, TIMEOUT, IOUtil.AVG_PAGE_SIZE);
	}

	public static String downloadSource(final URL aUrl, Progress progress, final String charsetName,
			final int timeout, final int pageSize) throws IOException {
		ByteArrayOutputStream out = null;
		HttpURLConnection urlConnection = null;
		InputStream inStream = null;
		int bufferSize = IOUtil.BUFFER_SIZE;
		try {
			urlConnection = (HttpURLConnection) aUrl.openConnection();
			urlConnection.setConnectTimeout(timeout);
			urlConnection.setReadTimeout(timeout);
			// The request asks for gzip, so the body is unzipped here whenever the response
			// reports that encoding.
			urlConnection.addRequestProperty("Accept-Encoding", "gzip");
			urlConnection.connect();
			inStream = urlConnection.getInputStream();
			if ("gzip".equalsIgnoreCase(urlConnection.getContentEncoding()))
				inStream = new GZIPInputStream(inStream);
			out = new ByteArrayOutputStream(pageSize);
			byte[] byteChunk = new byte[bufferSize];
			int n;
			if (progress == null) {
				// read returns -1 at end of stream, which ends the loop.
				while ((n = inStream.read(byteChunk)) > 0) {
					out.write(byteChunk, 0, n);
				}
			} else {
				while ((n = inStream.read(byteChunk)) > 0) {
					out.write(byteChunk, 0, n);
					progress.incrementProgress(bufferSize);
				}
			}
			out.flush();
			// An unknown charsetName throws UnsupportedEncodingException, an IOException, after
			// the whole body has been read.
			return new String(out.toByteArray(), charsetName);
		} finally {
			if (null != out)
				out.close();
			if (null != inStream)
				inStream.close();
			if (null != urlConnection)
				urlConnection.disconnect();
		}
	}

	public static void downloadToFile(final File outFile, final URL url) throws IOException {
		// The connect and read timeouts are both TIMEOUT, 20 seconds.
		downloadToFile(outFile, url, null, TIMEOUT, TIMEOUT);
	}

	public static void downloadToFile(final File outFile, final URL url, Progress progress, final int connectionTimeout,
			final int readTimeout) throws IOException {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectionTimeout);
			conn.setReadTimeout(readTimeout);

			if (progress != null) {
				// getContentLength is -1 when the length is unknown, so setMax runs only for a
				// positive, known size.
				int contentLength = conn.getContentLength();
				if (contentLength > 0)
					progress.setMax(contentLength);
			}
			int bufferSize = BUFFER_SIZE;
			in = conn.getInputStream();
			// The file is opened only after getInputStream succeeds, so a failed connection leaves
			// an existing outFile untouched; once opened, it is truncated.
			out = new FileOutputStream(outFile);
			byte[] byteChunk = new byte[bufferSize];
			int n;

			if (progress == null) {
				while ((n = in.read(byteChunk)) != -1) {
					out.write(byteChunk, 0, n);
				}
			} else {
				while ((n = in.read(byteChunk)) != -1) {
					out.write(byteChunk, 0, n);
					progress.incrementProgress(bufferSize);
				}
			}
			out.flush();
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
			if (conn != null)
				conn.disconnect();
		}

	}

}
