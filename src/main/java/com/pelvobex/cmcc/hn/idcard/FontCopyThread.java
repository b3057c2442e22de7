/*
 * Background thread that makes sure the font folder exists and copies each font asset into it
 * once.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.util.FileUtil;

import java.io.File;

/**
 * 字库文件拷贝线程
 */
final class FontCopyThread extends Thread {
	final MainActivity activity;
	FontCopyThread(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}
	@Override
	public final void run() {
		File fontFolder = new File(App.FONT_PATH);
		if (!fontFolder.exists()) {
			fontFolder.mkdirs();
		}
		for (String file : App.FONT_FILE) {
			// The destination keeps the asset name but swaps ".png" for ".dat", so "x.png" is
			// stored as "x.dat"; files already present are skipped, so repeat runs copy nothing.
			String fileDat = file.replace(".png", ".dat");
			if (!FileUtil.isFileExit(App.FONT_PATH + fileDat)) {
				FileUtil.copyFileFromAssets(activity, file, App.FONT_PATH + fileDat);
			}
		}
	}
}
