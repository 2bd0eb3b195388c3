// Stand-in for the GuGame carrier-billing SDK, which no registry serves. It answers unpaid:
// pay and UnicomCommand log the order and call payFaild(); only a test's own call may set paid.
package com.casgame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GuGame {
	public static int statFlag = 1; // the SDK's analytics switch
	public static boolean paid = false; // set by tests alone
	private static final GuGame instance = new GuGame();
	private static Context context;

	public interface GuGameCallback {
		void paySusses();
		void payFaild();
		void payCancal();
	}

	public interface BuyInfoCallback {
		void setHappiness(boolean happiness);
		void setdropC(int dropCFlag);
		void setdropB(int dropBFlag);
		void setdropA(int dropAFlag);
		void setView(int viewFlag);
		void setKefu(int serviceFlag);
		void setGoumai(int purchaseFlag);
	}

	public interface InformationCallback {
		String UnicomCompanyName();
		String UnicomAppName();
		String TelecomCompanyName();
		String TelecomAppName();
		String MMCompanyName();
		String MMAppName();
	}

	public static GuGame getInstance() {
		return instance;
	}

	public void init(Activity activity, Context context, BuyInfoCallback callback,
			InformationCallback information) {
		GuGame.context = context;
		callback.setHappiness(false);
		callback.setdropC(0);
		callback.setdropB(0);
		callback.setdropA(0);
		callback.setView(0);
		callback.setKefu(0);
		callback.setGoumai(0);
	}

	public void pay(int paycode, String name, int price, String payCode,
			String unicomCode, boolean showDialog, GuGameCallback callback) {
		Log.i("GuGame", "pay " + paycode + " " + name + " " + price + " " + payCode + " " + unicomCode);
		answer(callback);
	}

	public static void UnicomCommand(GuGameCallback callback) {
		Log.i("GuGame", "UnicomCommand");
		answer(callback);
	}

	private static void answer(GuGameCallback callback) {
		if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild();
		}
	}

	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
