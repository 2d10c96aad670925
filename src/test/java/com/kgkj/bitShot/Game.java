package com.kgkj.bitShot;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import zy.maker.Screen.GameScreen;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeaturesManager;
import zy.maker.tx.PropManager;

/** Test helper: starts Main and plays frames and touches as a player would. */
public class Game {
	static Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	public static Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Runs the game for ms of real time, a frame every 20 ms. */
	public static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			SystemClock.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** As a round's end does: its timer stops, enemies, grenades and effects go. */
	public static void endRound() {
		if (GameScreen.gs != null && GameScreen.gs.timer != null)
			GameScreen.gs.timer.cancel();
		RoleManager.getInstance().destroyRole();
		PropManager.getInstance().destroyProps();
		FeaturesManager.getInstance().destroyFeatures();
	}

	public static void frame() {
		MainView.v.drawFrame(canvas);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		MainView.v.dispatchTouchEvent(e);
		e.recycle();
		frame();
	}
}
