package com.melvetro.unisdk.platform;

/**
 * Holds the uni user id that the game server verified at login; empty when no one is logged in.
 */
public final class UniSdkManager {

	private static final UniSdkManager instance = new UniSdkManager();
	private String uniUid = "";

	public static UniSdkManager getInstance() {
		return instance;
	}

	public String getUniUid() {
		return uniUid;
	}

	public void setUniUid(String uid) {
		uniUid = uid;
	}
}
