package com.kgkj.bitShot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.SmsBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

/** Packs bought from the hub's mall and VIP popups, with the billing stand-in as it ships and set to paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BillingTest {
	GameData d;

	@Before
	public void hub() {
		Game.start();
		d = GameData.getInstance();
		boolean[] step = d.getPointStep();
		step[0] = true; // past the hub's first-time pointer
		d.setPointStep(step);
		d.setIsVip(false);
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		Game.run(100);
	}

	@After
	public void unpaid() {
		SmsBilling.paid = false;
	}

	/** The mall's 30-yuan gold pack, then the VIP popup's buy button. */
	void buyThirtyGoldAndVip() {
		Game.tap(760, 10);
		Game.run(100);
		Game.tap(420, 330);
		Game.run(100);
		Game.tap(350, 300); // the result dialog's OK, if any
		Game.tap(70, 5); // close the mall
		Game.run(100);
		Game.tap(20, 430);
		Game.run(100);
		Game.tap(400, 360);
		Game.run(100);
	}

	@Test
	public void unpaidGrantsNothing() {
		int gold = d.getmGold();
		buyThirtyGoldAndVip();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, d.getmGold());
		assertFalse(d.getIsVip());
	}

	@Test
	public void paidGrantsThePack() {
		SmsBilling.paid = true;
		int gold = d.getmGold();
		buyThirtyGoldAndVip();
		assertEquals(gold + 180000, d.getmGold());
		assertTrue(d.getIsVip());
		assertTrue(d.getTodayChongzhi());
		assertTrue(MainView.v.gTitle.title);
		Game.tap(350, 300); // the VIP result's OK
		assertTrue(MainView.v.gTitle.isHide);
	}

	@Test
	public void weaponPackBoughtWithGoldGivesTheGatling() {
		d.setmGlod(400000);
		d.setmOwnWeapon(new int[10]);
		d.setmThroughLevel(new boolean[54]);
		Game.tap(75, 315); // slaughter: refused, its OK offers the weapon pack
		Game.run(100);
		Game.tap(385, 300);
		Game.run(100);
		Game.tap(400, 365);
		assertEquals(1, d.getmOwnWeapon()[1]);
		assertEquals(1, d.getWeaponID());
		assertEquals(400000 - 300000, d.getmGold());
	}
}
