/*
 * Runs the tournament flow against an in-process RankServer. Before each test, Main starts with a
 * fixed IMEI, the tournament flags are cleared, and a Loader switches to the hub. Taps call the
 * current screen's ACTION_DOWN and ACTION_UP directly, and frames are drawn on an 800×480 bitmap
 * canvas. Network results are awaited by polling while the main looper is idled, so posted toasts
 * and dialogs appear. The server URL goes through the rank.server system property, which is
 * removed after each test.
 */
package com.kgkj.bitShot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rankserver.RankServer;
import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TournamentTest {
	/**
	 * Registered with the shadow TelephonyManager during setup, and used again as the key into
	 * RankServer.players to read this device's record.
	 */
	static final String IMEI = "860000000000001";
	Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void hub() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Set before the activity is built, so a read of the device id during Main's startup sees
		// this value.
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setImei(IMEI);
		Robolectric.buildActivity(Main.class).setup();
		// GameData is a shared instance, so flags left by an earlier test are cleared here.
		GameData.getInstance().httpResIsConnect = false;
		GameData.getInstance().enterContend = false;
		GameData.getInstance().getPointStep()[0] = true;// 仓库和战斗的新手指引已看过
		GameData.getInstance().getPointStep()[2] = true;
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		frames(3);
	}

	@After
	public void clearServer() {
		System.clearProperty("rank.server");
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			MainView.v.drawFrame(c);
			// Idling the main looper after each frame runs the messages that frame posted, such as
			// toasts and dialogs.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void tap(int x, int y) {
		MainView.v.mCurrentScreen.ACTION_DOWN(x, y, 0, 0);
		MainView.v.mCurrentScreen.ACTION_UP(x, y, 0, 0);
	}

	/** 等网络线程（最多 5 秒），其间主线程的消息照常处理 */
	boolean waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. The final call decides
		// the result, so a condition met during the last sleep still passes.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.call();
	}

	@Test
	public void sensitiveWordsAndSignature() {
		SensitivewordFilter f = new SensitivewordFilter();
		assertEquals(Set.of("傻逼"), f.getSensitiveWord("我是傻逼啊", 1));
		assertTrue(f.getSensitiveWord("狙击手小王", 1).isEmpty());
		// Mode 1 reports the shortest match, "王八" inside "王八蛋", while mode 2 reports the longest.
		assertEquals(Set.of("王八"), f.getSensitiveWord("王八蛋", 1));
		assertEquals(Set.of("王八蛋"), f.getSensitiveWord("王八蛋", 2));
		// The standard MD5 digest of "abc", so md5Digest must return lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5Digest("abc"));
	}

	@Test
	public void unknownPlayerRegistersThenPlaysAndUploads() throws Exception {
		// The value returned by RankServer.start(0) is used as the port of the URL the game will
		// call.
		System.setProperty("rank.server", "http://127.0.0.1:" + RankServer.start(0) + "/Rank_Server/do");
		try {
			tap(785, 265);// 活动信息
			assertTrue(waitFor(() -> GameData.getInstance().info != null));
			assertEquals("锦标赛进行中", GameData.getInstance().info[0]);
			tap(590, 100);// 关闭活动信息
			tap(785, 150);// 锦标赛入口：未报名，弹出报名对话框
			assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
			Main.nameText.setText("小王");
			Main.qqText.setText("12345");
			Main.phoneText.setText("13800000000");
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
					.performClick();
			assertTrue(waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
			// Registration reached the server: field 0 of the player's record holds the name.
			assertEquals("小王", RankServer.players.get(IMEI)[0]);
			tap(785, 150);// 已报名：进入锦标赛的屠杀模式
			assertTrue(waitFor(() -> GameData.getInstance().enterContend));
			frames(8);
			assertEquals(0, MainView.v.mCurrentScreen.getID());
			assertEquals(1, GameScreen.gameMode);
			// Setting hp to 0 ends the round. Each poll below draws one frame so the upload can
			// happen, and field 3 of the record must then hold the score.
			GameData.getInstance().zbScore = "120";// 击杀得分
			GameData.getInstance().setHp(0);
			assertTrue(waitFor(() -> {
				frames(1);
				return "120".equals(RankServer.players.get(IMEI)[3]);
			}));
		} finally {
			// Stopped in finally, so a failed assertion does not leave the server running into
			// later tests.
			RankServer.stop();
		}
	}

	@Test
	public void noServerEndsInConnectionToast() throws Exception {
		// Binds a free loopback port and closes it at once, so the URL names a port with nothing
		// listening and the connection fails.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("rank.server", "http://127.0.0.1:" + s.getLocalPort() + "/Rank_Server/do");
		s.close();
		tap(785, 150);
		assertTrue(waitFor(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
		// A failed connection must not put the player into the tournament.
		assertEquals(false, GameData.getInstance().enterContend);
	}
}
