/*
 * Holds the reply form for one thread. It keeps name, subject, email and an attached file path as
 * fields, builds a Request from them plus the comment text on submit, and sends it through a
 * SendRequestLoader while a progress bar shows. REPLY events set the target thread and append a
 * quote of a post id. A successful send clears the form and posts a handler message that runs
 * POSTED to pop the back stack. Picking an image goes through an activity result and a separate
 * LocalImageLoader callback that fills filePath.
 */
package com.alraren.chant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alraren.chan.Chan;
import com.alraren.chan.request.Request;
import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.ThreadAttributes;
import com.alraren.chant.fragment.dialog.CaptchaDialogFragment;
import com.alraren.chant.loader.LocalImageLoader;
import com.alraren.chant.loader.SendRequestLoader;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.DisplayUtil;
import com.alraren.chant.util.PreferenceUtil;

import java.io.File;

public class PostFragment extends Fragment implements Handler.Callback, LoaderCallbacks, EventHandler {

	/**
	 * Loader ids: id 0 is restarted with this fragment as callbacks and id 1 with liCallback, so
	 * the send and the image lookup never share a loader.
	 */
	private static final int SEND_REQUEST_LOADER = 0;
	private static final int LOCAL_IMAGE_CURSOR_LOADER = 1;

	EditText commentText;
	private ProgressBar progress;
	private Handler handler;
	private ThreadAttributes attr;

	/**
	 * Person details start empty and are replaced by updatePerson; clear resets subject and email
	 * to empty and takes the name from preferences.
	 */
	String name = "";
	String subject = "";
	String email = "";

	/**
	 * Path of the picked image, or null when none; LocalImageCallbacks sets it and clear resets
	 * it.
	 */
	String filePath;

	/**
	 * Built at submit time and shared with the captcha dialog, so submitRequest only works after
	 * SubmitListener has set it.
	 */
	Request request;

	private boolean hideOnLoad = true;

	View.OnClickListener selectImage = new SelectImageListener(this);

	View.OnClickListener submit = new SubmitListener(this);

	View.OnClickListener personDetails = new PersonDetailsListener(this);

	private LoaderCallbacks liCallback = new LocalImageCallbacks(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The instance is retained, so form fields, attr and the handler survive configuration
		// changes while the views are inflated again in onCreateView.
		setRetainInstance(true);

		handler = new Handler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_post, null);

		commentText = (EditText) view.findViewById(R.id.comment);

		progress = (ProgressBar) view.findViewById(R.id.progress);

		view.findViewById(R.id.select_image).setOnClickListener(selectImage);
		view.findViewById(R.id.submit).setOnClickListener(submit);
		view.findViewById(R.id.person_details).setOnClickListener(personDetails);

		return view;
	}

	private void setNameFromPreferences() {
		name = PreferenceUtil.getDefaultName(getActivity());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			clear();
		}
	}

	/**
	 * Returns true only on the first call and false after that, because the flag is cleared as it
	 * is read.
	 */
	public boolean shouldHideOnLoad() {
		boolean doHide = false;

		if (hideOnLoad) {
			hideOnLoad = false;
			doHide = true;
		}

		return doHide;
	}

	public void updatePerson(Bundle bundle) {
		name = BundleUtil.getName(bundle);

		subject = BundleUtil.getSubject(bundle);

		email = BundleUtil.getEmail(bundle);
	}

	final void captchaDialog() {
		CaptchaDialogFragment cdf = new CaptchaDialogFragment();
		cdf.setRequest(request);
		cdf.show(getFragmentManager(), "cdf");
	}

	/**
	 * restartLoader replaces any earlier send; the cast holds because onCreateLoader always builds
	 * a SendRequestLoader.
	 */
	public void submitRequest() {
		progress.setVisibility(View.VISIBLE);

		SendRequestLoader loader = (SendRequestLoader) getLoaderManager().restartLoader(SEND_REQUEST_LOADER, null, this);

		// The POST must be attached before forceLoad starts the background work.
		loader.setHttpPost(request.createHttpPost());
		loader.forceLoad();
	}

	/**
	 * Runs when the fragment is hidden, after a successful post and when a reply targets another
	 * thread.
	 */
	public void clear() {
		DisplayUtil.clearText(commentText);
		setNameFromPreferences();
		subject = "";
		email = "";

		filePath = null;
	}

	/**
	 * Creates a request with the form settings
	 */
	final Request getRequest() {
		Request request = Chan.createRequest(attr.getChan());
		request.setBoard(attr.getBoardTag());
		request.setName(name);
		request.setComment(commentText.getText().toString());
		request.setSubject(subject);
		request.setEmail(email);
		request.setThreadId(attr.getId());

		// If the file no longer exists the path is dropped silently and the post goes out without
		// an image.
		if (filePath != null) {
			File file = new File(filePath);

			if (file.exists()) {
				request.setImage(file);
			}
		}

		return request;
	}

	@Override
	public boolean handle(int event, Bundle bundle) {
		boolean handled = false;

		switch (event) {
		// reply to a post
		case Event.REPLY:
			ThreadAttributes newAttr = (ThreadAttributes) ChanAttributes.fromBundle(bundle);

			long replyToId = BundleUtil.getReplyTo(bundle);
			String append = ">>";

			// Another thread wipes the draft; in the same thread a non-empty comment gets the
			// quote on a new line, e.g. comment "hi" and reply id 123 give "hi\n>>123".
			if (!newAttr.equals(attr)) {
				clear();
			} else if (!commentText.getText().toString().equals("")) {
				append = "\n>>";
			}

			// An id of -1 means a reply to the thread itself: no quote is added, but focus still
			// moves to the comment.
			if (replyToId != -1) {
				commentText.append(append + replyToId);
			}

			commentText.requestFocus();

			attr = newAttr;

			handled = true;
			break;
		// leave the post form
		case Event.POSTED:
			if (!isHidden()) {
				getActivity().getSupportFragmentManager().popBackStack();
			}

			handled = true;
			break;
		}

		return handled;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks and other request codes are ignored; 143 matches the code
		// SelectImageListener starts the picker with.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 143:
				LocalImageLoader localImageLoader = (LocalImageLoader) getLoaderManager().restartLoader(		 LOCAL_IMAGE_CURSOR_LOADER, null, liCallback);
				localImageLoader.setUri(data.getData());
				localImageLoader.forceLoad();
				break;
			}
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		return new SendRequestLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		// The untyped loader callback forwards to the Boolean overload below.
		onLoadFinished(loader, (Boolean) result);
	}

	public void onLoadFinished(Loader loader, Boolean success) {
		progress.setVisibility(View.INVISIBLE);

		if (success) {
			clear();
			// Leaving the form runs later through handleMessage, not inside this loader callback.
			handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(getActivity(), "Problem creating post", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	/**
	 * Called when the post is successful
	 */
	@Override
	public boolean handleMessage(Message msg) {
		handle(Event.POSTED, null);

		return true;
	}
}
