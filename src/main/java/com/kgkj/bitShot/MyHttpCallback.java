/*
 * Callback through which a network request hands back the server's reply as a single string.
 */
package com.kgkj.bitShot;

/**
 * 网络请求回调：收到服务器的回复时调用
 */
public interface MyHttpCallback {
	void response(String _ret);
}
