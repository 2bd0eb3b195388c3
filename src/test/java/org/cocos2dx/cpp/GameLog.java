/*
 * Test helpers that read what was logged under a tag after draining the main looper, poll until a
 * condition holds, and set the IMSI reported by the emulated SIM.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

final class GameLog {

	static List<String> calls(String tag) {
		// Idling the main Looper first runs posted work, such as handler messages and
		// runOnUiThread hints, so their log lines exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			calls.add(item.msg);
		}
		return calls;
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls 500 times, 20 ms apart, for about 10 s, because HttpThread replies finish on other
		// threads. On timeout it fails and lists what the game heard.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out; the game heard " + calls("game"));
	}

	static void awaitGame(String call) throws InterruptedException {
		await(() -> calls("game").contains(call));
	}

	/**
	 * Sets the subscriber id that the TelephonyManager shadow returns, which is what
	 * TelephoneUtils.getIMSI reads.
	 */
	static void setImsi(String imsi) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSubscriberId(imsi);
	}
}
