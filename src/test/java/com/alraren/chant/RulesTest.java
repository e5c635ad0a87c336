/*
 * Checks rules that sit outside any screen: the row layout of BoardPickerAdapter, how
 * PreferenceUtil reads the included chans, and how IndexAttributes and ThreadAttributes come back
 * through a parcel or a bundle. The tests share the Robolectric application and its default shared
 * preferences; boardPickerPositions writes its favourites before the adapter is built so that the
 * adapter sees them.
 */
package com.alraren.chant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.alraren.chant.adapter.BoardPickerAdapter;
import com.alraren.chant.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** Headers at 0 and F+1; favourites come sorted from preferences, unknown names dropped. */
	@Test
	public void boardPickerPositions() {
		// Three favourite keys are written, but Nope is no known board and is dropped, leaving F =
		// 2.
		prefs.edit().putString("favTechnology", "Technology").putString("fav3DCG", "3DCG")
				.putString("favNope", "Nope").commit();
		BoardPickerAdapter adapter = new BoardPickerAdapter(app);
		int all = Board.ALL_BOARDS.length;
		// The count is every board plus two headers plus two favourites, all + 4.
		assertEquals(all + 4, adapter.getCount());
		assertEquals(0, adapter.getItemViewType(0));
		// With F = 2 the rows are header 0, 3DCG 1, Technology 2 and header 3, so view type 0
		// marks headers and 1 boards; the second header cannot be clicked.
		assertEquals(1, adapter.getItemViewType(2));
		assertEquals(0, adapter.getItemViewType(3));
		assertFalse(adapter.isEnabled(3));
		assertEquals("3DCG", adapter.getBoard(1).getName());
		assertEquals("Technology", adapter.getBoard(2).getName());
		// The full list starts at position F + 2 = 4 and ends at all + 3, in ALL_BOARDS order.
		assertSame(Board.ALL_BOARDS[0], adapter.getBoard(4));
		assertSame(Board.ALL_BOARDS[all - 1], adapter.getBoard(all + 3));
		Board advice = Board.populate("Advice");
		// Adding the same board twice grows the count by only one, to all + 5, so a duplicate is
		// ignored.
		adapter.addFavorite(advice);
		adapter.addFavorite(advice);
		assertEquals(all + 5, adapter.getCount());
		// Advice sorts between 3DCG and Technology, which pushes Technology to 3 and the second
		// header to 4.
		assertSame(advice, adapter.getBoard(2));
		assertEquals("Technology", adapter.getBoard(3).getName());
		assertEquals(0, adapter.getItemViewType(4));
	}

	@Test
	public void includedChans() {
		// Both chans are included by default.
		assertArrayEquals(new int[] { 4, 420 }, PreferenceUtil.getIncludedChans(app));
		PreferenceUtil.setIncludedChan(app, "4chan", false);
		assertArrayEquals(new int[] { 420 }, PreferenceUtil.getIncludedChans(app));
		// Turning off the last included chan does not leave an empty result: with both off, both
		// chans come back.
		PreferenceUtil.setIncludedChan(app, "420chan", false);
		assertArrayEquals(new int[] { 4, 420 }, PreferenceUtil.getIncludedChans(app));
		// Re-enabling 4chan while 420chan stays off gives only 4.
		PreferenceUtil.setIncludedChan(app, "4chan", true);
		assertArrayEquals(new int[] { 4 }, PreferenceUtil.getIncludedChans(app));
	}

	/** Both kinds come back whole through a parcel; equals tells the kinds and pages apart. */
	@Test
	public void chanAttributesParcelRoundTrip() {
		// The board name holds an ampersand and the page is 3, and both must come back unchanged.
		IndexAttributes index = new IndexAttributes(420, "b", "Random & High Stuff", 3);
		Parcel p = Parcel.obtain();
		index.writeToParcel(p, 0);
		// Rewinds the parcel so reading starts where writing began.
		p.setDataPosition(0);
		// The CREATOR on the base class rebuilds the subclass that wrote the parcel, hence the
		// cast to IndexAttributes.
		IndexAttributes i = (IndexAttributes) ChanAttributes.CREATOR.createFromParcel(p);
		assertEquals(index, i);
		assertEquals("Random & High Stuff", i.getBoardName());
		// Differing only in page, 2 against 3, is enough to make two index attributes unequal.
		assertNotEquals(new IndexAttributes(420, "b", "Random & High Stuff", 2), i);

		// The id 4000000001 is above the int range, so the round trip must keep it as a long.
		ThreadAttributes thread = new ThreadAttributes(4, "g", "Technology", 4000000001L);
		p = Parcel.obtain();
		p.writeBundle(thread.toBundle());
		p.setDataPosition(0);
		// The bundle is read with ChanAttributes' class loader so its values can be unmarshalled,
		// and fromBundle picks the subclass.
		ThreadAttributes t = (ThreadAttributes) ChanAttributes
				.fromBundle(p.readBundle(ChanAttributes.class.getClassLoader()));
		assertEquals(thread, t);
		assertEquals("Technology", t.getBoardName());
		// An IndexAttributes never equals a ThreadAttributes here even with the same chan, board
		// and name.
		assertNotEquals(new IndexAttributes(4, "g", "Technology", 0), t);
	}
}
