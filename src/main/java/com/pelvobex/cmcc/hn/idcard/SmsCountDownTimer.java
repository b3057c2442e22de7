/*
 * Sixty-second countdown, ticking every 100 ms, that shows the seconds left on the get-code
 * button. When time runs out it re-enables the button with its normal label.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.os.CountDownTimer;

/**
 * 获取验证码倒计时
 */
final class SmsCountDownTimer extends CountDownTimer {
	final LoginLayout layout;
	SmsCountDownTimer(LoginLayout loginLayout) {
		super(60000, 100);
		layout = loginLayout;
	}
	@Override
	public final void onFinish() {
		layout.mBtnGetRandom.setEnabled(true);
		layout.mBtnGetRandom.setText(R.string.get_random);
	}
	@Override
	public final void onTick(long millisUntilFinished) {
		// Counts whole seconds, plus one when more than 50 ms are left over: 59950 ms gives 60,
		// and 3040 ms gives 3.
		int time = (int) (millisUntilFinished / 1000);
		if (millisUntilFinished % 1000 > 50) {
			time++;
		}
		layout.mBtnGetRandom.setText(layout.mMainActivity.getString(R.string.get_random_later, time));
	}
}
