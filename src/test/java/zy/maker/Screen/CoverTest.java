/*
 * Starts the game, then runs it in steps of 100 ms, up to 100 steps, until the cover's part
 * reaches 1, the menu. The customer-service and gift-code panels are then driven by taps at screen
 * positions. texts() captures every string the cover draws in one frame through a Canvas subclass,
 * and that is how panel messages are checked. GameData's gift codes are emptied after each test.
 */
package zy.maker.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.data.GameData;

/** The cover from the start: intro, menu, customer-service and gift-code panels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverTest {
	GameCover cover;
	GameData d;

	@Before
	public void menu() {
		Game.start();
		Game.frame(); // the loader hands over to the cover
		Game.frame();
		// The cast fails if the loader has not handed over within the two frames above.
		cover = (GameCover) MainView.v.mCurrentScreen;
		for (int i = 0; i < 100 && cover.part != 1; i++)
			Game.run(100); // the intro ends in the menu
		assertEquals(1, cover.part);
		d = GameData.getInstance();
	}

	@After
	public void noCodes() {
		// A test sets activationCode0 on the shared GameData, so it is reset to an empty array to
		// keep codes out of later tests.
		d.activationCode0 = new String[0];
	}

	/** The text the cover draws in one frame. */
	String texts() {
		final StringBuilder b = new StringBuilder();
		cover.paint(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String t, float x, float y, Paint p) {
				// Each string is followed by '|', so a check can match neighbouring strings in the
				// order they are drawn.
				b.append(t).append('|');
			}
		}, new Paint());
		return b.toString();
	}

	/** Opens the gift-code panel, types the code and presses OK. */
	void enter(String code) {
		Game.tap(700, 328);
		// The field is visible only while the panel is open, and is hidden again once OK is
		// pressed.
		assertEquals(View.VISIBLE, Main.jiohuoma.getVisibility());
		Main.jiohuoma.setText(code);
		Game.tap(385, 299);
		assertEquals(View.INVISIBLE, Main.jiohuoma.getVisibility());
	}

	@Test
	public void serviceShowsNameAndVersionGiftCodeAnswersEmptyAndUnknown() {
		Game.tap(700, 220);
		assertTrue(texts().contains("游戏名称：射击游戏|版本号: 1.0.0|"));
		Game.tap(589, 97); // close
		assertEquals(1, cover.part);

		enter("");
		assertTrue(texts().contains("激活码不能为空"));
		Game.tap(385, 304); // OK closes the message
		enter("ABC123");
		assertTrue(texts().contains("激活码不正确"));
		Game.tap(385, 304);
		assertFalse(cover.title);
		// An unknown code leaves the field empty, so the next entry starts blank.
		assertEquals("", Main.jiohuoma.getText().toString());
	}

	@Test
	public void giftCodeRewardIsPaidOnceThenAlreadyObtained() {
		// The only code sits at index 0, so a match marks alreadyGetCode[0]. The three-slot array
		// starts all false.
		d.activationCode0 = new String[] { "GIFT-0" };
		d.setAlreadyGetCode(new boolean[3]);
		// With weapon 0 in use, the ammo reward is checked in getAmuntiton()[0].
		d.setWeaponID(0);
		int gold = d.getmGold(), ammo = d.getAmuntiton()[0];
		enter("gift-0"); // codes match in any case
		assertTrue(texts().contains("恭喜玩家获得"));
		Game.tap(385, 304);
		assertEquals(gold + 5000, d.getmGold());
		assertEquals(ammo + 10, d.getAmuntiton()[0]);
		assertTrue(d.getAlreadyGetCode()[0]);

		enter("GIFT-0");
		assertTrue(texts().contains("已获得同类礼包"));
		Game.tap(385, 304);
		// Gold is unchanged after the second entry: the same code pays only once.
		assertEquals(gold + 5000, d.getmGold());
	}
}
