/*
 * Answers SDK-style queries about the SIM and the shop from TelephoneUtils and IAPJni's tables.
 */
package org.cocos2dx.cpp;

import com.casgame.gusdk.TelephoneUtils;

public class IAPUtil {

	public static String getIMSI() {
		return TelephoneUtils.getIMSI(IAPJni.getContext());
	}

	public static int getProvidersID() {
		return TelephoneUtils.getProvidersType(IAPJni.getContext());
	}

	public static String getShopName(int shopType, int shopId) {
		// shopId is 1-based: id 1 reads index 0, and an id of 0 or past the table throws.
		return IAPJni.goodName[shopId - 1];
	}

	// 价格表以分为单位，返回元
	public static String getShopPrice(int shopType, int shopId) {
		// Dividing by 100.0 gives a double, so a price of 601 becomes "6.01" and 9 becomes "0.09".
		return String.valueOf(IAPJni.prices[shopId - 1] / 100.0);
	}

	public static void getMobilePayCode(int shopType, int shopId) {
		IAPJni.pay(shopId);
	}
}
