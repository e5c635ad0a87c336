/*
 * Shows the bitmap from setImage in a title-less, cancelable dialog; tapping the image asks the
 * target fragment, which must be a ChanFragment, to start an image task with the second URL from
 * setUrls, then closes the dialog. setImage and setUrls must be called before the view is built,
 * and urls needs at least two entries.
 */
package com.alraren.chant.fragment.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alraren.chant.R;
import com.alraren.chant.fragment.ChanFragment;

import java.net.URL;

public class ThumbnailDialogFragment extends RetainableDialogFragment {
	
	public static final String TAG = "ThumbnailDialogFragment_TAG";
	
	// used to retrieve full image
	URL urls[];
	
	// image shown in the dialog
	private Bitmap bmp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		setCancelable(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView imageView = (ImageView)inflater.inflate(R.layout.thumbnail_dialog, container, true);
		imageView.setImageBitmap(bmp);
		imageView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// second url is the full image
				((ChanFragment)getTargetFragment()).startImageTask(urls[1]);
				dismiss();
			}
		});
		return imageView;
	}
	
	// setters
	
	public void setUrls(URL[] urls) {
		this.urls = urls;
	}
	
	public void setImage(Bitmap bmp) {
		this.bmp = bmp;
	}
}
