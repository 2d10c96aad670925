package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;

/** The level choice, opened from the hub: chapters, a level's dialog and its purchases, the start, the unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChoiceLevelTest {
	GameData d;

	@Before
	public void hub() {
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(false);
		Arrays.fill(d.getPointStep(), true); // guides and tutorials seen
		d.setmThroughLevel(new boolean[54]);
		d.setmOwnWeapon(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setWeaponID(0);
		d.setAmunition(new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setmGlod(5000);
		d.setmBloodBag(0);
		d.libaoNum = 0;
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		Game.frames(3);
	}

	@After
	public void end() { // the level choice left open keeps its timer: no unlock or starter pack for the next test
		d.isPlayAnimation = false;
		d.isOutXinLb = false;
		Game.endRound();
	}

	static void openChoice() {
		Game.tap(205, 155); // the hub's story entry
		Game.frames(5);
		assertEquals(7, GameWareHouse.whichScreen);
	}

	/** The chapter's first marker, then the dialog's start button: true when a round of that level starts. */
	static boolean start(int level) {
		Game.tap(120, 140);
		Game.tap(550, 355);
		Game.frames(6);
		return MainView.v.mCurrentScreen instanceof GameScreen && GameData.getInstance().getmSelectgameLevel() == level;
	}

	@Test
	public void chapterLevelDialogPurchasesAndStart() {
		openChoice();
		Game.tap(510, 450); // next chapter: chapter 1 is not cleared, the notice opens and holds the touches
		Game.tap(120, 140);
		Game.tap(385, 268);
		assertEquals(5000, d.getmGold());
		Game.tap(390, 300); // its OK

		Game.tap(120, 140); // level 1: its dialog
		Game.tap(385, 268); // 50 rounds for the gun in use
		assertEquals(150, d.getAmuntiton()[0]);
		Game.tap(590, 270); // a blood bag
		assertEquals(1, d.getmBloodBag());
		assertEquals(5000 - (int) PropsData.getInstance().getWeaponData(0)[4] - 2000, d.getmGold());
		Game.tap(517, 238); // the Gatling: short of gold, the gold pack is offered
		assertFalse(MainView.v.gTitle.isHide);
		assertEquals(0, d.getmOwnWeapon()[1]);
		Game.tap(534, 88); // closed, it leads on to the gold mall
		Game.frames(2);
		assertFalse(MainView.v.gTitle.isHide);
		Game.tap(70, 5);
		assertTrue(MainView.v.gTitle.isHide);

		d.setmGlod(300100); // what a fresh player cannot have
		Game.tap(517, 238);
		assertEquals(1, d.getmOwnWeapon()[1]);
		assertEquals(1, d.getWeaponID());
		assertEquals(20, d.getAmuntiton()[1]);
		assertEquals((int) PropsData.getInstance().getWeaponData(1)[2], d.getmWeaponLoss(1));
		assertEquals(100, d.getmGold());

		int started = d.getStartGameNum();
		Game.tap(550, 355);
		Game.frames(6);
		assertTrue(MainView.v.mCurrentScreen instanceof GameScreen);
		assertEquals(1, d.getmSelectgameLevel());
		assertEquals(0, GameScreen.gameMode);
		assertEquals(started + 1, d.getStartGameNum());
	}

	@Test
	public void wonLevelUnlocksTheNextWithItsAnimation() {
		openChoice();
		assertTrue(start(1));
		Game.frames(3);
		d.setEnemyNum(0); // the last enemy falls
		Game.frames(14);
		for (int i = 0; i < 400 && !(MainView.v.mCurrentScreen instanceof GameWareHouse); i++) {
			Game.run(40); // the result: a card, the dialog's OK, the close button, back
			float[] tap = { 120, 200, 390, 310, 659, 102, 396, 386 };
			Game.tap(tap[i % 4 * 2], tap[i % 4 * 2 + 1]);
		}
		Game.frames(6); // the hub opens the level choice by itself
		assertEquals(7, GameWareHouse.whichScreen);
		assertTrue(d.getmThroughLevel()[0]);
		assertTrue(d.isPlayAnimation);
		ResultTest.until(() -> !d.isPlayAnimation);
		if (!MainView.v.gTitle.isHide)
			Game.tap(534, 88); // the starter pack offered once after the first win
		Game.tap(550, 355); // the new level's dialog is open: start
		Game.frames(6);
		assertTrue(MainView.v.mCurrentScreen instanceof GameScreen);
		assertEquals(2, d.getmSelectgameLevel());
	}

	@Test
	public void lastChapterAndAllLevelsCleared() {
		boolean[] level = d.getmThroughLevel();
		Arrays.fill(level, 0, 25, true);
		openChoice(); // opens on chapter 6
		Game.tap(290, 450); // back to chapter 5
		Game.tap(510, 450); // chapter 5 is cleared: on to chapter 6
		Game.tap(510, 450); // no chapter 7: the touch does not lock the screen behind an unshown notice
		assertTrue(start(26));

		end();
		Arrays.fill(level, 0, 30, true); // all 30 levels won, as play leaves the flags
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		Game.frames(3);
		openChoice(); // all 30 cleared: the chapter page still draws
		Game.run(300);
		Game.tap(40, 20); // back
		Game.frames(5);
		assertEquals(0, GameWareHouse.whichScreen);
	}
}
