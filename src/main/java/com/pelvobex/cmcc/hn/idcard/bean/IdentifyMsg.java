/*
 * Plain holder of identity-document fields, all public strings with no defaults or validation.
 */
package com.pelvobex.cmcc.hn.idcard.bean;

public class IdentifyMsg {
	public String address;
	public String begin_time;
	public String birth_date;
	public String end_time;
	public String identify_no;
	public String minzu;
	public String name;
	public String sex;
	public String sign_org;
}
