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

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * 游戏入口 Activity
 */
public class Main extends Activity implements SensorEventListener {
	public static Main context;
	public static EditText jiohuoma;// 激活码输入框（封面）
	public static EditText zhanghao;// 名字输入框（仓库）
	public static EditText text1, text2, text3;// 报名对话框：名字、QQ、电话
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
		context = this;
		simCardInfo = new SimCardInfo(this);
		GameData.getInstance();
		if (GameData.getInstance().getIsSoundOpen()) {
			SoundPlayer.initSound(this);
		}
		setContentView(R.layout.main);
		jiohuoma = (EditText) findViewById(R.id.jiohuoma);
		zhanghao = (EditText) findViewById(R.id.zhanghao);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	/** 计费：交给短信计费服务，结果在 UI 线程处理 */
	public void MMSms(String payName) {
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

	/** 支付成功：按 GameData.payId 发放礼包 */
	void paySuccess(String payCode) {
	}

	@Override
	protected void onResume() {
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
		super.onPause();
		MainView.v.pause = true;
		sensorManager.unregisterListener(this);
		SoundPlayer.stopMusic();
		GameData.getInstance().saveData();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			MainView.v.mCurrentScreen.onSensorChanged(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
