package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.role.Role;
import zy.maker.role.RoleManager;

/** The hub's daily tasks, exchange and lucky draw, reached and touched as the player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HubPanelsTest {
	GameData d;

	@Before
	public void player() {
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(false);
		boolean[] step = d.getPointStep();
		Arrays.fill(step, true); // past the guides and the tutorial
		d.FromTheTask();
		Arrays.fill(d.getFinishTask(), false);
		Arrays.fill(d.getReceiveTask(), false);
		d.setTodayChongzhi(false);
		d.setTodayChongzhiNum(0);
		d.setWinLevelNum(0);
		d.setHitEnemyNum(0);
		d.setHostagesNum(0);
		d.setmGlod(5000);
		d.setmIntegral(0);
		d.setmBloodBag(0);
		d.setWeaponID(0);
		d.setArmorID(100);
		d.setmWeaponLoss(0, 300);
		d.setAmunition(new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
	}

	static void hub() {
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		for (int i = 0; i < 3; i++)
			Game.frame();
	}

	@Test
	public void roundProgressFinishesTasksWhoseGoldIsPaidOnce() {
		d.setHitShotNum(49);
		d.setUseMedicalBag(2);
		d.setmBloodBag(1);
		d.setmSelectgameLevel(1);
		d.setmSelectMode(0);
		MainView.v.switchScreen(new Loader(new GameScreen()));
		for (int i = 0; i < 3; i++)
			Game.frame();
		Role r = RoleManager.getInstance().array.get(0);
		float[] e = r.getCollectRect();
		float s = e[2] / 60; // the head box: 25 to 50 of the 60 wide frame, the top 30
		GameScreen.gs.setWorldX(e[0] + 37.5f * s + GameScreen.gs.mapOffest_X);
		GameScreen.gs.setWorldY(e[1] + 15 * s + GameScreen.gs.mapOffest_Y);
		Game.tap(700, 400); // fire: a head shot kills at once
		Game.tap(750, 45); // a blood bag
		assertEquals(50, d.getHitShotNum());
		assertEquals(1, d.getHitEnemyNum());
		assertEquals(3, d.getUseMedicalBag());
		Game.tap(38, 35); // pause, then back to the hub
		Game.tap(400, 305);
		Game.run(2500);
		assertTrue(MainView.v.mCurrentScreen instanceof GameWareHouse);

		Game.tap(243, 455); // daily tasks
		assertEquals(3, GameWareHouse.whichScreen);
		boolean[] finish = d.getFinishTask();
		assertTrue(finish[4] && finish[6]);
		assertFalse(finish[5]);
		Game.tap(690, 275); // row 4, head shots: 5000
		Game.tap(690, 375); // row 6, blood bags: 3000
		Game.tap(690, 325); // row 5, kills, not finished
		assertEquals(13000, d.getmGold());
		Game.tap(690, 275);
		Game.tap(690, 375);
		assertEquals(13000, d.getmGold());
		assertTrue(d.getReceiveTask()[4] && d.getReceiveTask()[6]);
		Game.tap(85, 20); // close
		Game.frame();
		assertEquals(0, GameWareHouse.whichScreen);
	}

	@Test
	public void exchangeTradesPointsAndRefusesWithoutEnough() {
		hub();
		Game.tap(545, 455);
		assertEquals(2, GameWareHouse.whichScreen);
		Exchange ex = GameWareHouse.wh.exUI;
		d.setmIntegral(150);
		Game.tap(190, 245); // two blood bags for 100 points
		assertEquals(50, d.getmIntegral());
		assertEquals(2, d.getmBloodBag());
		assertTrue(ex.title);
		assertEquals(1, ex.title_id);
		Game.tap(390, 312); // OK
		assertFalse(ex.title);
		Game.tap(190, 245); // short of points now
		assertEquals(50, d.getmIntegral());
		assertEquals(2, d.getmBloodBag());
		assertFalse(ex.title);
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		d.setmIntegral(1000); // a weekly card: gone, and no points are taken
		Game.tap(190, 425);
		assertEquals(5, ex.title_id);
		assertEquals(1000, d.getmIntegral());
	}

	/** Waits for the wheel and takes the prize; returns how many of the four prizes were paid. */
	int prize() {
		int gold = d.getmGold(), blood = d.getmBloodBag(), ammo = d.getAmuntiton()[0], points = d.getmIntegral();
		for (int i = 0; i < 40 && gold == d.getmGold() && blood == d.getmBloodBag()
				&& ammo == d.getAmuntiton()[0] && points == d.getmIntegral(); i++) {
			Game.run(500);
			Game.tap(390, 312); // the prize's OK
		}
		return (d.getmGold() == gold + 5000 ? 1 : 0) + (d.getmBloodBag() == blood + 5 ? 1 : 0)
				+ (d.getAmuntiton()[0] == ammo + 30 ? 1 : 0) + (d.getmIntegral() == points + 10 ? 1 : 0);
	}

	int left() {
		return d.getLuckDrawHour() * 3600 + d.getLuckDrawMinute() * 60 + d.getLuckDrawSeconds();
	}

	@Test
	public void freeDrawThenCountdownPaidDrawForGold() {
		d.FreeChouJiang = 0;
		d.setLuckDrawHour(0); // the countdown is over
		d.setLuckDrawMinute(0);
		d.setLuckDrawSeconds(0);
		hub();
		Game.tap(700, 440);
		assertEquals(1, GameWareHouse.whichScreen);
		assertEquals(1, d.FreeChouJiang);
		Game.tap(585, 377); // free draw
		assertEquals(0, d.FreeChouJiang);
		assertEquals(5000, d.getmGold());
		int left = left();
		assertTrue(left > 0);
		assertEquals(1, prize());
		assertTrue(left() < left); // real time runs it down

		d.setmGlod(9999);
		Game.tap(585, 377); // short of gold: the gold pack is offered
		assertFalse(MainView.v.gTitle.isHide);
		assertEquals(9999, d.getmGold());
		Game.tap(534, 89); // its close: the mall follows
		Game.frame();
		assertFalse(MainView.v.gTitle.isHide);
		Game.tap(85, 20); // the mall's close
		assertTrue(MainView.v.gTitle.isHide);
		d.setmGlod(12000);
		Game.tap(585, 377);
		assertEquals(2000, d.getmGold());
		assertEquals(1, prize());
		Game.tap(30, 15); // back
		Game.frame();
		assertEquals(0, GameWareHouse.whichScreen);
	}
}
