/*
 * Covers how MainActivity arranges its fragments: on a phone-sized screen the board picker sits in
 * a sliding menu, while the large qualifier puts picker, index, thread and post fragments into one
 * layout. slider reaches the SlidingMenu as the parent of the menu_fragment container. The last
 * test checks that the menu's open or closed state survives recreation and how Back works with it.
 */
package com.alraren.chant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.alraren.chant.R;
import com.alraren.chant.fragment.BoardPickerFragment;
import com.alraren.chant.fragment.IndexFragment;
import com.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static SlidingMenu slider(MainActivity a) {
		return (SlidingMenu) a.findViewById(R.id.menu_fragment).getParent();
	}

	@Test
	public void phoneStartsDarkWithIndexAndPickerInOpenMenu() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The default theme is Dark, read back through the shadow's theme resource id.
		assertEquals(R.style.Dark, (int) shadowOf(a).callGetThemeResId());
		FragmentManager fm = a.getSupportFragmentManager();
		// On a phone the index fragment comes from the layout and there is no thread fragment at
		// all.
		assertTrue(fm.findFragmentById(R.id.index_fragment) instanceof IndexFragment);
		assertNull(fm.findFragmentById(R.id.thread_fragment));
		// The picker is added by tag rather than by layout id, and its view is placed directly
		// into the menu_fragment container.
		View picker = fm.findFragmentByTag(BoardPickerFragment.TAG).getView();
		assertSame(a.findViewById(R.id.menu_fragment), picker.getParent());
		// On first start the menu is open, so the picker is visible.
		assertTrue(slider(a).isMenuShowing());
		assertTrue(picker.isShown());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenShowsPickerAndIndexButHidesThreadAndPost() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentManager fm = a.getSupportFragmentManager();
		// On large screens the picker is a layout fragment found by id, so no tagged picker
		// exists; thread and post fragments exist but start hidden.
		assertTrue(fm.findFragmentById(R.id.board_picker_fragment).isVisible());
		assertTrue(fm.findFragmentById(R.id.index_fragment).isVisible());
		assertTrue(fm.findFragmentById(R.id.thread_fragment).isHidden());
		assertTrue(fm.findFragmentById(R.id.post_fragment).isHidden());
		assertNull(fm.findFragmentByTag(BoardPickerFragment.TAG));
	}

	/** Home closes the menu; a restart keeps it closed; Back opens it, and only then leaves. */
	@Test
	public void slidingMenuStateSurvivesRestartAndBackOpensIt() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// Selecting Home toggles the menu from open to closed.
		c.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		assertFalse(slider(c.get()).isMenuShowing());
		c.recreate();
		// Runs pending main-looper work so the recreated activity finishes restoring its
		// fragments.
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity a = c.get();
		assertFalse(slider(a).isMenuShowing());
		Fragment picker = a.getSupportFragmentManager().findFragmentByTag(BoardPickerFragment.TAG);
		// After recreation the picker's view is reattached to the new activity's menu container.
		assertSame(a.findViewById(R.id.menu_fragment), picker.getView().getParent());
		// With the menu closed, the first Back opens it and keeps the activity; only the second
		// Back finishes it.
		a.onBackPressed();
		assertTrue(slider(a).isMenuShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
