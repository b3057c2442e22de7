/*
 * Checks the name field on each edit with IDCardUtils.isNameValid, passing the same "01" argument
 * as the address check. It shows a true or false icon, or hides the icon when the field is empty;
 * the name is not stored here.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class NameTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	NameTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())){
			pickUpInfo.mIvName.setVisibility(View.INVISIBLE);
		}else{
			pickUpInfo.mIvName.setVisibility(View.VISIBLE);
			if (!IDCardUtils.isNameValid("01", s.toString())) {
				pickUpInfo.mIvName.setImageResource(R.drawable.input_false);
			}else{
				pickUpInfo.mIvName.setImageResource(R.drawable.input_true);
			}
		}
	}
}
