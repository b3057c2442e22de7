/*
 * Checks the start-date field on each edit. The text must pass isValiteDate and sort strictly
 * before today's date as formatted by mSdf, otherwise the false image shows; empty text hides the
 * icon.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

final class StartDateTextWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo pickUpInfo;

	StartDateTextWatcher(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
		if (TextUtils.isEmpty(s.toString())) {
			pickUpInfo.mIvStartDate.setVisibility(View.INVISIBLE);
		} else {
			pickUpInfo.mIvStartDate.setVisibility(View.VISIBLE);
			String time = pickUpInfo.mSdf.format(System.currentTimeMillis());
			// This is the same rule as the birthday check: text equal to today compares as 0 and
			// is rejected. String order matches date order only when the input shares mSdf's
			// pattern and field widths.
			if (time.compareTo(s.toString()) <= 0|| !pickUpInfo.isValiteDate(s.toString())) {
				pickUpInfo.mIvStartDate.setImageResource(R.drawable.input_false);
			} else {
				pickUpInfo.mIvStartDate.setImageResource(R.drawable.input_true);
			}
		}
	}
}
