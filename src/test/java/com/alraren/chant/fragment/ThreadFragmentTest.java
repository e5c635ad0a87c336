/*
 * Checks the thread view on phone and large-screen layouts. On a phone, tapping an index row
 * starts ThreadActivity, which the test builds from the captured intent; on a large screen the
 * thread opens in a ThreadFragment inside MainActivity and hides the board picker. checkThread
 * reads post ids, header spans and a quote link from the adapter, refresh checks that a reload
 * swaps the post list, and checkThumbnail waits for a decoded thumbnail bitmap. The index helpers
 * come from IndexFragmentTest.
 */
package com.alraren.chant.fragment;

import static com.alraren.chant.fragment.IndexFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ListView;

import com.alraren.chant.R;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.MainActivity;
import com.alraren.chant.activity.ThreadActivity;
import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.util.Util;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ThreadFragmentTest {

	/** Taps the thread's row in the index of the activity. */
	private static void tap(MainActivity a, long id) {
		ListView list = index(a).getListView();
		for (int p = 0; p < list.getCount(); p++)
			if (list.getItemIdAtPosition(p) == id)
				list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, id);
	}

	/** Opens the thread from the index on a phone and returns its ThreadActivity, loaded. */
	private static ThreadActivity thread(String tag, int chan, long id) throws Exception {
		MainActivity a = open(tag, chan);
		tap(a, id);
		// Robolectric does not launch the started activity, so the test takes its intent and
		// builds ThreadActivity itself.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ThreadActivity.class.getName(), intent.getComponent().getClassName());
		ThreadActivity t = Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
		ChanAdapter adapter = fragment(t).getChanAdapter();
		Wait.until(() -> adapter.getCount() > 0);
		return t;
	}

	static ThreadFragment fragment(FragmentActivity a) {
		return (ThreadFragment) a.getSupportFragmentManager().findFragmentById(R.id.thread_fragment);
	}

	private static void checkThread(String tag, int chan, long op, String subject, long quoter, String name, String trip)
			throws Exception {
		ThreadActivity t = thread(tag, chan, op);
		ChanAdapter adapter = fragment(t).getChanAdapter();
		// The first five posts have consecutive ids from the op: op, op + 1, up to op + 4.
		for (int i = 0; i <= 4; i++)
			assertEquals(op + i, adapter.getItemId(i));
		Spanned header = (Spanned) adapter.getPost(0).getHeader();
		// The op's header is its subject, "Anonymous" and " #" plus its id.
		assertEquals(subject + " Anonymous #" + op, header.toString());
		// The id part of the header is coloured with the theme's postIdColor, and the first
		// ForegroundColorSpan covers exactly " #" plus the id.
		ForegroundColorSpan[] id = header.getSpans(0, header.length(), ForegroundColorSpan.class);
		TypedValue colour = new TypedValue();
		t.getTheme().resolveAttribute(R.attr.postIdColor, colour, true);
		assertEquals(colour.data, id[0].getForegroundColor());
		assertEquals(" #" + op, header.subSequence(header.getSpanStart(id[0]), header.getSpanEnd(id[0])).toString());
		// The quoter's position is its id offset from the op, e.g. 1003 - 1001 = 2, which holds
		// only because ids are consecutive.
		int q = (int) (quoter - op);
		assertEquals(name + " " + trip + " #" + quoter, adapter.getPost(q).getHeader().toString());
		Spanned content = adapter.getPost(q).getContent();
		// The first URLSpan of the quoter links ">>" plus the id before it, e.g. ">>1002" for
		// 1003.
		assertEquals(">>" + (quoter - 1), content.getSpans(0, content.length(), URLSpan.class)[0].getURL());
		refresh(t, adapter);
	}

	/** Refresh in the options menu reloads the thread. */
	private static void refresh(Activity a, ChanAdapter adapter) throws Exception {
		List<?> before = adapter.getPosts();
		assertTrue(shadowOf(a).clickMenuItem(R.id.refresh));
		Wait.until(() -> adapter.getPosts() != before);
		// The first post keeps its id across the reload.
		assertEquals(adapter.getItemId(0), ((BaseDisplayPost) before.get(0)).getId());
	}

	@Test
	public void jsonThreadOnPhone() throws Exception {
		checkThread("g", 4, 1001, "Home server thread", 1003, "Tinkerer", "!Ep8pui8Vw2");
	}

	@Test
	public void htmlThreadOnPhone() throws Exception {
		checkThread("b", 420, 5001, "Random thread", 5003, "Drifter", "!Qs5ypeTryF");
	}

	@Test
	@Config(qualifiers = "large")
	public void threadPaneOnLargeScreen() throws Exception {
		MainActivity a = open("g", 4);
		ThreadFragment f = fragment(a);
		// Before a tap the thread pane is hidden.
		assertTrue(f.isHidden());
		tap(a, 1010);
		Wait.until(() -> f.getChanAdapter().getCount() > 1);
		assertFalse(f.isHidden());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.board_picker_fragment).isHidden());
		assertEquals(1010, f.getChanAdapter().getItemId(0));
		assertEquals(1011, f.getChanAdapter().getItemId(1));
		// No activity started: on a large screen the thread stays inside MainActivity.
		assertNull(shadowOf(a).getNextStartedActivity());
		refresh(a, f.getChanAdapter());
	}

	/** Waits until the row's thumbnail is in the cache directory and shown as a bitmap. */
	private static void checkThumbnail(ListView list, long id) throws Exception {
		// The cache file name is derived by Util.getImageName from the row's first thumbnail URL.
		File file = new File(list.getContext().getCacheDir(),
				Util.getImageName(((URL[]) row(list, id).findViewById(R.id.thumbnail).getTag())[0]));
		Wait.until(() -> {
			Drawable d = ((ImageView) row(list, id).findViewById(R.id.thumbnail)).getDrawable();
			// the stand-in's thumbnails are 125 pixels wide (a file still empty decodes otherwise)
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
					&& ((BitmapDrawable) d).getBitmap().getWidth() == 125;
		});
		// Once the bitmap is shown the cached file must be non-empty.
		assertTrue(file.length() > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes for real: a file still being written gives no bitmap
	public void thumbnails() throws Exception {
		ListView index = index(open("b", 420)).getListView();
		// The index check uses the first thread's row.
		checkThumbnail(index, index.getItemIdAtPosition(0));
		checkThumbnail(fragment(thread("b", 420, 5001)).getListView(), 5003);
	}
}
