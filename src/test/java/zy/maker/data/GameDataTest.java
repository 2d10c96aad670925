/*
 * Checks GameData against empty preferences. Setting GameData.inst to null drops the shared
 * instance, so the next getInstance() builds a new one from what was saved. The tests cover a new
 * player's defaults and a saveData round trip, and that the mode set by the hub is the one the
 * round reads. They also cover daily tasks resetting when the stored day changes, and the
 * luck-draw countdown worked out from luckEnd.
 */
package zy.maker.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;

/** The player's state kept by GameData, as the started game uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameDataTest {
	GameData d;

	@Before
	public void start() {
		Game.start();
		GameData.inst = null; // a first start: this test's preferences are empty
		// Built after the reset, so d holds the defaults rather than the instance Game.start made.
		d = GameData.getInstance();
	}

	@Test
	public void newPlayerStateIsSavedAndLoadedOnRestart() {
		assertEquals(1, d.getmOwnWeapon()[0]);
		assertEquals(0, d.getWeaponID());
		// A new player's weapon 0 starts at full durability, the value at index 2 of its PropsData
		// entry.
		assertEquals((int) PropsData.getInstance().getWeaponData(0)[2], d.getmWeaponLoss(0));
		assertTrue(d.getAmuntiton()[0] > 0);
		assertEquals(100, d.getArmorID());
		assertFalse(d.getPointStep()[0]);
		assertTrue(d.getIsSoundOpen());

		d.setmGlod(12345);
		d.getmOwnWeapon()[7] = 1;
		d.setWeaponID(7);
		d.setmWeaponLoss(7, 42);
		d.setArmorID(2);
		d.setmarmorLoss(2, 99);
		d.getmThroughLevel()[53] = true;
		d.getReceiveTask()[7] = true;
		d.setIsSoundOpen(false);
		d.setIsVip(true);
		d.setmName("player");
		d.TheHighzbScore = "880";
		// Everything set above must go through saveData to be read back below.
		d.saveData();

		GameData.inst = null;
		GameData e = GameData.getInstance();
		// A distinct instance shows the values came from storage and not from the old object.
		assertNotSame(d, e);
		assertEquals(12345, e.getmGold());
		assertArrayEquals(d.getmOwnWeapon(), e.getmOwnWeapon());
		assertEquals(7, e.getWeaponID());
		assertEquals(42, e.getmWeaponLoss(7));
		assertEquals(2, e.getArmorID());
		assertEquals(99, e.getmarmorLoss(2));
		// The level array keeps its 54 entries after the reload.
		assertEquals(54, e.getmThroughLevel().length);
		assertTrue(e.getmThroughLevel()[53]);
		assertTrue(e.getReceiveTask()[7]);
		assertFalse(e.getIsSoundOpen());
		assertTrue(e.getIsVip());
		assertEquals("player", e.getmName());
		assertEquals("880", e.TheHighzbScore);
	}

	@Test
	public void roundReadsTheModeTheHubSet() {
		d.getPointStep()[0] = true; // past the hub's first-time pointer
		d.getmOwnWeapon()[1] = 1;
		d.setWeaponID(1); // the Gatling opens slaughter mode
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		Game.run(200);
		// Reset to 0 so the loop below can tell when the tap has changed it.
		GameScreen.gameMode = 0;
		Game.tap(75, 300); // slaughter mode
		// The hub gets up to six frames to switch into the round.
		for (int i = 0; i < 6 && GameScreen.gameMode == 0; i++)
			Game.frame();
		assertEquals(1, d.getMode());
		assertEquals(1, GameScreen.gameMode);
	}

	@Test
	public void newDayStartsDailyTasksOverAndSameDayKeepsThem() {
		// The first call records the current hour in h. A second call on the same day must leave
		// the tasks and the top-up state alone.
		d.FromTheTask();
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), d.h);
		d.getFinishTask()[3] = true;
		d.getReceiveTask()[3] = true;
		d.setTodayChongzhi(true);
		d.setTodayChongzhiNum(10);
		d.setWinLevelNum(10);
		d.FromTheTask();
		assertTrue(d.getFinishTask()[3] && d.getReceiveTask()[3] && d.getTodayChongzhi());
		assertEquals(10, d.getTodayChongzhiNum());

		// Once the stored day differs from today, the finished and received tasks, the top-up flag
		// and both counters are cleared.
		d.day--; // the tasks were yesterday's
		d.FromTheTask();
		assertFalse(d.getFinishTask()[3] || d.getReceiveTask()[3] || d.getTodayChongzhi());
		assertEquals(0, d.getTodayChongzhiNum() + d.getWinLevelNum());
		GameData.inst = null;
		// A new instance reads the cleared flag, so the reset was written to storage.
		assertFalse(GameData.getInstance().getReceiveTask()[3]); // the reset is saved
	}

	@Test
	public void luckDrawCountdownRunsDownToZero() {
		assertEquals(0, d.getLuckDrawHour() + d.getLuckDrawMinute() + d.getLuckDrawSeconds());
		// The setters take the time left: 24-22, 60-30 and 60-15 give 2 h 30 min 45 s, and the
		// getters read it back unchanged.
		d.setLuckDrawHour(24 - 22);
		d.setLuckDrawMinute(60 - 30);
		d.setLuckDrawSeconds(60 - 15);
		assertEquals(2, d.getLuckDrawHour());
		assertEquals(30, d.getLuckDrawMinute());
		assertEquals(45, d.getLuckDrawSeconds());
		// Moving luckEnd back by 9,000,000 ms, 2.5 hours, leaves only the 45 seconds.
		d.luckEnd -= 2 * 3600000L + 30 * 60000L; // two and a half hours later
		assertEquals(0, d.getLuckDrawHour() + d.getLuckDrawMinute());
		assertEquals(45, d.getLuckDrawSeconds());
		// 46 s more passes the end by one second, and the three parts then sum to 0.
		d.luckEnd -= 46000;
		assertEquals(0, d.getLuckDrawHour() + d.getLuckDrawMinute() + d.getLuckDrawSeconds());
	}
}
