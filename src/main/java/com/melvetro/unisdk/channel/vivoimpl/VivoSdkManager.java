/*
 * Holds the vivo channel state that the callbacks in this package share: the activity, the open id
 * and token from login, the app id and the unified user id. Login goes doLogin, LoginRunnable,
 * vivo, AccountCallback, then a server check whose reply onWebTaskFinish parses to store the
 * unified user id and report to the listener. Pay goes createOrder, then a server order whose
 * reply onWebTaskFinish turns into a VivoPayInfo for the vivo payment, with the result handled by
 * PayCallback. initSdk must run first, since login, exit and pay use the activity it stores.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.app.Activity;
import android.util.Log;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VivoSdkManager implements WebTaskListener{
	
    String tag = "VivoSdk";
    private static VivoSdkManager instance = null;
    
    Activity activity = null;
    boolean accountLinked = false;
    /**
     * Set by initSdk and checked by LoginRunnable before the vivo login starts.
     */
    boolean sdkInitialized = false;
    
    String token = "";
    String openId = "";
    String appId = "";
    /**
     * Unified user id from the login reply; createOrder sends it as uni_user_id, so before login
     * it is the empty string.
     */
    private String uniUid = "";
    public boolean loggedIn = false;
    /**
     * Role and server data read by reportRoleInfo and createOrder; set by createOrder or by the
     * role and level events in VivoToUniSdkImpl.
     */
    public UniGameData gameData;

    private VivoSdkManager() {
    }

	/**
	 * Created on first call; the callbacks get this same object through their constructors.
	 */
	public static VivoSdkManager getInstance(){
        if (instance == null) {
            instance = new VivoSdkManager();
        }
        return instance;
    }
	
	/**
	 * Posts the order to the order URL under the order task id; the reply goes to onWebTaskFinish,
	 * which starts the vivo payment. gameData must not be null, as its role and server ids are
	 * read.
	 */
	public final void createOrder(int amount, String itemId, String itemName, String customData, UniGameData gameData){
		
		this.gameData = gameData;
		
		WebTask wt = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_ORDER);
    	Map<String, String> parts = new HashMap<String, String>();
    	parts.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
    	Log.i("UniSdk", "game_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
    	parts.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
    	Log.i("UniSdk", "channel_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
    	
    	parts.put("uni_user_id", uniUid);
    	parts.put("game_role_id", gameData.getRoleId());
    	parts.put("server_id", gameData.getServerId());
    	parts.put("amount", String.valueOf(amount));
    	parts.put("product_id", itemId);
    	parts.put("product_name", itemName);
    	parts.put("custom_data", customData);
    	// An encoding failure is printed and the request is still sent.
    	try{
    		wt.addPart(parts);
    	}catch(UnsupportedEncodingException e){
    		e.printStackTrace();
    	}
    	wt.execute(UniSdkStaticContent.ORDER_URL);
	}
	
	/**
	 * Stores the activity and reads the app id that the pay step puts into VivoPayInfo. The init
	 * flag and the success report happen only if reading the config does not throw; on an
	 * exception no init result is reported.
	 */
	public final void initSdk(Activity activity) {
		this.activity = activity;
		try {
			appId = UniSdkOpenApi.GetInstance().getUniConfig(activity, "appid");
			sdkInitialized = true;
			UniListenerManager.getInstance().CallInitResult("vivo init success", UniErrCode.COMMON_SUCCESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    public final void doLogin() {
        Log.i(this.tag, this.tag + " doLogin");
        // initSdk must have set activity, or this call fails before any login starts.
        activity.runOnUiThread(new LoginRunnable(this));
    }

    public final void doExit() {
    	// A new ExitCallback is made for each call; confirming the vivo dialog ends the process.
    	VivoUnionSDK.exit(activity, new ExitCallback(this));
    }

    /**
     * One callback per manager; LoginRunnable registers it with vivo and logout calls it directly.
     */
    public VivoAccountCallback accountCallback = new AccountCallback(this);

    public final void reportRoleInfo() {
    	UniSdkLog.i(tag, "上报数据");
		// gameData must already be set, by createOrder or by the role and level events in
		// VivoToUniSdkImpl.
		VivoRoleInfo roleInfo = new VivoRoleInfo(gameData.getRoleId(), gameData.getRoleLevel(), gameData.getRoleName(), gameData.getServerId(), gameData.getServerName());
		VivoUnionSDK.reportRoleInfo(roleInfo);
    }
    
    public static void logout() {
        // Runs the same handler vivo calls on logout, which clears the unified user id and reports
        // success; vivo itself is not called.
        getInstance().accountCallback.onVivoAccountLogout(0);
    }
    
    public static void jumpToForum() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }
    
    /**
     * Maps a vivo pay code string to a message; a code not listed, for example "-7", keeps the
     * default failure text.
     */
    public static String getPayResultMessage(String errorCode){
    	String errorMsg = "支付失败";
    	switch (errorCode) {
    	case "0": {
    		errorMsg = "支付成功";
    		break;
    	}
    	case "-1": {
    		errorMsg = "支付取消";
    		break;
    	}
    	case "-2": {
    		errorMsg = "其他错误";
    		break;
    	}
    	case "-3": {
    		errorMsg = "参数错误";
    		break;
    	}
    	case "-4": {
    		errorMsg = "支付结果请求超时";
    		break;
    	}
    	case "-5": {
    		errorMsg = "非足额支付";
    		break;
    	}
    	case "-6": {
    		errorMsg = "初始化失败";
    		break;
    	}
    	}
    	return errorMsg;
    }

	@Override
	public final void onWebTaskFinish(int taskId, String webResult, int statusCode) {
		Log.i(this.tag, "result = "+webResult+"   err == "+statusCode);
		// A null reply, from a failed request, is reported as a failed login or pay.
		if(webResult == null){
			if(taskId == UniSdkStaticContent.TASK_ID_LOGIN){
				UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_FAILED);
			}else if(taskId == UniSdkStaticContent.TASK_ID_ORDER){
				UniListenerManager.getInstance().CallPayResult("", UniErrCode.PAY_FAILED);
			}
		}else{
				if(taskId == UniSdkStaticContent.TASK_ID_LOGIN){
					try{
						//登录成功后
						JSONObject jret = new JSONObject(webResult);
						// ret 0 means the server accepted the token; data must then hold
						// uni_user_id, which becomes the unified user id used by createOrder and
						// by the login check in pay.
						if(jret.getInt("ret") == 0){
							JSONObject data = jret.optJSONObject("data");
							if(data != null){
								uniUid = data.getString("uni_user_id");
								UniSdkManager.getInstance().setUniUid(uniUid);
								loggedIn = true;
								UniListenerManager.getInstance().CallLoginResult(data.toString(), UniErrCode.COMMON_SUCCESS);
							}else{
								UniSdkLog.e(tag, "login result data is null");
								loggedIn = false;
								UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_NULL);
							}
						}else{
							UniSdkLog.e(tag, "verifyLogin failed.");
							loggedIn = false;
							UniListenerManager.getInstance().CallLoginResult(webResult, UniErrCode.LOGIN_RESULT_FAILED);
						}
					}catch(Exception e){
	    				e.printStackTrace();
	    				UniListenerManager.getInstance().CallLoginResult(webResult, UniErrCode.LOGIN_RESULT_FAILED);
	    			}
				}else if(taskId == UniSdkStaticContent.TASK_ID_ORDER){
					//CP下单成功后
	    			try{
	    				JSONObject jret = new JSONObject(webResult);
	    				JSONObject data = jret.getJSONObject("data");
	    				String orderId = data.getString("coo_order_id");
	    				String amount = data.getString("amount");
	    				String subject = data.getString("product_name");
	    				// subject and body both take product_name.
	    				String body = data.getString("product_name");
	    				String vivoSign = data.getString("accessKey");
	    				// amount must be an integer string and is multiplied by 100 before vivo
	    				// gets it: "6" becomes "600". A value like "6.00" throws and is reported
	    				// as a failed pay.
	    				int price = Integer.parseInt(amount);
	    				// accessKey from the reply is passed as the sign; appId from initSdk and
	    				// openId from login complete the pay info.
	    				VivoPayInfo payInfo = new VivoPayInfo(subject, body, String.valueOf(price*100), vivoSign, appId, orderId, openId);
	    				VivoUnionSDK.pay(activity, payInfo, new PayCallback(this));
	        		}catch(Exception e){
	        			UniSdkLog.e(this.tag, "TASK_ID_ORDER result cast to jsonObject error");
	        			e.printStackTrace();
	        			UniListenerManager.getInstance().CallPayResult(webResult, UniErrCode.PAY_FAILED);
	        		}
				}
		}
	}
}
