/*
 * Mutable data holder for one recipe row, built the same way as ContractAmendItemPO: private
 * fields with plain get/set pairs and no checks. Values are stored exactly as set, with no derived
 * fields. Several fields share a name with an item field but not its type: addQuantity and
 * quotaQuantity are String here, quantity is int and sellingPrice is double. Moving values between
 * the two classes therefore needs explicit conversion. It implements Serializable and holds only
 * strings and primitives, with no references to other beans.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * A new instance has 0, false or null in every field. An unset quantity reads as 0 and an unset
 * discountRate as null, so callers must handle null before parsing any text field.
 */
public class ContractAmendItemRecipePO implements Serializable {
    private int entityState;
    public int getEntityState() {
        return entityState;
    }

    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }

    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    private int rowNum;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * Text here, whereas ContractAmendItemPO.addQuantity is an int. Integer.parseInt("3") gives 3,
     * but an empty string or null throws NumberFormatException, so guard before converting.
     */
    private String addQuantity;

    public String getAddQuantity() {
        return addQuantity;
    }

    public void setAddQuantity(String addQuantity) {
        this.addQuantity = addQuantity;
    }

    private boolean allowMulti;

    public boolean isAllowMulti() {
        return allowMulti;
    }

    public void setAllowMulti(boolean allowMulti) {
        this.allowMulti = allowMulti;
    }

    private String amendID;

    public String getAmendID() {
        return amendID;
    }

    public void setAmendID(String amendID) {
        this.amendID = amendID;
    }

    private int amendType;

    public int getAmendType() {
        return amendType;
    }

    public void setAmendType(int amendType) {
        this.amendType = amendType;
    }

    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String calcFormula;

    public String getCalcFormula() {
        return calcFormula;
    }

    public void setCalcFormula(String calcFormula) {
        this.calcFormula = calcFormula;
    }

    private int calcMethod;

    public int getCalcMethod() {
        return calcMethod;
    }

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    private String categoryID;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    /**
     * Kept as text, like discountRate. Arithmetic needs a parse such as new
     * BigDecimal(convertFactor), which throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private String convertFactor;

    public String getConvertFactor() {
        return convertFactor;
    }

    public void setConvertFactor(String convertFactor) {
        this.convertFactor = convertFactor;
    }

    private double costPrice;

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    private int diffValue;

    public int getDiffValue() {
        return diffValue;
    }

    public void setDiffValue(int diffValue) {
        this.diffValue = diffValue;
    }

    /**
     * Text, not a number, so callers must parse it before use. No range or format is enforced
     * here.
     */
    private String discountRate;

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    private int invalidity;

    public int getInvalidity() {
        return invalidity;
    }

    public void setInvalidity(int invalidity) {
        this.invalidity = invalidity;
    }

    /**
     * The getter is isPartyASupplied() and the setter setPartyASupplied(), so bean tools see the
     * property as "partyASupplied", while Gson, which reads fields, uses "isPartyASupplied".
     * Renaming the field changes the JSON name.
     */
    private boolean isPartyASupplied;

    public boolean isPartyASupplied() {
        return isPartyASupplied;
    }

    public void setPartyASupplied(boolean partyASupplied) {
        isPartyASupplied = partyASupplied;
    }

    /**
     * Stored as given. The object link from an item to its recipes is the item's recipes list, and
     * nothing in this class checks that this id matches the owning item.
     */
    private String itemID;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    private int lossFactor;

    public int getLossFactor() {
        return lossFactor;
    }

    public void setLossFactor(int lossFactor) {
        this.lossFactor = lossFactor;
    }

    private String materialCode;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    private String materialFullName;

    public String getMaterialFullName() {
        return materialFullName;
    }

    public void setMaterialFullName(String materialFullName) {
        this.materialFullName = materialFullName;
    }

    private String materialID;

    public String getMaterialID() {
        return materialID;
    }

    public void setMaterialID(String materialID) {
        this.materialID = materialID;
    }

    private boolean optional;

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /**
     * This is an int here but a double in ContractAmendItemPO. Copying an item quantity of 2.5
     * down by cast yields 2.
     */
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private String quotaMaterialID;

    public String getQuotaMaterialID() {
        return quotaMaterialID;
    }

    public void setQuotaMaterialID(String quotaMaterialID) {
        this.quotaMaterialID = quotaMaterialID;
    }

    /**
     * Text here but an int in ContractAmendItemPO. Converting "4" gives 4, and a null or blank
     * value fails Integer.parseInt.
     */
    private String quotaQuantity;

    public String getQuotaQuantity() {
        return quotaQuantity;
    }

    public void setQuotaQuantity(String quotaQuantity) {
        this.quotaQuantity = quotaQuantity;
    }

    private int quotaValue;

    public int getQuotaValue() {
        return quotaValue;
    }

    public void setQuotaValue(int quotaValue) {
        this.quotaValue = quotaValue;
    }

    private int quoteValue;

    public int getQuoteValue() {
        return quoteValue;
    }

    public void setQuoteValue(int quoteValue) {
        this.quoteValue = quoteValue;
    }

    private int recipeChangeType;

    public int getRecipeChangeType() {
        return recipeChangeType;
    }

    public void setRecipeChangeType(int recipeChangeType) {
        this.recipeChangeType = recipeChangeType;
    }

    private String recipeID;

    public String getRecipeID() {
        return recipeID;
    }

    public void setRecipeID(String recipeID) {
        this.recipeID = recipeID;
    }

    private int rejectMargin;

    public int getRejectMargin() {
        return rejectMargin;
    }

    public void setRejectMargin(int rejectMargin) {
        this.rejectMargin = rejectMargin;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * An int rather than a boolean like optional and allowMulti, so it can hold more than two
     * states. Its default is 0.
     */
    private int replacable;

    public int getReplacable() {
        return replacable;
    }

    public void setReplacable(int replacable) {
        this.replacable = replacable;
    }

    /**
     * A double, matching costPrice in this class but not the int sellingPrice in
     * ContractAmendItemPO.
     */
    private double sellingPrice;

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Defaults to false, so a row built without calling the setter reports isUnconfirmed() as
     * false.
     */
    private boolean unconfirmed;

    public boolean isUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(boolean unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
