/*
 * Shows a validity mark beside the contact-address field as the user types. The mark is hidden
 * when the text is empty; otherwise it is a red cross or a green tick, depending on
 * IDCardUtils.isAddressValid.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * 联系地址监听
 */
final class BusiPickUpContactAddrWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpContactAddrWatcher(
			BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())) {
			busiPickUpInfo.mIvContactAddr.setVisibility(View.INVISIBLE);
		} else {
			busiPickUpInfo.mIvContactAddr.setVisibility(View.VISIBLE);
			// Any non-zero result from isAddressValid counts as a failed check, and only 0 gives
			// the green tick.
			if (IDCardUtils.isAddressValid("01", s.toString()) != 0) {
				busiPickUpInfo.mIvContactAddr.setImageResource(R.drawable.red_cross);		// 验证不通过
			} else {
				busiPickUpInfo.mIvContactAddr.setImageResource(R.drawable.green_right);		// 验证通过
			}
		}
	}
}
