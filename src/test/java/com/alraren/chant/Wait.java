package com.alraren.chant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stub.StandInServer;

/**
 * Shared by the tests: the stand-in server seeded with the sample data, and waiting for the app's
 * loaders, which work on background threads and deliver on the main looper.
 */
public final class Wait {

	public static StandInServer server() throws IOException {
		return StandInServer.start(new File("stubs/sample-data.txt"));
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
