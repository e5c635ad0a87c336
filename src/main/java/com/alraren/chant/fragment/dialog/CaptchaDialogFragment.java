/*
 * Loads a captcha through CaptchaLoader when none is held, shows its bitmap and keeps its
 * challenge string as the image view's tag, then on Submit copies that challenge and the typed
 * answer into the Request and sends SUBMIT_REQUEST to the activity, which must implement
 * EventHandler. setRequest must be called before the dialog is built, since both the loader and
 * the Submit handler use that request. The loaded Data and the typed answer live in fields, so a
 * dialog rebuilt on this same instance reuses the captcha instead of loading another and restores
 * the answer.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alraren.chan.request.Request;
import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.loader.CaptchaLoader;
import com.alraren.chant.loader.CaptchaLoader.Data;
import com.alraren.chant.util.DisplayUtil;

/**
 * Dialog that shows a captcha image and, on Submit, copies the challenge and typed answer into the
 * shared request before handing SUBMIT_REQUEST to the activity.
 */
public class CaptchaDialogFragment extends RetainableDialogFragment {
	
	/**
	 * Loader id; restartLoader with it replaces any earlier captcha loader of this fragment.
	 */
	private static final int CAPTCHA_LOADER = 0;
	
	// sent by other classes
	Request request;
	
	// internals
	Data captchaData;
	
	// views for this dialog
	ImageView captchaImage;
	EditText captchaResponseEdit;
	/**
	 * Answer saved in onDestroyView and put back into the edit box on rebuild; null on the first
	 * build leaves the box empty.
	 */
	private String captchaResponse;
	
	// callbacks
	private LoaderCallbacks<Data> captchaCallback = new CaptchaLoader.Callbacks(this) {
		@Override
		public void onLoadFinished(Loader<Data> loader, Data data) {
			// A null result means the load failed; any earlier captchaData is kept and the image
			// is left as it was.
			if (data != null) {
				captchaData = data;
				bindCaptchaDataToView();
			} else {
				Toast.makeText(getActivity(), "Problem retrieving captcha", Toast.LENGTH_LONG).show();
			}
		}		
	};
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		
		LayoutInflater inflater = LayoutInflater.from(getActivity());		
		View captchaView = inflater.inflate(R.layout.captcha_dialog, null);
		captchaImage = (ImageView)captchaView.findViewById(R.id.captcha);
		captchaResponseEdit = (EditText)captchaView.findViewById(R.id.captcha_response);
		captchaResponseEdit.setText(captchaResponse);
		
		alertDialog.setView(captchaView);
		alertDialog.setCancelable(true);
		
		alertDialog.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Object tag = captchaImage.getTag();
				// The tag is set only when a captcha is bound, so null means none has loaded and
				// nothing is sent.
				if (tag != null) {
					request.setCaptchaChallenge((String)tag);
					request.setCaptchaResponse(captchaResponseEdit.getText().toString());
					DisplayUtil.dismissKeyboardFromFocusedView(captchaResponseEdit);
					((EventHandler)getActivity()).handle(EventHandler.Event.SUBMIT_REQUEST, null);
				} else {
					Toast.makeText(getActivity(), "Problem with captcha", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		alertDialog.setNegativeButton("Close", null);
		
		if (captchaData == null) {
			// Load only when no captcha is held; the loader returned for captchaCallback is cast
			// to CaptchaLoader so the request can be set on it before forceLoad starts the fetch.
			CaptchaLoader captchaLoader = (CaptchaLoader)getLoaderManager().restartLoader(CAPTCHA_LOADER, null, captchaCallback);
			captchaLoader.setRequest(request);
			captchaLoader.forceLoad();
		} else {
			bindCaptchaDataToView(captchaImage);
		}
		
		return alertDialog.create();
	}
	
	@Override
	public void onDestroyView() {
		// Save the typed answer before the views go away; onCreateDialog puts it back into the new
		// edit box.
		captchaResponse = captchaResponseEdit.getText().toString();
		super.onDestroyView();
	}
	
	final void bindCaptchaDataToView() {
		bindCaptchaDataToView(captchaImage);
	}
	
	private void bindCaptchaDataToView(ImageView captchaImage) {
		captchaImage.setImageBitmap(captchaData.bmp);
		captchaImage.setTag(captchaData.challenge);
	}
	
	// setters
	
	public void setRequest(Request request) {
		this.request = request;
	}
}
