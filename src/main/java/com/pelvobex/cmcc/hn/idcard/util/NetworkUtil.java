/*
 * Static helpers that read connectivity and telephony services for network state, device and
 * subscriber identifiers and the serving cell. They also validate user-entered server IP and port
 * strings. The query methods catch exceptions and fall back to false, an empty string or a fixed
 * label. The validators log each rejected case to logcat.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;

/** 
 * 综合信息util工具类
 */
public class NetworkUtil {

	/**
	 * 检查是否连接网络
	 * 
	 * @param context
	 * @return true:连接网络 false: 网络不可用
	 */
	public static boolean isConnect(Context context) {
		// A null context, no active network or any exception gives false. True needs an active
		// network that is both connected and in state CONNECTED.
		if (null != context) {
			try {
				ConnectivityManager connectivity = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivity != null) {
					NetworkInfo info = connectivity.getActiveNetworkInfo();
					if (info != null && info.isConnected()) {
						if (info.getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * 获取网络类型
	 * @param context
	 * @return
	 */
	public static String getNetWorkType(Context context){
		String netWorkType = "未知网络";
		if (null != context) {
			try {
				ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
				// With no active network, the exception from the next line is caught, so the
				// initial label is returned.
				NetworkInfo ni=connectivity.getActiveNetworkInfo();
				switch (ni.getType()) {
					case ConnectivityManager.TYPE_WIFI:
						netWorkType = "WIFI网络";
						break;
					case ConnectivityManager.TYPE_MOBILE:
						netWorkType = "移动网络";
						break;
					default:
						netWorkType = "其它网络";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return netWorkType;
	}
	
	/**
	 * 获取制定网络类型
	 * @param iContext
	 * @return true:WIFI false:默认网络
	 */
	public static boolean checkIsUseWIFI(Context iContext) {
		boolean netWorkType = false;
		// Only an active network of type TYPE_WIFI gives true; mobile, other types or no active
		// network give false.
		ConnectivityManager connectMgr = (ConnectivityManager) iContext
				.getSystemService(iContext.CONNECTIVITY_SERVICE);
		if (connectMgr != null) {
			NetworkInfo mobNetInfo = connectMgr.getActiveNetworkInfo();
			if (mobNetInfo != null) {
				int netType = mobNetInfo.getType();
				if (netType == ConnectivityManager.TYPE_WIFI) {
					netWorkType = true;
				} 
			} else {
				netWorkType = false;
			}
		} else {
			netWorkType = false;
		}
		return netWorkType;
	}

	/**
	 * 获取终端IMSI
	 * @param iContext
	 * @return
	 */
	public static String getImsi(Context iContext) {
		String strImsi = "";
		if (null != iContext) {
			try{
			TelephonyManager telephonyManager = (TelephonyManager) iContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A null from TelephonyManager passes straight through. The empty string is returned
			// only for a null context or a caught exception.
			if (telephonyManager != null)
				strImsi = telephonyManager.getSubscriberId();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strImsi;
	}
	/**
	 * 获取终端IMEI
	 * @param iContext
	 * @return
	 */
	public static String getImei(Context iContext) {
		String strImei = "";
		if (null != iContext) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) iContext.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null){
					strImei = telephonyManager.getDeviceId();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strImei;
	}
	/**
	 * 获取终端连接基站的信息
	 * @param iContext
	 * @return
	 */
	public static String getLacci(Context iContext){
		String strLacci = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) iContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null){
				// The cast assumes a GSM cell location; a failed cast or an absent location is
				// caught and leaves the empty string.
				GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
				String strLac = String.valueOf(location.getLac()); // 区域码
				String strCid = String.valueOf(location.getCid()); // 基站编号
				// LAC and CID are joined with no separator, so LAC 123 and CID 4567 give
				// "1234567".
				strLacci = strLac + strCid;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return strLacci ;
	}
	
	/**
	 * 获取手机号
	 * @param iContext
	 * @return
	 */
	public static String getPhoneNum(Context iContext){
		String strPhoneNum = "";
		if (null != iContext) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) iContext.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null){
					strPhoneNum = telephonyManager.getLine1Number();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strPhoneNum;
	}
	/**
	 * 检查ip是否合法
	 * 
	 * @param iip
	 * @return boolean true:pass; false :No pass
	 */
	public static boolean checkServerIP(String iip) {
		try {
			int pos = iip.length();
			for (int i = 0; i < 3; i++) {
				pos = iip.indexOf('.');
				if (pos == -1) {
					android.util.Log.e("", "没有'.' ");
					return false;
				}
				android.util.Log.d("", "1." + iip);
				String sip = iip.substring(0, pos);
				android.util.Log.d("", "2." + sip);
				android.util.Log.d("", "3." + iip);
				iip = iip.substring(pos+1, iip.length());
				android.util.Log.d("", "4." + iip);
				// Both the split field and what remains go to UILogic.isNUll, and the input is
				// rejected as soon as either is flagged.
				if (UILogic.isNUll(sip) || UILogic.isNUll(iip)) {
					android.util.Log.e("", "点分十进制字段存在为空的情况 ");
					return false;
				}
				int isip = Integer.parseInt(sip);
				if (isip > 255 || isip < 0) {
					android.util.Log.e("", "IP字段不合法1");
					return false;
				}
				if (i >= 2) {
					// The whole remainder after the third dot must parse as one integer, so
					// "1.2.3.4.5" fails here and returns false through the catch.
					isip = Integer.parseInt(iip);
					if (isip > 255 || isip < 0) {
						android.util.Log.e("", "IP字段不合法2 ");
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			android.util.Log.e("", "转换IP字段异常 ");
			return false;
		}
		return true;

	}
	/**
	 * 检查端口好合法
	 * @param ip
	 * @return true:合法 false:不合法
	 */
	public static boolean checkServerPort(String ip){
		boolean flag = false;
		int port = 0;
		try {
			port = Integer.parseInt(ip);
			// Accepts 1 through 65535; "0", "65536" and non-numeric text give false.
			if ((port >0)&&(port<=65535)){
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
