/*
 * Accepts only the exact strings "男" or "女" in the sex field. The icon is hidden when the field is
 * empty, and the false image shows for anything else, including text with extra spaces, because
 * equals compares the whole string.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class SexTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	SexTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())){
			pickUpInfo.mIvSex.setVisibility(View.INVISIBLE);
		}else{
			pickUpInfo.mIvSex.setVisibility(View.VISIBLE);
			if (!"男".equals(s.toString()) &&!"女".equals(s.toString())) {
				pickUpInfo.mIvSex.setImageResource(R.drawable.input_false);
			}else{
				pickUpInfo.mIvSex.setImageResource(R.drawable.input_true);
			}
		}
	}
}
