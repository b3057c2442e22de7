/*
 * Listens for incoming SMS. When a message from the expected sender matches the verification text,
 * it copies the code into the login form and starts the login.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

/**
 * 获取短信验证码广播类
 */
final class SmsReceiver extends BroadcastReceiver {
	final LoginLayout layout;
	SmsReceiver(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			if (null != extras) {
				Object[] pdus = (Object[]) extras.get("pdus");
				for (Object pdu : pdus) {
					SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
					String sender = smsMessage.getOriginatingAddress();
					String content = smsMessage.getMessageBody();
					// The sender must equal one of two exact strings, and the body must start and
					// end with the fixed texts; any other message is ignored.
					if (("10086".equals(sender) || "+8610086".equals(sender)) 
							&& !TextUtils.isEmpty(content)
							&& content.startsWith("本次操作验证码：") 
							&& content.endsWith("，5分钟内有效，请尽快操作，此密码在您操作后失效！")) {
						// The prefix is 8 characters long, so characters 8 to 13 are the 6
						// characters right after it.
						String code = content.substring(8, 14);
						System.out.println("code = " + code);
						// Login runs only when the code field exists. The loop stops after the
						// first matching message, so one broadcast starts at most one login.
						if (null != layout.mEtRandom) {
							layout.mEtRandom.setText(code);
							layout.procLogin();
						}
						break;
					}
				}
			}
		}
	}
}
