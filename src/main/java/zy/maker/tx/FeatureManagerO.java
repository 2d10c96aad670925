/*
 * Shows floating "-value" numbers that rise and fade over one second. They are kept in a
 * copy-on-write list, which update ages by the frame time from MainView.v and paint draws.
 */
package zy.maker.tx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.kgkj.bitShot.MainView;

/**
 * 界面上的数字提示(花掉的金币、用掉的道具)：上升并淡出。仓库里不调用initialize也能用
 */
public class FeatureManagerO {
	static FeatureManagerO fo;

	public static FeatureManagerO getInstance() {
		if (fo == null)
			fo = new FeatureManagerO();
		return fo;
	}

	final static int LIFE = 1000; //显示时间(毫秒)

	/** 一个数字 */
	class Num {
		int value, x, y, time;
	}

	List<Num> array = new CopyOnWriteArrayList<Num>();

	public void initialize() {
		destroyFeatures();
	}

	/** 在x、y处显示 -value */
	public void createNum(int value, int x, int y) {
		Num n = new Num();
		n.value = value;
		n.x = x;
		n.y = y;
		array.add(n);
	}

	public void update() {
		for (Num n : array) {
			n.time += MainView.v.performTime;
			// A number is dropped on the first update where its age reaches 1000 ms.
			if (n.time >= LIFE)
				array.remove(n);
		}
	}

	public void paint(Canvas g, Paint p) {
		int color = p.getColor(); //画完还原画笔
		float size = p.getTextSize();
		p.setTextSize(22);
		for (Num n : array) {
			float f = (float) n.time / LIFE;
			// Alpha falls linearly from 255. At 500 ms f is 0.5, so alpha is 127 and the text sits
			// 20 pixels above its start.
			p.setColor((int) (255 * (1 - f)) << 24 | 0xffd800);
			g.drawText("-" + n.value, n.x, n.y - 40 * f, p);
		}
		p.setColor(color);
		p.setTextSize(size);
	}

	public void destroyFeatures() {
		array.clear();
	}

	/** 数字用文字绘制，没有图片要释放 */
	public void destory() {
		destroyFeatures();
	}
}
