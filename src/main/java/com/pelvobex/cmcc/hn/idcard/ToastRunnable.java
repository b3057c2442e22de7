/*
 * Runnable that holds a toast type and text and, when run, passes both to MainActivity.Toast.
 */
package com.pelvobex.cmcc.hn.idcard;

/**
 * 吐丝任务
 */
final class ToastRunnable implements Runnable {
	final MainActivity activity;
	private final int type;
	private final String text;
	
	ToastRunnable(MainActivity mainActivity, int toastType, String toastText) {
		super();
		activity = mainActivity;
		type = toastType;
		text = toastText;
	}
	
	@Override
	public final void run() {
		activity.Toast(type, text);
	}
}
