package com.pelvobex.cmcc.hn.idcard.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * 转换字符串编码
	 * @param buff
	 * @return
	 */
	public static String encodeWithGBK(byte[] buff) {
		return encode(buff, 0, buff.length, "GBK");
	}

	/**
	 * 转换字符串编码
	 * @param buff
	 * @param start
	 * @param length
	 * @return
	 */
	public static String encodeWithGBK(byte[] buff, int start, int length) {
		return encode(buff, start, length, "GBK");
	}
	
	/**
	 * 转换字符串为UTF-8编码
	 * @param src
	 * @return
	 */
	public static byte[] convertToUnicode(String src){
		byte[] result = null;
		try {
			byte[] temp = src.getBytes("utf-8");
			int nLen = temp.length; 
			result = new byte[nLen + 1];
			for (int i = 0; i < nLen; i++)
			{
				result[i] = temp[i];
			}
			result[nLen] = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 字符转换
	 * @param buffer
	 * @return
	 */
	public static byte[] convertUnicodeToGbk(String srBuff){
		byte[] result = null;
		try {
			byte[] srBu = srBuff.getBytes("GBK");
			int srlen = srBu.length;
			result = new byte[srlen + 1];
			for (int i = 0; i < srlen; i++) {
				result[i] = srBu[i];
			}
			result[srlen] = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 字符转换
	 * @param buffer
	 * @return
	 */
	public static byte[] convertUnicodeToAscii(String srBuff){
		byte[] result = null;
		try {
			int srlen = srBuff.length();
			byte[] srBu = srBuff.getBytes("US-ASCII");
			result = new byte[srlen + 1];
			for (int i = 0; i < srlen; i++) {
				result[i] = srBu[i];
			}
			result[srlen] = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 编码转换
	 * @param buff
	 * @return
	 */
	public static String convertGbkToUnicode(byte[] buff)
	{
		byte[] temp = filterAndCut(buff);
		String sResult = "";
		if (temp != null)
		{
			try {
				sResult = new String(temp, "GBK");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult.trim();
	}
	
	/**
	 * 编码转换
	 * @param buff
	 * @return
	 */
	public static String convertBig5ToUnicode(byte[] buff)
	{
		byte[] temp = filterAndCut(buff);
		String sResult = "";
		if (temp != null)
		{
			try {
				sResult = new String(temp, "big5");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult.trim();
	}
	
	/**
	 * 编码转换
	 * @param buff
	 * @return
	 */
	public static String convertAscIIToUnicode(byte[] buff)
	{
		byte[] temp = filterAndCut(buff);
		String sResult = "";
		if (temp != null)
		{
			try {
				sResult = new String(temp,"ISO-8859-1");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult.trim();
	}
	/**
	 * 编码转换
	 * @param buff
	 * @return
	 */
	public static String convertAscIIToUnicodeJP(byte[] buff)
	{
		byte[] temp = filterAndCut(buff);
		String sResult = "";
		if (temp != null)
		{
			try {
				sResult = new String(temp,"Shift_JIS");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult.trim();
	}
	/**
	 * 编码转换
	 * @param buff
	 * @return
	 */
	public static String convertAscIIToUnicodeRS(byte[] buff)
	{
		byte[] temp = filterAndCut(buff);
		String sResult = "";
		if (temp != null)
		{
			try {
				sResult = new String(temp,"Windows-1251");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult.trim();
	}
	
	/**
	 * 转换字符编码
	 * @param buff
	 * @param start
	 * @param length
	 * @param charname
	 * @return
	 */
	public static String encode(byte[] buff, int start, int length,
			String charname) {
		try {
			return new String(buff, start, length, charname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static byte[] filterAndCut(byte[] src) {
		int i = 0;
		int val = strlen(src);
		byte[] result = null;
		
		if (val > 0) {
			result = new byte[val];
		}
		else {
			return null;
		}
		
		byte[] refill = result;
		int index = 0;
		
		for(i = 0; i < val; i++) {
			if (src[i] == 0x0d) {
				continue;
			}
			
			 refill[index] = src[i];
			 index++;
		}
		
		return refill;
	}
	
	public static byte[] filter(byte[] src) {
		int i;
		int val = src.length;
		byte[] result = new byte[val];
		
		byte[] refill = result;
		int index = 0;
		
		for(i = 0; i < val; i++) {
			if (src[i] == 0x0d) {
				continue;
			}
			
			refill[index] = src[i];
			index++;
		}
		
		return refill;
	}
	
	/**
	 * 计算字符等长
	 * @param str
	 * @return
	 */
	public static int strlen(byte[] str) {
		if(str == null) return -1;
		if(str.length == 0x00) return 0x00;
		int len = 0x00;
		for (; len < str.length; len++) {
			if (str[len] == '\0') {
				return len;
			}
		}
		return len;
	}
	
	/**
	 * 是否是合法的数字
	 * @param srBuff
	 * @return
	 */
	public static boolean isIntNumber(String srBuff) {
		boolean blFlag = false;
		if(isEmptyOrNull(srBuff)) return blFlag;
		blFlag = srBuff.matches("[0-9]+");
		return blFlag;
	}
	
    public static boolean isPattern(String maybe, String patternRegex) {
        Pattern patten = Pattern.compile(patternRegex);
        Matcher match = patten.matcher(maybe);
        if (match.find()) {
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * 是否合法的浮点数
	 * 
	 * @param srBuff
	 * @return
	 */
	public static boolean isFloatNum(String srBuff) {
		boolean blFlag = false;
		if(isEmptyOrNull(srBuff)) return blFlag;
		blFlag = srBuff
				.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
		return blFlag;
	}
	
	/**
	 * 判断一个字符串是否为空或null
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmptyOrNull(String str){
		return !((str != null) && 
				(str.trim().length() > 0) &&
				!(str.trim().equals("null")) &&
				!(str.trim().equals("NULL")));
	}
	
	/**
	 * 判断一个字符串是否为空或字符0
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmptyOrZero(String str){
		boolean blFlag = isEmptyOrNull(str);
		if (!blFlag && "0".equals(str))
			return true ;
		else
			return blFlag;
	}
	
	/**
	 * 是否不为空
	 * 
	 * @param strBuff
	 * @return
	 */
	public static boolean isNotEmpty(String strBuff) {
		return !isEmptyOrNull(strBuff);
	}
	
	/**
	 * 判断字符串是否包含英文
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEngString(String str) {
		boolean isEng = false;
		str = str.replaceAll(" ", ""); // 去空格
		for (int i = 0; i < str.length(); i++) {
			if ((str.charAt(i) >= 'A' && str.charAt(i) <= 'Z')
					|| (str.charAt(i) >= 'a' && str.charAt(i) <= 'z')) // A-Z或a-z 则为英文字符
			{
				isEng = true;
				break;
			}
		}
		return isEng;
	}
	
	/**
	 * 获取有效字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String getSubString(String src) {
		String dst = src;
		int index = src.indexOf('\u0000');
		if (index != -1) {
			dst = src.substring(0, index);
		}
		return dst;
	}
	
	/**
	 * 格式化Integer类型
	 * @param val
	 * @param format
	 * @return
	 */
	public static String fomatInteger(int val,String format){
		DecimalFormat df = new DecimalFormat(format);
		
		return df.format(val);
	}
	
	/**
	 * 调整string长度，超过指定长度后，补“...”
	 * 
	 * @param strShow
	 * @param icount
	 * @return
	 */
	public static String adjustStringLength(String strShow, int icount) {
		String strTemp = null;
		if (null == strShow) {
			return null;
		}

		if (strShow.length() > icount) {
			strTemp = strShow.substring(0, icount);
			strTemp += "...";
			return strTemp;
		}

		return strShow;
	}
	
}
