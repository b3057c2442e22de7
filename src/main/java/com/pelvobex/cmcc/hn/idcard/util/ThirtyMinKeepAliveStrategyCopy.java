package com.pelvobex.cmcc.hn.idcard.util;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class ThirtyMinKeepAliveStrategyCopy implements ConnectionKeepAliveStrategy {
	public final long getKeepAliveDuration(HttpResponse response, HttpContext context) {
		// Same fixed 1,800,000 ms as ThirtyMinKeepAliveStrategy. Response headers are not read.
		return 30 * 60 * 1000;
	}
}
