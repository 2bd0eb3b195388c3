/*
 * Sends a feedback request made of HttpThread's fields plus a content field. On reply it passes
 * the status to IAPJni.setFeedbackStatus and, only when the status is 1, shows the submit hint on
 * the UI thread.
 */
package org.cocos2dx.cpp;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 客服反馈：phoneNum 为反馈类型，userName 为活动名
public class kefuThread extends HttpThread {
	private String content = "";

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = super.getParams();
		params.add(new BasicNameValuePair("content", content));
		return params;
	}

	@Override
	protected void onResult(JSONObject json) throws JSONException {
		int status = json.getInt("status");
		IAPJni.setFeedbackStatus(status);
		if (status == 1) {
			// onResult runs on the network thread, so the hint is posted to IAPJni.activity's UI
			// thread instead of being shown from the worker.
			IAPJni.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					IAPJni.showSunmitHint();
				}
			});
		}
	}
}
