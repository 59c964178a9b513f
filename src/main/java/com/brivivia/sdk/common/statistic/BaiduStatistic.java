/*
 * Wraps BaiduAction. init stores the app id, key, channel and a main-thread Handler. If the id and
 * key are valid and AppUtil.canInitSdk allows it, init configures and starts the SDK, pushes the
 * OAID and sets initialized. onLogin, onRegister, logAction and onPurchase return silently until
 * initialized is true, so events sent before a successful init are dropped, not queued. applyOaid
 * schedules one delayed retry when no OAID is available yet.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.helper.OaidHelper;
import com.brivivia.sdk.common.utils.AppUtil;

import org.json.JSONObject;

/**
 * 百度统计
 */
public class BaiduStatistic {

	// APPID
	static public long appId;

	// application context
	static public Context appContext;

	// channel
	static public String channelId;

	static public Handler handler;

	/**
	 * Starts true and is cleared just before the delayed retry runs, so an OAID that is still
	 * empty on retry does not schedule another attempt.
	 */
	public static boolean oaidRetry = true;


	public static boolean setOaidRetry(boolean oaidRetry) {
		BaiduStatistic.oaidRetry = oaidRetry;
		return oaidRetry;
	}
	/**
	 * Null key or channel become empty strings. With appId 0 and both null, the JSON holds appId
	 * 0, appKey "" and channelId "". A JSON failure returns the empty string.
	 */
	public static String buildInitParams() {
		try {
			JSONObject params = new JSONObject();
			params.put("appId", appId);
			params.put("appKey", appKey == null ? "" : appKey);
			params.put("channelId", channelId == null ? "" : channelId);
			return params.toString();
		} catch (Exception e) {
		}
		return "";
	}

	// init success
	static public boolean initialized;

	public static boolean isInitialized() {
		return initialized;
	}

	// 登录
	public static void onLogin() {
		if (initialized == false) {
			return;
		}
		logAction("LOGIN", null);
	}

	// 注册
	public static void onRegister() {
		if (initialized == false) {
			return;
		}
		logAction("REGISTER", null);
	}

	/**
	 * 申请oaid
	 */
	public static void applyOaid() {
		// When an OAID is available it is handed to BaiduAction immediately. When it is empty and
		// a retry is still allowed, one attempt is posted to the main thread after 2000 ms.
		String unionOaid = OaidHelper.getInstance().getUnionOaid();
		if (TextUtils.isEmpty(unionOaid)) {
			if (oaidRetry) {
				LogUtil.d("sdkstatis", "--baidu,unionOaid isEmpty,delayed reset");
				// 延迟2秒再请求
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						LogUtil.d("sdkstatis", "--baidu,unionOaid ready reset");
						// The flag is cleared before the call, so the nested applyOaid sees no
						// retry allowed.
						setOaidRetry(false);
						retryApplyOaid();
					}
				}, 2000);
			}
		} else {
			// 百度oaid设置
			BaiduAction.setOaid(unionOaid);
			LogUtil.d("sdkstatis", "--" + "✔baidu setOaid. unionOaid=" + unionOaid);
		}
	}

	public static void retryApplyOaid() {
		applyOaid();
	}


	// appKey
	static public String appKey;

	/**
	 * 初始化
	 */
	public static void init(Context context, long appId, String appKey, String channelId) {

		// All fields are stored before validation, so buildInitParams reflects the last call even
		// when init returns early with initialized still false.
		appContext = context.getApplicationContext();
		BaiduStatistic.appId = appId;
		BaiduStatistic.appKey = appKey;
		BaiduStatistic.channelId = channelId;
		handler = new Handler(Looper.getMainLooper());
		try {
			// A non-positive id or an empty key returns here, leaving initialized unchanged.
			if(appId <= 0 || TextUtils.isEmpty(appKey)) {
				return;
			}
			if(!AppUtil.canInitSdk(appContext)) {
				return;
			}
			// 打印日志
			BaiduAction.setPrintLog(true);
			// 初始化
			BaiduAction.init(appContext, appId, appKey);
			// 设置页面激活间隔
			BaiduAction.setActivateInterval(appContext,7);
			// 隐私协议开
			BaiduAction.setPrivacyStatus(1);
			BaiduAction.enableClip(true);
			applyOaid();
			LogUtil.d("sdkstatis","--" + "✔initBaiduSdk. appId=" + appId);
			// Set only after every BaiduAction call has returned. Any exception skips this line
			// and is only logged, so later events are dropped.
			initialized = true;
		} catch (Exception e) {
			LogUtil.d("sdkstatis","--" + "✔initBaiduSdk failed. e=" + e.getMessage());
		}
	}

	/**
	 * 统计事件
	 *
	 * @param actionType
	 * @param attr
	 */
	public static void logAction(final String actionType, final JSONObject attr) {
		if (initialized == false) {
			return;
		}
		LogUtil.d("sdkstatis","--" + "(百度" + channelId + ")actionType=" + actionType);
		// A null attr selects the one-argument overload, so no empty attribute object is sent.
		if (attr == null) {
			BaiduAction.logAction(actionType);
		} else {
			BaiduAction.logAction(actionType, attr);
		}
	}

	/**
	 * 支付金额
	 */
	public static void onPurchase(int payType, int money) {
		if (initialized == false) {
			return;
		}
		// PurchaseChecker decides whether this payType and amount are reported; if so, the amount
		// is sent unchanged as purchase_money.
		if (PurchaseChecker.isReportable(payType, money) == false) {
			return;
		}
		try {
			JSONObject attr = new JSONObject();
			attr.put("purchase_money", money);
			logAction("PURCHASE", attr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
