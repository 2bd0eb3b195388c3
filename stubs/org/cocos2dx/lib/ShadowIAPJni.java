// Stand-in for the C++ game, whose library is not here: a Robolectric shadow of the IAPJni
// native methods that the Java side calls; it logs each call, with its arguments, under "game".
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.cpp.IAPJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IAPJni.class)
public class ShadowIAPJni {

	private static void game(String name, Object... args) {
		Log.i("game", name + "(" + (args.length > 0 ? args[0] : "") + ")");
	}

	@Implementation protected static void setSdkPay(int status) { game("setSdkPay", status); }
	@Implementation protected static void setQuitPackage(int status) { game("setQuitPackage", status); }
	@Implementation protected static void networkError() { game("networkError"); }
	@Implementation protected static void setShowGGBoxTitle(int status) { game("setShowGGBoxTitle", status); }
	@Implementation protected static void setShowMonthGift(int status) { game("setShowMonthGift", status); }
	@Implementation protected static void setShowWeixinShop(int status) { game("setShowWeixinShop", status); }
	@Implementation protected static void setShowCDkey(int status) { game("setShowCDkey", status); }
	@Implementation protected static void setShowFreePackage(int status) { game("setShowFreePackage", status); }
	@Implementation protected static void setShowAtivity(int status) { game("setShowAtivity", status); }
	@Implementation protected static void setZPActiveExChange(int status) { game("setZPActiveExChange", status); }
	@Implementation protected static void setZPActiveGetAwardStatus(int status) { game("setZPActiveGetAwardStatus", status); }
	@Implementation protected static void setZPActiveProbability(String prob) { game("setZPActiveProbability", prob); }
	@Implementation protected static void setDuihuanPackageStatus(int status) { game("setDuihuanPackageStatus", status); }
	@Implementation protected static void sendDuihuanPackage(int isExchange, int exchangeType) { game("sendDuihuanPackage", isExchange + "," + exchangeType); }
	@Implementation protected static void setFeedbackStatus(int status) { game("setFeedbackStatus", status); }
	@Implementation protected static void setNowTime(int serverTime) { game("setNowTime", serverTime); }
	@Implementation protected static void orderSuccess() { game("orderSuccess"); }
	@Implementation protected static void orderFaild() { game("orderFaild"); }
	@Implementation protected static void setAuditPackageB(int status) { game("setAuditPackageB", status); }
	@Implementation protected static void setAuditPackageA(int status) { game("setAuditPackageA", status); }
	@Implementation protected static void setAuditPackageC(int status) { game("setAuditPackageC", status); }
	@Implementation protected static void isShowPayFont(int status) { game("isShowPayFont", status); }
	@Implementation protected static void showKefu(int status) { game("showKefu", status); }
	@Implementation protected static void setAuditVer(int verType) { game("setAuditVer", verType); }
}
