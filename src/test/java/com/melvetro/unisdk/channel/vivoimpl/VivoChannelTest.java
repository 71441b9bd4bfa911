/*
 * Drives VivoToUniSdkImpl under Robolectric against one HTTP game server started for the whole
 * class, recording each listener result as text and reading what reached vivo from logs tagged
 * VivoUnionSDK. Before each test a new listener is set and init runs on a new activity, so tests
 * expect the init entry at index 0. Tests that wait on a web reply idle the main looper; others
 * feed login and pay outcomes by calling the channel's callbacks and onWebTaskFinish directly.
 */
package com.melvetro.unisdk.channel.vivoimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListener;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each channel job as the game runs it, through VivoToUniSdkImpl. */
@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {

	/**
	 * Static so that BeforeClass and AfterClass share it.
	 */
	static HttpServer server;
	/**
	 * JUnit makes a new test instance per test, so this list starts empty each time.
	 */
	final List<String> results = new ArrayList<>();
	final UniSdkPlatformTemplate sdk = VivoToUniSdkImpl.getInstance();
	final UniGameData role = new UniGameData();

	@BeforeClass
	public static void startServer() throws IOException {
		server = GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void startGame() {
		// Replaced in each test, so results reach only this instance's list.
		UniListenerManager.getInstance().setListener(new UniListener() {
			public void onInitResult(String msg, int code) { results.add("init " + msg + " " + code); }
			public void onLoginResult(String msg, int code) { results.add("login " + msg + " " + code); }
			public void onLogoutResult(String msg, int code) { results.add("logout " + msg + " " + code); }
			public void onPayResult(String msg, int code) { results.add("pay " + msg + " " + code); }
		});
		sdk.init(Robolectric.buildActivity(Activity.class).setup().get());
		role.setRoleId("r7");
		role.setRoleLevel("3");
		role.setRoleName("Ann");
		role.setServerId("s9");
		role.setServerName("North");
	}

	/** Idles the UI thread until the listener holds n results, for a web reply. */
	void awaitResults(int n) throws InterruptedException {
		// Returns quietly after 10 s (400 × 25 ms), even if fewer than n results came.
		for (int i = 0; i < 400 && results.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	static String vivoLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoUnionSDK")) log.append(item.msg).append('\n');
		return log.toString();
	}

	@Test
	public void appStartHandsConfigAppIdToVivo() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof VivoApplication);
		assertTrue(vivoLog().contains("initSdk appId=105512345"));
	}

	@Test
	public void initReportsSuccess() {
		assertEquals(List.of("init vivo init success 0"), results);
	}

	@Test
	public void roleReportHandsRoleToVivo() {
		sdk.onCreatRoleEvent(role);
		assertTrue(vivoLog().contains("roleId=r7 roleLevel=3 roleName=Ann serverId=s9 serverName=North"));
	}

	@Test
	public void forumJumps() {
		sdk.jumpToForum();
		assertTrue(vivoLog().contains("jumpTo FORUM"));
	}

	@Test
	public void exitCancelKeepsGameRunning() {
		sdk.exit(role);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void loginSetsVerifiedUniUid() throws Exception {
		sdk.login(role);
		awaitResults(2);
		String uid = UniSdkManager.getInstance().getUniUid();
		assertEquals("login {\"uni_user_id\":\"" + uid + "\"} 0", results.get(1));
	}

	@Test
	public void payOrdersThenVivoAnswersUnpaid() throws Exception {
		sdk.login(role);
		awaitResults(2);
		sdk.pay(6, "gem", "Gems", "", "", "", "", "note", 0, role);
		awaitResults(3);
		assertEquals("pay 支付取消 1", results.get(2));
		// (?s) lets .* cross lines, CP\S+ takes any order number, and the amount 6 must appear as
		// 600 with the openId from this login.
		assertTrue(vivoLog().matches("(?s).*pay product=Gems amount=600 orderNo=CP\\S+ appId=105512345 openId="
				+ VivoSdkManager.getInstance().openId + "\n.*"));
	}

	@Test
	public void logoutEndsSessionSoPayAsksForLogin() throws Exception {
		sdk.login(role);
		awaitResults(2);
		sdk.logout(role);
		// Logout is checked without waiting, as it reports at once.
		assertEquals("logout 注销账号 0", results.get(2));
		sdk.pay(6, "gem", "Gems", "", "", "", "", "note", 0, role);
		assertEquals("非登录状态,请先登录", ShadowToast.getTextOfLatestToast());
		// Still 3 entries: the logged-out pay added no result.
		assertEquals(3, results.size());
	}

	@Test
	public void loginFailures() throws Exception {
		VivoSdkManager manager = VivoSdkManager.getInstance();
		// An empty token makes the game server answer ret 1, which is expected as a failed login
		// with code 3.
		manager.accountCallback.onVivoAccountLogin("u", "o", "");
		awaitResults(2);
		assertTrue(results.get(1).matches("login \\{.*\"ret\":1.*} 3"));
		// ret 0 without data is expected as code 2 with an empty message, hence the two spaces in
		// the text.
		manager.onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, "{\"ret\":0}", 200);
		assertEquals("login  2", results.get(2));
		// data without uni_user_id gives code 3 with the raw reply; a failed request, null with
		// status -1, gives code 3 and an empty message.
		manager.onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, "{\"ret\":0,\"data\":{}}", 200);
		manager.onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, null, -1);
		assertEquals(List.of("login {\"ret\":0,\"data\":{}} 3", "login  3"), results.subList(3, 5));
		// With the channel marked uninitialised, login shows a toast instead.
		manager.sdkInitialized = false;
		sdk.login(role);
		assertEquals("SDK 尚未初始化！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payResults() {
		// A successful vivo pay callback is expected as code 0.
		new PayCallback(VivoSdkManager.getInstance()).onVivoPayResult("t1", true, "0");
		assertEquals("pay Pay Success 0", results.get(1));
		// An order reply with ret 1 and a failed request both give pay code 1, with the raw reply
		// or an empty message.
		VivoSdkManager.getInstance().onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, "{\"ret\":1}", 200);
		VivoSdkManager.getInstance().onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, null, -1);
		assertEquals(List.of("pay {\"ret\":1} 1", "pay  1"), results.subList(2, 4));
		// A known vivo pay code gets its own message; unmatched text falls back to a default.
		assertEquals("参数错误", VivoSdkManager.getPayResultMessage("-3"));
		assertEquals("支付失败", VivoSdkManager.getPayResultMessage("paid"));
	}
}
