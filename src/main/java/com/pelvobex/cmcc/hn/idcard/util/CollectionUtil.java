/*
 * Treats a null map and an empty map alike as empty.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import java.util.Map;

public class CollectionUtil {

	public static boolean isEmptyOrNull(Map map) {
		return map == null || map.isEmpty();
	}
}
