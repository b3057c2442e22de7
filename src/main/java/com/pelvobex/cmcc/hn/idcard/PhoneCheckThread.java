/*
 * Background thread that asks the server to validate the phone number being recorded and keeps
 * BusiPickUpInfo.mCheckedTel in step with the result. Without a network connection it only shows a
 * message and leaves the flag as it was.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 验证号码线程
 */
final class PhoneCheckThread extends Thread {
	final BusiPickUpInfo busiPickUpInfo;
	PhoneCheckThread(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void run() {
		if (!NetworkUtil.isConnect(busiPickUpInfo.mMainActivity)) {
			UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
		} else {
			try {
				JSONObject object = new JSONObject();
				object.put("SvcNum", busiPickUpInfo.mEtOpenTel.getText().toString().trim());
				String url = App.URL_CHECK_PHONE;
				String response = HttpClientUtil.post(url, object);
				Log.e("信息采集", "补录号码校验返回信息:" + response);
				JSONObject jsonObject = new JSONObject(response);
				String returnCode = jsonObject.getString("returnCode");
				String returnMessage = jsonObject.getString("returnMessage");
				// On success it stops progress, shows a toast and sets mCheckedTel to true, then
				// returns early to skip the reset below. A server error or any exception falls
				// through and sets the flag to false. BusiPickUpPhoneWatcher clears the flag again
				// on the next edit.
				if (returnCode.equals("0000")) {
					Log.e("信息采集", "校验成功...");
					UIHandler.InitProgressStop();
					busiPickUpInfo.Toast("校验成功！", 0);
					busiPickUpInfo.mCheckedTel = true;
					return;
				} else {
					Log.e("信息采集", "校验失败...");
					UIHandler.MsgBoxOne("校验失败，失败原因：\n" + returnMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("信息采集", "校验失败,异常..." + e.toString());
				UIHandler.MsgBoxOne("校验失败，失败原因：\n系统繁忙！");
			}
			busiPickUpInfo.mCheckedTel = false;
		}
	}
}
