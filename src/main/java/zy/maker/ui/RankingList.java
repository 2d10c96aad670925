/*
 * Draws the ranking page with the player's competitive total and slaughter best side by side, each
 * board with a one-time gold reward. Touches work as press then release: ACTION_DOWN dims a
 * pressed button to alpha 155 and plays a click, and ACTION_UP restores every alpha and acts.
 * Claims are stored in GameData and saved at once. Closing sets isHide for the owning screen to
 * read, and initialize must run before paint or any touch.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * 排行榜：玩家在竞技（PK 总分）和屠杀（最高分）两种模式的成绩，各有一次奖励
 */
public class RankingList {
	Bitmap[] im;
	int[] alpha = new int[3]; //0 关闭，1 竞技领取，2 屠杀领取
	boolean isHide;
	boolean alreadyInitialize;
	// 奖励为金币（数目自定），每个榜领一次
	static final int REWARD = 20000;

	public RankingList() {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide = false;
		alreadyInitialize = false;
	}

	public void initialize() {
		im = new Bitmap[9];
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("ui_bg1.zy");
		im[2] = Tools.CreateImageL("Warehouse_phbtxt.zy");
		im[3] = Tools.CreateImageL("ui_close.zy");
		im[4] = Tools.CreateImageL("rank_kuang.zy");
		im[5] = Tools.CreateImageL("eve_jiangli.zy");
		im[6] = Tools.CreateImageL("eve_q.zy");
		im[7] = Tools.CreateImageL("eve_lingqu.zy");
		im[8] = Tools.CreateImageL("eve_weilingqu.zy");
		alreadyInitialize = true;
	}

	public void destory() {
		// Guarded so that a page never initialized, or already released, is skipped.
		if (alreadyInitialize) {
			for (int i = 0; i < im.length; i++) {
				im[i].recycle();
				im[i] = null;
			}
			im = null;
			alreadyInitialize = false;
		}
	}

	/** 拥有加特林、AK-47、Machine 或 M4-A1 且未领取（与武器库的红点同一条件） */
	boolean canReceive(int i) {
		int[] weapon = GameData.getInstance().getmOwnWeapon();
		boolean got = i == 0 ? GameData.getInstance().getAlreadyReceiveJ() : GameData.getInstance().getAlreadyReceiveS();
		// Indexes 1, 7, 8 and 9 are those weapons' ids in PropsData, and the owned array marks
		// ownership with 1.
		return !got && (weapon[1] == 1 || weapon[7] == 1 || weapon[8] == 1 || weapon[9] == 1);
	}

	/** 第 i 个榜（0 竞技，1 屠杀）的领取按钮 */
	boolean onButton(int i, float _x, float _y) {
		// Matches the position paint uses: the button is centred in board i's frame, boards start
		// at x 90 and sit 320 apart, and the button's top is at y 330.
		int x = 90 + i * 320 + (im[4].getWidth() - im[7].getWidth()) / 2;
		return _x > x && _x < x + im[7].getWidth() && _y > 330 && _y < 330 + im[7].getHeight();
	}

	public void paint(Canvas g, Paint p) {
		p.setTypeface(Typeface.DEFAULT_BOLD);
		g.drawBitmap(im[0], 0, 0, p);
		g.drawBitmap(im[1], 0, 0, p);
		g.drawBitmap(im[2], 370, 10, p);
		Tools.drawBitmap(g, im[3], 60, -2, im[3].getWidth(), im[3].getHeight(), 1, 1, 0, true, alpha[0], p); //关闭界面按钮
		String name = GameData.getInstance().getmName(); //未注册时没有名字
		for (int i = 0; i < 2; i++) {
			int x = 90 + i * 320;
			g.drawBitmap(im[4], x, 90, p);
			p.setColor(0xffffff00);
			p.setTextSize(25);
			g.drawText(i == 0 ? "竞技排行" : "屠杀排行", x + 100, 130, p);
			p.setColor(0xffffffff);
			p.setTextSize(20);
			g.drawText("玩家：" + (name == null ? "" : name), x + 30, 180, p);
			if (i == 0) {
				g.drawText("竞技总分：" + GameData.getInstance().getCompleteScore(), x + 30, 220, p);
			} else {
				g.drawText("最高分：" + GameData.getInstance().getTheHighSlaughterScore(), x + 30, 220, p);
			}
			g.drawBitmap(im[5], x + 30, 250, p); //奖励
			g.drawBitmap(im[6], x + 40 + im[5].getWidth(), 255, p);
			g.drawText(REWARD + "", x + 50 + im[5].getWidth() + im[6].getWidth(), 280, p);
			int bx = x + (im[4].getWidth() - im[7].getWidth()) / 2;
			// The claimable image shows only while a claim is possible; otherwise the other image
			// is drawn.
			Tools.drawImageAlpha(g, canReceive(i) ? im[7] : im[8], bx, 330, alpha[1 + i], p);
			p.setTextSize(15);
			// The text covers three states: already claimed, not yet eligible, or nothing while
			// the button is live.
			if (i == 0 ? GameData.getInstance().getAlreadyReceiveJ() : GameData.getInstance().getAlreadyReceiveS()) {
				g.drawText("已领取", x + 30, 410, p);
			} else if (!canReceive(i)) {
				g.drawText("拥有加特林、AK-47等枪可领取", x + 30, 410, p);
			}
		}
	}

	public void update() {
	}

	public void ACTION_DOWN(float _x, float _y) {
		if (_x > 60 && _x < 60 + im[3].getWidth() && _y > 0 && _y < im[3].getHeight()) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		for (int i = 0; i < 2; i++) {
			if (onButton(i, _x, _y) && canReceive(i)) {
				alpha[1 + i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		// 武器库等 isHide()，结算界面等 listIsShow 清掉
		if (_x > 60 && _x < 60 + im[3].getWidth() && _y > 0 && _y < im[3].getHeight()) {
			isHide = true;
			// Either gs or its result may be null, so both are checked before clearing listIsShow.
			if (GameScreen.gs != null && GameScreen.gs.result != null) {
				GameScreen.gs.result.listIsShow = false;
			}
		}
		for (int i = 0; i < 2; i++) {
			// canReceive is checked again on release, so a finger landing on an already claimed
			// button does nothing. Each board pays at most once because its flag is set before the
			// gold is added; for example, 5000 gold becomes 25000.
			if (onButton(i, _x, _y) && canReceive(i)) {
				if (i == 0) {
					GameData.getInstance().setAlreadyReceiveJ(true);
				} else {
					GameData.getInstance().setAlreadyReceiveS(true);
				}
				GameData.getInstance().setmGlod(GameData.getInstance().getmGold() + REWARD);
				GameData.getInstance().saveData();
			}
		}
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean hide) {
		isHide = hide;
	}
}
