/*
 * Robolectric tests of the UI-side requests: the quit and redeem dialogs, the QQ and phone
 * consults, and the activity web page online and offline. Each test starts AppActivity and calls
 * an IAPJni entry point. It then drains the main looper through GameLog.calls, so the posted
 * handler message runs before the test checks the dialog, started intent or toast.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.cocos2dx.lib.ActivityServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HandlerTest {
	private AppActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(AppActivity.class);
	}

	/**
	 * The click may be dispatched as a posted message, so the looper is drained again afterwards.
	 * Only then does a positive quit finish the activity or a positive redeem start its request.
	 */
	private AlertDialog answer(int button) {
		GameLog.calls("game"); // runs the handler's message
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		GameLog.calls("game");
		return dialog;
	}

	@Test
	public void quitDialogCancelClosesItAndConfirmFinishes() {
		IAPJni.showQuitDialog();
		assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertFalse(activity.isFinishing());
		IAPJni.showQuitDialog();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void redeemDialogSendsTheCode() throws Exception {
		// The redeem check posts to the server, so the local ActivityServer must be running; start
		// returns at once if it already is.
		ActivityServer.start();
		IAPJni.clickCDkey();
		GameLog.calls("game");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("DIALOG-CODE");
		answer(DialogInterface.BUTTON_POSITIVE);
		GameLog.awaitGame("sendDuihuanPackage(1,1)");
	}

	@Test
	public void qqConsultOpensQqOrToastsWithoutIt() {
		IAPJni.clickQQConsult();
		GameLog.calls("game");
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// checkActivities(true) makes intents that nothing can resolve fail to start, like a phone
		// without QQ, so the second consult ends in the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		IAPJni.clickQQConsult();
		GameLog.calls("game");
		assertEquals("你的手机上没安装QQ，请安装QQ软件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneConsultCallsTheServiceNumber() {
		IAPJni.clickPhoneConsult();
		GameLog.calls("game");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
	}

	@Test
	public void activityPageOnlineLoadsWithChannelAndImsi() {
		// The IMSI set here appears as the imsi parameter of the loaded page URL.
		GameLog.setImsi("460011234567890");
		IAPJni.duihuanPackage();
		// The page dialog's content view holds the WebView as its first child, and the test checks
		// that view's last loaded URL.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertEquals("http://app.example:9448/allAct/index.php?ChannelID=1001&imsi=460011234567890&ProID=13",
				shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void activityPageOfflineAsksToConnect() {
		// A null active network makes the online check fail, so an alert asking to connect
		// replaces the page.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		IAPJni.duihuanPackage();
		assertEquals("你的手机处于断网状态，请连网",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
