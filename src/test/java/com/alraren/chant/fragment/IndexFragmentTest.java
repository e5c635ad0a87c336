/*
 * Drives MainActivity under Robolectric to check the board index. tapBoard clicks the picker row
 * matching a tag and chan number, open then waits until the index fragment's ChanAdapter holds
 * posts, and row and text read one post's list row. checkIndex checks the subtitle, header, start
 * of the comment, the omitted-posts footer and the first thumbnail URL for one board of each site.
 * pagesAndRefresh picks page 1 in the page dialog and then refreshes. The package-visible helpers
 * are also imported statically by ThreadFragmentTest.
 */
package com.alraren.chant.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alraren.chant.Board;
import com.alraren.chant.R;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.MainActivity;
import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.post.BaseDisplayPost;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

	/** MainActivity with the board of this tag and chan tapped in the picker. */
	public static MainActivity tapBoard(String tag, int chan) throws Exception {
		Wait.server();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView boards = (ListView) a.findViewById(R.id.boards_list);
		for (int i = 0; i < boards.getCount(); i++) {
			// Disabled rows yield null, which fails the instanceof check below, so only enabled
			// Board rows can be clicked.
			Object o = boards.getAdapter().isEnabled(i) ? boards.getItemAtPosition(i) : null;
			// The loop keeps going after a match, so every matching row is clicked; with no match
			// nothing is clicked and the activity comes back unchanged.
			if (o instanceof Board && ((Board) o).getTag().equals(tag) && ((Board) o).getChan() == chan)
				boards.performItemClick(null, i, i);
		}
		return a;
	}

	/** The same with the board's index loaded. */
	static MainActivity open(String tag, int chan) throws Exception {
		MainActivity a = tapBoard(tag, chan);
		// The adapter is read once before the wait, so the wait relies on the fragment keeping
		// this same adapter object while the index loads.
		ChanAdapter adapter = index(a).getChanAdapter();
		Wait.until(() -> adapter.getCount() > 0);
		return a;
	}

	static IndexFragment index(MainActivity a) {
		return (IndexFragment) a.getSupportFragmentManager().findFragmentById(R.id.index_fragment);
	}

	/** The list row that shows the post with this id (made by the list's adapter when scrolled off). */
	static View row(ListView list, long id) {
		for (int p = 0; p < list.getCount(); p++)
			if (list.getItemIdAtPosition(p) == id) {
				// getChildAt takes a position relative to the first visible row: position 12 with
				// first visible 10 is child 2. An off-screen row gives null, and the adapter then
				// builds a fresh view for it.
				View v = list.getChildAt(p - list.getFirstVisiblePosition());
				return v != null ? v : list.getAdapter().getView(p, null, list);
			}
		// Reached only when no position carries the id.
		throw new AssertionError("no row " + id);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void checkIndex(String tag, int chan, String name, long id, String subject, String comment, String thumb)
			throws Exception {
		MainActivity a = open(tag, chan);
		assertEquals(name, a.getSupportActionBar().getSubtitle());
		View row = row(index(a).getListView(), id);
		assertEquals(subject, text(row, R.id.header));
		assertTrue(text(row, R.id.content).startsWith(comment));
		// Accepts footers such as "5 posts omitted." or "1 post and 2 image replies omitted"; the
		// footer text doubles as the failure message.
		assertTrue(text(row, R.id.footer), text(row, R.id.footer).matches("\\d+ posts?( and \\d+ image repl(y|ies))? omitted\\.?"));
		// The thumbnail view's tag holds an array of URLs; only the first is matched against the
		// pattern.
		URL[] urls = (URL[]) row.findViewById(R.id.thumbnail).getTag();
		assertTrue(urls[0].toString(), urls[0].toString().matches(thumb));
	}

	@Test
	public void jsonBoardIndex() throws Exception {
		checkIndex("g", 4, "Technology", 1001, "Home server thread", "What are you running at home?",
				"http://0\\.thumbs\\.4chan\\.org/g/thumb/\\d+s\\.jpg");
	}

	@Test
	public void htmlBoardIndex() throws Exception {
		checkIndex("b", 420, "Random & High Stuff", 5001, "Random thread", "Say something random.",
				"http://boards\\.420chan\\.org/b/thumb/\\d+s\\.jpg");
	}

	@Test
	public void pagesAndRefresh() throws Exception {
		MainActivity a = open("b", 420);
		ChanAdapter adapter = index(a).getChanAdapter();
		// Ids of page 0, kept to compare against the page picked next.
		Set<Long> page0 = ids(adapter);
		assertTrue(shadowOf(a).clickMenuItem(R.id.select_page));
		Wait.until(() -> true);
		DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("cpdf");
		ListView pages = ((AlertDialog) dialog.getDialog()).getListView();
		// The page dialog opens with the first page checked.
		assertEquals(0, pages.getCheckedItemPosition());
		pages.performItemClick(null, 1, 1);
		// The adapter counts as switched once at least one of its ids is not among page 0's.
		Wait.until(() -> !page0.containsAll(ids(adapter)));
		Set<Long> page1 = ids(adapter);
		// Intersecting with page 0 must leave nothing: no thread of page 1 was also on page 0.
		page1.retainAll(page0);
		assertTrue(page1.isEmpty());
		List<?> before = adapter.getPosts();
		assertTrue(shadowOf(a).clickMenuItem(R.id.refresh));
		// Compared by reference, so the refresh has to install a new posts list rather than change
		// the old one.
		Wait.until(() -> adapter.getPosts() != before);
		// The refreshed page holds the same ids as before it; sets are used, so order does not
		// count.
		assertEquals(ids(adapter), new HashSet<Long>(idsOf(before)));
	}

	private static Set<Long> ids(ChanAdapter adapter) {
		return new HashSet<Long>(idsOf(adapter.getPosts()));
	}

	private static List<Long> idsOf(List<?> posts) {
		List<Long> ids = new ArrayList<Long>();
		// Every element is cast to BaseDisplayPost; any other type throws ClassCastException.
		for (Object p : posts)
			ids.add(((BaseDisplayPost) p).getId());
		return ids;
	}
}
