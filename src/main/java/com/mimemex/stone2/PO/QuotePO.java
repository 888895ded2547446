/*
 * Holds one quote record as a serializable bag of fields, each read and written through a plain
 * getter and setter with no validation, conversion or cross-field check. The identifiers quoteID,
 * procID and ownerID are boxed Long and may be null, while caseStatus is a primitive int that
 * reads 0 until set. Building area, kitchen and balcony counts and the total value are kept as
 * text, so any parsing or arithmetic on them happens in the caller.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or retyping a field changes it and stops previously serialized
 * quotes from loading.
 */
public class QuotePO implements Serializable {

	private Long quoteID;
	
	private String quoteDate;
	
	/**
	 * Boxed, so it can be null; unboxing a null result into an int throws NullPointerException,
	 * unlike caseStatus, which simply reads 0 when unset.
	 */
	private Integer status;
	
	private String showOnMode;
	
	private Long procID;
	
	private int caseStatus;
	
	private Long ownerID;
	
	private String projName;
	
	private String mobile;
	
	private String contactorName;
	
	private String buildingArea;
	
	private String houseTypeName;
	
	private String kitchenNum;
	
	private String balconyNum;
	
	private String quoteName;
	
	/**
	 * Kept as a String, so no numeric format or rounding is enforced; both "12500" and "12,500.00"
	 * are stored exactly as given.
	 */
	private String totalValue;
	private String constructAddr;

	public Long getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(Long ownerID) {
		this.ownerID = ownerID;
	}

	public int getCaseStatus() {
		return caseStatus;
	}

	public void setCaseStatus(int caseStatus) {
		this.caseStatus = caseStatus;
	}

	public Long getProcID() {
		return procID;
	}

	public void setProcID(Long procID) {
		this.procID = procID;
	}

	public String getShowOnMode() {
		return showOnMode;
	}

	public void setShowOnMode(String showOnMode) {
		this.showOnMode = showOnMode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getQuoteID() {
		return quoteID;
	}

	public void setQuoteID(Long quoteID) {
		this.quoteID = quoteID;
	}

	public String getQuoteDate() {
		return quoteDate;
	}

	public void setQuoteDate(String quoteDate) {
		this.quoteDate = quoteDate;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContactorName() {
		return contactorName;
	}

	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}

	public String getBuildingArea() {
		return buildingArea;
	}

	public void setBuildingArea(String buildingArea) {
		this.buildingArea = buildingArea;
	}

	public String getHouseTypeName() {
		return houseTypeName;
	}

	public void setHouseTypeName(String houseTypeName) {
		this.houseTypeName = houseTypeName;
	}

	public String getKitchenNum() {
		return kitchenNum;
	}

	public void setKitchenNum(String kitchenNum) {
		this.kitchenNum = kitchenNum;
	}

	public String getBalconyNum() {
		return balconyNum;
	}

	public void setBalconyNum(String balconyNum) {
		this.balconyNum = balconyNum;
	}

	public String getQuoteName() {
		return quoteName;
	}

	public void setQuoteName(String quoteName) {
		this.quoteName = quoteName;
	}

	public String getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	public String getConstructAddr() {
		return constructAddr;
	}

	public void setConstructAddr(String constructAddr) {
		this.constructAddr = constructAddr;
	}
	
	
	
}
