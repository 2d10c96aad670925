/*
 * Plays short effects through one shared SoundPool and looping background music through one
 * MediaPlayer, all held in static fields. initSound must run before playSound or playSound1
 * produce anything, and closeSound undoes it. Effects are also silenced while the sound setting in
 * GameData is off.
 */
package zy.maker.data;

import java.lang.reflect.Field;
import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.kgkj.bitShot.R;

/**
 * 声音：音效用 SoundPool，背景音乐用 MediaPlayer；声音关闭时什么都不播放
 */
public class SoundPlayer {
	static SoundPool pool;
	static HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();// 资源ID -> 音效ID
	static MediaPlayer music;
	static final int[] MUSIC = { R.raw.music_menu, R.raw.music_battle };// 0 菜单，1 战斗

	/** 加载全部音效 */
	public static void initSound(Context context) {
		if (pool != null) {
			return;
		}
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Every field of R.raw is loaded, the music tracks included, and keyed by resource id so
		// callers can pass R.raw ids directly.
		for (Field f : R.raw.class.getFields()) {
			try {
				int id = f.getInt(null);
				sounds.put(id, pool.load(context, id, 1));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/** 释放音效 */
	public static void closeSound() {
		if (pool != null) {
			pool.release();
			pool = null;
			// Pool sound ids stop being valid once the pool is released, so the map is emptied
			// along with it.
			sounds.clear();
		}
	}

	/** 播放音效 */
	public static void playSound(int id) {
		if (pool == null || !GameData.getInstance().getIsSoundOpen()) {
			return;
		}
		Integer sid = sounds.get(id);
		if (sid != null) {
			pool.play(sid, 1, 1, 1, 0, 1);
		}
	}

	/** 播放音效（连发时用，优先级低） */
	public static void playSound1(int id) {
		if (pool == null || !GameData.getInstance().getIsSoundOpen()) {
			return;
		}
		Integer sid = sounds.get(id);
		if (sid != null) {
			// Priority 0 puts these below playSound's priority 1, so when all 8 streams are busy
			// these are the ones given up.
			pool.play(sid, 1, 1, 0, 0, 1);
		}
	}

	/** 循环播放背景音乐：0 菜单，1 战斗（声音开关由调用处判断：设置里打开声音时先播放再存开关） */
	public static void startMusic(Context context, int which) {
		stopMusic();
		music = MediaPlayer.create(context, MUSIC[which]);
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}
}
