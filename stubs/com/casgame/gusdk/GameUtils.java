// Stand-in for the GuGame SDK's game helper: plain, it logs.
package com.casgame.gusdk;

import android.app.Activity;
import android.util.Log;

public class GameUtils {

	public static void onLevelReached(Activity activity) {
		Log.i("GuGame", "onLevelReached");
	}
}
