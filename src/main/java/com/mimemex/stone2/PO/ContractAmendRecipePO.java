/*
 * Holds one material recipe row within a contract amendment as a mutable, serializable bean. It
 * carries the material's identity and category, its reference and quota links, quantities in both
 * text and integer form, prices and flags such as optional and unconfirmed. Accessors read and
 * write their fields directly, with no checks, parsing or cross-field logic. Nothing here keeps
 * quantity, prices and the value fields consistent with each other, so callers that change one
 * must set the related ones themselves. Fields never set keep Java defaults.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * Java derives the serialization id from this class's members, since none is declared. Changing,
 * adding or removing a field changes the id, and previously serialized instances then fail to
 * deserialize.
 */
public class ContractAmendRecipePO implements Serializable{
	private int entityState;

	private boolean followed;

	private int rowNum;

	/**
	 * addQuantity, convertFactor, discountRate and quotaQuantity are String, while quantity,
	 * lossFactor and quotaValue are int. Quantities therefore arrive in two forms. Using the
	 * String ones numerically needs parsing and handling of null, empty or non-numeric text.
	 */
	private String addQuantity;

	private String amendID;

	private int amendType;

	private String brand;

	private String calcFormula;

	private int calcMethod;

	private String categoryID;

	private String categoryName;

	private String convertFactor;

	/**
	 * costPrice is a double but sellingPrice further down is an int. A selling price with a
	 * fraction must be cast and is truncated: (int) 19.99 stores 19.
	 */
	private double costPrice;

	private int diffValue;

	private String discountRate;

	/**
	 * invalidity and replacable are ints rather than booleans, so any int value can be stored, not
	 * only two states. They default to 0.
	 */
	private int invalidity;

	/**
	 * The accessors are named isPartyASupplied() and setPartyASupplied(), so JavaBeans
	 * introspection reports the property as partyASupplied, while the field itself is named
	 * isPartyASupplied. A mapper that reads fields and one that reads accessors will use different
	 * keys for the same flag.
	 */
	private boolean isPartyASupplied;

	private int lossFactor;

	private String materialCode;

	private String materialFullName;

	/**
	 * materialID, quotaMaterialID, recipeID, refID and refRecipeID are all plain String
	 * identifiers. No link between them is enforced here, so setting one leaves the others
	 * unchanged.
	 */
	private String materialID;

	private boolean optional;

	private String partName;

	private int quantity;

	private String quotaMaterialID;

	private String quotaQuantity;

	private int quotaValue;

	private int quoteValue;

	/**
	 * recipeChangeType, like amendType and calcMethod, is a bare int whose default of 0 cannot be
	 * told apart from an explicitly stored 0.
	 */
	private int recipeChangeType;

	private String recipeID;

	private String refID;

	private String refName;

	private String refRecipeID;

	private int rejectMargin;

	private String remark;

	private int replacable;

	private int sellingPrice;

	private String thumbnail;

	private boolean unconfirmed;

	/**
	 * unit is free text that no setter checks, so quantities and prices carry whatever unit string
	 * the caller supplied, including null.
	 */
	private String unit;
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

	public String getAddQuantity() {
		return addQuantity;
	}

	public void setAddQuantity(String addQuantity) {
		this.addQuantity = addQuantity;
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

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCalcFormula() {
		return calcFormula;
	}

	public void setCalcFormula(String calcFormula) {
		this.calcFormula = calcFormula;
	}

	public int getCalcMethod() {
		return calcMethod;
	}

	public void setCalcMethod(int calcMethod) {
		this.calcMethod = calcMethod;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getConvertFactor() {
		return convertFactor;
	}

	public void setConvertFactor(String convertFactor) {
		this.convertFactor = convertFactor;
	}

	public double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public int getDiffValue() {
		return diffValue;
	}

	public void setDiffValue(int diffValue) {
		this.diffValue = diffValue;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public int getInvalidity() {
		return invalidity;
	}

	public void setInvalidity(int invalidity) {
		this.invalidity = invalidity;
	}

	public boolean isPartyASupplied() {
		return isPartyASupplied;
	}

	public void setPartyASupplied(boolean isPartyASupplied) {
		this.isPartyASupplied = isPartyASupplied;
	}

	public int getLossFactor() {
		return lossFactor;
	}

	public void setLossFactor(int lossFactor) {
		this.lossFactor = lossFactor;
	}

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public String getMaterialFullName() {
		return materialFullName;
	}

	public void setMaterialFullName(String materialFullName) {
		this.materialFullName = materialFullName;
	}

	public String getMaterialID() {
		return materialID;
	}

	public void setMaterialID(String materialID) {
		this.materialID = materialID;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getQuotaMaterialID() {
		return quotaMaterialID;
	}

	public void setQuotaMaterialID(String quotaMaterialID) {
		this.quotaMaterialID = quotaMaterialID;
	}

	public String getQuotaQuantity() {
		return quotaQuantity;
	}

	public void setQuotaQuantity(String quotaQuantity) {
		this.quotaQuantity = quotaQuantity;
	}

	public int getQuotaValue() {
		return quotaValue;
	}

	public void setQuotaValue(int quotaValue) {
		this.quotaValue = quotaValue;
	}

	public int getQuoteValue() {
		return quoteValue;
	}

	public void setQuoteValue(int quoteValue) {
		this.quoteValue = quoteValue;
	}

	public int getRecipeChangeType() {
		return recipeChangeType;
	}

	public void setRecipeChangeType(int recipeChangeType) {
		this.recipeChangeType = recipeChangeType;
	}

	public String getRecipeID() {
		return recipeID;
	}

	public void setRecipeID(String recipeID) {
		this.recipeID = recipeID;
	}

	public String getRefID() {
		return refID;
	}

	public void setRefID(String refID) {
		this.refID = refID;
	}

	public String getRefName() {
		return refName;
	}

	public void setRefName(String refName) {
		this.refName = refName;
	}

	public String getRefRecipeID() {
		return refRecipeID;
	}

	public void setRefRecipeID(String refRecipeID) {
		this.refRecipeID = refRecipeID;
	}

	public int getRejectMargin() {
		return rejectMargin;
	}

	public void setRejectMargin(int rejectMargin) {
		this.rejectMargin = rejectMargin;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getReplacable() {
		return replacable;
	}

	public void setReplacable(int replacable) {
		this.replacable = replacable;
	}

	public int getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(int sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean isUnconfirmed() {
		return unconfirmed;
	}

	public void setUnconfirmed(boolean unconfirmed) {
		this.unconfirmed = unconfirmed;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	

}
