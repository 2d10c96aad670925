/*
 * Keeps thrown props in a copy-on-write list: create adds one, update runs each and drops those no
 * longer alive, and paint draws them. initialize must load the image before create, because each
 * new grenade is given it.
 */
package zy.maker.tx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kgkj.bitShot.Tools;

/**
 * 道具管理：敌人扔出的手雷
 */
public class PropManager {
	static PropManager pm;

	public static PropManager getInstance() {
		if (pm == null)
			pm = new PropManager();
		return pm;
	}

	List<Prop> array = new CopyOnWriteArrayList<Prop>();
	Bitmap im; //手雷图片

	public void initialize() {
		if (im == null)
			im = Tools.CreateImageL("prop_grenade.zy");
	}

	/** type 0 为手雷，x、y 为扔出的位置 */
	public void create(int type, float x, float y) {
		// Any type other than 0 is ignored.
		if (type == 0)
			array.add(new Prop_grenades(im, x, y));
	}

	public void update() {
		for (Prop p : array) {
			p.update();
			if (!p.alive) //被打掉或爆炸完
				array.remove(p);
		}
	}

	public void paint(Canvas g, Paint p) {
		for (Prop pr : array)
			pr.paint(g, p);
	}

	/** 移除所有道具 */
	public void destroyProps() {
		array.clear();
	}
}
