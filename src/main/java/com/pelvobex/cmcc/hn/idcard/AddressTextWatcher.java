/*
 * Validates the address field as the user types and sets its status icon: hidden when empty, a
 * false mark when IDCardUtils rejects the text, and a true mark when it passes.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class AddressTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	AddressTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())){
			pickUpInfo.mIvAddr.setVisibility(View.INVISIBLE);
		}else{
			pickUpInfo.mIvAddr.setVisibility(View.VISIBLE);
			// Any nonzero result from isAddressValid counts as a failure. Only a zero return
			// copies the text into mCard, so mCard keeps the last accepted address.
			if (IDCardUtils.isAddressValid("01", s.toString())!=0) {
				pickUpInfo.mIvAddr.setImageResource(R.drawable.input_false);
			}else{
				pickUpInfo.mCard.setAddress(s.toString());
				pickUpInfo.mIvAddr.setImageResource(R.drawable.input_true);
			}
		}
	}
}
