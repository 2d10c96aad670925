/*
 * Runs the game loop on its own thread while the surface exists. Each pass locks the canvas,
 * updates and paints the current screen and then the gTitle popup on top, and sleeps to keep about
 * 30 frames per second. Drawing is scaled from the fixed 800x480 logical size to the real surface,
 * and touch points are scaled the other way, so screens work only in logical units. Frames and
 * touch handling both synchronize on the view, so a screen never gets input in the middle of its
 * update or paint.
 */
package com.kgkj.bitShot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.Screen;
import zy.maker.ui.GameTitle;

/**
 * 游戏主视图：800x480 的逻辑画布，帧循环里先 update 再 paint 当前屏幕，再画弹出框 gTitle
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Set by the constructor, so it refers to the most recently created view; other classes reach
	 * the loop through it.
	 */
	public static MainView v;
	public Screen mCurrentScreen;// 当前屏幕
	public GameTitle gTitle;// 礼包弹出框
	public int performTime;// 上一帧的时长（毫秒）
	public boolean pause;// 是否暂停
	public int Iw = 800, Ih = 480;// 逻辑宽高
	Paint paint = new Paint();
	long lastFrame;// 上一帧的时间
	Thread thread;
	boolean running;

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		v = this;
		getHolder().addCallback(this);
		setFocusable(true);
		paint.setAntiAlias(true);
		gTitle = new GameTitle();
		switchScreen(new Loader(new GameCover()));
	}

	/** 切换屏幕，旧屏幕自己释放资源 */
	public void switchScreen(Screen s) {
		mCurrentScreen = s;
	}

	/** 画一帧：更新当前屏幕和弹出框，再按画布大小缩放绘制 */
	public void drawFrame(Canvas c) {
		long now = System.currentTimeMillis();
		// The first frame reports 0 because lastFrame starts at 0. Later, frames at 1000 ms and
		// 1034 ms give 34.
		performTime = lastFrame == 0 ? 0 : (int) (now - lastFrame);
		lastFrame = now;
		mCurrentScreen.update();
		gTitle.update();
		c.save();
		// On a 1600x960 surface both factors are 2, so the logical 800x480 fills the canvas.
		c.scale(c.getWidth() / (float) Iw, c.getHeight() / (float) Ih);
		// Resetting each frame keeps the colour, alpha or text size a screen left on the shared
		// Paint from leaking into the next frame.
		paint.reset();
		paint.setAntiAlias(true);
		mCurrentScreen.paint(c, paint);
		gTitle.paint(c, paint);
		c.restore();
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas c = getHolder().lockCanvas();
			if (c != null) {
				try {
					synchronized (this) {
						drawFrame(c);
					}
				} finally {
					// Unlocking in finally posts the canvas even if a screen throws, so the
					// surface is not left locked.
					getHolder().unlockCanvasAndPost(c);
				}
			}
			long used = System.currentTimeMillis() - start;
			// Frames get a 33 ms budget: a 20 ms frame sleeps 13 ms, while a frame longer than 33
			// ms starts the next one at once.
			if (used < 33) {
				try {
					Thread.sleep(33 - used);
				} catch (InterruptedException e) {
					// The interrupt sent by surfaceDestroyed ends the thread if it arrives during
					// the sleep.
					return;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On a 1600x960 view a touch at (800, 480) maps to logical (400, 240).
		float sx = Iw / (float) getWidth(), sy = Ih / (float) getHeight();
		float x = event.getX(0) * sx, y = event.getY(0) * sy;
		float x1 = 0, y1 = 0;
		// The second pointer is read only when two fingers are down; otherwise it is passed as (0,
		// 0).
		if (event.getPointerCount() > 1) {
			x1 = event.getX(1) * sx;
			y1 = event.getY(1) * sy;
		}
		synchronized (this) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// While gTitle.isHide is false the popup takes every touch and the screen
				// underneath gets none.
				if (gTitle.isHide) {
					mCurrentScreen.ACTION_DOWN(x, y, x1, y1);
				} else {
					gTitle.ACTION_DOWN(x, y);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (gTitle.isHide) {
					mCurrentScreen.ACTION_MOVE(x, y, x1, y1);
				} else {
					gTitle.ACTION_MOVE(x, y, x1, y1);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (gTitle.isHide) {
					mCurrentScreen.ACTION_UP(x, y, x1, y1);
				} else {
					gTitle.ACTION_UP(x, y);
				}
				break;
			}
		}
		// Returning true keeps the view receiving the rest of the gesture after the down event.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new loop thread starts each time the surface is created.
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing running stops the loop at its next check, and the interrupt cuts a pending
		// sleep short.
		running = false;
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}
}
