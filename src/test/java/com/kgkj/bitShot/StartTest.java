package com.kgkj.bitShot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startReachesCover() throws Exception {
		Robolectric.buildActivity(Main.class).setup();
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 5; i++) {
			MainView.v.drawFrame(c);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, MainView.v.mCurrentScreen.getID());
	}
}
