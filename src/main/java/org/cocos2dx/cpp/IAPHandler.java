/*
 * Handles game requests by message code on the thread of the Looper it was given. 10004 asks to
 * quit and finishes the activity on confirm. 11001 asks for a redeem code and passes it to
 * IAPJni.checkAwardCode. 11000, 50001 and 50002 forward to IAPJni, and other codes are ignored.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

public class IAPHandler extends Handler {
	private final AppActivity activity;

	/**
	 * The Looper passed in decides which thread runs handleMessage, and the dialogs built there
	 * need a thread that may show UI.
	 */
	public IAPHandler(AppActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10004:
			new AlertDialog.Builder(activity).setTitle("确定要退出游戏吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					}).setNegativeButton("取消", null).create().show();
			break;
		case 11000:
			// msg.obj must be a String for this code, or the cast throws.
			IAPJni.statData((String) msg.obj);
			break;
		case 11001:
			// The EditText is final so the listener can read the typed text when OK is pressed.
			// Cancel only closes the dialog and sends nothing.
			final EditText input = new EditText(activity);
			new AlertDialog.Builder(activity).setTitle("请输入兑换码").setView(input)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							IAPJni.checkAwardCode(input.getText().toString());
						}
					}).setNegativeButton("取消", null).create().show();
			break;
		case 50001:
			IAPJni.openQQ();
			break;
		case 50002:
			IAPJni.callTel();
			break;
		default:
			break;
		}
	}
}
