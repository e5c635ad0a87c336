/*
 * Tests ApkUpdater and the download broadcasts around it. update raises the server's version code
 * so automaticUpdate enqueues the apk, marks the download successful, then uses complete to
 * broadcast a finished download with no archive signature, a different one and the app's own,
 * expecting the installer only for the last; a notification click then removes the download.
 * updaterRules checks that update with no version URLs throws and that the same version code or
 * too high a minSdkVersion enqueues nothing. finally blocks put the server's values back to 1.
 */
package com.alraren.chant.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.alraren.chant.ChantApplication;
import com.alraren.chant.Wait;
import com.alraren.chant.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;

import stub.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow of the app's DownloadManager, used to inspect and remove enqueued requests.
	 */
	private final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

	/** The installer started for the completed download whose archive has these signatures, or null. */
	private Intent complete(String apk, String... signatures) throws Exception {
		// With no signatures no archive info is set for the path, so the archive cannot be
		// matched.
		if (signatures.length > 0) {
			PackageInfo archive = new PackageInfo();
			archive.packageName = app.getPackageName();
			// Only the first signature given is used.
			archive.signatures = new Signature[] { new Signature(signatures[0]) };
			shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk, archive);
		}
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		Wait.until(() -> true);
		// The next started activity, or null when the completion receiver started none.
		return shadowOf(app).getNextStartedActivity();
	}

	// a newer version code enqueues the apk download (Wi-Fi only by default); completion starts
	// the installer only for an apk signed like the app; a notification click removes the download
	@Test
	public void update() throws Exception {
		StandInServer server = Wait.server();
		Robolectric.buildActivity(MainActivity.class).setup();
		ApkUpdater updater = ((ChantApplication) app).getApkUpdater();
		// Version code 2 is reset in finally, so a failing wait still leaves the server at 1.
		server.setVersionCode(2);
		try {
			((ChantApplication) app).automaticUpdate();
			// getEnqueue stays -1 until a download is enqueued.
			Wait.until(() -> updater.getEnqueue() != -1);
		} finally {
			server.setVersionCode(1);
		}
		long id = updater.getEnqueue();
		ShadowRequest request = Shadow.extract(downloads.getRequest(id));
		assertEquals(StandInServer.APK_URL, request.getUri().toString());
		assertEquals(DownloadManager.Request.NETWORK_WIFI, request.getAllowedNetworkTypes());
		File apk = new File(request.getDestination().getPath());
		assertEquals("Chant-v2.apk", apk.getName());
		// Creates the empty apk file at the download destination so the path exists.
		new FileOutputStream(apk).close();
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

		// Gives the installed app a single signature for completions to compare the archive's
		// signature with.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("c0ffee") };
		assertNull(complete(apk.getPath()));
		assertNull(complete(apk.getPath(), "beef"));
		Intent install = complete(apk.getPath(), "c0ffee");
		assertEquals(Uri.fromFile(apk), install.getData());
		// The install intent carries the apk's file uri and the package archive MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());

		app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		// The click's receiver removes the download; the test waits until its request is gone.
		Wait.until(() -> downloads.getRequest(id) == null);
	}

	// ApkUpdater: no version URL throws; the same version code or a minSdkVersion above the SDK enqueues nothing
	@Test
	public void updaterRules() throws Exception {
		StandInServer server = Wait.server();
		ApkUpdater updater = new ApkUpdater();
		// update with no version URLs set throws IllegalArgumentException.
		try {
			updater.update(app);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		updater.setApkVersionUrls(new URL[] { new URL(StandInServer.VERSION_URL) });
		updater.update(app);
		// The server's version code of 1 gives no download.
		assertEquals(-1, updater.getEnqueue());
		server.setVersionCode(2);
		server.setMinSdkVersion(99);
		try {
			updater.update(app);
		} finally {
			server.setVersionCode(1);
			server.setMinSdkVersion(1);
		}
		assertEquals(-1, updater.getEnqueue());
	}
}
