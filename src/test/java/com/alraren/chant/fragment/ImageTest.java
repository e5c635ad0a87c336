/*
 * Follows a thread image from its thumbnail to the external viewer and back, and checks what the
 * viewed-images setting does with the saved file. openThread starts the sample-data server and
 * opens /g/ thread 1001 in a ThreadActivity, returning only once the list has rows; open keeps the
 * controller so viewImage can pause and resume the activity around the viewer's result.
 */
package com.alraren.chant.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alraren.chant.R;
import com.alraren.chant.ThreadAttributes;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.ThreadActivity;
import com.alraren.chant.fragment.dialog.ThumbnailDialogFragment;
import com.alraren.chant.util.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

	private ActivityController<ThreadActivity> controller;

	/** Opens thread 1001 of /g/ in its own activity and waits for its rows. */
	static ActivityController<ThreadActivity> openThread() throws Exception {
		Wait.server();
		ActivityController<ThreadActivity> opened = Robolectric.buildActivity(ThreadActivity.class,
				new ThreadAttributes(4, "g", "Technology", 1001).toIntent(RuntimeEnvironment.getApplication())).setup();
		ListView list = ThreadFragmentTest.fragment(opened.get()).getListView();
		// Rows load in the background, so the list is polled through Wait.until until at least one
		// child is laid out.
		Wait.until(() -> list.getChildCount() > 0);
		return opened;
	}

	private ThreadFragment open() throws Exception {
		controller = openThread();
		return ThreadFragmentTest.fragment(controller.get());
	}

	private static void setViewedImages(String action) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("viewedImages", action).commit();
	}

	// thumbnail -> thumbnail dialog -> full image in Pictures/Chant shown by a viewer; on return
	// the default "ask" setting shows "Save Image?", and No deletes the image
	@Test
	public void viewImage() throws Exception {
		ListView list = open().getListView();
		ThreadActivity activity = controller.get();
		// Clicking the first row's thumbnail opens the thumbnail dialog, which appears
		// asynchronously and is polled for.
		list.getChildAt(0).findViewById(R.id.thumbnail).performClick();
		Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag(ThumbnailDialogFragment.TAG) != null);
		// the fragment's view is support-v4's wrapper around the dialog's ImageView
		((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag(ThumbnailDialogFragment.TAG).getView())
				.getChildAt(0).performClick();
		// A one-element array lets the lambda store the started intent, since a lambda may only
		// read effectively final locals.
		IntentForResult[] viewer = new IntentForResult[1];
		// Polls until the viewer has been launched with startActivityForResult.
		Wait.until(() -> (viewer[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		Intent view = viewer[0].intent;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		// The viewer's data uri points at the downloaded file, which must sit in the public
		// picture directory and be non-empty.
		File image = new File(view.getData().getPath());
		assertEquals(Util.getPublicPictureDirectory(), image.getParentFile());
		assertTrue(image.length() > 0);

		// Pausing, delivering the result, then resuming follows the order Android uses when the
		// viewer returns.
		controller.pause();
		shadowOf(activity).receiveResult(view, Activity.RESULT_OK, null);
		controller.resume();
		// The ask dialog is found by its fragment tag vidf once it appears.
		Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("vidf") != null);
		AlertDialog ask = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vidf")).getDialog();
		assertTrue(ask.isShowing());
		// The negative button is No.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The file is polled until it disappears instead of checked at once.
		Wait.until(() -> !image.exists());
	}

	// viewed-images setting "1" keeps the image (toast with its path), "2" deletes it
	@Test
	public void viewedImageActions() throws Exception {
		ThreadFragment thread = open();
		// An empty file in the picture directory is enough, since only its path and its existence
		// are checked.
		File image = new File(Util.getPublicPictureDirectory(), "viewed.png");
		new FileOutputStream(image).close();
		// setSavedImage tells the fragment which file the result refers to, and onActivityResult
		// is then called directly with no viewer started.
		thread.setSavedImage(image);
		setViewedImages("1");
		thread.onActivityResult(18, Activity.RESULT_OK, null);
		// With "1" the file is kept and the toast names its absolute path.
		assertEquals("Image saved at " + image.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		assertTrue(image.exists());
		setViewedImages("2");
		// With "2" the same file is gone by the time onActivityResult returns, as the next line
		// checks without waiting.
		thread.onActivityResult(18, Activity.RESULT_OK, null);
		assertFalse(image.exists());
	}
}
