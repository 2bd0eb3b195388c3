/*
 * Tests ordering and analytics: IAPJni.orderShop and Stat, checked against the logging GuGame and
 * Umeng classes and the shadowed game. Before each test the paid and statFlag statics are reset
 * and AppActivity is started. The log is then cleared, so only the test's own calls are compared.
 * Expected lines must match exactly, so changes in names, pay codes or prices show up here.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.casgame.gusdk.GuGame;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void launch() {
		// GuGame's flags are static and survive between tests, so they are reset before the
		// activity starts.
		GuGame.paid = false;
		GuGame.statFlag = 1;
		Robolectric.setupActivity(AppActivity.class);
		// Clearing after launch drops start-up calls such as setSdkPay from the compared logs.
		ShadowLog.clear();
	}

	@Test
	public void unpaidPurchaseFailsAndIsRecorded() {
		// The GuGame line reads paycode 3, name, price 601, pay code 019 and unicom code 002. With
		// paid false the SDK answers payFaild, the game hears orderFaild, and a purchase event
		// reaches Umeng.
		IAPJni.orderShop(1, 3, 1, 0);
		assertEquals(Arrays.asList("pay 3 金币小宝箱 601 019 002"), GameLog.calls("GuGame"));
		assertEquals(Arrays.asList("orderFaild()"), GameLog.calls("game"));
		assertTrue(GameLog.calls("umeng").get(0).matches("onEvent purchase \\{.*type=金币小宝箱.*\\}"));
	}

	@Test
	public void paidPurchaseWithAnotherPayidSendsItsPaycode() {
		GuGame.paid = true;
		// With payid "1" the pay code sent changes from 019 to 003, and the other values stay the
		// same.
		IAPJni.payid = "1";
		IAPJni.orderShop(1, 3, 1, 0);
		assertEquals(Arrays.asList("pay 3 金币小宝箱 601 003 002"), GameLog.calls("GuGame"));
		assertEquals(Arrays.asList("orderSuccess()"), GameLog.calls("game"));
	}

	@Test
	public void withoutUsableSimThePurchaseFails() {
		// An absent SIM fails the SIM check, so the order stops with a toast before GuGame is
		// called.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		IAPJni.orderShop(1, 3, 1, 0);
		assertEquals("检测不到信号卡，获取失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("orderFaild()"), GameLog.calls("game"));
		assertEquals(Arrays.asList(), GameLog.calls("GuGame"));
	}

	@Test
	public void shopType6GoesToUnicomCommand() {
		// shopType 6 goes to UnicomCommand instead of pay; because paid is false, that path also
		// ends in orderFaild.
		IAPJni.orderShop(6, 3, 1, 0);
		assertEquals(Arrays.asList("UnicomCommand"), GameLog.calls("GuGame"));
		assertEquals(Arrays.asList("orderFaild()"), GameLog.calls("game"));
	}

	@Test
	public void iapResultsToastThenTellTheGame() {
		// Each direct result entry shows its toast first and then tells the game, in call order.
		IAPJni.orderSuccessByIAP();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		IAPJni.orderFailedByIAP();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("orderSuccess()", "orderFaild()"), GameLog.calls("game"));
	}

	@Test
	public void statsReachUmeng() {
		// Each row is passed to Stat as its four arguments. Types 1 to 3 log use events for 金币, 钻石
		// and X晶体 with the fourth value as count. Types 4 to 6 log a level start, fail and finish
		// with the fourth value as the level. Type 7 with second value 12, 13 or 14 logs an
		// experience book priced 4, 20 or 180.
		int[][] stats = { { 1, 0, 0, 100 }, { 2, 0, 0, 5 }, { 3, 0, 0, 7 }, { 4, 0, 0, 1001 },
				{ 5, 0, 0, 1002 }, { 5, 0, 0, 1003 }, { 6, 0, 0, 1001 }, { 6, 0, 0, 1002 },
				{ 7, 12, 0, 1 }, { 7, 13, 0, 1 }, { 7, 14, 0, 1 }, { 8, 0, 2, 1 }, { 9, 0, 3, 1 } };
		for (int[] stat : stats) {
			IAPJni.Stat(stat[0], stat[1], stat[2], stat[3]);
		}
		assertEquals(Arrays.asList("use 金币 100 0.0", "use 钻石 5 0.0", "use X晶体 7 0.0",
				"startLevel 1001", "failLevel 1002", "failLevel 1003", "finishLevel 1001",
				"finishLevel 1002", "use 初级经验书 1 4.0", "use 中级经验书 1 20.0",
				"use 高级经验书 1 180.0", "onEvent showshop {quantity=1, type=商店}",
				"pay 0.09 限时礼包 1 0.0 0", "pay 6.01 金币小宝箱 1 0.0 0"), GameLog.calls("umeng"));
		assertEquals(Arrays.asList("onLevelReached", "onLevelReached"), GameLog.calls("GuGame"));
	}

	@Test
	public void withAnalyticsOffNothingIsSent() {
		// With statFlag 0, Stat sends nothing to Umeng.
		GuGame.statFlag = 0;
		IAPJni.Stat(1, 0, 0, 100);
		assertEquals(Arrays.asList(), GameLog.calls("umeng"));
	}
}
