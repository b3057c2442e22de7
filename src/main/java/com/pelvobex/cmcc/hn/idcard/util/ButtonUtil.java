/*
 * Rejects a second click on the same view id within an interval, using one shared record of the
 * last view and time.
 */
package com.pelvobex.cmcc.hn.idcard.util;

/**
 * 防止按钮重复点击
 */
public class ButtonUtil {
	private static long lastClickTime;
	private static int lastViewId;

	public static boolean isFastDoubleClick(int viewId) {
		return isFastDoubleClick(viewId, 1000);
	}

	/**
	 * @return true 表示同一控件在 interval 毫秒内再次点击
	 */
	public static synchronized boolean isFastDoubleClick(int viewId, long interval) {
		long time = System.currentTimeMillis();
		// Only the most recent click is remembered, so taps on A, B, A within a second report no
		// repeat. The time is updated even on a repeat, so tapping faster than the interval keeps
		// being rejected.
		boolean repeat = viewId == lastViewId && time - lastClickTime < interval;
		lastClickTime = time;
		lastViewId = viewId;
		return repeat;
	}
}
