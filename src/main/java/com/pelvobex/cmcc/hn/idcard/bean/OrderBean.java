/*
 * Mutable record of one order: its customer, certificate, contact, offer, SIM card and operator
 * fields are all kept as strings. Every field starts as an empty string except checkState, so a
 * freshly built bean never returns null from a getter until a setter stores null. Getters and
 * setters are independent: no field is derived from another and no call order is required.
 */
package com.pelvobex.cmcc.hn.idcard.bean;

public class OrderBean {
	/**
	 * The empty-string defaults let callers concatenate or compare values without null checks;
	 * each setter replaces the default as given, including with null.
	 */
	private String bossId = "";
	private String custServId = "";
	private String billId = "";
	private String custName = "";	
	private String certType = "";
	private String certAddr = "";
	private String certNo = "";
	private String gender = "";
	private String msTel = "";
	private String contName = "";
	private String contMobile = "";
	private String contAddr = "";
	private String offerName = "";
	private String offerCode = "";
	private String simCardNo = "";
	private String opCode = "";
	private String opId = "";
	/**
	 * The only non-empty default: an order that never calls setCheckState reports "6" from
	 * getCheckState.
	 */
	private String checkState = "6";
	private String validity = "";


	public String getBillId() {
		return billId;
	}

	public String getBossId() {
		return bossId;
	}

	public String getCertAddr() {
		return certAddr;
	}

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCheckState() {
		return checkState;
	}

	public String getContAddr() {
		return contAddr;
	}

	public String getContMobile() {
		return contMobile;
	}

	public String getContName() {
		return contName;
	}

	public String getCustName() {
		return custName;
	}

	public String getCustServId() {
		return custServId;
	}

	public String getGender() {
		return gender;
	}

	public String getMsTel() {
		return msTel;
	}

	public String getOfferCode() {
		return offerCode;
	}

	public String getOfferName() {
		return offerName;
	}

	public String getOpCode() {
		return opCode;
	}

	public String getOpId() {
		return opId;
	}

	public String getSimCardNo() {
		return simCardNo;
	}

	public String getValidity() {
		return validity;
	}

	/**
	 * Setters store the argument unchanged, with no trimming, format or length check, so any
	 * checks on ids or phone numbers lie with the caller.
	 */
	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setBossId(String bossId) {
		this.bossId = bossId;
	}

	public void setCertAddr(String certAddr) {
		this.certAddr = certAddr;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public void setContAddr(String contAddr) {
		this.contAddr = contAddr;
	}

	public void setContMobile(String contMobile) {
		this.contMobile = contMobile;
	}

	public void setContName(String contName) {
		this.contName = contName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCustServId(String custServId) {
		this.custServId = custServId;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setMsTel(String msTel) {
		this.msTel = msTel;
	}

	public void setOfferCode(String offerCode) {
		this.offerCode = offerCode;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public void setSimCardNo(String simCardNo) {
		this.simCardNo = simCardNo;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}
}
