/*
 * Adapts the unified platform template to vivo. Init, login, logout, exit, pay, forum and the
 * role-creation and level-up events forward to VivoSdkManager; the other hooks do nothing or
 * return null or false. The activity given to init is kept for the toast shown when pay is called
 * without a login. getInstance creates a single instance on first use.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;

import java.util.List;

public class VivoToUniSdkImpl extends UniSdkPlatformTemplate{

	private static VivoToUniSdkImpl instance = null;
	/**
	 * Set by init; the toast in pay needs it, so init must come before pay.
	 */
	private Context _ctx = null;
	
	public static VivoToUniSdkImpl getInstance(){
		if(instance == null){
			instance = new VivoToUniSdkImpl();
		}
		return instance;
	}
	
	@Override
	public void bingAccount() {

	}

	@Override
	public void checkVersion() {

	}

	@Override
	public void exit(UniGameData gameData) {
		VivoSdkManager.getInstance().doExit();
	}

	@Override
	public void fastLogin(UniGameData gameData) {

	}

	@Override
	public String getChannelId() {
		// No channel id is given; callers get null.
		return null;
	}

	@Override
	public String getGameDataAccountId() {
		return null;
	}

	@Override
	public boolean hasFastLogin() {
		return false;
	}

	@Override
	public void hideFloatBtn() {

	}

	@Override
	public void init(Activity activity) {
		// The activity goes to VivoSdkManager, which must be set up before login, exit or pay.
		_ctx = activity;
		VivoSdkManager.getInstance().initSdk(activity);
	}

	@Override
	public Boolean isGuest() {
		return null;
	}

	@Override
	public void jumpToForum() {
		VivoSdkManager.jumpToForum();
	}

	@Override
	public void logEvent() {

	}

	@Override
	public void login(UniGameData gameData) {
		Log.i("lihua", "VivoToUniSdkImpl login");
		// The result arrives later: the unified listener is called from
		// VivoSdkManager.onWebTaskFinish after the server checks the vivo token.
		VivoSdkManager.getInstance().doLogin();
	}

	@Override
	public void logout(UniGameData gameData) {
		// Clears the unified user id, so later pay calls show the login toast until the player
		// logs in again.
		VivoSdkManager.logout();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent intent, UniGameData gameData) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onCreatRoleEvent(UniGameData gameData) {
		// The data is stored before reportRoleInfo reads it; level-up below does the same.
		VivoSdkManager.getInstance().gameData = gameData;
		VivoSdkManager.getInstance().reportRoleInfo();
	}

	@Override
	public void onCreateGame(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onEnterGameEvent(UniGameData gameData) {

	}

	@Override
	public void onEnterLoginViewEvent() {

	}

	@Override
	public void onExitGame(UniGameData gameData) {

	}

	@Override
	public void onGameCheckVersionBegin() {

	}

	@Override
	public void onGameCheckVersionEnd(boolean isSuccess) {

	}

	@Override
	public void onLevelUpEvent(UniGameData gameData) {
		VivoSdkManager.getInstance().gameData = gameData;
		VivoSdkManager.getInstance().reportRoleInfo();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onOpenMainPage(UniGameData gameData) {

	}

	@Override
	public void onPauseGame(Activity activity) {

	}

	@Override
	public void onRestartGame(Activity activity) {

	}

	@Override
	public void onResumeGame(Activity activity) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onStartGame(Activity activity) {

	}

	@Override
	public void onStopGame(Activity activity) {

	}

	@Override
	public void pay(int amount, String itemId, String itemName, String arg3,
			String arg4, String arg5, String arg6, String customData, int arg8,
			UniGameData gameData) {
		// The unified user id is set after a verified login and cleared by logout; null or empty
		// counts as not logged in.
		String uid = UniSdkManager.getInstance().getUniUid();
		if(uid==null || uid.equals(""))
		{
			// Without a login no order is made and no pay result goes to the listener; only the
			// toast shows.
			Toast.makeText(_ctx, "非登录状态,请先登录", Toast.LENGTH_SHORT).show();
		}
		else{
			// Only amount, item id, item name and custom data are passed on. The other arguments
			// are ignored.
			VivoSdkManager.getInstance().createOrder(amount, itemId, itemName, customData, gameData);
		}
		
	}

	@Override
	public void setGameDataAccountId(String accountId) {

	}

	@Override
	public void setGameDataRoleCreateTime(String roleCreateTime) {

	}

	@Override
	public void setGameDataRoleId(String roleId) {

	}

	@Override
	public void setGameDataRoleLevel(String roleLevel) {

	}

	@Override
	public void setGameDataRoleName(String roleName) {

	}

	@Override
	public void setGameDataServerId(String serverId) {

	}

	@Override
	public void setGameDataServerName(String serverName) {

	}

	@Override
	public void setHeightRate(double heightRate) {

	}

	@Override
	public void setLoginPlatform(int loginPlatform) {

	}

	@Override
	public void setMeanList(List<Integer> meanList) {

	}

	@Override
	public void setScreenDirction(int screenDirection) {

	}

	@Override
	public void showFloatBtn() {

	}

}
