// Stand-in for the packer SDK's installer: plain.
package com.secneo.mmb;

import android.app.Application;

public class Helper {

	public static void install(Application application) {
	}
}
