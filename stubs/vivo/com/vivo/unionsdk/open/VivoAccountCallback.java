// Stand-in for vivo's union SDK, which no registry serves: only what this adapter calls.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String username, String openId, String authToken);
	void onVivoAccountLoginCancel();
	void onVivoAccountLogout(int code);
}
