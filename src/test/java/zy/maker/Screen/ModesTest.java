package zy.maker.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.role.Role;
import zy.maker.role.RoleManager;

/** The hub's slaughter (屠杀) and PK (竞技) entries, their rounds and what the result leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModesTest {
	GameData d;

	@Before
	public void hub() {
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(false);
		Arrays.fill(d.getPointStep(), true); // guides and tutorial seen
		d.setmOwnWeapon(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setWeaponID(0);
		d.setArmorID(100);
		d.setmThroughLevel(new boolean[54]);
		d.setIsFirstComplete(true);
		d.setIsOutGold(false);
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		Game.frames(3);
	}

	@After
	public void end() {
		Game.endRound();
	}

	/** Equips weapon id, owned, with full durability and ammo. */
	void equip(int id) {
		d.getmOwnWeapon()[id] = 1;
		d.setWeaponID(id);
		d.setmWeaponLoss(id, (int) PropsData.getInstance().getWeaponData(id)[2]);
		d.getAmuntiton()[id] = 300;
	}

	/** The round's result, played until the hub: a card, the dialogs' OK, the close button, back (x). */
	static void leaveResult(float backX) {
		float[] tap = { 120, 200, 390, 300, 659, 102, backX, 376 };
		for (int i = 0; i < 400 && !(MainView.v.mCurrentScreen instanceof GameWareHouse); i++) {
			Game.run(40);
			Game.tap(tap[i % 4 * 2], tap[i % 4 * 2 + 1]);
		}
		Game.frames(2);
	}

	@Test
	public void slaughterOpensWhenAllLevelsAreCleared() { // without the Gatling
		boolean[] all = new boolean[54];
		Arrays.fill(all, true);
		d.setmThroughLevel(all);
		Game.tap(75, 315);
		Game.frames(8);
		assertEquals(1, GameScreen.gameMode);
	}

	@Test
	public void slaughterRoundWithTheGatlingKeepsTheHighScore() {
		equip(1);
		d.setTheHighSlaughterScore(1);
		Game.tap(75, 315);
		Game.frames(8);
		GameScreen gs = GameScreen.gs;
		assertTrue(MainView.v.mCurrentScreen == gs);
		assertEquals(1, GameScreen.gameMode);
		assertEquals(10000, d.getGameTime()); // endless: ends only on death
		Role r = RoleManager.getInstance().array.get(0);
		for (int i = 0; i < 20 && r.hp > 0; i++) { // fire at it until it falls
			float[] e = r.getCollectRect();
			gs.setWorldX(e[0] + e[2] / 2 + gs.mapOffest_X);
			gs.setWorldY(e[1] + e[3] / 2 + gs.mapOffest_Y);
			Game.tap(700, 400);
			Game.run(100);
		}
		Game.run(800);
		assertTrue(d.getEnemyNum() < 1000);
		int score = gs.slaughterScore; // 10 a kill, 2 off a second
		assertTrue(score > 1);
		d.setHp(0);
		Game.frames(14);
		assertTrue(gs.gameOver);
		leaveResult(524);
		assertTrue(MainView.v.mCurrentScreen instanceof GameWareHouse);
		assertEquals(score, d.getTheHighSlaughterScore());
	}

	@Test
	public void pkAsksANameOnceAndIsWonOrLostOnScore() {
		equip(7); // AK-47
		Game.tap(275, 335); // first time: the name field
		assertEquals(View.VISIBLE, Main.zhanghao.getVisibility());
		Main.zhanghao.setText("我是傻逼");
		Game.frame();
		Game.tap(420, 300);
		assertEquals("包含敏感词", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, Main.zhanghao.getVisibility());
		Main.zhanghao.setText("小王");
		Game.frame();
		Game.tap(420, 300);
		assertEquals("小王", d.getmName());
		assertFalse(d.getIsFirstComplete());
		Game.frames(8);
		assertEquals(2, GameScreen.gameMode);
		GameScreen gs = GameScreen.gs;
		assertTrue(gs.introduce);
		gs.introduce = false; // the countdown's end
		d.setmGrenadeNum(1);
		d.setmAllKillNum(1);
		Game.tap(35, 150); // where the other modes show their grenade and bombing buttons
		Game.tap(35, 250);
		assertEquals(1, d.getmGrenadeNum());
		assertEquals(1, d.getmAllKillNum());
		int gold = d.getmGold();
		gs.complete_score = 30; // the player leads the robot
		gs.robot_score = 20;
		d.setGameTime(0);
		Game.frames(14);
		assertTrue(gs.gameOver);
		assertEquals(gold + 30 * (int) (10 + PropsData.getInstance().getWeaponData(7)[5] * 10), d.getmGold());
		leaveResult(396);
		assertTrue(MainView.v.mCurrentScreen instanceof GameWareHouse);
		assertTrue(MainView.v.gTitle.isHide); // won: no gold offer

		Game.tap(275, 335); // the second time: straight to the round
		Game.frames(8);
		gs = GameScreen.gs;
		assertEquals(View.INVISIBLE, Main.zhanghao.getVisibility());
		gs.complete_score = 20; // a tie goes to the robot
		gs.robot_score = 20;
		d.setGameTime(0);
		Game.frames(14);
		leaveResult(396);
		assertFalse(MainView.v.gTitle.isHide); // lost: the gold pack is offered
	}
}
