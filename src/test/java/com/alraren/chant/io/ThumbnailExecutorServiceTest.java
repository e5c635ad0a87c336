/*
 * Checks that ThumbnailExecutorService.interrupt stops a submission already under way. The page
 * list blocks get(1) on a latch, so the test interrupts while position 1 is being read, then
 * releases it and waits for the service to end. Every URL uses a handler that counts connection
 * attempts and throws, so the count shows how many thumbnails were tried.
 */
package com.alraren.chant.io;

import static org.junit.Assert.*;

import com.alraren.chant.R;
import com.alraren.chant.activity.MainActivity;
import com.alraren.chant.fragment.ChanFragment;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailExecutorServiceTest {

	// A new page interrupts the thumbnails of the old one while they are still being submitted:
	// none of the old thumbnails submitted after that is downloaded.
	@Test
	public void interruptStopsTheSubmission() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ThumbnailExecutorService thumbnails = new ThumbnailExecutorService(
				(ChanFragment) a.getSupportFragmentManager().findFragmentById(R.id.index_fragment));
		AtomicInteger tries = new AtomicInteger();
		// Counts each connection attempt and fails it, so no download succeeds.
		URLStreamHandler failing = new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				tries.incrementAndGet();
				throw new IOException("no answer");
			}
		};
		// reached tells the test that get(1) has begun; resume holds get(1) until after the
		// interrupt.
		CountDownLatch reached = new CountDownLatch(1), resume = new CountDownLatch(1);
		List<ThumbnailExecutorService.Thumbnail> page = new AbstractList<ThumbnailExecutorService.Thumbnail>() {
			@Override
			public ThumbnailExecutorService.Thumbnail get(int position) {
				try {
					if (position == 1) {
						reached.countDown();
						resume.await();
					}
					return new ThumbnailExecutorService.Thumbnail(
							new URL(null, "http://0.thumbs.4chan.org/g/thumb/" + position + "s.jpg", failing), position);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}

			@Override
			public int size() {
				return 3;
			}
		};
		thumbnails.start(page);
		// Blocks until submission reaches position 1, so position 0 has already been read.
		reached.await();
		thumbnails.interrupt();
		resume.countDown();
		// shutdown followed by awaitTermination waits for the tasks already submitted; still
		// running after 20 seconds fails the test.
		thumbnails.service.shutdown();
		assertTrue(thumbnails.service.awaitTermination(20, TimeUnit.SECONDS));
		// at most the first thumbnail's tries, submitted before the interrupt
		assertTrue(tries.get() <= ThumbnailExecutorService.DEFAULT_MAX_ATTEMPTS + 1);
	}
}
