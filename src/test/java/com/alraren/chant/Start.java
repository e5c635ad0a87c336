/*
 * Brings up the whole app once and renders its first screen to a PNG file instead of asserting
 * anything. The server is started before the activity is set up, since what the activity loads
 * comes from it; after a fixed wait the decor view is measured, laid out and drawn offscreen at
 * 480 by 800.
 */
package com.alraren.chant;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alraren.chant.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.StandInServer;

/**
 * The start, not a test: runs MainActivity under Robolectric (its host here) against the stand-in
 * server seeded with stubs/sample-data.txt, and saves what the screen shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start(new File("stubs/sample-data.txt"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Twenty rounds of running the main looper with 50 ms sleeps give background loads about a
		// second to deliver their results; unlike Wait.until there is no condition to stop on.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View screen = activity.getWindow().getDecorView();
		// The window has no real display here, so the view is measured and laid out by hand at
		// exactly 480 by 800 before it can be drawn.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality value 100 has no effect.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
