/*
 * Marks the contact-phone field as it is typed: hidden when empty, a red cross unless the text is
 * exactly 11 characters, and a green tick otherwise.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * 联系电话监听
 */
final class BusiPickUpContactTelWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpContactTelWatcher(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())) {
			busiPickUpInfo.mIvContactTel.setVisibility(View.INVISIBLE);
		} else {
			busiPickUpInfo.mIvContactTel.setVisibility(View.VISIBLE);
			// Only the length is checked, not the characters: 10 or 12 characters give the cross,
			// and any 11 characters give the tick.
			if (s.length() != 11) {
				busiPickUpInfo.mIvContactTel.setImageResource(R.drawable.red_cross);		// 验证不通过
			} else {
				busiPickUpInfo.mIvContactTel.setImageResource(R.drawable.green_right);		// 验证通过
			}
		}
	}
}
