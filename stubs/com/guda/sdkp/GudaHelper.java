// Stand-in for the GuGame packer's installer: plain.
package com.guda.sdkp;

import android.content.Context;

public class GudaHelper {

	public static void install(Context context, String file) {
	}
}
