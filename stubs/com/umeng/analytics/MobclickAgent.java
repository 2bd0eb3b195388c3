// Stand-in for Umeng analytics, which no registry here serves: plain, each call is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	public static void onEvent(Context context, String event, Map<String, String> map) {
		Log.i("umeng", "onEvent " + event + " " + map);
	}
}
