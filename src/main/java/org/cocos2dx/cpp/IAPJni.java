/*
 * Bridges native code to Android billing, analytics and server features: native methods push flags
 * and results into the game, and static Java methods called from it start purchases, record stats
 * and open dialogs. setParam must run first, because it fills the shared static activity, context,
 * handler, HTTP sender and ZPActivity that the other methods read without null checks. Purchases
 * go through orderShop or pay into the GuGame SDK, whose gameCallback reports back through
 * orderSuccess or orderFaild. Server-driven switches arrive through callback and are relayed to
 * native setters. UI work is either posted to iapHandler by message code or run with
 * runOnUiThread.
 */
package org.cocos2dx.cpp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.casgame.gusdk.GameUtils;
import com.casgame.gusdk.GuGame;
import com.casgame.gusdk.TelephoneUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class IAPJni {
	static AppActivity activity = null; // 声明activity
	static Context context = null;
	private static HttpSend http;// 声明httsend
	private static IAPHandler iapHandler = null;// 声明handler
	private static ZPActivity zpAct = null;
	private static String channelId;
	public static int SIM_ID = 0;

	/**
	 * The four tables here are indexed in parallel by a pay code minus one, so each must keep
	 * sixteen entries in the same order; pay code 3 picks goodName[2], prices[2] = 601 and the
	 * third entry of each code table.
	 */
	static final String[] goodName = { "新兵宝箱", "限时礼包", "金币小宝箱",
			"金币中宝箱", "金币大宝箱", "钻石小宝箱", "钻石中宝箱", "立即复活", "一键20级", "通关GG宝箱",
			"限时大宝箱", "五灵大礼包", "召唤猪猪侠", "召唤菲菲", "晶体大礼袋", "召唤波比" };
	static final int[] prices = { 9, 9, 601, 2003, 2902, 600, 2002, 300,
			1000, 2901, 2000, 1001, 2900, 1002, 2001, 2004 };
	/**
	 * The first two entries hold the same code, so items 1 and 2 share one code in this table.
	 */
	private static final String[] ltpaycode = { "001", "001", "002", "003",
			"004", "005", "006", "007", "008", "009", "010", "011", "012",
			"013", "014", "015" };
	private static final String[] ypaycode = { "001", "002", "003", "004",
			"005", "006", "007", "008", "009", "010", "011", "012", "013",
			"014", "015", "016" };
	private static final String[] ydpaycode = { "017", "018", "019", "020",
			"021", "022", "023", "024", "025", "026", "027", "028", "029",
			"030", "031", "032" };

	private static Handler handler = new Handler();
	public static Object obj = new Object();

	public static ProgressDialog loadingDialog = null; // 加载状态

	public static int operator = 5;

	/**
	 * Cleared by networkError1; nothing in this class sets it back to true.
	 */
	public static boolean isNetwork = true;
	// 判断是否联网

	public static String payid = "0";

	/**
	 * Failure and cancellation both report orderFaild, so native code cannot tell them apart
	 * through this callback.
	 */
	public static GuGame.GuGameCallback gameCallback = new GuGame.GuGameCallback() {
		@Override
		public void paySusses() {
			IAPJni.orderSuccess();
		}

		@Override
		public void payFaild() {
			// 计费失败
			IAPJni.orderFaild();
		}

		@Override
		public void payCancal() {
			// 计费途中取消
			IAPJni.orderFaild();
		}
	};

	/**
	 * Receives server switches from GuGame and forwards each to a native setter; setHappiness
	 * ignores its value.
	 */
	public static GuGame.BuyInfoCallback callback = new GuGame.BuyInfoCallback() {
		// 获取游戏的活动开关信息
		@Override
		public void setHappiness(boolean happiness) {
		}

		@Override
		public void setdropC(final int dropCFlag) {
			// Flags 0 and 1 select title style 1 and any other value style 2, while the raw flag
			// is still forwarded unchanged below.
			if (dropCFlag == 0 || dropCFlag == 1) {
				IAPJni.setShowGGBoxTitle(1);
			} else {
				IAPJni.setShowGGBoxTitle(2);
			}
			IAPJni.setAuditPackageC(dropCFlag); // 审核专用
		}

		@Override
		public void setdropB(final int dropBFlag) {
			IAPJni.setAuditPackageB(dropBFlag); // 审核专用
		}

		@Override
		public void setdropA(final int dropAFlag) {
			IAPJni.setAuditPackageA(dropAFlag); // 审核专用
		}

		@Override
		public void setView(final int viewFlag) {
			// A zero flag is sent on as 2; any other value passes through as is.
			if (viewFlag == 0) {
				IAPJni.isShowPayFont(2);
			} else {
				IAPJni.isShowPayFont(viewFlag);
			}
		}

		@Override
		public void setKefu(final int serviceFlag) {
			IAPJni.showKefu(serviceFlag);
		}

		@Override
		public void setGoumai(final int purchaseFlag) {
			// Native code receives the flag shifted by one, so a flag of 0 arrives as 1.
			IAPJni.setAuditVer(purchaseFlag + 1);
		}
	};

	/**
	 * Supplies fixed display strings that the SDK asks for, one company name and one app name per
	 * carrier.
	 */
	public static GuGame.InformationCallback informationCallback = new GuGame.InformationCallback() {
		// 获取游戏的客服和弹框文字信息
		@Override
		public String UnicomCompanyName() {
			return "示例工作室甲";
		}

		@Override
		public String UnicomAppName() {
			return "猪猪侠之百变英雄HD";
		}

		@Override
		public String TelecomCompanyName() {
			return "示例工作室乙";
		}

		@Override
		public String TelecomAppName() {
			return "猪猪侠之百变英雄";
		}

		@Override
		public String MMCompanyName() {
			return "示例工作室丙";
		}

		@Override
		public String MMAppName() {
			return "猪猪侠之百变英雄";
		}
	};

	public static native void setSdkPay(int status); // 是否显示sdk支付

	public static native void setQuitPackage(int status); // 退出打包

	public static native void networkError(); // 处理联网中断问题

	/**
	 * The statics are assigned before anything else, because the other entry points and the
	 * requests started below depend on activity, iapHandler and zpAct.
	 */
	@SuppressWarnings("static-access")
	public static void setParam(AppActivity appAc, Context context) {
		IAPJni.activity = appAc;
		IAPJni.context = context;
		IAPJni.channelId = String.valueOf(TelephoneUtils.getChannelID(
				IAPJni.activity, "channelId"));
		IAPJni.iapHandler = new IAPHandler(appAc, Looper.getMainLooper());
		IAPJni.http = new HttpSend();
		IAPJni.zpAct = new ZPActivity();
		IAPJni.payid = TelephoneUtils.getStrValue(context, "payid");
		// Both callbacks are registered here, so server switches reach the native setters only
		// after this init.
		GuGame.getInstance().init(appAc, context, callback,
				informationCallback);
		// 支付方式判断
		setSdkPay(2);
		setQuitPackage(2);

		String imsi = IAPUtil.getIMSI();
		setShowAtivity(2);
		// With no IMSI, code entry is hidden and neither server status request is sent; otherwise
		// ZPActivity fires both requests on background threads and this method does not wait for
		// them.
		if ((imsi == null) || (imsi.length() <= 0)) {
			setShowCDkey(0);
		} else {
			zpAct.getZPActivityStatus();
			zpAct.getDuiHuanStatus();
		}
		setShowFreePackage(1);
		setShowWeixinShop(0);
		// The month gift is shown only when the provider type is 2.
		if (TelephoneUtils.getProvidersType(context) == 2) {
			setShowMonthGift(1);
		} else {
			setShowMonthGift(0);
		}
	}

	public static native void setShowGGBoxTitle(int status);

	// 展示月卡礼包
	public static native void setShowMonthGift(int status);

	public static native void setShowWeixinShop(int status);

	// 展示兑换码输入
	public static native void setShowCDkey(int status);

	// 展示免费礼包
	public static native void setShowFreePackage(int status);

	public static native void setShowAtivity(int status);

	public static native void setZPActiveExChange(int status);

	public static native void setZPActiveGetAwardStatus(int status);

	public static native void setZPActiveProbability(String prob);

	public static native void setDuihuanPackageStatus(int status);

	public static native void setDuihuanPackage(int status);

	// 发送兑换数据
	public static native void sendDuihuanPackage(int isExchange,
			int ExchangeType);

	public static native void setFeedbackStatus(int status);

	// 设置服务器日期（yyyyMMdd）
	public static native void setNowTime(int serverTime);

	/**
	 * These accessors return the statics assigned in setParam, so each returns null before
	 * setParam runs.
	 */
	public static AppActivity getAppActivity() {
		return activity;
	}

	public static Context getContext() {
		return context;
	}

	public static Handler getIAPHandler() {
		return iapHandler;
	}

	public static HttpSend getHttp() {
		return http;
	}

	public static ZPActivity getZPAct() {
		return zpAct;
	}

	public static String getZzxCid() {
		return IAPJni.channelId;
	}

	public static void showQuitDialog() {
		// The message goes to iapHandler, which was built on the main looper, so its handling runs
		// on the UI thread whatever thread calls this.
		Message msg = IAPJni.iapHandler.obtainMessage(10004);
		IAPJni.iapHandler.sendMessage(msg);
	}

	public static native void orderSuccess();

	public static native void orderFaild();

	@SuppressWarnings("static-access")
	public static void orderShop(int shopType, int shopId, int shopCnt,
			int shopSource) {
		// Type 6 skips the pay-code step and runs GuGame.UnicomCommand on the UI thread with the
		// same gameCallback; every other type logs a purchase event when statFlag is 1 and then
		// calls IAPUtil.getMobilePayCode.
		if (shopType == 6) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GuGame.UnicomCommand(gameCallback);
				}
			});
		} else {
			if (GuGame.statFlag == 1) {
				HashMap<String, String> mapshop = new HashMap<String, String>();
				mapshop.put("type",
						IAPUtil.getShopName(shopType, shopId));
				mapshop.put("quantity", "1");
				MobclickAgent.onEvent(IAPJni.getContext(), "purchase", mapshop);
			}
			IAPUtil.getMobilePayCode(shopType, shopId);
		}
	}

	/**
	 * paycode must lie in 1..16 because it is used minus one as an index into the four tables; 0
	 * or 17 throws ArrayIndexOutOfBoundsException. Without a usable SIM the purchase fails at once
	 * on the UI thread with a toast.
	 */
	public static void pay(final int paycode) {
		// Stored before the SIM check, so SIM_ID holds the last requested code even when the
		// purchase fails.
		SIM_ID = paycode;
		if (!TelephoneUtils.getSimUsable(activity)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					orderFaild();
					Toast.makeText(activity, "检测不到信号卡，获取失败", Toast.LENGTH_SHORT)
							.show();
				}
			});
		} else {
			// A payid of "0" selects the ydpaycode table and any other value selects ypaycode;
			// paycode 1 sends "017" in the first case and "001" in the second.
			if (payid.equals("0")) {
				GuGame.getInstance().pay(paycode, goodName[SIM_ID - 1],
						prices[SIM_ID - 1], ydpaycode[SIM_ID - 1],
						ltpaycode[SIM_ID - 1], true, gameCallback);
			} else {
				GuGame.getInstance().pay(paycode, goodName[SIM_ID - 1],
						prices[SIM_ID - 1], ypaycode[SIM_ID - 1],
						ltpaycode[SIM_ID - 1], true, gameCallback);
			}
		}
	}

	/**
	 * Packs the four values as "type,shopType,shopId,shopNum", for example "4,0,0,1001", and sends
	 * them to iapHandler under code 11000; nothing is sent unless statFlag is 1.
	 */
	public static void Stat(int type, int shopType, int shopId, int shopNum) {
		if (GuGame.statFlag == 1) {
			String params = type + "," + shopType + "," + shopId + "," + shopNum;
			Message statMsg = IAPJni.iapHandler.obtainMessage(11000);
			statMsg.obj = params;
			IAPJni.iapHandler.sendMessage(statMsg);
		}
	}

	@SuppressWarnings("static-access")
	public static void statData(String params) {
		// Splits the same comma format that Stat builds; with fewer than four fields nothing
		// happens, and a non-numeric field throws NumberFormatException out of this method.
		String[] data = params.split(",");
		if (data.length >= 4) {
			int type = Integer.parseInt(data[0]);
			int shopType = Integer.parseInt(data[1]);
			int shopId = Integer.parseInt(data[2]);
			int shopNum = Integer.parseInt(data[3]);
			// type selects the event: 1 to 3 record currency use with shopNum as the amount, 4 to
			// 6 record level start, failure and finish with shopNum as the level id, 7 records
			// experience books by shopType, 8 records a shop view and 9 a payment.
			switch (type) {
			case 1:
				UMGameAgent.use("金币", shopNum, 0.00);
				break;
			case 2:
				UMGameAgent.use("钻石", shopNum, 0.00);
				break;
			case 3:
				UMGameAgent.use("X晶体", shopNum, 0.00);
				break;
			case 4:
				UMGameAgent.startLevel(String.valueOf(shopNum));
				break;
			case 5:
				UMGameAgent.failLevel(String.valueOf(shopNum));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On failure, only level ids of 1003 and above trigger
						// GameUtils.onLevelReached.
						if (shopNum >= 1003) {
							GameUtils.onLevelReached(activity);
						}
					}
				});
				break;
			case 6:
				UMGameAgent.finishLevel(String.valueOf(shopNum));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On finish the threshold is 1002 instead of 1003.
						if (shopNum >= 1002) {
							GameUtils.onLevelReached(activity);
						}
					}
				});
				break;
			case 7:
				// shopType values other than 12, 13 and 14 record nothing.
				switch (shopType) {
				case 12:
					UMGameAgent.use("初级经验书", 1, 4.0);
					break;
				case 13:
					UMGameAgent.use("中级经验书", 1, 20.0);
					break;
				case 14:
					UMGameAgent.use("高级经验书", 1, 180.0);
					break;
				}
				break;
			case 8:
				HashMap<String, String> map = new HashMap<String, String>();
				String str = "";
				// An unknown shopId sends an empty type string.
				switch (shopId) {
				case 1:
					str = "礼包";
					break;
				case 2:
					str = "商店";
					break;
				case 3:
					str = "复活";
					break;
				default:
					break;
				}
				map.put("type", str);
				map.put("quantity", "1");
				MobclickAgent.onEvent(IAPJni.getContext(), "showshop", map);
				// 继续执行支付统计
			case 9:
				// Case 8 has no break, so a shop view also records a payment, using the price and
				// name that IAPUtil returns for shopType and shopId; a price that does not parse
				// throws NumberFormatException.
				Log.e("UMGameAgent.pay", "UMGameAgent.pay");
				UMGameAgent.pay(Double.parseDouble(
						IAPUtil.getShopPrice(shopType, shopId)),
						IAPUtil.getShopName(shopType, shopId), 1, 0,
						IAPUtil.getProvidersID());
				break;
			default:
				break;
			}
		}
	}

	public static void duihuanPackage() {
		// PackageDialogTask builds dialogs, so it is run on the UI thread.
		activity.runOnUiThread(new PackageDialogTask());
	}

	public static native void setAuditPackageB(int status);

	public static native void setAuditPackageA(int status);

	public static native void setAuditPackageC(int status);

	public static native void isShowPayFont(int status);

	public static native void showKefu(int status);

	@SuppressWarnings("static-access")
	public static void order() {
	}

	public static native void setAuditVer(int verType);

	/**
	 * The toast is shown before native code is notified; Toast needs a thread with a looper, so
	 * this must be called from one.
	 */
	public static void orderSuccessByIAP() {
		Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
		orderSuccess();

	}

	public static void orderFailedByIAP() {
		Toast.makeText(context, "支付失败", Toast.LENGTH_LONG).show();
		orderFaild();
	}

	public static void networkError1() {
		// The flag is set before native code is told, so anything reading isNetwork during that
		// call already sees false.
		isNetwork = false;
		networkError();
	}

	public static void showSunmitHint() {
		Toast.makeText(context, "提交成功！", Toast.LENGTH_LONG).show();
	}

	/**
	 * This and the next two methods delegate to zpAct, which starts its own thread, so each
	 * returns at once with no result.
	 */
	public static void zpGetAward(int activeType) {
		zpAct.getAward(activeType);
	}

	public static void zpExchange(int activeType, String phoneNum,
			String userName, String address) {
		zpAct.exchange(activeType, phoneNum, userName, address);
	}

	public static void checkAwardCode(String code) {
		zpAct.getCode(code);
	}

	public static native void showAnmt(String str);

	public static void clickCDkey() {
		Message orderMsg = IAPJni.iapHandler.obtainMessage(11001);
		IAPJni.iapHandler.sendMessage(orderMsg);
	}

	public static void clickQQConsult() {
		Log.e("clickQQConsult", "clickQQConsult");
		// The message is built directly instead of with obtainMessage, but it still reaches
		// iapHandler on the main looper, here with code 50001.
		Message msg = new Message();
		msg.what = 50001;
		IAPJni.iapHandler.sendMessage(msg);
	}

	public static String qq_number = "123456789";

	public static void openQQ() {
		// If no app can handle the chat link, startActivity throws and the catch shows an install
		// hint instead.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
					+ qq_number));
			IAPJni.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			GuGame.showToast("你的手机上没安装QQ，请安装QQ软件");
		}
	}

	public static void clickPhoneConsult() {
		Log.e("clickPhoneConsult", "clickPhoneConsult");
		Message msg = new Message();
		msg.what = 50002;
		IAPJni.iapHandler.sendMessage(msg);
	}

	public static String phone_number = "4001234567";

	public static void callTel() {
		// ACTION_CALL dials directly instead of opening the dialer, so the app needs the phone
		// call permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone_number));
		IAPJni.activity.startActivity(intent);
	}

	public static void clickFeedback(String type, String content) {
		zpAct.Feedback(type, content);

	}

	public static void anmtClick() {
	}

	public static void getServerTime() {
		// The request runs on a new thread because network calls are not allowed on the main
		// thread; only a 200 reply is parsed, and any other status leaves the date unset.
		Thread thread = new Thread() {

			@Override
			public void run() {
				HttpGet getRequest = new HttpGet(
						"http://app.example:9448/getMillisecond.php");
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					// 向网络发送请求，获取服务器端的响应
					HttpResponse httpResponse = httpClient.execute(getRequest);
					int status = httpResponse.getStatusLine().getStatusCode();
					if (status == HttpStatus.SC_OK) {
						// 获得服务器端返回的文本
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						Log.e("result", result);
						// The body is read as seconds since the epoch, so it is multiplied by 1000
						// for Calendar, formatted as yyyyMMdd in the device time zone and parsed
						// into an eight-digit int for setNowTime.
						long timestamp = Long.parseLong(result.trim());
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(timestamp * 1000);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						String data = sdf.format(calendar.getTime());
						Log.e("data", data);
						int time = Integer.parseInt(data);
						setNowTime(time);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} finally {
					// In a finally block, so the connection manager is shut down after success, an
					// IOException or a parse failure alike.
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		thread.start();
	}

}
