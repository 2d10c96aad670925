/*
 * Shows a one-frame loading screen, then initializes the wrapped screen and hands it to MainView.
 * getID reports the wrapped screen's ID, so code that checks the current screen's ID already sees
 * the target while loading.
 */
package com.kgkj.bitShot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import zy.maker.Screen.Screen;

/**
 * 加载界面：先画一帧“加载中”，再初始化下一个屏幕并切换过去
 */
public class Loader implements Screen {
	Screen next;// 下一个屏幕
	int frame;// 已经画过的帧数

	public Loader(Screen next) {
		this.next = next;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void destory() {
	}

	@Override
	public int getID() {
		return next.getID();
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		g.drawColor(Color.BLACK);
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		g.drawText("加载中...", 340, 250, paint);
	}

	@Override
	public void update() {
		// 第一帧只显示加载画面，第二帧开始加载
		if (frame++ > 0) {
			next.initialize();
			MainView.v.switchScreen(next);
		}
	}

	@Override
	public void ACTION_DOWN(float _x, float _y, float _x1, float _y1) {
	}

	@Override
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
	}

	@Override
	public void ACTION_UP(float _x, float _y, float _x1, float _y1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}
}
