package com.alraren.chant.update;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;

import com.alraren.chant.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Apk updater downloads updates to apk using {@link DownloadManager}.
 * The apk's version file is a JSON file that contains the following structure:
 * <pre>
 * {@code
 * "apkUpdater": {
 *   "versionCode": 1,
 *   "minSdkVersion": 18,
 *   "versionUrl": "http://example.com/example-v1.apk"
 * }
 * }
 * </pre>
 *
 */
public class ApkUpdater {

	/**
	 * The URLs for obtaining the current version.
	 */
	private URL[] apkVersionUrls;
	/**
	 * The title of the downloader.
	 */
	private String downloaderTitle;
	/**
	 * The dl manager id.
	 */
	private long enqueue = -1;
	/**
	 * <tt>true</tt> if the updates should only be downloaded if wifi is connected.
	 */
	private boolean updateOverWifiOnly = false;

	/**
	 * Tries each version URL in order until one gives a parseable "apkUpdater" object; network or
	 * JSON failures move on to the next URL.
	 */
	public void update(Context context) throws NameNotFoundException, JSONException {	
		if (null == apkVersionUrls)
			throw new IllegalArgumentException("No Version File URL supplied");
		
		// A pending download is removed first, so at most one is queued.
		if (enqueue != -1)
			cancel(context);

		JSONObject apkJsonObj = null;
		for (int i = 0; i < apkVersionUrls.length && apkJsonObj == null; i++) {			
			URL apkVersionFileUrl = apkVersionUrls[i];
			String jsonSource = null;
			try {
				jsonSource = IOUtil.downloadSource(apkVersionFileUrl);
			} catch (IOException dropped) {
			}
			
			if (null == jsonSource || jsonSource.length() == 0)
				continue;

			try {
				apkJsonObj = ((JSONObject) new JSONTokener(jsonSource).nextValue()).getJSONObject("apkUpdater");
			} catch (JSONException ignore) {}
		}
		
		// When no URL gave usable JSON, nothing happens and no error is raised.
		if (null == apkJsonObj)
			return;
		
		// Missing keys in a parsed object throw JSONException to the caller.
		int versionCode = apkJsonObj.getInt("versionCode");
		// update the apk if the current versionCode is different than the downloaded versionCode.
		if (versionCode != getVersionCode(context)) {
			int minSdkVersion = apkJsonObj.getInt("minSdkVersion");
			if (Build.VERSION.SDK_INT >= minSdkVersion) {
				Uri versionUrl = Uri.parse(apkJsonObj.getString("versionUrl"));
				context.getExternalFilesDir(null).mkdirs();
				// A title "Chant" and versionCode 5 give "Chant-v5.apk".
				String file = downloaderTitle + "-v" + versionCode + ".apk";
				Request dlRequest = new Request(versionUrl);
				dlRequest.setDescription("Click to cancel")
				         .setTitle(downloaderTitle).setDestinationInExternalFilesDir(context, null, file);
				
				// only allow downloads over network type {@link Request#NETWORK_WIFI} if the updateOverWifiOnly field is <tt>true</tt>.
				if (updateOverWifiOnly)
					dlRequest.setAllowedNetworkTypes(Request.NETWORK_WIFI);

				DownloadManager dl = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				// Stored so the receiver can match the completion broadcast and cancel can remove
				// it.
				enqueue = dl.enqueue(dlRequest);
			}
		}
	}
	
	/**
	 * Removes the download but keeps the id, so a later update call removes it again.
	 */
	public void cancel(Context context) {		
		if (enqueue != -1)
			((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(enqueue);
	}

	
	public void setApkVersionUrls(URL[] apkVersionUrls) {
		this.apkVersionUrls = apkVersionUrls;
	}

	public void setDownloaderTitle(String downloaderTitle) {
		this.downloaderTitle = downloaderTitle;
	}

	public void setUpdateOverWifiOnly(boolean updateOverWifiOnly) {
		this.updateOverWifiOnly = updateOverWifiOnly;
	}

	protected int getVersionCode(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
	
	public File getUpdatesDirectory(Context context) {
		return context.getExternalFilesDir(null);
	}
	
	public long getEnqueue() {
		return enqueue;
	}

	/**
	 * Provides access to the application's {@link ApkUpdater}.
	 */
	public interface Accesser {

		public ApkUpdater getApkUpdater();

	}
	
}
