/*
 * Sends the ICCID and service number given at construction for a SIM check on a background thread,
 * together with the province value and the operator selected in mSpnAgent. Success sets
 * pickUpInfo.mCheckedSim and shows a toast. A failed code or an exception shows a message box and
 * leaves the flag unchanged.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.widget.Toast;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;

import org.json.JSONObject;

//sim校验
final class SimCheckTask extends Thread {
	final BusiPickUpInfo pickUpInfo;
	/**
	 * These values are fixed at construction, so the thread reads no input fields for them while
	 * it runs.
	 */
	private final String iccId;
	private final String svcNum;
	
	SimCheckTask(BusiPickUpInfo pickUpInfo, String iccId, String svcNum) {
		this.pickUpInfo = pickUpInfo;
		this.iccId = iccId;
		this.svcNum = svcNum;
	}

	@Override
	public final void run() {
		// The connection check sits outside the try, so it returns before any request is made or
		// progress is stopped.
		if(!NetworkUtil.isConnect(pickUpInfo.mMainActivity)){
			UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
			return;
		}
		try {
			JSONObject requestParams = new JSONObject();
			requestParams.put("PROV_CODE", "371");
			requestParams.put("IccId", iccId);
			requestParams.put("SvcNum", svcNum);
			requestParams.put("optrid", pickUpInfo.mSpnAgent.getSelectedItem().toString());
			String sendIccIdAndSvcNumResult =  HttpClientUtil.post(App.URL_CHECK_SIM, requestParams);
			Log.e("信息采集", "sim校验返回信息:"+sendIccIdAndSvcNumResult);
			JSONObject jsonresult = new JSONObject(sendIccIdAndSvcNumResult);
			String returnCode = jsonresult.getString("returnCode");
			String msg = jsonresult.getString("returnMessage");
			if (returnCode.equals("0000")) {
				Log.e("信息采集", "校验成功...");
				UIHandler.InitProgressStop();
				// Only this branch sets mCheckedSim, and this class never clears it.
				pickUpInfo.mCheckedSim = true;
				pickUpInfo.Toast("校验成功！", Toast.LENGTH_SHORT);
			} else {
				Log.e("信息采集", "校验失败...");
				UIHandler.MsgBoxOne("校验失败，失败原因：\n" + msg);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("信息采集", "校验失败，异常..." + e.toString());
			UIHandler.MsgBoxOne("校验失败，失败原因：\n系统繁忙！");
		}
	}

}
