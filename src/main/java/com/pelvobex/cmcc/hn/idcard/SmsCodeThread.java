/*
 * Background thread that requests an SMS verification code for the entered login number. It sends
 * a fixed RN_VERSION and province code, the subscriber ID from TelephonyManager and the MAC
 * address from LoginLayout.getMacAddress. A "0000" reply posts MSG_GET_RANDOM_SUCCESS, while error
 * codes and exceptions show a failure box. The code itself arrives by SMS, where SmsReceiver fills
 * it in and starts the login.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;

import org.json.JSONObject;

/**
 * 获取短信验证码线程
 */
final class SmsCodeThread extends Thread {
	final LoginLayout layout;
	SmsCodeThread(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}
	@Override
	public final void run() {
		try {
			TelephonyManager tm = (TelephonyManager) layout.mMainActivity.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			System.out.println("imsi = " + imsi);
			JSONObject object = new JSONObject();
			object.put("RN_VERSION", "RN");
			object.put("SvcNum", layout.mMactvPhone.getText().toString().trim());
			object.put("imsi", imsi);
			object.put("MAC", LoginLayout.getMacAddress(layout.mMainActivity));
			object.put("PROV_CODE", "371");
			String url = App.URL_GET_RANDOM_CODE;
			String response = HttpClientUtil.post(url, object);
			// As in the login thread, this runs after the post returns and before parsing, so
			// error replies pass through it too.
			UIHandler.initBusiStop();
			JSONObject jsonObject = new JSONObject(response);
			String returnCode = jsonObject.getString("returnCode");
			String returnMessage = jsonObject.getString("returnMessage");
			if ("0000".equals(returnCode)) {
				UIHandler.sendMessage(UIHandler.MSG_GET_RANDOM_SUCCESS);			// 请求成功
			} else {
				UIHandler.MsgBoxOne("请求获取短信验证码失败，失败原因：\n" + returnMessage);
			}
		} catch(Exception e) {
			e.printStackTrace();
			UIHandler.MsgBoxOne("请求获取短信验证码失败，失败原因：\n系统繁忙！");
		}
	}
}
