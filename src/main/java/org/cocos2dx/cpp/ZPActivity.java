/*
 * Starts one-shot server requests for the ZhuanPan and DuiHuan activities, the award code check
 * and feedback. Each method fills a fresh worker with a request key and its parameters, runs it on
 * a new thread and returns at once with no result, so any reply is handled by the worker. The
 * methods share no state, so they may be called in any order and concurrently.
 */
package org.cocos2dx.cpp;

public class ZPActivity {

	/**
	 * Sent as the user name of feedback requests.
	 */
	public static final String Act_Name = "猪猪侠之百变英雄";
	public static final String Act_ZhuanPan = "ZhuanPan";
	public static final String Act_DuiHuan = "DuiHuan";

	/**
	 * Request keys, one per kind of call below; status serves both activity types, which then
	 * differ only in act type.
	 */
	public static final String Post_status = "status";
	public static final String Post_click = "click";
	public static final String Post_getAward = "getAward";
	public static final String Post_exchange = "exchange";
	public static final String Post_getCode = "getCode";
	public static final String Post_feedback = "feedback";

	public void getZPActivityStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_ZhuanPan);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	/**
	 * Sends only the key, with no act type or award id.
	 */
	public void getZPEnabled() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_click);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getAward(int activeType) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_getAward);
		myThread.setAwardId(activeType);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void exchange(int activeType, String phoneNum, String userName,
			String address) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_exchange);
		myThread.setAwardId(activeType);
		myThread.setPhoneNum(phoneNum);
		myThread.setUserName(userName);
		myThread.setAddress(address);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getCode(String activeCode) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_getCode);
		myThread.setAwardCode(activeCode);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getDuiHuanStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_DuiHuan);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void Feedback(String type, String content) {
		kefuThread myThread = new kefuThread();
		myThread.setKey(Post_feedback);
		// The feedback type is carried in the phone number field of kefuThread.
		myThread.setPhoneNum(type);
		myThread.setContent(content);
		myThread.setUserName(Act_Name);
		Thread thread = new Thread(myThread);
		thread.start();
	}
}
