/*
 * Handles DownloadManager broadcasts for the update download held by the application's ApkUpdater,
 * which the application context must expose through ApkUpdater.Accesser. When that download
 * finishes successfully and the file has this app's package name and signature set, an install
 * intent is started. Clicking the download notification cancels the update. newIntentFilter lists
 * the actions to register for, and unregister cancels any update before removing the receiver.
 */
package com.alraren.chant.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.alraren.chant.util.IntentUtil;

import java.util.Arrays;
import java.util.HashSet;

public class ApkDownloadBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			long enqueue = getApkUpdater(context).getEnqueue();

			// -1 means the updater has nothing enqueued; the status comes from the updater's own
			// id, not from the id carried in the broadcast.
			if (enqueue != -1) {
				DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor c = dm.query(new DownloadManager.Query().setFilterById(enqueue));
				// The cursor is empty once the download has been removed, for example after a
				// cancel.
				if (c.moveToFirst()) {
					if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {					
						Uri apkUri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
						// Only an apk matching the installed package and its signatures is handed
						// to the installer; otherwise the file is left alone.
						if (isSignedAsInstalledPackage(context, apkUri)) {
							Intent installIntent = IntentUtil.installApplication(apkUri);
							context.startActivity(installIntent);
						}
					}
				}
			}
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
			ApkUpdater apkUpdater = getApkUpdater(context);
			// Cancelling removes the download through DownloadManager.remove.
			apkUpdater.cancel(context);
		}
	}

	/**
	 * Unregister the receiver and cancels any active update.
	 * @see android.content.Context#unregisterReceiver(android.content.BroadcastReceiver)
	 */
	public void unregister(Context context) {
		getApkUpdater(context).cancel(context);
		// The receiver must have been registered with this context, or unregisterReceiver throws
		// IllegalArgumentException.
		context.unregisterReceiver(this);
	}
	
	public static IntentFilter newIntentFilter() {
		IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		return intentFilter;
	}

	private ApkUpdater getApkUpdater(Context context) {
		// Throws ClassCastException if the application object does not implement
		// ApkUpdater.Accesser.
		return ((ApkUpdater.Accesser) context.getApplicationContext()).getApkUpdater();
	}

	/**
	 * Returns <tt>true</tt> if the downloaded apk is this application's package, signed with the same certificates.
	 */
	private static boolean isSignedAsInstalledPackage(Context context, Uri apkUri) {
		String path = apkUri.getPath();
		if (null == path)
			return false;
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
		// Rejects archives that cannot be parsed, carry no signatures, or belong to another
		// package name.
		if (null == archiveInfo || null == archiveInfo.signatures || archiveInfo.signatures.length == 0
				|| !context.getPackageName().equals(archiveInfo.packageName))
			return false;
		try {
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (null == installedInfo.signatures)
				return false;
			// Compared as sets, so order and repeats do not matter: {A, B} against {B, A} is true,
			// {A, B} against {A} is false.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
