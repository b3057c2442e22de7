/*
 * Marks the authority field valid or invalid on each edit. The icon is hidden for empty input;
 * otherwise the text needs at least four Chinese characters, as counted by
 * IDCardUtils.getChineseCount.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class AuthorityTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	AuthorityTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())){
			pickUpInfo.mIvAuthority.setVisibility(View.INVISIBLE);
		}else{
			pickUpInfo.mIvAuthority.setVisibility(View.VISIBLE);
			// Three Chinese characters give a false mark and four or more give a true mark.
			// Nothing is stored back into the card here.
			if (IDCardUtils.getChineseCount(s.toString()) < 4) {
				pickUpInfo.mIvAuthority.setImageResource(R.drawable.input_false);
			}else{
				pickUpInfo.mIvAuthority.setImageResource(R.drawable.input_true);
			}
		}
	}
}
