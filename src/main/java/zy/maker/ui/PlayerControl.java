/*
 * Runs the player's aiming HUD: it loads the crosshair, control and gun bitmaps, draws them each
 * frame, turns touches and accelerometer readings into moves of the shared GameScreen aim point,
 * and fires shots. Touch handlers only arm the click_shot and click_move flags; update() consumes
 * click_shot, spends ammo or gold, starts the timed recoil and effect sequence and clears
 * isCanShot, which the ShotCD timer task sets back after the weapon's cooldown. initialize() must
 * run before paint(), ShotCD() or breathe(), and destory() recycles the bitmaps and cancels the
 * timers. isCanShot, breathe, breatheCD and breatheTime are shared with timer threads.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;

public class PlayerControl {
	
	/**
	 * Cleared by update() when a shot fires and set back by the ShotCD timer thread, hence
	 * volatile; touch handlers only arm click_shot while it is true.
	 */
	private volatile boolean isCanShot = true;//可以射击标记
	/**
	 * Cleared at the start of every update(), so the muzzle flash drawn by drawMirror() lasts only
	 * until the next update after the firing one.
	 */
	private boolean isShot = false;
	/**
	 * Last position of the moving finger; ACTION_MOVE scales the difference from it by 3 to move
	 * the aim point.
	 */
	private float anchor_x = 0, anchor_y = 0;
	
	Timer timer_ready;
	Bitmap[] im;
	/**
	 * Rows cut from the top of the breath bar: 0 shows the full bar, and the breath timer keeps it
	 * within 0..117.
	 */
	int breatheTime = 0;//呼吸渐变值
	volatile boolean breathe = false;//是否呼吸
	/**
	 * Counted down by the breath timer while not breathing; a left-half touch in gravity mode
	 * starts breathing only at 0 and resets it to 10.
	 */
	volatile int breatheCD = 10;//呼吸CD
	/**
	 * Crosshair spread: each shot adds 10 (capped at 25) and update() subtracts 3 while it is not
	 * negative, e.g. -3 → 7 → 4 → 1 → -2, so it rests between -3 and -1.
	 */
	float offestValue = 0;//星星偏移的值
	private int shakeTime = 0;//震动时间
	private boolean shake = false;//是否震动
	private int shake_X = 0, shake_Y = 0;
	/**
	 * Offset of the red dot on the direction pad; ACTION_UP resets it to 0 when the move finger
	 * lifts.
	 */
	float point_x = 0, point_y = 0;//瞄准点偏移
	int shotTimeCD = 0;
	/**
	 * Recoil offset added to the gun and flash position; update() bobs it between 0 and about 11
	 * in y.
	 */
	float gunMoveX = 0, gunMoveY = 0;//枪移动的坐标
	boolean gunMoveDown = false;//枪运动的方向
	int gunMoveTime = 0;//枪运动的计时
	
	/**
	 * Number of bullet icons drawn, always 1..5 after update().
	 */
	private int zdNum = 0;
	boolean click_move = false;
	boolean click_shot = false;
	int shake_fi = 0;
	
	float scaleNum = 1;//扩放
	
	Timer timer_breath;//呼吸的定时器
	Timer timer_shotCD;
	float breathe_fi;
	
	/**
	 * Read once at construction; update() uses these fields for the bullet icons, while its firing
	 * block re-reads both into locals of the same names.
	 */
	int mWeaponID = GameData.getInstance().getWeaponID();//武器ID
	int[] bullet = GameData.getInstance().getAmuntiton();//获取武器子弹数
	
	public void initialize(){
		
		// Only slots 0..20 are filled; destory() skips the null ones.
		im = new Bitmap[23];
		im[0] = Tools.CreateImageL("mirror.zy");//准星
		im[1] = Tools.CreateImageL("playerControl_shotBtn.zy");//瞄准模式射击按钮
		im[2] = Tools.CreateImageL("playerControl_shotBtn1.zy");
		im[3] = Tools.CreateImageL("playerControl_shotBtn2.zy");
		im[4] = Tools.CreateImageL("playerControl_directionBtn.zy");//移动模式方向按钮
		im[5] = Tools.CreateImageL("playerControl_directionBtn1.zy");
		im[6] = Tools.CreateImageL("playerControl_zd.zy");//子弹
		im[7] = Tools.CreateImageL("playerControl_dian.zy");//红点
		im[8] = Tools.CreateImageL("playerControl_huxi.zy");//呼吸
		im[9] = Tools.CreateImageL("playerControl_hxtiao.zy");//呼吸条
		im[10] = Tools.CreateImageL("gunFire.zy");//开火效果
		//各武器图片，下标为武器ID+11
		im[11] = Tools.CreateImageL("gun_01_0.zy");
		// Gun bitmaps are indexed by weapon ID + 11, so drawMirror() needs IDs 0..9.
		im[12] = Tools.CreateImageL("gun_10_0.zy");
		im[13] = Tools.CreateImageL("gun_02_0.zy");
		im[14] = Tools.CreateImageL("gun_03_0.zy");
		im[15] = Tools.CreateImageL("gun_04_0.zy");
		im[16] = Tools.CreateImageL("gun_05_0.zy");
		im[17] = Tools.CreateImageL("gun_06_0.zy");
		im[18] = Tools.CreateImageL("gun_07_0.zy");
		im[19] = Tools.CreateImageL("gun_08_0.zy");
		im[20] = Tools.CreateImageL("gun_09_0.zy");
		
		// Each Timer owns a background thread; tasks are scheduled only by ShotCD() and breathe().
		timer_ready = new Timer();
		timer_breath = new Timer();
		timer_shotCD = new Timer();
		
		
	}
	
	/**
	 * Recycles every loaded bitmap and cancels all three timers; paint(), ShotCD() or breathe()
	 * after this would hit nulls.
	 */
	public void destory(){
		for (int i = 0; i < im.length; i++) {
			if(im[i]!=null){
				im[i].recycle();
				im[i] = null;
			}
		}
		im = null;
		
		timer_breath.cancel();
		timer_breath = null;
		timer_ready.cancel();
		timer_ready = null;
		timer_shotCD.cancel();
		timer_shotCD = null;
	}
	
	/** 总控制图片 */
	public void paint(Canvas g, Paint paint) {
		
		// Drawn first so the controls below are layered over the crosshair and gun.
		drawMirror(g,paint);
		
		// Gravity mode shows a breath button and breath bar instead of the eight-way direction
		// pad; both breathe branches draw the same images, and only the breathing one resets
		// alpha.
		if(GameData.getInstance().getGravitySensor() == true){
			if(breathe == true){
				Tools.DrawImage(g, im[3], 0+shake_X, 312+shake_Y, 0, 0, im[3].getWidth(), im[3].getHeight(),
						 1, 1, 0, true, paint);
				Tools.DrawImage(g, im[2], 23+shake_X, 335+shake_Y, 0, 0, im[2].getWidth(), im[2].getHeight(),
						 1, 1, 0, true, paint);
				g.drawBitmap(im[8], 48+shake_X, 360+shake_Y, paint);
				
				// Source and destination tops move down together by breatheTime, so the bar
				// shrinks from the top while its bottom stays at 462; at 117 only 17 of 134 rows
				// remain.
				g.drawBitmap(im[9], new Rect(0, breatheTime, 53, 134),
						new Rect(110+shake_X, 328+shake_Y+breatheTime, 163+shake_X, 462+shake_Y), paint);
				paint.setAlpha(255);
			}
			else{
				Tools.DrawImage(g, im[3], 0+shake_X, 312+shake_Y, 0, 0, im[3].getWidth(), im[3].getHeight(),
						 1, 1, 0, true, paint);
				Tools.DrawImage(g, im[2], 23+shake_X, 335+shake_Y, 0, 0, im[2].getWidth(), im[2].getHeight(),
						 1, 1, 0, true, paint);
				
				g.drawBitmap(im[8], 48+shake_X, 360+shake_Y, paint);
				g.drawBitmap(im[9], new Rect(0, breatheTime, 53, 134),
						new Rect(110+shake_X, 328+shake_Y+breatheTime, 163+shake_X, 462+shake_Y), paint);
			}
		}
		else{
			
			Tools.DrawImage(g, im[4],92+shake_X, 420+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
					 1, 1, 0, false, paint);
			Tools.DrawImage(g, im[4],50+shake_X, 366+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
					 1, 1, 90, false, paint);
			Tools.DrawImage(g, im[4],92+shake_X, 324+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
					 1, 1, 180, false, paint);
			Tools.DrawImage(g, im[4],145+shake_X, 366+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
					 1, 1, 270, false, paint);
			
			//斜方向的四个小键
			Tools.DrawImage(g, im[5],80+shake_X, 430+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
					 1, 1, 0, false, paint);
			Tools.DrawImage(g, im[5],26+shake_X, 355+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
					 1, 1, 90, false, paint);
			Tools.DrawImage(g, im[5],80+shake_X, 299+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
					 1, 1, 180, false, paint);
			Tools.DrawImage(g, im[5],155+shake_X, 355+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
					 1, 1, 270, false, paint);
			
			//画圆点
			g.drawBitmap(im[7], 81+shake_X+point_x, 358+shake_Y+point_y, paint);
		}
		
		// The fire button is drawn in either state; the not-ready branch only changes draw order
		// and resets alpha.
		if(isCanShot == true){
			
			g.drawBitmap(im[3], 632+shake_X, 312+shake_Y, paint);
			g.drawBitmap(im[2], 655+shake_X, 335+shake_Y, paint);
			g.drawBitmap(im[1], 680+shake_X, 359+shake_Y, paint);
			
		}
		else{
			
			g.drawBitmap(im[1], 680+shake_X, 359+shake_Y, paint);
			g.drawBitmap(im[3], 632+shake_X, 312+shake_Y, paint);
			g.drawBitmap(im[2], 655+shake_X, 335+shake_Y, paint);
			paint.setAlpha(255);
		}
	
		// First icon is 1.2 scale at x 583; the rest are narrowed to 0.8 and stacked 20 px apart,
		// drifting 4 px right each.
		for (int i = 0; i<zdNum; i++) {
			
			if(i == 0){
				Tools.DrawImage(g, im[6], 583+shake_X, 360+i*20+shake_Y, 0,0, im[6].getWidth(),
						im[6].getHeight(), 1.2f, 1.2f, 0, false, paint);
			}
			else{
				Tools.DrawImage(g, im[6], 595+i*4+shake_X, 365+i*20+shake_Y, 0,0, im[6].getWidth(),
						im[6].getHeight(), 0.8f, 1f, 0, false, paint);
			}
			
		}	
			
		// Tutorial overlay while pointStep[2] is false: the screen is dimmed and the control to
		// press next (pad for step 1, fire button for steps 2 and 3) is redrawn above the dim;
		// ACTION_DOWN advances pStep.
		if(GameScreen.gs.pointStep[2]==false){	
			if(GameScreen.gs.pStep == 1){
				paint.setColor(Color.BLACK);
				paint.setAlpha(70);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				Tools.DrawImage(g, im[4],92+shake_X, 420+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
						 1, 1, 0, false, paint);
				Tools.DrawImage(g, im[4],50+shake_X, 366+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
						 1, 1, 90, false, paint);
				Tools.DrawImage(g, im[4],92+shake_X, 324+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
						 1, 1, 180, false, paint);
				Tools.DrawImage(g, im[4],145+shake_X, 366+shake_Y, 0, 0, im[4].getWidth(), im[4].getHeight(),
						 1, 1, 270, false, paint);
				
				//斜方向的四个小键
				Tools.DrawImage(g, im[5],80+shake_X, 430+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
						 1, 1, 0, false, paint);
				Tools.DrawImage(g, im[5],26+shake_X, 355+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
						 1, 1, 90, false, paint);
				Tools.DrawImage(g, im[5],80+shake_X, 299+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
						 1, 1, 180, false, paint);
				Tools.DrawImage(g, im[5],155+shake_X, 355+shake_Y, 0, 0, im[5].getWidth(), im[5].getHeight(),
						 1, 1, 270, false, paint);
				g.drawBitmap(im[7], 81+shake_X+point_x, 358+shake_Y+point_y, paint);
			}
			else if(GameScreen.gs.pStep == 2){
				paint.setColor(Color.BLACK);
				paint.setAlpha(70);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				g.drawBitmap(im[3], 632+shake_X, 312+shake_Y, paint);
				g.drawBitmap(im[2], 655+shake_X, 335+shake_Y, paint);
				g.drawBitmap(im[1], 680+shake_X, 359+shake_Y, paint);
			}
			else if(GameScreen.gs.pStep == 3){
				paint.setColor(Color.BLACK);
				paint.setAlpha(100);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				g.drawBitmap(im[3], 632+shake_X, 312+shake_Y, paint);
				g.drawBitmap(im[2], 655+shake_X, 335+shake_Y, paint);
				g.drawBitmap(im[1], 680+shake_X, 359+shake_Y, paint);
			}
		}
		
	}
	
	/** 画准星 */
	public void drawMirror(Canvas g,Paint paint){
		
		// Screen position of the aim point is the world position minus the map scroll offset.
		float wx = GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X;
		float wy = GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y;
		
		// Four arms at 0, 90, 180 and 270 degrees, each pushed outward by offestValue so the
		// crosshair spreads after shots.
		Tools.drawBitmap(g, im[0], wx-6, wy - 34 - 10-offestValue, im[0].getWidth(), im[0].getHeight(), 1, 1, 0, false, 255, paint);
		Tools.drawBitmap(g, im[0], wx-6+27+offestValue, wy-16,
				im[0].getWidth(), im[0].getHeight(),1, 1, 90, false, 255, paint);
		Tools.drawBitmap(g, im[0], wx-6, wy+10+offestValue,
				im[0].getWidth(), im[0].getHeight(),1, 1, 180, false, 255, paint);
		Tools.drawBitmap(g, im[0], wx-6-27-offestValue, wy-16,
				im[0].getWidth(), im[0].getHeight(),1, 1, 270, false, 255, paint);
		
		PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
		
		paint.setColor(Color.RED);
		g.drawRect(wx-3, wy-3, wx+3, wy+3, paint);
		paint.setColor(Color.WHITE);
		//画枪火
		if(isShot){
			float _x = wx+15+gunMoveX;
			float _y = 260+gunMoveY;
			switch(GameData.getInstance().getWeaponID()){
			case 0:
				g.drawBitmap(im[10], _x+30, _y, paint);
				break;
			case 1:
				g.drawBitmap(im[10], _x-25, _y, paint);
				break;
			case 2:
				g.drawBitmap(im[10], _x-3, _y+5, paint);
				break;
			case 3:
				g.drawBitmap(im[10], _x-8, _y+5, paint);
				break;
			case 4:
				g.drawBitmap(im[10], _x-5, _y, paint);
				break;
			case 5:
				g.drawBitmap(im[10], _x-3, _y+5, paint);
				break;
			case 6:
				g.drawBitmap(im[10], _x-3, _y, paint);
				break;
			case 7:
				g.drawBitmap(im[10], _x, _y, paint);
				break;
			case 8:
				g.drawBitmap(im[10], _x-5, _y+10, paint);
				break;
			case 9:
				g.drawBitmap(im[10], _x-25, _y-10, paint);
				break;
			}
		}
		
		//画枪
		g.drawBitmap(im[11+GameData.getInstance().getWeaponID()], wx+30+gunMoveX, 260+gunMoveY, paint);
	}

	public void update(){
	
		// Ending the flash here means paint() shows it only on frames between the firing update
		// and this one.
		if(isShot){
			isShot = false;
		}
		
		// e.g. 23 bullets gives 3 icons; 20 or 0 gives 0, which is shown as 5.
		zdNum = bullet[mWeaponID] % 5;
		if(zdNum == 0)zdNum = 5;
		
		if(offestValue>=0){
			offestValue -= 3;
		}
		
		/*===============================可射击=start=================================*/
		//若点击射击按钮，并且可以射击
		if (click_shot && isCanShot == true && GameScreen.gs.isChangeBullet == false) {

			// Re-read each shot so a weapon switch after construction is used here.
			int mWeaponID = GameData.getInstance().getWeaponID();
			// 获取各个武器的弹药数
			int[] bullet = GameData.getInstance().getAmuntiton();
			// 获取武器的相关数据
			float[] prop = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
			
			// 使用消耗掉的武器载体
			int mWeaponLoss = GameData.getInstance().getmWeaponLoss(mWeaponID);
			// No weapon carrier left: raise the title flag and drop the press without firing.
			if (mWeaponLoss <= 0) {
				GameScreen.gs.title = true;
				click_shot = false;
				return;
			}
			//若没有弹药
			if (bullet[mWeaponID] <= 0&&GameScreen.gs.myWeaponBullet <= 0) {
				
				// Both normal and special ammo are empty, so a refill to 50 costs prop[4] gold;
				// without enough gold a pack offer opens, chosen by whether the 30 pack was
				// already bought.
				int glod = GameData.getInstance().getmGold();
				//金钱不足以购买子弹
				if (!(glod >= prop[4])) {
					
					click_shot = false;
					
					if(GameData.getInstance().getIsBuyThirtyBag() == false){
						MainView.v.gTitle.comingFromOther = true;
						MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
						MainView.v.gTitle.setIsShow();
					}else{
						MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
						MainView.v.gTitle.setIsShow();

					}
					return;
				}
				 
				// e.g. 120 gold with a price of 30 leaves 90; the spent amount is shown at (730,
				// 40).
				glod = (int)(glod - prop[4]);// 减去要扣掉的子弹钱
				// 设置减后的金钱
				GameData.getInstance().setmGlod(glod);
				// 设置弹药数
				bullet[mWeaponID] = 50;
				// 设置弹药
				GameData.getInstance().setAmunition(bullet);
				// 设置显示购买子弹
				FeatureManagerO.getInstance().createNum((int)prop[4], 730, 40);// 在UI上显示金币属性的改变
			}

			// click_shot stays set, so a held fire button fires again each time the cooldown
			// restores isCanShot.
			shake = true;
			isShot = true;
			isCanShot = false;
			GameScreen.gs.isHitNpc = false;
			// 播放音效
			if(GameData.getInstance().getWeaponID() == 1){
				SoundPlayer.playSound1(R.raw.cover_bomb);
			}
			if(GameData.getInstance().getWeaponID() == 0){
				SoundPlayer.playSound1(R.raw.m134fire);
			}
			if(GameData.getInstance().getWeaponID() == 7){
				SoundPlayer.playSound1(R.raw.akfire);
			}
			if(GameData.getInstance().getWeaponID()!=0&&GameData.getInstance().getWeaponID()!=1&&
					GameData.getInstance().getWeaponID()!=7){
				SoundPlayer.playSound1(R.raw.m4fire);
			}
			
			// Only the first shot of a round sets GameStart and plays the warning.
			if (GameScreen.gs.GameStart == false) {
				GameScreen.gs.GameStart = true;
				SoundPlayer.playSound(R.raw.warning);
			}
			
			offestValue+=10;
			if(offestValue >=25){
				offestValue = 25;
			}
			
			// Kick the gun to (5, 10) with gunMoveDown true, so the bob below steps once more to
			// 11 and then falls back toward 0.
			gunMoveDown = true;
			gunMoveX = 5;
			gunMoveY = 10;
			
			// 若有特殊武器弹药
			if (GameScreen.gs.myWeaponBullet > 0) {
				// 特殊武器弹药数-1枚
				GameScreen.gs.myWeaponBullet--;
				
				
				// Same screen position as in drawMirror(); createZd is skipped for weapons 0 and
				// 1.
				float wx = GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X;
				float wy = GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y;
				if(GameData.getInstance().getWeaponID()!=1&&GameData.getInstance().getWeaponID()!=0)
					FeaturesManager.getInstance().createZd(wx+170+gunMoveX, 360+gunMoveY);
				//若弹药数为0了 并且 普通武器弹药有 将马上换武器
				if (GameScreen.gs.myWeaponBullet <= 0 && bullet[mWeaponID] > 0) {
					// Setting isChangeBullet blocks the firing condition above until it is cleared
					// elsewhere.
					GameScreen.gs.isChangeBullet = true;
				}
			}
			//若没有特殊武器弹药 但还有普通弹药 
			else if (bullet[mWeaponID] > 0) {
				// A shot from normal ammo sets isChangeBullet; the bullet count itself is not
				// changed here.
				GameScreen.gs.isChangeBullet = true;
			}
			//若使用后后存在 
			if (mWeaponLoss >= 0) {
				//消耗武器载体 - 1 
				GameData.getInstance().setmWeaponLoss(mWeaponID, mWeaponLoss - 1);
			}
		}
		/*===============================可射击=end===================================*/
		
		gunMoveTime+=MainView.v.performTime;
		// Frame time accumulates until 50 ms, then the gun moves 0.5 in x and 1 in y, reversing at
		// y ≤ 0 and y ≥ 10.
		if(gunMoveTime >= 50){
			gunMoveTime = 0;
			if(gunMoveDown == false){
				gunMoveX -= .5;
				gunMoveY -= 1;
				if(gunMoveY <= 0){
					gunMoveDown = true;
				}
			}
			else{
				gunMoveX += .5;
				gunMoveY += 1;
				if(gunMoveY >= 10){
					gunMoveDown = false;
				}
			}
		}
		
		
		// shake_fi reaches 1 on every call, so shakeTime advances once per update: step 1 spawns a
		// bomb for weapon 1, step 2 spawns a shot effect for other weapons when no NPC was hit and
		// plays a sound, step 6 ends the sequence.
		if(shake){
			shake_fi ++;
			if(shake_fi >= 1){
				shake_fi = 0;
				shakeTime++;
			}
			switch(shakeTime){
			case 1:
				
				if(GameData.getInstance().getWeaponID()==1){
					FeaturesManager.getInstance().createBomb(GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X,
							GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y,true);
				}
				break;
				
			case 2:
				if(GameData.getInstance().getWeaponID()!=1){
					if(GameScreen.gs.isHitNpc == false){
						FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-
								GameScreen.gs.mapOffest_X,GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y,false);
					}
				}
				SoundPlayer.playSound(R.raw.drop);//播放音效
				break;
				
			case 6:
				shake = false;
				shakeTime = 0;
			}
		}
	}
	
	/** 点击事件 */
	public void ACTION_DOWN(float _x,float _y,float _x1,float _y1){
		
		// Tutorial: a pad touch moves step 1 to 2, a fire touch 2 to 3, and 3 to 4 unpauses and
		// fires a demo shot.
		if(GameScreen.gs.pointStep[2]==false){
			if(GameScreen.gs.pStep == 1&&_x>0&&_x<240&&_y>280&&_y<480){
				GameScreen.gs.pStep = 2;
			}
			// Checked before the step-2 test so one tap advances only one step; the reverse order
			// would take 2 to 3 and then 4 at once.
			if(GameScreen.gs.pStep == 3&&_x>632&&_x<800&&_y>312&&_y<480){
				GameScreen.gs.pStep = 4;
				GameScreen.gs.gamePause = false;
				FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-
						GameScreen.gs.mapOffest_X,GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y,false);
				SoundPlayer.playSound1(R.raw.akfire);//播放音效
			}
			
			if(GameScreen.gs.pStep == 2&&_x>632&&_x<800&&_y>312&&_y<480){
				GameScreen.gs.pStep = 3;
			}
		}
		else{
		//模式可选时，可以使用其中一种
		if(_x1>0&&_y1>0){
			//触点1优先
			if(_x1 > 632&&_x1 < 800&&_y1>312&&_y1<480){
				if(isCanShot){
					click_shot = true;
				}
			}
			// With two pointers either one can arm fire (632..800 × 312..480) or move (left half);
			// the anchor is replaced only when x differs.
			if(_x1 > 0&&_x1 < 400){
				click_move = true;
				if(anchor_x != _x1){
					anchor_x = _x1;
					anchor_y = _y1;
				}
				// In gravity mode a left-half touch starts breathing once the cooldown has reached
				// 0.
				if(GameData.getInstance().getGravitySensor() == true){
					if(breatheCD == 0){
						SoundPlayer.playSound(R.raw.breath);//播放音效
						breatheCD = 10;
						breathe = true;
					}
				}
			}
			
			if(_x > 632&&_x < 800&&_y>312&&_y<480){
				if(isCanShot){
					click_shot = true;
				}
			}
			if(_x > 0&&_x < 400){
				click_move = true;
				
				if(anchor_x != _x){
					anchor_x = _x;
					anchor_y = _y;
				}
				
				if(GameData.getInstance().getGravitySensor() == true){
					if(breatheCD == 0){
						SoundPlayer.playSound(R.raw.breath);//播放音效
						breatheCD = 10;
						breathe = true;
					}
				}
			}
		}
		else{
			// Single touch: the anchor is always reset so the first move has no jump.
			if(_x > 632&&_x < 800&&_y>312&&_y<480){
				if(isCanShot){
					click_shot = true;
				}
			}
			if(_x > 0&&_x < 400){
				click_move = true;
				anchor_x = _x;
				anchor_y = _y;
				if(GameData.getInstance().getGravitySensor() == true){
					if(breatheCD == 0){
						SoundPlayer.playSound(R.raw.breath);//播放音效
						breatheCD = 10;
						breathe = true;
					}
				}
			}
		}
		}
	}
	
	public void ACTION_UP(float _x,float _y,float _x1,float _y1){
		
		
		// With two pointers only the first matching branch runs, so one lifted finger clears at
		// most one flag unless both are armed and no region matches.
		if(_x1 > 0&&_y1>0){
			if(_x1 > 632&&_x1 < 800&&_y1>312&&_y1<480&&click_shot){
				click_shot = false;
			}
			else if(_x1 > 0&&_x1 < 400&&click_move){
				click_move = false;
			}
			else if(_x > 632&&_x < 800&&_y>312&&_y<480&&click_shot){
				click_shot = false;
			}
			else if(_x > 0&&_x < 400&&click_move){
				click_move = false;
			}
			else if(click_move&&click_shot){
				click_move = false;
				click_shot = false;
			}
		}
		else{
			if(click_move){
				click_move = false;
				// Recentres the pad dot when the move finger lifts.
				point_x = 0;
				point_y = 0;
			}
			if(click_shot){
				click_shot = false;
			}
		}
	}
	
	/** 移动播放 */
	public void ACTION_MOVE(float _x,float _y,float _x1,float _y1){
		
		//边界卷轴
		if(GameScreen.gs.getWorldX() <= 300){
			// Edge scroll: the map shifts by 3 per move event once the aim nears an edge, with the
			// offset kept within 0..80 in x and 0..48 in y.
			GameScreen.gs.mapOffest_X-=3;
			if(GameScreen.gs.mapOffest_X <= 0){
				GameScreen.gs.mapOffest_X = 0;
			}
		}
		
		if(GameScreen.gs.getWorldX() >= 580){
			GameScreen.gs.mapOffest_X+=3;
			if(GameScreen.gs.mapOffest_X >= 80){
				GameScreen.gs.mapOffest_X = 80;
			}
		}
		
		if(GameScreen.gs.getWorldY() <= 200){
			GameScreen.gs.mapOffest_Y-=3;
			if(GameScreen.gs.mapOffest_Y <= 0){
				GameScreen.gs.mapOffest_Y = 0;
			}
		}
		
		if(GameScreen.gs.getWorldY() >= 328){
			GameScreen.gs.mapOffest_Y+=3;
			if(GameScreen.gs.mapOffest_Y >= 48){
				GameScreen.gs.mapOffest_Y = 48;
			}
		}
		
		if(_x1>0&&_y1>0){//模式可选时，可以使用其中一种
			//选择是是哪个移动等等
			if(click_move){
				//得到移动的方向
				if(_x1 > 0&&_x1 < 400){
					// Finger delta times 3, e.g. a 10 px drag moves the aim 30 px; both pointers
					// may apply in one call if both are in the left half.
					GameScreen.gs.setWorldX(GameScreen.gs.getWorldX()+(_x1-anchor_x) * 3);
					GameScreen.gs.setWorldY(GameScreen.gs.getWorldY()+(_y1-anchor_y) * 3);
					anchor_x = _x1;
					anchor_y = _y1;
				}
				
				if(_x > 0&&_x < 400){
					GameScreen.gs.setWorldX(GameScreen.gs.getWorldX()+(_x-anchor_x) * 3);
					GameScreen.gs.setWorldY(GameScreen.gs.getWorldY()+(_y-anchor_y) * 3);
					anchor_x = _x;
					anchor_y = _y;
				}
			}
		}else{
			if(click_move){
				if(_x > 0&&_x < 400){
					GameScreen.gs.setWorldX(GameScreen.gs.getWorldX()+(_x-anchor_x) * 3);
					GameScreen.gs.setWorldY(GameScreen.gs.getWorldY()+(_y-anchor_y) * 3);
					anchor_x = _x;
					anchor_y = _y;
				}
			}
			// With one pointer, sliding into the left half arms move and sliding off the fire
			// button disarms fire.
			if(_x > 0&&_x < 400){
				click_move = true;
			}
			if(_x > 632&&_x < 800&&_y>312&&_y<480){
				if(isCanShot){
					click_shot = true;
				}
			}else{
				click_shot = false;
			}
		}

		// Limits are the 800×480 screen plus the maximum scroll of 80×48.
		if(GameScreen.gs.getWorldX() <= 0){
			GameScreen.gs.setWorldX(0);
		}
		if(GameScreen.gs.getWorldX() >= 880){
			GameScreen.gs.setWorldX(880);
		}
		if(GameScreen.gs.getWorldY() <= 0){
			GameScreen.gs.setWorldY(0);
		}
		if(GameScreen.gs.getWorldY() >= 528){
			GameScreen.gs.setWorldY(528);
		}
	}
	
	/** 重力感应播放 */
	public void onSensorChanged(SensorEvent event){
		
		// values[0] is clamped to 2.5..8.5 and centred on 5.5, so world Y changes by -3..3 per
		// event, tripled unless breathing; e.g. 7 gives +1.5 × 3 = 4.5.
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		if(x > 8.5f)x = 8.5f;
		if(x < 2.5f)x = 2.5f;
		
		if(breathe)
			GameScreen.gs.setWorldY(GameScreen.gs.getWorldY() + (x - 5.5f)*1);
		else
			GameScreen.gs.setWorldY(GameScreen.gs.getWorldY() + (x - 5.5f)*3);
		
		// values[1] is clamped to ±3 and drives world X the same way.
		if(y < -3)y = -3;
		if(y > 3)y = 3;
		
		if(breathe)
			GameScreen.gs.setWorldX(GameScreen.gs.getWorldX() + 1 * y);
		else
			GameScreen.gs.setWorldX(GameScreen.gs.getWorldX() + 3 * y);

		// Clamped to 0..800 × 0..480, a narrower range than the touch path's 880×528.
		if(GameScreen.gs.getWorldX() <= 0){
			GameScreen.gs.setWorldX(0);
		}
		if(GameScreen.gs.getWorldX() >= 800){
			GameScreen.gs.setWorldX(800);
		}
		
		if(GameScreen.gs.getWorldY() <= 0){
			GameScreen.gs.setWorldY(0);
		}
		if(GameScreen.gs.getWorldY() >= 480){
			GameScreen.gs.setWorldY(480);
		}
	}
	
	/**
	 * Every 20 ms while not ready, adds 20 to shotTimeCD and restores isCanShot once it reaches
	 * weaponData[1]; e.g. 200 takes 10 ticks. Each call adds another task to the same timer, and
	 * both would add to the count.
	 */
	public void ShotCD(){
		TimerTask task = new TimerTask() {
			public void run() {
				if(isCanShot == false){
					shotTimeCD += 20;
					float[] weaponData = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
					if(shotTimeCD >= weaponData[1])
					{
						shotTimeCD = 0;
						isCanShot = true;
					}
				}
			}
		};
		timer_shotCD.schedule(task, 0, 20);
	}
	
	/**
	 * Every 30 ms: when not breathing, the cooldown falls to 0 and the bar refills one row per
	 * tick; when breathing, the bar empties one row per two ticks and breathing stops at 117,
	 * about 7 s from full.
	 */
	public void breathe(){
		TimerTask task = new TimerTask() {
			public void run() {
				if(breathe == false){
					breatheCD--;
					if(breatheCD <= 0)breatheCD = 0;
					
					breathe_fi += 1;
					if(breathe_fi >= 1){
						breathe_fi = 0;
						breatheTime--;
						if(breatheTime < 0)breatheTime = 0;
					}
				}
				
				if(breathe){
					breathe_fi ++;
					if(breathe_fi >= 2){
						breathe_fi = 0;
						breatheTime++;
						if(breatheTime > 117){
							breatheTime = 117;
							breathe = false;
						}
					}
				}
			}
		};
		timer_breath.schedule(task, 0, 30);
	}
	
	/**
	 * Lets other code read or clear the flash flag that update() sets on a shot.
	 */
	public boolean getShotState(){
		return isShot;
	}
	
	public void setShotState(boolean _isShot){
		this.isShot = _isShot;
	}
}
