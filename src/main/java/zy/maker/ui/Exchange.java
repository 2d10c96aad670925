/*
 * Runs a points-exchange screen: it draws eight reward cards in a four-by-two grid, each with a
 * point cost, and spends points stored in the GameData singleton when a card's button is released.
 * The title flag and title_id choose which modal prompt paint draws over the grid; while a prompt
 * is up, touches reach only its confirm button. ACTION_DOWN only dims a pressed button through the
 * alpha array, and ACTION_UP restores every alpha and then acts. initialize must run before paint
 * or any touch handler, because they all read images; the close button sets isHide, which the
 * caller reads through isHide().
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * @see 兑换
 */
public class Exchange {

	/**
	 * Slots 0 to 15 and 22 to 30 are loaded by initialize; the other slots stay null, which
	 * destory skips.
	 */
	Bitmap[] images;
	/**
	 * Press highlight per button: 0 close, 1 plus button, 2 to 9 the eight card buttons (2 + card
	 * index), 10 the prompt's confirm button; 255 is unpressed.
	 */
	int[] alpha = new int[20];
	boolean isHide;// 是否隐藏次界面
	boolean title;// 是否绘制提示界面
	/**
	 * 0 is the prompt from the plus button, 1 to 4 follow purchases of cards 0 to 3, and 5 is
	 * shown for cards 4 to 7.
	 */
	int title_id;// 绘制哪个提示

	public Exchange() {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide = false;
		title = false;
		title_id = 0;
	}

	/**
	 * Loads every bitmap the screen draws and hit-tests against, so it must be called before
	 * paint, ACTION_DOWN or ACTION_UP.
	 */
	public void initialize() {
		images = new Bitmap[33];
		images[0] = Tools.CreateImageL("ui_bg.zy");
		images[1] = Tools.CreateImageL("ui_bg1.zy");
		images[2] = Tools.CreateImageL("ex_bg1.zy");
		images[3] = Tools.CreateImageL("ex_dh.zy");
		images[4] = Tools.CreateImageL("Warehouse__weixiou.zy");
		images[5] = Tools.CreateImageL("ex_jifen.zy");
		images[6] = Tools.CreateImageL("ex_+.zy");
		images[7] = Tools.CreateImageL("ui_close.zy");
		images[8] = Tools.CreateImageL("ex_yiliao.zy");// 医疗包
		images[9] = Tools.CreateImageL("gameui_zidan.zy");// 五行气子弹
		images[10] = Tools.CreateImageL("ex_zb.zy");
		images[11] = Tools.CreateImageL("gun_09.zy");// M4-A1
		images[12] = Tools.CreateImageL("ex_10chong.zy");// 兑换10重甲背心
		images[13] = Tools.CreateImageL("ex_50chong.zy");// 兑换50重甲重装
		images[14] = Tools.CreateImageL("ex_erji.zy");// 兑换二级系统升级
		images[15] = Tools.CreateImageL("ex_sj.zy");// 兑换一部iPHONE
		images[22] = Tools.CreateImageL("mz5t.zy");
		images[23] = Tools.CreateImageL("ex_jifenzi.zy");
		images[24] = Tools.CreateImageL("ex_num.zy");
		images[25] = Tools.CreateImageL("ui_tishi.zy");
		images[26] = Tools.CreateImageL("ui_queding.zy");
		images[27] = Tools.CreateImageL("mz500.zy");
		images[28] = Tools.CreateImageL("mz100.zy");
		images[29] = Tools.CreateImageL("mz50.zy");
		images[30] = Tools.CreateImageL("ex_dunhuananniu.zy");
	}

	/**
	 * Recycles and nulls every loaded bitmap and drops the array, so initialize must run again
	 * before the screen is drawn or touched; it also cancels any toast still showing.
	 */
	public void destory() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i].recycle();
				images[i] = null;
			}
		}
		images = null;
		Tools.cancelToast();
	}

	/**
	 * Draws back to front: backgrounds, header, close and plus buttons, point total, the card
	 * grid, and the prompt last so it covers everything else.
	 */
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(0xffffffff);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(17);
		canvas.drawBitmap(images[0], 0, 0, paint);
		canvas.drawBitmap(images[1], 0, 0, paint);
		canvas.drawBitmap(images[3], 348, 5, paint);
		Tools.drawBitmap(canvas, images[7], 60, -2, images[7].getWidth(),
				images[7].getHeight(), 1, 1, 0, true, alpha[0], paint);
		canvas.drawBitmap(images[5], 575, 3, paint);
		// The point total is read from GameData on every frame, so a purchase shows up on the next
		// draw.
		canvas.drawText(GameData.getInstance().getmIntegral() + "", 631, 29,
				paint);
		Tools.drawImageAlpha(canvas, images[6], 521, -1, alpha[1], paint);
		paintSeparate(canvas, paint);
		// A black rectangle at alpha 175 dims the whole 800 by 480 screen under the prompt; alpha
		// goes back to 255 because the paint's alpha also applies to the bitmaps drawn after it.
		if (title) {
			paint.setColor(0xff000000);
			paint.setAlpha(175);
			canvas.drawRect(0, 0, 800, 480, paint);
			paint.setAlpha(255);
			// Every prompt reuses the same frame at (251, 135) and the same confirm button at
			// (337, 290), which ACTION_DOWN and ACTION_UP hit-test.
			if (title_id == 0) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(27);
				canvas.drawText("参与个人PK赛", 312, 200, paint);
				canvas.drawText("可获得大量积分", 303, 250, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
			if (title_id == 1) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(30);
				canvas.drawText("恭喜您获得", 330, 190, paint);
				canvas.drawBitmap(images[8], 340, 215, paint);
				canvas.drawText(" x 2", 420, 260, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
			if (title_id == 2) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(30);
				canvas.drawText("恭喜您获得", 330, 190, paint);
				paint.setTextSize(20);
				canvas.drawBitmap(images[9], 340, 220, paint);
				canvas.drawText("x 20", 385, 250, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
			if (title_id == 3) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(30);
				canvas.drawText("恭喜您获得", 330, 190, paint);
				canvas.drawBitmap(images[10], 320, 220, paint);
				canvas.drawText("x 1", 410, 260, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
			if (title_id == 4) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(30);
				canvas.drawText("恭喜您获得", 330, 190, paint);
				canvas.drawBitmap(images[11], 310, 220, paint);
				canvas.drawText("x 1", 430, 250, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
			if (title_id == 5) {
				canvas.drawBitmap(images[25], 251, 135, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(25);
				canvas.drawText("已经被兑换一空了", 300, 200, paint);
				canvas.drawText("请下个礼拜在进行兑换", 280, 260, paint);
				Tools.drawImageAlpha(canvas, images[26], 337, 290, alpha[10],
						paint);
			}
		}
	}

	public void update() {
	}

	/**
	 * Changes only highlights and plays the button sound; purchases and prompt changes wait for
	 * ACTION_UP.
	 */
	public void ACTION_DOWN(float _x, float _y) {
		if (title) {
			if (_x > 337 && _x < 337 + images[26].getWidth() && _y > 290
					&& _y < 290 + images[26].getHeight()) {
				alpha[10] = 155;
			}

			if (_x > 337 && _x < 337 + images[26].getWidth() && _y > 290
					&& _y < 290 + images[26].getHeight()) {
				alpha[10] = 155;
			}
		} else {
			if (_x > 60 && _x < 60 + images[7].getWidth() && _y > 0
					&& _y < 0 + images[7].getHeight()) {
				alpha[0] = 115;
				SoundPlayer.playSound(R.raw.button);
			}
			if (_x > 521 && _x < 521 + images[6].getWidth() && _y > 0
					&& _y < 0 + images[6].getHeight()) {
				alpha[1] = 115;
				SoundPlayer.playSound(R.raw.button);
			}

			// Card i sits in column i % 4 and row i / 4, with its button at x = 139 + column * 147
			// and y = 228 + row * 180; for example, card 5 is column 1, row 1, so its button
			// starts at (286, 408).
			for (int i = 0; i < 8; i++) {
				int j = i / 4;
				if (_x > 139 + i % 4 * 147 && _x < 139 + i % 4 * 147 + images[4].getWidth()
						&& _y > 228 + j * 180
						&& _y < 228 + j * 180 + images[4].getHeight()) {
					alpha[2 + i] = 115;
					SoundPlayer.playSound(R.raw.button);
				}
			}
		}
	}

	/**
	 * Every alpha is restored first, so a button dimmed on touch-down returns to normal even when
	 * the finger lifts somewhere else.
	 */
	public void ACTION_UP(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		// The card hit boxes match ACTION_DOWN's, so the card that dimmed is the one that is
		// bought.
		if (!title) {
			if (_x > 521 && _x < 521 + images[6].getWidth() && _y > 0
					&& _y < 0 + images[6].getHeight()) {
				title_id = 0;
				title = true;
			}
			for (int i = 0; i < 8; i++) {
				int j = i / 4;
				if (_x > 139 + i % 4 * 147
						&& _x < 139 + i % 4 * 147 + images[4].getWidth()
						&& _y > 228 + j * 180
						&& _y < 228 + j * 180 + images[4].getHeight()) {
					// Card 0 costs 100 points and adds 2 to the blood bag count; with 150 points
					// the total drops to 50, prompt 1 is shown and the data is saved.
					if (i == 0) {
						if (GameData.getInstance().getmIntegral() >= 100) {
							GameData.getInstance().setmIntegral(
									GameData.getInstance().getmIntegral()
											- 100);
							GameData.getInstance().setmBloodBag(
									GameData.getInstance().getmBloodBag() + 2);
							title = true;
							title_id = 1;
							GameData.getInstance().saveData();
						} else {
							// Below the cost, nothing is spent and no prompt opens; only a toast
							// is shown.
							Tools.showToast("积分不足");
						}
					}
					// Card 1 costs 200 points and adds 20 rounds to the ammunition slot of the
					// currently selected weapon ID.
					if (i == 1) {
						if (GameData.getInstance().getmIntegral() >= 200) {
							GameData.getInstance().setmIntegral(
									GameData.getInstance().getmIntegral()
											- 200);
							int[] amun = GameData.getInstance()
									.getAmuntiton();
							amun[GameData.getInstance().getWeaponID()] = amun[GameData
									.getInstance().getWeaponID()] + 20;
							GameData.getInstance().setAmunition(amun);
							title = true;
							title_id = 2;
							GameData.getInstance().saveData();
						} else {
							Tools.showToast("积分不足");
						}
					}
					// Card 2 costs 700 points, marks armor slot 2 as owned and passes 150 for that
					// slot to setmarmorLoss before saving.
					if (i == 2) {
						if (GameData.getInstance().getmIntegral() >= 700) {
							GameData.getInstance().setmIntegral(
									GameData.getInstance().getmIntegral()
											- 700);
							int[] arror = GameData.getInstance()
									.getmOwnArmor();
							arror[2] = 1;
							GameData.getInstance().setmOwnArmor(arror);
							GameData.getInstance().setmarmorLoss(2, 150);
							title = true;
							title_id = 3;
							GameData.getInstance().saveData();
						} else {
							Tools.showToast("积分不足");
						}
					}

					// Card 3 costs 5000 points, marks weapon slot 9 as owned, passes 500 for it to
					// setmWeaponLoss and adds 20 rounds to ammunition slot 9.
					if (i == 3) {
						if (GameData.getInstance().getmIntegral() >= 5000) {
							GameData.getInstance().setmIntegral(
									GameData.getInstance().getmIntegral()
											- 5000);
							int[] weapon = GameData.getInstance()
									.getmOwnWeapon();
							weapon[9] = 1;
							GameData.getInstance().setmOwnWeapon(weapon);
							GameData.getInstance().setmWeaponLoss(9, 500);
							int[] amu = GameData.getInstance()
									.getAmuntiton();
							amu[9] = amu[9] + 20;
							GameData.getInstance().setAmunition(amu);
							title = true;
							title_id = 4;
							GameData.getInstance().saveData();
						} else {
							Tools.showToast("积分不足");
						}
					}

					// For cards 4 to 7 the point total is only compared with the cost and prompt 5
					// is shown; no points are subtracted and nothing is saved.
					if (i == 4) {
						if (GameData.getInstance().getmIntegral() >= 1000) {
							title_id = 5;
							title = true;
						} else {
							Tools.showToast("积分不足");
						}
					}

					if (i == 5) {
						if (GameData.getInstance().getmIntegral() >= 4500) {
							title_id = 5;
							title = true;
						} else {
							Tools.showToast("积分不足");
						}
					}
					if (i == 6) {
						if (GameData.getInstance().getmIntegral() >= 49000) {
							title_id = 5;
							title = true;
						} else {
							Tools.showToast("积分不足");
						}
					}
					if (i == 7) {
						if (GameData.getInstance().getmIntegral() >= 1500000) {
							title_id = 5;
							title = true;
						} else {
							Tools.showToast("积分不足");
						}
					}
				}
			}
			// The close button is checked after the cards and only sets isHide; the screen stays
			// loaded until the caller acts on it.
			if (_x > 60 && _x < 60 + images[7].getWidth() && _y > 0
					&& _y < 0 + images[7].getHeight()) {
				isHide = true;
			}
		} else {
			// While a prompt is open, only a release on the confirm button closes it; every other
			// release does nothing beyond restoring alphas.
			if (_x > 337 && _x < 337 + images[26].getWidth() && _y > 290
					&& _y < 290 + images[26].getHeight()) {
				title = false;
			}

		}
	}

	public void ACTION_MOVE(float _x, float _y) {

	}

	public void onSensorChanged(SensorEvent event) {

	}

	public void ShowDuihuan() {

	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean hide) {
		this.isHide = hide;
	}

	/**
	 * Draws the eight cards in index order, so each card's art lies over its own background and
	 * button; each card's button uses the same 147 and 180 spacing that the touch handlers test.
	 */
	public void paintSeparate(Canvas canvas, Paint paint) {
		paint.setTextSize(30);
		paint.setColor(0xffffffff);
		for (int i = 0; i < 8; i++) {
			int j = i / 4;
			canvas.drawBitmap(images[2], 108 + i % 4
					* (images[2].getWidth() + 10), 83 + j
					* (images[2].getHeight() + 30), paint);
			Tools.drawImageAlpha(canvas, images[4],
					139 + i % 4 * 147, 228 + j * 180,
					alpha[2 + i], paint);

			Tools.drawImageAlpha(canvas, images[30],
					149 + i % 4 * 147, 226 + j * 180,
					alpha[2 + i], paint);
			canvas.drawBitmap(images[23], 143 + i % 4 * 146, 197 + j * 180,
					paint);

			// Item art is placed relative to this anchor, and card i draws images[8 + i], so cards
			// 0 to 7 use slots 8 to 15.
			int x = 113 + i % 4 * (images[2].getWidth() - 3);
			int y = 103 + j * (images[2].getHeight() + 15);
			if (i == 0) {
				canvas.drawBitmap(images[8 + i], x + 10, y + 7, paint);
				canvas.drawText("+ 2", x + 80, y + 50, paint);
				// For cards 0 to 3 the row j is 0, so the 145 row step leaves the price at y 198.
				Tools.drawNum(canvas, images[24], 100,
						213 + i % 4 * 146, 198 + j * 145, 10, 15, paint);
			}
			if (i == 1) {
				canvas.drawBitmap(images[8 + i], x + 43, y + 30, paint);
				canvas.drawText("+ 20", x + 73, y + 55, paint);
				Tools.drawNum(canvas, images[24], 200,
						213 + i % 4 * 146, 198 + j * 145, 10, 15, paint);
			}
			if (i == 2) {
				canvas.drawBitmap(images[8 + i], x + 46, y + 18, paint);
				Tools.drawNum(canvas, images[24], 700,
						213 + i % 4 * 146, 198 + j * 145, 10, 15, paint);
			}
			if (i == 3) {
				// Card 3's art is drawn at half scale in both directions, with full opacity.
				Tools.drawBitmap(canvas, images[8 + i], x + 30, y + 30,
						images[8 + i].getWidth(), images[8 + i].getHeight(),
						0.5f, 0.5f, 0, false, 255, paint);
				paint.setTextSize(20);
				canvas.drawText("M4-A1", x + 54, y + 17, paint);
				Tools.drawNum(canvas, images[24], 5000, 223 + i % 4 * 146, 198 + j * 145,
						10, 15, paint);
			}

			if (i == 4) {
				canvas.drawBitmap(images[8 + i], x + 8, y + 20, paint);
				canvas.drawBitmap(images[27], x + 51, y + 3, paint);
				Tools.drawNum(canvas, images[24], 1000, 223 + i % 4 * 146, 198 + j * 180,
						10, 15, paint);
			}
			if (i == 5) {
				canvas.drawBitmap(images[8 + i], x + 23, y + 20, paint);
				canvas.drawBitmap(images[28], x + 64, y + 3, paint);
				Tools.drawNum(canvas, images[24], 4500, 223 + i % 4 * 146, 198 + j * 180,
						10, 15, paint);
			}
			if (i == 6) {
				canvas.drawBitmap(images[8 + i], x + 43, y + 13, paint);
				canvas.drawBitmap(images[29], x + 77, y + 3, paint);
				Tools.drawNum(canvas, images[24], 49000, 233 + i % 4 * 146, 198 + j * 180,
						10, 15, paint);
			}
			if (i == 7) {
				canvas.drawBitmap(images[8 + i], x + 53, y + 5, paint);
				canvas.drawBitmap(images[22], x + 85, y, paint);
				// The smaller text size lasts only until paint sets size 17 again at the start of
				// the next frame.
				paint.setTextSize(15);
				canvas.drawText("苹果手机", x + 100, y + 45, paint);
				Tools.drawNum(canvas, images[24], 1500000, 248 + i % 4 * 146, 198 + j * 180,
						10, 15, paint);
			}
		}
	}
}
