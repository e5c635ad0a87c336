/*
 * Tests the links-and-replies view of a thread. longPress scrolls the thread list to a post,
 * long-presses its row and returns the posts list of whatever fragment then sits in the dialogs
 * container. linksAndReplies checks a post with nothing to list, one that quotes another post and
 * one with a web link. adapterPositions checks how LinksRepliesAdapter lays out section headers,
 * replies and links. Both start from the thread that ImageTest.openThread loads.
 */
package com.alraren.chant.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alraren.chant.R;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.ThreadActivity;
import com.alraren.chant.adapter.LinksRepliesAdapter;
import com.alraren.chant.adapter.ChanAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	/**
	 * Set by open; longPress reads its fragment manager, so open must run first.
	 */
	private ThreadActivity activity;

	private ThreadFragment open() throws Exception {
		activity = ImageTest.openThread().get();
		return ThreadFragmentTest.fragment(activity);
	}

	/** Long-presses the row of post id; returns the links and replies list shown, if any. */
	private ListView longPress(ListView list, long id) throws Exception {
		// The row position is found from the post id.
		int at = ((ChanAdapter) list.getAdapter()).getItemPosition(id);
		list.setSelection(at);
		// setSelection scrolls, but the row view exists only after layout, so this waits until the
		// child at the relative index is non-null.
		Wait.until(() -> list.getChildAt(at - list.getFirstVisiblePosition()) != null);
		list.getChildAt(at - list.getFirstVisiblePosition()).performLongClick();
		Wait.until(() -> true);
		Fragment dialog = activity.getSupportFragmentManager().findFragmentById(R.id.activity_dialogs_fragment);
		// Null when no fragment is in the dialogs container, as for a post with neither links nor
		// quotes.
		return dialog == null ? null : (ListView) dialog.getView().findViewById(R.id.posts);
	}

	// no links or quotes gives "No links"; a quoted post of the thread is listed; a web link opens in a browser
	@Test
	public void linksAndReplies() throws Exception {
		ThreadFragment thread = open();
		ListView list = thread.getListView();
		assertNull(longPress(list, 1001));
		assertEquals("No links", ShadowToast.getTextOfLatestToast());

		ListView replies = longPress(list, 1003);
		// Showing the replies list hides the thread fragment.
		assertTrue(thread.isHidden());
		// Two rows: the section header and the one quoted post.
		Wait.until(() -> replies.getChildCount() == 2);
		String header = ((TextView) replies.getChildAt(1).findViewById(R.id.header)).getText().toString();
		assertTrue(header, header.contains("1002"));
		// Pops the replies list so the next long press starts from the thread again.
		activity.getSupportFragmentManager().popBackStackImmediate();

		ListView links = longPress(list, 1004);
		// The header row plus one link; child 1 is the link.
		Wait.until(() -> links.getChildCount() == 2);
		links.performItemClick(links.getChildAt(1), 1, 1);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/homelab", browser.getDataString());
	}

	// LinksRepliesAdapter positions: replies header, replies, links header, links; getLink with and without replies
	@Test
	public void adapterPositions() throws Exception {
		ChanAdapter posts = open().getChanAdapter();
		int r = posts.getCount();
		LinksRepliesAdapter adapter = new LinksRepliesAdapter();
		adapter.setHeaderNames(activity);
		adapter.setLinks(Arrays.asList("a.example", "b.example"));
		adapter.setThreadAdapter(posts);
		// Count for r posts: one replies header, r replies, one links header and two links, r + 4.
		assertEquals(r + 4, adapter.getCount());
		int[] types = { 0, 1, 1, 0, 2 };
		// Traced positions: 0 replies header, 1 and r first and last reply, r + 1 links header, r
		// + 3 second link; types are 0 header, 1 reply, 2 link.
		int[] at = { 0, 1, r, r + 1, r + 3 };
		for (int i = 0; i < at.length; i++)
			assertEquals(types[i], adapter.getItemViewType(at[i]));
		assertEquals("b.example", adapter.getLink(r + 3));
		ListView parent = new ListView(activity);
		assertEquals("Replies", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.section_header_text)).getText());
		assertEquals("Links", ((TextView) adapter.getView(r + 1, null, parent).findViewById(R.id.section_header_text)).getText());

		// Without a thread adapter the replies section disappears: links header at 0, links at 1
		// and 2, count 3.
		adapter.setThreadAdapter(null);
		assertEquals(3, adapter.getCount());
		assertEquals(2, adapter.getItemViewType(1));
		assertEquals("a.example", adapter.getLink(1));
		assertEquals("Links", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.section_header_text)).getText());
	}
}
