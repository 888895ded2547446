/*
 * Plain bean for one picture of a design order, linked to its order by a Long orderID; setters
 * store values as given.
 */
package com.mimemex.stone2.PO;

public class DesignOrderPicPO{
	
	private Long orderID;
	
	private String picFile;
	
	/**
	 * Primitive, so an unset type reads 0, while picID is a String and reads null until set.
	 */
	private int picType;
	
	private String partName;
	
	private String picID;
	
	private String panoLink;

	public String getPanoLink() {
		return panoLink;
	}

	public void setPanoLink(String panoLink) {
		this.panoLink = panoLink;
	}

	public Long getOrderID() {
		return orderID;
	}

	public void setOrderID(Long orderID) {
		this.orderID = orderID;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getPicFile() {
		return picFile;
	}

	public void setPicFile(String picFile) {
		this.picFile = picFile;
	}

	public String getPicID() {
		return picID;
	}

	public void setPicID(String picID) {
		this.picID = picID;
	}

	public int getPicType() {
		return picType;
	}

	public void setPicType(int picType) {
		this.picType = picType;
	}
}
