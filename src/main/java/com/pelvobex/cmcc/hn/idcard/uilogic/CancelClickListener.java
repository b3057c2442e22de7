/*
 * Negative-button handler for UILogic message boxes: it disables the tapped view so repeat taps do
 * nothing, then passes the stored action code to MsgCancle.
 */
package com.pelvobex.cmcc.hn.idcard.uilogic;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UILogic logic;
	private final int action;

	CancelClickListener(final UILogic logic, final int action) {
		this.logic = logic;
		this.action = action;
	}

	public final void onClick(final View view) {
		view.setEnabled(false);
		logic.MsgCancle(action);
	}
}
