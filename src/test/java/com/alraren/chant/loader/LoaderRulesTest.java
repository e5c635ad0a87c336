/*
 * Checks failure rules of the loaders and of thumbnail downloads. sourceLoaderErrors expects a
 * toast for a board the server does not hold, and a null parse with an error message for empty
 * index pages in each site's format. thumbnailRetries runs a ThumbnailRunnable against a
 * connection that always answers with an empty body, counts its tries, then checks that an
 * existing cache file stops further downloads.
 */
package com.alraren.chant.loader;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import com.alraren.chant.IndexAttributes;
import com.alraren.chant.R;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.MainActivity;
import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.fragment.IndexFragmentTest;
import com.alraren.chant.io.ThumbnailExecutorService;
import com.alraren.chant.io.ThumbnailRunnable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {

	@Test
	public void sourceLoaderErrors() throws Exception {
		// a board the server does not hold: "Random" of the JSON site
		IndexFragmentTest.tapBoard("b", 4);
		Wait.until(() -> "Problem downloading page".equals(ShadowToast.getTextOfLatestToast()));
		// index pages without threads, of both sites
		String[][] pages = { { "4", "{\"threads\":[]}" }, { "420", "<form id=\"delform\"></form>" } };
		for (String[] page : pages) {
			IndexSourceLoader loader = new IndexSourceLoader(RuntimeEnvironment.getApplication());
			loader.setChanAttributes(new IndexAttributes(Integer.parseInt(page[0]), "b", "Random"));
			loader.startLoading(); // as the LoaderManager does; a loader not started counts as reset
			// A page without threads parses to null and sets errorMessage.
			assertNull(loader.parsePosts(page[1]));
			assertEquals("Problem viewing threads", loader.errorMessage);
		}
	}

	@Test
	public void thumbnailRetries() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ChanFragment fragment = (ChanFragment) a.getSupportFragmentManager().findFragmentById(R.id.index_fragment);
		AtomicInteger tries = new AtomicInteger();
		// every try answers with an empty body
		URL url = new URL(null, "http://0.thumbs.4chan.org/g/thumb/424242s.jpg", new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) {
				tries.incrementAndGet();
				// A minimal HttpURLConnection whose body is always empty; the other abstract
				// methods do nothing.
				return new HttpURLConnection(u) {
					public InputStream getInputStream() {
						return new ByteArrayInputStream(new byte[0]);
					}
					public void disconnect() {
					}
					public boolean usingProxy() {
						return false;
					}
					public void connect() {
					}
				};
			}
		});
		ThumbnailRunnable runnable = new ThumbnailRunnable(fragment, new Handler(Looper.getMainLooper()),
				new ThumbnailExecutorService.Thumbnail(url, 0), ThumbnailExecutorService.DEFAULT_MAX_ATTEMPTS);
		runnable.run();
		// One first try plus DEFAULT_MAX_ATTEMPTS retries: with a limit of 3 that is 4 tries.
		assertEquals(ThumbnailExecutorService.DEFAULT_MAX_ATTEMPTS + 1, tries.get());
		File file = new File(a.getCacheDir(), "424242s.jpg");
		// An empty body leaves no file in the cache dir.
		assertFalse(file.exists());
		// a cached file is not downloaded again
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(1);
		}
		// The second run finds the one-byte file and opens no connection, so the count and the
		// file length stay as they were.
		runnable.run();
		assertEquals(ThumbnailExecutorService.DEFAULT_MAX_ATTEMPTS + 1, tries.get());
		assertEquals(1, file.length());
	}
}
