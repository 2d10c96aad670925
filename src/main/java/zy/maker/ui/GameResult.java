/*
 * Runs the end-of-round results screen in three stages: an animated score summary, a six-card flip
 * bonus, and a final summary with mode-specific buttons. initialize loads the bitmaps and starts
 * three tasks on one java.util.Timer: resultScale every 15 ms, resh every 100 ms and flop every 20
 * ms. These tasks advance shared fields that paint reads each frame. The field step goes from 0 to
 * 1 in the resh task and from 1 to 2 on the close tap, and ACTION_DOWN/ACTION_UP hit-test only the
 * layout of the current step. After a tap sets isClose, update tears everything down three calls
 * later, saves GameData and switches MainView to the warehouse or to a random competitive level.
 * setBitmap must run before the first paint, because paint draws bm as the backdrop of every step.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.Message;

import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.PayName;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeaturesManager;

public class GameResult {

	final int sleep = 10;
	/**
	 * Bitmaps in fixed slots that paint and the hit tests refer to by index; null before
	 * initialize and after destory.
	 */
	Bitmap[] im;
	/**
	 * Backdrop drawn at alpha 215 under every step; supplied through setBitmap.
	 */
	Bitmap bm;

	final int ping_S = 0;
	final int ping_A = 1;
	final int ping_B = 2;
	final int ping_C = 3;
	
	public final float SELECT_MOVE_MAX = 5.0f;
	
	/**
	 * Per-button alpha: 255 normally, lowered to 115 (155 for the dialog OK button) while pressed.
	 * ACTION_UP resets all ten slots; slots 0 to 4 are the ones used.
	 */
	int[] alpha = new int[10];

	/**
	 * Filled in once at construction; a Calendar does not advance by itself, so later reads give
	 * the hour of that moment.
	 */
	Calendar cal = Calendar.getInstance();
	int hour = 0;
	
	/**
	 * Ranking view; while listIsShow is true it receives the paint, update and touch calls instead
	 * of this screen.
	 */
	RankingList list = new RankingList();
	public boolean listIsShow = false;
	/**
	 * On close, 0 leads to the warehouse and 1 to a random competitive level; see update.
	 */
	int select = 0;

	/**
	 * Starts every button fully opaque and every card back at full width; scaleValue2 and
	 * starScale keep their default 0, so card faces and stars start invisible.
	 */
	public GameResult() {
		for (int i = 0; i < alpha.length; i++)
			alpha[i] = 255;
		for (int i = 0; i < scaleValue.length; i++)
			scaleValue[i] = 1.0f;
	}

	public void setBitmap(Bitmap _bm) {
		bm = _bm;
	}

	public boolean alreadyInitialize = false;
	/**
	 * Lets the resh task send its handler message at most once per initialize.
	 */
	boolean zbProgressClose;
	public void initialize() {
		zbProgressClose = true;
		// 35 slots; index 2 is never loaded, which destory handles by skipping nulls.
		im = new Bitmap[35];
		im[0] = Tools.CreateImageL("result_bg.zy");
		im[1] = Tools.CreateImageL("result_title.zy");
		im[3] = Tools.CreateImageL("result_back.zy");
		im[4] = Tools.CreateImageL("num.zy");
		im[5] = Tools.CreateImageL("fp_kuang.zy");
		im[6] = Tools.CreateImageL("fp_fanpan.zy");
		im[7] = Tools.CreateImageL("fp_zhengpai.zy");
		im[8] = Tools.CreateImageL("fp_fanpanjiangli.zy");
		im[9] = Tools.CreateImageL("Warehouse_choujiang.zy");
		im[10] = Tools.CreateImageL("ui_close.zy");
		im[11] = Tools.CreateImageL("result_shengli.zy");
		im[12] = Tools.CreateImageL("result_shibai.zy");
		im[13] = Tools.CreateImageL("result_sport.zy");
		im[14] = Tools.CreateImageL("ui_tishi.zy");
		im[15] = Tools.CreateImageL("ui_queding.zy");
		im[16] = Tools.CreateImageL("result_qian.zy");
		im[17] = Tools.CreateImageL("ui_jf.zy");
		im[18] = Tools.CreateImageL("result_qian.zy");
		im[19] = Tools.CreateImageL("result_zidan.zy");
		im[20] = Tools.CreateImageL("eve_q.zy");
		im[21] = Tools.CreateImageL("result_paihang.zy");
		im[22] = Tools.CreateImageL("result_again.zy");
		im[24] = Tools.CreateImageL("result_jiachengW.zy");
		im[25] = Tools.CreateImageL("result_jiachengV.zy");
		im[26] = Tools.CreateImageL("result_star0.zy");
		im[27] = Tools.CreateImageL("result_star1.zy");
		im[28] = Tools.CreateImageL("result_star2.zy");
		im[29] = Tools.CreateImageL("result_shengli_old.zy");
		im[30] = Tools.CreateImageL("result_shibai_old.zy");
		im[31] = Tools.CreateImageL("Warehouse_choujiang.zy");
		im[32] = Tools.CreateImageL("result_btn.zy");
		im[33] = Tools.CreateImageL("result_btn1.zy");
		im[34] = Tools.CreateImageL("fp_huodequanbu.zy");
		// result_pingjia is set to ping_S right before the switch, so im[23] receives the result_s
		// image.
		result_pingjia = ping_S;
		switch (result_pingjia) {
		case ping_S:
			im[23] = Tools.CreateImageL("result_s.zy");
			break;
		case ping_A:
			im[23] = Tools.CreateImageL("result_a.zy");
			break;
		case ping_B:
			im[23] = Tools.CreateImageL("result_b.zy");
			break;
		case ping_C:
			im[23] = Tools.CreateImageL("result_c.zy");
			break;
		default:
			im[23] = Tools.CreateImageL("result_s.zy");
			break;
		}
		alreadyInitialize = true;

		list.initialize();
		// All three tasks below share this Timer and its single thread, so they never run at the
		// same time as each other; paint reads their fields from its own thread.
		timerR = new Timer();

		resultScale();
		resh();
		flop();

		GameScreen.gs.screenID = 3;

	}

	public void destory() {
		// Guarded so that a second call does nothing until initialize sets the flag again.
		if (alreadyInitialize) {
			for (int i = 0; i < im.length; i++) {
				if (im[i] != null) {
					im[i].recycle();
					im[i] = null;
				}
			}
			im = null;
			bm = null;
			alreadyInitialize = false;
			// Stops all three scheduled tasks together with freeing the bitmaps.
			timerR.cancel();
			list.destory();
		}

	}

	public void paint(Canvas g, Paint paint) {
		
		// Nothing is drawn once isClose is set, so the frames between the closing tap and destory
		// never touch im after it is nulled.
		if(isClose==false){
		if (listIsShow) {
			list.paint(g, paint);
		} else {
			// Draws the backdrop at alpha 215, then restores 255 so that later draws are opaque.
			paint.setAlpha(215);
			g.drawBitmap(bm, 0, 0, paint);
			paint.setAlpha(255);
		switch (step) {
		case 0:
			
			// Each item appears only after the one before it has shrunk to scale 1: result banner,
			// then gold, then bullets, then rating. The == 1.0f tests hold because the timer task
			// clamps each scale to exactly 1.
			if(resultMode == GameScreen.GAMERESULT){
				g.drawBitmap(im[0], 400-im[0].getWidth()/2+zhen_x , 240-im[0].getHeight()/2+zhen_y,
						paint);

				// With firstThough the gold row is shown; the else branch drops it and moves the
				// bullet row left.
				if(GameScreen.gs.firstThough == true){
					paint.setTextSize(30);
					// The x - (s-1)*w/2 terms shift an image left by half its extra width. For
					// example, width 60 at scale 8 shifts it 210 px, and at scale 1 the shift is
					// 0.
					if (resultScale == 1.0f) {
						//金币
						Tools.DrawImage(g,im[18],
								210-(goldScale-1.0f)*im[18].getWidth()/2, 
								285-(goldScale-1.0f)*im[18].getHeight()/2, 
								0, 0, 
								im[18].getWidth(), im[18].getHeight(), 
								goldScale, goldScale, 0, 
								false, paint);
						
						g.drawText("x", 310, 335, paint);
						
						// Tools.drawNum is called here directly, without the digit-count shift
						// that the local drawNum adds.
						Tools.drawNum(g, im[4], goldReward, 415, 310, 23, 32, paint);
						
						//金币星
						Tools.drawBitmap(g,im[27],
								273-(starScale[0]-1.0f)*im[27].getWidth()/2, 
								85-(starScale[0]-1.0f)*im[27].getWidth()/2, 
								im[27].getWidth(), im[27].getHeight(), 
								starScale[0], starScale[0], 0, 
								false, 255, paint);
						
					}

					if (goldScale == 1.0f) {
						//子弹
						Tools.DrawImage(g,im[19],
								460-(zdScale-1.0f)*im[19].getWidth()/2, 
								285-(zdScale-1.0f)*im[19].getHeight()/2, 
								0, 0, im[19].getWidth(), 
								im[19].getHeight(), 
								zdScale, zdScale, 
								0, false, paint);
						
						g.drawText("x", 525, 335, paint);
						Tools.drawNum(g, im[4], billetReward, 585, 310, 23, 32, paint);
						Tools.drawBitmap(g, im[26],
								400-im[26].getWidth()/2-(starScale[1]-1.0f)*im[26].getWidth()/2, 
								65-(starScale[1]-1.0f)*im[26].getWidth()/2 , 
								im[26].getWidth(), im[26].getHeight(), 
								starScale[1], starScale[1], 0, 
								false, 255, paint);
					}

					if (zdScale == 1.0f) {
						Tools.DrawImage(g,im[23], 
								550-(zmScale-1.0f)*im[23].getWidth()/2, 
								195-(zmScale-1.0f)*im[23].getHeight()/2, 
								0, 0, im[23].getWidth(), 
								im[23].getHeight(), 
								zmScale, zmScale, 
								0, false, paint);
						Tools.drawBitmap(g, im[28], 
								461-(starScale[2]-1.0f)*im[28].getWidth()/2, 
								85-(starScale[2]-1.0f)*im[28].getHeight()/2, 
								im[28].getWidth(), im[28].getHeight(), 
								starScale[2], starScale[2], 0, 
								false, 255, paint);
					}
				}else{
					// Without firstThough, the bullet icon sits at x 300 and its count at 460 in
					// place of the gold row.
					paint.setTextSize(30);
					if (resultScale == 1.0f) {
						//金币星
						Tools.drawBitmap(g, im[27],
								273-(starScale[0]-1.0f)*im[27].getWidth()/2, 
								85-(starScale[0]-1.0f)*im[27].getWidth()/2, 
								im[27].getWidth(), im[27].getHeight(),
								starScale[0], starScale[0], 0, 
								false, 255, paint);
					}
					if (goldScale == 1.0f) {
						//子弹
						Tools.DrawImage(g,im[19], 
								300-(zdScale-1.0f)*im[19].getWidth()/2, 
								285-(zdScale-1.0f)*im[19].getHeight()/2, 
								0, 0, im[19].getWidth(), im[19].getHeight(), 
								zdScale, zdScale, 
								0, false, paint);
						
						g.drawText("x", 380, 335, paint);
						Tools.drawNum(g, im[4], billetReward, 460, 310, 23, 32, paint);
						Tools.drawBitmap(g, im[26], 
								400-im[26].getWidth()/2-(starScale[1]-1.0f)*im[26].getWidth()/2, 
								65-(starScale[1]-1.0f)*im[26].getWidth()/2 , 
								im[26].getWidth(), im[26].getHeight(), 
								starScale[1], starScale[1], 0, 
								false, 255, paint);
					}
					if (zdScale == 1.0f) {
						Tools.DrawImage(g,im[23], 
								540-(zmScale-1.0f)*im[23].getWidth()/2, 
								195-(zmScale-1.0f)*im[23].getHeight()/2, 
								0, 0, im[23].getWidth(), im[23].getHeight(), 
								zmScale, zmScale, 
								0, false, paint);
						Tools.drawBitmap(g, im[28], 
								461-(starScale[2]-1.0f)*im[28].getWidth()/2, 
								85-(starScale[2]-1.0f)*im[28].getWidth()/2 , 
								im[28].getWidth(), im[28].getHeight(), 
								starScale[2], starScale[2], 0, 
								false, 255, paint);
					}
				}
				
				// The victory banner scales only horizontally (its y scale is 1); the defeat
				// banner scales both ways.
				if (result == GameScreen.SUCCESS) {
					//胜利图片
					Tools.DrawImage(g,im[11], 
							158-(resultScale-1.0f)*im[11].getWidth()/2, 
							125, 0, 0, im[11].getWidth(), im[11].getHeight(), 
							resultScale, 1, 0,
							false, paint);
					
				} else {
					//失败图片
					Tools.DrawImage(g,im[12], 
							158-(resultScale-1.0f)*im[12].getWidth()/2, 
							125, 0, 0, im[12].getWidth(), im[12].getHeight(), 
							resultScale, resultScale, 0,
							false, paint);
					
				}
				
			}
			
			// Sports layout: the row at y 175 shows the player's counters and the row at y 295 the
			// d_ counters; both are counted up by the resh task.
			if(resultMode == GameScreen.SPORTRESULT){

				g.drawBitmap(im[13], zhen_x+0, zhen_y+70, paint);
		
				//武器增比
				float[]data=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
				int goldBonusPercent=(int) (data[5]*100);// 本把金钱的增比
				int jifenBonusPercent=(int) (data[6]*100);// 本把积分的增比
		
				paint.setColor(0xffffffff);
				paint.setTextSize(25);
				// The local drawNum moves each number right according to its digit count, so
				// columns of different widths stay aligned.
				drawNum(g, im[4], enemyNum, 60, 175,23,32, paint);// 击杀敌兵数
				drawNum(g, im[4], hitNum, 180, 175, 23, 32,paint);// 子弹
				drawNum(g, im[4], renzhi,290, 175, 23, 32,paint);// 刃旨
				drawNum(g, im[4], score,395, 175, 23, 32,paint);// 关卡积分
				drawNum(g, im[4], reward,500, 175,23, 32, paint);// 关卡奖励
				drawNum(g, im[4], jifenReward,610, 175, 23, 32, paint);// 积分奖励

				paint.setColor(0xffffffff);
				paint.setTextSize(25);
				drawNum(g, im[4], d_enemyNum,60, 295, 23, 32, paint);// 击杀敌兵数
				drawNum(g, im[4],d_hitNum, 180, 295, 23, 32,paint);// 子弹
				drawNum(g, im[4], d_renzhi,290, 295, 23, 32, paint);// 刃旨
				drawNum(g, im[4], d_score,395, 295, 23, 32,paint);// 关卡积分
				drawNum(g, im[4], d_reward,500, 295, 23, 32, paint);// 关卡奖励
				drawNum(g, im[4], d_jireward,610, 295, 23, 32, paint);// 积分奖励
				
				if (result == GameScreen.SUCCESS) {
					//胜利图片
					Tools.DrawImage(g,im[29],
							650-(resultScale-1.0f)*im[29].getWidth()/2, 
							80-(resultScale-1.0f)*im[29].getHeight()/2, 
							0, 0, im[29].getWidth(), im[29].getHeight(), 
							resultScale, resultScale, 
							0, false, paint);
					
					
				} else {

					//失败图片
					Tools.DrawImage(g,im[30], 
							650-(resultScale-1.0f)*im[30].getWidth()/2, 
							80-(resultScale-1.0f)*im[30].getHeight()/2, 
							0, 0, im[30].getWidth(), im[30].getHeight(), 
							resultScale, resultScale, 
							0, false, paint);
				}

				// The rating appears once the sports banner has reached full size.
				if(resultScale == 1.0f){
					Tools.DrawImage(g,im[23], 
							680-(zmScale-1.0f)*im[23].getWidth()/2, 
							260-(zmScale-1.0f)*im[23].getHeight()/2, 
							0, 0, im[23].getWidth(), im[23].getHeight(), 
							zmScale , zmScale, 0,
							false, paint);
				}
				
				// The bonus badges appear from resh tick 20, when the counters have finished.
				// wqScale and vipScale shrink only in COMPETITIVEMODE, and im[25] waits until
				// wqScale reaches 1.
				if(resh >= 20){
					Tools.DrawImage(g,im[24],
							120-(wqScale-1.0f)*im[24].getWidth()/2, 
							235-(wqScale-1.0f)*im[24].getHeight()/2, 
							0, 0, im[24].getWidth(), im[24].getHeight(), 
							wqScale, wqScale, 0,
							false, paint);
					if(wqScale == 1.0f)
						Tools.DrawImage(g,im[25], 
								230-(vipScale-1.0f)*im[25].getWidth()/2, 
								235-(vipScale-1.0f)*im[25].getHeight()/2, 
								0, 0, im[25].getWidth(), im[25].getHeight(), 
								vipScale, vipScale, 0,
								false, paint);
					//VIPsp
					if(GameData.getInstance().getIsVip()){
						// VIP players also get the im[25] badge in the upper row; other players
						// get only im[24] there.
						Tools.DrawImage(g,im[24], 
								120-(wqScale-1.0f)*im[24].getWidth()/2, 
								110-(wqScale-1.0f)*im[24].getHeight()/2, 
								0, 0, im[24].getWidth(), im[24].getHeight(), 
								wqScale, wqScale, 0,
								false, paint);
						
						if(wqScale == 1.0f)
							Tools.DrawImage(g,im[25],
									230-(vipScale-1.0f)*im[25].getWidth()/2, 
									110-(vipScale-1.0f)*im[25].getHeight()/2, 
									0, 0, im[25].getWidth(), im[25].getHeight(), 
									vipScale, vipScale, 0,
									false, paint);
					}else 
						Tools.DrawImage(g,im[24], 
								120-(wqScale-1.0f)*im[24].getWidth()/2, 
								110-(wqScale-1.0f)*im[24].getHeight()/2, 
								0, 0, im[24].getWidth(), im[24].getHeight(), 
								wqScale, wqScale, 0,
								false, paint);
				}
				
			}
			
			g.drawBitmap(im[1], 264, 10, paint);

			break;
		// Step 1: six cards spaced 108 px apart starting at x 72, face down until one is picked or
		// the rest are turned over.
		case 1:
			g.drawBitmap(im[5], 52, 80, paint);
			g.drawBitmap(im[8], 303, 50, paint); // 翻牌奖金

			// The close button and the purchase offer appear 70 flop ticks (1.4 s at 20 ms) after
			// the first dialog is dismissed, because timer counts only while allFlop is true.
			if (timer >= 70) {
				// The purchase offer shows unless it has already been bought, and in NORMODE only
				// above level 3; ACTION_DOWN and ACTION_UP apply the same rule.
				if(!GameData.getInstance().isBuyHuoDeQuanBu){
					if(GameScreen.gameMode != GameScreen.NORMODE){
						Tools.drawBitmap(g, im[9], 
								316-(scale_huode-1.0f)*im[9].getWidth()/2, 
								305-(scale_huode-1.0f)*im[9].getHeight()/2, 
								im[9].getWidth(), im[9].getHeight(), 
								scale_huode, scale_huode, 0, 
								false, alpha[1], paint);
						
						Tools.drawBitmap(g, im[34], 
								332-(scale_huode-1.0f)*im[34].getWidth()/2, 
								319-(scale_huode-1.0f)*im[34].getHeight()/2, 
								im[34].getWidth(), im[34].getHeight(),
								scale_huode, scale_huode, 0,
								false, alpha[1], paint);
						
						paint.setColor(0xffffffff);
						paint.setTextSize(17);
						g.drawText("获得全部奖励需20元信息费，点击获得全部购买", 220, 305, paint);
					}else {
						if(GameData.getInstance().getmSelectgameLevel() > 3){
					
							
							Tools.drawBitmap(g, im[9], 316-(scale_huode-1.0f)*im[9].getWidth()/2, 305-(scale_huode-1.0f)*im[9].getHeight()/2, im[9].getWidth(), im[9].getHeight(), 
									scale_huode, scale_huode, 0, false, alpha[1], paint);

							Tools.drawBitmap(g, im[34], 332-(scale_huode-1.0f)*im[34].getWidth()/2, 319-(scale_huode-1.0f)*im[34].getHeight()/2, 
									im[34].getWidth(), im[34].getHeight(),
									scale_huode, scale_huode, 0,false, alpha[1], paint);
							paint.setColor(0xffffffff);
							paint.setTextSize(17);
							g.drawText("获得全部奖励需20元信息费，点击获得全部购买", 220, 305, paint);
						}
					}
				}
				Tools.drawImageAlpha(g, im[10], 635, 78, alpha[0], paint); // 关闭
				
				if(Main.context.isShowPrice){
					paint.setColor(0xffffffff);
					paint.setTextSize(15);
					g.drawText("资费20元", 655, 368, paint);
					paint.setColor(0xffffffff);
					paint.setTextSize(15);
					g.drawText("客服电话：4000000000", 315, 380, paint);
				}
				
			}
						
			// A card with flop false shows its back or, once flipped, its face and reward; a card
			// with flop true is drawn mid-flip.
			for (int i = 0; i < 6; i++) {
				if (flop[i] == false) {
					if (alFlop[i] == false) {
						g.drawBitmap(im[6], 72 + i * 108, 130,
								paint);
					} else {
						g.drawBitmap(im[7], 76 + i * 108, 134,
								paint);
						Tools.DrawImage(g, im[16], 91 + i * 108, 159, 0, 0, im[16].getWidth(), im[16].getHeight(), 
								0.8f, 0.8f, 0, false, paint);
						paint.setColor(0xffffffff);
						paint.setTextSize(25);

						g.drawText(flopReward[i] + "", 101 + i * 108, 264, paint);
					}
				} else {

					// The back narrows while scaleValue is non-negative, then the face widens with
					// scaleValue2, which gives a horizontal flip. After timer 30, cards already
					// flipped have flop true again, and these tests still draw only their face,
					// since scaleValue is below 0 and scaleValue2 is at least 1.
					if (scaleValue[i] >= 0) {
						Tools.DrawImageM(g, im[6],72 + i * 108, 130, 0, 0, im[6].getWidth(), im[6].getHeight(),
								scaleValue[i], 1, 0, paint);
					}

					if (scaleValue2[i] > 0) {
						Tools.DrawImageM(g, im[7],76+i*108, 134, 0, 0,
								im[7].getWidth(), im[7].getHeight(), scaleValue2[i], 1, 0, paint);
					}

					if (scaleValue2[i] >= 1) {
						Tools.DrawImage(g, im[16], 91 + i * 108, 159, 0, 0, im[16].getWidth(), im[16].getHeight(),
								0.8f, 0.8f, 0, false, paint);

						paint.setColor(0xffffffff);
						paint.setTextSize(25);
						// The x moves left as the amount gains digits so it stays roughly centred:
						// 850 is drawn at 103 + i*108 and 120000 at 83 + i*108.
						if (flopReward[i] < 1000)
							g.drawText(flopReward[i] + "", 103 + i * 108, 264, paint);
						if (flopReward[i] >= 1000 && flopReward[i] < 10000)
							g.drawText(flopReward[i] + "", 98 + i * 108, 264, paint);
						if (flopReward[i] >= 10000 && flopReward[i] < 100000)
							g.drawText(flopReward[i] + "", 93 + i * 108, 264, paint);
						if (flopReward[i] >= 100000)
							g.drawText(flopReward[i] + "", 83 + i * 108, 264, paint);
					}
				}
				
			}

			// Modal dialog: a dark 800x480 overlay, then the prize on top of it.
			if (title == true) {
				paint.setColor(0xff000000);
				paint.setAlpha(175);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				g.drawBitmap(im[14], 251, 135, paint);
				
				paint.setColor(0xffffffff);
				paint.setTextSize(30);
				g.drawText("恭喜您获得", 330, 190, paint);
				paint.setTextSize(20);
				// title_time 1 shows totleReward, the picked card's prize; title_time 2 shows
				// totleReward2.
				if (title_time == 1) {
					g.drawBitmap(im[20], 340, 233, paint);

					drawNum(g, im[4], totleReward, 420, 230, 23, 32, paint);
				}

				if (title_time == 2) {
					g.drawBitmap(im[20], 320, 233, paint);

					drawNum(g, im[4], totleReward2, 435, 230, 23, 32, paint);
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				Tools.drawImageAlpha(g, im[15], 337, 290, alpha[2], paint);
			}

			break;
		// Step 2 repeats the final state of step 0 without animation and adds the buttons.
		case 2:
			if (resultMode == GameScreen.GAMERESULT) {

				g.drawBitmap(im[0], 400 - im[0].getWidth() / 2 + zhen_x ,240 - im[0].getHeight() / 2 + zhen_y,
						paint);
				
				if(GameScreen.gs.firstThough == true){
					paint.setTextSize(30);

					g.drawBitmap(im[18], 210, 285,
							paint);
					g.drawText("x", 310, 335, paint);
					
					Tools.drawNum(g, im[4], goldReward, 415, 310, 23, 32, paint);

					g.drawBitmap(im[19], 460, 285,paint);
					g.drawText("x", 525, 335, paint);
					Tools.drawNum(g, im[4], billetReward, 585, 310, 23, 32, paint);
					
					g.drawBitmap(im[23], 540, 195,paint);
					
				}else {

					g.drawBitmap(im[19], 300, 285,paint);
					g.drawText("x", 380, 335, paint);
					Tools.drawNum(g, im[4], billetReward, 460, 310, 23, 32, paint);
					
					g.drawBitmap(im[23], 540, 195,paint);
				}
				
				Tools.drawBitmap(g, im[27],
						273, 
						85, 
						im[27].getWidth(),
						im[27].getHeight(),
						starScale[0], starScale[0], 0, 
						false, 255, paint);
				
				Tools.drawBitmap(g, im[26],
						400-im[26].getWidth()/2, 
						55, 
						im[26].getWidth(), 
						im[26].getHeight(),
						starScale[1], starScale[1], 0, 
						false, 255, paint);
				
				Tools.drawBitmap(g, im[28],
						461, 
						85, 
						im[28].getWidth(),
						im[28].getHeight(),
						starScale[2], starScale[2], 0, 
						false, 255, paint);
				
				if (result == GameScreen.SUCCESS)
					g.drawBitmap(im[11], 400 - im[11].getWidth() / 2, 125,paint);
				else
					g.drawBitmap(im[12], 400 - im[12].getWidth() / 2, 125,
							paint);
				paint.setTextSize(30);
				
			}
			
			if (resultMode == GameScreen.SPORTRESULT) {

				g.drawBitmap(im[13], 0, 70, paint);

				// 武器增益
				float[] data = PropsData.getInstance().getWeaponData(
						GameData.getInstance().getWeaponID());
				int goldBonusPercent = (int) (data[5] * 100);// 本把金钱的增比
				int jifenBonusPercent = (int) (data[6] * 100);// 本把积分的增比
				
				paint.setTextSize(25);
				paint.setColor(0xffffffff);
				// The x 2 markers are drawn when the stored hour is 20, 21 or 22.
				hour = cal.get(Calendar.HOUR_OF_DAY);
				if (hour >= 20 && hour <= 22) {
					paint.setTextSize(30);
					g.drawText("x 2", 625, 202, paint);
					g.drawText("x 2", 625, 322, paint);
				}
				
				
				
				drawNum(g, im[4], enemyNum, 60, 175,23,32, paint);// 击杀敌兵数
				drawNum(g, im[4], hitNum, 180, 175, 23, 32,paint);// 子弹
				drawNum(g, im[4], renzhi,290, 175, 23, 32,paint);// 刃旨
				drawNum(g, im[4], score,395, 175, 23, 32,paint);// 关卡积分
				drawNum(g, im[4], reward,500, 175,23, 32, paint);// 关卡奖励
				drawNum(g, im[4], jifenReward,610, 175, 23, 32, paint);// 积分奖励

				paint.setColor(0xffffffff);
				paint.setTextSize(25);
				drawNum(g, im[4], d_enemyNum,60, 295, 23, 32, paint);// 击杀敌兵数
				drawNum(g, im[4],d_hitNum, 180, 295, 23, 32,paint);// 子弹
				drawNum(g, im[4], d_renzhi,290, 295, 23, 32, paint);// 刃旨
				drawNum(g, im[4], d_score,395, 295, 23, 32,paint);// 关卡积分
				drawNum(g, im[4], d_reward,500, 295, 23, 32, paint);// 关卡奖励
				drawNum(g, im[4], d_jireward,610, 295, 23, 32, paint);// 积分奖励

				g.drawBitmap(im[23], 680, 260, paint);
				if (result == GameScreen.SUCCESS) {
					g.drawBitmap(im[29], 635, 80, paint);
				} else {
					g.drawBitmap(im[30], 635, 80, paint);
				}
				
				g.drawBitmap(im[24], 120, 235, paint);
				g.drawBitmap(im[25], 230, 235, paint);
				
				if(GameData.getInstance().getIsVip()){
					g.drawBitmap(im[24], 120, 110, paint);
					g.drawBitmap(im[25], 230, 110, paint);
				}else {
					g.drawBitmap(im[24], 120, 110, paint);
				}
				
			}
			
			g.drawBitmap(im[1], 264, 10, paint);
			
			// Button layout per mode, with the alpha slot each button uses: NORMODE has back at
			// 321 (slot 0). SLAUGHTERMODE has ranking at 193 (slot 0) and back at 449 (slot 3).
			// COMPETITIVEMODE has back at 321 (slot 0), ranking at 129 (slot 3) and im[31] at 513
			// (slot 4). ACTION_DOWN and ACTION_UP test the same x positions.
			if (GameScreen.gameMode == GameScreen.NORMODE) {
				
				Tools.drawImageAlpha(g, im[33], 321, 359,alpha[0], paint);
				Tools.drawImageAlpha(g, im[3], 336, 374, alpha[0], paint);

			}
			if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE) {
				Tools.drawImageAlpha(g, im[32], 193, 359,alpha[0], paint);
				Tools.drawImageAlpha(g, im[21], 208, 374,alpha[0], paint);

				Tools.drawImageAlpha(g, im[33], 449, 359,alpha[3], paint);
				Tools.drawImageAlpha(g, im[3], 464, 374, alpha[3], paint);

			}
			if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE ) {
				Tools.drawImageAlpha(g, im[33], 321, 359,alpha[0], paint);
				Tools.drawImageAlpha(g, im[3], 336, 374, alpha[0], paint);
				

				Tools.drawImageAlpha(g, im[32], 129, 359,alpha[3], paint);
				Tools.drawImageAlpha(g, im[21], 144, 374,alpha[3], paint);

				Tools.drawImageAlpha(g, im[31], 513, 359,alpha[4], paint);
				Tools.drawImageAlpha(g, im[22], 528, 374, alpha[4], paint);
				
			}
			
			break;
		default:
			break;
		}

	}
		}

	}

	/**
	 * Set by a closing tap; update then counts close_time up to 3 before the teardown.
	 */
	boolean isClose = false;
	int close_time = 0;

	public void update() {

		// Order of the teardown: destory runs first, then the mode totals are stored and GameData
		// is saved, and only then does the screen switch.
		if (isClose == true) {
			close_time++;
			if (close_time >= 3) {
				close_time = 0;
				destory();

				// Clears enterContend and resets zbScore to "0" for the next round.
				if (GameData.getInstance().enterContend) {
					GameData.getInstance().enterContend = false;
					GameData.getInstance().zbScore = "0";
				}
				// In COMPETITIVEMODE the round's score is added to the stored total; in
				// SLAUGHTERMODE the stored best is replaced only when it is beaten.
				if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE){
					GameData.getInstance().setCompleteScore(GameData
							.getInstance().getCompleteScore()
							+ score);
				}
				if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE)
					if (GameScreen.gs.slaughterScore > GameData.getInstance()
							.getTheHighSlaughterScore()) {
						GameData
								.getInstance()
								.setTheHighSlaughterScore(
										GameScreen.gs.slaughterScore);
					}

				RoleManager.getInstance().destroyRole();
				FeaturesManager.getInstance().destroyFeatures();
				GameData.getInstance().saveData();
				timerR.cancel();
				// select 0 returns to GameWareHouse and restarts music 0 when sound is on.
				if (select == 0) {
					if (GameData.getInstance().getIsSoundOpen()) {
						SoundPlayer.stopMusic();
						SoundPlayer.startMusic(Main.context, 0);
					}
					MainView.v.switchScreen(new Loader(new GameWareHouse()));
					if (GameScreen.gameMode == GameScreen.NORMODE) {
						GameWareHouse.wh.isChoice = true;
						// In NORMODE, when the novice pack has not been bought, the first return
						// sets isOutXinLb and clears isFirstTakeOutXinLb, so this happens only
						// once.
						if(!GameData.getInstance().getIsBuyNoviceBag() && GameData.getInstance().isFirstTakeOutXinLb){
							GameData.getInstance().isFirstTakeOutXinLb = false;
							GameData.getInstance().isOutXinLb = true;
						}
						
					}
					// A lost competitive round sets isOutGold.
					if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE && result == GameScreen.FAILURE)
						GameData.getInstance().setIsOutGold(true);
				}
				if (select == 1) {
					
					if (GameData.getInstance().getIsSoundOpen()) {
						SoundPlayer.stopMusic();
					}
							
					//随机进入一个关卡
					int num = (int) (Math.random() * 10);
					// Math.random()*10 truncates to 0..9, and 0 is moved to 1, so the level is
					// 1..9 with level 1 twice as likely as each of the others.
					if (num == 0)
						num = 1;
					if (num == 10)
						num = 9;
					SoundPlayer.stopMusic();
					
					GameData.getInstance().setmSelectgameLevel(num);

					GameData.getInstance().setmSelectMode(GameScreen.COMPETITIVEMODE);
					MainView.v.switchScreen(new Loader(new GameScreen()));
				}
			}
		} else {

			// While the ranking list is open, it gets the update calls and the pulse below pauses.
			if (listIsShow) {
				list.update();
			} else {
				
				// scale_huode pulses the purchase button between 1.0 and 1.1, moving 0.1 per 700
				// units of performTime. For example, performTime 20 gives about 0.0029 per call,
				// so each swing takes 35 calls.
				if(huodeIsLarge){
					scale_huode += MainView.v.performTime*0.1f/700;
					if(scale_huode >= 1.1f){
						scale_huode = 1.1f;
						huodeIsLarge = false;
					}
				}else {
					scale_huode -= MainView.v.performTime *0.1f/700;
					if(scale_huode <= 1.0f){
						scale_huode = 1.0f;
						huodeIsLarge = true;
					}
				}

				// A stored best of 0 is overwritten with the current slaughterScore on every
				// update call.
				if (GameData.getInstance().getTheHighSlaughterScore() == 0) {
					GameData.getInstance().setTheHighSlaughterScore(
							GameScreen.gs.slaughterScore);
				}
				
			}
			
		}

	}

	/**
	 * Prize of the picked card: 300 until a card is picked, then 300..900.
	 */
	int totleReward = 300;// 初始奖励
	/**
	 * Horizontal scale of each card back, falling from 1 to below 0 during a flip.
	 */
	float[] scaleValue = new float[6];
	/**
	 * Horizontal scale of each card face, rising from 0 to at least 1.
	 */
	float[] scaleValue2 = new float[6];
	boolean[] flop = new boolean[6]; // 牌是否被翻
	boolean[] alFlop = new boolean[6];// 牌是否已经翻过
	/**
	 * Scales of the three stars, grown one after another from 0 to 1 by the resultScale task.
	 */
	float[] starScale = new float[3];
	int resultMode;
	int result;
	/**
	 * Set when the first dialog is dismissed; it makes the flop task count timer and turn over
	 * every card at 30.
	 */
	boolean allFlop = false;
	/**
	 * Total split over the other five cards, drawn in the flop task.
	 */
	public int totleReward2;
	/**
	 * Flop ticks since allFlop was set; the buttons appear at 70.
	 */
	int timer = 0;

	/**
	 * Number of finished flips. The flop task jumps it to 5 when the dialog opens, so the five
	 * later flips bring it to 10.
	 */
	int titleNum = 0;
	int title_time = 0;
	
	int rfi = 0;

	public boolean title = false;
	/**
	 * Flop ticks waited after the first flip before the dialog opens.
	 */
	int titleFi;
	
	public void onSensorChanged(SensorEvent event) {
	}

	/**
	 * A press only tints the touched button and plays the click, except for the first card tap in
	 * step 1, which also picks that card; the other actions happen in ACTION_UP.
	 */
	public void ACTION_DOWN(float _x, float _y) {
		
		if (isClose==false) {
		
		if (listIsShow) {
			list.ACTION_DOWN(_x, _y);
		} else {
			switch (step) {
			case 1:
				
				if (title == true) {
					if (_x > 337 && _x < im[15].getWidth() + 337 && _y > 290
							&& _y < im[15].getHeight() + 290) {
						alpha[2] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				
				// Only the first card tap counts; firstFlop blocks any later pick.
				if (firstFlop == false) {
					for (int i = 0; i < 6; i++) {

						if (_x > 72 + i * 108
								&& _x < 72 + i * 108 + im[6].getWidth()
								&& _y > 130 && _y < 130 + im[6].getHeight()) {

							firstFlop = true;
							flop[i] = true;

							// Math.random()*7 + 3 truncates to 3..9, so the prize is 300..900 in
							// steps of 100, and it is added to gold at once.
							int price = (int) (Math.random() * 7 + 3);
							price *= 100;
							totleReward = price;
							flopReward[i] = price;
							GameData.getInstance().setmGlod(
									GameData.getInstance().getmGold()
											+ totleReward);

							title_time = 1;
						}
					}
				}

				// Buttons react only once they are on screen and no dialog is open.
				if (timer > 70) {
					
					if(title == false){
						if (_x > 635 && _x < im[10].getWidth() + 635 && _y > 78
								&& _y < im[10].getHeight() + 78) {
							alpha[0] = 115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(!GameData.getInstance().isBuyHuoDeQuanBu){
							if (GameScreen.gameMode != GameScreen.NORMODE ) {
								if (_x > 328 && _x < im[9].getWidth() + 328
										&& _y > 310 && _y < im[9].getHeight() + 310) {
									alpha[1] = 115;
									SoundPlayer.playSound(R.raw.button);
								}
							}else if(GameScreen.gameMode == GameScreen.NORMODE && GameData.getInstance().getmSelectgameLevel()>3){
								if (_x > 328 && _x < im[9].getWidth() + 328
										&& _y > 310 && _y < im[9].getHeight() + 310) {
									alpha[1] = 115;
									SoundPlayer.playSound(R.raw.button);
								}
							}
						}
					}
				}

				break;
			case 2:

				if (GameScreen.gameMode == GameScreen.NORMODE) {
					if (_x > 321 && _x < im[33].getWidth() + 321 && _y > 359
							&& _y < im[33].getHeight() + 359) {
						alpha[0] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				
				if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE) {
					if (_x > 449 && _x < im[33].getWidth() + 449 && _y > 359
							&& _y < im[33].getHeight() + 359) {
						alpha[3] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
					
					if (_x > 193 && _x < im[32].getWidth() + 193 && _y > 359
							&& _y < im[32].getHeight() + 359) {
						alpha[0] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE) {

					if (_x > 321 && _x < im[33].getWidth() + 321 && _y > 359
							&& _y < im[33].getHeight() + 359) {
						alpha[0] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
					
					if (_x > 129 && _x < im[32].getWidth() + 129 && _y > 359
							&& _y < im[32].getHeight() + 359) {
						alpha[3] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
					
					if (_x > 513 && _x < im[31].getWidth() + 513 && _y > 359
							&& _y < im[31].getHeight() + 359) {
						alpha[4] = 115;
						SoundPlayer.playSound(R.raw.button);
					}
					
				}
				
				break;
			default:
				break;
			}
			
			}
		}

	}

	/**
	 * Every tint is reset first, so a press released outside its button leaves nothing
	 * highlighted.
	 */
	public void ACTION_UP(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++)
			alpha[i] = 255;
		
		if (isClose==false) {
		
		if (listIsShow) {
			list.ACTION_UP(_x, _y);
		} else {

			switch (step) {

			case 1:
				// A close tap moves to step 2. A purchase tap sets title_time 2, records
				// PayName.FanPai as payId and passes it to Main.context.MMSms.
				if (timer > 70) {
					if(title == false){
						if (_x > 635&& _x < im[10].getWidth()
								+635 && _y >78 && _y < im[10].getHeight() +78)
								{
								step = 2;
							}
						if(!GameData.getInstance().isBuyHuoDeQuanBu){
							if (GameScreen.gameMode != GameScreen.NORMODE) {
								if (_x > 328 && _x < im[9].getWidth() + 328
										&& _y > 310 && _y < im[9].getHeight() + 310) {
									title_time = 2;
									GameData.getInstance().payId = PayName.FanPai;
									Main.context.MMSms(PayName.FanPai);
								}
							}else if(GameScreen.gameMode == GameScreen.NORMODE && GameData.getInstance().getmSelectgameLevel()>3){
								if (_x > 328 && _x < im[9].getWidth() + 328
										&& _y > 310 && _y < im[9].getHeight() + 310) {
									title_time = 2;
									GameData.getInstance().payId = PayName.FanPai;
									Main.context.MMSms(PayName.FanPai);
								}
							}
						}
					}
				}

				// OK on the first dialog (titleNum 5) closes it and sets allFlop so the remaining
				// cards turn; with titleNum 10 it only closes the dialog.
				if (title && titleNum == 5 && _x > 337 && _x < im[15].getWidth()
						+ 337 && _y > 290 && _y < im[15].getHeight() + 290) {
					
					title = false;
					allFlop = true;

				}
				
				if (title && titleNum == 10 && _x > 337 && _x < im[15].getWidth()+ 337 && _y > 290 && _y < im[15].getHeight() + 290) {
					
					title = false;
				}
				break;
			case 2:
				if (GameScreen.gameMode == GameScreen.NORMODE) {
					// Release zones run from y 349 to height + 369, 10 px beyond the press zone at
					// each end.
					if (_x > 321 && _x < im[33].getWidth() + 321 && _y > 349 && _y < im[33].getHeight() + 369) {
						isClose = true;
						select  = 0;
					}
				}
				
				
				if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE ) {
					if (_x > 449 && _x < im[33].getWidth() + 449 && _y > 349 && _y < im[33].getHeight() + 369) {
						isClose = true;
						select  = 0;
					}
					
					if (_x > 193 && _x < im[32].getWidth() + 193 && _y > 349 && _y < im[32].getHeight() + 369) {
						listIsShow = true;
					}
				}
				
				if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE ) {

					if (_x > 321 && _x < im[33].getWidth() + 321 && _y > 349 && _y < im[33].getHeight() + 369) {
						isClose = true;
						select  = 0;
					}
					
					if (_x > 129 && _x < im[32].getWidth() + 129 && _y > 349 && _y < im[32].getHeight() + 369) {
						listIsShow = true;
					}
					
					// The im[31] button closes with select 1, which starts a random competitive
					// level.
					if (_x > 513 && _x < im[31].getWidth() + 513 && _y > 349 && _y < im[31].getHeight() + 369) {
						isClose = true;
						select = 1;
					}
					
				}
				
				break;
			
			default:
				break;
			}
			
			
			

			}
		}
		

	}

	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
		

	}

	/**
	 * Stores the outcome that paint compares with GameScreen.SUCCESS to choose the banner.
	 */
	public void setResult(int re) {
		result = re;
	}

	/**
	 * Stores re as resultMode, which selects the GAMERESULT or SPORTRESULT layout and sets the
	 * tick at which step 1 begins.
	 */
	public void getResultMode(int re) {
		resultMode = re;

	}

	/**
	 * Bonus counters: rewardBonus and jifenBonus for the player, the d_ ones for the robot; all
	 * are counted from resh tick 25.
	 */
	int rewardBonus = 0, jifenBonus = 0, d_rewardBonus = 0, d_jifenBonus = 0;
	/**
	 * Displayed counters; getValue moves each one toward its target once per resh tick.
	 */
	int lastTime = 0, enemyNum = 0, hitNum = 0, renzhi = 0, score = 0, reward = 0, jifenReward = 0;
	int bestPrice = 0, price = 0;
	int billetReward = 0, goldReward = 0;

	/**
	 * The robot's counters, shown in the lower row of the sports layout.
	 */
	int d_renzhi = 0, d_jireward = 0,d_reward = 0,d_score = 0,d_hitNum = 0,d_lastTime = 0,d_enemyNum = 0;
	/**
	 * resultScale grows from 0 in GAMERESULT. The other scales start at 8 and shrink by 0.4 per
	 * tick, reaching 1 after 18 ticks (8 - 0.4*18 = 0.8, clamped to 1), about 0.27 s at 15 ms.
	 */
	float resultScale = 0, goldScale = 8, zdScale = 8, zmScale = 8;
	float vipScale = 8, wqScale = 8;
	boolean theOtherResult = false;
	/**
	 * Each flag makes its sound play only once, when its item lands.
	 */
	boolean resultSound = false, goldSound = false, zdSound = false,zmSound = false;
	boolean vipSound = false, wqSound = false;

	/**
	 * Runs every 15 ms during step 0 and drives the intro: the result banner, then the reward
	 * items and stars, then the rating and the shake.
	 */
	public void resultScale() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Nothing advances while MainView.v.pause is true; the task keeps firing but does
				// no work.
				if (MainView.v.pause == false) {

					if (step == 0) {
						
						if(resultMode == GameScreen.SPORTRESULT){
							// Starting from 0, the first tick subtracts 0.4 and clamps to 1, so
							// the sports banner appears at full size at once. The GAMERESULT
							// banner grows by 0.03 per tick and reaches 1 after 34 ticks, about
							// 0.5 s.
							resultScale -= 0.4f;
							if (resultScale <= 1) {
								resultScale = 1;
								theOtherResult = true;
							}
						}else {
							resultScale += 0.03f;
							if (resultScale >= 1) {
								resultScale = 1;
								theOtherResult = true;
							}
						}
						
						
						if (theOtherResult) {
							if (resultSound == false) {
								resultSound = true;
								SoundPlayer.playSound(R.raw.result_hit);
							}
							
							// The stars and the gold, bullet and rating chain run in the
							// non-competitive modes; COMPETITIVEMODE only lands the rating.
							if(GameScreen.gameMode != GameScreen.COMPETITIVEMODE){
								
								//星
								starScale[0] += 0.05f;
								// Each star grows by 0.05 per tick, so it takes 20 ticks, and it
								// starts only after the star before it reaches 1.
								if(starScale[0] >= 1){
									starScale[0] = 1;
									
									starScale[1] += 0.05f;
									if(starScale[1] >= 1){
										starScale[1] = 1;
										
										starScale[2] += 0.05f;
										if(starScale[2] >= 1){
											starScale[2] = 1;
										}
									}
									
								}
								
								// The nesting makes the bullet scale shrink only after gold has
								// landed, and the rating only after the bullets.
								goldScale -= 0.4f;
								if (goldScale <= 1) {
									goldScale = 1;

									if (goldSound == false) {
										goldSound = true;
										SoundPlayer.playSound(R.raw.result_hit);
									}

									zdScale -= 0.4f;
									if (zdScale <= 1) {
										zdScale = 1;

										if (zdSound == false) {
											zdSound = true;
											SoundPlayer.playSound(R.raw.result_hit);
										}

										zmScale -= 0.4f;
										if (zmScale <= 1) {
											zmScale = 1;

											if (zmSound == false) {
												zmSound = true;
												SoundPlayer.playSound(R.raw.cover_bomb);
											}
											
											// 震屏
											if(zhen_time >= 0){
												
												// Over eight ticks the offset runs (-2,-2), (-4,-4),
												// (0,-4), (4,-4), (4,0), (4,4), (2,2), (0,0).
												// Setting zhen_time to -1 then stops it, so the
												// frame ends where it started.
												zhen_time++;
												
												if(zhen_time == 1){
													zhen_x -= 2;
													zhen_y -= 2;
												}
												if(zhen_time == 2){
													zhen_x -= 2;
													zhen_y -= 2;
												}
												
												if(zhen_time == 3){
													zhen_x += 4;
												}
												if(zhen_time == 4){
													zhen_x += 4;
												}
												
												if(zhen_time == 5){
													zhen_y += 4;
												}
												if(zhen_time == 6){
													zhen_y += 4;
												}
												
												if(zhen_time == 7){
													zhen_y -= 2;
													zhen_x -= 2;
												}
												if(zhen_time == 8){
													zhen_y -= 2;
													zhen_x -= 2;
													zhen_time = -1;
												}
											}
											
										}
									}
								}
								
							}else {
								
								// Same rating landing and shake as above, without the stars or
								// reward items.
								zmScale -= 0.4f;
								if (zmScale <= 1) {
									zmScale = 1;

									if (zmSound == false) {
										zmSound = true;
										SoundPlayer.playSound(R.raw.cover_bomb);
									}
									
									// 震屏
									if(zhen_time >= 0){
										
										// Same eight-tick shake, again returning to offset (0,0).
										zhen_time++;
										
										if(zhen_time == 1){
											zhen_x -= 2;
											zhen_y -= 2;
										}
										if(zhen_time == 2){
											zhen_x -= 2;
											zhen_y -= 2;
										}
										
										if(zhen_time == 3){
											zhen_x += 4;
										}
										if(zhen_time == 4){
											zhen_x += 4;
										}
										
										if(zhen_time == 5){
											zhen_y += 4;
										}
										if(zhen_time == 6){
											zhen_y += 4;
										}
										
										if(zhen_time == 7){
											zhen_y -= 2;
											zhen_x -= 2;
										}
										if(zhen_time == 8){
											zhen_y -= 2;
											zhen_x -= 2;
											zhen_time = -1;
										}
									}
								}
							}
						}
						
						// The badge animation is gated by resh, not by theOtherResult, so it
						// starts at resh tick 20 whatever the banner's state.
						if(GameScreen.gameMode == GameScreen.COMPETITIVEMODE){
							if (resh >= 20) {
								wqScale -= 0.4f;
								if (wqScale <= 1) {
									wqScale = 1;

									if (wqSound == false) {
										wqSound = true;
										SoundPlayer.playSound(R.raw.result_hit);
									}

									vipScale -= 0.4f;
									if (vipScale <= 1) {
										vipScale = 1;

										if (vipSound == false) {
											vipSound = true;
											SoundPlayer.playSound(R.raw.result_hit);
										}

									}

								}
							}
						}
						
					}

				}
			}
		};
		timerR.schedule(task, 0, 15);

	}

	/**
	 * Moves current toward value: by 1 when value is at most 10, otherwise by value/10, and never
	 * past value. For example, 57 from 0 goes 5, 10, ... 55, then 57 on the 12th call. Any
	 * non-negative target is reached within 19 calls, inside the 20 counting ticks of resh, and a
	 * target at or below current is returned at once.
	 */
	private int getValue(int value, int current) {

		int next = 0;
		if (value <= 10) {
			next = current + 1;
		} else {
			next = current + value / 10;
		}
		next = next >= value ? value : next;

		return next;

	}

	int[] flopReward = new int[6];
	int result_pingjia = 0;
	/**
	 * resh ticks, 100 ms each, during step 0: counting runs on ticks 1 to 20 and the bonuses from
	 * tick 25.
	 */
	int resh = 0;
	Timer timerR;
	/**
	 * 0 for the intro, 1 for the cards, 2 for the final summary.
	 */
	int step = 0;
	boolean firstFlop = false;
	/**
	 * Shake tick; -1 once the shake has finished.
	 */
	int zhen_time = 0;
	int zhen_x = 0;
	int zhen_y = 0;

	
	
	boolean huodeIsLarge = true;
	float scale_huode = 1.0f;
	
	/**
	 * Every 100 ms during step 0, advances resh and moves the displayed counters toward targets
	 * read from GameData, MapData, PropsData and GameScreen.gs, then switches to step 1.
	 */
	public void resh() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (MainView.v.pause == false){
		// Only step 0 advances; resh stops counting once step 1 begins.
		if (step == 0){
						resh++;
				
				if (resh <= 20) {
					
					if (GameScreen.gameMode == GameScreen.NORMODE){
						if(GameData.getInstance().getIsVip()){
							// Targets are recomputed on each tick from live game data, so the
							// counters settle on the values current at tick 20.
							lastTime = getValue((MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel())*2 -GameData.getInstance().getGameTime()),lastTime);// 关卡时间
						}else {
							lastTime = getValue((MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel())-GameData.getInstance().getGameTime()),lastTime);// 关卡时间
						}

						enemyNum = getValue(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())-GameData.getInstance().getEnemyNum(), enemyNum);
						
						billetReward = enemyNum;
						
						float[] data=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						if(GameData.getInstance().getIsVip()){
							// goldReward follows the bullet count. Non-VIP it is billetReward*100
							// plus billetReward*100*data[5]: 12 with data[5] 0.25 gives 1200 + 300
							// = 1500. VIP uses 150 as the base, giving 1800 + 300 = 2100.
							goldReward =(int) (billetReward * 150+(billetReward * 100)*data[5]);
						}else {
							goldReward   = (int) (billetReward * 100+(billetReward * 100)*data[5]);
						}
						
						bestPrice = getValue(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())*20, bestPrice);
						// The price target is (enemyNum + shots this round) * 10, where shots this
						// round are getHitShotNum minus initialHitShotNum.
						price = getValue((enemyNum * 10 + (GameData.getInstance().getHitShotNum()-GameScreen.initialHitShotNum)*10),price);
						
					}
							
					if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE) {
						lastTime = getValue((10000 -GameData.getInstance().getGameTime()),lastTime);// 关卡时间
						enemyNum  = getValue(1000-GameData.getInstance().getEnemyNum(),enemyNum);
						
						billetReward = enemyNum;
						
						float[] data=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						if(GameData.getInstance().getIsVip()){
							goldReward   =(int) (billetReward * 150+(billetReward * 100)*data[5]);
						}else {
							goldReward   =(int) (billetReward * 100+(billetReward * 100)*data[5]);
						}
					
						// Both strings must hold decimal integers; otherwise Integer.parseInt
						// throws NumberFormatException, and an exception escaping a TimerTask
						// stops timerR for all three tasks.
						if(GameData.getInstance().enterContend){
							price = getValue(Integer
									.parseInt(GameData
											.getInstance().zbScore), price);
							bestPrice = getValue(Integer
									.parseInt(GameData
											.getInstance().TheHighzbScore), bestPrice);
						}else {
							bestPrice = getValue(GameData.getInstance().getTheHighSlaughterScore(),bestPrice);
							price = getValue(GameScreen.gs.slaughterScore, price);
						}
					}

					if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE) {
						// COMPETITIVEMODE counts the player's and the robot's figures side by
						// side; d_jireward is assigned directly, not counted.
						hitNum = getValue(GameData.getInstance().getHitShotNum()- GameScreen.initialHitShotNum,hitNum);
						lastTime = getValue(300 -GameData.getInstance().getGameTime(),lastTime);
						
						renzhi = getValue(GameScreen.gs.renzhiNum, renzhi);// 仁旨
						enemyNum = getValue(GameData.getInstance()
								.getHitEnemyNum()- GameScreen.initialHitEnemyNum, enemyNum);
						score = getValue(GameScreen.gs.complete_score, score);
						
						// reward and jifenReward are not counted themselves but follow score and
						// enemyNum on each tick.
						reward = score * 10;
						jifenReward = enemyNum;
						
						// 机器人击杀敌兵数
						d_enemyNum = getValue(GameScreen.gs.robot_hitEnemy,d_enemyNum);
						// 机器人关卡时间
						d_lastTime = getValue(300 -GameData.getInstance().getGameTime(), d_lastTime);
						// 机器人子弹
						d_hitNum = getValue(GameScreen.gs.robot_hitShot,d_hitNum);
						// 机器人刃旨
						d_renzhi = getValue(GameScreen.gs.robot_renzhi,d_renzhi);
						// 机器人关卡积分
						d_score = getValue(GameScreen.gs.robot_score,d_score);
						// 机器人关卡奖励
						d_reward = getValue(GameScreen.gs.robot_score * 10,d_reward);
						// 机器人积分奖励
						d_jireward = GameScreen.gs.robot_hitEnemy;
					}
					
				}
				
				if (resh >= 25) {
					
						float[] data = PropsData.getInstance().getWeaponData(
								GameData.getInstance().getWeaponID());
						if (GameData.getInstance().getIsVip()) {

							// The VIP target simplifies to score*(5 + 10*data[5]): score 40 with
							// data[5] 0.2 gives 600 + 80 - 400 = 280. The non-VIP target is
							// score*10*data[5], which gives 80 for the same inputs.
							rewardBonus = getValue((int) (score * 15 + (score*data[5])*10f - score * 10),rewardBonus);
							// The VIP jifen target is enemyNum*(0.5 + data[6]) and the non-VIP one
							// is enemyNum*data[6], both truncated.
							jifenBonus = getValue((int) (enemyNum * 1.5f + enemyNum * data[6] - enemyNum),jifenBonus);

							// Uses complete_score directly rather than the counted score, then
							// adds the counted bonus.
							reward = GameScreen.gs.complete_score * 10 + rewardBonus;
							jifenReward = enemyNum + jifenBonus;

						} else {
							
							rewardBonus = getValue((int) (score * 10 + (score*data[5])*10f - score * 10),rewardBonus);
							jifenBonus = getValue((int) (enemyNum + enemyNum * data[6] - enemyNum),jifenBonus);

							reward = GameScreen.gs.complete_score * 10 + rewardBonus;
							jifenReward = enemyNum + jifenBonus;

						}
						
						System.out.println("rewardBonus = " + rewardBonus);
						
						d_rewardBonus = getValue(GameScreen.gs.robot_reward
								- GameScreen.gs.robot_score * 10,d_rewardBonus);
						// The robot's jifen bonus target is 70% of robot_hitEnemy, truncated: 10
						// kills give 7.
						d_jifenBonus = getValue((int) (GameScreen.gs.robot_hitEnemy * 1.7f - GameScreen.gs.robot_hitEnemy),d_jifenBonus);

						d_reward = GameScreen.gs.robot_score * 10 + d_rewardBonus;
						d_jireward = GameScreen.gs.robot_hitEnemy + d_jifenBonus;
						
				}

				// Step 1 begins at tick 25 (about 2.5 s) in resultMode 0 and at tick 45 (about 4.5
				// s) otherwise, so the bonuses count 20 ticks, as the totals do.
				if(resultMode == GameScreen.GAMERESULT){
					if (resh >= 25) {
						// When isOpenContend is set, this sends a Message with what = 4 to
						// Main.context.mHandler; zbProgressClose limits it to once.
						step = 1;
						if (GameData.getInstance().isOpenContend && zbProgressClose) {
							zbProgressClose = false;
							System.out
									.println("----------");
							Message msg = new Message();
							msg.what = 4;
							Main.context.mHandler.sendMessage(msg);
						}
					}
				}else {
					if (resh >= 45) {
						step = 1;
						if (GameData.getInstance().isOpenContend
								&& zbProgressClose) {
							zbProgressClose = false;
							System.out
									.println("----------");
							Message msg = new Message();
							msg.what = 4;
							Main.context.mHandler.sendMessage(msg);
						}
					}
				}
					
				}
			}
				
			}
		};

		timerR.schedule(task, 0, 100);

	}

	/**
	 * Every 20 ms, turns over the cards marked flop, opens the prize dialog after the first card,
	 * and splits totleReward2 over the other cards.
	 */
	public void flop() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (MainView.v.pause == false) {
					// After the dialog is dismissed, every card is marked at timer 30 (0.6 s);
					// cards already flipped are skipped below because alFlop is true.
					if (allFlop) {
						timer++;
						if (timer >= 30) { // 间隔时间
							for (int i = 0; i < 6; i++) {
								flop[i] = true;
							}
						}
					}

					for (int i = 0; i < 6; i++) {
						if (flop[i] && alFlop[i] == false) {
							// The back's scale drops by 0.1 per tick and passes below 0 after
							// about 10 ticks. Only then does the face grow by 0.1 per tick, for
							// about 10 more ticks, before the card counts as flipped.
							scaleValue[i]-=0.1f;
							if (scaleValue[i] < 0) {
		
								scaleValue2[i] += 0.1f;

								if (scaleValue2[i] >= 1) {
									flop[i] = false;
									alFlop[i] = true;
									titleNum++;
								}
							}
						}
					}

					// titleNum 1 means only the picked card has finished. After 20 ticks (0.4 s)
					// the dialog opens and titleNum jumps to 5, so this block runs once.
					if (titleNum == 1) {
						
						titleFi++;
						
						if(titleFi >= 20){
							
							titleFi = 0;
							title = true;
							titleNum = 5;
							// num is 0..99. 0 to 9 (10%) gives 75000..99999, 10 to 69 (60%) gives
							// 100000..119999, and 70 to 99 (30%) gives 120000..149999.
							int num = (int) (Math.random() * 100);
							totleReward2 = 0;
							float bili = 1;
							
							if( num < 10 && num >= 0){
								totleReward2 = (int) (Math.random()*25000 +75000);
							}
							
							if( num < 70 && num >= 10){
								totleReward2 = (int) (Math.random()*20000 +100000);
							}
							
							if( num >= 70 ){
								totleReward2 = (int) (Math.random()*30000 +120000);
							}
							
							System.out.println("totleReward2 ==  "+ totleReward2);

							// The drawn total is also stored in GameData.totalMoney.
							GameData.getInstance().totalMoney = totleReward2;
							// 把总奖励分给其余未翻的牌，第五张拿剩余部分
							int emptySlots = 0;
							float share;
							// Exactly five slots are still 0, since the picked card already holds
							// 300..900. emptySlots counts those slots.
							for (int i = 0; i < flopReward.length; i++) {
								if (flopReward[i] == 0) {
									emptySlots++;
									if(emptySlots == 5){
										// The fifth empty card takes whatever fraction is left in
										// bili; if the four shares sum to 0.6, it gets 40% of the
										// total.
										flopReward[i] = (int) (totleReward2*bili);
									}else {
										// Each of the first four takes a random share below half
										// of what is left. For example, with bili 1 and share=0.3, the
										// card gets 30% and bili drops to 0.7. The shares sum to
										// the total, minus int truncation.
										share = (float) (Math.random()*bili/2);
										flopReward[i] = (int) (totleReward2 * share);
										bili-=share;
									}
								}
							}
						}
					}
				}

			}
		};

		timerR.schedule(task, 0, 20);

	}
	
	//绘制数字
	public void drawNum(Canvas g ,Bitmap im, int num, int x , int y ,int w ,int h,Paint paint){
		// Moves x right as num gains digits: 7 is drawn at x, 42 at x+10, 350 at x+25, 1500 at
		// x+40, and 20000 or more at x+55. Negative numbers fall into the first branch.
		if(num<10)
			Tools.drawNum(g, im, num, x, y, w, h, paint);
		if(num>=10 && num<100)
			Tools.drawNum(g, im, num, x+10, y, w, h, paint);
		if(num>=100 && num<1000)
			Tools.drawNum(g, im, num, x+25, y, w, h, paint);
		if(num>=1000 && num<10000)
			Tools.drawNum(g, im, num, x+40, y, w, h, paint);
		if(num>=10000)
			Tools.drawNum(g, im, num, x+55, y, w, h, paint);
	}

}
