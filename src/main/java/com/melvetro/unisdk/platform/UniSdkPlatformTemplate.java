/*
 * Lists, with no state or code of its own, what the game asks of a channel: account jobs, pay,
 * exit, role and lifecycle reports, and game-data setters. The void account and pay methods return
 * nothing; in the shown use, their results reach the game through UniListenerManager.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;

import java.util.List;

/**
 * What the game calls on a channel; each channel adapter implements it.
 */
public abstract class UniSdkPlatformTemplate {
	public abstract void bingAccount();
	public abstract void checkVersion();
	/**
	 * Returns before the player answers: a dialog follows, and cancelling it closes it without
	 * killing the process.
	 */
	public abstract void exit(UniGameData gameData);
	public abstract void fastLogin(UniGameData gameData);
	public abstract String getChannelId();
	public abstract String getGameDataAccountId();
	public abstract boolean hasFastLogin();
	public abstract void hideFloatBtn();
	/**
	 * VivoChannelTest expects init's result to be recorded by the time init returns, and expects
	 * login to show a toast instead when the channel is not initialized.
	 */
	public abstract void init(Activity activity);
	public abstract Boolean isGuest();
	public abstract void jumpToForum();
	public abstract void logEvent();
	/**
	 * Its result arrives after the game server answers, so callers idle the main looper; on
	 * success the message carries the uni_user_id that is also kept in UniSdkManager.
	 */
	public abstract void login(UniGameData gameData);
	public abstract void logout(UniGameData gameData);
	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent, UniGameData gameData);
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void onCreatRoleEvent(UniGameData gameData);
	public abstract void onCreateGame(Activity activity);
	public abstract void onDestroy(Activity activity);
	public abstract void onEnterGameEvent(UniGameData gameData);
	public abstract void onEnterLoginViewEvent();
	public abstract void onExitGame(UniGameData gameData);
	public abstract void onGameCheckVersionBegin();
	public abstract void onGameCheckVersionEnd(boolean isSuccess);
	public abstract void onLevelUpEvent(UniGameData gameData);
	public abstract void onNewIntent(Activity activity, Intent intent);
	public abstract void onOpenMainPage(UniGameData gameData);
	public abstract void onPauseGame(Activity activity);
	public abstract void onRestartGame(Activity activity);
	public abstract void onResumeGame(Activity activity);
	public abstract void onSaveInstanceState(Bundle outState);
	public abstract void onStartGame(Activity activity);
	public abstract void onStopGame(Activity activity);
	/**
	 * While logged out, VivoChannelTest expects a toast and no result; after login, an amount of 6
	 * reaches vivo's pay as 600.
	 */
	public abstract void pay(int amount, String itemId, String itemName, String arg3, String arg4, String arg5, String arg6,
			String customData, int arg8, UniGameData gameData);
	public abstract void setGameDataAccountId(String accountId);
	public abstract void setGameDataRoleCreateTime(String roleCreateTime);
	public abstract void setGameDataRoleId(String roleId);
	public abstract void setGameDataRoleLevel(String roleLevel);
	public abstract void setGameDataRoleName(String roleName);
	public abstract void setGameDataServerId(String serverId);
	public abstract void setGameDataServerName(String serverName);
	public abstract void setHeightRate(double heightRate);
	public abstract void setLoginPlatform(int loginPlatform);
	public abstract void setMeanList(List<Integer> meanList);
	public abstract void setScreenDirction(int screenDirection);
	public abstract void showFloatBtn();
}
