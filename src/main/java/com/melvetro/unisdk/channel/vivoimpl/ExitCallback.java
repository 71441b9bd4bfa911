/*
 * Kills the app when the player confirms the vivo exit dialog; cancelling does nothing.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.os.Process;

import com.vivo.unionsdk.open.VivoExitCallback;

final class ExitCallback implements VivoExitCallback{

	private final VivoSdkManager manager;
	ExitCallback(VivoSdkManager m){
		manager = m;
	}
	
	@Override
	public final void onExitCancel() {
		
	}

	@Override
	public final void onExitConfirm() {
		// The process is killed by its own pid, then the VM exits.
		Process.killProcess(Process.myPid());
        System.exit(0);
	}

}
