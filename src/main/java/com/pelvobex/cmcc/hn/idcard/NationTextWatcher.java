/*
 * Checks the nation field on each edit through IDCardUtils.isNationValid. The status icon is
 * hidden for empty text and otherwise shows the true or false image; the value is only checked and
 * never copied into the card.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class NationTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	NationTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())){
			pickUpInfo.mIvNation.setVisibility(View.INVISIBLE);
		}else{
			pickUpInfo.mIvNation.setVisibility(View.VISIBLE);
			if (!IDCardUtils.isNationValid(s.toString())) {
				pickUpInfo.mIvNation.setImageResource(R.drawable.input_false);
			}else{
				pickUpInfo.mIvNation.setImageResource(R.drawable.input_true);
			}
		}
	}
}
