/*
 * Owns the round's roles. It slices sprite sheets into frames, creates standing enemies and dogs,
 * and on each frame updates, paints and removes the finished ones. Removal updates the enemy count
 * in GameData and the kill streak and slaughter score on GameScreen.gs. So initialize must run
 * before create, and GameScreen.gs must exist during create and update.
 */
package zy.maker.role;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;

import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

/**
 * 角色管理：创建、更新、绘制和移除一局里的敌人
 */
public class RoleManager {
	static RoleManager rm;

	public static RoleManager getInstance() {
		if (rm == null)
			rm = new RoleManager();
		return rm;
	}

	// 计时线程也会创建敌人、读取列表，所以用写时复制的列表
	public List<Role> array = new CopyOnWriteArrayList<Role>(); //活着的角色
	Bitmap[][] im; //敌人帧图片[类型0-5][帧0-17]
	Bitmap[] imDog; //狗的帧图片[帧0-10]
	int roleID; //敌人编号

	public void initialize() {
		im = frames("role_stand.zy", 6, 18); //6行18列，每行一种敌人
		imDog = frames("role_dog.zy", 1, 11)[0];
	}

	/** 把一张图按rows行cols列切成帧 */
	static Bitmap[][] frames(String name, int rows, int cols) {
		Bitmap sheet = Tools.CreateImageL(name);
		// Integer division: a 1800-pixel-wide sheet with 18 columns gives frames 100 wide, and any
		// leftover edge pixels are dropped.
		int w = sheet.getWidth() / cols, h = sheet.getHeight() / rows;
		Bitmap[][] f = new Bitmap[rows][cols];
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				f[i][j] = Bitmap.createBitmap(sheet, j * w, i * h, w, h);
		sheet.recycle();
		return f;
	}

	/**
	 * species 0 敌人(类型spr 0-5)，1 狗；x、y 是脚下的地图坐标
	 */
	public void create(int species, float scale, float x, float y, int spr) {
		if (species == 1) {
			array.add(new Role_dog(imDog, scale, x, y));
			GameScreen.gs.dogEnemyNum++;
		} else {
			// roleID only increases, so each standing enemy created by this instance gets a
			// distinct number; dogs take none.
			array.add(new Role_stand(im[spr], roleID++, scale, x, y, spr));
		}
	}

	public void update() {
		// The copy-on-write list iterates over a snapshot. Removing the current role inside the
		// loop is therefore allowed, and roles added meanwhile wait for the next frame.
		for (Role r : array) {
			r.update();
			if (!r.alive) { //死亡动画播完，移除
				array.remove(r);
				if (!r.isRenzhi) { //人质不算敌人
					GameData.getInstance().setEnemyNum(GameData.getInstance().getEnemyNum() - 1);
					if (r.playerKill) { //玩家击杀：连杀数加一，屠杀模式加分
						GameScreen.gs.continuousKillNum++;
						GameScreen.gs.continuousKillTime = 0;
						if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE)
							GameScreen.gs.slaughterScore += 10;
					}
				}
			}
		}
		if (GameScreen.gs.isVibration) { //狗自爆，手机震动
			GameScreen.gs.isVibration = false;
			((Vibrator) Main.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
		}
	}

	public void paint(Canvas g, Paint p) {
		for (Role r : array)
			r.paint(g, p);
	}

	/** 移除所有角色 */
	public void destroyRole() {
		array.clear();
	}

	/** 释放图片 */
	public void destory() {
		for (Bitmap[] f : im)
			for (Bitmap b : f)
				b.recycle();
		for (Bitmap b : imDog)
			b.recycle();
		im = null;
		imDog = null;
	}
}
