/*
 * Models a grenade that flies at the screen and is either shot down or explodes. Each update first
 * runs checkCollision, which kills it if the crosshair overlaps it while the player shoots.
 * Otherwise it grows, spins and follows a rise-then-fall arc until it lands. It then steps an
 * explosion counter, which paint shows as a red full-screen flash and which costs player hp once.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;

public class Prop_grenades extends Prop{

	public final int state_stand = 1; //站立状态
	public final int state_move = 2; //移动状态
	public final int state_shot = 3; //射击状态

	public final int dir_toward = 0; //方向朝前
	public final int dir_left = 1; //方向朝左
	public final int dir_right = 2; //方向朝右

	public final int moveSpeed = 3; //移动速度


	//---------------动画控制----------------------
	Bitmap im; //手榴弹图片
	float fx;

	float x; 
	float y; 
	int dy;//y轴偏移量
	float scale; //缩放比
	float angle; //旋转角度

	/**
	 * Hides the inherited isUp, so every use in this class reads this field; it is true while the
	 * grenade is rising.
	 */
	boolean isUp; //手榴弹往上
	boolean isBomb;

	int freamID; //动画帧
	int time; //时间计数器

	public Prop_grenades(Bitmap _im,float _x,float _y){
		super();
		im = _im;
		fx = 0;
		x = _x;
		y = _y;
		dy = 0;
		scale = 0.2f;
		angle = 0;
		isUp = true;
		isBomb = false;
		freamID = 0;
		time = 0;
	}


	@Override
	public void paint(Canvas g, Paint p) {
		if(!alive){

		}else{
			if(!isBomb){ //不是爆炸效果
				Tools.drawBitmap(g,im, x -(im.getWidth()*1.5f)/2*0.5f-GameScreen.gs.mapOffest_X
						, y -(im.getHeight()*3/2)*scale+10-GameScreen.gs.mapOffest_Y
						, im.getWidth(), im.getHeight(), scale, scale, angle, false, 255, p);
			}else{
				// Flash alpha ramps from 0x44 to 0x77 over frames 0 to 3, holds at frame 4 and
				// fades back by frame 7; frame 8 draws nothing before the prop dies.
				if(freamID == 0){
					p.setColor(0x44c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 1){
					p.setColor(0x55c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 2){
					p.setColor(0x66c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 3){
					p.setColor(0x77c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 4){
					p.setColor(0x77c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 5){
					p.setColor(0x66c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 6){
					p.setColor(0x55c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
				if(freamID == 7){
					p.setColor(0x44c80606);
					g.drawRect(0, 5, 800, 480-5, p);
				}
			}

		}

	}

	@Override
	public void update() {
		
		if(!alive){ //爆炸完消失

		}else{
			checkCollision();
			if(!alive){ //手榴弹被击中

			}else{
				scale += 0.03f;
				angle+=6;
				if(isUp){ //往上
					dy -= 2;
					y-=5;
					// Rising: dy hits -10 after 5 updates with y raised 25 px. Falling adds 3 per
					// update, so dy first exceeds 30 (at 32) after 14 more updates, 70 px lower.
					if(dy<=-10){ //到顶点
						isUp = false;
					}
				}else{ //往下
					y+=5;
					dy +=3;
					if(dy>30) //球到达地面
						isBomb = true;
				}

				if(isBomb){ //如果 播放爆炸效果
					freamID++;
					// Hp is taken once, on the second explosion frame, as the selected level's
					// enemy attack times 5; once the counter passes 8 the grenade is removed.
					if(freamID == 2){
						GameData.getInstance().setHp(
								GameData.getInstance().getHp()- 
								MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())*5);
					}
					if(freamID>8){
						freamID = 0;
						alive = false;
					}
				}
			}
		}

	}

	/**
	 * 手榴弹碰撞检测
	 */
	public void checkCollision() {
		// Only tested while the player is shooting. The crosshair is a square whose side is entry
		// 7 of the current weapon's data. The grenade box is the scaled bitmap with its bottom
		// centre at (x, y), and both are shifted by the map offset.
		if(isCanAttack&&GameScreen.gs.plControl.getShotState() == true){
			float targetX = (GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X);
			float targetY = (GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y);
			float [] _data=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID()); //获取准星大小
			float targetW = _data[7];
			float targetH = _data[7];

			float _w = im.getWidth()*scale;
			float _h = im.getHeight()*scale;
			float _x = x-_w/2-GameScreen.gs.mapOffest_X;
			float _y = y-_h-GameScreen.gs.mapOffest_Y;
			boolean collision = Tools.isCollsionWithRect(targetX-targetW/2, targetY-targetH/2, targetW, targetH, _x, _y, _w, _h);

			if(collision){
				alive = false;
			}
		}
	}

}
