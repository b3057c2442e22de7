/*
 * Runs when a ViewStub in Busi_Frame inflates. It logs to standard output and attaches a
 * ViewStubTouchListener, built around this listener, to the newly inflated view.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.View;
import android.view.ViewStub;

final class ViewStubInflateListener implements ViewStub.OnInflateListener{
	final Busi_Frame frame;

	ViewStubInflateListener(Busi_Frame frame) {
		this.frame = frame;
	}

	@Override
	public final void onInflate(ViewStub stub, View inflated) {
		System.out.println("viewStub onInflate");
		inflated.setOnTouchListener(new ViewStubTouchListener(this));
	}

}
