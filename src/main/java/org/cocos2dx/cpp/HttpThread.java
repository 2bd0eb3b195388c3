/*
 * Builds one POST to the activity server from settable fields and, when run, sends it and routes
 * the status of the JSON reply to the game through IAPJni. Callers set key, actType and the other
 * fields before running the object on a thread. The key picks both the server action and which
 * IAPJni callback hears the result. Subclasses add fields by overriding getParams and replace the
 * reply handling by overriding onResult, as kefuThread does.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpThread implements Runnable {
	/**
	 * Unset fields are still sent: the strings go as empty values and awardId goes as "0".
	 */
	private String key = "", actType = "", phoneNum = "", userName = "", address = "", awardCode = "";
	private int awardId = 0;

	public void setKey(String key) {
		this.key = key;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public void setAwardId(int awardId) {
		this.awardId = awardId;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAwardCode(String awardCode) {
		this.awardCode = awardCode;
	}

	/**
	 * All ten pairs are sent on every request. actName, imsi and channelId cannot be set here;
	 * they are read from ZPActivity and IAPJni at the moment getParams runs. The result is a fresh
	 * mutable list, so overrides can append to it.
	 */
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("actName", ZPActivity.Act_Name));
		params.add(new BasicNameValuePair("actType", actType));
		params.add(new BasicNameValuePair("awardId", String.valueOf(awardId)));
		params.add(new BasicNameValuePair("phoneNum", phoneNum));
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("awardCode", awardCode));
		params.add(new BasicNameValuePair("imsi", IAPUtil.getIMSI()));
		params.add(new BasicNameValuePair("channelId", IAPJni.getZzxCid()));
		return params;
	}

	@Override
	public void run() {
		// The network call blocks whatever thread runs this Runnable. A null result is reported as
		// networkError1, and nothing is parsed.
		String result = IAPJni.getHttp().post(getParams());
		if (result == null) {
			IAPJni.networkError1();
			return;
		}
		// A reply that is not JSON, or that has no integer status, only prints a stack trace, so
		// the game hears nothing for that request.
		try {
			onResult(new JSONObject(result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 按请求类型把服务器状态告诉游戏
	protected void onResult(JSONObject json) throws JSONException {
		int status = json.getInt("status");
		// A key that matches none of the ZPActivity constants, including the empty default, sends
		// nothing to the game.
		switch (key) {
		case ZPActivity.Post_status:
			// For status queries the actType decides the callback. The wheel activity also
			// forwards prob, which optString turns into an empty string when it is absent. Any
			// other actType gets no call.
			if (ZPActivity.Act_ZhuanPan.equals(actType)) {
				IAPJni.setShowAtivity(status);
				IAPJni.setZPActiveProbability(json.optString("prob"));
			} else if (ZPActivity.Act_DuiHuan.equals(actType)) {
				IAPJni.setDuihuanPackageStatus(status);
			}
			break;
		case ZPActivity.Post_click:
			IAPJni.setShowAtivity(status);
			break;
		case ZPActivity.Post_getAward:
			IAPJni.setZPActiveGetAwardStatus(status);
			break;
		case ZPActivity.Post_exchange:
			IAPJni.setZPActiveExChange(status);
			break;
		case ZPActivity.Post_getCode:
			// optInt gives 0 when type is missing, so a rejected code arrives as (0,0), as
			// ServerTest expects.
			IAPJni.sendDuihuanPackage(status, json.optInt("type"));
			break;
		default:
			break;
		}
	}
}
