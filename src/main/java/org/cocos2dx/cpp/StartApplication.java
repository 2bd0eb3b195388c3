/*
 * Sets up the process before any activity starts: it installs helpers and loads the native SDK
 * libraries, with extra steps that depend on provider type. For provider type 1 it sets MobileKG
 * and, by comparing the app signature hash, MDKeyKG.
 */
package org.cocos2dx.cpp;

import android.content.Context;

import com.casgame.gusdk.MD5;
import com.casgame.gusdk.TelephoneUtils;
import com.guda.sdkp.GudaHelper;
import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {
	
	public static boolean MobileKG = false; 
	public static boolean MDKeyKG = true;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(this);
	}

	@Override
	public void onCreate() {
		// The parent onCreate runs only for provider type 2.
		if (TelephoneUtils.getProvidersType(this) == 2) {
			super.onCreate();
		}	
		// Runs for every provider type, and before the SDK library is loaded.
		GudaHelper.install(this, "GuGame.dat");
		System.loadLibrary("gugame112"); //sdk动态库
		if (TelephoneUtils.getProvidersType(this) == 1) {
			String keytask = MD5.getSign(this);
			// MDKeyKG stays true unless the signature matches this expected value.
			if (keytask.equals("a4adaf2cd438076776ab45a4d9cace4d")) {
				MDKeyKG = false;
			}
			MobileKG = true;
		    System.loadLibrary("megjb");
		}
	}

}
