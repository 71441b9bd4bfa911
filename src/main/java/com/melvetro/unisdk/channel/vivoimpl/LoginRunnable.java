/*
 * Posted to the UI thread by VivoSdkManager.doLogin to start the vivo login.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.VivoUnionSDK;

final class LoginRunnable implements Runnable {
	
	private final VivoSdkManager manager;
	LoginRunnable(VivoSdkManager m){
		manager = m;
	}
	
    @Override
    public final void run() {
        Log.i(manager.tag, manager.tag + " isInit" + manager.sdkInitialized);
        // sdkInitialized is set by VivoSdkManager.initSdk; until then only a toast shows. The
        // account callback is registered before each login so the result reaches AccountCallback.
        if (manager.sdkInitialized) {
        	VivoUnionSDK.registerAccountCallback(manager.activity, manager.accountCallback);
        	VivoUnionSDK.login(manager.activity);
        } else {
            Toast.makeText(manager.activity, "SDK 尚未初始化！", Toast.LENGTH_SHORT).show();
        }
    }
}
