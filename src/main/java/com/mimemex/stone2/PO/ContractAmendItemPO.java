/*
 * Mutable data holder for one item row. Each value is a private field with a plain get/set pair
 * and no validation or derived logic, so setters may be called in any order and every value is
 * stored exactly as given. Instances sit in the items list of ContractAmendPO, and each one
 * carries its own list of ContractAmendItemRecipePO rows, which gives a three-level tree of
 * amendment, item and recipe. The class implements Serializable, so Java serialization writes
 * every field, including that nested recipe list.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

/**
 * Unset fields keep Java defaults: 0 for numbers, false for booleans and null for strings and the
 * recipe list. A freshly built item therefore reads as zero-valued rather than missing, and
 * callers cannot tell an unset price from a real 0.
 */
public class ContractAmendItemPO implements Serializable {
    /**
     * ContractAmendItemRecipePO and ContractAmendPO open with the same entityState, followed and
     * rowNum trio. This class only stores the int, so any meaning given to its values lives in the
     * calling code.
     */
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
     * This is an int here but a String in ContractAmendItemRecipePO. Copying between the two needs
     * an explicit conversion such as Integer.parseInt, which throws NumberFormatException for text
     * that is not a whole number.
     */
    private int addQuantity;

    public int getAddQuantity() {
        return addQuantity;
    }

    public void setAddQuantity(int addQuantity) {
        this.addQuantity = addQuantity;
    }

    /**
     * Stored as text, unlike the numeric value fields around it. Nothing here checks that it holds
     * a number, so any arithmetic on it needs a parse by the caller.
     */
    private String addValue;

    public String getAddValue() {
        return addValue;
    }

    public void setAddValue(String addValue) {
        this.addValue = addValue;
    }

    /**
     * Also text, and null by default. A caller using it as a multiplier must parse it first and
     * handle null or non-numeric content.
     */
    private String adjustFactor;

    public String getAdjustFactor() {
        return adjustFactor;
    }

    public void setAdjustFactor(String adjustFactor) {
        this.adjustFactor = adjustFactor;
    }

    /**
     * This is a String here, while ContractAmendPO keeps amendID as a Long. Linking an item to its
     * amendment needs a conversion, e.g. Long 42 to "42" with String.valueOf, and String.valueOf
     * on a null Long object yields the text "null" rather than null.
     */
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

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * cost and costPrice are two separate doubles with no code tying one to the other. Setting
     * either one leaves the other unchanged.
     */
    private double cost;
    private double costPrice;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    private int invalidity;

    public int getInvalidity() {
        return invalidity;
    }

    public void setInvalidity(int invalidity) {
        this.invalidity = invalidity;
    }

    private String itemID;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /**
     * The price fields here (labor, machine, material A and B, quote) are all int. laborValue,
     * materialAValue and materialBValue are double, while machineValue and quoteValue are int. A
     * fractional price cannot be stored in these fields, and a cast such as (int) 12.9 keeps 12.
     */
    private int laborPrice;

    public int getLaborPrice() {
        return laborPrice;
    }

    public void setLaborPrice(int laborPrice) {
        this.laborPrice = laborPrice;
    }

    private double laborValue;

    public double getLaborValue() {
        return laborValue;
    }

    public void setLaborValue(double laborValue) {
        this.laborValue = laborValue;
    }

    private int machinePrice;

    public int getMachinePrice() {
        return machinePrice;
    }

    public void setMachinePrice(int machinePrice) {
        this.machinePrice = machinePrice;
    }

    /**
     * Unlike laborValue and the material value fields, this one is an int. A total computed in
     * double arithmetic must be narrowed to fit, which drops the fraction.
     */
    private int machineValue;

    public int getMachineValue() {
        return machineValue;
    }

    public void setMachineValue(int machineValue) {
        this.machineValue = machineValue;
    }

    private int materialAPrice;

    public int getMaterialAPrice() {
        return materialAPrice;
    }

    public void setMaterialAPrice(int materialAPrice) {
        this.materialAPrice = materialAPrice;
    }

    private double materialAValue;

    public double getMaterialAValue() {
        return materialAValue;
    }

    public void setMaterialAValue(double materialAValue) {
        this.materialAValue = materialAValue;
    }

    private int materialBPrice;

    public int getMaterialBPrice() {
        return materialBPrice;
    }

    public void setMaterialBPrice(int materialBPrice) {
        this.materialBPrice = materialBPrice;
    }

    private double materialBValue;

    public double getMaterialBValue() {
        return materialBValue;
    }

    public void setMaterialBValue(double materialBValue) {
        this.materialBValue = materialBValue;
    }

    private String partID;

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    private String partName;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    private int priceMode;

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    private String productFullName;

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }

    private String productID;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * This is a double, while addQuantity and quotaQuantity in this class, and quantity in
     * ContractAmendItemRecipePO, are int. A quantity of 2.5 is kept exactly here but becomes 2 if
     * cast into any of those.
     */
    private double quantity;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    private int quotaQuantity;

    public int getQuotaQuantity() {
        return quotaQuantity;
    }

    public void setQuotaQuantity(int quotaQuantity) {
        this.quotaQuantity = quotaQuantity;
    }

    private int quotePrice;

    public int getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(int quotePrice) {
        this.quotePrice = quotePrice;
    }

    private int quoteValue;

    public int getQuoteValue() {
        return quoteValue;
    }

    public void setQuoteValue(int quoteValue) {
        this.quoteValue = quoteValue;
    }

    private int recipeType;

    public int getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(int recipeType) {
        this.recipeType = recipeType;
    }

    /**
     * The list is null until set, so callers iterating it must check for null. The setter stores
     * the given reference and the getter returns that same list, so edits made through either side
     * show up in this item.
     */
    private List<ContractAmendItemRecipePO> recipes;

    public List<ContractAmendItemRecipePO> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<ContractAmendItemRecipePO> recipes) {
        this.recipes = recipes;
    }

    private String refID;

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    private String refItemID;

    public String getRefItemID() {
        return refItemID;
    }

    public void setRefItemID(String refItemID) {
        this.refItemID = refItemID;
    }

    private String refName;

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private int resourceFlag;

    public int getResourceFlag() {
        return resourceFlag;
    }

    public void setResourceFlag(int resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    /**
     * This is an int here but a double in ContractAmendItemRecipePO. Rolling recipe selling prices
     * up into an item needs a narrowing conversion, for example (int) 99.5 gives 99.
     */
    private int sellingPrice;

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
