package com.melvetro.unisdk.platform;

/**
 * The game's listener for channel results; it registers one with UniListenerManager.setListener.
 */
public interface UniListener {
	void onInitResult(String msg, int code);
	void onLoginResult(String msg, int code);
	void onLogoutResult(String msg, int code);
	void onPayResult(String msg, int code);
}
