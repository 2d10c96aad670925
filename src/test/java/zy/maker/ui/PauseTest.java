package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

/** A level-1 round's pause menu (its pause button, resume, settings, quit) and aiming by tilt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest {
	GameData d;
	SensorManager sm;

	@Before
	public void round() {
		sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(true);
		d.setGravitySensor(false);
		d.getPointStep()[2] = true; // tutorial done
		d.setWeaponID(0);
		d.setmWeaponLoss(0, 300);
		d.setAmunition(new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setmSelectgameLevel(1);
		d.setmSelectMode(0);
		MainView.v.switchScreen(new Loader(new GameScreen()));
		for (int i = 0; i < 3; i++)
			Game.frame();
	}

	@After
	public void end() {
		Game.endRound();
	}

	/** Pause button, then the menu's settings. */
	static GamePause settings() {
		Game.tap(35, 35);
		Game.tap(400, 245);
		assertEquals(2, GameScreen.gs.gPause.part);
		return GameScreen.gs.gPause;
	}

	@Test
	public void pauseHoldsTheRoundResumesAndQuitsToTheHubWithTheAmmoKept() {
		Game.tap(716, 400); // a shot: magazine 10 -> 9, 90 left in stock
		assertEquals(9, GameScreen.gs.myWeaponBullet);

		Game.tap(35, 35);
		assertTrue(GameScreen.gs.isPause && GameScreen.gs.gamePause);
		int time = d.getGameTime();
		Game.run(1500);
		assertEquals(time, d.getGameTime()); // the clock stands
		Game.tap(400, 175); // resume
		assertFalse(GameScreen.gs.isPause || GameScreen.gs.gamePause);

		GamePause p = settings();
		Game.tap(535, 285); // sound off
		assertFalse(d.getIsSoundOpen());
		assertEquals(1, p.soundSelect);
		Game.tap(584, 161); // close: back to the menu
		assertEquals(1, p.part);
		Game.tap(400, 335); // quit
		Game.run(600);
		assertEquals(1, MainView.v.mCurrentScreen.getID()); // the hub
		assertEquals(99, d.getAmuntiton()[0]); // the magazine's 9 back in stock
	}

	void tilt(float x, float y) {
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 })
				.setTimestamp(1).build());
	}

	@Test
	public void tiltAimsOnlyWhileTheGravitySensorIsOn() {
		float x = GameScreen.gs.getWorldX(), y = GameScreen.gs.getWorldY();
		tilt(8.5f, 3);
		assertEquals(x, GameScreen.gs.getWorldX(), 0);

		settings();
		Game.tap(385, 225); // gravity sensor on
		Game.tap(584, 161);
		Game.tap(400, 175);
		tilt(8.5f, 3); // tipped to the limit: 9 px right and down
		tilt(20, -10); // clamped: 9 px left and down
		assertEquals(x, GameScreen.gs.getWorldX(), 0.01);
		assertEquals(y + 18, GameScreen.gs.getWorldY(), 0.01);

		settings();
		Game.tap(460, 230); // the switch flips it off
		assertFalse(d.getGravitySensor());
		Game.tap(584, 161);
		Game.tap(400, 175);
		tilt(2.5f, -3);
		assertEquals(y + 18, GameScreen.gs.getWorldY(), 0.01);
	}
}
