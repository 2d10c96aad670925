/*
 * Shows the player's armory screen and acts as a hub for several sub-panels, with whichScreen
 * choosing which one paints, updates and receives touches. In the armory view it draws the
 * equipped weapon and armor, their durability bars and repair prices, and the consumable counts.
 * Purchases and repairs read and write gold and stock in GameData. Screen changes are deferred: a
 * touch only sets a flag such as isBack, isChoice, isSlalu or isPK, and update acts on it once
 * closeTime passes 3 frames. A background thread posts signed form requests to a ranking server,
 * while a Timer thread counts a ten-second timeout; both report to Main.context.mHandler through
 * numeric message codes. The constructor builds the panels, initialize() must load the bitmap
 * table im before the armory is painted or touched, and destory() frees the bitmaps and cancels
 * the timer.
 */
package zy.maker.Screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MD5;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.MyHttpCallback;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.SensitivewordFilter;
import com.kgkj.bitShot.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;
import zy.maker.ui.ChoiceLevel;
import zy.maker.ui.EveryDayTask;
import zy.maker.ui.Exchange;
import zy.maker.ui.GameTitle;
import zy.maker.ui.LuckDraw;
import zy.maker.ui.RankingList;
import zy.maker.ui.Shop;

public class GameWareHouse implements Screen {
	/**
	 * Points at the most recently constructed instance, because the constructor assigns it.
	 */
	public static GameWareHouse wh;
	/**
	 * Value returned by getID.
	 */
	int screenID = 1;

	/**
	 * Values for whichScreen. They are final fields with constant initializers, so they count as
	 * constant variables and can be used as the case labels in the switches below.
	 */
	public final int WareHouse = 0;
	public final int LuckDraw = 1;
	public final int Exchange = 2;
	public final int EveryDayTask = 3;
	public final int GameVip = 4;
	public final int RankingList = 5;
	public final int Mall = 6;
	public final int ChoiceLevel = 7;
	public final int Shop = 8;

	/**
	 * True between initialize() and destory(). It stops destory from recycling bitmaps twice, and
	 * update checks it to reload the armory after the ranking or level-choice panel closes.
	 */
	public boolean alreadyInitialize;

	/**
	 * Bitmap table filled by initialize and indexed by fixed slot numbers throughout paint and the
	 * touch handlers. Slots 49 and 50 are never loaded, so they stay null.
	 */
	public Bitmap[] im;

	LuckDraw ldDraw;
	public Exchange exUI;
	EveryDayTask eveTask;
	RankingList rList;
	ChoiceLevel choice;
	Shop shop;
	/**
	 * Event text lines made by splitting the server's info string on '&'. They are drawn one per
	 * row when title_id is 3.
	 */
	String[] info = null;
	/**
	 * When true, a modal prompt covers the armory. title_id picks its kind: 0 asks for a name, 1
	 * and 2 explain why slaughter or PK is locked, and 3 shows event info.
	 */
	boolean title;
	int title_id;
	/**
	 * Alpha value for each button slot. 0xff means normal and 155 means pressed. ACTION_DOWN
	 * lowers the slot under the finger, and ACTION_UP in the armory resets every slot to 0xff.
	 */
	int[] alpha;
	int[] alp;
	boolean[] isLight;
	int light_num;
	/**
	 * Pending transition flags. While any of them is set, paint draws only the feature layer, and
	 * update counts closeTime before switching screens.
	 */
	public boolean isClose;
	public boolean isBack;
	/**
	 * Frame counter shared by every pending transition. Each transition resets it to 0 when it
	 * fires.
	 */
	int closeTime;
	/**
	 * Becomes true once the name box holds text and enables the confirm button of the name prompt.
	 * Only the prompt's close button clears it again.
	 */
	boolean unHide;
	public boolean isChoice;
	public boolean isSlalu;
	public boolean isPK;
	/**
	 * Red-dot flags for the daily-task and ranking buttons. update recomputes them on every armory
	 * frame.
	 */
	public boolean everyDayTitleOut;
	public boolean rankingListTitleOut;

	/**
	 * Static, so it keeps its value across instances. The constructor resets it to WareHouse.
	 */
	public static int whichScreen;
	/**
	 * Tutorial step flags, shared with GameData. While pointStep[0] is false, the armory shows a
	 * guide overlay and accepts only the centre button.
	 */
	boolean[] pointStep;

	// 连接服务器
	public static boolean isSendMsg;
	/**
	 * Number of seconds the current request has waited, counted by the timer task.
	 */
	public static int sendTime;
	Timer timer;
	/**
	 * httpConect stores its last arguments in these static fields. The worker thread reads its own
	 * captured parameters, not these fields.
	 */
	public static MyHttpCallback p_HttpCallback;
	public static String http_plan = null;// 计划
	public static String http_name = null;// 用户名
	public static String http_qq = null;// qq号
	public static String http_phone = null;// 电话号
	public static String http_score = null;// 分数
	public static String http_info = null;// 活动信息

	/**
	 * Builds the sub-panels and resets state but loads no bitmaps, so initialize() must run before
	 * the armory is painted or touched.
	 */
	public GameWareHouse() {
		wh = this;
		ldDraw = new LuckDraw();
		exUI = new Exchange();
		eveTask = new EveryDayTask();
		rList = new RankingList();
		choice = new ChoiceLevel();
		shop = new Shop();
		// Refreshes the daily task panel's finished state at construction time. ACTION_UP repeats
		// this call whenever the task panel is opened.
		eveTask.getFinsh();
		title = false;
		title_id = 0;
		isSendMsg = false;
		sendTime = 0;

		alpha = new int[30];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 0xff;
		}
		alp = new int[3];
		for (int i = 0; i < alp.length; i++) {
			alp[i] = 0;
		}
		isLight = new boolean[5];
		for (int i = 0; i < isLight.length; i++) {
			isLight[i] = false;
		}
		light_num = 0;
		// Slots 20 to 22 start fully transparent, unlike the others, until the first ACTION_UP
		// resets the whole array to 0xff.
		alpha[20] = 0;
		alpha[21] = 0;
		alpha[22] = 0;
		isClose = false;
		isBack = false;
		closeTime = 0;
		unHide = false;
		isChoice = false;
		isSlalu = false;
		isPK = false;
		whichScreen = WareHouse;
		everyDayTitleOut = false;
		rankingListTitleOut = false;
		// Keeps GameData's own array. ACTION_UP changes pointStep[0] in place and then passes the
		// array back to setPointStep to save it.
		pointStep = GameData.getInstance().getPointStep();
		delay_callBag = false;
	}

	/**
	 * Draws nothing but the feature layer while a transition is pending. Otherwise it delegates to
	 * the active panel, adding the armory's overlays when the armory is showing.
	 */
	@Override
	public void paint(Canvas g, Paint paint) {

		// Blanking the screen here covers the few frames update waits before switching screens, so
		// no button is shown that can no longer respond.
		if (!isClose && !isBack && !isChoice && !isPK && !isSlalu) {
			switch (whichScreen) {
			case WareHouse:
				paintWareHouse(g, paint);

				// Red dots that update sets when a daily task reward or a ranking reward is
				// waiting.
				if (everyDayTitleOut) {
					g.drawBitmap(im[44], 303, 430, paint);
				}
				if (rankingListTitleOut) {
					g.drawBitmap(im[44], 452, 430, paint);
				}

				// 头的标题
				if (title) {
					// A black layer at alpha 155 covering the full 800x480 screen dims the armory
					// behind the prompt.
					paint.setColor(0xff000000);
					paint.setAlpha(155);
					g.drawRect(0, 0, 800, 480, paint);
					paint.setAlpha(255);
					// The name prompt stretches its panel by 1.2 horizontally. The confirm button
					// appears only after unHide, meaning the name box is no longer empty.
					if (title_id == 0) {
						Tools.DrawImage(g, im[35], 251f, 134f, 0, 0,
								im[35].getWidth(), im[35].getHeight(), 1.2f,
								1.0f, 0, false, paint);

						paint.setTextSize(30);
						paint.setColor(0xffffffff);
						// 字

						g.drawText("请输入您的姓名", 300, 195, paint);

						// 关闭
						Tools.drawImageAlpha(g, im[47], 515, 132, alpha[19],
								paint);

						if (unHide) {
							// 确定
							Tools.drawImageAlpha(g, im[36],
									420 - im[36].getWidth() / 2, 275,
									alpha[18], paint);
						}

					}
					// Shown when the slaughter button is tapped while some level is still
					// uncleared and weapon 1 is not equipped.
					if (title_id == 1) {
						g.drawBitmap(im[35], 251, 134, paint);
						paint.setTextSize(25);
						paint.setColor(0xffffffff);
						// 字

						g.drawText("通关所有关卡", 307, 185, paint);
						g.drawText("或者", 355, 220, paint);
						g.drawText("装备", 305, 255, paint);
						paint.setColor(0xffffff00);
						g.drawText("加特林", 363, 255, paint);
						paint.setColor(0xffffffff);
						// 确定
						Tools.drawImageAlpha(g, im[36], 330, 280, alpha[18],
								paint);

					}
					// Shown when the PK button is tapped while none of weapons 1, 7, 8 or 9 is
					// owned.
					if (title_id == 2) {
						g.drawBitmap(im[35], 251, 134, paint);
						paint.setTextSize(25);
						paint.setColor(0xffffffff);
						// 字

						g.drawText("最低武器要求", 310, 200, paint);
						g.drawText("拥有一把", 310, 245, paint);
						paint.setColor(0xffffff00);
						g.drawText("AK-47", 415, 245, paint);
						// 确定
						Tools.drawImageAlpha(g, im[36], 330, 280, alpha[18],
								paint);
					}
					// Event info panel. Line i is drawn at y = 150 + 20*i, so three lines land at
					// 150, 170 and 190.
					if (title_id == 3) {
						// 背景
						g.drawBitmap(im[45], 161, 73, paint);
						paint.setColor(0xffffffff);
						paint.setTextSize(15);
						for (int i = 0; i < info.length; i++) {
							g.drawText(info[i], 200, i * 20 + 150,paint);
						}
						Tools.drawImageAlpha(g, im[47], 580, 90,alpha[19], paint);
					}

				}
				// Tutorial overlay, drawn last so it sits above any prompt. It dims the screen,
				// redraws only the centre button (im[2]) on top, and adds the pointing hand.
				if (!pointStep[0]) {
					paint.setColor(0xff000000);
					paint.setAlpha(155);
					g.drawRect(0, 0, 800, 480, paint);
					paint.setAlpha(255);
					Tools.drawImageAlpha(g, im[2], 110, -10, alpha[6],paint);
					g.drawBitmap(im[46], 210, 150, paint);
				} 
				break;
			case LuckDraw:
				ldDraw.paint(g, paint);
				break;
			case Exchange:
				exUI.paint(g, paint);
				break;
			case EveryDayTask:
				eveTask.paint(g, paint);
				break;
			case RankingList:
				rList.paint(g, paint);
				break;
			case ChoiceLevel:
				choice.paint(g, paint);
				break;
			case Shop:
				shop.paint(g, paint);
				break;
			}
		}
		// Drawn in every state, so floating gold numbers from createNum stay visible during
		// transitions.
		FeatureManagerO.getInstance().paint(g, paint);
	}

	// 武器库的绘制
	public void paintWareHouse(Canvas g, Paint paint) {
		paint.setColor(0xff000000);
		paint.setTypeface(Typeface.SERIF);
		paint.setTextSize(10);
		// 武器名字
		int id = GameData.getInstance().getWeaponID();
		String name = PropsData.getInstance().getWeaponName(id);
		PropsData.getInstance().getWeaponData(id);

		g.drawBitmap(im[0], 0, 0, paint);
		g.drawBitmap(im[48], 425, 60, paint);

		// 武器按钮
		Tools.drawImageAlpha(g, im[4], 185, 170, alpha[1], paint);
		Tools.drawImageAlpha(g, im[2], 110, -10, alpha[2], paint);
		Tools.drawImageAlpha(g, im[3], -10, 90, alpha[3], paint);

		g.drawBitmap(im[6], 0, 0, paint);
		g.drawBitmap(im[7], 0, 395, paint);
		Tools.drawImageAlpha(g, im[5], 0, 0, alpha[0], paint);
		Tools.drawImageAlpha(g, im[8], 800 - 73, 0, alpha[4], paint);
		// Gold is drawn with the digit strip im[43], in 10x15 cells starting at (700, 9).
		Tools.drawNum(g, im[43], GameData.getInstance().getmGold(), 700, 9, 10, 15,
				paint);

		Tools.drawImageAlpha(g, im[9], 10, 420, alpha[5], paint);
		Tools.drawImageAlpha(g, im[10], 29, 422, alpha[5], paint);

		Tools.drawImageAlpha(g, im[11], 624, 415, alpha[6], paint);
		Tools.drawImageAlpha(g, im[12], 659, 425, alpha[6], paint);

		Tools.drawImageAlpha(g, im[13], 181, 435, alpha[7], paint);
		Tools.drawImageAlpha(g, im[14], 215, 437, alpha[7], paint);

		Tools.drawImageAlpha(g, im[13], 334, 435, alpha[8], paint);
		Tools.drawImageAlpha(g, im[15], 357, 437, alpha[8], paint);

		Tools.drawImageAlpha(g, im[13], 486, 435, alpha[9], paint);
		Tools.drawImageAlpha(g, im[16], 496, 437, alpha[9], paint);

		
		
		g.drawBitmap(im[1], 440, 70, paint);
		g.drawBitmap(im[1], 440, 192, paint);
		
		paint.setTextSize(15);
		paint.setColor(0xff000000);
		int tx = 690;
		int ty = 90;
		int wx = 450;
		int wy = 95;
		// Weapon art lives at im[18 + id] for ids 0 to 9. Each id has its own name position and
		// scale to fit the slot. Id 1 maps to im[19], which is loaded from gun_10, and draws its
		// name in yellow.
		if (id == 0) {
			g.drawText(name, 720, ty, paint);
			Tools.DrawImage(g, im[id + 18], 460, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.8f, 0.8f, 0, false,
					paint);
		}
		if (id == 1) {
			paint.setColor(0xffffff00);
			g.drawText(name, tx, ty, paint);
			Tools.DrawImage(g, im[id + 18], 460, 90, 0, 0,
					im[id + 18].getWidth(), im[id + 18].getHeight(), 0.8f,
					0.8f, 0, false, paint);
		}

		if (id == 2) {
			g.drawText(name, 710, ty, paint);
			Tools.DrawImage(g, im[id + 18], 450, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.8f, 0, false,
					paint);
		}
		if (id == 3) {
			g.drawText(name, 710, ty, paint);
			Tools.DrawImage(g, im[id + 18], 455, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.8f, 0, false,
					paint);
		}
		if (id == 4) {
			g.drawText(name, 710, ty, paint);
			Tools.DrawImage(g, im[id + 18], 460, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.85f, 0.8f, 0, false,
					paint);
		}
		if (id == 5) {
			g.drawText(name, 710, ty, paint);
			Tools.DrawImage(g, im[id + 18], wx, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.8f, 0, false,
					paint);
		}
		if (id == 6) {
			g.drawText(name, tx, ty, paint);
			Tools.DrawImage(g, im[id + 18], 445, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.85f, 0, false,
					paint);
		}
		if (id == 7) {
			g.drawText(name, 710, ty, paint);
			Tools.DrawImage(g, im[id + 18], 445, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.8f, 0, false,
					paint);
		}

		if (id == 8) {
			g.drawText(name, tx, ty, paint);
			Tools.DrawImage(g, im[id + 18], 440, wy, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.9f, 0.8f, 0, false,
					paint);
		}
		if (id == 9) {
			g.drawText(name, tx, ty, paint);
			Tools.DrawImage(g, im[id + 18], 445, 90, 0, 0, im[id + 18]
					.getWidth(), im[id + 18].getHeight(), 0.85f, 0.85f, 0,
					false, paint);
		}

		// 防护衣名字
		id = GameData.getInstance().getArmorID();
		// Armor id 100 means no armor is equipped. In that case a hint text replaces the armor
		// name and art, and the armor repair button and durability fill are skipped.
		if (id == 100) {
			paint.setColor(0xffffffff);
			paint.setTextSize(15);
			g.drawText("装备防护衣，增加自身防御", 470, 265, paint);
		} else {
			name = PropsData.getInstance().getArrmorName(id);
			g.drawText(name, 670, 212, paint);
			// Armor art lives at im[28 + id] for ids 0 to 3.
			if (id == 0) {
				Tools.DrawImage(g, im[id + 28], 540f, 205f,
						0, 0, im[id + 28].getWidth(), im[id + 28].getHeight(),
						1f, 0.95f, 0, false, paint);
			}
			if (id == 1) {
				Tools.DrawImage(g, im[id + 28], 535f, 205f,
						0, 0, im[id + 28].getWidth(), im[id + 28].getHeight(),
						0.85f, 0.9f, 0, false, paint);
			}
			if (id == 2) {
				Tools.DrawImage(g, im[id + 28], 535f, 205f,
						0, 0, im[id + 28].getWidth(), im[id + 28].getHeight(),
						0.85f, 0.9f, 0, false, paint);
			}
			if (id == 3) {
				Tools.DrawImage(g, im[id + 28], 530f, 205f,
						0, 0, im[id + 28].getWidth(), im[id + 28].getHeight(),
						0.85f, 0.85f, 0, false, paint);
			}

		}

		paint.setColor(0xffffffff);
		Tools.drawImageAlpha(g, im[37], 680, 95, alpha[10], paint);
		Tools.drawImageAlpha(g, im[38], 696, 98, alpha[10], paint);

		Tools.drawImageAlpha(g, im[39], 680, 140, alpha[11], paint);
		Tools.drawImageAlpha(g, im[40], 696, 143, alpha[11], paint);

		// 武器的耐久
		int mWeaponID = GameData.getInstance().getWeaponID();
		// 武器的数据
		float[] weapon = PropsData.getInstance().getWeaponData(mWeaponID);
		int loss = GameData.getInstance().getmWeaponLoss(mWeaponID);
		g.drawBitmap(im[41], 445, 160, paint);
		// Fill width = bar width * loss / weapon[2], where weapon[2] is the value repair stores as
		// loss. For a 200 px bar, loss 50 and weapon[2] 100, the fill is 100 px. The > 0 test
		// skips a zero-width draw.
		if ((int) (im[42].getWidth() * loss / weapon[2]) > 0) {
			Tools.DrawImage(g, im[42], 445f, 160f, 0, 0,
					(int) (im[42].getWidth() * loss / weapon[2]), im[42]
							.getHeight(), 1f, 1f, 0, false, paint);
		}
		// A stored loss of 0 shows the full weapon[3] price.
		if (loss == 0) {
			g.drawText((int) weapon[3] + "", 625, 175, paint);
		} else {
			// loss is an int divided by a float, so the division is fractional. For weapon[2] =
			// 100, loss = 40 and weapon[3] = 500, the price is (1 - 0.4) * 500 = 300.
			int pri = (int) ((1 - loss / weapon[2]) * weapon[3]);
			g.drawText(pri + "", 625, 175, paint);
		}

		Tools.drawImageAlpha(g, im[37], 680, 215, alpha[12], paint);
		Tools.drawImageAlpha(g, im[38], 696, 218, alpha[12], paint);

		g.drawBitmap(im[41], 445, 280, paint);
		if (GameData.getInstance().getArmorID() != 100) {

			Tools.drawImageAlpha(g, im[39], 680, 260, alpha[13], paint);
			Tools.drawImageAlpha(g, im[40], 696, 263, alpha[13], paint);
			int marmorID = GameData.getInstance().getArmorID();
			float[] armor = PropsData.getInstance().getArmorData(marmorID);
			int mLoss = GameData.getInstance().getmarmorLoss(marmorID);
			// Same bar rule for armor, using armor[1] as the full value.
			if ((int) (im[42].getWidth() * mLoss / armor[1]) > 0) {
				Tools.DrawImage(g, im[42], 445f, 280f, 0,
						0, (int) (im[42].getWidth() * mLoss / armor[1]), im[42]
								.getHeight(), 1f, 1f, 0, false, paint);
			}
			if (mLoss == 0) {
				g.drawText((int) armor[2] + "", 625, 297, paint);
			} else {
				// Armor repair price, computed the same way with armor[1] and armor[2]. This is
				// the value that ACTION_UP charges.
				int pri = (int) ((1 - mLoss / armor[1]) * armor[2]);
				g.drawText(pri + "", 625, 297, paint);
			}
		}

		// 弹药
		paint.setTextSize(17);
		Tools.drawImageAlpha(g, im[17], 440, 307, alpha[14], paint);
		// Ammo count for the equipped weapon. price[4] is the gold cost of the 50-round refill
		// done in ACTION_UP, drawn at y = 397.
		int[] bullet = GameData.getInstance().getAmuntiton();
		id = GameData.getInstance().getWeaponID();
		g.drawText("x" + bullet[id], 440 + 40, 327, paint);
		float[] price = PropsData.getInstance().getWeaponData(id);
		g.drawText((int) price[4] + "", 440 + 8, 480 - 83, paint);

		Tools.drawImageAlpha(g, im[32], 522, 307, alpha[15], paint);
		g.drawText("x" + GameData.getInstance().getmBloodBag(), 522 + 48, 327,
				paint);
		// The literal 2000 matches the gold check for a blood bag in ACTION_UP.
		g.drawText("2000", 522 + 8, 480 - 83, paint);

		Tools.drawImageAlpha(g, im[33], 607, 307, alpha[16], paint);
		g.drawText("x" + GameData.getInstance().getmGrenadeNum(), 607 + 40,
				327, paint);
		// The literal 2000 matches the gold check for a grenade in ACTION_UP.
		g.drawText("2000", 607 + 8, 480 - 83, paint);

		Tools.drawImageAlpha(g, im[34], 692, 307, alpha[17], paint);
		g.drawText("x" + GameData.getInstance().getmAllKillNum(), 692 + 40,
				327, paint);

		//天启信号
		if(GameData.getInstance().isOpenContend){
		g.drawBitmap(im[51], 686, 50, paint);
		Tools.drawImageAlpha(g, im[53], 720, 125, alpha[19], paint);
		Tools.drawImageAlpha(g, im[52], 711, 240, alpha[23], paint);
		}
	}

	/**
	 * Runs only while no GameTitle popup is showing. It handles, in order: a deferred gift-pack
	 * popup, the back and close transitions, then the active panel's logic.
	 */
	@Override
	public void update() {
		if (MainView.v.gTitle.isHide) {
			// Set by ACTION_UP when gold runs short for ammo or a grenade. The popup opens here,
			// on the next frame, rather than inside the touch handler. It offers the 30 pack if
			// that pack has not been bought yet, otherwise the 10 pack.
			if (delay_callBag) {
				delay_callBag = false;

				if (!GameData.getInstance().getIsBuyThirtyBag()) {
					MainView.v.gTitle.comingFromOther = true;
					MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
					MainView.v.gTitle.setIsShow();
				} else {
					MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
					MainView.v.gTitle.setIsShow();
				}

			}

			if (isClose) {
				closeTime++;
				// closeTime goes 1, 2, 3, 4 over successive frames and fires at 4. The switch
				// therefore happens on the fourth update after the flag is set.
				if (closeTime > 3) {
					isClose = false;
					closeTime = 0;
					// Frees the level-choice panel before the game screen is loaded.
					choice.destory();
					MainView.v.switchScreen(new Loader(new GameScreen()));

				}
			} else if (isBack) {
				closeTime++;
				if (closeTime > 3) {
					closeTime = 0;
					isBack = false;
					MainView.v.switchScreen(new Loader(new GameCover()));
				}
			} else {
				switch (whichScreen) {
				case WareHouse:
					// Frees the armory bitmaps and timer through destory, then opens level choice
					// in normal mode. The early return skips the feature update for that frame.
					// Because destory clears alreadyInitialize, closing level choice reloads the
					// armory later on.
					if (isChoice) {
						closeTime++;
						if (closeTime > 3) {
							closeTime = 0;
							destory();
							choice.initialize();
							GameData.getInstance().setmSelectMode(GameScreen.NORMODE);
							whichScreen = ChoiceLevel;
							choice.setIsHide(false);
							isChoice = false;
						}
						return;
					} else if (isSlalu) {
						closeTime++;
						if (closeTime > 3) {
							closeTime = 0;
							isSlalu = false;
							// The cast gives 0 to 9, and 0 becomes 1. The level is therefore 1 to
							// 9, with level 1 picked about 20% of the time and each other level
							// about 10%.
							int num = (int) (Math.random() * 10);
							if (num == 0) {
								num = 1;
							}
							if (num == 10) {
								num = 9;
							}
							
							SoundPlayer.stopMusic();
							GameData.getInstance().setmSelectgameLevel(num);

							GameData.getInstance().setmSelectMode(GameScreen.SLAUGHTERMODE);

							MainView.v.switchScreen(new Loader(
									new GameScreen()));
							// Counts started slaughter games, after the switch has been requested.
							GameData.getInstance().startSLGameNum++;

						}
					}
					// A separate if rather than an else-if, so this runs in the same frame when
					// isSlalu is not pending. It uses the same random level, but in competitive
					// mode.
					if (isPK) {
						closeTime++;
						if (closeTime > 3) {
							closeTime = 0;
							isPK = false;
							int num = (int) (Math.random() * 10);
							if (num == 0) {
								num = 1;
							}
							if (num == 10) {
								num = 9;
							}
							
							SoundPlayer.stopMusic();
							GameData.getInstance().setmSelectgameLevel(num);

							GameData.getInstance().setmSelectMode(GameScreen.COMPETITIVEMODE);

							MainView.v.switchScreen(new Loader(
									new GameScreen()));

						}
					}
					// One-shot flag from GameData. It is cleared before the gift popup opens, so
					// the popup appears once.
					if(GameData.getInstance().getIsOutGold()){
						GameData.getInstance().setIsOutGold(false);
						MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
						MainView.v.gTitle.setIsShow();
					}

					everyDayTitleOut = false;
					rankingListTitleOut = false;
					boolean[] finish = GameData.getInstance().getFinishTask();
					boolean[] receive = GameData.getInstance()
							.getReceiveTask();
					// Scans the first 8 daily tasks. Any task that is finished but not yet
					// received lights the daily-task dot.
					for (int i = 0; i < 8; i++) {

						if (finish[i] && !receive[i]) {
							everyDayTitleOut = true;
						}
					}

					int[] weapon = GameData.getInstance().getmOwnWeapon();
					// The ranking dot lights when weapon 1, 7, 8 or 9 is owned and either the J or
					// the S reward is still unclaimed.
					if (weapon[1] == 1 || weapon[7] == 1 || weapon[8] == 1
							|| weapon[9] == 1) {
						if (!GameData.getInstance().getAlreadyReceiveJ()
								|| !GameData.getInstance()
										.getAlreadyReceiveS()) {
							rankingListTitleOut = true;
						}
					}

					if (!Main.zhanghao.getText().toString().equals("")) {
						unHide = true;
					}
					break;
				// Each panel case below updates its panel. When the panel reports hidden, it
				// returns to the armory and frees the panel's resources.
				case LuckDraw:
					ldDraw.update();
					if (ldDraw.isHide()) {
						whichScreen = WareHouse;
						ldDraw.destory();
					}
					break;
				case Exchange:

					exUI.update();
					if (exUI.isHide()) {
						whichScreen = WareHouse;
						exUI.destory();
					}
					break;
				case EveryDayTask:
					// When isChoice is set while the task panel is open, the same four-frame
					// transition to level choice runs, and it also frees the task panel.
					if (isChoice) {
						closeTime++;
						if (closeTime > 3) {
							closeTime = 0;
							destory();
							choice.initialize();
							GameData.getInstance().setmSelectMode(GameScreen.NORMODE);
							whichScreen = ChoiceLevel;
							choice.setIsHide(false);
							eveTask.destory();
							isChoice = false;
						}
						return;
					}
					eveTask.update();

					if (eveTask.isHide()) {
						whichScreen = WareHouse;
						eveTask.destory();
					}
					break;
				case RankingList:

					rList.update();

					if (rList.isHide()) {
						whichScreen = WareHouse;
						// Reloads the armory bitmaps only if destory released them while the
						// ranking panel was open.
						if (!alreadyInitialize)
							initialize();
						rList.destory();
					}
					break;
				case ChoiceLevel:
					choice.update();
					if (choice.isHide()) {
						whichScreen = WareHouse;
						choice.destory();
						if (!alreadyInitialize) {
							initialize();
						}
					}
					break;
				case Shop:
					shop.update();
					if (shop.isHide()) {
						whichScreen = WareHouse;
						shop.destory();
					}
					break;
				}
				// Runs only when no back or close transition is pending. The isChoice branches
				// return before reaching it.
				FeatureManagerO.getInstance().update();
			}
		}
	}

	/**
	 * Loads 52 bitmaps into fixed slots, marks the screen initialized, and starts the
	 * request-timeout timer. The slot numbers are the indices used by paint and the hit tests.
	 */
	@Override
	public void initialize() {
		im = new Bitmap[54];
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("Warehouse_wek.zy");
		im[2] = Tools.CreateImageL("Warehouse_sy.zy");
		im[3] = Tools.CreateImageL("Warehouse_sl.zy");
		im[4] = Tools.CreateImageL("Warehouse_jz.zy");
		im[5] = Tools.CreateImageL("ui_back.zy");
		im[6] = Tools.CreateImageL("Warehouse_shang.zy");
		im[7] = Tools.CreateImageL("Warehouse_xia.zy");
		im[8] = Tools.CreateImageL("Warehouse_jia.zy");

		im[9] = Tools.CreateImageL("Warehouse_vip.zy");
		im[10] = Tools.CreateImageL("Warehouse_viptxt.zy");

		im[11] = Tools.CreateImageL("Warehouse_choujiang.zy");
		im[12] = Tools.CreateImageL("Warehouse_cjtxt.zy");

		im[13] = Tools.CreateImageL("Warehouse__blue.zy");
		im[14] = Tools.CreateImageL("Warehouse_rctxt.zy");

		im[15] = Tools.CreateImageL("Warehouse_phbtxt.zy");
		im[16] = Tools.CreateImageL("Warehouse_dhtxt.zy");

		im[17] = Tools.CreateImageL("Warehouse_btn_zd.zy");

		im[18] = Tools.CreateImageL("gun_01.zy");
		im[19] = Tools.CreateImageL("gun_10.zy");
		im[20] = Tools.CreateImageL("gun_02.zy");
		im[21] = Tools.CreateImageL("gun_03.zy");
		im[22] = Tools.CreateImageL("gun_04.zy");
		im[23] = Tools.CreateImageL("gun_05.zy");
		im[24] = Tools.CreateImageL("gun_06.zy");
		im[25] = Tools.CreateImageL("gun_07.zy");
		im[26] = Tools.CreateImageL("gun_08.zy");
		im[27] = Tools.CreateImageL("gun_09.zy");

		im[28] = Tools.CreateImageL("ar_diji.zy");

		im[29] = Tools.CreateImageL("ar_zhongji.zy");
		im[30] = Tools.CreateImageL("ar_gaoji.zy");
		im[31] = Tools.CreateImageL("ar_zj.zy");

		im[32] = Tools.CreateImageL("Warehouse_btn_ylb.zy");
		im[33] = Tools.CreateImageL("Warehouse_btn_sl.zy");
		im[34] = Tools.CreateImageL("Warehouse_btn_bs.zy");

		im[35] = Tools.CreateImageL("ui_tishi.zy");
		im[36] = Tools.CreateImageL("ui_queding.zy");

		im[37] = Tools.CreateImageL("Warehouse__genghuan.zy");
		im[38] = Tools.CreateImageL("Warehouse_ghtxt.zy");
		im[39] = Tools.CreateImageL("Warehouse__weixiou.zy");
		im[40] = Tools.CreateImageL("Warehouse_wxtxt.zy");

		im[41] = Tools.CreateImageL("Warehouse_tiaoK.zy");
		im[42] = Tools.CreateImageL("Warehouse_tiao.zy");
		im[43] = Tools.CreateImageL("ex_num.zy");

		im[44] = Tools.CreateImageL("title_redPoint.zy");
		im[45] = Tools.CreateImageL("cover_kuang.zy");

		im[46] = Tools.CreateImageL("pointStep_shou.zy");
		im[47] = Tools.CreateImageL("ui_close.zy");
		im[48] = Tools.CreateImageL("WarHouse_we_ar_bg.zy");
		im[51] = Tools.CreateImageL("Warehouse_zb.zy");// 锦标赛
		im[52] = Tools.CreateImageL("Warehouse_zbxx.zy");// 活动消息按钮
		im[53] = Tools.CreateImageL("Warehouse_zbjr.zy");// 进入锦标赛按钮

		alreadyInitialize = true;

		// A new Timer is needed here because destory cancels the old one, and a cancelled Timer
		// cannot schedule tasks again.
		timer = new Timer();
		sendMsgTime();

	}

	@Override
	public void destory() {
		if (alreadyInitialize) {
			for (int i = 0; i < im.length; i++) {
				if (im[i] != null) {
					im[i].recycle();
					im[i] = null;
				}
			}
			im = null;

			FeatureManagerO.getInstance().destroyFeatures();
			FeatureManagerO.getInstance().destory();
			timer.cancel();
			timer = null;
			System.out.println("destoryWareHouseDes");
			alreadyInitialize = false;
		}
	}

	/**
	 * Schedules a once-per-second task on the Timer thread, starting after 1 s. While a request is
	 * pending, sendTime climbs. At 10, roughly ten seconds, the task clears isSendMsg and posts
	 * what = 3 to the main handler. A response that arrives first clears isSendMsg in its
	 * callback, which stops the counting.
	 */
	public void sendMsgTime() {
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				if (isSendMsg) {
					sendTime++;
					if (sendTime >= 10) {
						isSendMsg = false;
						sendTime = 0;
						System.out.println("连接超时");
						Message msg = new Message();
						msg.what = 3;
						Main.context.mHandler.sendMessage(msg);
					}
				}
			}
		};
		timer.schedule(task, 1000, 1000);
	}
	/**
	 * Defers the gift-pack popup to the next update. It is set when gold runs short for ammo or a
	 * grenade.
	 */
	boolean delay_callBag;
	@Override
	public void ACTION_DOWN(float _x, float _y, float _x1, float _y1) {
		if (MainView.v.gTitle.isHide) {
			switch (whichScreen) {
			case WareHouse:

				if (!isChoice) {
					// During the tutorial only the centre button, the 150x150 area at (130, 80),
					// reacts.
					if (!pointStep[0]) {
						if (_x > 130 && _x < 280 && _y > 80 && _y < 230) {
							alpha[2] = 155;
							SoundPlayer.playSound(R.raw.button);
						}

					} else {
						// While a prompt is open, only that prompt's buttons are tested.
						if (title) {
							if (title_id == 0) {
								if ((unHide && _x > 420 - im[36].getWidth() / 2
										&& _x < 420 - im[36].getWidth() / 2
												+ im[36].getWidth() && _y > 275 && _y < im[36]
										.getHeight() + 275)) {
									alpha[18] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
								if (_x > 515 && _x < im[47].getWidth() + 515
										&& _y > 132
										&& _y < im[47].getHeight() + 132) {
									alpha[19] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
							}
							if (title_id == 1) {
								if (_x > 330 && _x < im[36].getWidth() + 330
										&& _y > 280
										&& _y < im[36].getHeight() + 280) {
									alpha[18] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
							}
							if (title_id == 2) {
								if (_x > 330 && _x < im[36].getWidth() + 330
										&& _y > 280
										&& _y < im[36].getHeight() + 280) {
									alpha[18] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
							}
							if (title_id == 3) {
								if (_x > 580 && _x < im[47].getWidth() + 580
										&& _y > 90
										&& _y < im[47].getHeight() + 90) {
									alpha[18] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
							}
							
						} else {

							// The back button's hit area extends 10 px past the image on both
							// axes.
							if (_x > 0 && _x < im[5].getWidth() + 10 && _y > 0
									&& _y < im[5].getHeight() + 10) {
								alpha[0] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							// vip
							if (_x > 10 && _x < im[9].getWidth() + 10
									&& _y > 420
									&& _y < im[9].getHeight() + 420) {
								alpha[5] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 624 && _x < im[11].getWidth() + 624
									&& _y > 415
									&& _y < im[11].getHeight() + 415) {
								alpha[6] = 155;
								SoundPlayer.playSound(R.raw.button);

							}

							if (_x > 181 && _x < im[13].getWidth() + 181
									&& _y > 435
									&& _y < im[13].getHeight() + 435) {
								alpha[7] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 334 && _x < im[13].getWidth() + 334
									&& _y > 435
									&& _y < im[13].getHeight() + 435) {
								alpha[8] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 484 && _x < im[13].getWidth() + 484
									&& _y > 435
									&& _y < im[13].getHeight() + 435) {
								alpha[9] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 130 && _x < 280 && _y > 80 && _y < 230) {
								alpha[2] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 0 && _x < 150 && _y > 240 && _y < 390) {
								alpha[3] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 200 && _x < 350 && _y > 260 && _y < 410) {
								alpha[1] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							
							
							if (_x > 680 && _x < im[37].getWidth() + 680
									&& _y > 95
									&& _y < im[37].getHeight() + 95) {
								alpha[10] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 680 && _x < im[37].getWidth() + 680
									&& _y > 215
									&& _y < im[37].getHeight() + 215) {
								alpha[12] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							
							if (_x > 800 - 73
									&& _x < im[8].getWidth() + 800 - 73
									&& _y > 0 && _y < im[8].getHeight() + 0) {
								alpha[4] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 440 && _x < im[17].getWidth() + 440
									&& _y > 307
									&& _y < im[17].getHeight() + 307) {
								alpha[14] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 522 && _x < im[32].getWidth() + 522
									&& _y > 307
									&& _y < im[32].getHeight() + 307) {
								alpha[15] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 607 && _x < im[33].getWidth() + 607
									&& _y > 307
									&& _y < im[33].getHeight() + 307) {
								alpha[16] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 692 && _x < im[34].getWidth() + 692
									&& _y > 307
									&& _y < im[34].getHeight() + 307) {
								alpha[17] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (_x > 680 && _x < im[39].getWidth() + 680
									&& _y > 140
									&& _y < im[39].getHeight() + 140) {
								alpha[11] = 155;
								SoundPlayer.playSound(R.raw.button);

							}
							if (GameData.getInstance().getArmorID() != 100) {
								if (_x > 680 && _x < im[39].getWidth() + 680
										&& _y > 260
										&& _y < im[39].getHeight() + 260) {
									alpha[13] = 155;
									SoundPlayer.playSound(R.raw.button);

								}
							}
							
							// The two contest buttons dim when pressed but play no sound.
							if (GameData.getInstance().isOpenContend) {
								if (_x > 720 && _x < im[53].getWidth() + 720
										&& _y > 125
										&& _y < im[53].getHeight() + 125) {
									alpha[19] = 155;
								}
								// 游戏活动消息
								if (_x > 711 && _x < im[52].getWidth() + 711
										&& _y > 240
										&& _y < im[52].getHeight() + 240) {
									alpha[23] = 155;
								}
							}
						}
					}

				}

				break;
			case LuckDraw:
				ldDraw.ACTION_DOWN(_x, _y);
				break;
			case Exchange:
				exUI.ACTION_DOWN(_x, _y);
				break;
			case EveryDayTask:
				eveTask.ACTION_DOWN(_x, _y);
				break;
			case RankingList:
				rList.ACTION_DOWN(_x, _y);
				break;
			case ChoiceLevel:
				choice.ACTION_DOWN(_x, _y);
				break;
			case Shop:
				shop.ACTION_DOWN(_x, _y);
				break;
			}
		}
	}

	@Override
	public void ACTION_UP(float _x, float _y, float _x1, float _y1) {
		if (MainView.v.gTitle.isHide) {
		switch (whichScreen) {
		case WareHouse:
			for (int i = 0; i < alpha.length; i++) {
				alpha[i] = 0xff;
			}
			if (!isChoice) {

				// The first tap on the centre button finishes tutorial step 0, saves it to
				// GameData, and queues the move to level choice.
				if (!pointStep[0]) {
					if (_x > 130 && _x < 280 && _y > 80 && _y < 230) {
						isChoice = true;
						pointStep[0] = true;

						GameData.getInstance().setPointStep(pointStep);

					}
				} else {
					if (title) {
						if (title_id == 0) {
							// Confirming the name needs a visible confirm button and a non-empty
							// name box.
							if ((unHide && _x > 420 - im[36].getWidth() / 2
									&& _x < 420 - im[36].getWidth() / 2
											+ im[36].getWidth() && _y > 275 && _y < im[36]
									.getHeight() + 275)
									&& !Main.zhanghao.getText().toString()
											.equals("")) {

								// 检测屏蔽词数量
								SensitivewordFilter filter = new SensitivewordFilter();
								System.out.println("敏感词的数量："
										+ filter.sensitiveWordMap.size() );
								// Mode 1 is passed to the filter. If the name contains any listed
								// sensitive word, a toast appears and the prompt stays open.
								Set<String> set = filter
										.getSensitiveWord(Main.zhanghao.getText().toString(), 1);
								System.out.println("语句中包含敏感词的个数为："
										+ set.size() + "。包含：" + set);
								if (set.size() > 0) {
									Tools.showToast("包含敏感词");
									return;
								}

								// Saves the name and clears the first-complete flag, so later PK
								// taps skip the prompt. It then hides the box, persists the data,
								// and queues PK mode.
								GameData.getInstance().setmName(
										Main.zhanghao.getText().toString());
								if (GameData.getInstance().getIsFirstComplete()) {
									GameData.getInstance()
											.setIsFirstComplete(false);
								}
								title = false;
								Main.zhanghao.setVisibility(View.INVISIBLE);
								GameData.getInstance().saveData();
								isPK = true;

							}
							if (_x > 515 && _x < im[47].getWidth() + 515
									&& _y > 132
									&& _y < im[47].getHeight() + 132) {
								// Closing the prompt also clears the typed text and unHide, so the
								// confirm button is hidden next time.
								title = false;
								Main.zhanghao.setVisibility(View.INVISIBLE);
								Main.zhanghao.setText("");
								unHide = false;
								SoundPlayer.playSound(R.raw.button);
							}
						}
						if (title_id == 1) {
							if (_x > 330 && _x < im[36].getWidth() + 330
									&& _y > 280 && _y < im[36].getHeight() + 280) {
								title = false;
								MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
								MainView.v.gTitle.setIsShow();
							}
						}
						if (title_id == 2) {
							if (_x > 330 && _x < im[36].getWidth() + 330
									&& _y > 280 && _y < im[36].getHeight() + 280) {
								title = false;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_QIANGSHEN);
								MainView.v.gTitle.setIsShow();
							}
						}
						if (title_id == 3) {
							if (_x > 580 && _x < im[47].getWidth() + 580
									&& _y > 90
									&& _y < im[47].getHeight() + 90) {

								title = false;
							}
						}
						// Returning here keeps taps from reaching armory buttons that are hidden
						// under the prompt.
						return;
					} else {

						if (_x > 0 && _x < im[5].getWidth() + 10 && _y > 0
								&& _y < im[5].getHeight() + 10) {
							// The game cover is loaded four frames later, through update.
							isBack = true;
						}

						if (_x > 130 && _x < 280 && _y > 80 && _y < 230) {
							isChoice = true;
						}

						// Slaughter needs every one of the 30 levels cleared unless weapon 1 is
						// equipped. The first uncleared level found opens prompt 1 instead.
						if (_x > 0 && _x < 150 && _y > 240 && _y < 390) {
							boolean[] data = GameData.getInstance()
									.getmThroughLevel();

							int weaponID = GameData.getInstance().getWeaponID();
							if (weaponID != 1) {
								for (int i = 0; i < 30; i++) {// 选关界面共30关
									if (data[i] == false) {

										title_id = 1;
										title = true;

										return;
									}
								}

							}
							isSlalu = true;
						}
						// PK needs ownership of weapon 1, 7, 8 or 9, otherwise prompt 2 opens. On
						// the first visit it asks for a name by opening prompt 0 and showing the
						// edit box. After that it queues PK directly.
						if (_x > 200 && _x < 350 && _y > 260 && _y < 410) {
							// 决斗阿
							int[] weapon = GameData.getInstance().getmOwnWeapon();
							if (weapon[7] == 0 && weapon[8] == 0
									&& weapon[9] == 0 && weapon[1] == 0) {

								title_id = 2;
								title = true;
								return;
							}

							if (GameData.getInstance().getIsFirstComplete()) {
								title_id = 0;
								title = true;
								Main.zhanghao.setVisibility(View.VISIBLE);
							} else {
								isPK = true;
							}

						}
						if (_x > 800 - 73
								&& _x < im[8].getWidth() + 800 - 73
								&& _y > 0 && _y < im[8].getHeight() + 0) {
							MainView.v.gTitle.whichTitle(GameTitle.MALL);
							MainView.v.gTitle.setMallShow();
						}
						if (_x > 522 && _x < im[32].getWidth() + 522
								&& _y > 307
								&& _y < im[32].getHeight() + 307) {
							// A blood bag costs 2000 gold. With 2500 gold the player is left with
							// 500 and one more bag, and 2000 floats up at (710, 50). When gold is
							// short, the gift popup opens immediately rather than being deferred.
							int glod = GameData.getInstance().getmGold();
							if (glod >= 2000) {
								glod -= 2000;
								GameData.getInstance().setmGlod(glod);
								GameData.getInstance().setmBloodBag(
										GameData.getInstance().getmBloodBag() + 1);
								FeatureManagerO.getInstance()
										.createNum(2000, 800 - 90, 50);
							} else {
								if (!GameData.getInstance()
										.getIsBuyThirtyBag()) {
									MainView.v.gTitle.comingFromOther = true;
									MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
									MainView.v.gTitle.setIsShow();
								} else {
									MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
									MainView.v.gTitle.setIsShow();
								}
							}
						}

						if (_x > 440 && _x < im[17].getWidth() + 440
								&& _y > 307
								&& _y < im[17].getHeight() + 307) {
							float[] data = PropsData.getInstance()
									.getWeaponData(
											GameData.getInstance().getWeaponID());

							int glod = GameData.getInstance().getmGold();

							// Compares int gold with the float price data[4]. On success it adds
							// 50 rounds to the equipped weapon's entry and stores the array again.
							if (glod >= data[4]) {
								int[] bullet = GameData.getInstance()
										.getAmuntiton();
								bullet[GameData.getInstance().getWeaponID()] += 50;
								GameData.getInstance().setAmunition(bullet);

								glod -= (int) data[4];
								GameData.getInstance().setmGlod(glod);
								FeatureManagerO.getInstance().createNum(
										(int) data[4], 800 - 90, 50);
							} else {
								// The gift popup is deferred to the next update.
								delay_callBag = true;

							}
						}

						if (_x > 607 && _x < im[33].getWidth() + 607
								&& _y > 307
								&& _y < im[33].getHeight() + 307) {
							int glod = GameData.getInstance().getmGold();
							if (glod >= 2000) {

								// A grenade costs 2000 gold. The floating number shown here is 1,
								// drawn at (730, 70).
								GameData.getInstance().setmGlod(glod - 2000);

								FeatureManagerO.getInstance().createNum(1,
										800 - 70, 70);
								GameData.getInstance().setmGrenadeNum(
										GameData.getInstance().getmGrenadeNum() + 1);
							} else {
								delay_callBag = true;
							}

						}
						if (_x > 692 && _x < im[34].getWidth() + 692
								&& _y > 307
								&& _y < im[34].getHeight() + 307) {
							MainView.v.gTitle.whichTitle(GameTitle.BISHA);
							MainView.v.gTitle.setIsShow();
						}
						if (_x > 10 && _x < im[9].getWidth() + 10 && _y > 420
								&& _y < im[9].getHeight() + 420) {
							MainView.v.gTitle.whichTitle(GameTitle.VIP);
							MainView.v.gTitle.setVipShow();
						}
						// Each of these buttons initializes a sub-panel, makes it visible and
						// switches whichScreen to it. The armory bitmaps stay loaded.
						if (_x > 181 && _x < im[13].getWidth() + 181
								&& _y > 435
								&& _y < im[13].getHeight() + 435) {
							eveTask.initialize();
							whichScreen = EveryDayTask;
							eveTask.setIsHide(false);
							// Refreshes the task panel's finished state after it has been
							// reinitialized.
							eveTask.getFinsh();
						}
						if (_x > 334 && _x < im[13].getWidth() + 334
								&& _y > 435
								&& _y < im[13].getHeight() + 435) {
							rList.initialize();
							whichScreen = RankingList;
							rList.setIsHide(false);
						}
						if (_x > 624 && _x < im[11].getWidth() + 624
								&& _y > 415
								&& _y < im[11].getHeight() + 415) {
							ldDraw.initialize();
							whichScreen = LuckDraw;
							ldDraw.setIsHide(false);
						}
						if (_x > 484 && _x < im[13].getWidth() + 484
								&& _y > 435
								&& _y < im[13].getHeight() + 435) {
							exUI.initialize();
							whichScreen = Exchange;
							exUI.setIsHide(false);
						}
						if (_x > 680 && _x < im[37].getWidth() + 680
								&& _y > 95
								&& _y < im[37].getHeight() + 95) {
							shop.initialize();
							// Hands the armory bitmap table to the shop. Shop id 1 comes from the
							// upper change button and id 2 from the lower one.
							shop.setBm(im);
							GameData.getInstance().setShopID(1);
							whichScreen = Shop;
							shop.setIsHide(false);
						}

						if (_x > 680 && _x < im[37].getWidth() + 680
								&& _y > 215
								&& _y < im[37].getHeight() + 215) {

							shop.initialize();
							shop.setBm(im);
							GameData.getInstance().setShopID(2);

							whichScreen = Shop;
							shop.setIsHide(false);
						}
						
						
						if (GameData.getInstance().isOpenContend) {
							// 配置天启
							if (_x > 720 && _x < im[53].getWidth() + 720
									&& _y > 125
									&& _y < im[53].getHeight() + 125) {
								// Once a login has succeeded, the contest starts straight away in
								// slaughter mode with the contest score reset to "0".
								if (GameData.getInstance().httpResIsConnect) {
									System.out
											.println("已经连接   直接进入游戏");
									isSlalu = true;
									GameData.getInstance().enterContend = true;
									GameData.getInstance().zbScore="0"; 
								} else {
									if (!isSendMsg) {
										isSendMsg = true;
										sendTime = 0;
										// Two-step handshake. check_plan reports the event state,
										// and only ret "1" leads to login. The callbacks run on
										// the HTTP worker thread, so they either post handler
										// codes or set flags such as isSlalu that update picks up
										// on the game thread.
										httpConect("check_plan", null,
												null, null, null, null,
												new MyHttpCallback() {

													@Override
													public void response(
															String _ret) {
														System.out
																.println("链接上了");
														Message replyMsg = new Message();
														replyMsg.what = 4;
														Main.context.mHandler
																.sendMessage(replyMsg);
														isSendMsg = false;
														try {
															JSONTokener jsonParser = new JSONTokener(
																	_ret);
															JSONObject person = (JSONObject) jsonParser
																	.nextValue();
															String ret = person
																	.getString("ret");

															// ret "0" and ret "2" both post what = 5 to the main
															// handler.
															if (ret.equals("0")) {
																Message msg = new Message();
																msg.what = 5;
																Main.context.mHandler
																		.sendMessage(msg);

															}

															// 活动已开启
															if (ret.equals("1")) {
																System.out
																		.println("活动已开启");
																// The check passes because this callback has just
																// cleared isSendMsg. That lets the login request
																// start, and the timeout count restarts.
																if (!isSendMsg) {
																	isSendMsg = true;
																	sendTime = 0;
																	httpConect(
																			"login",
																			null,
																			null,
																			null,
																			null,
																			null,
																			new MyHttpCallback() {

																				@Override
																				public void response(
																						String _ret) {
																					System.out
																							.println("链接上了");
																					Message replyMsg = new Message();
																					replyMsg.what = 4;
																					Main.context.mHandler
																							.sendMessage(replyMsg);
																					isSendMsg = false;
																					JSONTokener jsonParser = new JSONTokener(
																							_ret);
																					try {
																						JSONObject person = (JSONObject) jsonParser
																								.nextValue();
																						String ret = person
																								.getString("ret");

																						// 账号存在
																						if (ret.equals("200")) {
																							System.out
																									.println("账号存在");
																							isSlalu = true;

																							GameData.getInstance().enterContend = true;

																							GameData.getInstance().zbScore="0"; 
																							
																							GameData.getInstance().httpResIsConnect = true;

																						}

																						
																						// 账号不存在
																						if (ret.equals("100")) {
																							System.out
																									.println("账号不存在");
																							Message msg = new Message();
																							msg.what = 1;
																							Main.context.mHandler
																									.sendMessage(msg);

																						}

																						System.out
																								.println("ret1=  "
																										+ _ret);

																					} catch (JSONException e) {
																						e.printStackTrace();
																						System.out
																								.println("检测失败");
																					}
																				}
																			});
																}
															}

															if (ret.equals("2")) {
																Message msg = new Message();
																msg.what = 5;
																Main.context.mHandler
																		.sendMessage(msg);
															}

														} catch (JSONException e) {
															e.printStackTrace();
															Tools.showToast("连接失败");
														}
													}
												});
									}
								}
							}
							if (_x > 711 && _x < im[52].getWidth() + 711
									&& _y > 240
									&& _y < im[52].getHeight() + 240) {
								// Event info already fetched is reused without a request.
								if (GameData.getInstance().info != null) {

									info = GameData.getInstance().info;
									title_id = 3;
									title = true;
									return;
								}

								if (!isSendMsg) {
									isSendMsg = true;
									sendTime = 0;
									httpConect("check_plan", null, null, null,
											null, null, new MyHttpCallback() {

												@Override
												public void response(String _ret) {
													isSendMsg = false;
													System.out.println("链接上了");
													Message replyMsg = new Message();
													replyMsg.what = 4;
													Main.context.mHandler
															.sendMessage(replyMsg);
													try {
														JSONTokener jsonParser = new JSONTokener(
																_ret);
														JSONObject person = (JSONObject) jsonParser
																.nextValue();

														String ret = person
																.getString("ret");
														// getString throws JSONException when the "info" key
														// is absent. Such a response then ends in the catch
														// block before any ret branch runs.
														String infoText = person
																.getString("info");
														
														if (ret.equals("0")) {
															Message msg = new Message();
															msg.what = 5;
															Main.context.mHandler
																	.sendMessage(msg);
														}

														if (ret.equals("1")) {

															System.out
																	.println("活动开启中");
															// Splitting on '&' gives one display line per
															// segment. The result is cached in GameData and the
															// info prompt opens.
															if (infoText != null) {
																info = infoText
																		.split("&");

																GameData.getInstance().info = info;
																title_id = 3;
																title = true;
															}
														}
														
														if(ret.equals("2")){
															Message msg = new Message();
															msg.what = 5;
															Main.context.mHandler
																	.sendMessage(msg);
														}
													} catch (JSONException e) {
														e.printStackTrace();
														System.out
																.println("error.....");
													}
												}
											});
								}
							}

						}

						if (_x > 680 && _x < im[39].getWidth() + 680
								&& _y > 140
								&& _y < im[39].getHeight() + 140) {
							int mWeaponID = GameData.getInstance()
									.getWeaponID();
							float[] weapon = PropsData.getInstance()
									.getWeaponData(mWeaponID);
							int loss = GameData.getInstance().getmWeaponLoss(
									mWeaponID);
							// The repair price uses the same formula paint shows. For weapon[2] =
							// 100, loss = 40 and weapon[3] = 500, it costs 300 gold. Success
							// stores weapon[2] as the new loss, which fills the bar. When the
							// price is 0 no number floats up, though the loss value is still
							// rewritten.
							int pri = (int) ((1 - loss / weapon[2]) * weapon[3]);
							int glod = GameData.getInstance().getmGold();
							if (glod >= pri) {
								glod -= pri;
								GameData.getInstance().setmGlod(glod);
								GameData.getInstance().setmWeaponLoss(
										mWeaponID, (int) weapon[2]);

								if (pri != 0) {
									FeatureManagerO.getInstance().createNum(
											pri, 800 - 90, 50);
								}
							} else {
								// When gold is short, weapon repair always offers the 30 pack.
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
								MainView.v.gTitle.setIsShow();
							}
						}

						// Armor repair is offered only when armor is equipped. Its price formula
						// uses armor[1] and armor[2]. A shortfall picks the 30 or the 10 pack,
						// depending on whether the 30 pack was bought.
						if (GameData.getInstance().getArmorID() != 100) {
							if (_x > 680 && _x < im[39].getWidth() + 680
									&& _y > 260
									&& _y < im[39].getHeight() + 260) {
								int mArmorID = GameData.getInstance()
										.getArmorID();

								int mArmorLoss = GameData.getInstance()
										.getmarmorLoss(mArmorID);

								float[] armor = PropsData.getInstance()
										.getArmorData(mArmorID);
								int pri = (int) ((1 - mArmorLoss / armor[1]) * armor[2]);
								int glod = GameData.getInstance().getmGold();
								if (glod >= pri) {
									glod -= pri;
									GameData.getInstance().setmGlod(glod);
									GameData.getInstance().setmarmorLoss(
											mArmorID, (int) armor[1]);
									if (pri != 0) {
										FeatureManagerO.getInstance()
												.createNum(pri, 800 - 90, 50);
									}
								} else {

									if (!GameData.getInstance()
											.getIsBuyThirtyBag()) {
										MainView.v.gTitle.comingFromOther = true;
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
										MainView.v.gTitle.setIsShow();
									} else {
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
										MainView.v.gTitle.setIsShow();
									}
								}
							}
						}
					}
					
				}

				}
			break;
			// Every other panel receives the lift position and handles it itself.
			case LuckDraw:
				ldDraw.ACTION_UP(_x, _y);
				break;
			case Exchange:
				exUI.ACTION_UP(_x, _y);
				break;
			case EveryDayTask:
				eveTask.ACTION_UP(_x, _y);
				break;
			case RankingList:
				rList.ACTION_UP(_x, _y);
				break;
			case ChoiceLevel:

				choice.ACTION_UP(_x, _y);
				break;

			case Shop:
				shop.ACTION_UP(_x, _y);
				break;

			}
		}

	}

	@Override
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
		if (MainView.v.gTitle.isHide) {
			switch (whichScreen) {
			case Shop:
				shop.ACTION_MOVE(_x, _y, _y1, _y1);
				break;

			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

	}

	@Override
	public int getID() {
		// Always 1, set where the field is declared.
		return this.screenID;
	}

	/**
	 * Shifts the number right by 5 px for each digit after the first, capped at three shifts. 7
	 * draws at x, 42 at x + 5, 250 at x + 10, and any value of 1000 or more at x + 15.
	 */
	public void drawNum(Canvas g, Bitmap im, int num, int x, int y, int w,
			int h, Paint paint) {
		if (num < 10) {
			Tools.drawNum(g, im, num, x, y, w, h, paint);
		}
		if (num >= 10 && num < 100) {
			Tools.drawNum(g, im, num, x + 5, y, w, h, paint);
		}
		if (num >= 100 && num < 1000) {
			Tools.drawNum(g, im, num, x + 10, y, w, h, paint);
		}
		if (num >= 1000) {
			Tools.drawNum(g, im, num, x + 15, y, w, h, paint);
		}
	}

	/**
	 * Opens a non-cancelable dialog with name, QQ and phone fields, and stores the three EditTexts
	 * in Main's static fields. Confirming with any field empty only shows a toast. Otherwise, if
	 * no request is pending, it sends a "reg" request.
	 */
	public void enterName() {
		// 输入
		final View signUpView = LayoutInflater.from(Main.context).inflate(
				R.layout.duihuan, null);
		Main.nameText = (EditText) signUpView.findViewById(R.id.editText1);
		Main.qqText = (EditText) signUpView.findViewById(R.id.editText2);
		Main.phoneText = (EditText) signUpView.findViewById(R.id.editText3);
		new AlertDialog.Builder(Main.context)
				.setCancelable(false).setTitle("输入名字").setView(signUpView)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (((EditText) signUpView
								.findViewById(R.id.editText1)).getText()
								.toString().equals("")
								|| ((EditText) signUpView
										.findViewById(R.id.editText2))
										.getText().toString().equals("")
								|| ((EditText) signUpView
										.findViewById(R.id.editText3))
										.getText().toString().equals("")) {
							Tools.showToast("请输入名字和QQ号、电话");
						} else {
							if (!isSendMsg) {
								isSendMsg = true;
								sendTime = 0;
								httpConect("reg",
										Main.nameText.getText().toString(), Main.qqText
												.getText().toString(), Main.phoneText
												.getText().toString(), null,
										null, new MyHttpCallback() {

											@Override
											public void response(String _ret) {
												System.out.println("链接上了");
												Message replyMsg = new Message();
												replyMsg.what = 4;
												Main.context.mHandler
														.sendMessage(replyMsg);
												isSendMsg = false;
												JSONTokener jsonParser = new JSONTokener(
														_ret);
												try {
													JSONObject person = (JSONObject) jsonParser
															.nextValue();
													String ret = person
															.getString("ret");

													// 注册成功
													if (ret.equals("200")) {
														Message msg = new Message();
														msg.what = 2;
														Main.context.mHandler
																.sendMessage(msg);

													}

													if (ret.equals("100")) {
														Message msg = new Message();
														msg.what = 6;
														Main.context.mHandler
																.sendMessage(msg);

													}
												} catch (JSONException e) {
													e.printStackTrace();
													System.out.println("注册失败");
												}
											}
										});
							}
						}
					}
				}).show();

	}

	// 连接服务器
	public static void httpConect(String _http_plan, String _name, String _qq,
			String _phone, String _socre, String _info, MyHttpCallback _callback) {
		http_plan = _http_plan;
		http_name = _name;
		http_qq = _qq;
		http_phone = _phone;
		http_score = _socre;
		http_info = _info;
		p_HttpCallback = _callback;
		new Thread(new Runnable() {		
			@Override
			public void run() {
				 // The endpoint comes from the system property rank.server, falling back to the
				 // built-in address.
				 HttpPost httpPost = new HttpPost(System.getProperty("rank.server",
				 "http://server.example:8076/Rank_Server/do"));
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 // Parameter order is fixed: type, imei, key, then the optional fields. The
				 // signature below is built in this same order, so adding or reordering fields
				 // changes the digest.
				 if(_http_plan!=null){
				 params.add(new BasicNameValuePair("type", _http_plan));
				 }
				 params.add(new BasicNameValuePair("imei",
				 Main.context.simCardInfo.getImei()));
				 params.add(new BasicNameValuePair("key", "APP_KEY_PLACEHOLDER"));
				 if(_name!=null){
				 params.add(new BasicNameValuePair("name", _name));
				 }
				 if(_qq!=null){
				 params.add(new BasicNameValuePair("qq", _qq));
				 }
				 if(_phone!=null){
				 params.add(new BasicNameValuePair("phone", _phone));
				 }
				 if(_socre!=null){
				 params.add(new BasicNameValuePair("score", _socre));
				 }
				 if(_info!=null){
					 params.add(new BasicNameValuePair("info", _info));
				 }
				 // 参数签名：拼接参数加盐后取MD5
				 String md5String = "";
				 // Joins the fields as name=value pairs separated by '&', for example
				 // "type=check_plan&imei=...&key=...". Dropping the trailing '&' is safe because
				 // imei and key are always present, so the string is never empty.
				 for (int i = 0; i < params.size(); i++) {
				 md5String = md5String + params.get(i).getName() + "="
				 + params.get(i).getValue() + "&";
				 }
				 md5String = md5String.substring(0, md5String.length() - 1);
				 Log.v("rankhttp", "before:"+md5String);
				 // The joined string plus a fixed suffix is hashed with MD5 and sent as the md5
				 // field.
				 md5String = MD5.md5Digest(md5String+"SALT_PLACEHOLDER");
				 Log.v("rankhttp", "after:"+md5String);
				 params.add(new BasicNameValuePair("md5",md5String));
				
				 try {
				 httpPost.setEntity(new UrlEncodedFormEntity(params,
				 "UTF-8"));
				 HttpResponse httpResponse = new
				 DefaultHttpClient().execute(httpPost);
				 // Posts what = 9 as soon as any HTTP response arrives, whatever its status.
				 Message replyMsg = new Message();
				 replyMsg.what = 9;
				 Main.context.mHandler.sendMessage(replyMsg);

				 Log.v("rankhttp", "ss" + httpResponse);
				 // Only a 200 status reaches the callback. With any other status the callback is
				 // never called, and isSendMsg stays set until the timer task clears it.
				 if (httpResponse.getStatusLine().getStatusCode() == 200) {
				 Log.v("rankhttp", "enter");
				 String result = EntityUtils.toString(httpResponse
				 .getEntity());
				 Log.v("rankhttp", "rankhttp result:"+result);
				 if (result != null) {
				 // EntityUtils decodes as ISO-8859-1 when the response names no charset.
				 // Re-encoding to those bytes and decoding them as UTF-8 recovers UTF-8 text.
				 result = new String(result.getBytes("iso-8859-1"), "utf-8");
				 }
				 //解析数据
				 JSONTokener jsonParser = new JSONTokener(result);
					try {
						JSONObject person = (JSONObject) jsonParser.nextValue();
						String ret = person.getString("ret");
						// ret "505" or "101" posts what = 5 and skips the callback entirely. A
						// body that is not valid JSON is logged, and the raw text is still passed
						// on.
						if(ret.equals("505")||ret.equals("101")){
						 Message msg = new Message();
						 msg.what = 5;
						 Main.context.mHandler.sendMessage(msg);
						 return;
						}
						
			
					} catch (JSONException e) {
						e.printStackTrace();
					}
				 	
				 _callback.response(result);
				 }
				 } catch (ClientProtocolException e) {
					 Log.v("rankhttp", "rankhttp result:ClientProtocolException:"+e.toString());
				 e.printStackTrace();
				 // Network and protocol failures post what = 3, the same code the timeout uses,
				 // and the callback is not called.
				 Message msg = new Message();
				 msg.what = 3;
				 Main.context.mHandler.sendMessage(msg);
				 } catch (IOException e) {
					 Log.v("rankhttp", "rankhttp result:IOException:"+e.toString());
				 e.printStackTrace();
				 Message msg = new Message();
				 msg.what = 3;
				 Main.context.mHandler.sendMessage(msg);
				 }
			
			
			}
		}).start();
	}

}
