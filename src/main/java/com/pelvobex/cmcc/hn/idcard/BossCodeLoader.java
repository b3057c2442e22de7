/*
 * Fetches, on a background thread, the operator codes tied to App.svcNum by posting a QRY request
 * and parsing the JSON reply. On returnCode 0000 it gathers the non-empty bossCode values from
 * beans into mLstOptrId on the shared BusiPickUpInfo and sends MSG_GET_BOSS_CODE_SUCCESS. Any
 * other code or any exception ends in a message box instead. All feedback goes through UIHandler's
 * static calls rather than through views.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//按服务号码查询BOSS工号列表
final class BossCodeLoader extends Thread {
	final BusiPickUpInfo pickUpInfo;

	BossCodeLoader(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void run() {
		try {
			// Without a connection the thread returns after one message box, before any request or
			// progress change.
			if(!NetworkUtil.isConnect(pickUpInfo.mMainActivity)){
				UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
				return;
			}
			JSONObject requestParams = new JSONObject();
			requestParams.put("msTel", App.svcNum);
			requestParams.put("delFlag", "QRY");
			String result = HttpClientUtil.post(App.URL_GET_BOSS_CODE, requestParams);
			Log.e("信息采集", "获取套餐列表返回信息:"+result);
			JSONObject jsonresult = new JSONObject(result);
			String returnCode = jsonresult.getString("returnCode");
			String msg = jsonresult.getString("returnMessage");
			if (returnCode.equals("0000")) {
				Log.e("信息采集", "获取成功...");
				UIHandler.InitProgressStop();
				JSONArray beans = jsonresult.getJSONArray("beans");
				List lstOptrId = new ArrayList();
				for(int i = 0; i < beans.length(); i ++){
					JSONObject bossJson = beans.getJSONObject(i);
					String bossCode = bossJson.getString("bossCode");
					if(!TextUtils.isEmpty(bossCode)){
						lstOptrId.add(bossCode);
					}
				}
				// The list is built in full before it is assigned, so mLstOptrId is replaced in
				// one step. Empty bossCode entries are skipped, so a reply with no usable codes
				// gives an empty list that still signals success.
				pickUpInfo.mLstOptrId = lstOptrId;
				UIHandler.sendMessage(UIHandler.MSG_GET_BOSS_CODE_SUCCESS);
				} else {
					Log.e("信息采集", "获取失败,返回码..." + returnCode);
					UIHandler.MsgBoxOne("获取列表失败，失败原因：\n" + msg);
				}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("信息采集", "获取失败,异常..." + e.toString());
			UIHandler.MsgBoxOne("获取失败，失败原因：\n系统繁忙！");
		}
	}

}
