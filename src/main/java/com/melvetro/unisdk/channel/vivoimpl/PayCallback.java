/*
 * Passes the vivo pay result on to the unified pay listener.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.vivo.unionsdk.open.VivoPayCallback;

final class PayCallback implements VivoPayCallback{
	
	private final VivoSdkManager manager;
	PayCallback(VivoSdkManager m){
		manager = m;
	}
	
	@Override
	public final void onVivoPayResult(String transNo, boolean success, String msg) {
		// On success msg is not read; the listener gets a fixed text with COMMON_SUCCESS.
		if(success){
			UniListenerManager.getInstance().CallPayResult("Pay Success", UniErrCode.COMMON_SUCCESS);
		}else{
			// msg is mapped through getPayResultMessage; a code outside its table gives the
			// generic failure text.
			UniSdkLog.i(manager.tag, "Pay Failed errorMsg: " + VivoSdkManager.getPayResultMessage(msg));
			UniListenerManager.getInstance().CallPayResult(VivoSdkManager.getPayResultMessage(msg), UniErrCode.PAY_FAILED);
		}
	}
}
