// Stand-in for vivo's union SDK, a sign-in and billing service that no registry serves. It signs in
// at once with a fresh openId and token, never pays, and logs what it is given under "VivoUnionSDK".
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class VivoUnionSDK {

	private static final String TAG = "VivoUnionSDK";
	private static String appId;
	private static VivoAccountCallback accountCallback;

	public static void initSdk(Context context, String id, boolean debug) {
		appId = id;
		Log.i(TAG, "initSdk appId=" + id);
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		String openId = UUID.randomUUID().toString();
		accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
	}

	/** Always unpaid: the result is "-1", cancelled. */
	public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		Log.i(TAG, "pay product=" + info.productName + " amount=" + info.amount + " orderNo=" + info.orderNo
				+ " appId=" + info.appId + " openId=" + info.openId);
		callback.onVivoPayResult("vivo" + System.currentTimeMillis(), false, "-1");
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
				.setNegativeButton("取消", (d, w) -> callback.onExitCancel())
				.show();
	}

	public static void reportRoleInfo(VivoRoleInfo role) {
		Log.i(TAG, "reportRoleInfo roleId=" + role.roleId + " roleLevel=" + role.roleLevel + " roleName="
				+ role.roleName + " serverId=" + role.serverId + " serverName=" + role.serverName);
	}

	public static void jumpTo(VivoConstants.JumpType type) {
		Log.i(TAG, "jumpTo " + type);
	}
}
