/*
 * Carries a toast's length flag and text so that UILogic.Toast(String,int) can run the protected
 * Toast(int,String) on the UI thread.
 */
package com.pelvobex.cmcc.hn.idcard.uilogic;

final class ToastRunnable implements Runnable {
	final UILogic logic;
	private final int length;
	private final String msg;

	ToastRunnable(final UILogic logic, final int length, final String msg) {
		this.logic = logic;
		this.length = length;
		this.msg = msg;
	}

	public final void run() {
		logic.Toast(length, msg);
	}
}
