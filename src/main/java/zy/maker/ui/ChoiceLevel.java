/*
 * Runs the level-select screen of a 30-level game split into six chapters of five levels. paint
 * draws the chapter map, an optional level popup with shop buttons, and the overlays, while
 * ACTION_DOWN gives press feedback and ACTION_UP acts on the release. The constructor only sets
 * fields. initialize must run before paint or touch handling, because it loads the bitmaps into
 * im, starts a Timer with two repeating tasks and picks the first unpassed level. Those tasks
 * change the bobbing offsets and the unlock animation on the timer's thread, while update pulses
 * the start button and selection ring. destory recycles the bitmaps and cancels the timer, after
 * which initialize may run again.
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
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class ChoiceLevel {
	/**
	 * Bitmaps indexed by fixed slot numbers that paint and the touch handlers use directly; slots
	 * 0, 30 to 33, 36, 47, 53 and 54 stay null, which is why destory checks each slot for null.
	 */
	Bitmap[]im;
	final public float SELECT_MOVE_MAX = 5f;
	
	/**
	 * Per-button alpha, 255 normally and 155 while pressed: 0 back, 1 gold plus, 2 start, 3 popup
	 * close, 4 ammo buy, 5 blood-bag buy, 6 weapon button, 7 OK on the locked-chapter notice.
	 * ACTION_UP resets them all.
	 */
	int[]alpha = new int[10];
	boolean isHide  = false;
	
	/**
	 * Current chapter, kept between 1 and 6; node i of chapter part stands for level index
	 * (part-1)*5+i.
	 */
	int part = 1;
	int mSelectGrade;
	/**
	 * Zero-based index of the highlighted level, 0 to 29; the popup's start button launches level
	 * mSelect+1.
	 */
	int mSelect;
	/**
	 * jianMove is the 0 to 10 px bob of the chapter arrows and jian its direction, 0 rising and 1
	 * falling, both stepped by the btnMove task.
	 */
	float jianMove,jian;
	/**
	 * Per-arrow state for the four arrows that join a chapter's five nodes, read by drawPoint. The
	 * unlock animation starts one arrow at alpha 0, scale 0 and an offset, then brings it to 255,
	 * 1 and 0.
	 */
	int []alphaDirect;
	float []sclaeDirect;
	float []moveDirect;
	/**
	 * Pulses the start button between 1 and 1.06, with moveStartIsLarge giving the direction;
	 * update drives it.
	 */
	float scale_start;
	boolean moveStartIsLarge;
	/**
	 * Pulses the selection ring between 0.95 and 1.05 in the same way.
	 */
	float scale_mSelect;
	boolean mSelectIsLarge;
	/**
	 * Tutorial step while pointStep[1] is false: 0 waits for a tap on the first level node, 1
	 * waits for the start button.
	 */
	int pStep;
	/**
	 * While true, the popup for mSelect is open and taps on nodes, chapter arrows and header
	 * buttons are not handled.
	 */
	public boolean selectLevel;
	
	int tuijianWeapon;
	
	/**
	 * Shows the notice that the current chapter must be finished first; only its OK button clears
	 * it.
	 */
	boolean title;
	
	int step_num;
	/**
	 * Set by the unlock animation once the newest arrow is fully shown; until then the animated
	 * map hides the next node and the selection ring.
	 */
	boolean isShow;
	/**
	 * Counts animation ticks after isShow; at 4 the animation ends and the popup opens.
	 */
	int step_over;
	
	/**
	 * While true, update counts three calls and then tears the screen down with destory.
	 */
	boolean enterMall;
	int enterMallfi;
	
	/**
	 * Passed flag per level, taken from GameData when the screen is built; 30 entries are read.
	 */
	boolean []mThroughLevel;
	/**
	 * select marks the level pressed since the last ACTION_DOWN; select_move is a 0 to
	 * SELECT_MOVE_MAX offset that btnMove bounces for the highlighted level.
	 */
	boolean[]select;
	float[]select_move;
	boolean sel;
	
	String[]levelName;
	
	/**
	 * Positions of the five nodes of whichever chapter is shown. A node's hit box runs 198 px to
	 * the right and from 77 px above to 24 px below this point, so node 0 at (30,160) answers for
	 * x 30 to 228 and y 83 to 184.
	 */
	float[][]pos;
	Timer timer;
	public boolean alreadyInitialize;
	/**
	 * Tutorial completion flags from GameData; this screen reads and sets index 1.
	 */
	boolean []pointStep;
	
	
	/**
	 * Sets defaults only; no bitmaps or timer exist yet, so initialize must follow before drawing.
	 */
	public ChoiceLevel(){
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		
		part = 1;
		// initialize later overwrites this with the chapter of the first unpassed level.
		if(GameData.getInstance().isPlayAnimation) part = GameData.getInstance().choice_part;
		mSelect = 0;
		jianMove = 0;
		jian = 0;
		alphaDirect = new int[4];
		for (int i = 0; i < alphaDirect.length; i++) {
			alphaDirect[i] = 255;
		}
		sclaeDirect = new float[4];
		for (int i = 0; i < sclaeDirect.length; i++) {
			sclaeDirect[i] = 1;
		}
		moveDirect = new float[4];
		for (int i = 0; i < moveDirect.length; i++) {
			moveDirect[i] = 0;
		}
		scale_start = 1f;
		moveStartIsLarge = true;
		scale_mSelect = 1;
		mSelectIsLarge = true;
		pStep = 0;
		
		step_num = 0;
		selectLevel = false;
		
		tuijianWeapon = 0;
		title = false;
		
		isShow = false;
		// With no unlock animation to wait for, the selection ring shows at once.
		step_over = GameData.getInstance().isPlayAnimation ? 0 : 4;
		
		enterMall = false;
		enterMallfi = 0;
		
		mThroughLevel = GameData.getInstance().getmThroughLevel();
		select = new boolean[30];
		for (int i = 0; i < select.length; i++) {
			select[i] = false;
		}
		
		select_move = new float[30];
		for (int i = 0; i < select_move.length; i++) {
			select_move[i] = 0;
		}
		
		sel = false;
		
		pos = new float[][]{{30,160},{110,360},{290,200},{540,140},{480,350}};
		alreadyInitialize = false;
		
		pointStep = GameData.getInstance().getPointStep();
				
		levelName = new String[]{"第一关","第二关","第三关","第四关","第五关","第六关","第七关","第八关","第九关",
				"第十关","第十一关","第十二关","第十三关","第十四关","第十五关","第十六关","第十七关","第十八关","第十九关",
				"第二十关","第二十一关","第二十二关","第二十三关","第二十四关","第二十五关","第二十六关","第二十七关","第二十八关","第二十九关","第三十关"};
	}
	
	/**
	 * Loads bitmaps, starts the timer tasks and highlights the first unpassed level, turning to
	 * its chapter. Example: with levels 1 to 7 passed, mSelect becomes 7 and part 2. If an unlock
	 * animation is pending, point is 2, so arrow 1 is hidden with moveDirect[1] = 124, ready for
	 * playAnimation to bring it in.
	 */
	public void initialize(){
		im = new Bitmap[55];
		im[1] = Tools.CreateImageL("Warehouse_shang.zy");
		im[2] = Tools.CreateImageL("ui_back.zy");
		im[3] = Tools.CreateImageL("Warehouse_jia.zy");
		im[4] = Tools.CreateImageL("ui_sk.zy");
		im[5] = Tools.CreateImageL("choice_syms.zy");
		im[6] = Tools.CreateImageL("ex_num.zy");
		
		im[7] = Tools.CreateImageL("choice_ditu2.zy");
		im[8] = Tools.CreateImageL("choice_ditu.zy");
		
		im[9] = Tools.CreateImageL("choice_weimubiao.zy");
		im[10] = Tools.CreateImageL("choice_mubiao.zy");
		
		im[11] = Tools.CreateImageL("choice_zhangjiek.zy");
		im[12] = Tools.CreateImageL("choice_jian.zy");
		
		im[13] = Tools.CreateImageL("choice_01.zy");
		im[14] = Tools.CreateImageL("choice_02.zy");
		im[15] = Tools.CreateImageL("choice_03.zy");
		im[16] = Tools.CreateImageL("choice_04.zy");
		im[17] = Tools.CreateImageL("choice_05.zy");
		im[18] = Tools.CreateImageL("choice_06.zy");
		im[19] = Tools.CreateImageL("choice_07.zy");
		im[20] = Tools.CreateImageL("choice_08.zy");
		im[21] = Tools.CreateImageL("choice_09.zy");
		im[22] = Tools.CreateImageL("choice_10.zy");
		
		im[23] = Tools.CreateImageL("choice_direct.zy");
		
		im[24] = Tools.CreateImageL("choice_start.zy");
		im[25] = Tools.CreateImageL("choice_select.zy");
		
		im[26] = Tools.CreateImageL("choice_finish.zy");
		
		im[27] = Tools.CreateImageL("Warehouse__genghuan.zy");
		im[28] = Tools.CreateImageL("Warehouse__weixiou.zy");
		
		im[29] = Tools.CreateImageL("Warehouse_choujiang.zy");
		
		im[34] = Tools.CreateImageL("eve_q.zy");
		im[35] = Tools.CreateImageL("choice_xz.zy");
		
		im[37] = Tools.CreateImageL("pointStep_shou.zy");
		
		im[38] = Tools.CreateImageL("lb_chaozhi.zy");
		im[39] = Tools.CreateImageL("choice_bg.zy");
		im[40] = Tools.CreateImageL("gun_10.zy");
		im[41] = Tools.CreateImageL("shop_buy.zy");
		im[42] = Tools.CreateImageL("shop_yzb.zy");
		im[43] = Tools.CreateImageL("ex_dan.zy");
		im[44] = Tools.CreateImageL("gameui_yaobao.zy");
		im[45] = Tools.CreateImageL("Warehouse_wupin+.zy");
		im[46] = Tools.CreateImageL("ui_close.zy");
		
		im[48] = Tools.CreateImageL("shop_zb.zy");
		im[49] = Tools.CreateImageL("ui_tishi.zy");
		im[50] = Tools.CreateImageL("ui_queding.zy");
		
		im[51] = Tools.CreateImageL("shop_xs.zy");
		im[52] = Tools.CreateImageL("libao_tehui.zy");
		
		alreadyInitialize = true;
		
		// The timer must exist before btnMove and playAnimation schedule their tasks on it.
		timer = new Timer();
		
		btnMove();
		playAnimation();
		
		for (int i = 0; i < 30; i++) {
			if(!mThroughLevel[i]){
				mSelect = i;
				part = mSelect/5 + 1;
				if(GameData.getInstance().isPlayAnimation){
					int point = mSelect % 5;
					// Point 0 is the first node of a chapter, which has no incoming arrow on its
					// map, so nothing is hidden.
					if(point != 0){
						alphaDirect[point-1] = 0;
						sclaeDirect[point-1] = 0;
						if(point == 2)moveDirect[1] = 124;
						if(point == 3)moveDirect[2] = 48;
						if(point == 4)moveDirect[3] = 48;
					}
				}
				// Stops at the first unpassed level, so mSelect is the newest playable level.
				return;
			}
		}
		// Only reached when all 30 levels are passed.
		selectLevel = false;
	}
	
	/**
	 * Recycles every loaded bitmap and cancels the timer, which stops both scheduled tasks. A call
	 * while not initialized does nothing, and clearing alreadyInitialize lets initialize run
	 * again.
	 */
	public void destory(){
		if(alreadyInitialize){
			for (int i = 0; i < im.length; i++) {
				if(im[i] != null){
					im[i].recycle();
					im[i] = null;
				}
			}
			im = null;
			timer.cancel();
			timer = null;
			alreadyInitialize = false;
		}
		else return;
	}
	
	/**
	 * Draws nothing while enterMall is set. Otherwise it layers, in order, the header and gold,
	 * the chapter map, the chapter label and arrows, the gift buttons, the level popup, the
	 * locked-chapter notice and the tutorial overlay, so later layers cover earlier ones.
	 */
	public void paint(Canvas g,Paint paint){
		if(!enterMall){
			paint.setColor(Color.BLACK);
			g.drawRect(0, 0, 800, 480, paint);
			
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(20);
			g.drawBitmap(im[1], 0, 0, paint);
			g.drawBitmap(im[4], 250, 0, paint);
			g.drawBitmap(im[5], 312, 1, paint);
			
			paint.setAlpha(alpha[0]);
			g.drawBitmap(im[2], 0, 0, paint);
			paint.setAlpha(255);
			
			Tools.drawImageAlpha(g, im[3],727, 0, alpha[1], paint);
			Tools.drawNum(g, im[6],GameData.getInstance().getmGold(), 700,9,10,15,paint);
			//金钱
			//底图
			if(part == 1 || part == 3 || part == 5)g.drawBitmap(im[7], 0, 43, paint);
			if(part == 2 || part == 4 || part == 6)g.drawBitmap(im[8], 0, 43, paint);
			paintLevel(g,paint);
			
			g.drawBitmap(im[11], 306,430, paint);
			if(part == 1)g.drawText("第一章", 374, 463, paint);
			if(part == 2)g.drawText("第二章", 373, 463, paint);
			if(part == 3)g.drawText("第三章", 374, 463, paint);
			if(part == 4)g.drawText("第四章", 373, 463, paint);
			if(part == 5)g.drawText("第五章", 374, 463, paint);
			if(part == 6)g.drawText("第六章", 373, 463, paint);
			// The two chapter arrows move in opposite directions by jianMove, so at jianMove 10
			// the right one is at x 496 and the left one at 286.
			g.drawBitmap(im[12],486+jianMove,435, paint);
			Tools.DrawImage(g, im[12], 296-jianMove, 435, 0, 0, 26, 34, 1, 1, 0, true,paint);
			
			g.drawBitmap(im[38], 3, 400, paint);
			// The new-player pack button is drawn only until that pack is bought; ACTION_DOWN
			// checks the same flag before acting on it.
			if(!GameData.getInstance().getIsBuyNoviceBag())g.drawBitmap(im[52], 160, 410, paint);
			
			
			
			if(selectLevel){
				g.drawBitmap(im[39], 158, 78, paint);
				
				paint.setTextSize(25);
				int _x = 365;
				// Names from the eleventh level on have more characters, so they start 20 px
				// further left.
				if(mSelect > 9) _x = 345;
				int _y = 110;
				switch (mSelect) {
				case 0:g.drawText("第一关", _x, _y, paint);break;
				case 1:g.drawText("第二关", _x, _y, paint);break;
				case 2:g.drawText("第三关", _x, _y, paint);break;
				case 3:g.drawText("第四关", _x, _y, paint);break;
				case 4:g.drawText("第五关", _x, _y, paint);break;
				case 5:g.drawText("第六关", _x, _y, paint);break;
				case 6:g.drawText("第七关", _x, _y, paint);break;
				case 7:g.drawText("第八关", _x, _y, paint);break;
				case 8:g.drawText("第九关", _x, _y, paint);break;
				case 9:g.drawText("第十关", _x, _y, paint);break;
				case 10:g.drawText("第十一关", _x, _y, paint);break;
				case 11:g.drawText("第十二关", _x, _y, paint);break;
				case 12:g.drawText("第十三关", _x, _y, paint);break;
				case 13:g.drawText("第十四关", _x, _y, paint);break;
				case 14:g.drawText("第十五关", _x, _y, paint);break;
				case 15:g.drawText("第十六关", _x, _y, paint);break;
				case 16:g.drawText("第十七关", _x, _y, paint);break;
				case 17:g.drawText("第十八关", _x, _y, paint);break;
				case 18:g.drawText("第十九关", _x, _y, paint);break;
				case 19:g.drawText("第二十关", _x, _y, paint);break;
				case 20:g.drawText("第二十一关", _x, _y, paint);break;
				case 21:g.drawText("第二十二关", _x, _y, paint);break;
				case 22:g.drawText("第二十三关", _x, _y, paint);break;
				case 23:g.drawText("第二十四关", _x, _y, paint);break;
				case 24:g.drawText("第二十五关", _x, _y, paint);break;
				case 25:g.drawText("第二十六关", _x, _y, paint);break;
				case 26:g.drawText("第二十七关", _x, _y, paint);break;
				case 27:g.drawText("第二十八关", _x, _y, paint);break;
				case 28:g.drawText("第二十九关", _x, _y, paint);break;
				case 29:g.drawText("第三十关", _x, _y, paint);break;
				default:
					break;
				}
				Tools.DrawImage(g, im[40], 250, 145, 0, 0, im[40].getWidth(), im[40].getHeight(),0.95f,1, 0, false, paint);
				if(GameData.getInstance().getmOwnWeapon()[1] == 1){//是否已拥有推荐武器
					// When weapon 1 is equipped, im[42] shows with no press feedback. Owned but
					// not equipped shows a switch button, and not owned shows a buy button for the
					// 300000 drawn below.
					if(GameData.getInstance().getWeaponID() == 1)g.drawBitmap(im[42], 470, 220, paint);
					else {
						Tools.drawImageAlpha(g, im[28], 470, 218,alpha[6], paint);
						Tools.drawImageAlpha(g, im[48], 480, 216,alpha[6], paint);
					}
				}else{
					Tools.drawImageAlpha(g, im[27], 470, 218, alpha[6],paint);
					Tools.drawImageAlpha(g, im[41],480,216, alpha[6],paint);
				}
				
				paint.setColor(Color.WHITE);
				paint.setTextSize(20);
					
				Tools.DrawImage(g, im[51], 448, 130, 0,0, im[51].getWidth(), im[51].getHeight(), 1, 0.9f, 0, false, paint);
			
				g.drawBitmap(im[34], 265, 220, paint);
				g.drawText("300000", 300, 240, paint);
				// Round count for the equipped weapon, then the gold price of a 50-round purchase,
				// taken from index 4 of that weapon's data.
				int []bullet = GameData.getInstance().getAmuntiton();
				
				Tools.DrawImage(g, im[43], 190, 248, 0, 0, im[43].getWidth(), im[43].getHeight(), 1, 1, 0, false, paint);
				g.drawText("x "+bullet[GameData.getInstance().getWeaponID()], 223, 283, paint);
				
				g.drawBitmap(im[34], 275, 258, paint);
				float[]price = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
				g.drawText("x "+(int)price[4], 305, 283, paint);
				Tools.drawImageAlpha(g, im[45], 375, 258, alpha[4], paint);
				
				// Blood-bag count; ACTION_UP sells them at 2000 gold each.
				g.drawBitmap(im[44], 400, 254, paint);
				g.drawText("x "+GameData.getInstance().getmBloodBag(), 433, 283, paint);
				
				g.drawBitmap(im[34], 485, 259, paint);
				g.drawText("x "+2000, 515, 284, paint);
				Tools.drawImageAlpha(g,im[45],580,259,alpha[5], paint);
				
				
				paint.setTextSize(20);
				boolean[]level = GameData.getInstance().getmThroughLevel();
				// The reward shows only for a level not yet passed: the enemy count of level
				// mSelect+1 times 100, so 12 enemies shows 1200.
				if(!level[mSelect]){
					g.drawBitmap(im[34], 387, 297, paint);
					g.drawText("奖励：        "+MapData.getInstance().getEnemyNum(mSelect+1)*100, 332, 317, paint);
				}
				
				// Shifting left and up by (scale_start-1)*size/2 keeps the scaled button centred;
				// a 100 px wide image at scale 1.06 moves 3 px left.
				Tools.drawBitmap(g, im[29],475 - (scale_start-1)*im[29].getWidth()/2,327 - (scale_start-1)*im[29].getHeight()/2, im[29].getWidth(),im[29].getHeight(),scale_start, scale_start, 0, false, alpha[2], paint);
				Tools.drawBitmap(g, im[24],494 - (scale_start-1)*im[24].getWidth()/2,341 - (scale_start-1)*im[24].getHeight()/2, im[24].getWidth(),im[24].getHeight(),scale_start, scale_start, 0, false, alpha[2], paint);
				
				Tools.drawImageAlpha(g, im[46], 550, 75, alpha[3], paint);
				
			}
			
			// The notice never shows on chapter 6, which has no next chapter.
			if(title  && part != 6){
				paint.setColor(Color.BLACK);
				paint.setAlpha(175);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				g.drawBitmap(im[49], 251, 135, paint);
				
				paint.setColor(Color.WHITE);
				paint.setTextSize(27);
				g.drawText("通过本章所有难度", 287, 200, paint);
				g.drawText("开启下一章关卡", 312, 250, paint);
				Tools.drawImageAlpha(g, im[50], 337, 280, alpha[7], paint);
				
			}
			
			// Tutorial overlay: dims the screen, then redraws only the element to tap above the
			// dimming, with a hand image beside it. That element is the level nodes for step 0 and
			// the start button for step 1.
			if(!pointStep[1]){
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				if(pStep == 0){
					paintLevel(g,paint);
					g.drawBitmap(im[37],120, 135, paint);
				}
				
				if(pStep == 1){
					
					Tools.drawBitmap(g, im[29],475 - (scale_start-1)*im[29].getWidth()/2,327 - (scale_start-1)*im[29].getHeight()/2, im[29].getWidth(),im[29].getHeight(),scale_start, scale_start, 0, false, alpha[2], paint);
					Tools.drawBitmap(g, im[24],494 - (scale_start-1)*im[24].getWidth()/2,341 - (scale_start-1)*im[24].getHeight()/2, im[24].getWidth(),im[24].getHeight(),scale_start, scale_start, 0, false, alpha[2], paint);
					g.drawBitmap(im[37], 540, 360, paint);
				}
			}
		}
	}		
			
	
	/**
	 * For each node of the current chapter, a passed level shows its marker, number image, name
	 * and finish mark. An unpassed level shows only when it is the next playable one, meaning the
	 * first level of chapter 1 or a level whose predecessor is passed, so further locked levels
	 * are not drawn. The two branches differ only in when the next node and the selection ring
	 * appear.
	 */
	public void paintLevel(Canvas g,Paint paint){
		//地图		
			
			if(GameData.getInstance().isPlayAnimation){
				int partIndex = part -1;
				for (int i = 0; i < 5; i++) {
					if(mThroughLevel[partIndex*5+i]){
						g.drawBitmap(im[9], pos[i][0], pos[i][1], paint);
						g.drawBitmap(im[13+i], pos[i][0]+34-10,pos[i][1]+24-101, paint);
						g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
						g.drawBitmap(im[26], pos[i][0]+50-10, pos[i][1]-5, paint);
					} else{
						if(isShow){
							if(partIndex == 0){
								if(i == 0){
									g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
									g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
									g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
								}else if(!mThroughLevel[i] && mThroughLevel[i-1]){
									g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
									g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
									g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
								}
							}else{
								// For node 0 of later chapters, i-1+partIndex*5 is the last level
								// of the previous chapter; chapter 2 node 0 checks level index 4.
								if(!mThroughLevel[partIndex*5+i] && mThroughLevel[i-1+partIndex*5]){
									g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
									g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
									g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
								}
							}
						}
					}
					// During the animation the ring waits for isShow, so it appears together with
					// the newly unlocked node.
					if(isShow && mSelect == partIndex*5+i){
						Tools.drawBitmap(g, im[25],pos[i][0]+10 - (scale_mSelect-1)*im[25].getWidth()/2,pos[i][1]+24-117 - (scale_mSelect-1)*im[25].getHeight()/2, im[25].getWidth(),im[25].getHeight(),scale_mSelect, scale_mSelect, 0, false, 255, paint);
					}
				}
				drawPoint(g, paint);
			}
			else{
				int partIndex = part -1;
				for (int i = 0; i < 5; i++) {
					if(mThroughLevel[partIndex*5+i]){
						g.drawBitmap(im[9], pos[i][0], pos[i][1], paint);
						g.drawBitmap(im[13+i], pos[i][0]+34-10,pos[i][1]+24-101, paint);
						g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
						g.drawBitmap(im[26], pos[i][0]+50-10, pos[i][1]-5, paint);
					} else{
						if(partIndex == 0){
							if(i == 0){
								g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
								g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
								g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
							}else if( !mThroughLevel[i] &&  mThroughLevel[i-1]){
								g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
								g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
								g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
							}
						}else{
							if(!mThroughLevel[partIndex*5+i] && mThroughLevel[i-1+partIndex*5]){
								g.drawBitmap(im[10], pos[i][0], pos[i][1], paint);
								g.drawBitmap(im[13+i], pos[i][0]+24,pos[i][1]+24-101, paint);
								g.drawText(levelName[partIndex*5+i], pos[i][0]+85, pos[i][1]-5, paint);
							}
						}
					}
					// The selection ring appears once step_over has reached 2: at once without an
					// unlock animation, else as the animation task advances step_over.
					if(mSelect == partIndex*5+i && step_over >= 2){
						Tools.drawBitmap(g, im[25],pos[i][0]+10 - (scale_mSelect-1)*im[25].getWidth()/2,pos[i][1]+24-117 - (scale_mSelect-1)*im[25].getHeight()/2, im[25].getWidth(),im[25].getHeight(),scale_mSelect, scale_mSelect, 0, false, 255, paint);
					}
				}
				drawPoint(g, paint);
			}		
	}
	
	/**
	 * Draws the arrow leaving each passed node among the first four of the chapter, each with its
	 * own offset, rotation and flip. Alpha, scale and vertical offset come from the arrays that
	 * playAnimation changes; the fifth node has no outgoing arrow here.
	 */
	public void drawPoint(Canvas g,Paint paint){
		int partIndex = part -1;
		for (int i = 0; i < 4; i++) {
			if(mThroughLevel[partIndex*5+i]){
				if(i == 0)Tools.drawBitmap(g, im[23], pos[i][0]+25, pos[i][1]+60, 48, 124, sclaeDirect[0], sclaeDirect[0], 0, false, alphaDirect[0], paint);
				if(i == 1)Tools.drawBitmap(g, im[23], pos[i][0]+220, pos[i][1]-110+moveDirect[1], 48, 124, sclaeDirect[1], sclaeDirect[1], 210, false, alphaDirect[1], paint);
				if(i == 2)Tools.drawBitmap(g, im[23], pos[i][0]+160, pos[i][1]-160+moveDirect[2], 48, 124, sclaeDirect[2], sclaeDirect[2], 240, true, alphaDirect[2], paint);
				if(i == 3)Tools.drawBitmap(g, im[23], pos[i][0]+140, pos[i][1]+40+moveDirect[3], 48, 124, sclaeDirect[3], sclaeDirect[3], 0, true, alphaDirect[3], paint);
			}
		}
	}
	
	/**
	 * Schedules a task every 20 ms on the timer's thread, skipped while MainView.v.pause is set.
	 * It bobs jianMove between 0 and 10 in 0.2 steps, 50 ticks or about one second each way, and
	 * bobs select_move for the highlighted level.
	 */
	public void btnMove(){
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if(!MainView.v.pause){
					if(jian == 0){
						jianMove += 0.2f;
						if(jianMove > 10){
							jian = 1;
							jianMove = 10;
						}
					}
					if(jian == 1){
						jianMove -= 0.2f;
						if(jianMove < 0){
							jian = 0;
						}
					}
					for (int i = 0; i < 30; i++) {
						// Bounces select_move between 0 and SELECT_MOVE_MAX only for the selected level
						// while it is not pressed. The one sel flag holds the direction.
						if(!select[i] && mSelect == i){
							if(!sel){
								select_move[i] += 0.2f;
								if(select_move[i] > SELECT_MOVE_MAX){
									select_move[i] = SELECT_MOVE_MAX;
									sel = true;
								}
							}
							if(sel){
								select_move[i] -= 0.2f;
								if(select_move[i] < 0){
									select_move[i] = 0;
									sel = false;
								}
							}
						}
					}
				}
			}
		};
		timer.schedule(task, 0, 20);
	}
	
	/**
	 * Every 100 ms after a 100 ms delay, while isPlayAnimation is set, finds each passed level
	 * whose next level is unpassed and fades in the arrow leaving it. Alpha rises 25 per tick from
	 * 0, reaching 255 on the 11th tick, which sets isShow. step_over counts from that same tick,
	 * so it reaches 4 on the 14th tick, about 1.4 s after the start.
	 */
	public void playAnimation(){
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				if(GameData.getInstance().isPlayAnimation){
					for (int i = 0; i < 30; i++) {
						if(mThroughLevel[i] && !mThroughLevel[i+1]){
							step_num++;
							int j = i % 5;
							// j 4 is a chapter's last level, whose next level lies on another
							// chapter's map with no arrow here, so the reveal is immediate and the
							// animation ends after four ticks.
							if(j == 4)isShow = true;
							
							if(j == 0){
								alphaDirect[0] += 25;
								if(alphaDirect[0] >= 255){
									alphaDirect[0] = 255;
									isShow = true;
								}
								
								sclaeDirect[0] += 0.1f;
								if(sclaeDirect[0] >= 1)sclaeDirect[0] = 1;
							}
							
							if(j == 1){
								alphaDirect[1] += 25;
								if(alphaDirect[1] >= 255){
									alphaDirect[1] = 255;
									isShow = true;
								}
								sclaeDirect[1] += 0.1f;
								if(sclaeDirect[1] >= 1)sclaeDirect[1] = 1;
								// From the 124 set in initialize, 12.5 per tick reaches 0 on the
								// tenth tick.
								moveDirect[1] -= 12.5f;
								if(moveDirect[1] <= 0)moveDirect[1] = 0;
							}
							
							if(j == 2){
								alphaDirect[2] += 25;
								if(alphaDirect[2] >= 255){
									alphaDirect[2] = 255;
									isShow = true;
								}
								sclaeDirect[2] += 0.1f;
								if(sclaeDirect[2] >= 1)sclaeDirect[2] = 1;
								// From the 48 set in initialize, 5 per tick reaches 0 on the tenth
								// tick.
								moveDirect[2] -= 5f;
								if(moveDirect[2] <= 0)moveDirect[2] = 0;
							}
							
							if(j == 3){
								alphaDirect[3] += 25;
								if(alphaDirect[3] >= 255){
									alphaDirect[3] = 255;
									isShow = true;
								}
								sclaeDirect[3] += 0.1f;
								if(sclaeDirect[3] >= 1)sclaeDirect[3] = 1;
								moveDirect[3] -= 5f;
								if(moveDirect[3] <= 0)moveDirect[3] = 0;
							}
						}
					}
					if(isShow){
						step_over++;
						if(step_over >= 4){
							// Clearing the flag ends the animation branch for good. The popup then
							// opens on the newly unlocked level, and a pending new-player gift
							// notice is shown.
							GameData.getInstance().isPlayAnimation = false;
							selectLevel = true;
							if(GameData.getInstance().isOutXinLb){
								GameData.getInstance().isOutXinLb = false;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_XIN);
								MainView.v.gTitle.setIsShow();
							}
						}
					}
				}else {
					// Without an animation, a pending new-player gift notice shows on the first
					// tick, and clearing the flag keeps it from showing again.
					if(GameData.getInstance().isOutXinLb){
						GameData.getInstance().isOutXinLb = false;
						MainView.v.gTitle.whichTitle(GameTitle.LIBAO_XIN);
						MainView.v.gTitle.setIsShow();
					}
				}
			}
		};
		timer.schedule(task, 100, 100);
	}
	
	/**
	 * When enterMall is set, runs the teardown countdown. Otherwise it steps the two pulse scales
	 * by performTime*0.1 divided by 800 for the start button and by 500 for the ring. With
	 * performTime 16, the start button grows 0.002 per call and takes 30 calls to go from 1 to
	 * 1.06.
	 */
	public void update(){
		if(enterMall){
			enterMallfi++;
			if(enterMallfi >= 3){
				enterMallfi = 0;
				destory();
				enterMall = false;
			}
		}
		
		else{
			if(moveStartIsLarge){
				scale_start += MainView.v.performTime * 0.1f / 800;
				if(scale_start >= 1.06f){
					scale_start = 1.06f;
					moveStartIsLarge = false;
				}
			}else{
				scale_start -= MainView.v.performTime * 0.1f / 800;
				if(scale_start <= 1){
					scale_start = 1;
					moveStartIsLarge = true;
				}
			}
			
			if(mSelectIsLarge){
				scale_mSelect += MainView.v.performTime * 0.1f / 500;
				if(scale_mSelect >= 1.05f){
					scale_mSelect = 1.05f;
					mSelectIsLarge = false;
				}
			}else{
				scale_mSelect -= MainView.v.performTime * 0.1f / 500;
				if(scale_mSelect <= 0.95f){
					scale_mSelect = 0.95f;
					mSelectIsLarge = true;
				}
			}
		}
	}
	
	/**
	 * Ignored while enterMall is set or while a title dialog is up (gTitle.isHide false). Most
	 * buttons only get lowered alpha and a click here, with their action on release. The gift-pack
	 * buttons, the chapter arrows and level highlighting act on the press.
	 */
	public void ACTION_DOWN(float _x,float  _y){
		if(enterMall)return;
		if(MainView.v.gTitle.isHide){
			if(!pointStep[1]){
				if(pStep == 0){
					for (int i = 0; i < 5; i++) {
						// Each pass tests node 0, so in tutorial step 0 only the first node can be
						// highlighted.
						if(_x > pos[0][0] && _x < pos[0][0] + 198 && _y > pos[0][1]-77 && _y < pos[0][1] + 24){
							select[0] = true;
							mSelect = 0;
						}
					}
				}
				if(pStep == 1){
					if(_x > 480 && _x < 480 + im[29].getWidth() && _y > 330 && _y < 330 + im[29].getHeight()){
						alpha[2] = 155;
						SoundPlayer.playSound(R.raw.button);
					}	
				}
			}
			else{
			if(!GameData.getInstance().isPlayAnimation){		
					// While the locked-chapter notice is up, only its OK button reacts.
					if(title){
						if(_x > 337 && _x < 337 + im[50].getWidth() && _y > 280 && _y < 280 + im[50].getHeight()){
							alpha[7] = 155;
							
						}	
					}else{
						if(selectLevel){
							if(_x > 550 && _x < 550 + im[46].getWidth() && _y > 75 && _y < 75 + im[46].getHeight() ){
								alpha[3] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							if(_x > 480 && _x < 480 + im[29].getWidth() && _y > 330 && _y < 330 + im[29].getHeight()){
								alpha[2] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							if(_x > 365 && _x < 365 + im[45].getWidth() + 20 && _y > 248 && _y < 248 + im[45].getHeight()+ 20){
								alpha[4] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							if(_x > 570 && _x < 570 + im[45].getWidth() + 20 && _y > 249 && _y < 249 + im[45].getHeight() + 20){
								alpha[5] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							
							if(_x > 470 && _x < 470 + im[27].getWidth() && _y > 218 && _y < 218  + im[27].getHeight() ){
								alpha[6] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
						}else{
							if(_x > 3 && _x < 3 + im[38].getWidth() && _y > 400 && _y < 400 + im[38].getHeight()){
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
								MainView.v.gTitle.setIsShow();
							}
							if(_x > 160 && _x < 160 + im[52].getWidth() && _y > 410 && _y < 410 + im[52].getHeight()){
								if(!GameData.getInstance().getIsBuyNoviceBag()){
									MainView.v.gTitle.whichTitle(GameTitle.LIBAO_XIN);
									MainView.v.gTitle.setIsShow();
								}
							}
							if(_x > 0 && _x < im[2].getWidth() + 10 && _y > 0 && _y < im[2].getHeight() + 10 ){
								alpha[0] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							if(_x > 727 && _x < 800 &&  _y > 0 && _y < 30 ){
								alpha[1] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							// The next chapter opens only when all five levels of the current one
							// are passed; otherwise the notice is raised and the press ends here.
							// On chapter 6 the check is skipped and part stays capped at 6.
							if(_x > 476 && _x < 476 + im[12].getWidth() + 50 && _y > 425 && _y < 425 + im[12].getHeight()  + 10){
								boolean[]isOK = GameData.getInstance().getmThroughLevel();
								int partIndex = part - 1;
								for (int i = 0; i < 5; i++) {
									if(!isOK[partIndex*5+i] && part != 6){
										title = true;
										return;
									}
								}
								part++;
								if(part >= 6)part = 6;
								SoundPlayer.playSound(R.raw.button);
							}
							if(_x > 276 && _x < 276 + im[12].getWidth() + 50 && _y > 425 && _y < 425 + im[12].getHeight()  + 10){
								part--;
								if(part <= 1)part = 1;
								SoundPlayer.playSound(R.raw.button);
							}
							// A node can be highlighted if it is passed or is the next playable
							// level; locked nodes ignore the press. On chapter 2 with levels 1 to
							// 6 passed, node 1 (index 6) is selectable because index 5 is passed,
							// and node 2 (index 7) is not.
							int partIndex = part - 1;
							for (int i = 0; i < 5; i++) {
								if(_x > pos[i][0] && _x < pos[i][0] + 198 && _y > pos[i][1]-77 && _y < pos[i][1] + 24){
									if(mThroughLevel[partIndex*5+i]){
										select[partIndex*5+i] = true;
										mSelect = partIndex*5+i;
									}else{
										if(partIndex == 0){
											if(i == 0 ){
												select[i] = true;
												mSelect = i;
											}else if(mThroughLevel[i-1] && !mThroughLevel[i]){
												select[i] = true;
												mSelect = i;
											}
									    }else{
									    	if(mThroughLevel[i-1+partIndex*5] && !mThroughLevel[partIndex*5+i]){
									    		select[partIndex*5+i] = true;
									    		mSelect = partIndex*5+i;
									    		System.out.println("mselect = "+mSelect);
									    	}
									    }
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Always clears the pressed flags and restores every button alpha first, so feedback ends even
	 * when the release lands elsewhere. It then acts only when no title dialog is up and enterMall
	 * is clear.
	 */
	public void ACTION_UP(float _x,float _y){

		for (int i = 0; i < 30; i++) {
			select[i] = false;
		}
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		if(MainView.v.gTitle.isHide){
			if(enterMall)return;
			if(!pointStep[1]){
				if(pStep == 0){
					int partIndex = part -1;
					for (int i = 0; i < 5; i++) {
						// The release must land on the node the press highlighted, so sliding onto
						// another node does nothing.
						if(_x > pos[i][0] && _x < pos[i][0] + 198 && _y > pos[i][1]-77 && _y < pos[i][1] + 24 && mSelect == partIndex*5+i){
							selectLevel = true;
							pStep = 1;
						}
					}
				}
				
				// This is not an else: after the release above sets pStep to 1, this check runs in
				// the same call against the start button's area.
				if(pStep == 1){
					if(_x > 480 && _x < 480 + im[29].getWidth() && _y > 330 && _y < 330 + im[29].getHeight()){
						// The tutorial start always launches level 1, marks pointStep[1] done and
						// passes the flags back to GameData.
						GameData.getInstance().setmSelectgameLevel(1);
						isHide = true;
						GameWareHouse.wh.isClose = true;
						SoundPlayer.stopMusic();
						
						pointStep[1] = true;
						GameData.getInstance().setPointStep(pointStep);
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
					}
				}
			}
			else{
			if(!GameData.getInstance().isPlayAnimation){
				if(title){
					if(_x > 337 && _x < 337 + im[50].getWidth() && _y > 280 && _y < 280 + im[50].getHeight()){
						title = false;
					}
				}else{
					// With the popup closed, a release on the highlighted node opens it, the back
					// button sets isHide, and the gold plus opens the mall. The return keeps the
					// popup button areas below from acting on this release.
					if(!selectLevel){
						int partIndex = part -1;
						for (int i = 0; i < 5; i++) {
							if(_x > pos[i][0] && _x < pos[i][0] + 198 && _y > pos[i][1]-77 && _y < pos[i][1] + 24 && mSelect == partIndex*5+i){
								selectLevel = true;
							}
						}
						if(_x > 0 && _x < im[2].getWidth() + 10 && _y > 0 && _y < im[2].getHeight() + 10){
							isHide = true;
						}
						if(_x > 727 && _x < 800 &&  _y > 0 && _y < 30 ){
							MainView.v.gTitle.whichTitle(GameTitle.MALL);
							MainView.v.gTitle.setMallShow();
						}
						return;
					}
					
					if(_x > 550 && _x < 550 + im[46].getWidth()&& _y > 75 && _y < 75 + im[46].getHeight()){
						selectLevel = false;
					}
					
					if(_x > 480 && _x < 480 + im[29].getWidth() && _y > 330 && _y < 330 + im[29].getHeight()){
						// Level numbers given to GameData are 1-based, so index 0 starts level 1.
						GameData.getInstance().setmSelectgameLevel(mSelect+1);
						isHide = true;
						GameWareHouse.wh.isClose = true;
						SoundPlayer.stopMusic();
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
					}
					
					// Buying ammo adds 50 rounds to the equipped weapon at the price in index 4 of
					// its data and shows the spent amount. With too little gold it offers LIBAO_30
					// if that pack was not bought, else LIBAO_10.
					if(_x > 365 && _x < 365 + im[45].getWidth() + 20 && _y > 248 && _y < 248 + im[45].getHeight()+ 20){
						float[]data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						int glod = GameData.getInstance().getmGold();
						if(glod >= data[4]){//可以购买子弹
							int []bullet = GameData.getInstance().getAmuntiton();
							bullet[GameData.getInstance().getWeaponID()] += 50;
							GameData.getInstance().setAmunition(bullet);
							glod -= (int)data[4];
							GameData.getInstance().setmGlod(glod);
							FeatureManagerO.getInstance().createNum((int)data[4], 710, 50);
							
						}else{//金钱不足
							if(!GameData.getInstance().getIsBuyThirtyBag()){	
								MainView.v.gTitle.comingFromOther = true;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
								MainView.v.gTitle.setIsShow();
							}else{
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
								MainView.v.gTitle.setIsShow();
							}
						}
					}
					
					// Same pattern for one blood bag at a fixed 2000 gold.
					if(_x > 570 && _x < 570 + im[45].getWidth() + 20 && _y > 249 && _y < 249 + im[45].getHeight() + 20){
						int glod = GameData.getInstance().getmGold();
						if(glod >= 2000){//可以购买血瓶
							glod -= 2000;
							GameData.getInstance().setmGlod(glod);
							GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+1);
							FeatureManagerO.getInstance().createNum(2000, 710, 50);
						}else{//金钱不足
							if(!GameData.getInstance().getIsBuyThirtyBag()){	
								MainView.v.gTitle.comingFromOther = true;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
								MainView.v.gTitle.setIsShow();
							}else{
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
								MainView.v.gTitle.setIsShow();
							}
						}
						//购买道具
				
					}
					
					// Weapon 1 button: nothing happens when it is already equipped, and it is
					// equipped if owned. Otherwise it is bought for 300000 with 20 rounds and a
					// loss value from index 2 of its data, then equipped. Short of gold, libaoNum
					// 0, 1 or 2 picks LIBAO_30, LIBAO_20 or LIBAO_10, and other values show
					// nothing.
					if(_x > 470 && _x < 470 + im[27].getWidth() && _y > 218 && _y < 218  + im[27].getHeight() ){
						if(GameData.getInstance().getWeaponID()!=1){//要购买的枪不是当前使用的枪
							int []data = GameData.getInstance().getmOwnWeapon();
							if(data[1] == 1){//换枪
								GameData.getInstance().setWeaponID(1);
							}  else{
								int glod = GameData.getInstance().getmGold();
								if(glod >= 300000){//可以购买
									
									int []bullet = GameData.getInstance().getAmuntiton();
									float []weaponData = PropsData.getInstance().getWeaponData(1);
									
									glod -= 300000;
									GameData.getInstance().setmGlod(glod);
									
									data[1] = 1;
									bullet[1] = 20;
									GameData.getInstance().setmOwnWeapon(data);
									GameData.getInstance().setmWeaponLoss(1, (int)weaponData[2]);
									GameData.getInstance().setAmunition(bullet);
									
									GameData.getInstance().setWeaponID(1);
									//购买完成
								} else {//金钱不足
									if(GameData.getInstance().libaoNum==0){
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
										MainView.v.gTitle.setIsShow();
									}
									if(GameData.getInstance().libaoNum==1){
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_20);
										MainView.v.gTitle.setIsShow();
									}
									if(GameData.getInstance().libaoNum==2){
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
										MainView.v.gTitle.setIsShow();
									}
								} 
							}
						}
					}
				}
			}
		}
	}
	}
	/**
	 * Drags have no effect on this screen.
	 */
	public void ACTION_MOVE(float _x,float  _y){
		
	}
	
	/**
	 * Sensor input is not used by this screen.
	 */
	public void onSensorChanged(SensorEvent event){
		
	}
	
	/**
	 * Set by releasing the back button or either start button; only setIsHide clears it.
	 */
	public boolean isHide(){
		return isHide;
	}
	
	public void setIsHide(boolean hide){
		this.isHide = hide;
	}
	
	
}
