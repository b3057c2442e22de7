/*
 * Background thread that sends the login phone number and SMS code to the server, together with a
 * fixed province code and the device IMEI. On a "0000" return code it stores the returned SvcNum
 * in App.svcNum and posts MSG_LOGIN_SUCCESS; the order threads later send that value as the
 * operator's number. Any other return code shows the server's message, and any exception shows a
 * generic busy message.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;

import org.json.JSONObject;

/**
 * 提交登录线程
 */
final class LoginCheckThread extends Thread {
	final LoginLayout layout;
	LoginCheckThread(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}
	@Override
	public final void run() {
		try {
			TelephonyManager tm = (TelephonyManager) layout.mMainActivity.getSystemService(Context.TELEPHONY_SERVICE);
			JSONObject object = new JSONObject();
			object.put("SvcNum", layout.mMactvPhone.getText().toString().trim());
			object.put("smsCode", layout.mEtRandom.getText().toString().trim());
			object.put("PROV_CODE", "371");
			object.put("imei", tm.getDeviceId());
			String url = App.URL_CHECK_RANDOM_CODE;
			String response = HttpClientUtil.post(url, object);
			// Runs once the post returns and before parsing, so it also runs for error replies; an
			// exception thrown by the post itself skips it.
			UIHandler.initBusiStop();
			JSONObject jsonObject = new JSONObject(response);
			String returnCode = jsonObject.getString("returnCode");
			String returnMessage = jsonObject.getString("returnMessage");
			if ("0000".equals(returnCode)) {
				JSONObject beanObj = jsonObject.getJSONObject("bean");
				App.svcNum = beanObj.getString("SvcNum");
				UIHandler.sendMessage(UIHandler.MSG_LOGIN_SUCCESS);			// 登录成功
			} else {
				UIHandler.MsgBoxOne("登录失败，失败原因：\n" + returnMessage);
			}
		} catch(Exception e) {
			e.printStackTrace();
			UIHandler.MsgBoxOne("登录失败，失败原因：\n系统繁忙！");
		}
	}
}
