/*
 * Wraps the IdCardScanner singleton: scanIdentify passes an image path and gets back label:value
 * strings, and scanIdCard maps the first eight of them into an IdentityCard.
 */
package com.ym.idcard.reg;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import scan.idcard.reg.IdCardScanner;

/**
 * 身份证识别
 */
public class IdentifyScan {
	
	private static final String TAG = "IdentifyScan";
	
	private IdCardScanner mScanner;
	
	public IdentifyScan(Context context){
		mScanner = IdCardScanner.getInstance();
		IdCardScanner.init(context);
	}
	
	/**
	 * Returns the trimmed text between the first and any second colon, e.g. "a: b " gives "b" and
	 * "a:b:c" gives "b"; null, no value, or the literal "null" give "".
	 */
	private String getValue(String str){
		if(str != null){
			String values[] = str.split(":");
			if(values.length > 1 && !TextUtils.isEmpty(values[1]) && !"null".equals(values[1]))
				return values[1].trim();
		}
		return "";
	}
	
	/** 身份证识别
	 * @param objImgFile 拍照文件
	 * @return 身份证识别信息
	 */
	public IdentityCard scanIdCard(String objImgFile){
		IdentityCard card = new IdentityCard();
		String[] strings = scanIdentify(objImgFile);
		
		Log.e(TAG, "身份证识别信息：\n" + (strings == null ? "null" : String.valueOf(strings.length)));
		
		// A null result or fewer than eight entries leaves every field null except the default
		// type name and value.
		if(strings!=null&&strings.length >= 8){
			card.setName(getValue(strings[0]));
			card.setSex(getValue(strings[1]));
			card.setFlok(getValue(strings[2]));
			card.setBirthday(getValue(strings[3]));
			card.setAddress(getValue(strings[4]));
			// Drops a "(wrong number)" marker and upper-cases x, e.g. "12345x" becomes "12345X".
			card.setNo(getValue(strings[5]).replace("(wrong number)", "").replace("x", "X"));
			card.setIssueAuthority(getValue(strings[6]));
			card.setValidPreod(getValue(strings[7]));
		}
		
		return card;
	}
	
	/**
	 * 返回识别的图片信息，按顺序分别为：
	 * <pre>
	 * [0]姓名,[1]性别,[2]民族,[3]出生日期,[4]住址,[5]身份证编号,[6]发证机关,[7]有效期限
	 * </pre>
	 * @param objImgFile 拍照文件
	 */
	public String[] scanIdentify(String objImgFile){
		String[] strings = null;
		try {
			// The path is encoded as GBK bytes; any failure is printed and yields null.
			strings = mScanner.recognize(objImgFile.getBytes("GBK"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strings;
	}

}
