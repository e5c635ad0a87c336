package com.alraren.chant;

import android.app.Application;
import android.content.pm.PackageManager.NameNotFoundException;

import com.alraren.chant.update.ApkUpdater;
import com.alraren.chant.util.PreferenceUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

/**
 * Holds the app's one {@link ApkUpdater} and checks for updates at start when automatic updates
 * are on.
 */
public class ChantApplication extends Application implements ApkUpdater.Accesser {

	private final ApkUpdater apkUpdater = new ApkUpdater();

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			apkUpdater.setApkVersionUrls(new URL[] { new URL(getString(R.string.update_url)) });
		} catch (MalformedURLException e) {
		}
		apkUpdater.setDownloaderTitle(getString(R.string.app_name));

		if (PreferenceUtil.isAutomaticUpdateEnabled(this)) {
			automaticUpdate();
		}
	}

	@Override
	public ApkUpdater getApkUpdater() {
		return apkUpdater;
	}

	/**
	 * Checks the version file off the main thread, with the current Wi-Fi setting.
	 */
	public void automaticUpdate() {
		apkUpdater.setUpdateOverWifiOnly(PreferenceUtil.isUpdateOverWifiOnly(this));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					apkUpdater.update(ChantApplication.this);
				} catch (NameNotFoundException e) {
				} catch (JSONException e) {
				}
			}
		}).start();
	}
}
