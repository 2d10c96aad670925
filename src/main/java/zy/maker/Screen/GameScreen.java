/*
 * Runs one match of the Android shooting game. The constructor resets per-match state, takes the
 * first magazine from the ammo stock and sets the opponent robot's stats. initialize() then loads
 * the bitmaps and sets the mode's time, enemy count and health in GameData, after which update(),
 * paint() and the touch and sensor handlers drive the match. The first update after the title
 * layer hides starts music and schedules java.util.Timer tasks that count down time, spawn
 * enemies, flash the low-health warning and fade hit notices, and in competitive mode also run the
 * countdown and the robot's firing. State is kept in fields and in the GameData singleton, and the
 * timer tasks reach the live screen through the static gs. A match ends by setting isClose,
 * isCloseTwo or isCloseThree; update() then waits past ten calls, returns unfired magazine rounds
 * to stock, and either shows GameResult with rewards or switches to the warehouse screen.
 */
package zy.maker.Screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.MyHttpCallback;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;
import zy.maker.tx.PropManager;
import zy.maker.ui.GamePause;
import zy.maker.ui.GameResult;
import zy.maker.ui.GameScreenUI;
import zy.maker.ui.GameTitle;
import zy.maker.ui.PlayerControl;

/*==============================================
 * 游戏主类
 *=============================================*/
public class GameScreen implements Screen {

	/**
	 * Points at the most recently constructed screen; the constructor overwrites it, and update()
	 * compares it with this to notice that the result screen has already begun a new match.
	 */
	public static GameScreen gs=null;
	
	public final static int NORMODE=0;				    //正常模式
	public final static int SLAUGHTERMODE=1;		    //屠杀模式
	public final static int COMPETITIVEMODE=2;		    //竞技模式
	public final static int MULTIPLE=3;                   //本地联机	
	public final static int INSNIPE=1;				//是否转动方向按钮
	public final static int INSNIPEPROCESS=2;		//转动方向过程,即方向按钮中屏幕中的过程
	/**
	 * Copied from GameData in the constructor; 0, 1 and 2 select the spawn, timing, end-of-match
	 * and reward rules used throughout.
	 */
	public static int gameMode=0;					 //游戏模式
	/**
	 * Lifetime headshot and kill totals taken at construction, so competitive points count only
	 * this match's kills, e.g. 112 total minus 100 at start gives 12.
	 */
	public static int initialHitShotNum=0;			//初始爆头数
	public static int initialHitEnemyNum=0;			//初始击毙数
	
	/**
	 * Passed to result.getResultMode: competitive matches get SPORTRESULT, all others GAMERESULT.
	 */
	public final static int GAMERESULT=0;			//游戏结算屏幕
	public final static int SPORTRESULT=1;			//游乐场结果
	/*
	 *	游戏结算结果
	 */
	public final static int SUCCESS=1;			//胜利
	/**
	 * Passed to result.setResult when a match closes; slaughter mode always ends with FAILURE.
	 */
	public final static int FAILURE=2;				//失败
	/*
	 *	屏幕死角状态
	 */
	public final static int LOW=0;					//无法被窥视屏幕
	public final static int HIGH=1;					//可被窥视屏幕

	public final static int NORMAL=0;			//单攻模式
	
	/**
	 * Resets every per-match field and fills the magazine from stock, so constructing a screen
	 * already changes GameData; bitmaps load later in initialize(). Competitive mode also gets a
	 * second Timer used only for the opening countdown.
	 */
	public GameScreen()
	{
		gs=this;
		roleMag=RoleManager.getInstance();
		featuresManager=FeaturesManager.getInstance();

		gameMode=GameData.getInstance().getMode();

		plControl=new PlayerControl();
		gameUI=new GameScreenUI();
		result=new GameResult();
		gPause=new GamePause();
		fManagerO=FeatureManagerO.getInstance();
		
		if(gameMode==COMPETITIVEMODE)
		{
			introduce=true;
			timer_introduceTime=new Timer();
		}else
		{
			introduce=false;
		}

		introduce_num=0;

		isChangeBullet=false;
		changeBulletTime=0;
		changeBulletStep=0;
		isHurt=false;
		myWeaponCapacity=10;				//主角的武器弹夹容量
		myWeaponCapacity=(int)PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID())[8];
		// Fills the magazine from the current weapon's stock: with 25 in stock and capacity 10 the
		// magazine gets 10 and 15 stay; with 6 in stock it gets 6 and stock drops to 0. Stock is
		// written back at once, and every end path adds unfired magazine rounds back.
		int[] bullet=GameData.getInstance().getAmuntiton();
		if(bullet[GameData.getInstance().getWeaponID()]>=myWeaponCapacity)
		{
			myWeaponBullet=myWeaponCapacity;			//主角武器的子弹数
			bullet[GameData.getInstance().getWeaponID()]-=myWeaponCapacity;
			GameData.getInstance().setAmunition(bullet);
		}
		else
		{
			myWeaponBullet=bullet[GameData.getInstance().getWeaponID()];
			bullet[GameData.getInstance().getWeaponID()]-=myWeaponBullet;
			GameData.getInstance().setAmunition(bullet);
		}
		
		isAllKillProgress=false;			//是否执行全屏轰炸的过程(播放动画)
		// The bombing plane rests at -400; allKill() moves it right during a run and puts it back
		// here when the run ends.
		allKillMoveX=-400;				//全屏轰炸的飞机X坐标
		allKillCreateTime=0;				//全屏轰炸产生炸弹的时间记录
		allKillStepTime=0;

		complete_score=0;

		hitRenzhiTitleType=0;			//0表示击杀人质,1表示拯救人质
		hitRenzhiTitleTime=0;

		startData=false;
		
		// The robot opens with 30 rounds and waits 5 ticks after its first empty magazine;
		// RobotTime() rerolls both for later rounds.
		robot_Next=5;			// 电脑机器人下轮瞄准时间
		robot_shotTime=0;
		robot_bullet=30;

		// 1.1 is the resting zoom: update() eases any larger value back down by 0.02 per call, and
		// paint() shifts the map only by the growth above 1.1.
		BG_scale=1.1f;			//背景图片的缩放比例
		BG_angle=0;				//背景图片的旋转角度
		renzhiNum=0;			//人质数

		GameStart=false;

		// alpha[0] and alpha[1] hold the pressed (155) or normal (255) look of the repair dialog's
		// confirm and close buttons.
		alpha=new int[10];
		for(int i=0;i<alpha.length;i++) alpha[i]=255;
		// Every task scheduled in the first update goes on this one Timer, so a single cancel() in
		// gameOver() or the close paths stops them all.
		timer=new Timer();

		isHitNpc=false;			//是否打中无辜人
		unNorLevel=1;
		firstThough=false;			//是否是第一次通关
		
		// Player position; grenades are thrown at this point minus the map offset.
		world_x=240+200;				//人物坐标
		world_y=244+20;
		
		mapOffest_X=40;				//地图偏移X
		mapOffest_Y=24;				//地图偏移Y
		
		hitShotTime=0;				//爆头提示显示时间
		
		continuousKillTime=0;		//连续击杀时间记录
		continuousKillNum=0;			//连续击杀的数量
		
		isDead=false;				//人物死亡
		isPause=false;				//游戏暂停
		
		title=false;				//武器耐久度提示
		
		gameResult=GAMERESULT;		//游戏结算屏幕
		
		gameOver=false;				//游戏结束
		
		slaughterScore=0;			//屠杀模式得分
		
		initialHitShotNum = GameData.getInstance().getHitShotNum();
		initialHitEnemyNum = GameData.getInstance().getHitEnemyNum();

		int aiRoll;

		// These defaults stay only when npcWeaponName matches none of the names below; each
		// matched name sets smaller bonus fractions and its own damage per hit, from 20 up to 100.
		// robot_gBonus feeds robot_reward in RobotTime().
		robot_gBonus=10.0f;			// 电脑机器人奖励加成
		robot_jBonus=5.0f;
		// aiRoll is 0-99, so robot_ai is 0 with 30% odds and 1 otherwise. Mode 0 later waits 6-8
		// robot ticks between bursts, mode 1 waits 4-6.
		aiRoll=(int)(Math.random()*100);
		if(aiRoll<30) robot_ai=0;
		if(aiRoll>=30) robot_ai=1;
		robot_power=10;
		if(GameData.getInstance().npcWeaponName.equals("MP5"))
		{
			robot_gBonus=0.05f;
			robot_jBonus=0.05f;
			robot_power=20;
		}

		if(GameData.getInstance().npcWeaponName.equals("血鹰"))
		{
			robot_gBonus=0.05f;
			robot_jBonus=0.05f;
			robot_power=50;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("猎狐"))
		{
			robot_gBonus=0.05f;
			robot_jBonus=0f;
			robot_power=40;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("银翼"))
		{
			robot_gBonus=0f;
			robot_jBonus=0.05f;
			robot_power=30;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("幻影-绝杀"))
		{
			robot_gBonus=0.1f;
			robot_jBonus=0.05f;
			robot_power=60;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("加特林"))
		{
			robot_gBonus=0.2f;
			robot_jBonus=0.2f;
			robot_power=100;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("AK-47"))
		{
			robot_gBonus=0.1f;
			robot_jBonus=0.1f;
			robot_power=70;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("Machine"))
		{
			robot_gBonus=0.1f;
			robot_jBonus=0.1f;
			robot_power=80;
		}
		
		if(GameData.getInstance().npcWeaponName.equals("M4-A1"))
		{
			robot_gBonus=0.15f;
			robot_jBonus=0.15f;
			robot_power=90;
		}

		robot_hitEnemy=0;			// 电脑机器人打中杀人数
		robot_hitShot=0;				// 电脑机器人打中爆头数
		robot_renzhi=0;				// 电脑机器人打中救人数
		robot_score=0;				// 电脑机器人得分
		robot_reward=0;				// 电脑机器人奖励	
		robot_startTime=0;

		gamePause=false;
		// Set by initialize(); destory() does nothing until then, so a screen that never loaded
		// its bitmaps can be dropped without touching null images.
		alreadyInitialize=false;

		// Any of these end flags blanks paint() and makes update() count closeTime past 10 before
		// finishing the match.
		isClose=false;
		isCloseTwo=false;
		isCloseThree=false;
		closeTime=0;
		
		// pointStep comes from GameData; index 2 false means this screen's tutorial overlay is
		// unfinished, and pStep is the overlay's page, starting here at 1.
		pointStep=GameData.getInstance().getPointStep();
		pStep=1;
	}
	
	/**
	 * Releases the managers and bitmaps once per initialize(); the flag check makes a second call
	 * do nothing. plControl, gameUI and gPause are nulled afterwards, so nothing may paint or
	 * forward touches to them after this runs.
	 */
	@Override
	public void destory()
	{
		if(alreadyInitialize)
		{
			roleMag.destroyRole();
			roleMag.destory();
			featuresManager.destroyFeatures();
			featuresManager.destory();
			fManagerO.destory();
			plControl.destory();
			gameUI.destory();
			gPause.destory();
			
			FeaturesManager.getInstance().destroyFeatures();
			FeatureManagerO.getInstance().destroyFeatures();
			
			//free memory of the bitmap
			for(int i=0;i<im.length;i++){
 				// Slots 5, 31 and 32 are never loaded, so the null check is needed.
 				if(im[i]!=null)
 				{
 					// im[0] is the map, which initialize() hands to gPause and update() hands to
 					// result just before calling here, so it is only dropped, not recycled, and
 					// those screens can keep drawing it.
 					if(i==0)
 					{
 						im[i]=null;
 					}
 					else
 					{
 						im[i].recycle(); // don't use on the map image
 						im[i]=null;
 					}
 				}	
 			}
 			im=null;
			
			alreadyInitialize=false;
			plControl=null;
			gameUI=null;
			gPause=null;
		}
	}

	/**
	 * Frees the result screen only if it was initialized, which this class does only in the
	 * isClose path of update().
	 */
	public void destoryResult()
	{
		if(result.alreadyInitialize == true)
		{
			result.destory();
		}
	}
	
	/**
	 * Loads the map chosen by level and every HUD and tutorial bitmap into im, then sets the
	 * mode's time, enemy count and full 1000 health in GameData. Must run after the constructor
	 * and before the first paint(), which reads im without null checks.
	 */
	@Override
	public void initialize()
	{
		plControl.initialize();
		gameUI.initialize();
		roleMag.initialize();
		featuresManager.initialize();		//特效初始化
		gPause.initialize();
		fManagerO.initialize();
		// Initializes the prop manager and then clears any props it still holds from an earlier
		// match.
		PropManager.getInstance().initialize();
		PropManager.getInstance().destroyProps();
		im=new Bitmap[33];
		
		// Maps repeat every nine levels: level 10 gives 1 and loads map1, level 18 gives 0, which
		// becomes 9.
		int level=(GameData.getInstance().getmSelectgameLevel()%9);
	
		if(level==0) level=9;
		switch(level)
		{
			case 1:
				im[0]=Tools.CreateImageL("map1.zy");
				break;
			case 2:
				im[0]=Tools.CreateImageL("map2.zy");
			    break;
			case 3:
				im[0]=Tools.CreateImageL("map3.zy");
				break;
			case 4:
				im[0]=Tools.CreateImageL("map4.zy");
				break;
			case 5:
				im[0]=Tools.CreateImageL("map5.zy");
				break;
			case 6:
				im[0]=Tools.CreateImageL("map6.zy");
				break;
			case 7:
				im[0]=Tools.CreateImageL("map7.zy");
				break;
			case 8:
				im[0]=Tools.CreateImageL("map8.zy");
				break;
			case 9:
				im[0]=Tools.CreateImageL("map9.zy");
				break;
		}
		gs.gPause.setBitmap(im[0]);
		
		im[1]=Tools.CreateImageL("headShot.zy");		//打中爆头的图片
		im[2]=Tools.CreateImageL("ui_tishi.zy");
		im[3]=Tools.CreateImageL("ui_queding.zy");		//确定按钮图片
		im[4]=Tools.CreateImageL("eve_q.zy");
		im[6]=Tools.CreateImageL("gameui_pkk.zy");
		im[7]=Tools.CreateImageL("gameui_3.zy");
		im[8]=Tools.CreateImageL("gameui_2.zy");
		im[9]=Tools.CreateImageL("gameui_1.zy");
		im[10]=Tools.CreateImageL("gameui_go.zy");
		im[11]=Tools.CreateImageL("pointStep_tsk.zy");
		im[12]=Tools.CreateImageL("pointStep_kuang.zy");
		im[13]=Tools.CreateImageL("pointStep_jiantou.zy");
		im[14]=Tools.CreateImageL("pointStep_diren.zy");
		im[15]=Tools.CreateImageL("pointStep_naijiu.zy");
		im[16]=Tools.CreateImageL("pointStep_shengming.zy");
		im[17]=Tools.CreateImageL("pointStep_shijian.zy");
		im[18]=Tools.CreateImageL("pointStep_yanhu.zy");
		im[19]=Tools.CreateImageL("pointStep_yiliao.zy");
		im[20]=Tools.CreateImageL("pointStep_zidan.zy");
		im[23]=Tools.CreateImageL("pointStep_shou.zy");	
		im[21]=Tools.CreateImageL("libao_haohua.zy");
		im[22]=Tools.CreateImageL("libao_tuhao.zy");
		im[24]=Tools.CreateImageL("ui_close.zy");
		im[25]=Tools.CreateImageL("lb_chaozhi.zy");
		im[26]=Tools.CreateImageL("plane.zy");
		im[27]=Tools.CreateImageL("allKill_guang.zy");
		im[28]=Tools.CreateImageL("allKillBG.zy");
		im[29]=Tools.CreateImageL("grenadeBG.zy");
		im[30]=Tools.CreateImageL("changeBullet.zy");	

		if(gameMode == NORMODE)
		{
			if(GameData.getInstance().getIsVip() == true)
			{
				// VIP players get double the map's time limit.
				GameData.getInstance().setGameTime(MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel())*2);
			}
			else
			{
				GameData.getInstance().setGameTime(MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel()));
			}
			
			GameData.getInstance().setEnemyNum(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel()));
			GameData.getInstance().setHp(1000);
		}
		
		if(gameMode == SLAUGHTERMODE)
		{
			// Slaughter mode ends on health only, so the large time and enemy count just keep the
			// clock and the spawner running; kills are later counted as 1000 minus the enemies
			// left.
			GameData.getInstance().setGameTime(10000);
			GameData.getInstance().setEnemyNum(1000);
			GameData.getInstance().setHp(1000);
		}
		
		if(gameMode == COMPETITIVEMODE)
		{
			// Competitive matches run 300 one-second ticks against 50 enemies and end when either
			// runs out or health reaches zero.
			GameData.getInstance().setGameTime(300);
			GameData.getInstance().setEnemyNum(50);
			GameData.getInstance().setHp(1000);
		}
		gs.alreadyInitialize = true;
	}

	
	/**
	 * Draws nothing during an end transition; otherwise draws either the match layers or, after
	 * game over, the result screen, then the tutorial overlay on top while it is unfinished. Later
	 * calls cover earlier ones, so the map comes first and effects last.
	 */
	@Override
	public void paint(Canvas g,Paint paint)
	{
		if(!isClose&&!isCloseTwo&&!isCloseThree)
		{
		if(!gs.gameOver)
		{
			if(isPause)
			{
				gameUI.paint(g,paint);
				gPause.paint(g,paint);
			}
			else
			{
				// The map moves left and up by 400 and 240 times the zoom above 1.1, e.g. by 80
				// and 48 at scale 1.3, and sits at the plain map offset at 1.1.
				Tools.drawBitmap(g,im[0],0-mapOffest_X-400*(BG_scale-1.1f),0-mapOffest_Y-240*(BG_scale-1.1f),im[0].getWidth(),im[0].getHeight(),BG_scale,BG_scale,BG_angle,false,255,paint);
							
				drawPlane(g,paint);
				roleMag.paint(g,paint);
				PropManager.getInstance().paint(g,paint);				//绘制掉落物品(道具)
				plControl.paint(g,paint);
				gameUI.paint(g,paint);
				fManagerO.paint(g,paint);
				featuresManager.paint(g,paint);
				// Competitive mode shows no grenade, bombing or gift-pack buttons, and the touch
				// handlers skip the same areas in that mode.
				if(gameMode != COMPETITIVEMODE)
				{
					AllKill(g,paint);
					// The lower gift slot shows a different pack once the rich bag is bought;
					// ACTION_DOWN opens the matching title for the same swap.
					if(GameData.getInstance().getIsBuyRichBag() == false)
						g.drawBitmap(im[22], 700, 240, paint);
					else
						g.drawBitmap(im[25], 700, 240, paint);
					g.drawBitmap(im[21], 700, 160, paint);
				}
				// hitShotTime is drained every 50 ms by tubiaoIsShow(), so the banner hides once
				// it reaches 0.
				if(gs.hitShotTime > 0)				//爆头后显示爆头图片
				{
					g.drawBitmap(im[1],331,52,paint);
				}
				

				// hitRenzhiTitleType picks the text: 0 the red penalty for killing a hostage, 1
				// the white bonus for rescuing one; the 50 ms task in tubiaoIsShow() counts the
				// time down.
				if(hitRenzhiTitleTime > 0)
				{
					paint.setTextSize(22);
					if(hitRenzhiTitleType == 0)
					{
						paint.setColor(Color.RED);
						g.drawText("击杀人质分数-100", 330, 400, paint);
					}
					else
					{
						paint.setColor(Color.WHITE);
						g.drawText("拯救人质分数+100", 330, 400, paint);
					}
				}
				
				if(isChangeBullet == true)
				{
					changeBullet(g,paint);
				}
			}
			
			// The durability dialog is drawn even while paused; weapon[3] is the repair price
			// shown here and charged in ACTION_UP.
			if(title)
			{
				float[] weapon=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
				g.drawBitmap(im[2],251,135, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(25);
				g.drawText("您的武器没有耐久了", 290,200, paint);
				paint.setTextSize(20);
				g.drawBitmap(im[4], 375, 233, paint);
				g.drawText("修复        "+(int)weapon[3], 330,252, paint);
				
				Tools.drawImageAlpha(g,im[3],337,280,alpha[0],paint);
				
				Tools.drawImageAlpha(g, im[24], 460, 133, alpha[1], paint);
			}
			
			// introduceTime() raises introduce_num once a second from 0 to 3, showing the 3, 2, 1
			// and go images; while the flag is set every touch is ignored.
			if(introduce)
			{
				g.drawBitmap(im[6], 246, 110, paint);
				if(introduce_num == 0)
				{
					g.drawBitmap(im[7], 365, 287, paint);
				}
				if(introduce_num == 1)
				{
					g.drawBitmap(im[8], 365, 287, paint);
				}
				if(introduce_num == 2)
				{
					g.drawBitmap(im[9], 365, 287, paint);
				}
				if(introduce_num == 3)
				{
					g.drawBitmap(im[10], 352, 293, paint);
				}
			}
		}
		else
		{
			result.paint(g,paint);
		}
		
		// The tutorial overlay draws even after game over. Page 0 asks for any tap, pages 1 and 2
		// draw the player controls again with a pointing hand, page 3 explains headshots, and page
		// 4 labels the HUD items with arrows turned by 0, 90, 180 or 270 degrees.
		if(pointStep[2]==false)
		{
			if(pStep==0)
			{
				g.drawBitmap(im[11],300,200,paint);
				paint.setTextSize(20);
				paint.setColor(Color.WHITE);
				g.drawText("点击屏幕",320,240,paint);
				g.drawBitmap(im[23],380,240,paint);
			}
			
			if(pStep==1)
			{
				plControl.paint(g,paint);
				g.drawBitmap(im[11],150,300,paint);
				paint.setTextSize(20);
				paint.setColor(Color.WHITE);
				g.drawText("点击虚拟键控制",175,340,paint);
				g.drawText("方向瞄准敌人",180,360,paint);
				g.drawBitmap(im[23],85,385,paint);
			}
			
			if(pStep==2)
			{
				plControl.paint(g,paint);
				g.drawBitmap(im[11],430,280,paint);
				paint.setTextSize(18);
				paint.setColor(Color.WHITE);
				g.drawText("点击攻击键击杀敌人",450,325,paint);
				g.drawBitmap(im[23],700,395,paint);
			}
			
			if(pStep==3)
			{
				g.drawBitmap(im[11],430,280,paint);
				paint.setTextSize(20);
				paint.setColor(Color.WHITE);
				g.drawText("爆头可以提高伤害",450,325,paint);
				g.drawBitmap(im[23],700,395,paint);
			}
			if(pStep==4)
			{
				g.drawBitmap(im[11],300,200,paint);
				paint.setTextSize(20);
				paint.setColor(Color.WHITE);
				g.drawText("点击屏幕开始游戏",320,243,paint);
				
				g.drawBitmap(im[12],345,340,paint);
				Tools.DrawImage(g, im[13], 393, 393, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,90f, false, paint);
				g.drawBitmap(im[18],360,345,paint);
								
				g.drawBitmap(im[12],220,1,paint);
				Tools.DrawImage(g, im[13], 197, 6, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,180f, false, paint);
				g.drawBitmap(im[16],230,6,paint);
				
				g.drawBitmap(im[12],70,90,paint);
				Tools.DrawImage(g, im[13], 120, 67, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,270f, false, paint);
				g.drawBitmap(im[15],85,95,paint);
				
				g.drawBitmap(im[12],320,55,paint);
				Tools.DrawImage(g, im[13], 370, 35, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,270f, false, paint);
				g.drawBitmap(im[17],335,60,paint);
				
				g.drawBitmap(im[12],440,55,paint);
				Tools.DrawImage(g, im[13], 490, 35, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,270f, false, paint);
				g.drawBitmap(im[14],455,60,paint);
				
				g.drawBitmap(im[12],560,1,paint);
				Tools.DrawImage(g, im[13],673, 6, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,0f, false, paint);
				g.drawBitmap(im[20],575,6,paint);
				
				g.drawBitmap(im[12],680,90,paint);
				Tools.DrawImage(g, im[13],730, 67, 0, 0, im[13].getWidth(), im[13].getHeight(), 1f, 1f,270f, false, paint);
				g.drawBitmap(im[19],695,95,paint);
				
				g.drawBitmap(im[23],380,240,paint);
			}
		}
				
		
	    }
	}
	
	/**
	 * Draws the grenade and bombing buttons at 0,100 and 0,200 with their stock counts; ACTION_UP
	 * tests the strips x 0-70, y 100-200 and 200-300 for them. Unlike allKill(), which moves the
	 * plane, this only paints.
	 */
	public void AllKill(Canvas g,Paint paint)
	{
		paint.setTextSize(15);
		g.drawBitmap(im[27],0,100,paint);
		g.drawBitmap(im[29],0,100,paint);
		g.drawText("x"+GameData.getInstance().getmGrenadeNum(),70,180,paint);
		
		g.drawBitmap(im[27],0,200,paint);
		g.drawBitmap(im[28],0,200,paint);
		g.drawText("x"+GameData.getInstance().getmAllKillNum(),70,280,paint);
	}
	
	/**
	 * Draws the reload ring: step n shows the first n bullet images placed clockwise in 45 degree
	 * turns on a circle of radius 80 around 389,240, so step 9 closes the circle at 360. update()
	 * raises the step every 100 performTime units and resets it to 0 at 10, so only steps 1 to 9
	 * ever draw.
	 */
	public void changeBullet(Canvas g,Paint paint)
	{
		int topX = 389;
		int topY = 160;
		switch(changeBulletStep)
		{
			case 1:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
		    break;
			case 2:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
			break;
			case 3:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
			break;
			case 4:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
			break;
			case 5:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,320,im[30].getWidth(),im[30].getHeight(),1f,1f,180,false,255,paint);
			break;
			case 6:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,320,im[30].getWidth(),im[30].getHeight(),1f,1f,180,false,255,paint);
				Tools.drawBitmap(g,im[30],339,290,im[30].getWidth(),im[30].getHeight(),1f,1f,225,false,255,paint);
			break;
			case 7:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,320,im[30].getWidth(),im[30].getHeight(),1f,1f,180,false,255,paint);
				Tools.drawBitmap(g,im[30],339,290,im[30].getWidth(),im[30].getHeight(),1f,1f,225,false,255,paint);
				Tools.drawBitmap(g,im[30],309,240,im[30].getWidth(),im[30].getHeight(),1f,1f,270,false,255,paint);
			break;
			case 8:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,320,im[30].getWidth(),im[30].getHeight(),1f,1f,180,false,255,paint);
				Tools.drawBitmap(g,im[30],339,290,im[30].getWidth(),im[30].getHeight(),1f,1f,225,false,255,paint);
				Tools.drawBitmap(g,im[30],309,240,im[30].getWidth(),im[30].getHeight(),1f,1f,270,false,255,paint);
				Tools.drawBitmap(g,im[30],339,210,im[30].getWidth(),im[30].getHeight(),1f,1f,315,false,255,paint);
			break;
			case 9:
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,0,false,255,paint);
				Tools.drawBitmap(g,im[30],439,210,im[30].getWidth(),im[30].getHeight(),1f,1f,45,false,255,paint);
				Tools.drawBitmap(g,im[30],469,240,im[30].getWidth(),im[30].getHeight(),1f,1f,90,false,255,paint);
				Tools.drawBitmap(g,im[30],439,290,im[30].getWidth(),im[30].getHeight(),1f,1f,135,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,320,im[30].getWidth(),im[30].getHeight(),1f,1f,180,false,255,paint);
				Tools.drawBitmap(g,im[30],339,290,im[30].getWidth(),im[30].getHeight(),1f,1f,225,false,255,paint);
				Tools.drawBitmap(g,im[30],309,240,im[30].getWidth(),im[30].getHeight(),1f,1f,270,false,255,paint);
				Tools.drawBitmap(g,im[30],339,210,im[30].getWidth(),im[30].getHeight(),1f,1f,315,false,255,paint);
				Tools.drawBitmap(g,im[30],topX,topY,im[30].getWidth(),im[30].getHeight(),1f,1f,360,false,255,paint);
			break;
		}
	}
	
	/**
	 * Runs one frame. The end flags come first: each waits until closeTime passes 10, then returns
	 * the magazine to stock and either builds the result screen or leaves for the warehouse.
	 * Otherwise, once the title layer is hidden, the first call starts the match and later calls
	 * apply the mode's end rules and advance every manager.
	 */
	@Override
	public void update()
	{
		if(isClose)
		{
			closeTime++;
			if(closeTime>10)
			{
				isClose=false;
				// The result screen gets the map bitmap before destory() releases the others.
				result.setBitmap(im[0]);
				gs.title=false;
				// After this plControl, gameUI and gPause are null, so only result is used from
				// here on.
				destory();
				
				// Unfired magazine rounds go back to the weapon's stock before any reward is
				// added.
				int[] ammo=GameData.getInstance().getAmuntiton();
				ammo[GameData.getInstance().getWeaponID()]+=myWeaponBullet;
				GameData.getInstance().setAmunition(ammo);
				
				// weaponAdd[5] raises the gold and weaponAdd[6] the competitive points in the
				// reward sums below.
				float[] weaponAdd=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
				
				if(gameMode == NORMODE)
				{
					gs.gameOver = true;
					// In normal mode this path starts from the enemy count reaching zero, not from
					// gameOver(), so the timer is still running and is cancelled here.
					timer.cancel();
					timer = null;
					int mGlod=0;
					result.initialize();
					result.setResult(SUCCESS);
					GameData.getInstance().setWinLevelNum(GameData.getInstance().getWinLevelNum() + 1);
					result.getResultMode(GAMERESULT);
					
					boolean[] data=GameData.getInstance().getmThroughLevel();
					// Gold is paid only on a level's first clear: 20 enemies with weaponAdd[5] at
					// 0.5 give 20 × (int)(100 + 50) = 3000 gold, or 20 × 200 = 4000 for VIP.
					if(data[GameData.getInstance().getmSelectgameLevel()-1]==false)
					{
						gs.firstThough=true;
						if(GameData.getInstance().getIsVip() == true)
						{
							mGlod=MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())*(int)(150+weaponAdd[5]*100);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
						}
						else
						{
							mGlod=MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())*(int)(100+weaponAdd[5]*100);
							System.out.println("mglod2 = "+mGlod);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
						}
						// Levels are 1-based and the array 0-based, so data[level] is the next
						// level. When that one is also uncleared and this level is not a multiple
						// of nine, the unlock animation plays for part level/9+1, capped at 6;
						// level 10 gives part 2.
						if(GameData.getInstance().getmSelectgameLevel() % 9 != 0 && data[GameData.getInstance().getmSelectgameLevel()-1] ==false && data[GameData.getInstance().getmSelectgameLevel()] ==false)
						{
							GameData.getInstance().isPlayAnimation=true;
							GameData.getInstance().choice_part=GameData.getInstance().getmSelectgameLevel() / 9+1;
							if(GameData.getInstance().choice_part >= 6) 
							{
								GameData.getInstance().choice_part = 6;
							}
						}			
					}
					
					// Every normal clear, first or not, adds one round per map enemy to the
					// weapon's stock entry, and the level is then marked cleared.
					int[] bullet=GameData.getInstance().getAmuntiton();
					bullet[GameData.getInstance().getWeaponID()]+=MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel());
					data[GameData.getInstance().getmSelectgameLevel()-1]=true;
					GameData.getInstance().setmThroughLevel(data);
				}else
				{
					// Slaughter and competitive matches always set firstThough and clear gamePause
					// before the result screen starts.
					gs.gamePause=false;
					gs.gameOver=true;
					result.initialize();
					gs.firstThough=true;
					
					if(gameMode==SLAUGHTERMODE)
					{
						int mGlod=0;
						if(GameData.getInstance().getIsVip() == true)
						{
							// Kills are the 1000 starting enemies minus those left: 960 left with
							// weaponAdd[5] at 0 gives 40 × 100 = 4000 gold, 6000 for VIP, and the
							// same 40 rounds go to stock.
							mGlod=(1000-GameData.getInstance().getEnemyNum())*(int)(150+weaponAdd[5]*100);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
						}
						else
						{
							mGlod=(1000-GameData.getInstance().getEnemyNum())*(int)(100+weaponAdd[5]*100);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
						}
						int[] bullet=GameData.getInstance().getAmuntiton();
						bullet[GameData.getInstance().getWeaponID()]+=1000-(GameData.getInstance().getEnemyNum());
						
						if(GameData.getInstance().enterContend==true)
						{
							// zbScore and TheHighzbScore are decimal strings; a non-number makes
							// parseInt throw NumberFormatException, which nothing here catches.
							// Only a strictly higher score is stored and uploaded.
							int score=Integer.parseInt(GameData.getInstance().zbScore);
							int HighScore=Integer.parseInt(GameData.getInstance().TheHighzbScore);
							System.out.println("highScore = " + HighScore);
							System.out.println("zbScore = " + GameData.getInstance().zbScore);
							if(HighScore < score)
							{
								HighScore=score;
								GameData.getInstance().TheHighzbScore=String.valueOf(HighScore);
								// The callback posts message 4 to the main handler whatever the
								// reply, then reads the ret field: 200 means stored, 100 refused,
								// and JSON that fails to parse is only printed.
								GameWareHouse.httpConect("upload", null, null, null, GameData.getInstance().TheHighzbScore, null, new MyHttpCallback(){
									public void response(String _ret)
									{
										System.out.println("链接上了");
										Message msg=new Message();
										msg.what=4;
										Main.context.mHandler.sendMessage(msg);
										JSONTokener jsonParser;
										JSONObject personJson;
										try
										{
											jsonParser = new JSONTokener(_ret);
											personJson = (JSONObject) jsonParser.nextValue();
											String name = personJson.getString("ret");
											if(name.equals("200"))
											{
												System.out.println("上传成功");
											}
											if(name.equals("100"))
											{
												System.out.println("上传失败");
											}
										
										}catch(JSONException e)
										{
											e.printStackTrace();
											System.out.println("上传连接失败");
										}
									}
								});									
							}
					   }
					}
					
					if(gameMode==COMPETITIVEMODE)
					{
						int mGlod=0;
						if(GameData.getInstance().getIsVip() == true)
						{
							// Gold is the match score times (int)(10 + weaponAdd[5] × 10), base 15
							// for VIP. Points are this match's kills times 1.0 + weaponAdd[6],
							// base 1.5 for VIP, doubled while h is from 20 to 22: 12 kills with
							// weaponAdd[6] at 0.5 give 18 points, or 36 doubled.
							mGlod=complete_score*(int)(15+weaponAdd[5]*10);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
							if(GameData.getInstance().h >= 20 && GameData.getInstance().h <= 22)
							{
								GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+(int)((GameData.getInstance().getHitEnemyNum()-initialHitEnemyNum)*((1.5f+weaponAdd[6]*1.0f))*2.0f));
							}
							else
							{
								GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+(int)((GameData.getInstance().getHitEnemyNum()-initialHitEnemyNum)*((1.5f+weaponAdd[6]*1.0f))));
							}
						}
						else
						{
							mGlod=complete_score*(int)(10+weaponAdd[5]*10);
							GameData.getInstance().setmGlod(GameData.getInstance().getmGold()+mGlod);
							if(GameData.getInstance().h >= 20 && GameData.getInstance().h <= 22)
							{
								GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+(int)((GameData.getInstance().getHitEnemyNum()-initialHitEnemyNum)*((1.0f+weaponAdd[6]*1.0f))*2.0f));
							}
							else
							{
								GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+(int)((GameData.getInstance().getHitEnemyNum()-initialHitEnemyNum)*((1.0f+weaponAdd[6]*1.0f))));
							}
						}
						// A tie goes to the robot: the player wins only with a strictly higher
						// complete_score.
						if(gs.robot_score>=(gs.complete_score)) result.setResult(FAILURE);
						else result.setResult(SUCCESS);
					}
					else
					{
						result.setResult(FAILURE);
					}
					
					if(gameMode==COMPETITIVEMODE)
					{
						result.getResultMode(SPORTRESULT);
					}else
					{
						result.getResultMode(GAMERESULT);
					}
				}
			}
		}else if(isCloseTwo)
		{
			// Leaves for the warehouse with no result screen, clearing roles and effects first;
			// gameOver(), the only place in this class that sets this flag, has already cancelled
			// the timer.
			closeTime++;
			if(closeTime>10)
			{
				isCloseTwo=false;
			
				int[] ammo=GameData.getInstance().getAmuntiton();
				ammo[GameData.getInstance().getWeaponID()]+=myWeaponBullet;
				GameData.getInstance().setAmunition(ammo);
				RoleManager.getInstance().destroyRole();		//清空所有
				FeaturesManager.getInstance().destroyFeatures();
				FeatureManagerO.getInstance().destroyFeatures();
				MainView.v.switchScreen(new Loader(new GameWareHouse()));
				GameData.getInstance().setIsOutGold(true);
				GameData.getInstance().isComingFromFH = true;
			}
		}else if(isCloseThree)
		{
			// The magazine rounds go back to stock before saveData(), so the saved ammo includes
			// them; the timer is cancelled here before leaving for the warehouse.
			closeTime++;
			if(closeTime>10)
			{
				isCloseThree=false;
				int[] ammo=GameData.getInstance().getAmuntiton();
				ammo[GameData.getInstance().getWeaponID()]+=myWeaponBullet;
				GameData.getInstance().setAmunition(ammo);
				timer.cancel();
				timer = null;
				GameData.getInstance().saveData();
				FeatureManagerO.getInstance().destroyFeatures();
				RoleManager.getInstance().destroyRole();		//清空所有
				FeaturesManager.getInstance().destroyFeatures();
				MainView.v.switchScreen(new Loader(new GameWareHouse()));
			}
		}
		else if(MainView.v.gTitle.isHide)
		{	
			// Runs once per screen, on the first update after the title layer hides. All tasks go
			// on the shared timer; competitive mode adds the countdown and the robot, and an
			// unfinished tutorial starts with the player paused.
			if(!gs.startData)
			{
				gs.startData=true;
				screenID=0;
				if(GameData.getInstance().getIsSoundOpen()) SoundPlayer.startMusic(Main.context,1);

				GameData.getInstance().saveData();		//保存游戏数据
				// createEnemyOnStart() fills the field at once, while createEnemy() only starts
				// spawning after a 3 s delay.
				createEnemyOnStart();
				runGameTime();
				createEnemy();		//创建敌人
				if(gameMode==COMPETITIVEMODE) 
				{
					introduceTime();		// 竞技模式介绍时间函数
					RobotTime();           // 电脑机器人时间
				}
				waring();				//创建红色警戒图像
				plControl.breathe();	// 喘息按钮
				plControl.ShotCD();		//射击按钮CD
				tubiaoIsShow();			//各种图标的显示和隐藏
				if(pointStep[2]==false) gamePause=true;
			}
			
			// Capacity is read again every frame from the current weapon's data, index 8.
			myWeaponCapacity=(int)PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID())[8];

			
			if(gs.gameOver)			//游戏结束
			{
				result.update();
				// roleMag is the shared RoleManager singleton, so if a new match has already
				// rebound gs, going on would clear that match's enemies.
				if(gs!=this) return;		//结算界面已开始下一局
				if(roleMag.array.size()>0)
				{
					roleMag.destroyRole();		//销毁所有敌人和路人
				}
			}
			
			if(isPause)				//游戏暂停
			{
				gPause.update();
			}else
			{
				switch(gameMode)
				{
					case 0:
							//时间用完或血量耗尽时弹出死亡提示
							if(!gs.gameOver&&!gs.isDead&&!isAllKillProgress&&GameData.getInstance().getGameTime()<=0||GameData.getInstance().getHp()<=0)
							{
								// Death opens the revive title instead of ending the match, and
								// gamePause stops updates and the clock meanwhile.
								gs.isDead=true;
								gamePause=true;
								MainView.v.gTitle.whichTitle(GameTitle.FUHUO);
								MainView.v.gTitle.setIsShow();
							}
							
							// Normal-mode victory: the flag is set only while the match runs, and
							// update() finishes it after the closing wait.
							if(!gameOver){
								if(GameData.getInstance().getEnemyNum()<=0) isClose=true;			//没有敌人了,游戏胜利	
							}
								
							//自动创建敌人
							if(gameMode == NORMODE) {
								// Top-up: with fewer than 2 enemies on screen, more enemies left
								// than shown and the map's maximum not exceeded, one more spawns
								// each frame until 2 are present.
								if(roleMag.array.size()<2&&GameData.getInstance().getEnemyNum()-gs.roleMag.array.size()>0&&roleMag.array.size()<=MapData.getInstance().getEnemyMax(GameData.getInstance().getmSelectgameLevel()))
								{
									createEnemyPostion();
								}
							}
					break;
					case 1:
							// Slaughter mode ends only when health runs out; gameOver() then sets
							// isClose, which leads to the result screen.
							if(!gs.gameOver)
							{
								if(GameData.getInstance().getHp()<=0) gameOver();
							}
					break;
					case 2:
							if(!gs.gameOver)							
							{
								// Competitive mode ends when time, health or the 50 enemies run
								// out.
								if(GameData.getInstance().getGameTime()<=0||GameData.getInstance().getHp()<=0||GameData.getInstance().getEnemyNum() <=0) gameOver();
							}
					break;
				}				
				
				// Managers, the plane, zoom, reload and auto-heal advance only while gamePause is
				// clear, which death and the tutorial set; paint() still draws meanwhile.
				if(!gs.gameOver&&!gs.gamePause)		//游戏暂停,结束不再更新
				{
				roleMag.update();
				featuresManager.update();
				gameUI.update();
				fManagerO.update();
				PropManager.getInstance().update();
				plControl.update();
				
				// performTime is summed each frame, so the plane steps once per 50 accumulated
				// units rather than once per frame.
				allKillStepTime+=MainView.v.performTime;
				if(allKillStepTime>=50)
				{
					allKillStepTime=0;
					allKill();
				}
				
				if(gs.BG_scale>1.1f)
				{
					gs.BG_scale-=0.02f;
					if(gs.BG_scale<=1.1f) gs.BG_scale=1.1f;
				}
				
				// Reload lasts ten steps of 100 performTime units; at the tenth the magazine
				// refills from stock: capacity 30 with 12 in stock gives 12 rounds and empties the
				// stock, with 50 in stock gives 30 and leaves 20.
				if(gs.isChangeBullet)					//逐渐装弹
				{
					changeBulletTime+=MainView.v.performTime;
					if(changeBulletTime>=100)
					{
						changeBulletTime=0;
						changeBulletStep++;
						if(changeBulletStep>=10)
						{
							changeBulletStep=0;
							gs.isChangeBullet=false;
							
							int mWeaponID=GameData.getInstance().getWeaponID();
							int[] bullet=GameData.getInstance().getAmuntiton();					
							if(bullet[mWeaponID]>=gs.myWeaponCapacity)
							{
								gs.myWeaponBullet=gs.myWeaponCapacity;
								bullet[mWeaponID]-=gs.myWeaponCapacity;
								GameData.getInstance().setAmunition(bullet);
							}
							else
							{
								gs.myWeaponBullet=bullet[GameData.getInstance().getWeaponID()];
								bullet[mWeaponID]=0;
								GameData.getInstance().setAmunition(bullet);
							}
						}
					}
				}
				
				if(GameData.getInstance().getHp()>=1000) GameData.getInstance().setHp(1000);		//不能超过1000滴血
				
				//主角吃红色药包
				if(GameData.getInstance().getHp()<=150&&GameData.getInstance().getmBloodBag()>0)
				{
					// Auto-heal: at 150 health or less one blood bag adds 500, so 120 becomes 620,
					// and the use counter and a floating number are updated.
					GameData.getInstance().setHp(GameData.getInstance().getHp()+500);
					GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()-1);
					GameData.getInstance().setUseMedicalBag(GameData.getInstance().getUseMedicalBag()+1);
					FeatureManagerO.getInstance().createNum(1,730,70);
				}
				
				//主角防弹衣破裂
				if(GameData.getInstance().getArmorID()!=100)
				{
					// Armor ID 100 is skipped. When the worn armor's durability reaches zero it is
					// repaired at once for armorData[2] gold back to armorData[1] durability, but
					// only if the player can pay.
					int mArmorLoss=GameData.getInstance().getmarmorLoss(GameData.getInstance().getArmorID());
					if(mArmorLoss<=0)
					{
						float[] armorData=PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
						int glod=GameData.getInstance().getmGold();
						if(glod>=(int)armorData[2])
						{
							glod-=(int)armorData[2];
							GameData.getInstance().setmGlod(glod);
							GameData.getInstance().setmarmorLoss(GameData.getInstance().getArmorID(),(int)armorData[1]);					
							FeatureManagerO.getInstance().createNum((int)armorData[2],100,50);
						}
					}
				}	
			 }
			}
		}
	}

	/**
	 * Drawn every frame, so between runs the plane sits at its resting x of -400.
	 */
	public void drawPlane(Canvas g,Paint paint)
	{
		g.drawBitmap(im[26],allKillMoveX,350,paint);
	}
	
	/**
	 * Each step moves the plane 30 to the right and every fifth step drops two bombs at its x with
	 * random heights 0 to 259 above the top, while x is at most 800. From -400 with the counter at
	 * 0, pairs fall at x -250, -100, 50 and on up to 800, eight pairs. The run ends once x reaches
	 * the plane's width plus 800.
	 */
	public void allKill()
	{
		if(gs.isAllKillProgress)
		{
			allKillMoveX+=30;
			allKillCreateTime++;
			int py;
			if(allKillCreateTime>=5)
			{
				allKillCreateTime=0;
				if(allKillMoveX<=800)
				{
					py=(int)(0+Math.random()*260);
					FeaturesManager.getInstance().createBomb(allKillMoveX,-py,false);
					py=(int)(0+Math.random()*260);
					FeaturesManager.getInstance().createBomb(allKillMoveX,-py,false);
				}
			}
			if(allKillMoveX>=im[26].getWidth()+800)
			{
				gs.isAllKillProgress=false;
				allKillMoveX=-400;
			}
		}
	}
	
	/**
	 * Taps are ignored while the title layer shows or the countdown runs. During the tutorial they
	 * go only to the player controls on pages 1 to 3; the pages are tested from 4 down so that
	 * turning page 0 into 1 does not also pass the same tap to the controls.
	 */
	@Override
	public void ACTION_DOWN(float _x,float _y,float _x1,float _y1)
	{
			if(MainView.v.gTitle.isHide&&!introduce)
			{
					if(pointStep[2]==false)
					{
						if(pStep==4)
						{
							pointStep[2]=true;
							gamePause=false;
						}
						if(pStep==3)
						{
							plControl.ACTION_DOWN(_x, _y, _x1, _y1);
						}
						if(pStep==2)
						{
							plControl.ACTION_DOWN(_x, _y, _x1, _y1);
						}
						if(pStep==1)
						{
							plControl.ACTION_DOWN(_x, _y, _x1, _y1);
						}
						if(pStep==0)
						{
							pStep=1;
						}						
					}
					else
					{
					if(title)
					{
						// Press feedback only: dims the confirm or close button, and the action
						// happens on release in ACTION_UP.
						if(_x>337&&_x<im[3].getWidth()+337&&_y>280&&_y<im[3].getHeight()+280)
						{
							alpha[0]=155;
						}
						if(_x>460&&_x<im[24].getWidth()+460&&_y>133&&_y<im[24].getHeight()+133)
						{
							alpha[1]=155;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					else{
						if(gs.gameOver)
						{
							result.ACTION_DOWN(_x,_y);
						}
						
						if(isPause)
						{
							gPause.ACTION_DOWN(_x,_y);
						}

						if(!gs.gameOver)
						{
							if(isDead==false&&gameMode != COMPETITIVEMODE)
							{
								// Gift-pack hotspots cover the images drawn at 700,160 and
								// 700,240; they are skipped after death and in competitive mode.
								if(_x>700&&_x<800&&_y>160&&_y<220)				//豪华礼包
								{
									MainView.v.gTitle.whichTitle(GameTitle.HAOHUA);
									MainView.v.gTitle.setIsShow();
								}
							
								if(GameData.getInstance().getIsBuyRichBag() == false)
								{
									if(_x>700&&_x<800&&_y>240&&_y<312)			//土豪礼包
									{
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_QIANGSHEN);
										MainView.v.gTitle.setIsShow();
										// Returning keeps the tap from also reaching the player
										// controls and gameUI.
										return;
									}
								}else
								{
									if(_x>700&&_x<800&&_y>240&&_y<312)			//超值礼包
									{
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
										MainView.v.gTitle.setIsShow();
										return;
									}
								}
							}
							// Taps in the top-left 100 by 100 corner, the top-right strip and the
							// bottom-centre square are not passed to the player controls; gameUI
							// still receives every tap on the next line.
							if(gamePause==false&&(!(_x>=0&&_x<=100&&_y>=0&&_y<100))&&(!(_x>700&&_x<800&&_y>0&&_y<60))&&(!(_x>370&&_x<435&&_y>415&&_y<480)))
							{
								plControl.ACTION_DOWN(_x,_y,_x1,_y1);
							}
							gameUI.ACTION_DOWN(_x,_y);
						}
					}
					}
			}
	}
	
	/**
	 * Also needs the tutorial finished. With the durability dialog up, a release acts only on its
	 * close or repair buttons; otherwise it goes to the result, pause and control handlers and the
	 * grenade and bombing buttons, and every button's alpha returns to 255.
	 */
	@Override
	public void ACTION_UP(float _x,float _y,float _x1,float _y1)
	{
		if(MainView.v.gTitle.isHide&&!introduce&&pointStep[2])
		{
				if(title)
				{
					if(_x>460&&_x<im[24].getWidth()+460&&_y>133&&_y<im[24].getHeight()+133)
					{
						title=false;
						alpha[1]=255;
					}
					
					if(_x>337&&_x<im[3].getWidth()+337&&_y>280&&_y<im[3].getHeight()+280)
					{
						alpha[0]=255;
						float[] weaponData=PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						int glod=GameData.getInstance().getmGold();					
						
						// Repair costs weaponData[3] gold and restores durability to
						// weaponData[2], then saves; with too little gold a gift-pack title opens
						// and the dialog stays.
						if(glod>=weaponData[3])
						{
							glod-=(int)weaponData[3];
							GameData.getInstance().setmGlod(glod);
							GameData.getInstance().setmWeaponLoss(GameData.getInstance().getWeaponID(),(int)weaponData[2]);
							FeatureManagerO.getInstance().createNum((int)weaponData[3],710,50);
							GameData.getInstance().saveData();
							gs.title=false;
						}else
						{
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
							MainView.v.gTitle.setIsShow();
						}
					}
				}
				else
				{
					if(gs.gameOver)
					{
						result.ACTION_UP(_x,_y);
					}
					
					if(isPause)
					{
						gPause.ACTION_UP(_x,_y);
					}

					if(!gs.gameOver)
					{
						if(!gs.gamePause) plControl.ACTION_UP(_x, _y,_x1,_y1);
						
						gameUI.ACTION_UP(_x,_y);
						
						// The grenade strip is y 100 to 200 inclusive and the bombing strip starts
						// above 200, so a release at y 200 counts as a grenade. With no grenades
						// in stock one is bought for 2000 gold, and with less gold a gift title
						// opens.
						if(gameMode != COMPETITIVEMODE&&_x >= 0&&_x <= 70&& _y >= 100&&_y <= 200)
						{
							if(GameData.getInstance().getmGrenadeNum() > 0)
							{
								GameData.getInstance().setmGrenadeNum(GameData.getInstance().getmGrenadeNum()-1);
								FeaturesManager.getInstance().createGrenades(gs.getWorldX()-gs.mapOffest_X,gs.getWorldY()-gs.mapOffest_Y);
							}
							else if(GameData.getInstance().getmGold()>=2000)
							{
								GameData.getInstance().setmGlod(GameData.getInstance().getmGold()-2000);
								FeatureManagerO.getInstance().createNum(2000,730,70);
								FeaturesManager.getInstance().createGrenades(gs.getWorldX()-gs.mapOffest_X,gs.getWorldY()-gs.mapOffest_Y);
							}else
							{
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
								MainView.v.gTitle.setIsShow();
							} 
						}
						if(gameMode != COMPETITIVEMODE&&_x >= 0&&_x <= 70&& _y > 200&&_y <= 300)
						{
							if(GameData.getInstance().getmAllKillNum() > 0)
							{
								GameData.getInstance().setmAllKillNum(GameData.getInstance().getmAllKillNum()-1);
								// Only starts the run; allKill() moves the plane and drops the
								// bombs from update().
								gs.isAllKillProgress=true;
							}else
							{
								MainView.v.gTitle.whichTitle(GameTitle.BISHA);
								MainView.v.gTitle.setIsShow();
							}
						}
					}
					for(int i=0;i<alpha.length;i++) alpha[i]=255;
				}
	    }
	}
	
	/**
	 * Drag aiming applies only when the gravity sensor setting is off; onSensorChanged() covers
	 * the other case, so the two never both steer the controls.
	 */
	@Override
	public void ACTION_MOVE(float _x,float _y,float _x1,float _y1)
	{
		if(MainView.v.gTitle.isHide&&!introduce&&pointStep[2]&&!title)
	    {
				if(gs.gameOver)
				{
					result.ACTION_MOVE(_x,_y,_x1,_y1);
				}
				
				if(isPause)
				{
					gPause.ACTION_MOVE(_x,_y,_x1,_y1);
				}

				if(!gs.gameOver&&!gs.gamePause&&!GameData.getInstance().getGravitySensor())
				{
					plControl.ACTION_MOVE(_x, _y,_x1,_y1);
					gameUI.ACTION_MOVE(_x,_y);
				}
		}
	}
	

	/**
	 * Triples the distance, e.g. 20 gives 60.
	 */
	public int changeWorldCoordinate(int dis)
	{
		return dis*3;
	}
	
	public float getWorldX()
	{
		return world_x;
	}
	public float getWorldY()
	{
		return world_y;
	}
	public void setWorldX(float _x)
	{
		world_x=_x;
	}
	public void setWorldY(float _y)
	{
		world_y=_y;
	}
	
	/*==============================
	 *  手机摇晃
	 *=============================*/
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Accelerometer events reach the controls only while the match is live and unpaused, no
		// dialog or countdown shows, and gravity steering is on.
		if(MainView.v.gTitle.isHide&&!introduce&&!title&&event.sensor != null&&!gameOver&&!gamePause)
		{
			if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER && (gs.gameOver == false))
			{
				if(GameData.getInstance().getGravitySensor()==true)
				{
					plControl.onSensorChanged(event);
				}
			}
		}
	}
	
	@Override
	public int getID()
	{
		return screenID;
	}
	
	/**
	 * Level 1 opens with two enemies and every other level with five; for level 1
	 * getRoleGeneration() is called and its result is not kept.
	 */
	public void createEnemyOnStart()
	{
		if(GameData.getInstance().getmSelectgameLevel() == 1)
		{
			MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
			createEnemyPostion();
		    createEnemyPostion();
		}else 
	    {
			  for(int i=0;i<5;i++)
			  {
				 createEnemyPostion();
			  }
	    }
	}
	
	/*==============================
	 *         游戏结束
	 *=============================*/
	public void gameOver()
	{
		// Normal mode leaves straight for the warehouse through isCloseTwo; other modes go through
		// isClose to the result screen. Both cancel the shared timer, stopping every scheduled
		// task, and null it, so this must run at most once per match.
		if(gameMode==NORMODE)
       {
				isCloseTwo=true;		
				timer.cancel();
				timer=null;
		}else
	    {
			isClose=true;
			timer.cancel();
			timer=null;
		}	
	}
	
	/*
	 * 创建敌人
	 */
	public void createEnemyPostion()
	{
		// pos holds the spawn box as x, y, width and height, and the enemy appears at a random
		// point inside it. Scale grows with y, so lower enemies look nearer: y 400 gives 0.7, y
		// 200 gives 0.625, y 0 gives 0.55.
		float[] pos = MapData.getInstance().getRolePostion(GameData.getInstance().getmSelectgameLevel());
		float x=(float)(Math.random()*pos[2]+pos[0]);
		float y=(float)(Math.random()*pos[3]+pos[1]);
		float scale=0.7f-0.15f*(400-y)/400;
		int species = 0;
		int spr;
		// Normal levels 1 to 3 pick sprite types 0 to 4; all other cases pick 0 to 5, where a 5 is
		// rolled once more, leaving it 1 chance in 36.
		if(gameMode != NORMODE)
			spr=(int)(Math.random()*6);
		else
		{
			if(GameData.getInstance().getmSelectgameLevel() <= 3)
				spr=(int)(Math.random()*5);
			else
				spr=(int)(Math.random()*6);
		}
		
		if(spr == 5) spr=(int)(Math.random()*6);
		if(spr == 6) spr--;
		roleMag.create(species,scale,x,y,spr);
	}
	
	/**
	 * Picks a random row of data, read as species at 0, scale at 2 and position at 3 and 4. If a
	 * live role already has that row's index as its role ID, it calls itself again, and this outer
	 * call then creates nothing because num no longer equals the role count.
	 */
	public void createEnemyAtDifferentPlace(float[][] data,int aa)				//指定创建位置
	{
		int i;
		int num=0;
		boolean canCreate;
		canCreate=false;
		i=(int)(Math.random()*data.length);
		if(i==data.length) i--;
		
		for(int i1=0;i1<roleMag.array.size();i1++)
		{
			if(i==roleMag.array.get(i1).getRoleID())
			{
				i1=100;
				createEnemyAtDifferentPlace(data,i);
			}
			else num++;
		}
		
		if(num==roleMag.array.size()) canCreate=true;
		if(canCreate)
		{
			int species=(int)data[i][0];
			float scale=data[i][2];
			float x=data[i][3];
			float y=data[i][4];
			
			int spr = (int)(Math.random()*5);
			if(spr==5) spr=spr-1;
			spr = 1;
			roleMag.create(species,scale,x,y,spr);
		}
	}
	
	//亮红色警戒灯
	public void waring(){
	     // Every 3 s from the start, flashes the red warning while health is under 500 and
	     // gameUI.standOrDown is false, skipping paused, ended or title-covered states. It runs on
	     // the Timer's thread, not inside update().
	     TimerTask task=new TimerTask(){
	    	 @Override
	    	public void run(){
	    		 if(!MainView.v.pause&&MainView.v.gTitle.isHide){
	    			 if(!gameOver){
	    				 if(!gamePause){
	    					 if(GameData.getInstance().getHp()<500&&gameUI.standOrDown==false){
	    						 featuresManager.createTwinkle(0f,0f,true);
	    					 }
	    				 }
	    			 }
	    		 } 		
	    	 }  	 
	     };
	     timer.schedule(task,0,3000);		
	}
	
	//创建敌人
	public void createEnemy()
	{
		// After 3 s, tries one spawn per second in normal mode or every 500 ms otherwise, and
		// nothing spawns until GameStart is true, which this class sets only when the robot fires.
		// Normal mode is limited by the map's enemy maximum, other modes by 15 on screen, and both
		// by the enemies still left.
		TimerTask task=new TimerTask()
		{
			@Override
			public void run()
			{
				if(!MainView.v.pause&&MainView.v.gTitle.isHide&&!gameOver&&GameStart)
				{
					if(!gamePause)
					{						
						if(gameMode == NORMODE)					//正常模式
						{							
							if(GameData.getInstance().getEnemyNum() - roleMag.array.size() > 0&& roleMag.array.size() <= MapData.getInstance().getEnemyMax(GameData.getInstance().getmSelectgameLevel()))			
							{
								createEnemyPostion();
							}							
						}else
						{
							if( roleMag.array.size() < 15 && GameData.getInstance().getEnemyNum() - roleMag.array.size() > 0)
							{
								createEnemyPostion();
							}
						}
					}
				}
			}
		};
		if(gameMode == NORMODE)
		{
			timer.schedule(task,3000,1000);
		}else
		{
			timer.schedule(task,3000,500);
		}
	}
		
	//各种图标的显示和消失
	public void tubiaoIsShow()
	{
		// Every 50 ms counts both notice timers down to 0; it checks no flags, so it keeps running
		// while paused or after game over.
		TimerTask task=new TimerTask()
		{
			@Override
			public void run()
			{
				hitShotTime--;
				if(hitShotTime<=0)
				{
					hitShotTime=0;
				}
				
				hitRenzhiTitleTime--;
				if(hitRenzhiTitleTime <= 0)
				{
					hitRenzhiTitleTime=0;
				}
			}
		};
		timer.schedule(task,0,50);
	}

	//模式介绍
	public void introduceTime()
	{
		// Ticks once a second after a 1 s delay and waits while MainView.v.pause is set; the
		// fourth tick ends the countdown, about 4 s in all, and cancels its own Timer, which
		// unblocks touch input.
		TimerTask task=new TimerTask()
		{
			@Override
			public void run()
			{
				if(!MainView.v.pause&&introduce)
				{
					introduce_num++;
					if(introduce_num>3)
					{
						introduce=false;
						timer_introduceTime.cancel();
						timer_introduceTime=null;
					}
				}
			}
		};
		timer_introduceTime.schedule(task,1000,1000);
	}

	//游戏计时,每秒减少剩余时间并播放倒计时音效
	private void runGameTime()
	{
		// One tick per second after a 1 s delay, only while the match runs unpaused; the time
		// never drops below 0 and the last ten seconds each play a countdown sound.
		TimerTask task=new TimerTask()
		{
			@Override
			public void run()
			{
				if(!MainView.v.pause&&MainView.v.gTitle.isHide&&!gameOver&&!gamePause)
				{
					GameData.getInstance().setGameTime(GameData.getInstance().getGameTime()-1);
					if(GameData.getInstance().getGameTime()<=0) GameData.getInstance().setGameTime(0);
					
					// The kill streak resets once continuousKillTime passes 3, on the fourth tick
					// without a reset.
					continuousKillTime++;
					if(continuousKillTime>3)
					{
						continuousKillTime=0;
						continuousKillNum=0;
					}
					
					switch(GameData.getInstance().getGameTime())
					{
						case 1:
							SoundPlayer.playSound(R.raw.lasttime1);
						break;
						case 2:
							SoundPlayer.playSound(R.raw.lasttime2);
						break;
						case 3:
							SoundPlayer.playSound(R.raw.lasttime3);
						break;
						case 4:
							SoundPlayer.playSound(R.raw.lasttime4);
						break;
						case 5:
							SoundPlayer.playSound(R.raw.lasttime5);
						break;
						case 6:
							SoundPlayer.playSound(R.raw.lasttime6);
						break;
						case 7:
							SoundPlayer.playSound(R.raw.lasttime7);
						break;
						case 8:
							SoundPlayer.playSound(R.raw.lasttime8);
						break;
						case 9:
							SoundPlayer.playSound(R.raw.lasttime9);
						break;
						case 10:
							SoundPlayer.playSound(R.raw.lasttime10);
						break;
					}
					
					// Reaching 295 with the tutorial unfinished pauses the player, five ticks into
					// a 300-tick competitive match.
					if(pointStep[2]==false&&GameData.getInstance().getGameTime()==295) gamePause=true;
					
					// Slaughter score loses 2 per tick while non-negative, so a score of 1 ends at
					// -1 and stays there.
					if(gameMode==SLAUGHTERMODE&&slaughterScore>=0) slaughterScore-=2;		//屠杀模式得分随时间减少
				}
			}
		};
		timer.schedule(task,1000,1000);
	}
	
	//电脑机器人射击
	private void RobotTime()
	{
		// Runs every 140 ms from the start; the robot idles for 35 ticks and acts from the 36th,
		// about 5 s in. Each active tick spends a round and, on 30 of 100 rolls with enemies
		// present, damages one: a role already marked npcAttackTask stays the target, else a
		// random one, rolled again once if it is a hostage. When rounds run out it waits
		// robot_Next ticks, then reloads 10 to 19.
		TimerTask task=new TimerTask()
		{
			@Override
			public void run()
			{
				if(!MainView.v.pause&&MainView.v.gTitle.isHide&&!gameOver&&!gamePause&&gameMode==COMPETITIVEMODE)
				{
					robot_startTime++;
					if(robot_startTime>35)
					{
						robot_bullet--;
						if(robot_bullet<=0)
						{
							//子弹打完后等待下一轮
							robot_shotTime++;
							if(robot_shotTime==robot_Next)
							{
								robot_shotTime=0;
								if(robot_ai==0) robot_Next=(int)(Math.random()*3+6);
								if(robot_ai==1) robot_Next=(int)(Math.random()*3+4);
								robot_bullet=(int)(Math.random()*10+10);
							}
						}
						else
						{
							int random=(int)(Math.random()*100);
							GameStart=true;
							if(GameData.getInstance().npcWeaponName.equals("AK-47"))
							{
								SoundPlayer.playSound1(R.raw.m4fire_e);
							}
							else
							{
								SoundPlayer.playSound1(R.raw.m4fire_e);
							}
							
							if(random>=70&&roleMag.array.size()>0)
							{
								int num=-1;
								for(int i=0;i<roleMag.array.size();i++)
								{
									if(roleMag.array.get(i).npcAttackTask)
									{
										num=i;
										System.out.println("锁定已经选中的目标");
										break;
									}
								}
								if(num<0)
								{
									num=(int)(Math.random()*roleMag.array.size());
									if(roleMag.array.get(num).isRenzhi)
									{
										num=(int)(Math.random()*roleMag.array.size());
									}
								}
								
								roleMag.array.get(num).npcAttackTask=true;
								// A hit that would bring hp to 0 or below sets hp to -1 and
								// playerKill to false instead of subtracting.
								if(roleMag.array.get(num).hp-robot_power<=0)
								{
									roleMag.array.get(num).playerKill=false;
									roleMag.array.get(num).hp=-1;
								}
								else
								{
									roleMag.array.get(num).hp-=robot_power;
								}
								
								float[] edge=RoleManager.getInstance().array.get(num).getCollectRect();
								float _x=edge[0]+(float)(Math.random()*edge[2]);
								float _y=edge[1]+(float)(Math.random()*edge[3]);
								FeaturesManager.getInstance().createShot(_x,_y,true);
							}
						}
						// Recomputed every active tick: score 20 with robot_gBonus 0.1 gives 20 ×
						// 15 + 20 × 0.1 × 10 = 320.
						robot_reward=(int)(robot_score*15+robot_score*robot_gBonus*10.0f);
					}
				}
			}
		};
		timer.schedule(task,0,140);
	}
	
	float angleAllKill;
	/**
	 * Filled by initialize() and emptied by destory(); slot 0 is the map and slot 5 stays empty.
	 */
	public Bitmap[] im;
	boolean robot;
	private float world_x;			//人物坐标
	private float world_y;
	public float mapOffest_X;	//地图偏移
	public float mapOffest_Y;
	boolean startData;		//加载数据
	public boolean isHurt;				//受伤
	public boolean isPause;				//游戏暂停
	public boolean isDead;				//死亡界面
	public boolean isHitNpc;			//是否打到无辜人
	public boolean title;				//耐久度不足提示
	public boolean gameOver;			//游戏结束标志
	/**
	 * Set by death and the tutorial; stops updates, the clock, spawns and the robot, and blocks
	 * control input.
	 */
	public boolean gamePause;			//角色不能点击标志
	public boolean GameStart;		//电脑机器人游戏开始标志
	public boolean firstThough;		//是否第一次通关
	public int screenID;				//屏幕ID
	public int BG_angle;				//背景图旋转角度
	public float BG_scale;			//背景图缩放比例
	int gameResult;			//游戏结算
	public boolean alreadyInitialize;
	
	public PlayerControl plControl;
	
	public GameScreenUI gameUI;
	public GameResult result;
	public GamePause gPause;
	
	public boolean isAllKillProgress;			//是否执行全屏轰炸
	float allKillMoveX;							//飞机X坐标
	int allKillCreateTime;						//产生循环的时间
	int allKillStepTime;
	
	public boolean isChangeBullet;							// 是否在换弹匣
	int changeBulletTime;		//动画执行时间累计
	int changeBulletStep;		//动画执行步骤
	
	public int myWeaponCapacity;			//主角的武器弹夹容量
	/**
	 * Rounds in the loaded magazine; every end path returns them to the weapon's stock.
	 */
	public int myWeaponBullet;				//主角的子弹数
	
	int[] alpha;
	
	public int slaughterScore;			//屠杀模式得分
	public int continuousKillTime;		//连续击杀累计时间
	public int continuousKillNum;			//连续击杀数量
	public int hitShotTime;    //打中爆头动画执行时间
	
	public int hitRenzhiTitleType;	//人质提示类型
	public int hitRenzhiTitleTime;	//人质提示显示时间
	
	int robot_Next;          // 电脑机器人下轮瞄准时间
	int robot_shotTime;      //电脑机器人射击时间累加
	int robot_bullet;			//电脑机器人容量

	int robot_ai;           // 电脑机器人AI
	int robot_power;		//电脑机器人威力

	/**
	 * Player's match score in competitive mode, compared with robot_score and multiplied into the
	 * gold reward.
	 */
	public int complete_score;			
	public float robot_gBonus;			// 电脑机器人奖励加成
	public float robot_jBonus;
	public int robot_hitEnemy;			// 电脑机器人打中杀人数
	public int robot_hitShot;				// 电脑机器人打中爆头数
	public int robot_renzhi;				// 电脑机器人打中救人数
	public int robot_score;				// 电脑机器人得分
	public int robot_reward;				// 电脑机器人奖励	
	int robot_startTime;          //电脑机器人等待时间

	boolean introduce;
	/**
	 * Created only in competitive mode; introduceTime() schedules on it and cancels it after the
	 * countdown.
	 */
	public Timer timer_introduceTime;
	int introduce_num;

	public int unNorLevel;
	
	public Timer timer;
	RoleManager roleMag=null;
	FeaturesManager featuresManager=null;
	FeatureManagerO fManagerO=null;
	
	public int renzhiNum;       //人质数
	
	public boolean isClose;        	//通关
	public boolean isCloseTwo;   	//死亡
	public boolean isCloseThree;		//竞技模式暂停退出
	/**
	 * Counts update() calls during an end transition.
	 */
	int closeTime;

	public boolean pointStep[];//引导
	public int pStep;//新手引导

	public int dogEnemyNum;		//狗的数量
	public boolean isVibration;	//震动
	/**
	 * 15 ticks of the 50 ms task in tubiaoIsShow() keep the headshot banner up for about 750 ms.
	 */
	public void resetHitShotDate(){		//爆头击杀：显示爆头图片
		hitShotTime=15;
	}
}
