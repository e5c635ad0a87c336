/*
 * Drives the board picker inside MainActivity's sliding menu: the rows it lists, how the options
 * menu and the Include Chans dialog filter them by chan, and how long presses add and remove
 * favourites. start builds the activity and returns the picker's list; each test calls it first
 * because menu uses the activity it stores. text renders one row through the adapter so it can be
 * read without scrolling.
 */
package com.alraren.chant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alraren.chant.Board;
import com.alraren.chant.R;
import com.alraren.chant.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardPickerFragmentTest {

	private MainActivity a;

	private ListView start() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (ListView) a.getSupportFragmentManager().findFragmentByTag(BoardPickerFragment.TAG)
				.getView().findViewById(R.id.boards_list);
	}

	private static String text(ListView list, int position, int id) {
		// Passing no convertView makes the adapter inflate a fresh row for the position, whether
		// or not it is on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText()
				.toString();
	}

	/** Picks an options menu item the way the window does: create, prepare, select. */
	private void menu(int id) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
		// Running the looper afterwards lets any work posted by the selection reach the list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void longPress(ListView list, int position) {
		// Lets the list lay out its rows first, since getChildAt only sees laid-out children; the
		// adapter position becomes a child index by subtracting the first visible position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
	}

	@Test
	public void listsFavouritesThenEveryBoardWithItsChan() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("favTechnology", "Technology").commit();
		ListView list = start();
		// One favourite gives every board plus two section headers plus one favourite row.
		assertEquals(Board.ALL_BOARDS.length + 3, list.getAdapter().getCount());
		assertEquals("Favorites", text(list, 0, R.id.section_header_text));
		assertEquals("Technology", text(list, 1, R.id.header));
		// Each board row shows its chan name under the board name.
		assertEquals("4chan", text(list, 1, R.id.board_subheader));
		assertEquals("All Boards", text(list, 2, R.id.section_header_text));
		assertEquals("3DCG", text(list, 3, R.id.header));
		// Position 3 is the first board of ALL_BOARDS; position 4 holds a board named 420chan that
		// belongs to chan 420.
		assertEquals("420chan", text(list, 4, R.id.header));
		assertEquals("420chan", text(list, 4, R.id.board_subheader));
		// The last row, at all + 2, is Yuri.
		assertEquals("Yuri", text(list, Board.ALL_BOARDS.length + 2, R.id.header));
	}

	@Test
	public void menuCheckboxAndIncludeChansDialogChangeTheBoards() {
		ListView list = start();
		int all = list.getAdapter().getCount();
		// Unchecking 4chan in the options menu leaves only chan 420's boards.
		menu(R.id.four_chan);
		int fourTwenty = 0;
		for (Board b : Board.ALL_BOARDS) {
			fourTwenty += b.getChan() == 420 ? 1 : 0;
		}
		// With no favourites both section headers still stay, so the count is the 420 boards plus
		// 2, and position 2 is the first 420 board.
		assertEquals(fourTwenty + 2, list.getAdapter().getCount());
		assertEquals("420chan", text(list, 2, R.id.header));

		menu(R.id.choose_selected_chans);
		// The Include Chans dialog is found by its fragment tag scdf.
		DialogFragment scdf = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("scdf");
		AlertDialog dialog = (AlertDialog) scdf.getDialog();
		assertEquals("Include Chans", shadowOf(dialog).getTitle().toString());
		// Ticking 4chan in the dialog changes nothing until the positive button is pressed.
		dialog.getListView().performItemClick(null, 0, 0); // 4chan back on
		assertEquals(fourTwenty + 2, list.getAdapter().getCount());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming restores every board, back to the starting count.
		assertEquals(all, list.getAdapter().getCount());
	}

	@Test
	public void longPressAddsAndRemovesFavourite() {
		ListView list = start();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// Without favourites, position 0 is Favorites, 1 is All Boards and 2 is the first board,
		// 3DCG.
		longPress(list, 2);
		assertEquals("3DCG added to favorites", ShadowToast.getTextOfLatestToast());
		// The favourite is stored under fav plus the board name, with the name as its value.
		assertEquals("3DCG", prefs.getString("fav3DCG", null));
		// The new favourite moves up to position 1 and pushes the All Boards header down to 2.
		assertEquals("3DCG", text(list, 1, R.id.header));
		assertEquals("All Boards", text(list, 2, R.id.section_header_text));
		longPress(list, 1);
		assertEquals("3DCG removed from favorites", ShadowToast.getTextOfLatestToast());
		// Removing deletes the preference key rather than blanking its value.
		assertFalse(prefs.contains("fav3DCG"));
		assertEquals("All Boards", text(list, 1, R.id.section_header_text));
	}
}
