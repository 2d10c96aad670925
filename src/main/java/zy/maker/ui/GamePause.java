/*
 * Shows the in-game pause overlay: each frame draws a stored game background scaled to the view,
 * then the game UI, then either a three-row menu (part 1) or a settings panel (part 2). A touch
 * down dims the hit button; a touch up restores all alphas and acts. The first row resumes by
 * clearing GameScreen's pause flags, the second opens settings, and the third sets isCloseThree
 * and restarts music track 0 when sound is on. The settings switches write gravity and sound
 * choices to GameData and start or stop SoundPlayer. setBitmap and initialize must both run before
 * paint, and alreadyInitialize records whether the bitmaps are loaded.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * @see 游戏界面-暂停UI
 */
public class GamePause {

	Bitmap[] images;
	Bitmap background;
	public final float SELECT_MOVE_MAX = 5.0f;
	/**
	 * Slots 0 to 2 belong to the three menu rows and slot 3 to the settings close button.
	 */
	int[] alpha = new int[10];// 透明度
	/**
	 * 1 shows the menu and 2 shows the settings panel; it starts at 1.
	 */
	int part;
	int gravitySelect;
	int soundSelect;
	public boolean alreadyInitialize;

	/**
	 * gravitySelect and soundSelect use 0 for on and 1 for off. Both start from the saved settings, so
	 * the switches match the stored state when the menu opens.
	 */
	public GamePause() {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		part = 1;
		if (GameData.getInstance().getGravitySensor()) {
			gravitySelect = 0;
		} else {
			gravitySelect = 1;
		}
		if (GameData.getInstance().getIsSoundOpen()) {
			soundSelect = 0;
		} else {
			soundSelect = 1;
		}
		alreadyInitialize = false;
	}

	/**
	 * Fills slots 0 to 8 of a 14-slot array and sets alreadyInitialize, which destory clears
	 * again.
	 */
	public void initialize() {
		images = new Bitmap[14];
		images[0] = Tools.CreateImageL("pause_bg.zy");
		images[1] = Tools.CreateImageL("pause_kuang.zy");
		images[2] = Tools.CreateImageL("pause_jxyy.zy");
		images[3] = Tools.CreateImageL("pause_yxsz.zy");
		images[4] = Tools.CreateImageL("pause_fhcd.zy");
		images[5] = Tools.CreateImageL("pause_shezhi.zy");
		images[6] = Tools.CreateImageL("pause_xz.zy");
		images[7] = Tools.CreateImageL("pause_yuan.zy");
		images[8] = Tools.CreateImageL("ui_close.zy");
		alreadyInitialize = true;
	}

	public void destory() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i].recycle();
				images[i] = null;
			}
		}
		images = null;
		alreadyInitialize = false;
	}

	/**
	 * The background set by setBitmap is scaled to MainView.v.Iw by MainView.v.Ih, and the game UI
	 * is drawn over it before the menu so the menu sits on top.
	 */
	public void paint(Canvas canvas, Paint paint) {
		// 绘制游戏背景
		Tools.DrawImageS(canvas, background, 0f, 0f, 0, 0, background.getWidth(),
				background.getHeight(), MainView.v.Iw, MainView.v.Ih, paint);
		GameScreen.gs.gameUI.paint(canvas, paint);
		if (part == 1) {
			canvas.drawBitmap(images[0], 265, 79, paint);
			Tools.drawImageAlpha(canvas, images[1], 315, 140, alpha[0], paint);
			Tools.drawImageAlpha(canvas, images[1], 315, 207, alpha[1], paint);
			Tools.drawImageAlpha(canvas, images[1], 315, 275, alpha[2], paint);
			Tools.drawImageAlpha(canvas, images[2], 341, 168, alpha[0], paint);
			Tools.drawImageAlpha(canvas, images[3], 341, 235, alpha[1], paint);
			Tools.drawImageAlpha(canvas, images[4], 341, 302, alpha[2], paint);
		}
		if (part == 2) {
			canvas.drawBitmap(images[5], 171, 117, paint);
			canvas.drawBitmap(images[6], 420, 210, paint);
			canvas.drawBitmap(images[6], 420, 270, paint);
			// The knob's x is 424 + select * 53, so "on" (0) puts it at 424 and "off" (1) at 477
			// on each switch.
			canvas.drawBitmap(images[7], 424 + gravitySelect * 53, 211, paint);
			canvas.drawBitmap(images[7], 424 + soundSelect * 53, 271, paint);
			// The close button's left edge is 100 plus the settings panel's width; both touch
			// handlers use this same position.
			Tools.drawImageAlpha(canvas, images[8], 100 + images[5].getWidth(),
					137, alpha[3], paint);
		}
	}

	public void setBitmap(Bitmap _bm) {
		background = _bm;
	}

	public void update() {

	}

	public void ACTION_DOWN(float _x, float _y) {
		// The three menu rows use fixed hit heights of 70, 68 and 73 pixels, not the frame image's
		// height; they answer only while the menu, not the settings panel, is shown.
		if (part == 1 && _x > 315 && _x < 315 + images[1].getWidth() && _y > 140
				&& _y < 140 + 70) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		if (part == 1 && _x > 315 && _x < 315 + images[1].getWidth() && _y > 207
				&& _y < 207 + 68) {
			alpha[1] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		if (part == 1 && _x > 315 && _x < 315 + images[1].getWidth() && _y > 275
				&& _y < 275 + 73) {
			alpha[2] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		if (part == 2) {
			if (_x > 100 + images[5].getWidth() && _x < 100
					+ images[5].getWidth() + images[8].getWidth()
					&& _y > 137 && _y < 137 + images[8].getHeight()) {
				alpha[3] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	/**
	 * The part 2 checks run before the part 1 checks; a release that closes settings sets part to
	 * 1, so the menu-row checks then run on that same release point.
	 */
	public void ACTION_UP(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		if (part == 2) {
			if (_x > 100 + images[5].getWidth() && _x < 100
					+ images[5].getWidth() + images[8].getWidth()
					&& _y > 137 && _y < 137 + images[8].getHeight()) {
				part = 1;
			}
			// Fixed boxes to the left (350 to 420) and right (500 to 570) of each switch set it
			// directly: left means on and right means off.
			if (_x>350&&_x<420&&_y>200&&_y<250) {
				gravitySelect = 0;
				GameData.getInstance().setGravitySensor(true);
			}
			if (_x>500&&_x<570&&_y>200&&_y<250) {
				gravitySelect = 1;
				GameData.getInstance().setGravitySensor(false);
			}
			if (_x>350&&_x<420&&_y>260&&_y<310) {
				soundSelect = 0;
				SoundPlayer.initSound(Main.context);
				GameData.getInstance().setIsSoundOpen(true);
			}
			if (_x>500&&_x<570&&_y>260&&_y<310) {
				soundSelect = 1;
				SoundPlayer.closeSound();
				SoundPlayer.stopMusic();
				GameData.getInstance().setIsSoundOpen(false);
			}
			// Tapping a switch track flips the value saved in GameData, not gravitySelect, and
			// then sets gravitySelect to match.
			if (_x > 420
					&& _x < 420 + images[6].getWidth() && _y > 210
					&& _y < 210 + images[6].getHeight()) {
				if (GameData.getInstance().getGravitySensor()) {
					gravitySelect = 1;
					GameData.getInstance().setGravitySensor(false);
				}else {
					gravitySelect = 0;
					GameData.getInstance().setGravitySensor(true);
				}
			}
			if (_x > 420 && _x < 420 + images[6].getWidth() && _y > 270
					&& _y < 270 + images[6].getHeight()) {
				if (GameData.getInstance().getIsSoundOpen()) {
					SoundPlayer.closeSound();
					SoundPlayer.stopMusic();
					GameData.getInstance().setIsSoundOpen(false);
					soundSelect = 1;
				}else {
					soundSelect = 0;
					// On turning sound back on, music track 0 is restarted only when the current
					// screen's ID is not 0, and sound effects are initialized before the setting
					// is saved.
					if (MainView.v.mCurrentScreen.getID()!=0) {
						SoundPlayer.startMusic(Main.context, 0);
					}
					SoundPlayer.initSound(Main.context);
					GameData.getInstance().setIsSoundOpen(true);
				}
			}
		}
		if (part == 1) {
			if (_x > 315 && _x < 315 + images[1].getWidth() && _y > 140
					&& _y < 140 + 70) {
				// Resuming clears both gamePause and isPause on the running GameScreen.
				GameScreen.gs.gamePause = false;
				GameScreen.gs.isPause = false;
			}
			if (_x > 315 && _x < 315 + images[1].getWidth() && _y > 207
					&& _y < 207 + 68) {
				part = 2;
			}
			if (_x > 315 && _x < 315 + images[1].getWidth() && _y > 275
					&& _y < 275 + 73) {
				// Music is switched to track 0 only if sound is on; the exit is then signalled
				// through isCloseThree for GameScreen to handle.
				if (GameData.getInstance().getIsSoundOpen()) {
					SoundPlayer.stopMusic();
					SoundPlayer.startMusic(Main.context, 0);
				}
				GameScreen.gs.isCloseThree = true;
			}
		}
	}

	public void ACTION_MOVE(float _x, float _y, float x_, float y_) {

	}

	public void onSensorChanged(SensorEvent event) {
	}
}
