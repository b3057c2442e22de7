/*
 * Shows or hides the SIM number section according to the SIM purchase radio group.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.View;
import android.widget.RadioGroup;

/**
 * SIM卡购买监听
 */
final class BusiPickUpSimRadioListener implements RadioGroup.OnCheckedChangeListener {
	final BusiPickUpInfo busiPickUpInfo;
	BusiPickUpSimRadioListener(BusiPickUpInfo busiPickUpInfo) {
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking sim_radio_not empties mEtSim and hides mLaySim with GONE, so the section takes
		// no space; any other checked id shows the section again.
		boolean isBuy = checkedId == R.id.sim_radio_not;
		if (isBuy) {
			busiPickUpInfo.mEtSim.setText("");
		}
		busiPickUpInfo.mLaySim.setVisibility(isBuy ? View.GONE : View.VISIBLE);
	}
}
