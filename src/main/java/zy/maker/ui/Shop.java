/*
 * Shows the shop as a horizontally scrolling row of item cards: ten weapons when GameData's shop
 * id is 1, and four armors otherwise, drawn from images handed over by setBm. Touches run as
 * press, move, release: ACTION_DOWN records the start, ACTION_MOVE scrolls and cancels the tap
 * once the finger moves more than 10 px, and ACTION_UP acts only on a tap that was not dragged. A
 * tap on a card buys it if it is not owned, then equips it and saves GameData. setBm and
 * initialize must both run before paint or any touch.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

/**
 * 商店：GameData 的商店号 1 为十把武器，2 为四件防护衣；左右拖动翻看，购买或装备
 */
public class Shop {
	Bitmap[] im; //自己的图片
	Bitmap[] bm; //武器库的图片（18-27 枪，28-31 防护衣）
	int[] alpha = new int[20]; //按钮透明度：0 关闭，1+i 第 i 件的按钮
	boolean isHide;
	boolean alreadyInitialize;
	float offset; //列表左移的距离
	float downX, lastX; //按下和上次的位置
	/**
	 * Once true, the release is treated as the end of a scroll, and no button acts on it.
	 */
	boolean drag; //按下后拖动过就不算点按钮

	public Shop() {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide = false;
		alreadyInitialize = false;
	}

	public void initialize() {
		im = new Bitmap[7];
		im[0] = Tools.CreateImageL("ui_bg1.zy");
		im[1] = Tools.CreateImageL("shop_kuang.zy");
		im[2] = Tools.CreateImageL("shop_buy.zy");
		im[3] = Tools.CreateImageL("shop_zb.zy");
		im[4] = Tools.CreateImageL("shop_yzb.zy");
		im[5] = Tools.CreateImageL("eve_q.zy");
		im[6] = Tools.CreateImageL("ui_close.zy");
		offset = 0;
		alreadyInitialize = true;
	}

	/** 只回收自己的图片，武器库的图片由武器库回收 */
	public void destory() {
		if (alreadyInitialize) {
			for (int i = 0; i < im.length; i++) {
				im[i].recycle();
				im[i] = null;
			}
			im = null;
			bm = null;
			alreadyInitialize = false;
		}
	}

	public void setBm(Bitmap[] b) {
		bm = b;
	}

	boolean weapon() {
		return GameData.getInstance().getShopID() == 1;
	}

	int count() {
		return weapon() ? 10 : 4;
	}

	int price(int id) {
		// A weapon's price is column 3 of its row; an armor's price is column 2.
		return weapon() ? (int) PropsData.getInstance().getWeaponData(id)[3]
				: (int) PropsData.getInstance().getArmorData(id)[2];
	}

	boolean owned(int id) {
		return (weapon() ? GameData.getInstance().getmOwnWeapon() : GameData.getInstance().getmOwnArmor())[id] == 1;
	}

	boolean equipped(int id) {
		return (weapon() ? GameData.getInstance().getWeaponID() : GameData.getInstance().getArmorID()) == id;
	}

	int cardX(int i) {
		return 50 + i * 210 + (int) offset;
	}

	/** 第 i 件的按钮（按钮底图 37 为更换，39 为维修）是否被点中，且在可见区域内 */
	boolean onButton(int i, float _x, float _y) {
		Bitmap b = bm[37];
		int x = cardX(i) + (200 - b.getWidth()) / 2;
		// The extra 40-760 bounds reject a button that has scrolled outside the clipped list area.
		return _x > 40 && _x < 760 && _x > x && _x < x + b.getWidth() && _y > 315 && _y < 315 + b.getHeight();
	}

	public void paint(Canvas g, Paint p) {
		p.setColor(0xffffffff);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(25);
		g.drawBitmap(bm[0], 0, 0, p);
		g.drawBitmap(im[0], 0, 0, p);
		g.drawText(weapon() ? "武器商店" : "防护衣商店", 340, 35, p);
		Tools.drawBitmap(g, im[6], 60, -2, im[6].getWidth(), im[6].getHeight(), 1, 1, 0, true, alpha[0], p); //关闭界面按钮
		g.drawBitmap(im[5], 600, 12, p); //金币
		g.drawText(GameData.getInstance().getmGold() + "", 640, 35, p);

		g.save();
		g.clipRect(40, 80, 760, 400);
		p.setTextSize(20);
		for (int i = 0; i < count(); i++) {
			int x = cardX(i);
			// Cards wholly outside the clip are skipped; the clip hides whatever part of the
			// remaining cards falls outside it.
			if (x > 760 || x + 200 < 40) {
				continue;
			}
			g.drawBitmap(im[1], x, 90, p); //框
			Bitmap art = bm[weapon() ? 18 + i : 28 + i];
			// Art is only ever shrunk, to fit 180 by 120: a 360x100 image gets min(1, 0.5, 1.2) =
			// 0.5.
			float s = Math.min(1f, Math.min(180f / art.getWidth(), 120f / art.getHeight()));
			Tools.DrawImage(g, art, x + 100 - art.getWidth() * s / 2, 190 - art.getHeight() * s / 2, 0, 0,
					art.getWidth(), art.getHeight(), s, s, 0, false, p);
			p.setColor(0xffffffff);
			g.drawText(weapon() ? PropsData.getInstance().getWeaponName(i) : PropsData.getInstance().getArrmorName(i),
					x + 15, 120, p);
			g.drawBitmap(im[5], x + 15, 265, p); //价格
			g.drawText(price(i) + "", x + 20 + im[5].getWidth(), 290, p);
			int bx = x + (200 - bm[37].getWidth()) / 2;
			if (equipped(i)) { //已装备
				g.drawBitmap(im[4], bx, 317, p);
			} else if (owned(i)) { //装备
				Tools.drawImageAlpha(g, bm[39], bx, 315, alpha[1 + i], p);
				Tools.drawImageAlpha(g, im[3], bx + 10, 313, alpha[1 + i], p);
			} else { //购买
				Tools.drawImageAlpha(g, bm[37], bx, 315, alpha[1 + i], p);
				Tools.drawImageAlpha(g, im[2], bx + 10, 313, alpha[1 + i], p);
			}
		}
		g.restore();
	}

	public void update() {
	}

	public void ACTION_DOWN(float _x, float _y) {
		downX = lastX = _x;
		drag = false;
		if (_x > 60 && _x < 60 + im[6].getWidth() && _y > 0 && _y < im[6].getHeight()) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		for (int i = 0; i < count(); i++) {
			// The equipped item's button is inert, so it never dims.
			if (onButton(i, _x, _y) && !equipped(i)) {
				alpha[1 + i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	/** 拖动列表：只用第一个手指的位置 */
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
		offset += _x - lastX;
		lastX = _x;
		// Keeps offset between 0 and 710 - count*210, or at 0 if that value is positive. For ten
		// weapons the limit is -1390, which puts the last card at 50 + 1890 - 1390 = 550, ending
		// at 750 inside the clip; for four armors the limit is -130.
		offset = Math.max(Math.min(offset, 0), Math.min(0, 710 - count() * 210));
		// Measured from the press point, not the last move, so a slow drag still counts once it
		// passes 10 px.
		if (Math.abs(_x - downX) > 10) {
			drag = true;
			for (int i = 0; i < alpha.length; i++) {
				alpha[i] = 255;
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		if (drag) {
			return;
		}
		if (_x > 60 && _x < 60 + im[6].getWidth() && _y > 0 && _y < im[6].getHeight()) {
			isHide = true;
		}
		for (int i = 0; i < count(); i++) {
			if (onButton(i, _x, _y) && !equipped(i)) {
				if (!owned(i)) {
					int glod = GameData.getInstance().getmGold();
					int pri = price(i);
					// Short on gold: nothing is bought or equipped, and the method returns. A
					// gift-pack title opens instead: the 30 one while that pack has not been
					// bought, otherwise the 10 one.
					if (glod < pri) { //金币不足，弹出礼包
						if (!GameData.getInstance().getIsBuyThirtyBag()) {
							MainView.v.gTitle.comingFromOther = true;
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
							MainView.v.gTitle.setIsShow();
						} else {
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
							MainView.v.gTitle.setIsShow();
						}
						return;
					}
					GameData.getInstance().setmGlod(glod - pri);
					// Shows the spent amount near the gold counter at the top right.
					FeatureManagerO.getInstance().createNum(pri, 800 - 90, 50);
					// 买下即满耐久
					if (weapon()) {
						int[] own = GameData.getInstance().getmOwnWeapon();
						own[i] = 1;
						GameData.getInstance().setmOwnWeapon(own);
						// Full durability is taken from column 2 of the weapon row, or from column
						// 1 of the armor row.
						GameData.getInstance().setmWeaponLoss(i, (int) PropsData.getInstance().getWeaponData(i)[2]);
					} else {
						int[] own = GameData.getInstance().getmOwnArmor();
						own[i] = 1;
						GameData.getInstance().setmOwnArmor(own);
						GameData.getInstance().setmarmorLoss(i, (int) PropsData.getInstance().getArmorData(i)[1]);
					}
				}
				// Reached both after a purchase and for an item already owned, so a tap on an
				// owned card equips it.
				if (weapon()) { //装备
					GameData.getInstance().setWeaponID(i);
				} else {
					GameData.getInstance().setArmorID(i);
				}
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
