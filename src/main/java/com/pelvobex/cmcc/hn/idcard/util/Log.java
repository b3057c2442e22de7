/*
 * Sends every message to Android logcat and, while fileLog is true, also appends it to a per-day
 * text file on external storage. All public overloads funnel into log(String, String), log(String,
 * byte[]) or logFile, and logFile serializes file appends through a class-wide lock.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {

	public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 转换日志显示时间
	public static final String DEFAULT_PREFIX = "CMiniIDCard";	// 默认日志前缀
	/**
	 * Mutable switch read on every call; when it is false, only logcat output is produced.
	 */
	public static boolean fileLog = true;
	
	/**
	 * Routes to log(String, String), so logcat gets this at verbose level whatever the method name
	 * says.
	 */
	public static final void e(String msg, String info) {
		log(msg, info);
	}
	
	public static final void d(String msg, String info) {
		log(msg, info);
	}
	
	public static final void i(String msg, String info) {
		log(msg, info);
	}
	
	public static final void log(byte[] data) {
		log(DEFAULT_PREFIX, data);
	}
	
	public static final void log(String msg) {
		log(DEFAULT_PREFIX, msg);
	}
	
	public static final void log(byte[] data, int begin, int len) {
		log(DEFAULT_PREFIX, data, begin, len);
	}
	
	/**
	 * 以DEFAULT_PREFIX对异常进行记录,同时写日志文件
	 * @param e 异常信息
	 */
	public static final void log(Throwable e) {
		String info = "组装异常信息失败";
		// PrintWriter buffers internally, so it must be flushed before the byte array is read or
		// the trace text may come out empty. Any failure keeps the fallback text in info.
		try {
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			PrintWriter pw = new PrintWriter(bao);
			e.printStackTrace(pw);
			pw.flush();
			info = new String(bao.toByteArray());
			bao.close();
		}
		catch (Exception ex) {
			e.printStackTrace();
		}
		android.util.Log.e(DEFAULT_PREFIX, info);
		if (fileLog) {
			logFile(DEFAULT_PREFIX, info);
		}
	}
	
	/**
	 * 记录数据包到日志文件
	 * @param prefix Log前缀
	 * @param echo log信息
	 */
	public static final void log(String prefix, byte[] echo) {
		String hex = "";
		String dec = "";
		if (echo != null) {
			for (int i = 0; i < echo.length; i++) {
				// Byte 0x0A gives "0A " here and "10 " on the next line. Byte 0xFF gives "FF " but
				// "-1 ", because decimal formatting keeps the sign of a Java byte.
				hex += String.format("%02X ", echo[i]);
				dec += String.format("%02d ", echo[i]);
			}
		} else {
			hex += "null";
			dec += "null";
		}

		int length = (echo != null) ? echo.length : 0;
		hex += "(16进制,长度" + length + ")";
		dec += "(10进制,长度" + length + ")";
		if (fileLog) {
			logFile(prefix + "(16)", hex);
			logFile(prefix + "(10)", dec);
		}
		// Only the hex form goes to logcat; the decimal form reaches only the file.
		android.util.Log.v(prefix + "(16" + ")", hex);
				
	}

	public static final void log(String prefix, String msg){
		if (fileLog) {
			logFile(prefix, msg);
		}
		android.util.Log.v(prefix, msg);
	}

	public static final void log(String prefix, byte[] data, int begin, int len) {
		// begin and len must lie inside data, otherwise the allocation or System.arraycopy throws.
		byte[] din = new byte[len];
		System.arraycopy(data, begin, din, 0, len);
		log(prefix, din);
	}

	/**
	 * 日志写到文件,同时设置了写权限的同步锁,线程安全
	 * @param prefix 日志标签
	 * @param msg 写日志内容
	 */
	private static final synchronized void logFile(String prefix, String msg) {
		String message = "";
		DataOutputStream os = null;
		try {
			// Each line is the timestamp, then "  --  ", then prefix:msg with a CRLF ending. The
			// file name changes with each calendar day.
			message = sdf.format(new Date());
			message += "  --  " + prefix + ":" + msg + "\r\n";
			String filename = Environment.getExternalStorageDirectory()
					+ "/acmesoft/logs/CMiniIDCard_"
					+ new SimpleDateFormat("yyyy_MM_dd").format(new Date())
					+ ".log";
			File file = new File(filename);
	
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// Opened in append mode and closed in finally, so lines accumulate across calls; any
			// exception is printed and dropped.
			os = new DataOutputStream(new FileOutputStream(file, true));
			os.write(message.getBytes());
			os.flush();
		} catch (Exception io) {
			io.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}
	}

	/**
	 * 获取单一日志文件状态
	 * @return
	 */
	public static boolean isFileLog() {
		return fileLog;
	}

	/**
	 * 设置单一日志文件状态
	 * @param logstate
	 */
	public static void setFileLog(boolean logstate) {
		Log.fileLog = logstate;
	}
	
	
	
}
