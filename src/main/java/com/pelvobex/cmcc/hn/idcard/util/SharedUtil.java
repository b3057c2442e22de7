/*
 * Static wrappers over SharedPreferences. Each call opens the named preferences file in private
 * mode (0) and either reads one key, falling back to the caller's default, or writes or removes
 * one key and commits it.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	public static int getInt(String spName,Context context,String sName,int iDefault){
		  SharedPreferences preferences = context.getSharedPreferences( spName , 0 );
		  // Returns iDefault when the key is absent. A value stored under the same key with
		  // another type makes SharedPreferences throw ClassCastException.
		  return preferences.getInt(sName, iDefault);
	}
	
	public static void putInt(String spName,Context context,String sName,int iValue){
		SharedPreferences  preferences= context.getSharedPreferences( spName , 0 );
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(sName, iValue);
		// commit writes synchronously and reports success as a boolean, which is ignored here, so
		// a failed write goes unnoticed.
		editor.commit();
	}
	
	public static void putBoolean(String spName,Context context,String sName,boolean bValue){
		SharedPreferences preferences = context.getSharedPreferences( spName , 0 );
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(sName, bValue);
		editor.commit();
	}
	
	public static boolean getBoolean(String spName,Context context,String sName,boolean bDefault){
	    SharedPreferences preferences = context.getSharedPreferences(spName, 0);
	    return preferences.getBoolean(sName, bDefault);
	}
	
	public static String getString(String spName,Context context,String sName,String strDefault){
		SharedPreferences preferences = context.getSharedPreferences(spName, 0);
	    return preferences.getString(sName, strDefault);
	}
	
	public static void putString(String spName,Context context,String sName,String sValue){
		SharedPreferences preferences = context.getSharedPreferences(spName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(sName, sValue);
		editor.commit();
	}
	/**
	 * 删除指定key的值
	 * @param spName
	 * @param context
	 * @param sName
	 */
	public static void deleteKey(String spName,Context context,String sName){
		// A null key is skipped, so nothing is removed or committed.
		if(null != sName){
			SharedPreferences preferences = context.getSharedPreferences(spName, 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(sName);
			editor.commit();
		}
	}
}
