/*
 * Holds one part row of a contract amendment as a mutable, serializable bean: the amendment and
 * part it belongs to, floor and wall measurements, item and recipe counts, and cost and value
 * figures. Each accessor reads or writes its own field directly, with no validation, conversion or
 * update of other fields. Setters can therefore be called in any order and store exactly what they
 * are given. Fields never set keep Java defaults: 0, 0.0, false or null.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * Java computes the serialization id from the class's members, since none is declared here.
 * Adding, removing or retyping a field changes that id, and instances serialized under the old
 * shape then fail to deserialize.
 */
public class ContractAmendPartPO implements Serializable{

	/**
	 * amendID is text while partID further down is an int. An unset partID reads as 0, which looks
	 * the same as a real id of 0.
	 */
	private String amendID;

	private int amendType;

	private int entityState;

	/**
	 * floorArea is an int but wallArea is a double. A fractional floor area must be cast before
	 * setFloorArea and loses its fraction: (int) 12.8 stores 12.
	 */
	private int floorArea;

	/**
	 * The length and width that follow are kept as String, so they are stored without parsing.
	 * Numeric use must parse them and handle null or non-numeric text.
	 */
	private int floorCirc;

	//工程长度
	private String floorLength;
	//工程宽度
	private String floorWidth;

	private boolean followed;

	private int itemCount;

	private double levelHeight;

	/**
	 * The cost fields are int while their paired value fields partCValue and partValue are double.
	 * Only partRCost and partRValue are both int. Mixing them in arithmetic promotes to double,
	 * and storing a double result back into an int field needs a cast that truncates: (int) 99.9
	 * gives 99.
	 */
	private int partCCost;

	private double partCValue;

	private int partCost;

	private int partID;

	/**
	 * Labor and machine values are int while the two material values below are double. A per-part
	 * sum of all four is a double, and assigning it to an int field needs an explicit cast.
	 */
	private int partLaborValue;

	private int partMachineValue;

	private double partMaterialAValue;

	private double partMaterialBValue;

	private String partName;

	private int partRCost;

	private int partRValue;

	private int partType;

	private double partValue;

	private int recipeCount;

	private String remark;

	private int rowNum;

	private double wallArea;

	/**
	 * entityState, followed and rowNum appear with the same names and types in ContractAmendItemPO,
	 * ContractAmendRecipePO and ContractAmendItemRecipePO. Keep them aligned if shared code reads
	 * them alike.
	 */
	public int getEntityState() {
		return entityState;
	}

	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public String getAmendID() {
		return amendID;
	}

	public void setAmendID(String amendID) {
		this.amendID = amendID;
	}

	public int getAmendType() {
		return amendType;
	}

	public void setAmendType(int amendType) {
		this.amendType = amendType;
	}

	public int getFloorArea() {
		return floorArea;
	}

	public void setFloorArea(int floorArea) {
		this.floorArea = floorArea;
	}

	public int getFloorCirc() {
		return floorCirc;
	}

	public void setFloorCirc(int floorCirc) {
		this.floorCirc = floorCirc;
	}

	public String getFloorLength() {
		return floorLength;
	}

	public void setFloorLength(String floorLength) {
		this.floorLength = floorLength;
	}

	public String getFloorWidth() {
		return floorWidth;
	}

	public void setFloorWidth(String floorWidth) {
		this.floorWidth = floorWidth;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public double getLevelHeight() {
		return levelHeight;
	}

	public void setLevelHeight(double levelHeight) {
		this.levelHeight = levelHeight;
	}

	public int getPartCCost() {
		return partCCost;
	}

	public void setPartCCost(int partCCost) {
		this.partCCost = partCCost;
	}

	public double getPartCValue() {
		return partCValue;
	}

	public void setPartCValue(double partCValue) {
		this.partCValue = partCValue;
	}

	public int getPartCost() {
		return partCost;
	}

	public void setPartCost(int partCost) {
		this.partCost = partCost;
	}

	public int getPartID() {
		return partID;
	}

	public void setPartID(int partID) {
		this.partID = partID;
	}

	public int getPartLaborValue() {
		return partLaborValue;
	}

	public void setPartLaborValue(int partLaborValue) {
		this.partLaborValue = partLaborValue;
	}

	public int getPartMachineValue() {
		return partMachineValue;
	}

	public void setPartMachineValue(int partMachineValue) {
		this.partMachineValue = partMachineValue;
	}

	public double getPartMaterialAValue() {
		return partMaterialAValue;
	}

	public void setPartMaterialAValue(double partMaterialAValue) {
		this.partMaterialAValue = partMaterialAValue;
	}

	public double getPartMaterialBValue() {
		return partMaterialBValue;
	}

	public void setPartMaterialBValue(double partMaterialBValue) {
		this.partMaterialBValue = partMaterialBValue;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public int getPartRCost() {
		return partRCost;
	}

	public void setPartRCost(int partRCost) {
		this.partRCost = partRCost;
	}

	public int getPartRValue() {
		return partRValue;
	}

	public void setPartRValue(int partRValue) {
		this.partRValue = partRValue;
	}

	public int getPartType() {
		return partType;
	}

	public void setPartType(int partType) {
		this.partType = partType;
	}

	public double getPartValue() {
		return partValue;
	}

	public void setPartValue(double partValue) {
		this.partValue = partValue;
	}

	public int getRecipeCount() {
		return recipeCount;
	}

	public void setRecipeCount(int recipeCount) {
		this.recipeCount = recipeCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getWallArea() {
		return wallArea;
	}

	public void setWallArea(double wallArea) {
		this.wallArea = wallArea;
	}
	
	

}
