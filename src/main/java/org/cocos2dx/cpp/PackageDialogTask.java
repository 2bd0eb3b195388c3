/*
 * Shows the activity page when the device is online and an offline alert otherwise.
 * IAPJni.duihuanPackage runs it on the UI thread, and it reads the activity and context that
 * IAPJni.setParam stored.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.casgame.gusdk.TelephoneUtils;
import com.lcwx.zjkb.lottery.NetStateManager;
import com.lcwx.zjkb.lottery.WebViewDialog;

class PackageDialogTask implements Runnable {

	@Override
	public void run() {
		try {
			if (NetStateManager.isOnline(IAPJni.activity)) {
				// The channel id and IMSI are appended to the page address as query parameters.
				WebViewDialog dialog = new WebViewDialog(IAPJni.activity,  
						"http://app.example:9448/allAct/index.php?ChannelID="
								+ TelephoneUtils.getChannelID(IAPJni.activity, "channelId") + "&imsi="
								+ TelephoneUtils.getIMSI(IAPJni.activity) + "&ProID=13");
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						IAPJni.context);
				builder.setTitle("你的手机处于断网状态，请连网");
				// Both buttons have empty listeners, so either one only closes the dialog.
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) { // 确定被点击时调用
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) { // 取消被点击时调用
							}
						});
				builder.create().show();
			}
		} catch (Exception e) {
			// Any exception, such as a failure to build or show a dialog, is only printed.
			e.printStackTrace();
		}
	}
}
