/*
 * Hides the soft keyboard for an Activity or a Dialog by passing the window token of that window's
 * focused view to InputMethodManager.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class InputMethodUtil {

	public static void closeSoftKeyboard(Activity activity) {
		hide(activity, activity.getCurrentFocus());
	}

	public static void closeSoftKeyboard(Dialog dialog) {
		hide(dialog.getContext(), dialog.getCurrentFocus());
	}

	private static void hide(Context context, View focus) {
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
