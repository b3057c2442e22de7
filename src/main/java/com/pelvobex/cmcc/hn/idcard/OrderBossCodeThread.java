/*
 * Background thread that fetches the BOSS codes for the logged-in number. It checks connectivity
 * first, then posts App.svcNum with delFlag "QRY". On a "0000" reply it stores the codes in
 * orderQueryLayout.mLstOptrId before sending MSG_GET_BOSS_CODE_SUCCESS; every failure ends in a
 * message box.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动获取boss单号
 */
final class OrderBossCodeThread extends Thread {
	final OrderQueryLayout orderQueryLayout;
	OrderBossCodeThread(OrderQueryLayout layout) {
		super();
		orderQueryLayout = layout;
	}
	
	@Override
	public final void run() {
		try {
			if (!NetworkUtil.isConnect(orderQueryLayout.mMainActivity)) {
				UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
				return;
			} 
			JSONObject object = new JSONObject();
			// App.svcNum is set by LoginCheckThread, so this request carries the number from the
			// last successful login.
			object.put("msTel", App.svcNum);
			object.put("delFlag", "QRY");
			String url = App.URL_GET_BOSS_CODE;
			String response = HttpClientUtil.post(url, object);
			JSONObject jsonObject = new JSONObject(response);
			String returnCode = jsonObject.getString("returnCode");
			String returnMessage = jsonObject.getString("returnMessage");
			if (returnCode.equals("0000")) {
				// InitProgressStop is called only on success here; the failure paths go straight
				// to MsgBoxOne.
				UIHandler.InitProgressStop();
				JSONArray array = jsonObject.getJSONArray("beans");
				// The list is assigned only after every entry has parsed. A bean without bossCode
				// throws and lands in the catch, leaving the previous mLstOptrId untouched. An
				// empty beans array still reports success, with an empty list.
				List lstOptrId = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					JSONObject bossCodeObject = array.getJSONObject(i);
					String bossCodeName = bossCodeObject.getString("bossCode");
					lstOptrId.add(bossCodeName);
				}
				orderQueryLayout.mLstOptrId = lstOptrId;
				UIHandler.sendMessage(UIHandler.MSG_GET_BOSS_CODE_SUCCESS);
			} else {
				Log.e("OrderQueryLayout", "获取失败,返回码..." + returnCode);
				UIHandler.MsgBoxOne("获取列表失败，失败原因：\n" + returnMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("OrderQueryLayout", "获取失败,异常..." + e.toString());
			UIHandler.MsgBoxOne("获取失败，失败原因：\n系统繁忙！");
		}
	}
}
