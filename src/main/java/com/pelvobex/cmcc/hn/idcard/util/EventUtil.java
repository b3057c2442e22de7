/*
 * Reports whether any event comes within 500 ms of the previous one, across all callers, and
 * records the time on every call.
 */
package com.pelvobex.cmcc.hn.idcard.util;

/**
 * 防止连续触发的事件
 */
public class EventUtil {
	private static long lastEventTime;

	public static synchronized boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		boolean repeat = time - lastEventTime < 500;
		lastEventTime = time;
		return repeat;
	}
}
