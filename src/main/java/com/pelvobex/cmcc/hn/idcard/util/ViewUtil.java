/*
 * Finds a child view once and caches it in the parent's keyed tag under the same id. Null parent
 * or id 0 gives null, and a null lookup result is cached and retried on later calls.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.view.View;

public class ViewUtil {

	/**
	 * 取子块
	 * @param parentView 父亲
	 * @param viewId 子id
	 * @return
	 */
	public static View getChildView(View parentView, int viewId) {
		if ((parentView == null) || (viewId == 0)) {
			return null;
		}
		View view = (View) parentView.getTag(viewId);
		if (view == null) {
			view = parentView.findViewById(viewId);
			parentView.setTag(viewId, view);
		}
		return view;
	}
	
}
