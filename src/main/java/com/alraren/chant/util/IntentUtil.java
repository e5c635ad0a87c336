package com.alraren.chant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alraren.chant.activity.LightPreferenceActivity;
import com.alraren.chant.activity.PreferencesActivity;

import java.io.File;

/**
 * Builds the intents the app starts.
 */
public class IntentUtil {

	/**
	 * The light theme has its own preference activity, registered with the light theme.
	 */
	public static Intent toPreferenceActivity(Context context) {
		if ("Light".equals(PreferenceUtil.getTheme(context)))
			return new Intent(context, LightPreferenceActivity.class);
		return new Intent(context, PreferencesActivity.class);
	}

	public static void share(Activity activity, String title, int textRes) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, activity.getString(textRes));
		activity.startActivity(Intent.createChooser(share, title));
	}

	public static Intent showImage(File image) {
		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(Uri.fromFile(image), "image/*");
		return view;
	}

	/**
	 * Picks from the media store, so the result's uri can be looked up for its file path.
	 */
	public static Intent selectImage() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	public static Intent openUrl(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * Started from a broadcast receiver, so the installer needs a task of its own.
	 */
	public static Intent installApplication(Uri apkUri) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(apkUri, "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return install;
	}
}
