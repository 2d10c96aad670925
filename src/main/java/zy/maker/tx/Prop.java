/*
 * Abstract base for game props: each one starts alive with 1 hp and can be attacked, and
 * subclasses supply the per-frame update and paint.
 */
package zy.maker.tx;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Prop {
	
	public boolean playerKill; //判断是不是player杀死的
	public float pos_x;  //位置信息
	public float pos_y;
	public int hp; //血
	boolean alive; //存活状态
	boolean isUp;
	boolean isCanAttack;
	
	boolean isThrow;

	public Prop(){ //初始化
		hp = 1;
		alive = true;
		playerKill = true;
		isUp = false;
		isCanAttack = true;
		isThrow = false;
	}

	public abstract void update(); //更新

	public abstract void paint(Canvas g, Paint p); //绘制
	
}
