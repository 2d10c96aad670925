/*
 * Wraps the telephony service to read the device IMEI, returning null when the permission check
 * throws.
 */
package com.kgkj.bitShot;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机卡信息：IMEI 作为排行服务器上的玩家标识
 */
public class SimCardInfo {
	TelephonyManager tm;

	public SimCardInfo(Context context) {
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getImei() {
		try {
			return tm.getImei();
		} catch (SecurityException e) {
			return null;
		}
	}
}
