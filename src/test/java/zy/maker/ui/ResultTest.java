package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;

/** The result after a round: the rewards counted up and paid, the card flips, back to the hub, PK's "again". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResultTest {
	GameData d;

	@Before
	public void data() {
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(false);
		Arrays.fill(d.getPointStep(), true);
		d.setmThroughLevel(new boolean[54]);
		d.setmOwnWeapon(new int[] { 1, 0, 0, 0, 0, 0, 0, 1, 0, 0 });
		d.setArmorID(100);
		d.setIsVip(false);
		d.isBuyHuoDeQuanBu = false;
	}

	@After
	public void end() { // the level choice left open keeps its timer: no unlock or starter pack for the next test
		d.isPlayAnimation = false;
		d.isOutXinLb = false;
		Game.endRound();
	}

	/** A round of level in mode, started as the hub starts it, with weapon id in hand. */
	GameScreen round(int mode, int level, int id) {
		d.setWeaponID(id);
		d.setmWeaponLoss(id, (int) PropsData.getInstance().getWeaponData(id)[2]);
		d.getAmuntiton()[id] = 100;
		d.setmSelectMode(mode);
		d.setmSelectgameLevel(level);
		MainView.v.switchScreen(new Loader(new GameScreen()));
		for (int i = 0; i < 5; i++)
			Game.frame();
		return GameScreen.gs;
	}

	/** Runs the game until done holds, for at most ten seconds. */
	static void until(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			Game.run(50);
		assertTrue(done.getAsBoolean());
	}

	/** The first card by hand, then the dialog's OK: the other five turn over. */
	static void flipCards(GameResult r) {
		Game.tap(120, 200);
		until(() -> r.title);
		Game.tap(390, 310);
		until(() -> r.timer > 70);
	}

	@Test
	public void wonRoundIsCountedPaidFlippedAndLeftForTheHub() {
		GameScreen gs = round(0, 4, 0);
		int gold = d.getmGold(), ammo = d.getAmuntiton()[0] + gs.myWeaponBullet;
		int enemies = MapData.getInstance().getEnemyNum(4);
		d.setEnemyNum(0); // the last enemy falls
		GameResult r = gs.result;
		until(() -> r.step == 1); // the round closes, the result counts up
		assertEquals(enemies, r.billetReward);
		assertEquals(enemies * 100, r.goldReward);
		assertEquals(gold + r.goldReward, d.getmGold()); // paid on the first win of the level
		assertEquals(ammo + enemies, d.getAmuntiton()[0]);
		assertTrue(d.getmThroughLevel()[3]);

		gold = d.getmGold();
		flipCards(r);
		int first = r.flopReward[0], rest = 0;
		assertTrue(first >= 300 && first <= 900 && first % 100 == 0);
		assertEquals(gold + first, d.getmGold());
		for (int i = 0; i < 6; i++) {
			assertTrue(r.alFlop[i]);
			rest += i > 0 ? r.flopReward[i] : 0;
		}
		assertEquals(d.totalMoney, r.totleReward2);
		assertTrue(rest <= r.totleReward2 && rest > r.totleReward2 - 5);

		Game.tap(400, 335); // "get all": level 4 offers it; the billing answers unpaid
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(gold + first, d.getmGold());
		Game.tap(659, 102); // close: the totals again, with the way out
		assertEquals(2, r.step);
		Game.tap(396, 386); // back: a normal round returns to the hub's level choice
		until(() -> MainView.v.mCurrentScreen instanceof GameWareHouse && GameWareHouse.whichScreen == 7);
	}

	@Test
	public void pkAgainStartsTheNextPkRound() {
		GameScreen gs = round(2, 1, 7);
		Game.run(4500); // the PK countdown: 4 s
		int points = d.getCompleteScore();
		gs.complete_score = 30;
		gs.robot_score = 10;
		d.setGameTime(0);
		GameResult r = gs.result;
		until(() -> r.step == 1); // the PK table counts up
		assertEquals(30, r.score);
		assertEquals(300, r.reward - r.rewardBonus);
		flipCards(r);
		Game.tap(659, 102);
		Game.tap(588, 386); // again
		until(() -> MainView.v.mCurrentScreen instanceof GameScreen && GameScreen.gs != gs);
		assertEquals(2, GameScreen.gameMode);
		assertTrue(d.getmSelectgameLevel() >= 1 && d.getmSelectgameLevel() <= 9);
		assertEquals(points + 30, d.getCompleteScore());
		assertFalse(GameScreen.gs.gameOver);
	}
}
