/*
 * Mutable bean for a design order: scalar fields for owner, status, designer and areas, plus lists
 * of pictures, rooms and measurements and a nested designer object. Each setter stores the given
 * value or list reference as is and each getter returns it, with no checks, trimming or copying.
 * Changes made to a returned list therefore show up in the object.
 */
package com.mimemex.stone2.PO;

import java.util.List;

public class DesignOrderPO {
	/**
	 * Held as a String here, while the picture and room objects carry orderID as a Long, so
	 * linking them needs a conversion.
	 */
	private String orderID;
	/**
	 * Boxed Long, so it can be null, unlike the primitive int fields here that read 0 until set.
	 */
	private Long ownerID;
	private int caseStatus;
	private String designerName;
	private String designContent;

	/**
	 * Areas and estimated value are free-form Strings; nothing here parses or checks them as
	 * numbers.
	 */
	private String buildingArea;
	private String insideArea;
	private String estimatedValue;

	private List<DesignOrderPicPO> pics;
	private List<DesignOrderRoomPO> rooms;
	private List<DesignOrderMeasurementPO>measurements;
	private DesignerPO designer;
	/**
	 * Reads 0 until set, and HouseType.getHouseType(0) yields "-" for that code.
	 */
	private int houseTypeID;

	public int getHouseTypeID() {
		return houseTypeID;
	}

	public void setHouseTypeID(int houseTypeID) {
		this.houseTypeID = houseTypeID;
	}

	public DesignerPO getDesigner() {
		return designer;
	}

	public void setDesigner(DesignerPO designer) {
		this.designer = designer;
	}

	private String extDesignPic;

	public String getExtDesignPic() {
		return extDesignPic;
	}

	public void setExtDesignPic(String extDesignPic) {
		this.extDesignPic = extDesignPic;
	}

	public List<DesignOrderMeasurementPO> getMeasurements() {
		return measurements;
	}

	public void setMeasurements(List<DesignOrderMeasurementPO> measurements) {
		this.measurements = measurements;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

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

	public String getDesignerName() {
		return designerName;
	}

	public void setDesignerName(String designerName) {
		this.designerName = designerName;
	}

	public String getDesignContent() {
		return designContent;
	}

	public void setDesignContent(String designContent) {
		this.designContent = designContent;
	}

	public String getBuildingArea() {
		return buildingArea;
	}

	public void setBuildingArea(String buildingArea) {
		this.buildingArea = buildingArea;
	}

	public String getInsideArea() {
		return insideArea;
	}

	public void setInsideArea(String insideArea) {
		this.insideArea = insideArea;
	}

	public String getEstimatedValue() {
		return estimatedValue;
	}

	public void setEstimatedValue(String estimatedValue) {
		this.estimatedValue = estimatedValue;
	}

	public List<DesignOrderPicPO> getPics() {
		return pics;
	}

	public void setPics(List<DesignOrderPicPO> pics) {
		this.pics = pics;
	}

	public List<DesignOrderRoomPO> getRooms() {
		return rooms;
	}

	public void setRooms(List<DesignOrderRoomPO> rooms) {
		this.rooms = rooms;
	}

}
