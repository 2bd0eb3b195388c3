/*
 * Tests what the game hears at launch without a server or IMSI, how the SDK's switch callback maps
 * to game calls, and that a China Mobile IMSI turns on the application's mobile billing flags.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchWithoutImsiTellsTheGameItsSwitches() {
		Robolectric.setupActivity(AppActivity.class);
		// The list is compared in order, so reordering the start-up calls, or adding one, breaks
		// this test.
		assertEquals(Arrays.asList("setShowGGBoxTitle(1)", "setAuditPackageC(0)",
				"setAuditPackageB(0)", "setAuditPackageA(0)", "isShowPayFont(2)", "showKefu(0)",
				"setAuditVer(1)", "setSdkPay(2)", "setQuitPackage(2)", "setShowAtivity(2)",
				"setShowCDkey(0)", "setShowFreePackage(1)", "setShowWeixinShop(0)",
				"setShowMonthGift(0)"), GameLog.calls("game"));
	}

	@Test
	public void switchCallbackBranches() {
		// setdropC(n) sends setShowGGBoxTitle(n) and then setAuditPackageC(n), and setView(3)
		// sends isShowPayFont(3), after the launch calls that are already in the log.
		IAPJni.callback.setdropC(1);
		IAPJni.callback.setdropC(2);
		IAPJni.callback.setView(3);
		assertEquals(Arrays.asList("setShowGGBoxTitle(1)", "setAuditPackageC(1)",
				"setShowGGBoxTitle(2)", "setAuditPackageC(2)", "isShowPayFont(3)"),
				GameLog.calls("game"));
	}

	@Test
	public void chinaMobileImsiTurnsOnMobileBilling() {
		// Prefix 46000 is China Mobile in TelephoneUtils.getProvidersType. The application's
		// onCreate is run again so that its start-up sees this IMSI.
		GameLog.setImsi("460001234567890");
		((StartApplication) RuntimeEnvironment.getApplication()).onCreate();
		assertTrue(StartApplication.MobileKG);
		assertTrue(StartApplication.MDKeyKG);
	}
}
