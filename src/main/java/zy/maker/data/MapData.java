/*
 * Derives each level's time limit, enemy count, enemy strength and spawn layout from the level
 * number with simple formulas. Spawn areas come from nine map rectangles that repeat every nine
 * levels.
 */
package zy.maker.data;

/**
 * 关卡数据（关卡 1-54），越往后越难
 */
public class MapData {
	static MapData inst;

	public static MapData getInstance() {
		if (inst == null) {
			inst = new MapData();
		}
		return inst;
	}

	// 九张地图上敌人出现的区域 {x, y, 宽, 高}，地图坐标，y 为脚下位置
	static final float[][] AREA = { { 120, 260, 560, 100 }, { 100, 240, 600, 120 }, { 150, 280, 500, 90 },
			{ 120, 220, 560, 140 }, { 100, 260, 600, 100 }, { 140, 250, 520, 110 }, { 110, 230, 580, 130 },
			{ 130, 270, 540, 100 }, { 100, 240, 600, 120 } };

	/** 关卡时间（秒）：第一关 300 秒（新手引导在剩 295 秒时暂停） */
	public int getGameTime(int level) {
		// Two seconds less per level: level 1 gets 300 s and level 54 gets 194 s.
		return 300 - (level - 1) * 2;
	}

	/** 敌人总数 */
	public int getEnemyNum(int level) {
		return 9 + level;
	}

	/** 同屏敌人上限 */
	public int getEnemyMax(int level) {
		// Integer division: levels 1 to 8 allow 3 enemies on screen, 9 to 17 allow 4, and level 54
		// allows 9.
		return 3 + level / 9;
	}

	public int getEnemyHp(int level) {
		return 90 + level * 10;
	}

	/** 敌人每次打中主角扣的血 */
	public int getEnemyAttack(int level) {
		return 15 + level;
	}

	/** 关卡地图（level % 9，0 为第九张）上的出生区域 */
	public float[] getRolePostion(int level) {
		int map = level % 9;
		// Level 9 gives map 0, which uses AREA[8]; level 10 wraps to AREA[0].
		return AREA[map == 0 ? 8 : map - 1];
	}

	/** 固定出生点：每行 {种类, 编号, 缩放, x, y} */
	public float[][] getRoleGeneration(int level) {
		float[] area = getRolePostion(level);
		float[][] rows = new float[5][];
		for (int i = 0; i < 5; i++) {
			float y = area[1] + area[3] * (i % 2);
			// Five points spread at quarters across the area's width, alternating between its top
			// and bottom edges. The scale shrinks as y rises: y 260 gives 0.7 - 0.15*140/400 =
			// 0.6475.
			rows[i] = new float[] { 0, i, 0.7f - 0.15f * (400 - y) / 400, area[0] + area[2] * i / 4, y };
		}
		return rows;
	}
}
