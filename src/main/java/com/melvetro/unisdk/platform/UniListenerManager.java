/*
 * A shared singleton that holds at most one game listener; setListener replaces the previous one,
 * and each Call method forwards to the matching callback on the caller's own thread, so a result
 * sent before registration is lost rather than queued.
 */
package com.melvetro.unisdk.platform;

/**
 * Hands each channel result on to the game's listener; with none registered, nothing is called.
 */
public final class UniListenerManager {

	private static final UniListenerManager instance = new UniListenerManager();
	private UniListener listener;

	public static UniListenerManager getInstance() {
		return instance;
	}

	public void setListener(UniListener l) {
		listener = l;
	}

	public void CallInitResult(String msg, int code) {
		if (listener != null) listener.onInitResult(msg, code);
	}

	public void CallLoginResult(String msg, int code) {
		if (listener != null) listener.onLoginResult(msg, code);
	}

	public void CallLogoutResult(String msg, int code) {
		if (listener != null) listener.onLogoutResult(msg, code);
	}

	public void CallPayResult(String msg, int code) {
		if (listener != null) listener.onPayResult(msg, code);
	}
}
