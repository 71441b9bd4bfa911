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
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each channel job as the game runs it, through VivoToUniSdkImpl. */
@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {

	final List<String> results = new ArrayList<>();
	final UniSdkPlatformTemplate sdk = VivoToUniSdkImpl.getInstance();
	final UniGameData role = new UniGameData();

	@Before
	public void startGame() {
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
}
