/*
 * Holds all player state as one lazily created singleton. getInstance creates it and loads every
 * saved field from the "GameData" SharedPreferences, falling back to starting values, and saveData
 * writes the same keys back with commit. Int arrays are stored as comma-separated numbers and
 * boolean arrays as strings of 0 and 1. Run-only fields are never saved; screens and payment code
 * change the rest through setters, which do not save, so saveData must be called to persist.
 * FromTheTask clears daily progress when the date changes, and the free-draw countdown is kept as
 * an absolute end time, so it keeps running while the app is closed.
 */
package zy.maker.data;

import java.util.Arrays;
import java.util.Calendar;

import android.content.SharedPreferences;

import com.kgkj.bitShot.Main;

/**
 * 玩家数据（单例）：saveData() 存入 SharedPreferences，第一次 getInstance() 读出
 */
public class GameData {
	static GameData inst;

	public static GameData getInstance() {
		if (inst == null) {
			// load runs only once, right after construction; later calls return the same object
			// without reading the preferences again.
			inst = new GameData();
			inst.load();
		}
		return inst;
	}

	/* 本次运行的数据（不存档） */
	public String payId;// 正在购买的计费点
	public String zbScore = "0";// 锦标赛本局得分
	public boolean enterContend;// 正在参加锦标赛
	public boolean httpResIsConnect;// 已登录排行服务器
	public boolean isOpenContend = true;// 锦标赛入口开启
	public String[] info;// 活动消息
	public String[] activationCode0 = {}, activationCode1 = {}, activationCode2 = {};// 礼品码：不发布
	public String npcWeaponName = "AK-47";// 竞技模式电脑的武器
	/**
	 * Filled by FromTheTask with the wall-clock hour, minute and second of its call.
	 */
	public int h, mi, s;// FromTheTask() 时的时、分、秒
	public int libaoNum;
	public int choice_part;// 解锁动画所在章节
	public boolean isPlayAnimation;// 选关界面播放解锁动画
	public boolean isOutXinLb;// 弹出新手礼包
	public boolean isFirstTakeOutXinLb = true;
	public boolean isComingFromFH;
	public boolean isBuyHuoDeQuanBu;// 已买翻牌全部奖励
	public int startSLGameNum;
	/**
	 * Granted in full by the flip purchase in Main.paySuccess.
	 */
	public int totalMoney;// 翻牌全部奖励
	/**
	 * Per-run session values handed between screens; none of them is saved.
	 */
	int mode, selectLevel, hp, gameTime, enemyNum, shopID;
	boolean isOutGold;

	/* 存档的数据 */
	public String TheHighzbScore;// 锦标赛最高分
	public int FreeChouJiang;// 剩余免费抽奖次数
	String name;
	int gold, weaponID, armorID, bloodBag, grenadeNum, allKillNum, integral;
	/**
	 * ownWeapon holds 1 for an owned weapon; the loss arrays hold remaining durability per slot,
	 * and ammo holds rounds per weapon slot.
	 */
	int[] ownWeapon, weaponLoss, ownArmor, armorLoss, ammo;// 武器 10 把，防护衣 4 件；loss 为剩余耐久
	boolean[] throughLevel, pointStep, finishTask, receiveTask, alreadyGetCode;// 54 关，3 步引导，8 个每日任务，3 组礼品码
	boolean gravitySensor, soundOpen, vip, buyNoviceBag, buyRichBag, buyThirtyBag, firstComplete, receiveJ, receiveS;
	boolean todayChongzhi;
	/**
	 * Cleared to 0 by FromTheTask at the start of each new day.
	 */
	int todayChongzhiNum, winLevelNum, hitShotNum, hitEnemyNum, useMedicalBag, hostagesNum;// 每日任务进度
	int startGameNum, completeScore, theHighSlaughterScore;
	/**
	 * Stored as year*1000 + day of year, the same form FromTheTask computes; 0 until the first
	 * call.
	 */
	int day;// 每日任务所属的日期
	/**
	 * Stored as an absolute time so the countdown keeps running across restarts.
	 */
	long luckEnd;// 免费抽奖倒计时结束的时刻（毫秒）
	int[] luck = new int[3];

	static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return Main.context.getSharedPreferences("GameData", 0);
	}

	void load() {
		SharedPreferences p = prefs();
		TheHighzbScore = p.getString("highZb", "0");
		FreeChouJiang = p.getInt("free", 0);
		name = p.getString("name", "");
		// A new save starts with 5000 gold, weapon 0 selected and armorID 100, which means no
		// armour.
		gold = p.getInt("gold", 5000);
		weaponID = p.getInt("weapon", 0);
		armorID = p.getInt("armor", 100);
		bloodBag = p.getInt("blood", 0);
		grenadeNum = p.getInt("grenade", 0);
		allKillNum = p.getInt("allKill", 0);
		integral = p.getInt("integral", 0);
		// By default only weapon 0 of the ten slots is owned.
		ownWeapon = ints(p.getString("ownWeapon", "1,0,0,0,0,0,0,0,0,0"));
		// Weapon 0 starts at full durability, taken from element 2 of its PropsData entry, so
		// PropsData must be usable during load.
		weaponLoss = ints(p.getString("weaponLoss", (int) PropsData.getInstance().getWeaponData(0)[2] + ",0,0,0,0,0,0,0,0,0"));
		ownArmor = ints(p.getString("ownArmor", "0,0,0,0"));
		armorLoss = ints(p.getString("armorLoss", "0,0,0,0"));
		// Weapon 0 starts with 100 rounds; the other slots start empty.
		ammo = ints(p.getString("ammo", "100,0,0,0,0,0,0,0,0,0"));
		// Short or empty strings are padded with false and longer ones cut to n, so a new save
		// gets 54 unplayed levels.
		throughLevel = bits(p.getString("level", ""), 54);
		pointStep = bits(p.getString("pointStep", ""), 3);
		finishTask = bits(p.getString("finish", ""), 8);
		receiveTask = bits(p.getString("receive", ""), 8);
		alreadyGetCode = bits(p.getString("code", ""), 3);
		gravitySensor = p.getBoolean("gravity", false);
		soundOpen = p.getBoolean("sound", true);
		vip = p.getBoolean("vip", false);
		buyNoviceBag = p.getBoolean("noviceBag", false);
		buyRichBag = p.getBoolean("richBag", false);
		buyThirtyBag = p.getBoolean("thirtyBag", false);
		// Defaults to true, so a name must be registered on the first arena entry.
		firstComplete = p.getBoolean("firstComplete", true);
		receiveJ = p.getBoolean("receiveJ", false);
		receiveS = p.getBoolean("receiveS", false);
		todayChongzhi = p.getBoolean("todayCz", false);
		todayChongzhiNum = p.getInt("todayCzNum", 0);
		winLevelNum = p.getInt("win", 0);
		hitShotNum = p.getInt("hitShot", 0);
		hitEnemyNum = p.getInt("hitEnemy", 0);
		useMedicalBag = p.getInt("medical", 0);
		hostagesNum = p.getInt("hostages", 0);
		startGameNum = p.getInt("startGame", 0);
		completeScore = p.getInt("complete", 0);
		theHighSlaughterScore = p.getInt("highSlaughter", 0);
		day = p.getInt("day", 0);
		luckEnd = p.getLong("luckEnd", 0);
	}

	/** 保存存档 */
	public void saveData() {
		// Rewrites every saved field on each call. commit writes synchronously, so this call
		// blocks until the preferences are stored.
		prefs().edit().putString("highZb", TheHighzbScore).putInt("free", FreeChouJiang).putString("name", name)
				.putInt("gold", gold).putInt("weapon", weaponID).putInt("armor", armorID).putInt("blood", bloodBag)
				.putInt("grenade", grenadeNum).putInt("allKill", allKillNum).putInt("integral", integral)
				.putString("ownWeapon", join(ownWeapon)).putString("weaponLoss", join(weaponLoss))
				.putString("ownArmor", join(ownArmor)).putString("armorLoss", join(armorLoss))
				.putString("ammo", join(ammo)).putString("level", bits(throughLevel))
				.putString("pointStep", bits(pointStep)).putString("finish", bits(finishTask))
				.putString("receive", bits(receiveTask)).putString("code", bits(alreadyGetCode))
				.putBoolean("gravity", gravitySensor).putBoolean("sound", soundOpen).putBoolean("vip", vip)
				.putBoolean("noviceBag", buyNoviceBag).putBoolean("richBag", buyRichBag)
				.putBoolean("thirtyBag", buyThirtyBag).putBoolean("firstComplete", firstComplete)
				.putBoolean("receiveJ", receiveJ).putBoolean("receiveS", receiveS)
				.putBoolean("todayCz", todayChongzhi).putInt("todayCzNum", todayChongzhiNum)
				.putInt("win", winLevelNum).putInt("hitShot", hitShotNum).putInt("hitEnemy", hitEnemyNum)
				.putInt("medical", useMedicalBag).putInt("hostages", hostagesNum).putInt("startGame", startGameNum)
				.putInt("complete", completeScore).putInt("highSlaughter", theHighSlaughterScore)
				.putInt("day", day).putLong("luckEnd", luckEnd).commit();
	}

	/* 数组存成逗号分隔的数字，布尔数组存成 0/1 串 */
	static String join(int[] a) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.length; i++) {
			// {1, 0, 3} becomes "1,0,3"; an empty array becomes an empty string.
			b.append(i == 0 ? "" : ",").append(a[i]);
		}
		return b.toString();
	}

	static int[] ints(String s) {
		// The inverse of join: "1,0,3" gives {1, 0, 3}. A piece that is not a number makes
		// parseInt throw NumberFormatException.
		String[] t = s.split(",");
		int[] a = new int[t.length];
		for (int i = 0; i < t.length; i++) {
			a[i] = Integer.parseInt(t[i]);
		}
		return a;
	}

	static String bits(boolean[] a) {
		StringBuilder b = new StringBuilder();
		for (boolean v : a) {
			// {true, false} becomes "10".
			b.append(v ? '1' : '0');
		}
		return b.toString();
	}

	static boolean[] bits(String s, int n) {
		boolean[] a = new boolean[n];
		// Reads at most n characters, and any character other than '1' counts as false.
		for (int i = 0; i < n && i < s.length(); i++) {
			a[i] = s.charAt(i) == '1';
		}
		return a;
	}

	/** 记下当前时间；新的一天每日任务重新开始 */
	public void FromTheTask() {
		Calendar c = Calendar.getInstance();
		h = c.get(Calendar.HOUR_OF_DAY);
		mi = c.get(Calendar.MINUTE);
		s = c.get(Calendar.SECOND);
		// Day 45 of year Y gives Y*1000+45. This is unique per date because a day of year never
		// exceeds 366.
		int today = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
		// The first call on a new date, and the very first call ever since day starts at 0, clears
		// the daily tasks and top-up and saves at once.
		if (today != day) {
			day = today;
			Arrays.fill(finishTask, false);
			Arrays.fill(receiveTask, false);
			todayChongzhi = false;
			// Only these six counters are reset; startGameNum and the scores carry over.
			todayChongzhiNum = winLevelNum = hitShotNum = hitEnemyNum = useMedicalBag = hostagesNum = 0;
			saveData();
		}
	}

	/* 免费抽奖倒计时：设定的时、分、秒从设定时起按真实时间减到 0:0:0 */
	void setLuck(int i, int v) {
		luck[i] = v;
		// Setting one part recomputes the end from all three: luck {1, 30, 0} gives an end time of
		// now + 5,400,000 ms.
		luckEnd = System.currentTimeMillis() + (luck[0] * 3600L + luck[1] * 60 + luck[2]) * 1000;
	}

	int luckLeft() {// 剩余秒数
		// Rounds up to whole seconds: 1500 ms left gives 2 s, and a time already passed gives 0.
		return (int) ((Math.max(0, luckEnd - System.currentTimeMillis()) + 999) / 1000);
	}

	/**
	 * The three getters split the remaining seconds: 3725 s reads as 1 h, 2 min and 5 s.
	 */
	public int getLuckDrawHour() { return luckLeft() / 3600; }
	public int getLuckDrawMinute() { return luckLeft() / 60 % 60; }
	public int getLuckDrawSeconds() { return luckLeft() % 60; }
	public void setLuckDrawHour(int v) { setLuck(0, v); }
	public void setLuckDrawMinute(int v) { setLuck(1, v); }
	public void setLuckDrawSeconds(int v) { setLuck(2, v); }

	/** 大厅与结算界面设定的模式，游戏界面读取：0 普通，1 屠杀，2 竞技 */
	public int getMode() { return mode; }
	public void setmSelectMode(int v) { mode = v; }
	public int getmSelectgameLevel() { return selectLevel; }
	public void setmSelectgameLevel(int v) { selectLevel = v; }
	public int getHp() { return hp; }
	public void setHp(int v) { hp = v; }
	public int getGameTime() { return gameTime; }
	public void setGameTime(int v) { gameTime = v; }
	public int getEnemyNum() { return enemyNum; }
	public void setEnemyNum(int v) { enemyNum = v; }
	public int getShopID() { return shopID; }// 1 武器商店，2 防护衣商店
	public void setShopID(int v) { shopID = v; }
	public boolean getIsOutGold() { return isOutGold; }
	public void setIsOutGold(boolean v) { isOutGold = v; }

	public String getmName() { return name; }
	public void setmName(String v) { name = v; }
	public int getmGold() { return gold; }
	public void setmGlod(int v) { gold = v; }
	public int getWeaponID() { return weaponID; }
	public void setWeaponID(int v) { weaponID = v; }
	public int getArmorID() { return armorID; }// 100 表示没有防护衣
	public void setArmorID(int v) { armorID = v; }
	public int getmBloodBag() { return bloodBag; }
	public void setmBloodBag(int v) { bloodBag = v; }
	public int getmGrenadeNum() { return grenadeNum; }
	public void setmGrenadeNum(int v) { grenadeNum = v; }
	public int getmAllKillNum() { return allKillNum; }
	public void setmAllKillNum(int v) { allKillNum = v; }
	public int getmIntegral() { return integral; }
	public void setmIntegral(int v) { integral = v; }
	/**
	 * Returns the live array, so changes made to it alter the stored state and are written by the
	 * next saveData.
	 */
	public int[] getmOwnWeapon() { return ownWeapon; }
	public void setmOwnWeapon(int[] v) { ownWeapon = v; }
	/**
	 * Weapon durability is indexed directly by slot, 0 to 9.
	 */
	public int getmWeaponLoss(int id) { return weaponLoss[id]; }
	public void setmWeaponLoss(int id, int v) { weaponLoss[id] = v; }
	public int[] getmOwnArmor() { return ownArmor; }
	public void setmOwnArmor(int[] v) { ownArmor = v; }
	/**
	 * An id past the array reads 0 and writes are ignored, so the no-armour ID 100 is handled
	 * without an exception.
	 */
	public int getmarmorLoss(int id) { return id < armorLoss.length ? armorLoss[id] : 0; }
	public void setmarmorLoss(int id, int v) { if (id < armorLoss.length) armorLoss[id] = v; }
	public int[] getAmuntiton() { return ammo; }
	public void setAmunition(int[] v) { ammo = v; }
	public boolean[] getmThroughLevel() { return throughLevel; }
	public void setmThroughLevel(boolean[] v) { throughLevel = v; }
	public boolean[] getPointStep() { return pointStep; }
	public void setPointStep(boolean[] v) { pointStep = v; }
	public boolean[] getFinishTask() { return finishTask; }
	public void setFinishTask(boolean[] v) { finishTask = v; }
	public boolean[] getReceiveTask() { return receiveTask; }
	public void setReceiveTask(boolean[] v) { receiveTask = v; }
	public boolean[] getAlreadyGetCode() { return alreadyGetCode; }
	public void setAlreadyGetCode(boolean[] v) { alreadyGetCode = v; }
	public boolean getGravitySensor() { return gravitySensor; }
	public void setGravitySensor(boolean v) { gravitySensor = v; }
	public boolean getIsSoundOpen() { return soundOpen; }
	public void setIsSoundOpen(boolean v) { soundOpen = v; }
	public boolean getIsVip() { return vip; }
	public void setIsVip(boolean v) { vip = v; }
	public boolean getIsBuyNoviceBag() { return buyNoviceBag; }
	public void setIsBuyNoviceBag(boolean v) { buyNoviceBag = v; }
	public boolean getIsBuyRichBag() { return buyRichBag; }
	public void setIsBuyRichBag(boolean v) { buyRichBag = v; }
	public boolean getIsBuyThirtyBag() { return buyThirtyBag; }
	public void setIsBuyThirtyBag(boolean v) { buyThirtyBag = v; }
	public boolean getIsFirstComplete() { return firstComplete; }// 第一次进竞技模式要先注册名字
	public void setIsFirstComplete(boolean v) { firstComplete = v; }
	public boolean getAlreadyReceiveJ() { return receiveJ; }
	public void setAlreadyReceiveJ(boolean v) { receiveJ = v; }
	public boolean getAlreadyReceiveS() { return receiveS; }
	public void setAlreadyReceiveS(boolean v) { receiveS = v; }
	public boolean getTodayChongzhi() { return todayChongzhi; }
	public void setTodayChongzhi(boolean v) { todayChongzhi = v; }
	public int getTodayChongzhiNum() { return todayChongzhiNum; }// 今日充值（元）
	public void setTodayChongzhiNum(int v) { todayChongzhiNum = v; }
	public int getWinLevelNum() { return winLevelNum; }
	public void setWinLevelNum(int v) { winLevelNum = v; }
	public int getHitShotNum() { return hitShotNum; }
	public void setHitShotNum(int v) { hitShotNum = v; }
	public int getHitEnemyNum() { return hitEnemyNum; }
	public void setHitEnemyNum(int v) { hitEnemyNum = v; }
	public int getUseMedicalBag() { return useMedicalBag; }
	public void setUseMedicalBag(int v) { useMedicalBag = v; }
	public int getHostagesNum() { return hostagesNum; }
	public void setHostagesNum(int v) { hostagesNum = v; }
	public int getStartGameNum() { return startGameNum; }
	public void setStartGameNum(int v) { startGameNum = v; }
	public int getCompleteScore() { return completeScore; }
	public void setCompleteScore(int v) { completeScore = v; }
	public int getTheHighSlaughterScore() { return theHighSlaughterScore; }
	public void setTheHighSlaughterScore(int v) { theHighSlaughterScore = v; }
}
