/*
 * Static helpers that screens share: loading asset images, Canvas drawing with source clipping,
 * scaling, rotation, mirroring and alpha, numbers drawn from a digit strip, rectangle overlap, and
 * toasts. Asset and UI helpers go through Main.context, so it must be set first. Toasts are always
 * posted to the UI thread, and only the latest one is held, with each new one cancelling the
 * previous.
 */
package com.kgkj.bitShot;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.Toast;

/**
 * 工具类：加载图片、绘图、提示
 */
public class Tools {
	static Toast toast;

	/** 从 assets 加载图片 */
	public static Bitmap CreateImageL(String name) {
		try {
			InputStream in = Main.context.getAssets().open(name);
			Bitmap bm = BitmapFactory.decodeStream(in);
			in.close();
			return bm;
		} catch (Exception e) {
			// An asset that cannot be opened becomes an unchecked exception that names the asset.
			throw new RuntimeException("image " + name, e);
		}
	}

	/** 按透明度绘制图片 */
	public static void drawImageAlpha(Canvas g, Bitmap bm, int x, int y, int alpha, Paint paint) {
		// The old alpha is restored after drawing so the shared Paint keeps its opacity for later
		// calls.
		int old = paint.getAlpha();
		paint.setAlpha(alpha);
		g.drawBitmap(bm, x, y, paint);
		paint.setAlpha(old);
	}

	/**
	 * 绘制图片的 (sx, sy, w, h) 部分：左上角在 (x, y)，按 scaleX、scaleY 缩放，绕中心旋转 rotate 度，mirror 为水平翻转
	 */
	public static void DrawImage(Canvas g, Bitmap bm, float x, float y, int sx, int sy, int w, int h,
			float scaleX, float scaleY, float rotate, boolean mirror, Paint paint) {
		// A zero or negative source size draws nothing.
		if (w <= 0 || h <= 0) {
			return;
		}
		// A 40x20 region at scaleX 1.5 and scaleY 2 fills 60x40 from (x, y). Rotation and
		// mirroring pivot on that box's centre, (x+30, y+20), so the image turns and flips in
		// place.
		float dw = w * scaleX, dh = h * scaleY;
		// save and restore undo the rotation and flip so later drawing on the canvas is not
		// transformed.
		g.save();
		g.rotate(rotate, x + dw / 2, y + dh / 2);
		if (mirror) {
			g.scale(-1, 1, x + dw / 2, y + dh / 2);
		}
		g.drawBitmap(bm, new Rect(sx, sy, sx + w, sy + h), new RectF(x, y, x + dw, y + dh), paint);
		g.restore();
	}

	/** 同 DrawImage，另带透明度 */
	public static void drawBitmap(Canvas g, Bitmap bm, float x, float y, int w, int h, float scaleX,
			float scaleY, float rotate, boolean mirror, int alpha, Paint paint) {
		int old = paint.getAlpha();
		paint.setAlpha(alpha);
		// Always draws from the bitmap's top-left corner (0, 0) of the source.
		DrawImage(g, bm, x, y, 0, 0, w, h, scaleX, scaleY, rotate, mirror, paint);
		paint.setAlpha(old);
	}

	/** 不翻转的 DrawImage */
	public static void DrawImageM(Canvas g, Bitmap bm, int x, int y, int sx, int sy, int w, int h,
			float scaleX, float scaleY, int rotate, Paint paint) {
		DrawImage(g, bm, x, y, sx, sy, w, h, scaleX, scaleY, rotate, false, paint);
	}

	public static void DrawImageNormal(Canvas g, Bitmap bm, int x, int y, int sx, int sy, int w, int h,
			int scaleX, int scaleY, int rotate, Paint paint) {
		DrawImage(g, bm, x, y, sx, sy, w, h, scaleX, scaleY, rotate, false, paint);
	}

	/** 把图片的 (sx, sy, w, h) 部分拉伸到 dw x dh */
	public static void DrawImageS(Canvas g, Bitmap bm, float x, float y, int sx, int sy, int w, int h,
			int dw, int dh, Paint paint) {
		g.drawBitmap(bm, new Rect(sx, sy, sx + w, sy + h), new RectF(x, y, x + dw, y + dh), paint);
	}

	/** 用 0-9 的数字条（每格 w x h）绘制数字，以 x 为中心 */
	public static void drawNum(Canvas g, Bitmap bm, int num, int x, int y, int w, int h, Paint paint) {
		String s = String.valueOf(Math.abs(num));
		// Centres the number: 125 with w 20 is 60 wide, so drawing starts at x-30. The sign of
		// negative numbers is dropped.
		x -= s.length() * w / 2;// 以 x 为中心
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			// Digit d selects cell d of the strip: digit 3 with w 20 takes source columns 60 to
			// 80.
			g.drawBitmap(bm, new Rect(d * w, 0, d * w + w, h), new Rect(x + i * w, y, x + i * w + w, y + h), paint);
		}
	}

	/** 两个矩形是否相交 */
	public static boolean isCollsionWithRect(float x1, float y1, float w1, float h1, float x2, float y2,
			float w2, float h2) {
		// Comparisons are strict, so rectangles that only share an edge do not count: x1 0, w1 10
		// and x2 10 gives 10 < 10, which is false.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** 在 UI 线程显示提示 */
	public static void showToast(final String text) {
		Main.context.runOnUiThread(new Runnable() {
			public void run() {
				// Cancels the previous toast so rapid messages replace each other instead of
				// queueing.
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(Main.context, text, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	public static void cancelToast() {
		Main.context.runOnUiThread(new Runnable() {
			public void run() {
				if (toast != null) {
					toast.cancel();
				}
			}
		});
	}
}
