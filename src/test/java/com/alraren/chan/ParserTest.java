/*
 * Checks both chan parsers end to end against the server seeded from the sample data, then pins
 * parsing rules with inline sources: how 4chan JSON words omitted replies, how it builds image and
 * thumbnail URLs, and how 420chan HTML indexes split into threads. check takes one chan through
 * its index URL, index page, thread page and the Chan routing, and it uses the page-number and id
 * overloads, so parsersFetchBothSites starts the server before calling it. The later tests feed
 * JSON or HTML text straight to parseIndex and parseThread.
 */
package com.alraren.chan;

import static org.junit.Assert.*;

import com.alraren.chan.parser.FourParser;
import com.alraren.chan.parser.FourTwentyParser;
import com.alraren.chan.parser.Parser;
import com.alraren.chan.post.Post;
import com.alraren.chan.request.FourRequest;
import com.alraren.chan.request.FourTwentyRequest;
import com.alraren.chan.thread.Thread;
import com.alraren.chant.Wait;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	/**
	 * Linear scan by id; a missing id fails the test with an AssertionError naming that id instead
	 * of returning null, so later assertions never meet a NullPointerException.
	 */
	private static Post find(List<?> posts, long id) {
		for (Object p : posts)
			if (((Post) p).id() == id)
				return (Post) p;
		throw new AssertionError("no post " + id);
	}

	/**
	 * op is the thread id, reply a post in that thread whose tripcode is checked, and index the
	 * expected URL of page 0; the thread found on the index page must carry the same subject as
	 * the thread page.
	 */
	private static void check(Parser p, int chan, String tag, long op, String subject, long reply, String trip, String index)
			throws Exception {
		assertEquals(index, Chan.getIndexURL(chan, tag, 0).toString());
		// parseIndex(tag, 0) and parseThread(tag, op) take a page number and a thread id rather
		// than page source.
		assertEquals(subject, ((Thread) find(p.parseIndex(tag, 0), op)).subject());
		Thread t = p.parseThread(tag, op);
		assertEquals(subject, t.subject());
		assertEquals(trip, find(t.posts(), reply).tripcode());
		// Chan picks the parser for the chan's own page source, and the same thread URL
		assertEquals(op, Chan.getThread(chan, tag, p.getSource(tag, op)).id());
		// The parser's own thread URL must match what Chan builds for the chan number, which shows
		// that the routing in Chan$ reached the same parser.
		assertEquals(p.getThreadURL(tag, op), Chan.getThreadURL(chan, tag, op));
	}

	@Test
	public void parsersFetchBothSites() throws Exception {
		Wait.server();
		// For chan 4, page 0 of /g/ maps to the JSON API path ending in 0.json.
		check(new FourParser(), 4, "g", 1001, "Home server thread", 1003, "!Ep8pui8Vw2", "http://api.4chan.org/g/0.json");
		// For 420chan, page 0 is the bare board path with no page file.
		check(new FourTwentyParser(), 420, "b", 5001, "Random thread", 5003, "!Qs5ypeTryF", "http://boards.420chan.org/b/");
		// Page 1 gains a numbered .php file, so pages 0 and 1 take different URL shapes.
		assertEquals("http://boards.420chan.org/b/1.php", Chan.getIndexURL(420, "b", 1).toString());
		// 4chan thread URLs sit under res/ with the id as the JSON file name, so id 7 gives
		// res/7.json.
		assertEquals("http://api.4chan.org/g/res/7.json", Chan.getThreadURL(4, "g", 7).toString());
		assertTrue(Chan.createRequest(4) instanceof FourRequest);
		assertTrue(Chan.createRequest(420) instanceof FourTwentyRequest);
		// Only 4 and 420 are known; Chan$.createRequest throws IllegalArgumentException for
		// anything else, such as 8, and fail() catches the case where it returns instead.
		try {
			Chan.createRequest(8);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Builds a one-thread JSON body whose first post carries the omitted counts; its id is
	 * posts*10+images, so op(2, 1) gets no 21 and the four threads below get the distinct ids 3,
	 * 10, 21 and 32.
	 */
	private static String op(int posts, int images) {
		return "{\"posts\":[{\"no\":" + (posts * 10 + images) + ",\"omitted_posts\":" + posts + ",\"omitted_images\":" + images + "}]}";
	}

	@Test
	public void jsonOmittedWording() { // JsonFourThread.omitted
		// Thread 0 has no omitted posts but 3 omitted images and its wording is empty, so images
		// alone yield no text; 1 post takes the singular with no image clause; 1 image reads
		// "image reply" and 2 read "image replies".
		List<?> threads = new FourParser().parseIndex("g",
				"{\"threads\":[" + op(0, 3) + "," + op(1, 0) + "," + op(2, 1) + "," + op(3, 2) + "]}");
		assertEquals("", ((Thread) threads.get(0)).omitted());
		assertEquals("1 post omitted", ((Thread) threads.get(1)).omitted());
		assertEquals("2 posts and 1 image reply omitted", ((Thread) threads.get(2)).omitted());
		assertEquals("3 posts and 2 image replies omitted", ((Thread) threads.get(3)).omitted());
	}

	@Test
	public void jsonPostImageUrls() throws Exception { // JsonFourPost image, thumbnail, spoiler; replies
		// Post 1 becomes the thread itself, so replyCount and posts() cover only posts 2 to 4.
		Thread t = new FourParser().parseThread("g", "{\"posts\":[{\"no\":1,\"tim\":100,\"ext\":\".png\"},"
				+ "{\"no\":2,\"tim\":200,\"ext\":\".jpg\",\"spoiler\":1},{\"no\":3,\"tim\":300,\"ext\":\".gif\",\"spoiler\":0},{\"no\":4}]}");
		assertEquals(3, t.replyCount());
		// The full image is tim plus ext under src/, while the thumbnail always ends in s.jpg, so
		// tim 100 with .png gives thumb/100s.jpg.
		assertEquals("http://images.4chan.org/g/src/100.png", t.image().toString());
		assertEquals("http://0.thumbs.4chan.org/g/thumb/100s.jpg", t.thumbnail().toString());
		Post spoiler = (Post) t.posts().get(0), plain = (Post) t.posts().get(1), none = (Post) t.posts().get(2);
		// A spoilered post keeps its real image URL but its thumbnail is the fixed spoiler
		// picture; spoiler 0 counts as not spoilered.
		assertEquals("http://images.4chan.org/g/src/200.jpg", spoiler.image().toString());
		assertEquals("http://static.4chan.org/image/spoiler.png", spoiler.thumbnail().toString());
		assertEquals("http://0.thumbs.4chan.org/g/thumb/300s.jpg", plain.thumbnail().toString());
		// A post without tim has neither URL, and both come back null.
		assertNull(none.image());
		assertNull(none.thumbnail());
	}

	@Test
	public void htmlIndexSplitsAtThreadEnds() { // FourTwentyParser index: n threadend markers give n threads
		// Each %d pair fills one thread's anchor id and subject, so formatting with 7, 7, 8, 8
		// gives thread 7 titled T7 followed by thread 8 titled T8, each closed by a threadend
		// rule.
		String thread = "<a id=\"%d\"></a><span class=\"filetitle\">T%d</span><br clear=\"left\"><hr class=\"threadend\">";
		List<?> threads = new FourTwentyParser().parseIndex("b",
				"<form id=\"delform\">" + String.format(thread + thread, 7, 7, 8, 8) + "</form>");
		assertEquals(2, threads.size());
		assertEquals(8, ((Thread) threads.get(1)).id());
		assertEquals("T7", ((Thread) threads.get(0)).subject());
		// An anchor with no threadend marker after it yields no thread, so the list is empty.
		assertTrue(new FourTwentyParser().parseIndex("b", "<form id=\"delform\"><a id=\"7\"></a></form>").isEmpty());
	}
}
