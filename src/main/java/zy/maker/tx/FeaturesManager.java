/*
 * Runs the round's short effects as Tx entries in one list. The create methods register an entry,
 * update ages each entry by MainView.v.performTime and retires it, and paint draws each kind from
 * its age. Falling bombs and thrown grenades end in explode, which adds a blast, plays a sound and
 * sets hp to -1 on roles caught in its square. initialize must load the images before paint, and
 * full-screen fills are drawn as 800 by 480 rectangles.
 */
package zy.maker.tx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.SoundPlayer;
import zy.maker.role.Role;
import zy.maker.role.RoleManager;

/**
 * 一局里的特效：弹痕、弹壳、枪火、受伤血光、闪光、炸弹、手雷。坐标都是屏幕坐标，计时用MainView.v.performTime
 */
public class FeaturesManager {
	static FeaturesManager fm;

	public static FeaturesManager getInstance() {
		if (fm == null)
			fm = new FeaturesManager();
		return fm;
	}

	final static int SHOT = 0, ZD = 1, FIRE = 2, BLOOD = 3, TWINKLE = 4, BOMB = 5, GRENADES = 6, BOOM = 7;
	final static int FALL = 400; //轰炸的炸弹下落的距离

	/** 一个特效 */
	class Tx {
		int type;
		float x, y, s; //位置，缩放
		boolean b; //各类特效自己的开关
		int time, life; //已播放时间，总时长(毫秒)

		Tx(int _type, float _x, float _y, float _s, boolean _b, int _life) {
			type = _type;
			x = _x;
			y = _y;
			s = _s;
			b = _b;
			life = _life;
			// Constructing a Tx is what registers it, so the create methods throw away the new
			// object.
			array.add(this);
		}
	}

	// 计时线程也会创建特效，所以用写时复制的列表
	List<Tx> array = new CopyOnWriteArrayList<Tx>();
	Bitmap[] im;

	public void initialize() {
		im = new Bitmap[7];
		im[0] = Tools.CreateImageL("tx_hit.zy"); //打中
		im[1] = Tools.CreateImageL("tx_miss.zy"); //没打中
		im[2] = Tools.CreateImageL("tx_zd.zy"); //弹壳
		im[3] = Tools.CreateImageL("tx_fire.zy"); //敌人枪火
		im[4] = Tools.CreateImageL("tx_bomb.zy"); //炸弹
		im[5] = Tools.CreateImageL("tx_boom.zy"); //爆炸，边长240
		im[6] = Tools.CreateImageL("tx_grenade.zy"); //玩家的手雷
	}

	/** 准星处的弹痕，hit为打中敌人，s为缩放 */
	public void createShot(float x, float y, boolean hit) {
		createShot(x, y, hit, 1f);
	}

	public void createShot(float x, float y, boolean hit, float s) {
		new Tx(SHOT, x, y, s, hit, 200);
	}

	/** 枪口抛出的弹壳 */
	public void createZd(float x, float y) {
		new Tx(ZD, x, y, 1f, false, 500);
	}

	/** 敌人的枪火，x、y为敌人脚下，stand为站立射击(否则蹲下) */
	public void createFire(float x, float y, float s, boolean stand, int role, boolean reverse) {
		// The flash sits 20·s toward the side the enemy faces, and 75·s (standing) or 50·s
		// (crouching) above the feet.
		new Tx(FIRE, x + (reverse ? -20 : 20) * s, y - (stand ? 75 : 50) * s, s, false, 100);
	}

	/** 玩家受伤的血光，播放时玩家为受伤状态 */
	public void createBlood() {
		GameScreen.gs.isHurt = true;
		new Tx(BLOOD, 0, 0, 1f, false, 400);
	}

	/** warn为低血量警告(红色闪烁)，否则为击杀闪光 */
	public void createTwinkle(float x, float y, boolean warn) {
		new Tx(TWINKLE, x, y, 1f, warn, warn ? 1500 : 200);
	}

	/** look为加特林的范围射击效果；否则为轰炸的炸弹，落地爆炸 */
	public void createBomb(float x, float y, boolean look) {
		if (look)
			new Tx(BOOM, x, y, 0.5f, false, 500);
		else
			new Tx(BOMB, x, y, 1f, false, 0);
	}

	/** 玩家的手雷，从屏幕下方扔到x、y爆炸 */
	public void createGrenades(float x, float y) {
		new Tx(GRENADES, x, y, 1f, false, 600);
	}

	/** 爆炸：炸死以x、y为中心、边长size的范围内的敌人，算玩家击杀 */
	void explode(float x, float y, int size) {
		// Scale is size over the 240-pixel image side: a size of 300 gives 1.25 and 200 gives
		// about 0.83.
		new Tx(BOOM, x, y, size / 240f, false, 500);
		SoundPlayer.playSound1(R.raw.baozha);
		for (Role r : RoleManager.getInstance().array) {
			float[] e = r.getCollectRect();
			// 已死的和机器人、狗自爆(playerKill为false)的不算；hp小于0，角色在自己的update里死亡
			if (r.playerKill && r.hp >= 0 && Tools.isCollsionWithRect(x - size / 2, y - size / 2, size, size, e[0], e[1], e[2], e[3]))
				r.hp = -1;
		}
	}

	public void update() {
		int dt = MainView.v.performTime;
		for (Tx t : array) {
			t.time += dt;
			if (t.type == BOMB) { //下落，落地爆炸
				// Bombs fall 0.6 px per ms. They land after about 667 ms and explode 400 pixels
				// below where they were created, over a 300-pixel square.
				if (t.time * 0.6f >= FALL) {
					array.remove(t);
					explode(t.x, t.y + FALL, 300);
				}
			} else if (t.time >= t.life) {
				array.remove(t);
				if (t.type == GRENADES)
					explode(t.x, t.y, 200);
				if (t.type == BLOOD)
					GameScreen.gs.isHurt = false;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		int color = p.getColor(); //画完还原画笔颜色
		for (Tx t : array) {
			// Bombs have life 0, so f stays 0 for them instead of dividing by zero.
			float f = t.life > 0 ? (float) t.time / t.life : 0; //播放进度0-1
			switch (t.type) {
			case SHOT:
				draw(g, p, im[t.b ? 0 : 1], t.x, t.y, t.s, 0, (int) (255 * (1 - f)));
				break;
			case ZD: //向右上抛出再落下
				// The casing follows a parabola: it rises 18.75 px above its start at 125 ms, is
				// back at its start height at 250 ms and is 150 px below it at 500 ms. Over that
				// time it moves 75 px to the right.
				draw(g, p, im[2], t.x + 0.15f * t.time, t.y - 0.3f * t.time + 0.0012f * t.time * t.time, 1f, t.time, 255);
				break;
			case FIRE:
				draw(g, p, im[3], t.x, t.y, t.s, 0, 255);
				break;
			case BLOOD:
				p.setColor((int) (0x80 * (1 - f)) << 24 | 0xc80606);
				g.drawRect(0, 0, 800, 480, p);
				break;
			case TWINKLE:
				if (t.b) { //每250毫秒闪一次
					// On for 250 ms, then off for 250 ms: six phases over 1500 ms, which makes
					// three red flashes.
					if (t.time / 250 % 2 == 0) {
						p.setColor(0x44ff0000);
						g.drawRect(0, 0, 800, 480, p);
					}
				} else {
					p.setColor((int) (0x99 * (1 - f)) << 24 | 0xffffff);
					g.drawRect(0, 0, 800, 480, p);
				}
				break;
			case BOMB:
				draw(g, p, im[4], t.x, t.y + t.time * 0.6f, 1f, 0, 255);
				break;
			case GRENADES: //从屏幕下方中间抛物线飞向目标
				// Moves in a straight line from (400, 480) to the target, lifted by an arc of up
				// to 150 px at f = 0.5, and shrinks from full to half size.
				draw(g, p, im[6], 400 + (t.x - 400) * f, 480 + (t.y - 480) * f - 600 * f * (1 - f), 1 - 0.5f * f, t.time, 255);
				break;
			case BOOM:
				// Grows from half to full scale and stays opaque until halfway, then fades to 0.
				draw(g, p, im[5], t.x, t.y, t.s * (0.5f + 0.5f * f), 0, (int) (255 * Math.min(1, 2 - 2 * f)));
				break;
			}
		}
		p.setColor(color);
	}

	/** 以cx、cy为中心绘制 */
	void draw(Canvas g, Paint p, Bitmap b, float cx, float cy, float s, float angle, int alpha) {
		Tools.drawBitmap(g, b, cx - b.getWidth() * s / 2, cy - b.getHeight() * s / 2, b.getWidth(), b.getHeight(), s, s, angle, false, alpha, p);
	}

	/** 清除所有特效 */
	public void destroyFeatures() {
		array.clear();
	}

	/** 释放图片 */
	public void destory() {
		for (int i = 0; i < im.length; i++) {
			im[i].recycle();
			im[i] = null;
		}
		im = null;
	}
}
