// Stand-in for vivo's union SDK, which no registry serves: only what this adapter calls.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
	void onExitCancel();
	void onExitConfirm();
}
