/*
 * Shows or hides the tick beside the contact-name field; any non-empty name passes, so this mark
 * is never a red cross.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * 联系人监听
 */
final class BusiPickUpContactNameWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpContactNameWatcher(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text hides the mark instead of flagging it, so an untouched field shows nothing.
		if (TextUtils.isEmpty(s.toString())) {
			busiPickUpInfo.mIvContactName.setVisibility(View.INVISIBLE);
		} else {
			busiPickUpInfo.mIvContactName.setVisibility(View.VISIBLE);
			busiPickUpInfo.mIvContactName.setImageResource(R.drawable.green_right);		// 验证通过
		}
	}
}
