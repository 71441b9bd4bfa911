/*
 * Handles vivo account events for the shared VivoSdkManager. On login it stores the open id and
 * auth token on the manager and posts the token, with the game and channel ids, to the login URL.
 * The server reply arrives in VivoSdkManager.onWebTaskFinish under the login task id. On logout it
 * clears the unified user id and reports success to the logout listener.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.util.Log;

import com.melvetro.net.WebTask;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.vivo.unionsdk.open.VivoAccountCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class AccountCallback implements VivoAccountCallback {

	private final VivoSdkManager manager;
	AccountCallback(VivoSdkManager m){
		manager = m;
	}
	
	@Override
	public final void onVivoAccountLogin(String username, String openId, String authToken) {
		// openId is kept for the later pay step, where onWebTaskFinish passes it into VivoPayInfo.
		manager.openId = openId;
		manager.token = authToken;
		WebTask wt = new WebTask(manager.activity, manager, UniSdkStaticContent.TASK_ID_LOGIN);
    	Map<String, String> parts = new HashMap<String, String>();
    	parts.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
    	Log.i(manager.tag, "game_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
    	parts.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
    	Log.i(manager.tag, "channel_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
    	// uid goes out as "0"; the real unified user id comes back in the server reply.
    	parts.put("uid", "0");
    	parts.put("token", authToken);
    	// If encoding fails, the stack trace is printed and the request is still sent.
    	try{
    		wt.addPart(parts);
    	}catch(UnsupportedEncodingException e){
    		e.printStackTrace();
    	}
    	wt.execute(UniSdkStaticContent.LOGIN_URL);	
	}
	
	@Override
	public final void onVivoAccountLoginCancel() {
		
	}

	@Override
	public final void onVivoAccountLogout(int code) {
		manager.accountLinked = false;
    	UniSdkManager.getInstance().setUniUid("");
    	UniListenerManager.getInstance().CallLogoutResult("注销账号", UniErrCode.COMMON_SUCCESS);
	}
}
