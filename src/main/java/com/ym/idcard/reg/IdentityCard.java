/*
 * Parcelable holder for ID card fields filled by IdentifyScan, with a default document type name
 * and value. The Parcel constructor and writeToParcel share one field order, which differs from
 * the declaration order, and IdentityCardCreator rebuilds instances through that constructor.
 */
package com.ym.idcard.reg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证实体数据类
 */
public class IdentityCard implements Parcelable{
	//证件类型
	private String typeName = "居民身份证";
	//证件类型值
	private String typeValue = "1";
	private String name; //姓名
	private String sex;  //性别
	private String flok; //民族
	private String birthday; //出生日期
	private String strAddr;  //地址
	private String no;       //证件号码
	private String issueAuthority; //发证机关
	private String validPreod;     //有效期限
	
	public IdentityCard(){}
	/**
	 * Reads must follow writeToParcel's order exactly (type name, type value, name, no, sex,
	 * birthday, flok, address, authority, period); swapping two lines shifts every later field.
	 */
	public IdentityCard(Parcel source){
		typeName=source.readString();
		typeValue=source.readString();
		name = source.readString();
		no = source.readString();
		sex = source.readString();
		birthday = source.readString();
		flok = source.readString();
		strAddr = source.readString();
		issueAuthority = source.readString();
		validPreod = source.readString();
	}
	
	public String getTypeName() {
		return typeName;
	}
	public String getTypeValue() {
		return typeValue;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setFlok(String flok) {
		this.flok = flok;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setAddress(String strAddr) {
		this.strAddr = strAddr;
	}

	public void setIssueAuthority(String issueAuthority) {
		this.issueAuthority = issueAuthority;
	}

	public void setValidPreod(String validPreod) {
		this.validPreod = validPreod;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getFlok() {
		return flok;
	}

	public String getNo() {
		return no;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getAddress() {
		return strAddr;
	}

	public String getIssueAuthority() {
		return issueAuthority;
	}

	public String getValidPreod() {
		return validPreod;
	}

	@Override
	public String toString() {
		// Lists the eight card fields with CRLF separators and leaves out the type fields; an
		// unset field prints as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("证件号:").append(no).append("\r\n")
			   .append("姓名:").append(name).append("\r\n")
			   .append("性别:").append(sex).append("\r\n")
			   .append("民族:").append(flok).append("\r\n")
			   .append("出生日期:").append(birthday).append("\r\n")
			   .append("住址:").append(strAddr).append("\r\n")
			   .append("签发机关:").append(issueAuthority).append("\r\n")
			   .append("有效期:").append(validPreod);
		return builder.toString();
	}
	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR=new IdentityCardCreator();
	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are zero.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here must be read at the same position in the Parcel constructor.
		dest.writeString(typeName);
		dest.writeString(typeValue);
		dest.writeString(name);
		dest.writeString(no);
		dest.writeString(sex);
		dest.writeString(birthday);
		dest.writeString(flok);
		dest.writeString(strAddr);
		dest.writeString(issueAuthority);
		dest.writeString(validPreod);
	}
	
}
