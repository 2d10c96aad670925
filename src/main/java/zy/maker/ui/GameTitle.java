/*
 * Shows modal purchase panels over the game screen, the result dialog after a purchase, and a
 * fading not-enough-gold notice. A caller stores a panel id in select through whichTitle and then
 * calls one of the show methods, each of which loads its own bitmap set into im. paint and the
 * touch handlers index im according to select, so the id and the loaded set must match.
 * ACTION_DOWN only dims a pressed button through alpha, ACTION_UP performs the action, and update
 * drives the notice fade, which can end by starting a gold purchase. Hiding sets isHide, and paint
 * then releases the bitmaps, after which it can reopen the object as the mall.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.Message;

import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.PayName;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class GameTitle {
	/**
	 * Panel ids held in select. paint, ACTION_DOWN and ACTION_UP compare select against these, so
	 * any other value, such as the 100 stored when the mall closes, matches no branch: nothing is
	 * drawn for it and no touch acts on it.
	 */
	public static final int	LIBAO_30			= 0;
	public static final int	LIBAO_XIN			= 1;
	public static final int	LIBAO_QIANGSHEN		= 2;
	public static final int	VIP					= 3;
	public static final int	MALL				= 4;
	public static final int	LIBAO_10			= 5;
	public static final int	LIBAO_20			= 6;
	public static final int	WUQILIBAO			= 7;
	public static final int	BISHA				= 8;
	public static final int	HAOHUA				= 9;
	public static final int	FUHUO				= 10;
	/**
	 * Picks the weapon pack's result dialog: 0 shows the gold reward set up in update, 1 shows the
	 * bundle granted by the gold exchange in ACTION_UP; it starts at -1, which draws neither.
	 */
	int						title_id;
	/**
	 * Bitmaps of the current panel. The meaning of each index depends on which of initialize,
	 * initializeVip or initializeMall filled the array, and the array is null after destory.
	 */
	Bitmap					im[];
	int						select				= 0;
	/**
	 * Per-button opacity: 255 is normal and 155 marks a pressed button. Which button an index
	 * stands for depends on select, e.g. alpha[0] is the buy button on pack panels but the close
	 * button in the mall.
	 */
	int[]					alpha				= new int[15];
	/**
	 * Gold amount printed in the mall's result dialog; ACTION_UP sets it from the tile that was
	 * touched.
	 */
	int						money;
	int						num;
	public boolean			isHide;
	/**
	 * Counts paint calls made while hidden. Every visible frame resets it to 0, so the release at
	 * count 2 happens only once per hide.
	 */
	int						hide;
	/**
	 * True while im holds loaded bitmaps; destory checks it before touching the array.
	 */
	boolean					isInitialize;
	/**
	 * When true, the result dialog for select is drawn in place of the panel.
	 */
	public boolean			title;
	public boolean			comingFromOther;
	/**
	 * Set when the 30 pack is closed, so that paint opens the mall as soon as the old bitmaps are
	 * freed.
	 */
	boolean					enterMall;
	/**
	 * Milliseconds the not-enough-gold notice has been shown; fading begins at 700.
	 */
	int						money_fi;
	boolean					moneyIsNotEnough;
	/**
	 * Opacity of the not-enough-gold notice, counted down from 255 to 0 by update.
	 */
	int						alpha_money;
	/**
	 * Set when the weapon exchange fails for lack of gold; the end of the notice fade then starts
	 * the 30-gold purchase.
	 */
	boolean					isEnterMM;


	/**
	 * Starts hidden with no bitmaps. The first hidden paint frames reach destory, which does
	 * nothing while isInitialize is false.
	 */
	public GameTitle() {
		for (int i = 0; i < alpha.length; i++)
			alpha[i] = 255;
		money = 0;
		num = 0;
		isHide = true;
		title_id = -1;
		hide = 0;
		isInitialize = false;
		title = false;
		comingFromOther = false;
		enterMall = false;
		money_fi = 0;
		moneyIsNotEnough = false;
		alpha_money = 0;
		isEnterMM = false;

	}

	/**
	 * Loads the image set shared by every panel except MALL and VIP. Slot 20 is never filled and
	 * stays null, and destory skips it.
	 */
	public void initialize() {
		im = new Bitmap[30];
		im[0] = Tools.CreateImageL("title_qianbao.zy");
		im[1] = Tools.CreateImageL("title_lb.zy");
		im[2] = Tools.CreateImageL("title_xinshoulibao.zy");
		im[3] = Tools.CreateImageL("title_anniu.zy");
		im[4] = Tools.CreateImageL("title_quedinganniu.zy");
		im[5] = Tools.CreateImageL("title_guanbi.zy");
		im[6] = Tools.CreateImageL("ui_tishi.zy");
		im[7] = Tools.CreateImageL("ui_queding.zy");
		im[8] = Tools.CreateImageL("eve_q.zy");
		im[9] = Tools.CreateImageL("ex_dan.zy");
		im[10] = Tools.CreateImageL("gameui_yaobao.zy");
		im[11] = Tools.CreateImageL("ui_jf.zy");
		im[12] = Tools.CreateImageL("gun_07.zy");
		im[13] = Tools.CreateImageL("title_chaozhi.zy");
		im[14] = Tools.CreateImageL("title_anniu_new.zy");
		im[15] = Tools.CreateImageL("kanqianniu.zy");
		im[16] = Tools.CreateImageL("title_close.zy");
		im[17] = Tools.CreateImageL("title_20.zy");
		im[18] = Tools.CreateImageL("lb_wuqiBG.zy");
		im[19] = Tools.CreateImageL("gun_10.zy");
		im[21] = Tools.CreateImageL("weaponName_10.zy");
		im[22] = Tools.CreateImageL("lb_duihuan.zy");
		im[23] = Tools.CreateImageL("moneyIsNotEnough.zy");
		im[24] = Tools.CreateImageL("title_bisha.zy");
		im[25] = Tools.CreateImageL("title_haohua.zy");
		im[26] = Tools.CreateImageL("ui_bisha.zy");
		im[27] = Tools.CreateImageL("ui_shoulei.zy");
		im[28] = Tools.CreateImageL("gameui_fh.zy");
		isInitialize = true;
	}

	/**
	 * VIP set, by its use in paint: 0 is the background, 1 and 2 the buy button and its label, 3
	 * the close button, and 4 and 5 the result dialog and its confirm button.
	 */
	public void initializeVip() {
		im = new Bitmap[7];
		im[0] = Tools.CreateImageL("vip_bg.zy");
		im[1] = Tools.CreateImageL("title_anniu_new.zy");
		im[2] = Tools.CreateImageL("kanqianniu.zy");
		im[3] = Tools.CreateImageL("title_close.zy");
		im[4] = Tools.CreateImageL("ui_tishi.zy");
		im[5] = Tools.CreateImageL("ui_queding.zy");
		isInitialize = true;
	}

	/**
	 * Mall set, by its use in paint: 1 is the background, 2 to 6 the five priced tiles, 7 the
	 * close button, 10 and 11 the buy buttons, 12 to 14 the result dialog, its confirm button and
	 * the gold icon, and 15 and 16 the gold counter and its digit strip.
	 */
	public void initializeMall() {
		im = new Bitmap[18];
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("ui_bg1.zy");
		im[2] = Tools.CreateImageL("mall_2yuan.zy");
		im[3] = Tools.CreateImageL("mall_5yuan.zy");
		im[4] = Tools.CreateImageL("mall_10yuan.zy");
		im[5] = Tools.CreateImageL("mall_20yuan.zy");
		im[6] = Tools.CreateImageL("mall_30yuan.zy");
		im[7] = Tools.CreateImageL("ui_close.zy");
		im[8] = Tools.CreateImageL("mall_shangcheng.zy");
		im[9] = Tools.CreateImageL("mall_zi.zy");
		im[10] = Tools.CreateImageL("mall_buy.zy");
		im[11] = Tools.CreateImageL("mall_buy1.zy");
		im[12] = Tools.CreateImageL("ui_tishi.zy");
		im[13] = Tools.CreateImageL("ui_queding.zy");
		im[14] = Tools.CreateImageL("eve_q.zy");
		im[15] = Tools.CreateImageL("mall_money.zy");
		im[16] = Tools.CreateImageL("ex_num.zy");
		im[17] = Tools.CreateImageL("ui_jia.zy");
		isInitialize = true;
	}

	/**
	 * Recycles each loaded bitmap and drops the array. Null slots are skipped, and a second call
	 * does nothing because isInitialize has been cleared.
	 */
	public void destory() {
		if (isInitialize) {
			for (int i = 0; i < im.length; i++) {
				if (im[i] != null) {
					im[i].recycle();
					im[i] = null;
				}
			}
			im = null;
			isInitialize = false;
		}
	}

	/**
	 * Draws one frame. While hidden it only counts frames. Otherwise it draws a dim backdrop, then
	 * either the panel for select, the not-enough-gold notice, or the result dialog.
	 */
	public void paint(Canvas g, Paint paint) {
		if (isHide) {
			hide++;
			// Release happens on the second hidden frame only, and later hidden frames keep
			// counting without effect. When the 30 pack asked for the mall, the mall set is loaded
			// right after the old set is freed, and setMallShow makes the object visible again.
			if (hide == 2) {
				destory();
				if (enterMall) {
					enterMall = false;
					select = MALL;
					setMallShow();
				}

			}

		} else {
			hide = 0;
			// While the notice is up, the 155-alpha black cover over the 800 by 480 screen is
			// skipped, so the notice is drawn alone.
			if (!moneyIsNotEnough) {
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
			}
			// Panels appear only when no result dialog and no notice is showing.
			if (!title && !isHide && !moneyIsNotEnough) {
				if (select == LIBAO_30) {
					g.drawBitmap(im[0], 237, 63, paint);
					// The price and contact lines are drawn only when the host context's
					// isShowPrice flag is set.
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费30元", 310, 170, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 260, 65, paint);

					}
					// The buy button is centred on x 400 from im[14]'s width, and its label im[15]
					// is placed 50 pixels right and 15 lower using that same width. The hit tests
					// use a fixed left edge of 305, which equals 400 - w/2 only for a width w of
					// 190.
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							347, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 362, alpha[0], paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
				}
				if (select == LIBAO_XIN) {
					g.drawBitmap(im[2], 240, 70, paint);
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							347, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 362, alpha[0], paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
				}
				if (select == LIBAO_QIANGSHEN) {
					g.drawBitmap(im[1], 240, 63, paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费30元", 440, 110, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 260, 60, paint);

					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							350, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 365, alpha[0], paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
				}
				// The VIP panel uses the VIP image set. The buy button is hidden once GameData
				// reports VIP, and ACTION_UP checks the same flag before it asks for payment.
				if (select == VIP) {
					g.drawBitmap(im[0], 245, 60, paint);
					g.drawBitmap(im[3], 510, 65, paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费8元", 350, 140, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);

					}
					if (!GameData.getInstance().getIsVip()) {
						Tools.drawImageAlpha(g, im[1], 400 - im[1].getWidth() / 2,
								348, alpha[0], paint);
						Tools.drawImageAlpha(g, im[2], 400 - im[1].getWidth() / 2
								+ 50, 363, alpha[0], paint);
					}
				}
				// Mall grid: four tiles at x 100 and 250 on rows 90 and 240, each with a buy
				// button 109 pixels below it, plus a fifth tile at 400,90 whose button sits at y
				// 321. alpha[1] to alpha[5] dim the buy buttons and alpha[0] dims the close
				// button.
				if (select == MALL) {
					g.drawBitmap(im[1], 0, 0, paint);
					g.drawBitmap(im[8], 348, 5, paint);
					g.drawBitmap(im[9], 193, 400, paint);
					g.drawBitmap(im[2], 100, 90, paint);
					g.drawBitmap(im[3], 250, 90, paint);
					g.drawBitmap(im[4], 100, 240, paint);
					g.drawBitmap(im[5], 250, 240, paint);
					g.drawBitmap(im[6], 400, 90, paint);
					Tools.drawImageAlpha(g, im[10], 100, 199, alpha[1], paint);
					Tools.drawImageAlpha(g, im[10], 250, 199, alpha[2], paint);
					Tools.drawImageAlpha(g, im[10], 100, 349, alpha[3], paint);
					Tools.drawImageAlpha(g, im[10], 250, 349, alpha[4], paint);
					Tools.drawImageAlpha(g, im[11], 400, 321, alpha[5], paint);

					Tools.drawBitmap(g, im[7], 60, -2, im[7].getWidth(), im[7]
							.getHeight(), 1, 1, 0, true, alpha[0], paint);
					g.drawBitmap(im[15], 560, 10, paint);
					// Gold is read from GameData on every frame, so a change made elsewhere shows
					// up without any refresh call here.
					Tools.drawNum(g, im[16], GameData.getInstance().getmGold(),
							700, 25, 10, 15, paint);
				}

				if (select == LIBAO_10) {
					g.drawBitmap(im[13], 188, 67, paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费10元", 370, 125, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							350, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 365, alpha[0], paint);
				}
				if (select == HAOHUA) {
					g.drawBitmap(im[25], 243, 69, paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费10元", 370, 125, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							350, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 365, alpha[0], paint);
				}
				if (select == FUHUO) {
					g.drawBitmap(im[28], 240, 69, paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费8元", 370, 125, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							350, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 365, alpha[0], paint);
				}
				if (select == BISHA) {
					g.drawBitmap(im[24], 259, 101, paint);
					Tools.drawImageAlpha(g, im[16], 510, 99, alpha[1], paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费10元", 370, 125, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							307, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 322, alpha[0], paint);
				}
				if (select == LIBAO_20) {
					g.drawBitmap(im[17], 244, 65, paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
					if (Main.context.isShowPrice) {
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费20元", 370, 125, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					Tools.drawImageAlpha(g, im[14], 400 - im[14].getWidth() / 2,
							350, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400 - im[14].getWidth() / 2
							+ 50, 365, alpha[0], paint);

				}

				// The exchange button dims through alpha[0] and the close button at x 700 dims
				// through alpha[1], matching the boxes in the touch handlers.
				if (select == WUQILIBAO) {
					/** 武器礼包 */
					Tools.DrawImageNormal(g, im[18],400 - im[18].getWidth() / 2,210 - im[18].getHeight() / 2, 
							0, 0, im[18].getWidth(), im[18].getHeight(), 1, 
							1, 0, paint);
					// 武器图标
					Tools.DrawImage(g, im[19], 100, 120 , 0,
								0, im[19].getWidth(),
								im[19].getHeight(),
								0.85f, 1f, 0, false, paint);
						
					
					Tools.drawImageAlpha(g, im[22], 400 - im[22].getWidth() / 2,340, alpha[0], paint);
					Tools.drawImageAlpha(g, im[16], 700, 65, alpha[1], paint);
				}

			}
			// Drawn with alpha_money, which update lowers until it clears moneyIsNotEnough.
			if (moneyIsNotEnough) {
				Tools.drawImageAlpha(g, im[23], 400 - im[23].getWidth() / 2,
						340 - im[23].getHeight() / 2, alpha_money, paint);
			}

			// Each result dialog draws the frame at 251,134, then reward icons with their counts
			// and a confirm button at 337,290 dimmed by alpha[2]. The mall dialog is the
			// exception: it uses the mall set's indexes and alpha[6].
			if (title) {
				// title_id 0 shows the gold reward from the fallback purchase started in update;
				// title_id 1 shows the weapon and the items granted by the gold exchange.
				if (select == WUQILIBAO) {
					if (title_id == 0) {
						g.drawBitmap(im[6], 251, 134, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(30);
						g.drawText("恭喜您获得", 328, 195, paint);
						paint.setTextSize(25);
						g.drawBitmap(im[8], 340, 233, paint);
						g.drawText("180000", 375, 253, paint);
						Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
						if (Main.context.isShowPrice) {
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 320, 360, paint);

						}
					}
					if (title_id == 1) {
						g.drawBitmap(im[6], 251, 134, paint);
						paint.setColor(Color.WHITE);
						paint.setTextSize(30);
						g.drawText("恭喜您获得", 328, 190, paint);
						paint.setTextSize(25);
						// 武器图标
						Tools.DrawImage(g, im[19], 300, 200 , 0,
									0, im[19].getWidth(),
									im[19].getHeight(),
									0.5f, 0.5f, 0, false, paint);
						g.drawText("x 1", 460, 230, paint);
						g.drawBitmap(im[10], 325, 245, paint);
						g.drawText("x 5", 360, 275, paint);
						g.drawBitmap(im[9], 405, 241, paint);
						g.drawText("x 50", 440, 275, paint);

					}
					
					
					// The confirm button and the contact line are drawn here for either title_id.
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);

					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
					
					
					
				}

				// Uses the VIP set's dialog (4) and confirm button (5), which is why these indexes
				// differ from the pack dialogs.
				if (select == VIP) {
					g.drawBitmap(im[4], 251, 134, paint);
					paint.setColor(Color.YELLOW);
					paint.setTextSize(30);
					g.drawText("恭喜您开启VIP", 298, 205, paint);
					g.drawText("体验专享特权", 308, 258, paint);
					Tools.drawImageAlpha(g, im[5], 337, 290, alpha[2], paint);

				}
				if (select == LIBAO_30) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[8], 340, 233, paint);
					g.drawText("180000", 375, 253, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}

				if (select == LIBAO_XIN) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[8], 295, 233, paint);
					g.drawText("3000", 330, 253, paint);
					g.drawBitmap(im[9], 405, 221, paint);
					g.drawText("x5", 440, 255, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}

				if (select == LIBAO_QIANGSHEN) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(25);
					// 武器图标
					Tools.DrawImage(g, im[12], 310, 150 , 0,
							0, im[12].getWidth(),
							im[12].getHeight(),
							0.5f, 0.5f, 0, false, paint);
					g.drawText("x 1", 460, 180, paint);
					
					g.drawBitmap(im[27], 295, 203, paint);
					g.drawText("x 10", 330, 223, paint);
					g.drawBitmap(im[10], 405, 195, paint);
					g.drawText("x 2", 440, 225, paint);
					g.drawBitmap(im[9], 405, 241, paint);
					g.drawText("x 30", 440, 275, paint);
					g.drawBitmap(im[8], 295, 253, paint);
					g.drawText("5000", 330, 273, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}

				}
				if (select == MALL) {
					g.drawBitmap(im[12], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 330, 190, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[14], 340, 233, paint);
					// money is the amount ACTION_UP stored for the touched tile, e.g. 27000 for
					// the tile at 250,90.
					g.drawText("" + money, 375, 253, paint);

					Tools.drawImageAlpha(g, im[13], 337, 290, alpha[6], paint);

					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}

				}
				if (select == LIBAO_10) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[8], 295, 220, paint);
					g.drawText("50000", 330, 240, paint);
					g.drawBitmap(im[9], 405, 207, paint);
					g.drawText("x20", 440, 241, paint);
					g.drawBitmap(im[10], 350, 253, paint);
					g.drawText("x 5", 385, 279, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}
				if (select == FUHUO) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[27], 295, 220, paint);
					g.drawText("x 2", 330, 240, paint);
					g.drawBitmap(im[9], 405, 207, paint);
					g.drawText("x 10", 440, 241, paint);
					g.drawBitmap(im[26], 350, 253, paint);
					g.drawText("x 4", 385, 279, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}
				if (select == HAOHUA) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(25);
					g.drawBitmap(im[8], 335, 155, paint);
					g.drawText("x150000", 370, 175, paint);
					g.drawBitmap(im[26], 295, 199, paint);
					g.drawText("x 4", 330, 223, paint);
					g.drawBitmap(im[10], 405, 197, paint);
					g.drawText("x 5", 440, 225, paint);
					g.drawBitmap(im[9], 405, 241, paint);
					g.drawText("x 50", 440, 275, paint);
					g.drawBitmap(im[27], 295, 247, paint);
					g.drawText("x 5", 330, 273, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}

				}
				if (select == BISHA) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[26], 345, 230, paint);
					g.drawText(" x 4", 380, 255, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}

				if (select == LIBAO_20) {
					g.drawBitmap(im[6], 251, 134, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					paint.setTextSize(25);
					g.drawBitmap(im[8], 340, 233, paint);
					g.drawText("115000", 375, 253, paint);
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					if (Main.context.isShowPrice) {
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);

					}
				}

			}
		}
	}

	/**
	 * Advances the notice fade. After 700 ms on screen, each call subtracts performTime*255/1000
	 * from the opacity, so the fade lasts about one second. For example, at 50 ms per call each
	 * step removes 12 (12750 / 1000 in integer maths), and about 22 calls bring 255 down to 0.
	 */
	public void update() {
		if (moneyIsNotEnough) {
			money_fi += MainView.v.performTime;
			if (money_fi >= 700) {
				alpha_money -= MainView.v.performTime * 255 / 1000;
				if (alpha_money <= 0) {
					alpha_money = 0;
					moneyIsNotEnough = false;
					// If the notice came from the weapon pack, a 30-gold purchase follows: money
					// and payId are set and message 11 is posted to the host handler instead of
					// calling MMSms. title_id 0 then selects the gold reward dialog.
					if (isEnterMM) {
						isEnterMM = false;
						money = 180000;
						GameData.getInstance().payId = PayName.ThirtyGold;
						Message msg = new Message();
						msg.what = 11;
						Main.context.mHandler.sendMessage(msg);
						title_id = 0;
					}
				}
			}
		}
	}

	/**
	 * Gives press feedback only: it dims the touched button to 155 and plays the click sound.
	 * Nothing is bought or closed until ACTION_UP, which also restores every alpha.
	 */
	public void ACTION_DOWN(float _x, float _y) {
		if (!isHide) {
			if (title) {
				// For VIP, the confirm button dims on any touch, with no hit test.
				if (select == VIP) {
					alpha[2] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				// The mall result confirm dims through alpha[6] with no sound. Every other dialog
				// except VIP dims alpha[2] and plays the sound.
				if (select == MALL) {
					if (_x > 337 && _x < im[13].getWidth() + 337 && _y > 290
							&& _y < im[13].getHeight() + 290)
						alpha[6] = 155;

				} else if (select != VIP && _x > 337 && _x < im[7].getWidth() + 337 && _y > 290
						&& _y < im[7].getHeight() + 290) {
					alpha[2] = 155;
					SoundPlayer.playSound(R.raw.button);
				}

			} else {
				if (select == MALL) {
					if (_x > 60 && _x < im[7].getWidth() + 60 && _y > 0
							&& _y < im[7].getHeight() + 0) {
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					// These press boxes start at each buy button's y (199 or 349) and run 10
					// pixels past its height, while ACTION_UP accepts the whole tile from y 90 or
					// 240.
					if (_x > 100 && _x < im[2].getWidth() + 100 && _y > 199
							&& _y < im[10].getHeight() + 209) {
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 250 && _x < im[3].getWidth() + 250 && _y > 199
							&& _y < im[10].getHeight() + 209) {
						alpha[2] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 100 && _x < im[4].getWidth() + 100 && _y > 349
							&& _y < im[10].getHeight() + 359) {
						alpha[3] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 250 && _x < im[5].getWidth() + 250 && _y > 349
							&& _y < im[10].getHeight() + 359) {
						alpha[4] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 400 && _x < im[6].getWidth() + 400 && _y > 321
							&& _y < im[11].getHeight() + 321) {
						alpha[5] = 155;
						SoundPlayer.playSound(R.raw.button);
					}

				}
				// Buy and close boxes shared by the pack panels. BISHA is tested separately
				// because its panel is drawn lower: its buy button by 43 pixels and its close
				// button by 34.
				if (select == LIBAO_30 || select == LIBAO_XIN || select==HAOHUA || select==FUHUO
						|| select == LIBAO_10 || select == LIBAO_QIANGSHEN
						|| select == LIBAO_20)
					if (_x > 305 && _x < im[14].getWidth() + 305 && _y > 350
							&& _y < im[14].getHeight() + 371) {
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				if (select==HAOHUA || select == LIBAO_30 || select == LIBAO_XIN || select == LIBAO_10
						|| select == LIBAO_QIANGSHEN || select==FUHUO
						|| select == LIBAO_20)
					if (_x > 510 && _x < im[16].getWidth() + 530 && _y > 65
							&& _y < im[16].getHeight() + 90) {
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				if (select == BISHA)
					if (_x > 305 && _x < im[14].getWidth() + 305 && _y > 307
							&& _y < im[14].getHeight() + 307) {
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				if (select == BISHA)
					if (_x > 510 && _x < im[16].getWidth() + 530 && _y > 99
							&& _y < im[16].getHeight() + 99) {
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				if (select == WUQILIBAO) {
					if (_x > 700 && _x < im[16].getWidth() + 700 && _y > 65
							&& _y < im[16].getHeight() + 65) {
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 400 - im[22].getWidth() / 2 && _x < im[22].getWidth() / 2+ 400
							&& _y > 350 && _y < im[22].getHeight() + 350) {
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}

				}

				// The VIP buy box is im[1] centred on x 400, starting at y 350.
				if (select == VIP) {
					if (_x > 400 - im[1].getWidth() / 2
							&& _x < 400 - im[1].getWidth() / 2 + im[1].getWidth()
							&& _y > 350 && _y < im[1].getHeight() + 350) {
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if (_x > 510 && _x < im[3].getWidth() + 530 && _y > 65
							&& _y < im[3].getHeight() + 65) {
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}

			}
		}
	}

	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {

	}

	/**
	 * Checks the release point against fixed boxes that follow paint's positions. In a result
	 * dialog the confirm button closes the dialog; on a panel the buy areas start payment or the
	 * weapon exchange, and the close areas hide the panel.
	 */
	public void ACTION_UP(float _x, float _y) {
		if (!isHide) {
			if (title) {

				// Confirming a mall purchase clears only title, so the mall stays open for further
				// tiles.
				if (select == MALL) {
					if (_x > 337 && _x < im[13].getWidth() + 337 && _y > 290
							&& _y < im[13].getHeight() + 290) {
						title = false;
					}

				} else if(select==WUQILIBAO){
					if (_x > 337 && _x < im[7].getWidth() + 337 && _y > 290
							&& _y < im[7].getHeight() + 290) {
						// title_id 0 returns to the weapon pack panel; title_id 1 also hides it.
						if (title_id == 0) {
							title = false;
						}
						if (title_id == 1) {
							title = false;
							isHide = true;

						}

					}
				} else if (select == VIP) {
					if (_x > 337 && _x < im[5].getWidth() + 337 && _y > 290
							&& _y < im[5].getHeight() + 290) {
						isHide = true;
						title = false;
					}
				} else if (_x > 337 && _x < im[7].getWidth() + 337 && _y > 290
						&& _y < im[7].getHeight() + 290) {
					isHide = true;
					title = false;
				}
			} else {
				// Each tile stores its gold amount for the result dialog and records its pay id on
				// GameData before calling MMSms. For example, the tile at 250,240 records 115000
				// and TwentyGold.
				if (select == MALL) {
					if (_x > 100 && _x < im[2].getWidth() + 100 && _y > 90
							&& _y < im[10].getHeight() + 199) {
						money = 10000;
						GameData.getInstance().payId = PayName.TwoGold;
						Main.context.MMSms(PayName.TwoGold);

					}
					if (_x > 250 && _x < im[3].getWidth() + 250 && _y > 90
							&& _y < im[10].getHeight() + 199) {
						money = 27000;
						GameData.getInstance().payId = PayName.FiveGold;
						Main.context.MMSms(PayName.FiveGold);
					}
					if (_x > 100 && _x < im[4].getWidth() + 100 && _y > 240
							&& _y < im[10].getHeight() + 349) {
						money = 55000;
						GameData.getInstance().payId = PayName.TenGold;
						Main.context.MMSms(PayName.TenGold);
					}
					if (_x > 250 && _x < im[5].getWidth() + 250 && _y > 240
							&& _y < im[10].getHeight() + 349) {
						money = 115000;
						GameData.getInstance().payId = PayName.TwentyGold;
						Main.context.MMSms(PayName.TwentyGold);
					}
					if (_x > 400 && _x < im[6].getWidth() + 400 && _y > 321
							&& _y < im[11].getHeight() + 321) {
						money = 180000;
						GameData.getInstance().payId = PayName.ThirtyGold;
						Main.context.MMSms(PayName.ThirtyGold);
					}

					// Closing the mall changes select to 100, so none of the per-panel actions
					// below fire for this release.
					if (_x > 60 && _x < im[7].getWidth() + 60 && _y > 0
							&& _y < im[7].getHeight() + 0) {
						isHide = true;
						select = 100;
					}

				}
				if (select == VIP) {

					if (_x > 400 - im[1].getWidth() / 2
							&& _x < 400 - im[1].getWidth() / 2 + im[1].getWidth()
							&& _y > 350 && _y < im[1].getHeight() + 350) {
						if (!GameData.getInstance().getIsVip()) {
							GameData.getInstance().payId = PayName.VIP;
							Main.context.MMSms(PayName.VIP);

						} 
					}
					if (_x > 510 && _x < im[3].getWidth() + 510 && _y > 65
							&& _y < im[3].getHeight() + 65) {
						isHide = true;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if (select == WUQILIBAO) {
					if (_x > 700 && _x < im[16].getWidth() + 700 && _y > 65
							&& _y < im[16].getHeight() + 65) {
						isHide = true;
					}
					if (_x > 400 - im[22].getWidth() / 2 && _x < im[22].getWidth() / 2+ 400
							&& _y > 350 && _y < im[22].getHeight() + 350) {
						// Exchanges gold for weapon 1: weaponData[3] is compared with gold and
						// subtracted from it, and weaponData[2] is passed to setmWeaponLoss. For
						// example, 30000 gold against a price of 20000 leaves 10000, and the spent
						// amount appears as a floating number at 700,70.
						int ids[] = GameData.getInstance().getmOwnWeapon();
						int glod = GameData.getInstance().getmGold();
						float[] weaponData = PropsData.getInstance()
								.getWeaponData(1);
						if (glod >= weaponData[3]) {
							int[] bullet = GameData.getInstance()
									.getAmuntiton();
							glod = (int) (glod - weaponData[3]);
							GameData.getInstance().setmGlod(glod);
							FeatureManagerO.getInstance().createNum(
									(int) weaponData[3], 700, 70);
							// Marks weapon 1 as owned, adds 70 rounds to its ammunition in two
							// steps, equips it and adds 5 to the blood bag count. The arrays are
							// written back through the setters.
							ids[1] = 1;
							bullet[1] += 20;
							GameData.getInstance().setmOwnWeapon(ids);
							GameData.getInstance().setmWeaponLoss(1,(int) weaponData[2]);
							GameData.getInstance().setWeaponID(1);
							bullet[1] += 50;
							GameData.getInstance().setAmunition(bullet);
							GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+5);
							title_id = 1;
							title = true;

						} else {
							setMoneyNotEnouthTitle();
							isEnterMM = true;
						}
					}
				}

				// Shared buy box for the pack panels. Each select maps to its own pay id, and a
				// select with no mapping does nothing here.
				if (select != VIP && _x > 305 && _x < im[14].getWidth() + 305 && _y > 350
						&& _y < im[14].getHeight() + 371) {
					if (select == LIBAO_30) {
						GameData.getInstance().payId = PayName.ThirtyGold;
						Main.context.MMSms(PayName.ThirtyGold);
					}
					if (select == LIBAO_XIN) {
						GameData.getInstance().payId = PayName.TEHUI;
						Main.context.MMSms(PayName.TEHUI);
					}
					if (select == LIBAO_QIANGSHEN) {
						GameData.getInstance().payId = PayName.QIANGSHEN;
						Main.context.MMSms(PayName.QIANGSHEN);
					}
					if (select == LIBAO_10) {
						GameData.getInstance().payId = PayName.ChaoZhi;
						Main.context.MMSms(PayName.ChaoZhi);
					}
					if (select == LIBAO_20) {
						GameData.getInstance().payId = PayName.TwentyGold;
						Main.context.MMSms(PayName.TwentyGold);
					}
					if (select == HAOHUA) {
						GameData.getInstance().payId = PayName.HAOHUA;
						Main.context.MMSms(PayName.HAOHUA);
					}
					if (select == FUHUO) {
						GameData.getInstance().payId = PayName.FuHuo;
						Main.context.MMSms(PayName.FuHuo);
					}
				}
				// BISHA uses the same box sizes, moved to its lower panel position.
				if (select == BISHA) {
					if (_x > 305 && _x < im[14].getWidth() + 305 && _y > 307
							&& _y < im[14].getHeight() + 307) {
						GameData.getInstance().payId = PayName.BISHA;
						Main.context.MMSms(PayName.BISHA);
					}
					if (_x > 510 && _x < im[16].getWidth() + 530 && _y > 99
							&& _y < im[16].getHeight() + 99) {
						isHide = true;
					}
				}

				if (select == LIBAO_30 || select == LIBAO_XIN || select==HAOHUA || select==FUHUO || select == LIBAO_QIANGSHEN
						|| select == LIBAO_10
						|| select == LIBAO_20) {
					if (_x > 510 && _x < im[16].getWidth() + 530 && _y > 65
							&& _y < im[16].getHeight() + 90) {
						isHide = true;
						// Closing the 30 pack opens the mall afterwards unless GameData's
						// isComingFromFH is set; in that case only the flag is cleared.
						if (select == LIBAO_30) {
							if (GameData.getInstance().isComingFromFH) {
								GameData.getInstance().isComingFromFH = false;
							} else
								enterMall = true;
						}
						// Closing the FUHUO panel ends the game: gameOver runs, music track 0
						// restarts when sound is on in NORMODE, and the data is saved.
						if (select == FUHUO) {
							GameScreen.gs.gameOver();
							if (GameData.getInstance().getIsSoundOpen()
									&& GameScreen.gameMode == GameScreen.NORMODE) {
								SoundPlayer.stopMusic();
								SoundPlayer.startMusic(Main.context, 0);
							}
							GameData.getInstance().saveData();
						}
					}
				}
			}
		}
		// Runs on every release, hidden or not, so no button stays dimmed when the finger lifts
		// outside it.
		for (int i = 0; i < alpha.length; i++)
			alpha[i] = 255;
	}

	public void onSensorChanged(SensorEvent event) {

	}

	public boolean isHide() {

		return isHide;
	}

	public void setIsHide(boolean hide) {
		isHide = hide;
	}

	/**
	 * Each show method loads its image set and then unhides the object. select must already name a
	 * panel drawn from that set.
	 */
	public void setIsShow() {
		initialize();
		setIsHide(false);

	}

	public void setMallShow() {
		initializeMall();
		setIsHide(false);
	}

	public void setVipShow() {
		initializeVip();
		setIsHide(false);

	}

	/**
	 * Restarts the notice at full opacity with a zero timer; title and select are left unchanged.
	 */
	public void setMoneyNotEnouthTitle() {
		moneyIsNotEnough = true;
		alpha_money = 255;
		money_fi = 0;
	}

	/**
	 * Stores the panel id and returns it. It loads nothing, so the matching show method has to
	 * follow.
	 */
	public int whichTitle(int id) {
		select = id;
		return select;
	}

}
