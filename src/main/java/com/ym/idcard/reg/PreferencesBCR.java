/*
 * Stores and reads the camera screen's flash mode in a private SharedPreferences file under one
 * key.
 */
package com.ym.idcard.reg;

import android.content.Context;

/**
 * 拍照界面的偏好设置（闪光灯模式）
 */
public class PreferencesBCR {
	private static final String NAME = "bcr_preferences";
	private static final String KEY_FLASH_MODE = "flash_mode";

	/**
	 * @return 上次保存的闪光灯模式，未保存过时为 null
	 */
	public static String getFlashMode(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_FLASH_MODE, null);
	}

	public static void saveFlashMode(Context context, String flashMode) {
		// commit writes to disk before returning, so the mode persists even if the process ends
		// right after.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_FLASH_MODE, flashMode).commit();
	}
}
