package com.kgkj.bitShot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startReachesCoverThenStartButtonReachesHub() {
		Game.start();
		Game.run(3000);
		assertEquals(2, MainView.v.mCurrentScreen.getID());
		Game.tap(645, 160);
		Game.run(500);
		assertEquals(1, MainView.v.mCurrentScreen.getID());
	}
}
