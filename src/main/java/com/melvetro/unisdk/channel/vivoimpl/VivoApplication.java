/*
 * Starts the vivo SDK when the app process is created, using the app id from the unified config.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		String appId = UniSdkOpenApi.GetInstance().getUniConfig(getBaseContext(), "appid");
		// With no app id, an error is logged and the vivo SDK is not initialized.
		if(TextUtils.isEmpty(appId)){
			Log.e(this.getPackageName(), "appId不能为空\n");
		}else{
			VivoUnionSDK.initSdk(getBaseContext(), appId, false);
		}
		
	}

}
