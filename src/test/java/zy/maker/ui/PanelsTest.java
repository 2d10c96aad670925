package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Loader;
import com.kgkj.bitShot.MainView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;

/** The hub's shop and ranking list, opened and touched as the player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PanelsTest {
	GameData d;

	@Before
	public void hub() {
		Game.start();
		d = GameData.getInstance();
		boolean[] step = d.getPointStep();
		step[0] = true; // past the hub's first-time pointer
		d.setPointStep(step);
		// GameData is one object for the whole run: start each test from a new player's things
		d.setmOwnWeapon(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		d.setmOwnArmor(new int[4]);
		d.setWeaponID(0);
		d.setArmorID(100);
		d.setAlreadyReceiveJ(false);
		d.setAlreadyReceiveS(false);
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		for (int i = 0; i < 3; i++)
			Game.frame();
	}

	/** The shop's card i is drawn at 50 + 210 i (less the drag); its button sits at y 315. */
	static void drag(float from, float to) {
		Game.touch(MotionEvent.ACTION_DOWN, from, 200);
		Game.touch(MotionEvent.ACTION_MOVE, to, 200);
		Game.touch(MotionEvent.ACTION_UP, to, 200);
	}

	@Test
	public void shopBuysAndEquipsWithGold() {
		Game.tap(690, 105); // the hub's weapon "change" button
		assertEquals(8, GameWareHouse.whichScreen);
		int price = (int) PropsData.getInstance().getWeaponData(7)[3];
		d.setmGlod(price + 100);
		drag(700, 100);
		drag(700, 100); // card 7 now at 50 + 1470 - 1200 = 320
		Game.tap(420, 325);
		assertEquals(1, d.getmOwnWeapon()[7]);
		assertEquals(7, d.getWeaponID());
		assertEquals(100, d.getmGold());
		assertEquals((int) PropsData.getInstance().getWeaponData(7)[2], d.getmWeaponLoss(7));

		Game.tap(70, 20); // close: the hub comes back
		Game.frame();
		assertEquals(0, GameWareHouse.whichScreen);
		Game.tap(690, 225); // armor "change"
		d.setmGlod((int) PropsData.getInstance().getArmorData(0)[2]);
		Game.tap(150, 325);
		assertEquals(0, d.getArmorID());
		assertEquals(1, d.getmOwnArmor()[0]);
		assertEquals(0, d.getmGold());

		// short of gold: nothing is bought and the gold-pack popup shows
		Game.tap(360, 325);
		assertEquals(0, d.getmOwnArmor()[1]);
		assertEquals(0, d.getArmorID());
		assertFalse(MainView.v.gTitle.isHide);
	}

	@Test
	public void rankingRewardIsReceivedOnce() {
		Game.tap(345, 445); // the hub's ranking list button
		assertEquals(5, GameWareHouse.whichScreen);
		d.setmGlod(0);
		Game.tap(240, 345); // PK reward, no qualifying gun yet
		assertEquals(0, d.getmGold());
		int[] own = d.getmOwnWeapon();
		own[7] = 1;
		d.setmOwnWeapon(own);
		Game.tap(240, 345);
		Game.tap(240, 345);
		assertEquals(RankingList.REWARD, d.getmGold());
		assertEquals(true, d.getAlreadyReceiveJ());
		assertFalse(d.getAlreadyReceiveS());
		Game.tap(70, 20);
		Game.frame();
		assertEquals(0, GameWareHouse.whichScreen);
	}
}
