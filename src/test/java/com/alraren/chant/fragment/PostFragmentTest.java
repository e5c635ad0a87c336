/*
 * Tests posting a reply through PostFragment. reply opens a ThreadActivity for a thread, taps a
 * post row and waits for the form prefilled with ">>" and that post id; dialog finds an
 * AlertDialog by its fragment tag. One test fills the person dialog, attaches an image picked
 * through the Media provider, answers the captcha and reads the thread back from the server.
 * Another posts on the HTML site without a captcha, and a third hands a failed send straight to
 * onLoadFinished.
 */
package com.alraren.chant.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.ThreadAttributes;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.ThreadActivity;
import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.loader.SendRequestLoader;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.IOUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.http.client.methods.HttpPost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest {

	/** The media store: every image uri gives the picked file's path, or no row while it is null. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so the test switches it between picks and every query sees the current value.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns are the caller's projection; the single-value row fits only a one-column
			// projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (path != null)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * The remaining operations do nothing; the tests only query.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private ThreadActivity activity;

	/** Opens the thread and taps the post's row; returns the post form. */
	private PostFragment reply(int chan, String board, long thread, long post) throws Exception {
		Wait.server();
		activity = Robolectric.buildActivity(ThreadActivity.class,
				new ThreadAttributes(chan, board, board, thread).toIntent(RuntimeEnvironment.getApplication())).setup().get();
		ListView list = ((ThreadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.thread_fragment)).getListView();
		// More than one child, so child 1 exists to be tapped.
		Wait.until(() -> list.getChildCount() > 1);
		// The post id is passed as the clicked row's id; the prefill check below expects ">>" plus
		// that id.
		list.performItemClick(list.getChildAt(1), 1, post);
		PostFragment form = (PostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.post_fragment);
		Wait.until(() -> !form.isHidden());
		assertEquals(">>" + post, form.commentText.getText().toString());
		return form;
	}

	private AlertDialog dialog(String tag) throws Exception {
		Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
		// Looked up again after the wait, since the wait keeps no result.
		return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	private static String page(String url) throws Exception {
		return IOUtil.downloadSource(new URL(url));
	}

	// On the JSON site: reply form with ">>id", person dialog, image from the picker, captcha
	// dialog, then the post in the thread
	@Test
	public void replyWithCaptcha() throws Exception {
		PostFragment form = reply(4, "a", 2001, 2002);
		form.getView().findViewById(R.id.person_details).performClick();
		// "pdf" is the tag of the person details dialog.
		AlertDialog person = dialog("pdf");
		((EditText) person.findViewById(R.id.name)).setText("Tester");
		((EditText) person.findViewById(R.id.subject)).setText("Form post");
		person.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The form's subject changes only after the positive button, so the test waits for it.
		Wait.until(() -> "Form post".equals(form.subject));

		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		// A 40 by 30 PNG in the cache dir, so a real file exists at the path the provider returns.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// an image the media store has no row for, then the stored one
		for (String path : new String[] { null, picked.getPath() }) {
			Media.path = path;
			form.getView().findViewById(R.id.select_image).performClick();
			IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			// The result names image 7 under the external images uri; the provider ignores the uri
			// and answers with the current path.
			shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
			// A null path gives an empty cursor and the failure toast; the written file gives the
			// attached toast with its path.
			String toast = path == null ? "Problem finding image or image not stored on device" : "Attached image at " + path;
			Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}

		form.commentText.append("\nA reply through the form");
		form.getView().findViewById(R.id.submit).performClick();
		// "cdf" is the captcha dialog's tag.
		AlertDialog captcha = dialog("cdf");
		// The captcha view's tag is what this test takes as the sign of a loaded captcha.
		Wait.until(() -> captcha.findViewById(R.id.captcha).getTag() != null);
		((EditText) captcha.findViewById(R.id.captcha_response)).setText("answer");
		captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After a successful post the form hides and its comment box is emptied.
		Wait.until(form::isHidden);
		assertEquals("", form.commentText.getText().toString());
		// Reads the thread's JSON from the server and checks the comment, name, subject and the
		// .png extension.
		String thread = page("http://api.4chan.org/a/res/2001.json");
		assertTrue(thread, thread.contains("A reply through the form") && thread.contains("\"name\":\"Tester\"")
				&& thread.contains("\"sub\":\"Form post\"") && thread.contains("\"ext\":\".png\""));

		shadowOf(activity).clickMenuItem(R.id.refresh);
		ChanAdapter posts = ((ThreadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.thread_fragment)).getChanAdapter();
		// After the refresh the last post of the thread must carry the new comment.
		Wait.until(() -> posts.getCount() > 2 && posts.getPost(posts.getCount() - 1).getContent().toString().contains("A reply through the form"));
	}

	// FourTwentyRequest: no captcha, posted at once; the person's name and subject and the comment
	// reach the HTML site's thread (field1, field3, field4, parent)
	@Test
	public void replyWithoutCaptcha() throws Exception {
		PostFragment form = reply(420, "420", 6001, 6002);
		// Sets name and subject through the activity's event handler instead of the person dialog.
		activity.handle(EventHandler.Event.UPDATE_PERSON, BundleUtil.createPerson("Drafter", "Plain reply", ""));
		form.commentText.append("\nNo captcha needed here");
		form.getView().findViewById(R.id.submit).performClick();
		Wait.until(form::isHidden);
		// No captcha dialog was ever added.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("cdf"));
		String thread = page("http://boards.420chan.org/420/res/6001.php");
		assertTrue(thread, thread.contains("No captcha needed here") && thread.contains("Drafter") && thread.contains("Plain reply"));
	}

	// SendRequestLoader: a POST that cannot connect (nothing listens on port 1) gives false, and
	// the form then shows "Problem creating post"
	@Test
	public void replyFails() throws Exception {
		PostFragment form = reply(420, "420", 6001, 6002);
		SendRequestLoader loader = new SendRequestLoader(activity);
		loader.setHttpPost(new HttpPost("http://boards.420chan.org:1/420/taimaba.pl"));
		// Runs the load on the test thread and passes its result to the form directly, bypassing
		// the LoaderManager.
		form.onLoadFinished(loader, loader.loadInBackground());
		assertEquals("Problem creating post", ShadowToast.getTextOfLatestToast());
		// A failed post leaves the form visible.
		assertFalse(form.isHidden());
	}
}
