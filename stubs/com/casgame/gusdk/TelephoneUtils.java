// Stand-in for the GuGame SDK's phone helper: reads TelephonyManager and the manifest's meta-data.
package com.casgame.gusdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

	private static TelephonyManager phone(Context context) {
		return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getIMSI(Context context) {
		return phone(context).getSubscriberId();
	}

	public static boolean getSimUsable(Context context) {
		return phone(context).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or no SIM. */
	public static int getProvidersType(Context context) {
		String imsi = getIMSI(context);
		if (imsi == null || imsi.length() < 5) {
			return 0;
		}
		switch (imsi.substring(0, 5)) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static String getChannelID(Context context, String key) {
		return getStrValue(context, key);
	}

	public static String getStrValue(Context context, String key) {
		try {
			return String.valueOf(context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
