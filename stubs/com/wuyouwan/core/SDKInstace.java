/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.core;

import android.app.Activity;

import com.wuyouwan.callback.HttpDataCallBack;
import com.wuyouwan.callback.InitCallBack;
import com.wuyouwan.callback.MemberLoginCallBack;
import com.wuyouwan.callback.MemberPayCallBack;
import com.wuyouwan.entity.PayOrderModel;

import java.util.UUID;

public class SDKInstace {
	private static Activity activity;
	private static long lastMemberId;
	private static long memberId;
	/** Billing answers unpaid: nothing here sets this. */
	private static boolean paid;

	public static void SDKInitialize(Activity context, int gameId, InitCallBack callBack) {
		activity = context;
		if (context == null) {
			callBack.InitFail(1);
		} else {
			callBack.InitSuccess(0);
		}
	}

	public static void MemberRegLoginPanel(boolean autoLogin, MemberLoginCallBack callBack) {
		if (activity == null) {
			callBack.Fail("not initialized");
			return;
		}
		memberId = ++lastMemberId;
		callBack.Success(memberId, UUID.randomUUID().toString());
	}

	public static void MemberLogout() {
		memberId = 0;
	}

	public static void PayOperatePanel(String orderId, String serverId, int price, int yuanbao, String goodsName, boolean landscape, int payType, MemberPayCallBack callBack) {
		if (paid) {
			long now = System.currentTimeMillis();
			callBack.PaySuccess(new PayOrderModel(orderId, "P" + now, memberId, price, yuanbao, goodsName, String.valueOf(now)));
		}
	}

	public static void InGame(String serverId, String serverName, String zoneId, String roleId, String roleName, HttpDataCallBack callBack) {
		report(callBack, serverId + "," + serverName + "," + zoneId + "," + roleId + "," + roleName);
	}

	public static void MemberLevelUp(String serverId, String roleName, int level, HttpDataCallBack callBack) {
		report(callBack, serverId + "," + roleName + "," + level);
	}

	private static void report(HttpDataCallBack callBack, String result) {
		if (memberId == 0) {
			callBack.HttpFail(401);
		} else {
			callBack.HttpSuccess(memberId + ":" + result);
		}
	}
}
