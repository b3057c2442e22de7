/*
 * Apache HttpClient keep-alive strategy that ignores the response and context and returns a fixed
 * thirty-minute duration.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

/**
 * 制定httpClient的keepaliveduration的策略，固定返回30分钟。
 */
final class ThirtyMinKeepAliveStrategy implements ConnectionKeepAliveStrategy {
	public final long getKeepAliveDuration(HttpResponse response, HttpContext context) {
		// In milliseconds: 30 * 60 * 1000 = 1,800,000.
		return 30 * 60 * 1000;
	}
}
