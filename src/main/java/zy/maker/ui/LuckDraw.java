/*
 * Runs a lucky-draw screen: it loads its bitmaps, draws a wheel whose highlight moves around eight
 * border cells, and handles touches that start a free or paid draw and collect the prize. A timer
 * thread moves the highlight while the touch handlers choose the prize and start the spin, and
 * paint reads the shared step and title state. Call initialize before paint or any touch handler,
 * because im is null until then; destory recycles the bitmaps and cancels the timer. update
 * refreshes the free-draw state and, after the exchange button is released, switches the warehouse
 * to screen 2.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class LuckDraw {

	/**
	 * Created in initialize and cancelled in destory; its task moves the highlight.
	 */
	Timer timer;
	/**
	 * Filled in initialize and set to null by destory.
	 */
	Bitmap im[];
	boolean isHide;
	
	/**
	 * Set on release of the im[11] button; while true, paint draws nothing and update counts
	 * frames before switching screens.
	 */
	boolean enterDH=false;
	boolean alreadyInitialize;
	
	/**
	 * Counts update calls after enterDH is set; the switch happens on the third call.
	 */
	int enterMallfi;
	/**
	 * Prize code, and also the step at which the spin stops: 48, 50, 52 or 55.
	 */
	int finalePrice;
	
	/**
	 * Written by the touch handler that starts a spin and by the timer thread that stops it.
	 */
	volatile boolean isRotation;
	/**
	 * True while the prize dialog is shown; in that state only the confirm button responds.
	 */
	boolean title;
	/**
	 * Number of cells the highlight has moved: step%8 picks the cell and step/8 the round.
	 */
	int step;
	int roation_speed;
	/**
	 * Pressed-state alpha per button: 155 while held and 255 after release. Only indices 0 to 3
	 * are read.
	 */
	int alpha[] = new int[30];
	int speed;
	
	boolean isFree;
	
	public LuckDraw() {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide=false;
		
		alreadyInitialize=false;
		
		enterMallfi=0;
		finalePrice=0;
		isRotation=false;
		title=false;
		step=0;
		roation_speed=0;

		isFree=false;
	}

	public void initialize() {
		im = new Bitmap[23];
		im[0]=Tools.CreateImageL("ui_bg.zy");
		im[1]=Tools.CreateImageL("Warehouse_shang.zy");
		im[2]=Tools.CreateImageL("ui_back.zy");
		im[3]=Tools.CreateImageL("ui_gold.zy");
		im[4]=Tools.CreateImageL("Warehouse_jia.zy");
		im[5]=Tools.CreateImageL("ui_sk.zy");
		im[6]=Tools.CreateImageL("dj_cjz.zy");
		im[7]=Tools.CreateImageL("dl_kuangzi.zy");
		im[8]=Tools.CreateImageL("dl_zhuanpan.zy");
		im[9]=Tools.CreateImageL("dl_zhuanpan1.zy");
		im[10]=Tools.CreateImageL("dl_choujiangan.zy");
		im[11]=Tools.CreateImageL("dl_duanhuanan.zy");
		im[12]=Tools.CreateImageL("ex_num.zy");
		im[13]=Tools.CreateImageL("ui_tishi.zy");
		im[14]=Tools.CreateImageL("ui_queding.zy");
		im[15]=Tools.CreateImageL("eve_q.zy");
		im[16]=Tools.CreateImageL("ex_dan.zy");
		im[17]=Tools.CreateImageL("ex_yiliao.zy");
		im[18]=Tools.CreateImageL("ui_jf.zy");
		im[19]=Tools.CreateImageL("dl_c.zy");
		im[20]=Tools.CreateImageL("dl_j.zy");
		im[21]=Tools.CreateImageL("dl_mianfei.zy");
		im[22]=Tools.CreateImageL("ex_sj.zy");
		
		alreadyInitialize=true;		
		timer = new Timer();
		roation();
	}
	
	/**
	 * Guarded by alreadyInitialize, so a second call does nothing.
	 */
	public void destory(){
		if(alreadyInitialize){
			for(int i=0;i<im.length;i++){
				if(im[i] != null){
					im[i].recycle();
					im[i]=null;
				}
			}
			im=null;
			timer.cancel();
			timer=null;
			alreadyInitialize=false;
		}
	}
	
	/**
	 * Draws nothing while enterDH is set, during the frames before the screen switch.
	 */
	public void paint(Canvas g,Paint paint){
		if(!enterDH){
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(20);
			
			g.drawBitmap(im[0], 0, 0, paint);
			g.drawBitmap(im[7], 0, 0, paint);
			g.drawBitmap(im[1], 0, 0, paint);
			paint.setAlpha(alpha[0]);
			g.drawBitmap(im[2], 0, 0, paint);
			paint.setAlpha(255);
			
			Tools.drawImageAlpha(g, im[4], 727,0, alpha[3], paint);
			Tools.drawNum(g, im[12], GameData.getInstance().getmGold(), 690, 9, 10, 15, paint);

			
			if(isFree){
				Tools.drawImageAlpha(g, im[21], 510,350, alpha[2], paint);
				g.drawBitmap(im[19], 523, 320, paint);
			}else{
				Tools.drawImageAlpha(g, im[10], 510,350, alpha[2], paint);
				g.drawBitmap(im[20], 523, 320, paint);

			}
			Tools.DrawImageM(g, im[8], 80, 130, 0, 0,im[8].getWidth(), im[8].getHeight(), 1f,1f, 0, paint);
			
			
			// The eight cases walk clockwise around a 3x3 grid starting at the top middle. A spin
			// ends on finalePrice%8, so 48 stops on cell 0, 55 on cell 7, 50 on cell 2 and 52 on
			// cell 4.
			switch (step % 8) {
			case 0:
				g.drawBitmap(im[9], 167,130, paint);
				break;
			case 1:
				g.drawBitmap(im[9], 254,130, paint);
				break;
			case 2:
				g.drawBitmap(im[9], 254, 216, paint);
				break;
			case 3:
				g.drawBitmap(im[9], 254, 302, paint);
				break;
			case 4:
				g.drawBitmap(im[9], 167, 302, paint);
				break;
			case 5:
				g.drawBitmap(im[9], 80, 302, paint);
				break;
			case 6:
				g.drawBitmap(im[9], 80, 216, paint);
				break;
			case 7:
				g.drawBitmap(im[9], 80,130, paint);
				break;
			}
			g.drawBitmap(im[22], 540, 133, paint);
			Tools.drawImageAlpha(g, im[11], 525,245, alpha[1], paint);
			paint.setColor(Color.YELLOW);
			g.drawText("免费抽奖:"+GameData.getInstance().getLuckDrawHour()+" : "+GameData.getInstance().getLuckDrawMinute()+" : "+GameData.getInstance().getLuckDrawSeconds(), 525, 311, paint);
			
			// Dims the whole 800x480 screen with black at alpha 155, then shows the prize and the
			// confirm button.
			if(title){
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				g.drawBitmap(im[13],251,135,paint);	
				paint.setColor(Color.WHITE);
				paint.setTextSize(30);
				g.drawText("恭喜您获得", 330, 190, paint);
				paint.setTextSize(20);
				// The icon and amount text for each code match what ACTION_UP adds when the prize
				// is collected.
				if(finalePrice==48){
					g.drawBitmap(im[15], 340, 227, paint);
					g.drawText("x 5000", 380, 248, paint);
				}
				if(finalePrice==55){
					paint.setTextSize(30);
					g.drawBitmap(im[17], 340, 215, paint);
					g.drawText(" x 5", 420, 260, paint);
				}
				if(finalePrice==50){
					g.drawBitmap(im[16], 340, 220, paint);
					g.drawText("x  30", 385, 255, paint);
				}
				if(finalePrice==52){
					g.drawBitmap(im[18], 345, 228, paint);
					g.drawText("x 10", 385, 248, paint);
				}

								
				Tools.drawImageAlpha(g, im[14], 337, 290, alpha[3], paint);
			}
			
		}
	}

	
	public void update(){
		if(enterDH){
			enterMallfi++;
			if(enterMallfi>=3){
				enterMallfi=0;
				destory();
				enterDH=false;
				GameWareHouse.wh.exUI.initialize();
				GameWareHouse.whichScreen= 2;
				GameWareHouse.wh.exUI.setIsHide(false);
				
			}
		}else{
			// Once the countdown reaches zero with no free draws left, free draws are refilled: 2
			// for VIP, 1 otherwise.
			if(GameData.getInstance().getLuckDrawHour()==0&&GameData.getInstance().getLuckDrawMinute()==0&&GameData.getInstance().getLuckDrawSeconds()==0&&GameData.getInstance().FreeChouJiang<=0){
				isFree=true;
				if(GameData.getInstance().getIsVip()){
					GameData.getInstance().FreeChouJiang=2;
				}else{
					GameData.getInstance().FreeChouJiang=1;
				}
			}
			// isFree is only cleared in ACTION_UP, when the last free draw is used.
			if(GameData.getInstance().FreeChouJiang>0){
				isFree=true;
			}
		}
	}
	
	
	/**
	 * Runs every 10 ms from the start, but does nothing while the view is paused or a title is
	 * shown.
	 */
	public void roation() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
								
				if (MainView.v.pause ){
					return;
				}
				if(MainView.v.gTitle.isHide){
					
				if (isRotation) {
					// Counts 10 ms ticks since the highlight last moved.
					roation_speed++;
					
					// the wheel slows down with each full round
					switch (step/8) {
					case 0:
						if (roation_speed >=5) {
							roation_speed=0;
							step++;
						}
						break;
					case 1:
						if (roation_speed >= 5) {
							roation_speed=0;
							step++;
						}
						break;
					case 2:
						if (roation_speed >= 7) {
							roation_speed=0;
							step++;
						}
						break;
					case 3:
						if (roation_speed >= 9) {
							roation_speed=0;
							step++;
						}
						break;
					case 4:
						if (roation_speed >= 11) {
							roation_speed=0;
							step++;
						}
						break;
					case 5:
						if (roation_speed >= 20) {
							roation_speed=0;
							step++;
						}
						break;
					case 6:
						if (roation_speed >= 30) {
							roation_speed=0;
							step++;
						}
						break;
					}

					// With 48 as the target, rounds 0 to 5 need 8*(5+5+7+9+11+20) = 456 ticks,
					// about 4.6 s. With 55, seven more moves at 30 ticks add 210. Since
					// finalePrice is at most 55, step/8 never passes 6 before this stop.
					if(step>=finalePrice){
						isRotation=false;
						roation_speed=0;
						title=true;
					}
				}
				}
			}

		};
		
		timer.schedule(task, 0, 10);
			
	}

	/**
	 * Only sets pressed alpha and plays a sound; the actions happen in ACTION_UP.
	 */
	public void ACTION_DOWN(float _x, float _y){
		if(MainView.v.gTitle.isHide){
			if(title){
				if(_x>337&&_x<im[14].getWidth()+337){
					if(_y>290&&_y<im[14].getHeight()+290){
						alpha[3]=155;
					}
				}
				
			}else{
				if(_x>0&&_x<im[2].getWidth()+10){
					if(_y>0&&_y<im[2].getHeight()+10){
						alpha[0]=155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if(_x>525&&_x<im[11].getWidth()+525){
					if(_y>235&&_y<im[11].getHeight()+245){
						alpha[1]=155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if(_x > 510 && _x < im[10].getWidth() + 510){
					if (_y > 340 && _y < im[10].getHeight() + 350) {
						// The draw button shows no press while a spin is running.
						if (isRotation) {

						} else {
							alpha[2] = 155;
							SoundPlayer.playSound(R.raw.button);
						}
					}
				}
				if(_x>670&&_x<im[4].getWidth()+770){
					if(_y>0&&_y<im[4].getHeight()+20){
						alpha[3]=155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
			}
		}
	}
	public void ACTION_UP(float _x, float _y){
		if(MainView.v.gTitle.isHide){
			// Closes the dialog and grants the prize: 48 adds 5000 gold, 55 adds 5 blood bags, 50
			// adds 30 ammunition to the current weapon, and 52 adds 10 integral.
			if(title){
				if(_x>337&&_x<im[14].getWidth()+337){
					if(_y>290&&_y<im[14].getHeight()+290){
						title=false;
						if(finalePrice==48){
							int glod=GameData.getInstance().getmGold();
							glod+=5000;
							GameData.getInstance().setmGlod(glod);
						}
						if(finalePrice==55){
							GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+5);
						}
						if(finalePrice==50){
							int[] bullet=GameData.getInstance().getAmuntiton();
							bullet[GameData.getInstance().getWeaponID()]+=30;
							GameData.getInstance().setAmunition(bullet);
						}	
						if(finalePrice==52){
							GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+10);
						}	
					}
				}
				
			}else{
				if(_x>510&&_x<im[10].getWidth()+510 && _y>340 && _y<im[10].getHeight()+350){
					// A release during a spin is ignored, so a running draw cannot be restarted.
					if(!isRotation){
						if(isFree){
							GameData.getInstance().FreeChouJiang--;
							System.out.println("         "+GameData.getInstance().FreeChouJiang);
							// Using the last free draw restarts the countdown as 24-h, 60-mi and
							// 60-s. For example, h=10, mi=15, s=20 gives 14:45:40.
							if(GameData.getInstance().FreeChouJiang<=0){
								isFree=false;
								GameData.getInstance().setLuckDrawHour(24-GameData.getInstance().h);
								GameData.getInstance().setLuckDrawMinute(60-GameData.getInstance().mi);
								GameData.getInstance().setLuckDrawSeconds(60-GameData.getInstance().s);
							}
							// Starts each spin from cell 0 so that the stop cell depends only on
							// finalePrice.
							step=0;
							// num is 0 to 99. Prizes 48, 55 and 50 each have a 30% chance and
							// prize 52 has 10%. The wheel starts once the prize is set.
							int num=(int) (Math.random()*100);
							if(num>=0&&num<30){
								finalePrice=48;
							}
							if(num>=30&&num<60){
								finalePrice=55;
							}
							if(num>=60&&num<90){
								finalePrice=50;
							}
							if(num>=90&&num<100){
								finalePrice=52;							
							}
							isRotation=true;
							
						}else{
							// A paid draw costs 10000 gold. With less than that, the LIBAO_30
							// title opens instead and no spin starts.
							int glod=GameData.getInstance().getmGold();
							if(glod>=10000){
								glod-=10000;
								GameData.getInstance().setmGlod(glod);
								FeatureManagerO.getInstance().createNum(10000,690,40);
								
								step=0;
								// Same 30/30/30/10 split as the free draw.
								int num=(int) (Math.random()*100);
								if(num>=0&&num<30){
									finalePrice=48;
								}
								if(num>=30&&num<60){
									finalePrice=55;
								}
								if(num>=60&&num<90){
									finalePrice=50;
								}
								if(num>=90&&num<100){
									finalePrice=52;							
								}
								isRotation=true;
							}else{
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
								MainView.v.gTitle.setIsShow();
							}
						}
					}
					
				}
				// Skipped while spinning, including when the draw above has just started a spin on
				// this same release.
				if(!isRotation){
				if(_x>0&&_x<im[2].getWidth()+10){
					if(_y>0&&_y<im[2].getHeight()+10){
						// The caller reads this through isHide().
						isHide=true;
					}
				}
				
				if(_x>670&&_x<im[3].getWidth()+670){
					if(_y>0&&_y<im[3].getHeight()+20){
						MainView.v.gTitle.whichTitle(GameTitle.MALL);
						MainView.v.gTitle.setMallShow();
					}
				}
				
				if(_x>525&&_x<im[11].getWidth()+525){
					if(_y>235&&_y<im[11].getHeight()+245){
						// Acted on by update, which switches screens on its third call.
						enterDH=true;
					}
				}
				}

			}
			// Runs on every release, even away from any button, so no button stays highlighted.
			for (int i = 0; i < alpha.length; i++) {
				alpha[i] = 255;
			}
		}
	}

	public void ACTION_MOVE(float _x, float _y){}

	public void onSensorChanged(SensorEvent event) {}

	public boolean isHide() {
		return isHide;
	}
		
	public void setIsHide(boolean hide){
		isHide=hide;
	}

}
