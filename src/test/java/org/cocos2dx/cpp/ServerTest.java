/*
 * Tests server round trips against the local ActivityServer: launch status queries, the wheel
 * award and exchange, one-time award codes, feedback, server time and a stopped server. Setup
 * starts the server and sets an IMSI before launching. It then waits for both status replies, so
 * each test begins after the start-up requests have been answered.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.ActivityServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	/** The start: the app launched on a China Unicom SIM, with what reaches the game. */
	@Before
	public void launchWithImsi() throws Exception {
		ActivityServer.start();
		GameLog.setImsi("460011234567890");
		Robolectric.setupActivity(AppActivity.class);
		// The launch requests finish on other threads, so setup waits. 40,30,20,10 is the prob the
		// server returns for the wheel status.
		GameLog.awaitGame("setZPActiveProbability(40,30,20,10)");
		GameLog.awaitGame("setDuihuanPackageStatus(1)");
	}

	@Test
	public void launchWithImsiTellsTheGameTheActivities() {
		assertTrue(GameLog.calls("game").contains("setShowAtivity(1)"));
		assertTrue(GameLog.calls("game").contains("setShowMonthGift(1)"));
		// Unlike the launch without an IMSI in StartTest, no setShowCDkey(0) reaches the game.
		assertFalse(GameLog.calls("game").contains("setShowCDkey(0)"));
	}

	@Test
	public void wheelAwardAndExchange() throws Exception {
		IAPJni.zpGetAward(2);
		GameLog.awaitGame("setZPActiveGetAwardStatus(1)");
		IAPJni.zpExchange(2, "13800000000", "张三", "北京市");
		GameLog.awaitGame("setZPActiveExChange(1)");
		// An empty address makes the server answer status 0, so the same award succeeds once and
		// then fails on the missing field.
		IAPJni.zpExchange(2, "13800000000", "张三", "");
		GameLog.awaitGame("setZPActiveExChange(0)");
	}

	@Test
	public void awardCodeWorksOnce() throws Exception {
		IAPJni.checkAwardCode("SERVER-CODE");
		GameLog.awaitGame("sendDuihuanPackage(1,1)");
		// The server remembers used codes for as long as it runs. The second use therefore gets
		// (0,0): status 0, and type 0 from optInt.
		IAPJni.checkAwardCode("SERVER-CODE");
		GameLog.awaitGame("sendDuihuanPackage(0,0)");
	}

	@Test
	public void feedbackIsSubmitted() throws Exception {
		IAPJni.clickFeedback("1", "很好玩");
		GameLog.awaitGame("setFeedbackStatus(1)");
		GameLog.await(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void serverTimeIsToday() throws Exception {
		IAPJni.getServerTime();
		// The expected argument is today's date formatted as yyyyMMdd.
		GameLog.awaitGame("setNowTime(" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ")");
	}

	@Test
	public void serverDownIsANetworkError() throws Exception {
		// With the server stopped the post fails and the game hears networkError. The finally
		// block restarts the server because its state is static and other tests rely on it.
		ActivityServer.stop();
		try {
			IAPJni.zpGetAward(2);
			GameLog.awaitGame("networkError()");
		} finally {
			ActivityServer.start();
		}
	}
}
