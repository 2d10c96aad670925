/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters; any failure is
 * rethrown unchecked.
 */
package com.kgkj.bitShot;

import java.security.MessageDigest;

/**
 * MD5 签名：返回小写十六进制
 */
public class MD5 {
	public static String md5Digest(String src) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < b.length; i++) {
				// The & 0xff turns a negative byte such as -1 into 255, so %02x prints ff instead
				// of a sign-extended value.
				sb.append(String.format("%02x", b[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
