/*
 * Marks the phone number being recorded in the same way as the contact phone, hidden when empty
 * with a tick only at 11 characters. It also cancels any earlier server check of that number.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * 补录手机号监听
 */
final class BusiPickUpPhoneWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpPhoneWatcher(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())) {
			busiPickUpInfo.mIvOpenTel.setVisibility(View.INVISIBLE);
		} else {
			// Every non-empty edit clears mCheckedTel, so the number must pass PhoneCheckThread
			// again before it counts as verified.
			busiPickUpInfo.mCheckedTel = false;
			busiPickUpInfo.mIvOpenTel.setVisibility(View.VISIBLE);
			if (s.length() != 11) {
				busiPickUpInfo.mIvOpenTel.setImageResource(R.drawable.red_cross);		// 验证不通过
			} else {
				busiPickUpInfo.mIvOpenTel.setImageResource(R.drawable.green_right);		// 验证通过
			}
		}
	}
}
