/*
 * Drives the game from launch: after Game.start and 500 ms of running, the cover must be the
 * current screen. Repeated taps on the start button, each followed by 300 ms of running, must then
 * bring up the warehouse hub.
 */
package com.kgkj.bitShot;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.GameWareHouse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startReachesCoverThenStartButtonReachesHub() {
		Game.start();
		Game.run(500);
		assertTrue(MainView.v.mCurrentScreen instanceof GameCover);
		// the start button answers once the intro has brought the menu in
		for (int i = 0; i < 40 && MainView.v.mCurrentScreen instanceof GameCover; i++) {
			// The loop ends as soon as the screen leaves the cover, and gives up after 40 taps,
			// about 12 seconds of game time.
			Game.tap(645, 160);
			Game.run(300);
		}
		assertTrue(MainView.v.mCurrentScreen instanceof GameWareHouse);
	}
}
