/*
 * Runs the game's cover screen: an intro animation, a main menu, a settings panel, an info panel
 * and an activation-code dialog with its result overlay. A Timer task started once from update
 * drives the intro every 15 ms on the Timer's own thread, changing the same fields that paint
 * reads on the frame loop, and ends the intro by setting part to 1. paint draws by part and then
 * the title overlay on top. ACTION_DOWN only dims the pressed button and plays a click, while
 * ACTION_UP restores every alpha and performs the action. Pressing start sets isClose; update then
 * waits three frames, recycles the bitmaps, cancels the timer and switches to a Loader for
 * GameWareHouse.
 */
package zy.maker.Screen;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.View;

import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * Implements Screen. The intro fields are written both by the frame callbacks and by the TimerTask
 * created in peng.
 */
public class GameCover implements Screen {
	/**
	 * Filled by initialize with 32 slots, of which indices 4, 18 and 24 to 31 stay null. destory
	 * skips null slots.
	 */
	Bitmap[] images;
	int screenID = 2;// 屏幕ID
	int closeTime = 0;// 关闭时间
	boolean isClose = false;// 是否是关闭动画
	/**
	 * Each entry starts at 30 and shrinks by 4 per intro tick until it reaches a floor near 1, so
	 * every bullet-hole image zooms down onto its spot. The five entries pair with hide, soundHide
	 * and alreadySound.
	 */
	float[] dkScale = new float[5];// 弹孔背景缩放
	String appNameString;//游戏名称
	String banbenhao;//版本号
	float start_scale ;// 开始按钮缩放
	float kf_scale ;//客服
	float sz_sclae ;//设置
	float jjm_scale;//激活码
	boolean start_huxi ;// 开始按钮呼吸状态
	int start_time ;// 开始发光动画计时
	int move_low ;// 边框移动进场
	int move_start;//开始文字移动
	int move_jjm;//激活码
	int move_sz;//设置
	int move_kf;//客服
	int move_kuang;//背景框
	/**
	 * Static, so its value outlives this instance. When it is false, update never calls peng, and
	 * because only the timer task sets part to 1, the screen then stays in part 0.
	 */
	public static boolean isani = true;//是否启用动画
	/**
	 * Created with the screen and cancelled in update once the close delay ends.
	 */
	Timer timer = new Timer();
	int title_y;// 游戏标题移动
	boolean loadStartData;// 开场动画加载完毕
	boolean Acode;// 激活码是否正确
	/**
	 * Stays -1 until a code matches. After that, 0, 1 or 2 records which activation-code array
	 * matched and therefore which reward is drawn and granted.
	 */
	int code_id = -1;
	/**
	 * While true, paint draws the result overlay and both touch handlers check only its confirm
	 * button.
	 */
	boolean title;// 面板
	int title_id;
	/**
	 * Values handled: 0 intro, 1 main menu, 2 settings, 3 info panel, 4 code entry. ACTION_UP also
	 * checks for 5.
	 */
	int part;// 当前第几部分
	boolean[] hide;//是否隐藏弹孔
	boolean[] soundHide;//隐藏音效
	boolean[] alreadySound;//更新完声音
	int cover_fi;// 封面图片淡入
	/**
	 * 0 means the gravity sensor is on and 1 means off. paint multiplies it by 53 px to place the
	 * selection marker, and soundSelect follows the same scheme.
	 */
	int gravitySelect;//设置的选择状态
	int soundSelect;
	int cover_step;// 封面步骤
	/**
	 * Index 0 is the start button, 1 to 3 the menu buttons, 4 and 5 the panel close buttons, 6 the
	 * logo, 14 the confirm button and 15 the code dialog's close button. A press sets an entry to
	 * 155, and ACTION_UP resets all twenty to 255.
	 */
	int[] alpha;//透明度
	/**
	 * Sets up state and reads the stored sensor and sound settings, but loads no bitmaps.
	 * initialize must run before paint or any touch handler, because they dereference images.
	 */
	public GameCover() {
		for (int i = 0; i < dkScale.length; i++) {
			dkScale[i] = 30.0f;
		}
		appNameString = Main.context.getString(R.string.app_name);
		// If the package lookup throws, the version text falls back to the literal below rather
		// than failing construction.
		try {
			banbenhao = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
			banbenhao = "1.0.0";
		}
		start_scale = 0.f;
		kf_scale = 0.f;
		sz_sclae = 0.f;
		jjm_scale = 0.f;
		start_huxi = false;
		start_time = 0;
		move_low = 0;
		move_start = 0;
		move_jjm = 0;
		move_sz = 0;
		move_kf = 0;
		move_kuang = 0;
		Acode = false;
		code_id = -1;
		title = false;
		title_id = 0;
		hide = new boolean[5];
		for (int i = 0; i < hide.length; i++) {
			hide[i] = false;
		}
		soundHide = new boolean[5];
		for (int i = 0; i < soundHide.length; i++) {
			soundHide[i] = false;
		}
		alreadySound = new boolean[5];
		for (int i = 0; i < alreadySound.length; i++) {
			alreadySound[i] = false;
		}
		cover_fi = 0;
		cover_step = 0;
		title_y = 0;
		loadStartData = false;
		part = 0;
		//加载数据
		if(GameData.getInstance().getGravitySensor()){
			gravitySelect = 0;
		}else{
			gravitySelect = 1;
		}
		if(GameData.getInstance().getIsSoundOpen()){
			soundSelect = 0;
		}else{
			soundSelect = 1;
		}
		//播放背景音效
		if(GameData.getInstance().getIsSoundOpen()){
			SoundPlayer.startMusic(Main.context, 0);
		}
		// Starts every entry fully opaque. The intro later zeroes entries 1 to 3 to hide the
		// button labels while they grow.
		alpha = new int[20];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
	}

	/**
	 * Returns versionName of this app's own package. A lookup exception propagates to the
	 * constructor's catch.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = Main.context.getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(Main.context
				.getPackageName(), 0);
		return packInfo.versionName;
	}

	@Override
	public void initialize() {
		// The slot numbers are fixed: paint and both touch handlers address images by these
		// indices, so moving a file to another index means updating them all.
		images = new Bitmap[32];
		images[0] = Tools.CreateImageL("cover_bg.zy");
		images[1] = Tools.CreateImageL("cover_diBG.zy");
		images[2] = Tools.CreateImageL("cover_start.zy");
		images[3] = Tools.CreateImageL("cover_bianK.zy");
		images[5] = Tools.CreateImageL("cover_btn_bg.zy");
		images[6] = Tools.CreateImageL("cover_jhmtxt.zy");
		images[7] = Tools.CreateImageL("cover_kftxt.zy");
		images[8] = Tools.CreateImageL("cover_sztxt.zy");
		images[9] = Tools.CreateImageL("cover_kuang.zy");
		images[10] = Tools.CreateImageL("cover_logo.zy");
		images[11] = Tools.CreateImageL("cover_dk.zy");
		images[12] = Tools.CreateImageL("pause_shezhi.zy");
		images[13] = Tools.CreateImageL("pause_xz.zy");
		images[14] = Tools.CreateImageL("pause_yuan.zy");
		images[15] = Tools.CreateImageL("ui_close.zy");
		images[16] = Tools.CreateImageL("ui_tishi.zy");
		images[17] = Tools.CreateImageL("ui_queding.zy");
		images[19] = Tools.CreateImageL("eve_q.zy");
		images[20] = Tools.CreateImageL("ex_dan.zy");
		images[21] = Tools.CreateImageL("gameui_yaobao.zy");
		images[22] = Tools.CreateImageL("ui_jf.zy");
		images[23] = Tools.CreateImageL("cover_kefu.zy");
	}

	@Override
	public void destory() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i].recycle();
				images[i] = null;
			}
		}
		images = null;
	}

	@Override
	public int getID() {
		// Returns 2. The settings panel compares the current screen's id with 0 before restarting
		// music.
		return screenID;
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		// Once isClose is set, nothing is drawn during the three-frame close delay in update.
		if (!isClose) {
			g.drawBitmap(images[0], 0, 0, paint);
			// The logo is centred on x = 300 and starts just above the top edge (y = -height).
			// title_y slides it down by up to 150 px.
			int x = 300 - images[10].getWidth() / 2;
			int y = 0 - images[10].getHeight();
			Tools.drawImageAlpha(g, images[10], x, y + title_y,alpha[6],paint);
			// move_low runs from 0 to -235 in the intro, so the left frame moves from x = -235 to
			// 0 and the right copy from x = 800 to 565.
			g.drawBitmap(images[3], -235 - move_low, 0, paint);
			Tools.drawBitmap(g, images[3], 800 + move_low, 0, images[3]
					.getWidth(), images[3].getHeight(), 1, 1, 0, true, 255,
					paint);
			if (part == 0) {
				// move_kuang runs from 0 to 197, so the panel slides from x = 800 to 603, the
				// fixed x that part 1 uses.
				Tools.drawImageAlpha(g, images[1], 800-move_kuang , 96, 255, paint);
				// Scaling is kept centred: drawing at left + w/2 - (w/2)*scale keeps the centre
				// fixed. For a 100 px wide button at scale 0.5, x = 617 + 50 - 25 = 642, which
				// centres the 50 px image on the full-size button.
				int _w = images[5].getWidth()/2;
				int _h = images[5].getHeight()/2;
				Tools.drawBitmap(g, images[5], 617+_w - _w * kf_scale,198+_h - _h * kf_scale, images[5].getWidth(),images[5].getHeight(), kf_scale, kf_scale, 0, false, 255, paint);
				Tools.drawBitmap(g, images[7], 645+_w - _w * kf_scale,211+_h - _h * kf_scale, images[7].getWidth(),images[7].getHeight(), kf_scale, kf_scale, 0, false, alpha[1], paint);
				Tools.drawBitmap(g, images[5], 617+_w - _w * sz_sclae, 253+_h - _h* sz_sclae,images[5].getWidth(), images[5].getHeight(), sz_sclae, sz_sclae,0, false, 255, paint);
				Tools.drawBitmap(g, images[8], 645+_w - _w * sz_sclae, 266+_h - _h* sz_sclae, images[8].getWidth(),images[8].getHeight(), sz_sclae, sz_sclae, 0, false, alpha[2], paint);		
				Tools.drawBitmap(g, images[5], 617+_w - _w * jjm_scale,306+_h - _h * jjm_scale, images[5].getWidth(),images[5].getHeight(), jjm_scale, jjm_scale, 0, false, 255, paint);
				Tools.drawBitmap(g, images[6], 645+_w - _w * jjm_scale,319+_h - _h * jjm_scale, images[6].getWidth(),images[6].getHeight(), jjm_scale, jjm_scale, 0, false, alpha[3], paint);
				Tools.drawBitmap(g, images[2],615 + images[2].getWidth()/2 - images[2].getWidth()/2*start_scale, 129 + images[2].getHeight()/2 - images[2].getHeight()/2*start_scale, images[2].getWidth(), images[2].getHeight(), start_scale, start_scale, 0, false, alpha[0], paint);		
			}
			// Each revealed hole is drawn centred on a fixed point with its current dkScale. At
			// the starting scale of 30 it covers far more than the screen and shrinks in over the
			// intro.
			for (int i = 0; i < 5; i++) {
				if (hide[i]) {
					if (i == 0) {
						Tools.DrawImage(g, images[11], 260 - images[11].getWidth()/ 2 * dkScale[0], 60 - images[11].getHeight() / 2* dkScale[0], 0, 0, images[11].getWidth(),images[11].getHeight(), dkScale[0], dkScale[0], 0,false, paint);
					}
					if (i == 1) {
						Tools.DrawImage(g, images[11], 400 - images[11].getWidth()/ 2 * dkScale[1], 120 - images[11].getHeight() / 2 * dkScale[1], 0, 0, images[11].getWidth(),images[11].getHeight(), dkScale[1], dkScale[1], 0,false, paint);
					}
					if (i == 2) {
						Tools.DrawImage(g, images[11], 460 - images[11].getWidth()/ 2 * dkScale[2], 90 - images[11].getHeight() / 2 * dkScale[2], 0, 0, images[11].getWidth(),images[11].getHeight(), dkScale[2], dkScale[2], 0,false, paint);
					}
					if (i == 3) {
						Tools.DrawImage(g, images[11], 260 - images[11].getWidth()/ 2 * dkScale[3], 110 - images[11].getHeight() / 2 * dkScale[3], 0, 0, images[11].getWidth(),images[11].getHeight(), dkScale[3], dkScale[3], 0,false, paint);
					}
					if (i == 4) {
						Tools.DrawImage(g, images[11], 330 - images[11].getWidth()/ 2 * dkScale[4], 100 - images[11].getHeight() / 2 * dkScale[4], 0, 0, images[11].getWidth(),images[11].getHeight(), dkScale[4], dkScale[4], 0,false, paint);
					}
				}
			}
			// Part 1 redraws the menu at its final unscaled positions and alphas. Only the start
			// button keeps using start_scale, for the breathing effect in update.
			if(part == 1){
				Tools.drawImageAlpha(g, images[1], 603, 96, 255, paint);
				Tools.drawImageAlpha(g, images[5], 617, 198, alpha[1], paint);
				Tools.drawImageAlpha(g, images[7], 645, 211, alpha[1], paint);
				Tools.drawImageAlpha(g, images[5], 617,253, alpha[2], paint);
				Tools.drawImageAlpha(g, images[8], 645,266, alpha[2], paint);
				Tools.drawImageAlpha(g, images[5], 617,306, alpha[3], paint);
				Tools.drawImageAlpha(g, images[6], 645,319, alpha[3], paint);	
				Tools.drawBitmap(g, images[2],615 + images[2].getWidth()/2 - images[2].getWidth()/2*start_scale, 129 + images[2].getHeight()/2 - images[2].getHeight()/2*start_scale, images[2].getWidth(), images[2].getHeight(), start_scale, start_scale, 0, false, alpha[0], paint);		
			}
			// The marker x is 424 + select*53, so it sits at 424 for on (0) and 477 for off (1).
			if(part == 2){
				g.drawBitmap(images[12],171,117,paint);//标题
				g.drawBitmap(images[13],420,210,paint);//内容1
				g.drawBitmap(images[13],420,270,paint);//内容2
				g.drawBitmap(images[14],424 + gravitySelect*53,211,paint);//选择
				g.drawBitmap(images[14],424 + soundSelect*53,271,paint);
				Tools.drawImageAlpha(g, images[15], 72 + images[12].getWidth(), 120, alpha[4], paint);
			}
			// Text size and colour are set on the shared paint here and are not restored
			// afterwards, so later draws in this frame inherit them.
			if(part == 3){
				g.drawBitmap(images[9],161,73,paint);
				g.drawBitmap(images[23], 348, 80, paint);
				paint.setTextSize(25);
				paint.setColor(Color.WHITE);
				g.drawText("游戏名称："+appNameString, 250, 180, paint);
				g.drawText("版本号: "+banbenhao, 250, 230, paint);
				g.drawText("客服电话：4000000000", 250, 280, paint);
				g.drawText("客服QQ：100000000", 250, 330, paint);			
				Tools.drawImageAlpha(g, images[15], 105 + images[12].getWidth(), 73, alpha[5], paint);	
			}
			// Dims the whole 800x480 canvas with black at alpha 155, then restores alpha 255
			// before the dialog. The text field itself is the Main.jiohuoma view that ACTION_UP
			// makes visible.
			if(part == 4){
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0,0,800,480,paint);
				paint.setAlpha(255);
				g.drawBitmap(images[16],239,124,paint);
				paint.setTextSize(30f);
				paint.setColor(Color.WHITE);
				g.drawText("请输入激活码",300,195,paint);
				Tools.drawImageAlpha(g,images[15],450,120, alpha[15], paint);							
				Tools.drawImageAlpha(g,images[17],330,280, alpha[14], paint);							
			}
			// Drawn last, so it covers whichever part is showing. title_id 0 shows the reward for
			// code_id, and title_id 1 shows a message.
			if(title){
				// The amounts drawn must match the grants in ACTION_UP: code 0 gives 5000 plus 10,
				// code 1 gives 50000 plus 20 and 10, and code 2 gives 80000 plus 20, 10 and 500.
				if(title_id == 0){
				    //礼包
					if(code_id == 0){
						g.drawBitmap(images[16],239,124,paint);
			    	    paint.setTextSize(30f);
			    	    paint.setColor(Color.WHITE);
			    	    g.drawText("恭喜玩家获得",305,180,paint);
			    	    g.drawBitmap(images[19],285,225,paint);
			    	    g.drawText("5000",320,245,paint);
			    	    	
			    	    g.drawBitmap(images[20],405,212,paint);
			    	    g.drawText("x10",440,246,paint);			
			    	    Tools.drawImageAlpha(g,images[17],330,275, alpha[14], paint);
					}
					if(code_id == 1){
						g.drawBitmap(images[16],239,124,paint);
			    	    paint.setTextSize(30f);
			    	    paint.setColor(Color.WHITE);
			    	    g.drawText("恭喜玩家获得",305,180,paint);
			    	    g.drawBitmap(images[21],345,253,paint);
			    	    g.drawText("x 10",380,280,paint);
			    	
			    	   
			    	    g.drawBitmap(images[20],405,189,paint);
			    	    g.drawText("x 20",440,223,paint);			
			    	    
			    	    g.drawBitmap(images[19],285,203,paint);
			    	    g.drawText("50000",320,223,paint);
			    	    Tools.drawImageAlpha(g,images[17],330,275, alpha[14], paint);
					}
					if(code_id == 2){
						g.drawBitmap(images[16],239,124,paint);
			    	    paint.setTextSize(30f);
			    	    paint.setColor(Color.WHITE);
			    	    g.drawText("恭喜玩家获得",305,180,paint);
			    	    
			    	    g.drawBitmap(images[22],285,203,paint);
			    	    g.drawText("x 500",320,223,paint);
			    	    
			    	    g.drawBitmap(images[21],405,195,paint);
			    	    g.drawText("x 10",440,225,paint);
			    	
			    	   
			    	    g.drawBitmap(images[20],405,241,paint);
			    	    g.drawText("x 20",440,275,paint);			
			    	    
			    	    g.drawBitmap(images[19],285,253,paint);
			    	    g.drawText("80000",320,273,paint);
			    	    Tools.drawImageAlpha(g,images[17],330,275, alpha[14], paint);
					}
				}
				if(title_id == 1){
					g.drawBitmap(images[16],239,124,paint);
	    	    	paint.setTextSize(30f);
	    	    	paint.setColor(Color.WHITE);
	    	    	// The empty-input message is checked first, so it wins even if Acode is set.
	    	    	// With Acode true, title_id 1 is only ever set when that code's set was
	    	    	// already claimed, so exactly one of the three checks below draws.
	    	    	if(Main.jiohuoma.getText().toString().equals("")){
	    	    		g.drawText("激活码不能为空",290,225,paint);
	    	    		
		    	    }
	    	    	
	    	    	else if(Acode){//存在该激活码
	    	    		if(code_id == 0 && GameData.getInstance().getAlreadyGetCode()[0]){
	    	    			g.drawText("已获得同类礼包",295,235,paint);
	    	    		}
	    	    		if(code_id == 1 && GameData.getInstance().getAlreadyGetCode()[1]){
	    	    			g.drawText("已获得同类礼包",295,235,paint);
	    	    		}
	    	    		if(code_id == 2 && GameData.getInstance().getAlreadyGetCode()[2]){
	    	    			g.drawText("已获得同类礼包",295,235,paint);
	    	    		}
	    	    	}else{//激活码不正确
	    	    		g.drawText("激活码不正确",300,225,paint);
	    	    	}
	    	    	Tools.drawImageAlpha(g,images[17],330,275, alpha[14], paint);
				}
			}
		}

	}
    /**
     * 主界面封面动画
     */
	public void peng() {
		// Each run advances the intro by one tick. The cover_step checks are separate ifs, so a
		// step that completes hands over to the next step within the same tick. Step 0 takes 47
		// ticks (235/5), about 705 ms, and step 1 takes 40 ticks (197/5 rounded up), about 600 ms.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Outside part 0 the task does nothing but keeps firing until update cancels the
				// timer.
				if(part == 0){
					// When the frames arrive, alpha 1 to 3 go to 0 so the button labels stay
					// hidden while their backgrounds grow.
					if (cover_step == 0) {
						move_low -= 5;
						if (move_low <= -235) {
							move_low = -235;
							cover_step = 1;
							alpha[1] = 0;
							alpha[2] = 0;
							alpha[3] = 0;
						}
					}
					if (cover_step == 1) {
						move_kuang += 5;
						if (move_kuang >= 197) {
							move_kuang = 197;
							cover_step = 2;
						}
					}
					// The growth is staggered: each button starts at 0.05 per tick once the
					// previous one passes 0.5. The kf label shows once start_scale reaches 0.5,
					// and the sz label shows when sz_sclae caps at 1. The logo reaches 150 after
					// 10 ticks. Step 3 begins when jjm_scale reaches 1.
					if (cover_step == 2) {
						title_y += 15;
						if(title_y >= 150){
							title_y = 150;
						}
						start_scale += 0.05f;
						if(start_scale >= 0.5f){
							alpha[1] =255;
							kf_scale += 0.05f;
							if(kf_scale>= 0.5f){
								sz_sclae += 0.05f;
								if(sz_sclae>= 0.5f){
									jjm_scale += 0.05f;
									if(jjm_scale>= 1.f){
										jjm_scale = 1.f;
									    cover_step = 3;
									    alpha[3] = 255;
									    hide[0] = true;
									    }
							       }
						        }
					       }
						//限制别缩放超过目标值
						if(start_scale>=1.f){
							start_scale = 1.f;
						}
						if(kf_scale>=1.f){
							kf_scale = 1.f;
							alpha[1] = 255;
						}
						if(sz_sclae>=1.f){
							sz_sclae = 1.f;
							alpha[2] = 255;
						}
						
					}
					// Cascade of holes: 30 shrinks by 4 per tick and needs 8 ticks to pass its
					// floor (30 - 32 = -2, clamped). Earlier holes are decremented and clamped
					// again on every later tick, which holds them at their floor while the chain
					// reaches the next one. The last hole finishes about 36 ticks in, and then
					// part becomes 1.
					if (cover_step == 3) {
						dkScale[0] -= 4;
						// Called on every tick, but playHitSound plays only once per hole id.
						playHitSound(0);
						if (dkScale[0] <= 1) {
							dkScale[0] = 1;
							hide[1] = true;
							dkScale[1] -= 4;
							playHitSound(1);
							if (dkScale[1] <= 0.8f) {
								dkScale[1] = 0.8f;
								hide[2] = true;
								dkScale[2] -= 4;
								playHitSound(2);
								if (dkScale[2] <= 1) {
									dkScale[2] = 1;
									hide[3] = true;
									dkScale[3] -= 4;
									playHitSound(3);
									if (dkScale[3] <= 0.8f) {
										dkScale[3] = 0.8f;
										hide[4] = true;
										dkScale[4] -= 4;
										playHitSound(4);
										if (dkScale[4] <= 0.9f) {
											dkScale[4] = 0.9f;
											part = 1;
										}
									}
								}
							}
						}
					}
				}
			}
		};
		// Runs with no initial delay and then every 15 ms, on the Timer's background thread.
		timer.schedule(task, 0, 15);
	}
     
	@Override
	public void update() {
		// closeTime counts frames. On the third, the bitmaps are released, a Loader wrapping a new
		// GameWareHouse replaces this screen, and the timer is cancelled.
		if (isClose) {//执行关闭逻辑
			closeTime++;
			if (closeTime >= 3) {
				destory();
				MainView.v.switchScreen(new Loader(new GameWareHouse()));
				timer.cancel();
			}
		} else {//执行一般逻辑
			// loadStartData ensures peng schedules its task only once per instance.
			if (!loadStartData && isani) {
				loadStartData = true;
			    peng();	
			}
			// start_time accumulates MainView.v.performTime. Each time it reaches 85 it resets and
			// start_scale moves by 0.01, rising from 1.0 until about 1.05, then falling back to
			// 1.0, repeating.
			if(part !=0){ //开始按钮发光动画
				start_time += MainView.v.performTime;
				if (start_time >= 85) {
					start_time = 0;
					if (start_huxi) {
						start_scale -= 0.01f;
						if (start_scale <= 1.f) {
							start_huxi = false;
						}
					} else {
						start_scale += 0.01f;
						if (start_scale >= 1.05f) {
							start_huxi = true;
						}
					}
				}
				
		   }						
		}

	}

	@Override
	public void ACTION_DOWN(float _x, float _y,float otherX,float otherY) {
		if (!isClose) {
			// While the overlay is up, only its confirm button reacts, and taps on the menu
			// underneath are ignored.
			if(title){//判断面板的按钮
				 if(_x > 330 && _x < 330 + images[17].getWidth() && _y > 280 && _y < 280 + images[17].getHeight()){
					 alpha[14] = 155;
		    		 SoundPlayer.playSound(R.raw.button);
		    	 }
			}else{//首页面开始游戏
				if(part == 1){
					if(_x > 615 && _x < 615 + images[2].getWidth() && _y > 129 && _y < 129 + images[2].getHeight()){
						alpha[0] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
					if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 198 && _y < 198 + images[5].getHeight()){
						alpha[1] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
					if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 253 && _y < 253 + images[5].getHeight()){
						alpha[2] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
					if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 306 && _y < 306 + images[5].getHeight()){
						alpha[3] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
				}
				if(part == 2){
					if(_x > 72+images[12].getWidth() && _x < 72+images[12].getWidth()+ images[15].getWidth() && _y > 120 && _y < 120 + images[15].getHeight()){
						alpha[4] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
				}
				if(part == 3){
					if(_x > 105+images[12].getWidth() && _x <105+images[12].getWidth()+ images[15].getWidth() && _y > 73 && _y < 73 + images[15].getHeight()){
						alpha[5] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
				}
				if(part == 4){
					if(_x > 330 && _x < 330 + images[17].getWidth() && _y > 275 && _y < 275 + images[17].getHeight()){
						alpha[14] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
					if(_x > 450 && _x < 450 + images[15].getWidth() && _y > 120 && _y < 120 + images[15].getHeight()){
						alpha[15] = 155;
			    		 SoundPlayer.playSound(R.raw.button);
			    	 }
				}
			}
		}
	}
	

	@Override
	public void ACTION_MOVE(float _x, float _y,float otherX,float otherY) {

	}

	@Override
	public void ACTION_UP(float _x, float _y,float otherX,float otherY) {
		// Every alpha is reset before any test, so a dimmed button returns to full opacity
		// wherever the finger lifts.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		if (!isClose) {
			
			if(title){//面板逻辑
					// Confirm closes the overlay and clears the text field. Rewards are granted
					// only for title_id 0 and only while that code's claimed flag is false.
					if( _x > 330 && _x < 330 + images[17].getWidth() && _y > 280 && _y < 280 + images[17].getHeight()){
							title = false;
							Main.jiohuoma.setText("");
							if(title_id == 0){
								//发放礼物
								boolean[] data = GameData.getInstance().getAlreadyGetCode();
								if(code_id == 0){
									if(!data[0]){
										data[0] = true;
										GameData.getInstance().setAlreadyGetCode(data);
										//持久化存储信用点
										GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+5000);
										int[] bullet = GameData.getInstance().getAmuntiton();
										// Ammunition is added only to the slot of the weapon
										// currently selected in GameData.
										bullet[GameData.getInstance().getWeaponID()]+=10;
										GameData.getInstance().saveData();
										
									}	
								}
								if(code_id == 1){
									if(!data[1]){
										data[1] = true;
										GameData.getInstance().setAlreadyGetCode(data);
										//持久化存储信用点
										GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+50000);
										
										int[] bullet = GameData.getInstance().getAmuntiton();
										bullet[GameData.getInstance().getWeaponID()]+=20;
										
										GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
										
										GameData.getInstance().saveData();
										
									}	
								}
								if(code_id == 2){
									if(!data[2]){
										data[2] = true;
										GameData.getInstance().setAlreadyGetCode(data);
										//持久化存储信用点
										GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+80000);
									
										
										int[] bullet = GameData.getInstance().getAmuntiton();
										bullet[GameData.getInstance().getWeaponID()]+=20;
										
										GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
										
										GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+500);
										
										GameData.getInstance().saveData();
										
									}	
								}
								
								
							}
					  }
			}else{
					// The part checks are sequential ifs, so a part changed here is seen by the
					// later blocks in the same touch, with the same coordinates.
					if(part == 1){
						if(_x > 615 && _x < 615 + images[2].getWidth() && _y > 129 && _y < 129 + images[2].getHeight()){
							isClose = true;
			            }
						// The middle button (y 253) opens settings, the top one (y 198) the info
						// panel, and the bottom one (y 306) the code dialog, which also shows the
						// text field.
						if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 253 && _y < 253 + images[5].getHeight()){
	                		part = 2;
						}
						if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 198 && _y < 198 + images[5].getHeight()){
							part = 3;
					    }
						if(_x > 617 && _x < 617 + images[5].getWidth() && _y > 306 && _y < 306 + images[5].getHeight()){
							part = 4;
							Main.jiohuoma.setVisibility(View.VISIBLE);
							
				        }
					}
					if(part == 2){
						if(_x >  72+images[12].getWidth() && _x <72+images[12].getWidth() + images[15].getWidth() && _y > 120 && _y < 120 + images[15].getHeight()){
							part = 1;
			            }
						// The on and off targets are fixed 70x50 boxes at x = 350 and 500. Tapping
						// the track images at x = 420 toggles instead.
						if(_x > 350 && _x < 350 + 70 && _y > 200 && _y < 200 + 50){
							gravitySelect = 0;
							GameData.getInstance().setGravitySensor(true);
	                		
						}
						if(_x > 500 && _x < 500 + 70 && _y > 200 && _y < 200 + 50){
							gravitySelect = 1;
							GameData.getInstance().setGravitySensor(false);
	                		
						}
						if(_x > 350 && _x < 350 + 70 && _y > 260 && _y < 260 + 50){
							soundSelect = 0;
							// Music restarts unless the current screen's id is 0. This screen
							// reports 2, so tapping here restarts it.
							if(MainView.v.mCurrentScreen.getID() != 0){
								SoundPlayer.startMusic(Main.context, 0);
							}
							SoundPlayer.initSound(Main.context);
							GameData.getInstance().setIsSoundOpen(true);
						}
						if(_x > 500 && _x < 500 + 70 && _y > 260 && _y < 260 + 50){
							soundSelect = 1;
							SoundPlayer.closeSound();
	                		SoundPlayer.stopMusic();
	                		GameData.getInstance().setIsSoundOpen(false);
						}
						if(_x > 420 && _x < 420 + images[13].getWidth() && _y > 210 && _y < 210 + images[13].getHeight()){
							// The toggle flips the stored setting rather than the local index,
							// then realigns gravitySelect with it.
							if(GameData.getInstance().getGravitySensor()){
								gravitySelect = 1;
								GameData.getInstance().setGravitySensor(false);
							}else{
								gravitySelect = 0;
								GameData.getInstance().setGravitySensor(true);
							}
		                }
						if(_x > 420 && _x < 420 + images[13].getWidth() && _y > 270 && _y < 270 + images[13].getHeight()){
							if(GameData.getInstance().getIsSoundOpen()){
								SoundPlayer.closeSound();
		                		SoundPlayer.stopMusic();
		                		GameData.getInstance().setIsSoundOpen(false);
		                		soundSelect = 1;
							}else{
								soundSelect = 0;
							    if(MainView.v.mCurrentScreen.getID() != 0){
							    	SoundPlayer.startMusic(Main.context, 0);
							    }
							    SoundPlayer.initSound(Main.context);
							    GameData.getInstance().setIsSoundOpen(true);
							}
		            	}					
					}
					if(part == 3){
						if(_x > 105+images[12].getWidth()  && _x <105+images[12].getWidth() + images[15].getWidth() && _y > 73 && _y < 73 + images[15].getHeight()){
							part = 1;
	                		
			            }
					}
					if(part == 4){
						// The input is compared case-insensitively against arrays 0, 1 and 2 in
						// that order, and the first match returns at once. title_id becomes 0 if
						// that set is unclaimed and 1 if it is claimed. With no match, Acode is
						// false and the not-valid message shows. Every path hides the text field
						// and returns to part 1.
						if(_x > 330 && _x < 330 + images[17].getWidth() && _y > 275 && _y < 275 + images[17].getHeight()){
	                		//判断如果激活码正确给出相应提示！！
	                		//如果有礼品码
							String[] code0 = GameData.getInstance().activationCode0;
							for (int i = 0; i < code0.length; i++) {
								if(code0[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())){//存在激活码
									if( !GameData.getInstance().getAlreadyGetCode()[0]){
										title_id = 0;
										title = true;
									}else{
										title_id = 1;
										title = true;
									}
									part =1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id = 0;
									System.out.println("Q0000000000000000000000");
									return;
								}
							}
							String[] code1 = GameData.getInstance().activationCode1;
							for (int i = 0; i < code1.length; i++) {
								if(code1[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())){//存在激活码
									if( !GameData.getInstance().getAlreadyGetCode()[1]){
										title_id = 0;
										title = true;
									}else{
										title_id = 1;
										title = true;
									}
									part =1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id = 1;
									System.out.println("Q11111111111111111111111111");
									return;
								}
							}
							String[] code2 = GameData.getInstance().activationCode2;
							for (int i = 0; i < code2.length; i++) {
								if(code2[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())){//存在激活码
									if( !GameData.getInstance().getAlreadyGetCode()[2]){
										title_id = 0;
										title = true;
									}else{
										title_id = 1;
										title = true;
									}
									part =1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id = 2;
									System.out.println("Q22222222222222222222222222");
									return;
								}
							}
						    //不存在该激活码
							part =1;
							title_id = 1;
							title = true;
							Main.jiohuoma.setVisibility(View.INVISIBLE);
							Acode = false;
							
			            }
						// Closes the code dialog without checking the input.
						if(_x > 450 && _x < 450 + images[15].getWidth() && _y > 120 && _y < 120 + images[15].getHeight()){
							part =1;
							Main.jiohuoma.setVisibility(View.INVISIBLE);
			            }
					}
					// Part 5 uses hit boxes derived from images[5] and images[8].
					if(part == 5){
						if(_x > 100+images[5].getWidth() && _x <100+images[5].getWidth()+  images[8].getWidth() && _y > 90 && _y < 90 + images[8].getHeight()){
							part = 1;
	                		
			            }
					}
					
			}

		}

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

	}
	//播放击打洞的声音
	public void playHitSound(int id){
		
		// 每个洞第一次出现时只播放一次击中音效
		for (int i = 0; i < soundHide.length; i++) {
			// The first call for a given id sets alreadySound and soundHide for it. The check
			// below then plays once and clears soundHide. Later calls find alreadySound set and
			// play nothing, so eight calls with id 0 produce one sound.
			if(i == id && !alreadySound[i]){//第一次执行这个逻辑
                alreadySound[i] = true;
                soundHide[i] = true;
			}
			// Only the entry flagged in this call can be true here, so at most one sound plays per
			// call.
			if(soundHide[i]){//播放声音
				SoundPlayer.playSound1(R.raw.result_hit);
			    soundHide[i] = false;	
			}
			
		}
	}
}
