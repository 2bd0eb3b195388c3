// Stand-in for Umeng game analytics, which no registry here serves: plain, each call is logged.
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {

	public static void use(String item, int number, double price) {
		Log.i("umeng", "use " + item + " " + number + " " + price);
	}

	public static void startLevel(String level) {
		Log.i("umeng", "startLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i("umeng", "failLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i("umeng", "finishLevel " + level);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		Log.i("umeng", "pay " + money + " " + item + " " + number + " " + price + " " + source);
	}
}
