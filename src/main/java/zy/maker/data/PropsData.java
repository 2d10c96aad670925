/*
 * Holds fixed weapon and armor tables as static arrays indexed by item id, and serves them through
 * a lazily created single instance. Weapon rows line up with WEAPON_NAME and armor rows with
 * ARMOR_NAME, so one id picks both a name and a row.
 */
package zy.maker.data;

/**
 * 武器与防护衣数据表
 */
public class PropsData {
	static PropsData inst;

	public static PropsData getInstance() {
		if (inst == null) {
			inst = new PropsData();
		}
		return inst;
	}

	// 0 初始枪，1 加特林，7 AK-47，8 Machine，9 M4-A1
	static final String[] WEAPON_NAME = { "手枪", "加特林", "MP5", "银翼", "猎狐", "血鹰", "幻影-绝杀", "AK-47", "Machine", "M4-A1" };
	// 伤害，射击间隔(毫秒)，满耐久，价格(也是全修价)，50发子弹价，金币加成，积分加成，准星边长，弹夹容量
	static final float[][] WEAPON = {
			{ 40, 500, 300, 2000, 500, 0, 0, 10, 10 },
			{ 60, 80, 1000, 300000, 3000, 0.5f, 0.5f, 40, 100 },
			{ 50, 200, 350, 3000, 800, 0.05f, 0.05f, 14, 30 },
			{ 60, 300, 400, 15000, 1000, 0.05f, 0.1f, 14, 20 },
			{ 80, 600, 400, 25000, 1200, 0.1f, 0.1f, 12, 5 },
			{ 90, 500, 450, 40000, 1500, 0.1f, 0.15f, 14, 10 },
			{ 100, 400, 450, 60000, 1800, 0.15f, 0.15f, 16, 20 },
			{ 110, 250, 500, 100000, 2000, 0.2f, 0.2f, 16, 30 },
			{ 120, 150, 500, 150000, 2500, 0.25f, 0.25f, 18, 40 },
			{ 130, 200, 500, 200000, 2500, 0.3f, 0.3f, 18, 30 } };
	static final String[] ARMOR_NAME = { "低级防弹衣", "中级防弹衣", "高级防弹衣", "终极防弹衣" };
	// 减伤比例，满耐久，价格
	static final float[][] ARMOR = { { 0.1f, 100, 2000 }, { 0.2f, 120, 15000 }, { 0.3f, 150, 30000 }, { 0.5f, 200, 60000 } };

	public String getWeaponName(int id) {
		return WEAPON_NAME[id];
	}

	public float[] getWeaponData(int id) {
		// Returns the table's own row, not a copy, so writing into it changes the values for every
		// later caller; an id outside 0-9 throws.
		return WEAPON[id];
	}

	public String getArrmorName(int id) {
		return id < ARMOR_NAME.length ? ARMOR_NAME[id] : "";
	}

	/** 100 表示没有防护衣：不减伤 */
	public float[] getArmorData(int id) {
		// Any id at or past the table's length gets a fresh all-zero row: no damage reduction, no
		// durability and no price.
		return id < ARMOR.length ? ARMOR[id] : new float[3];
	}
}
