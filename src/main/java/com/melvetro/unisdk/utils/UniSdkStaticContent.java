/*
 * Shared config keys, WebTask ids and game-server URLs; the URLs are fixed at class load, so
 * unisdk.server must be set before first use.
 */
package com.melvetro.unisdk.utils;

public final class UniSdkStaticContent {
	public static final String GAME_ID_KEY = "game_id";
	public static final String CHANNEL_ID_KEY = "channel_id";
	public static final int TASK_ID_LOGIN = 1;
	public static final int TASK_ID_ORDER = 2;
	/** The game server's base address: the system property unisdk.server. */
	public static final String SERVER = System.getProperty("unisdk.server", "http://localhost:18080");
	public static final String LOGIN_URL = SERVER + "/login";
	public static final String ORDER_URL = SERVER + "/order";
}
