/*
 * Clears busiPickUpInfo.mCheckedSim whenever the SIM field gets non-empty text, so an edited SIM
 * number counts as unchecked again; emptying the field leaves the flag unchanged.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;

import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * SIM卡监听
 */
final class BusiPickUpSimWatcher extends SimpleTextWatcher {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpSimWatcher(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			busiPickUpInfo.mCheckedSim = false;
		}
	}
}
