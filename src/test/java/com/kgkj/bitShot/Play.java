/*
 * Drives the game from a text script under Robolectric. play fakes the device (IMEI,
 * accelerometer), starts Main, then reads the file named by the script property one line at a
 * time. Each line becomes touches, waits, text entry, dialog answers, sensor events or
 * screenshots. Every action is followed by step, which renders one frame to an 800x480 bitmap and
 * drains the main looper, keeping the screen in step with the script. An unknown command, a
 * missing dialog or field, or a bad number stops the run with an exception.
 */
package com.kgkj.bitShot;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches Main with Robolectric on an 800x480 screen and plays the script named by -Dscript.
 * Lines: tap X Y | down X Y | move X Y | up X Y | wait MS | type TEXT | dialog A B C | tilt X Y Z | shot FILE.png
 * It plays the user's part only: the device (screen, IMEI, accelerometer) and touches, text, tilts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(frame);
	Main main;
	/**
	 * Counts the toasts already printed, so step reports only new ones.
	 */
	int toasts;

	@Test
	public void play() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Device fakes are installed before the activity is built, so they are in place when Main
		// starts; the imei property overrides the default.
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
				.setImei(System.getProperty("imei", "860000000000001"));
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
		main = c.get();
		for (String line : Files.readAllLines(new File(System.getProperty("script")).toPath())) {
			// A limit of 2 keeps everything after the command as one argument, so type can enter
			// text that contains spaces.
			String[] a = line.trim().split("\\s+", 2);
			if (a[0].isEmpty() || a[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			String arg = a.length > 1 ? a[1] : "";
			String[] n = arg.split("\\s+");
			switch (a[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, n);
				touch(MotionEvent.ACTION_UP, n);
				break;
			case "down":
				touch(MotionEvent.ACTION_DOWN, n);
				break;
			case "move":
				touch(MotionEvent.ACTION_MOVE, n);
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, n);
				break;
			case "wait":
				run(Long.parseLong(arg));
				break;
			case "type":
				EditText e = shownField((ViewGroup) main.getWindow().getDecorView());
				if (e == null) {
					throw new IllegalStateException("no text field is shown");
				}
				e.setText(arg);
				step();
				break;
			case "dialog":
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d == null || !d.isShowing()) {
					throw new IllegalStateException("no dialog is open");
				}
				// Splitting an empty argument yields one empty string. Replacing it with an empty
				// array means no field is filled and only OK is pressed.
				String[] t = arg.isEmpty() ? new String[0] : n;
				ViewGroup root = (ViewGroup) d.getWindow().getDecorView();
				for (int i = 0; i < t.length; i++) {
					// Values fill the dialog's text fields in tree order, whether visible or not;
					// supplying more values than there are fields throws.
					nthField(root, i).setText(t[i]);
				}
				d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				step();
				break;
			case "tilt":
				shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] { Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]) })
						.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
				step();
				break;
			case "shot":
				new File(arg).getAbsoluteFile().getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(arg)) {
					// Saves whatever the last step drew, since the canvas paints into this bitmap.
					frame.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("wrote " + new File(arg).getAbsolutePath());
				break;
			default:
				throw new IllegalArgumentException("unknown line: " + line);
			}
		}
	}

	void touch(int action, String[] n) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				Float.parseFloat(n[0]), Float.parseFloat(n[1]), 0);
		MainView.v.dispatchTouchEvent(e);
		e.recycle();
		step();
	}

	/** Runs the game for ms of real time, a frame every 33 ms. */
	void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before the first frame, so wait 0 draws nothing. Each pass then
		// sleeps for whatever remains of 33 ms, at least 1 ms.
		while (System.currentTimeMillis() < end) {
			long t = System.currentTimeMillis();
			step();
			Thread.sleep(Math.max(1, 33 - (System.currentTimeMillis() - t)));
		}
	}

	/** One frame, then the main thread's messages; prints new toasts. */
	void step() {
		MainView.v.drawFrame(canvas);
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	EditText shownField(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			// Searches depth first and returns the first match; only each view's own visibility
			// flag is checked.
			if (v instanceof EditText && v.getVisibility() == View.VISIBLE) {
				return (EditText) v;
			}
			if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
				EditText e = shownField((ViewGroup) v);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	EditText nthField(ViewGroup g, int n) {
		java.util.List<EditText> all = new java.util.ArrayList<EditText>();
		collect(g, all);
		return all.get(n);
	}

	void collect(ViewGroup g, java.util.List<EditText> all) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof EditText) {
				all.add((EditText) v);
			} else if (v instanceof ViewGroup) {
				collect((ViewGroup) v, all);
			}
		}
	}
}
