/*
 * Writes the stack trace of any uncaught exception to a timestamped log under App.SDCARD_BASE_PATH
 * + "/crash/", starts a CrashToastThread, waits three seconds, then hands the same thread and
 * exception to the handler that was the default when this one was built. Construct it before
 * installing it as the default, since the constructor captures whichever handler is current at
 * that moment.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常捕获：把未捕获异常的堆栈写入 sd 卡 crash 目录，提示用户后交给系统默认处理
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	final Context mContext;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	CrashHandler(Context context) {
		mContext = context;
		// Captured once here; null when no default was set, and then uncaughtException ends after
		// the wait without chaining.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File folder = new File(App.SDCARD_BASE_PATH + "/crash/");
		folder.mkdirs();
		// One name per second from the 14-digit pattern; two crashes in the same second share a
		// name, and FileWriter without append truncates the earlier log.
		String name = "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(new File(folder, name)));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new CrashToastThread(this).start();
		try {
			Thread.sleep(3000);	// 让提示显示后再交给系统结束进程
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
