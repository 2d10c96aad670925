package zy.maker.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.kgkj.bitShot.Game;
import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The cover's settings: sound and music follow the switch, and both choices outlive the game going to the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundTest {
	@Test
	public void coverSettingsSwitchSoundAndGravityAndAreKeptOnPause() {
		GameData.inst = null; // a first start: sound on, gravity sensor off
		SoundPlayer.closeSound();
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the music files play
		ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
		assertTrue(SoundPlayer.music.isPlaying()); // the menu's music
		ShadowSoundPool effects = shadowOf(SoundPlayer.pool);
		for (int i = 0; i < 100 && effects.getResourcePlaybacks(R.raw.result_hit).size() < 5; i++)
			Game.run(100); // the intro: five bullet holes, each with its sound
		Game.run(500); // then the menu
		Game.tap(700, 275); // settings: the button sounds
		assertTrue(effects.wasResourcePlayed(R.raw.button));

		Game.tap(535, 285); // sound off: music stops, effects go
		Game.tap(385, 225); // gravity sensor on
		assertNull(SoundPlayer.music);
		assertNull(SoundPlayer.pool);
		c.pause().resume(); // to the background and back: saved, and no music comes back
		assertNull(SoundPlayer.music);
		GameData.inst = null; // read back what was saved
		assertTrue(GameData.getInstance().getGravitySensor());
		assertFalse(GameData.getInstance().getIsSoundOpen());

		Game.tap(460, 290); // the sound switch flips it back on: music and effects again
		assertTrue(SoundPlayer.music.isPlaying());
		Game.tap(556, 144); // close
		assertTrue(shadowOf(SoundPlayer.pool).wasResourcePlayed(R.raw.button));
	}
}
