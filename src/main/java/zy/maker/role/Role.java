package zy.maker.role;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 角色基类：敌人(Role_stand)和狗(Role_dog)。pos_x/pos_y 是脚下中点的地图坐标
 */
public abstract class Role {

	public float pos_x; //位置
	public float pos_y;
	public int hp; //血
	public boolean alive; //存活，死亡动画播完后为false，由RoleManager移除
	public boolean playerKill; //是否玩家杀死的（机器人击杀、狗自爆时为false）
	public boolean npcAttackTask; //电脑机器人锁定的目标
	public boolean isRenzhi; //是否人质

	public Role() {
		alive = true;
		playerKill = true;
		npcAttackTask = false;
		isRenzhi = false;
	}

	public abstract void update(); //更新

	public abstract void paint(Canvas g, Paint p); //绘制

	public abstract float[] getCollectRect(); //碰撞区域 {x, y, w, h}，屏幕坐标

	public abstract int getRoleID(); //角色ID
}
