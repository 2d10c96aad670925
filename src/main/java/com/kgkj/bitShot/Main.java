/*
 * Hosts the game. onCreate publishes the activity through the static context that other classes
 * use for assets, preferences and UI work, loads the saved player data and binds the input fields.
 * Purchases go to SmsBilling. A successful result is applied on the UI thread by paySuccess, which
 * grants goods chosen by GameData.payId, adds the price to today's top-up total, saves, and raises
 * the popup flag. The lifecycle methods pause the MainView loop, start and stop music and the
 * accelerometer, and save on pause. Worker threads report to the UI through mHandler by message
 * code.
 */
package com.kgkj.bitShot;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import billing.SmsBilling;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;

/**
 * 游戏入口 Activity
 */
public class Main extends Activity implements SensorEventListener {
	public static Main context;
	public static EditText jiohuoma;// 激活码输入框（封面）
	public static EditText zhanghao;// 名字输入框（仓库）
	public static EditText nameText, qqText, phoneText;// 报名对话框：名字、QQ、电话
	public boolean isShowPrice = true;// 弹出框是否显示价格
	public SimCardInfo simCardInfo;
	SensorManager sensorManager;

	/** 网络线程和计时线程发来的消息 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 没有报名：弹出报名对话框
				GameWareHouse.wh.enterName();
				break;
			case 2:
				Tools.showToast("报名成功");
				break;
			case 3:
				Tools.showToast("网络连接失败，请稍后再试");
				break;
			case 5:
				Tools.showToast("活动未开启或已结束");
				break;
			case 6:
				Tools.showToast("报名失败，名字已被使用");
				break;
			case 11:// 30元金币
				MMSms(PayName.ThirtyGold);
				break;
			default:// 4、9：服务器已回复
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first because GameData's loading reads SharedPreferences through Main.context.
		context = this;
		simCardInfo = new SimCardInfo(this);
		// The first call creates the singleton and loads the save, so the sound setting checked
		// next is the stored one.
		GameData.getInstance();
		if (GameData.getInstance().getIsSoundOpen()) {
			SoundPlayer.initSound(this);
		}
		setContentView(R.layout.main);
		// These lookups must follow setContentView, otherwise findViewById finds no views and
		// returns null.
		jiohuoma = (EditText) findViewById(R.id.jiohuoma);
		zhanghao = (EditText) findViewById(R.id.zhanghao);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	/** 计费：交给短信计费服务，结果在 UI 线程处理 */
	public void MMSms(String payName) {
		// runOnUiThread moves paySuccess and the failure toast onto the UI thread, whatever thread
		// the listener is invoked on.
		SmsBilling.order(payName, new SmsBilling.Listener() {
			public void onResult(final String payCode, final boolean success) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (success) {
							paySuccess(payCode);
						} else {
							Tools.showToast("支付失败");
						}
					}
				});
			}
		});
	}

	/** 支付成功：按 GameData.payId 发放礼包（数量同结果对话框），再显示结果对话框 */
	void paySuccess(String payCode) {
		// Goods are picked by GameData.payId, so payId must be set to the purchased code before
		// MMSms is called.
		GameData d = GameData.getInstance();
		String id = d.payId;
		// yuan stays 0 for TEHUI and for any id that matches no branch. The top-up flag below is
		// still set, but today's total is unchanged.
		int yuan = 0;// 资费（元），计入今日充值
		if (id.equals(PayName.TwoGold)) {
			give(10000, 0, 0, 0, 0);
			yuan = 2;
		} else if (id.equals(PayName.FiveGold)) {
			give(27000, 0, 0, 0, 0);
			yuan = 5;
		} else if (id.equals(PayName.TenGold)) {
			give(55000, 0, 0, 0, 0);
			yuan = 10;
		} else if (id.equals(PayName.TwentyGold)) {
			give(115000, 0, 0, 0, 0);
			yuan = 20;
		} else if (id.equals(PayName.ThirtyGold)) {
			give(180000, 0, 0, 0, 0);
			d.setIsBuyThirtyBag(true);
			yuan = 30;
		} else if (id.equals(PayName.TEHUI)) {// 新手礼包，界面上没有资费
			give(3000, 5, 0, 0, 0);
			d.setIsBuyNoviceBag(true);
		} else if (id.equals(PayName.QIANGSHEN)) {// 枪神礼包：AK-47
			give(5000, 30, 2, 10, 0);
			// Marks weapon slot 7 as owned (1). Its durability is then filled with element 2 of
			// that weapon's PropsData entry, the same element load uses for weapon 0's starting
			// durability.
			int[] own = d.getmOwnWeapon();
			own[7] = 1;
			d.setmOwnWeapon(own);
			d.setmWeaponLoss(7, (int) PropsData.getInstance().getWeaponData(7)[2]);
			d.setIsBuyRichBag(true);
			yuan = 30;
		} else if (id.equals(PayName.ChaoZhi)) {
			give(50000, 20, 5, 0, 0);
			yuan = 10;
		} else if (id.equals(PayName.HAOHUA)) {
			give(150000, 50, 5, 5, 4);
			yuan = 10;
		} else if (id.equals(PayName.FuHuo)) {// 复活：满血，时间用完再加30秒
			// Revive restores hp to 1000 and adds 30 seconds only when the timer has run out. It
			// then clears the dead and pause flags on the running GameScreen so play continues.
			give(0, 10, 0, 2, 4);
			d.setHp(1000);
			if (d.getGameTime() <= 0) {
				d.setGameTime(30);
			}
			GameScreen.gs.isDead = false;
			GameScreen.gs.gamePause = false;
			yuan = 8;
		} else if (id.equals(PayName.BISHA)) {
			give(0, 0, 0, 0, 4);
			yuan = 10;
		} else if (id.equals(PayName.VIP)) {
			d.setIsVip(true);
			yuan = 8;
		} else if (id.equals(PayName.FanPai)) {// 翻牌：获得全部奖励
			// Grants the whole flip reward held in totalMoney and shows it on the game's result
			// panel, not on the shared popup.
			give(d.totalMoney, 0, 0, 0, 0);
			d.isBuyHuoDeQuanBu = true;
			GameScreen.gs.result.title = true;
			yuan = 20;
		}
		// The daily top-up flag and total feed the daily tasks that FromTheTask clears. Saving
		// right away persists the grant without waiting for onPause.
		d.setTodayChongzhi(true);
		d.setTodayChongzhiNum(d.getTodayChongzhiNum() + yuan);
		d.saveData();
		// The flip purchase already raised its own result panel, so the shared popup flag is set
		// for every other purchase only.
		if (!id.equals(PayName.FanPai)) {
			MainView.v.gTitle.title = true;
		}
	}

	/** 发放金币、子弹（当前武器）、血包、手雷、轰炸 */
	void give(int gold, int bullet, int blood, int grenade, int allKill) {
		// Adds to the current totals. Bullets go only to the selected weapon's slot; the ammo
		// array is changed in place and stored back.
		GameData d = GameData.getInstance();
		d.setmGlod(d.getmGold() + gold);
		int[] b = d.getAmuntiton();
		b[d.getWeaponID()] += bullet;
		d.setAmunition(b);
		d.setmBloodBag(d.getmBloodBag() + blood);
		d.setmGrenadeNum(d.getmGrenadeNum() + grenade);
		d.setmAllKillNum(d.getmAllKillNum() + allKill);
	}

	@Override
	protected void onResume() {
		// Unpauses the frame loop and registers the accelerometer only if the device has one.
		// Music restarts with argument 1 when the current screen's ID is 0 (the game screen in
		// Screen's ID list) and 0 otherwise. This relies on MainView.v already existing.
		super.onResume();
		MainView.v.pause = false;
		Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (s != null) {
			sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
		}
		if (GameData.getInstance().getIsSoundOpen()) {
			SoundPlayer.startMusic(this, MainView.v.mCurrentScreen.getID() == 0 ? 1 : 0);
		}
	}

	@Override
	protected void onPause() {
		// Stops the loop, sensor and music, then saves, so progress is written whenever the
		// activity leaves the foreground.
		super.onPause();
		MainView.v.pause = true;
		sensorManager.unregisterListener(this);
		SoundPlayer.stopMusic();
		GameData.getInstance().saveData();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events are forwarded, and always to whichever screen is current.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			MainView.v.mCurrentScreen.onSensorChanged(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
