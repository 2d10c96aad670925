package com.kgkj.bitShot;

/**
 * 计费点代码：每个礼包一个，GameData.payId 记下正在购买的是哪一个
 */
public class PayName {
	public static final String TwoGold = "001";// 2元金币
	public static final String FiveGold = "002";// 5元金币
	public static final String TenGold = "003";// 10元金币
	public static final String TwentyGold = "004";// 20元金币
	public static final String ThirtyGold = "005";// 30元金币
	public static final String TEHUI = "006";// 特惠礼包
	public static final String QIANGSHEN = "007";// 枪神礼包
	public static final String ChaoZhi = "008";// 超值礼包
	public static final String HAOHUA = "009";// 豪华礼包
	public static final String FuHuo = "010";// 复活
	public static final String BISHA = "011";// 必杀（轰炸）
	public static final String VIP = "012";// VIP
	public static final String FanPai = "013";// 翻牌
}
