package zy.maker.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.tx.PropManager;

/** A normal round of level 1, started as the hub starts it, played with the round's own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoundTest {
	GameData d;
	List<Role> roles = RoleManager.getInstance().array;

	@Before
	public void round() {
		Game.start();
		d = GameData.getInstance();
		d.setIsSoundOpen(false);
		d.getPointStep()[2] = true; // tutorial done
		d.setWeaponID(0);
		d.setArmorID(100);
		d.setmWeaponLoss(0, 300);
		d.setAmunition(new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setmSelectgameLevel(1);
		d.setmSelectMode(0);
		MainView.v.switchScreen(new Loader(new GameScreen()));
		for (int i = 0; i < 3; i++)
			Game.frame(); // loader, then the round starts: level 1 opens with two enemies
		assertEquals(2, roles.size());
	}

	@After
	public void end() { // as a round's end does: timers stop, enemies and effects go
		Game.endRound();
	}

	static void aim(float x, float y) {
		GameScreen.gs.setWorldX(x);
		GameScreen.gs.setWorldY(y);
	}

	@Test
	public void headShotKillsAndTheEnemyCountDrops() {
		Role_stand r = (Role_stand) roles.get(0);
		int enemies = d.getEnemyNum(), kills = d.getHitEnemyNum();
		aim(r.pos_x + 7.5f * r.roleScale, r.pos_y - 95 * r.roleScale); // the head box
		Game.tap(700, 400); // fire button
		assertTrue(r.beHurted);
		Game.run(800); // death frames, then the role is removed
		assertFalse(roles.contains(r));
		assertEquals(enemies - 1, d.getEnemyNum());
		assertEquals(kills + 1, d.getHitEnemyNum());
		assertEquals(1, GameScreen.gs.continuousKillNum);
	}

	@Test
	public void grenadeAndBombingRunKillEnemiesForThePlayer() {
		Role a = roles.get(0);
		float[] e = a.getCollectRect();
		aim(e[0] + e[2] / 2 + GameScreen.gs.mapOffest_X, e[1] + e[3] / 2 + GameScreen.gs.mapOffest_Y);
		d.setmGrenadeNum(1);
		int kills = d.getHitEnemyNum();
		Game.tap(35, 150); // grenade button: thrown at the aim
		assertEquals(0, d.getmGrenadeNum());
		Game.run(1200);
		assertFalse(a.alive);

		List<Role> onScreen = new ArrayList<Role>(roles);
		int enemies = d.getEnemyNum();
		d.setmAllKillNum(1);
		Game.tap(35, 250); // bombing run
		for (int i = 0; i < 100 && GameScreen.gs.isAllKillProgress; i++)
			Game.run(100);
		Game.run(1600); // the last bombs land, the dead fall
		for (Role r : onScreen)
			assertFalse(roles.contains(r));
		assertTrue(d.getEnemyNum() <= enemies - onScreen.size());
		assertTrue(d.getHitEnemyNum() >= kills + 1 + onScreen.size());
	}

	@Test
	public void enemyGrenadeShotInFlightDoesNoHarmOneThatLandsDoes() {
		int hp = d.getHp(), attack = MapData.getInstance().getEnemyAttack(1);
		PropManager.getInstance().create(0, 400, 100); // as a throwing enemy does, above the enemies
		Game.frames(30); // it flies 19 frames, then blows up
		assertEquals(hp - 5 * attack, d.getHp());

		hp = d.getHp();
		PropManager.getInstance().create(0, 400, 100);
		aim(400, 88);
		Game.tap(700, 400); // shot while it rises
		Game.frames(30);
		assertEquals(hp, d.getHp());
	}

	@Test
	public void throwingEnemyHitsOncePerThrow() {
		Role_stand r = (Role_stand) roles.get(0);
		int hp = d.getHp(), attack = MapData.getInstance().getEnemyAttack(1);
		r.state = r.state_throw;
		r.freamID = r.freamID_throwStart;
		for (int i = 0; i < 3; i++)
			r.NpcAI(); // frames 16, 17, then back to standing
		assertEquals(r.state_stand, r.state);
		assertEquals(hp - attack, d.getHp());
	}

	@Test
	public void dogThatReachesThePlayerHurtsAndVibrates() {
		RoleManager.getInstance().destroyRole();
		d.setEnemyNum(1); // the dog is the last enemy: no one else spawns or shoots
		int hp = d.getHp(), kills = d.getHitEnemyNum(), attack = MapData.getInstance().getEnemyAttack(1);
		RoleManager.getInstance().create(1, 0.5f, 400, 200, 0);
		GameScreen.gs.GameStart = true;
		assertEquals(1, GameScreen.gs.dogEnemyNum);
		for (int i = 0; i < 100 && GameScreen.gs.dogEnemyNum > 0; i++)
			Game.run(100); // it walks up, grows to full size and blows up
		assertEquals(0, GameScreen.gs.dogEnemyNum);
		assertEquals(hp - 3 * attack, d.getHp()); // three hits
		assertEquals(0, d.getEnemyNum());
		assertEquals(kills, d.getHitEnemyNum());
		Vibrator v = (Vibrator) Main.context.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(v).getMilliseconds() > 0);
	}
}
