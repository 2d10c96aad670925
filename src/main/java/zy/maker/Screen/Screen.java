package zy.maker.Screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

/**
 * 屏幕接口：GameCover、GameWareHouse、GameScreen 都实现它，MainView 每帧调用 update 和 paint
 */
public interface Screen {
	/** 加载图片等资源 */
	void initialize();

	/** 释放资源 */
	void destory();

	/** 屏幕ID：0 游戏，1 仓库，2 封面 */
	int getID();

	void paint(Canvas g, Paint paint);

	void update();

	/** 触摸按下，后两个参数是第二个触点 */
	void ACTION_DOWN(float _x, float _y, float _x1, float _y1);

	void ACTION_MOVE(float _x, float _y, float _x1, float _y1);

	void ACTION_UP(float _x, float _y, float _x1, float _y1);

	/** 重力感应 */
	void onSensorChanged(SensorEvent event);
}
