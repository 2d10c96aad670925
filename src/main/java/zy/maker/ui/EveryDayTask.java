/*
 * Daily task screen: it lists eight tasks with progress counters read from the GameData singleton
 * and pays a gold reward when a finished task is claimed. initialize must load the bitmaps before
 * paint or any touch handler runs, and destory releases them. A touch down only dims the pressed
 * button and plays a sound; the matching touch up does the action and restores every alpha.
 * getFinsh turns the progress counters into finished flags, which the claim buttons then check.
 * The finish and receive arrays, price and alpha all use the same task index 0 to 7.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

public class EveryDayTask {
	Bitmap[] im; //图片

	/**
	 * Entries 0 to 7 belong to the task claim buttons and entry 8 to the close button; 255 is the
	 * normal alpha and 155 the pressed one.
	 */
	int[] alpha ; //按钮透明度

	boolean isHide ; //是否隐藏

	/**
	 * price[i] is the gold paid for task i, so its eight entries line up with the finish and
	 * receive arrays.
	 */
	int[] price;  //奖励金币
	
	/**
	 * Lets destory run only after initialize, so the bitmaps are recycled at most once.
	 */
	boolean alreadyInitalize;
	
	public EveryDayTask(){
		GameData.getInstance().FromTheTask();
		alpha = new int[30];
		for(int i=0;i<alpha.length;i++){
			alpha[i] = 255;
		}
		isHide = false;
		price = new int[]{
				5000,
				10000,
				20000,
				5000,
				5000,
				3000,
				3000,
				5000
		};
		alreadyInitalize = false;
	}

	public void initialize(){
		// Usage in paint: 0 and 1 are backgrounds, 2 is the row frame, 3 and 4 are the claimable
		// and other button states, and 5 to 10 are row titles. 11 to 18 are row labels, 19 is the
		// digit strip for drawNum, 20 and 21 are reward icons, 22 is the close button and 23 is
		// the header.
		im = new Bitmap[24];
		
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("ui_bg1.zy");
		im[2] = Tools.CreateImageL("eve_xiaokuang.zy");
		im[3] = Tools.CreateImageL("eve_lingqu.zy");
		im[4] = Tools.CreateImageL("eve_weilingqu.zy");
		im[5] = Tools.CreateImageL("eve_meirichongzhi.zy");
		im[6] = Tools.CreateImageL("eve_zhandoushengli.zy");
		im[7] = Tools.CreateImageL("eve_jueduibaotou.zy");
		im[8] = Tools.CreateImageL("eve_jisharenwu.zy");
		im[9] = Tools.CreateImageL("eve_shiyongjijiubao.zy");
		im[10] = Tools.CreateImageL("eve_jiejiurenzhi.zy");
		im[11] = Tools.CreateImageL("eve_wc.zy");
		im[12] = Tools.CreateImageL("eve_l10c.zy");
		im[13] = Tools.CreateImageL("eve_l20c.zy");
		im[14] = Tools.CreateImageL("eve_ws.zy");
		im[15] = Tools.CreateImageL("eve_wb.zy");
		im[16] = Tools.CreateImageL("eve_wj.zy");
		im[17] = Tools.CreateImageL("eve_sj.zy");
		im[18] = Tools.CreateImageL("eve_jjrz.zy");
		im[19] = Tools.CreateImageL("ex_num.zy");
		im[20] = Tools.CreateImageL("eve_jiangli.zy");
		im[21] = Tools.CreateImageL("eve_q.zy");
		im[22] = Tools.CreateImageL("ui_close.zy");
		im[23] = Tools.CreateImageL("eve_meirirenwu.zy");
		
		alreadyInitalize = true;
	}

	public void destory(){
		// Before initialize, or on a second call, this does nothing.
		if(alreadyInitalize){
			for(int i=0;i<im.length;i++){
				if(im[i]!=null){
					im[i].recycle();
					im[i]=null;
				}
			}
			im = null;
			alreadyInitalize = false;
		}else{
			return;
		}
	}

	public void paint(Canvas g,Paint p){
		p.setColor(0xffffffff);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(20);
		g.drawBitmap(im[0], 0, 0, p);
		g.drawBitmap(im[1], 0, 0, p);
		g.drawBitmap(im[23], 348, 5, p);
		// The close button's alpha comes from entry 8, which touch down lowers to show it is
		// pressed.
		Tools.drawBitmap(g, im[22], 60, -2, im[22].getWidth(), im[22].getHeight(), 1, 1, 0, true, alpha[8], p); //关闭界面按钮
		paintSeparate(g, p);
	}

	public void update(){

	}

	/**
	 * The close button's hit box spans its bitmap size from (60, 0). Here it only dims and plays a
	 * sound; the screen is hidden on release.
	 */
	public void ACTION_DOWN(float _x,float _y){
		if(_x>60&&_x<60+im[22].getWidth() //关闭界面按钮
				&&_y>0&&_y<0+im[22].getHeight()){
			alpha[8]  = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		
		boolean[] finish = GameData.getInstance().getFinishTask();
		boolean[] receive = GameData.getInstance().getReceiveTask(); 
		// Row i's button spans from 10 + frame width - 8 across one button width, with its top at
		// 55 + 50*i; row 2, for example, starts at y 155. Only rows that are finished and not yet
		// claimed react.
		for(int i=0;i<8;i++){
			if(_x>10+im[2].getWidth()-8&&_x<10+im[2].getWidth()-8+im[3].getWidth()
					&&_y>55+50*i&&_y<55+50*i+im[3].getHeight()
					&&finish[i]&&!receive[i]){
				alpha[i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	public void ACTION_UP(float _x,float _y){
		
		if(_x>60&&_x<60+im[22].getWidth() //关闭界面按钮
				&&_y>0&&_y<0+im[22].getHeight()){
			// The screen hides on release inside the button even if the press began elsewhere.
			isHide = true;
		}
		
		for(int i=0;i<8;i++){
			if(_x>10+im[2].getWidth()-8&&_x<10+im[2].getWidth()-8+im[3].getWidth()
					&&_y>55+50*i&&_y<55+50*i+im[3].getHeight()){
				boolean[] finish = GameData.getInstance().getFinishTask();
				boolean[] receive = GameData.getInstance().getReceiveTask(); 
				// The finished-and-unclaimed check keeps a second tap from paying again; claiming
				// task 2, for example, adds 20000 gold and stores the updated receive array.
				if(finish[i]&&!receive[i]){
					receive[i] = true;
					int glod = GameData.getInstance().getmGold();
					glod +=price[i];
					GameData.getInstance().setmGlod(glod);
					GameData.getInstance().setReceiveTask(receive);
				}
			}
		}
		
		// All alphas go back to 255 on any release, which clears the pressed look set in
		// ACTION_DOWN.
		for(int i=0;i<alpha.length;i++){
			alpha[i] = 255;
		}
	}

	public void ACTION_MOVE(float _x,float _y){

	}

	public void onSensorChanged(SensorEvent event){
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean hide) {
		isHide = hide;
	}

	/**
	 * 任务列表
	 */
	public void paintSeparate(Canvas g, Paint p) {
		for(int i=0;i<8;i++){ //8个每日任务
			g.drawBitmap(im[2], 10+100, 55+50*i,p); //小框
			
			boolean[] finish = GameData.getInstance().getFinishTask();
			boolean[] receive = GameData.getInstance().getReceiveTask(); 
			//判断任务是否完成且未领取
			
			if(finish[i]&&!receive[i]){
				Tools.drawImageAlpha(g, im[3], 10+im[2].getWidth()-8, 55+50*i, alpha[i], p);
			}else{
				Tools.drawImageAlpha(g, im[4], 10+im[2].getWidth()-8, 55+50*i, alpha[i], p);
			}
			
			g.drawBitmap(im[20], 450, 60+50*i,p); //奖励
			g.drawBitmap(im[21], 500, 80+50*i,p); 
			
			// Each counter is capped at its goal before it is drawn; a hit count of 73 against a
			// goal of 50, for example, shows 50.
			int y = 50*i+55;
			int num = 0;
			if(i == 0){
				g.drawBitmap(im[5], 122, y+7, p);
				g.drawBitmap(im[11], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				// Task 0 has no count, so its counter shows 1 if the flag is set and 0 otherwise.
				if(GameData.getInstance().getTodayChongzhi()==true){
					num = 1;
				}
				Tools.drawNum(g, im[19], num, 290, 50*i+82, 10, 15, p);
			}if(i == 1){
				g.drawBitmap(im[5], 122, y+7, p);
				g.drawBitmap(im[12], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 585, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getTodayChongzhiNum()>=10){
					num = 10;
				}else{
					num = GameData.getInstance().getTodayChongzhiNum();
				}
				Tools.drawNum(g, im[19], num, 300, 50*i+82, 10, 15, p);
			}
			if(i == 2){
				g.drawBitmap(im[5], 122, y+7, p);
				g.drawBitmap(im[13], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 585, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getTodayChongzhiNum()>=20){
					num = 20;
				}else{
					num = GameData.getInstance().getTodayChongzhiNum();
				}
				Tools.drawNum(g, im[19], num, 300, 50*i+82, 10, 15, p);
			}
			if(i == 3){
				g.drawBitmap(im[6], 122, y+7, p);
				g.drawBitmap(im[14], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				
				if(GameData.getInstance().getWinLevelNum()>=10){
					num = 10;
				}else{
					num = GameData.getInstance().getWinLevelNum();
				}
				Tools.drawNum(g, im[19], num, 300, 50*i+82, 10, 15, p);
			}
			if(i == 4){
				g.drawBitmap(im[7], 122, y+7, p);
				g.drawBitmap(im[15], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getHitShotNum()>=50){
					num = 50;
				}else{
					num = GameData.getInstance().getHitShotNum();
				}
				Tools.drawNum(g, im[19], num, 300, 50*i+82, 10, 15, p);
			}
			if(i == 5){
				g.drawBitmap(im[8], 122, y+7, p);
				g.drawBitmap(im[16], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getHitEnemyNum()>=200){
					num = 200;
				}else{
					num = GameData.getInstance().getHitEnemyNum();
				}
				Tools.drawNum(g, im[19], num, 310, 50*i+82, 10, 15, p);
			}
			if(i == 6){
				g.drawBitmap(im[9], 122, y+7, p);
				g.drawBitmap(im[17], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getUseMedicalBag()>=3){
					num = 3;
				}else{
					num = GameData.getInstance().getUseMedicalBag();
				}
				Tools.drawNum(g, im[19], num, 290, 50*i+82, 10, 15, p);
			}
			if(i == 7){
				g.drawBitmap(im[10], 122, y+7, p);
				g.drawBitmap(im[18], 242, y+25, p);
				Tools.drawNum(g, im[19], price[i], 575, 50*i+85, 10, 15, p);
				if(GameData.getInstance().getHostagesNum()>=50){
					num = 50;
				}else{
					num = GameData.getInstance().getHostagesNum();
				}
				Tools.drawNum(g, im[19], num, 300, 50*i+82, 10, 15, p);
			}
		}
	}
	
	/**
	 * The goals here match the caps used in paintSeparate. Flags are only ever set, never cleared,
	 * and the array is written back after each change. Tasks 1 and 2 share one counter, so a count
	 * of 20 finishes both.
	 */
	public void getFinsh(){
		//根据进度标记已完成的任务
		boolean[] finish = GameData.getInstance().getFinishTask();
		if(GameData.getInstance().getTodayChongzhi()==true){
			finish[0] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getTodayChongzhiNum()>=10){
			finish[1] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getTodayChongzhiNum()>=20){
			finish[2] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		
		if(GameData.getInstance().getWinLevelNum()>=10){
			finish[3] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getHitShotNum()>=50){
			finish[4] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getHitEnemyNum()>=200){
			finish[5] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getUseMedicalBag()>=3){
			finish[6] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if(GameData.getInstance().getHostagesNum()>=50){
			finish[7] = true;
			GameData.getInstance().setFinishTask(finish);
		}
	}
}
