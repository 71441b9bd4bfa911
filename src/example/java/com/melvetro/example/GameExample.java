/*
 * Runs a scripted session under Robolectric: starts the HTTP game server, builds an activity,
 * registers a listener that counts and prints each channel result, then drives VivoToUniSdkImpl
 * through init, role reports, logged-out pay, login, pay, logout, another pay and two exits. Steps
 * that wait on a web reply call awaitResults, which idles the main looper until the shared counter
 * reaches a target.
 */
package com.melvetro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.melvetro.unisdk.channel.vivoimpl.VivoToUniSdkImpl;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListener;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part: Robolectric starts the app from the manifest, a plain Activity stands for
 * the game's, and each channel job runs through VivoToUniSdkImpl. The exit's confirm ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/**
	 * Bumped by print and polled by awaitResults; it counts every result since the run began, init
	 * included.
	 */
	private static int results = 0;

	@Test
	public void play() throws Exception {
		GameServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before init, since UniListenerManager drops results while no listener is registered.
		UniListenerManager.getInstance().setListener(new UniListener() {
			public void onInitResult(String msg, int code) { print("init", msg, code); }
			public void onLoginResult(String msg, int code) { print("login", msg, code); }
			public void onLogoutResult(String msg, int code) { print("logout", msg, code); }
			public void onPayResult(String msg, int code) { print("pay", msg, code); }
		});
		UniSdkPlatformTemplate sdk = VivoToUniSdkImpl.getInstance();
		sdk.init(game);

		UniGameData role = new UniGameData();
		role.setRoleId("r1001");
		role.setRoleLevel("1");
		role.setRoleName("Hero");
		role.setServerId("s1");
		role.setServerName("Server 1");
		sdk.onCreatRoleEvent(role);
		role.setRoleLevel("2");
		sdk.onLevelUpEvent(role);
		sdk.jumpToForum();

		// In VivoChannelTest, a logged-out pay gives a toast rather than a listener result.
		sdk.pay(6, "gem60", "60 Gems", "", "", "", "", "chest", 0, role);
		printToast();
		sdk.login(role);
		awaitResults(3);
		sdk.pay(6, "gem60", "60 Gems", "", "", "", "", "chest", 0, role);
		awaitResults(4);
		sdk.logout(role);
		sdk.pay(6, "gem60", "60 Gems", "", "", "", "", "chest", 0, role);
		printToast();

		sdk.exit(role);
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		System.out.println("the game goes on");
		sdk.exit(role);
		answerExit(DialogInterface.BUTTON_POSITIVE);
	}

	/** Idles the UI thread until the game has n results, for a web reply: 10 s at most. */
	private static void awaitResults(int n) throws InterruptedException {
		// 400 rounds of 25 ms make the 10 s cap; after it the method returns quietly even if fewer
		// than n results came.
		for (int i = 0; i < 400 && results < n; i++) {
			// Robolectric's main looper runs posted work only when idled, and WebTask's
			// onPostExecute is posted there.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	/**
	 * Shows the newest toast, so a step that shows none reprints the previous one.
	 */
	private static void printToast() {
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void answerExit(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("exit dialog: " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(button).getText());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(String job, String msg, int code) {
		results++;
		System.out.println(job + " result: " + msg + " (code " + code + ")");
	}
}
