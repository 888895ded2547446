/*
 * Holds one amendment line as text: its part, category, product, material, quantity with unit,
 * remark and three cost values. Only getters exist, so the values come from reflection-based
 * filling such as a JSON parser.
 */
package com.mimemex.stone2.PO;

/**
 * One line of a contract amendment; amendType "1" or "2".
 */
public class ContractAmendDetailPO {
    private String amendType;
    private String partName;
    private String categoryName;
    /**
     * Quantity and the costs are strings, so a screen that sums them has to parse them first.
     */
    private String quantity;
    private String unit;
    private String materialFullName;
    private String remark;
    private String productCode;
    private String productFullName;
    /**
     * These three names are all lower case (laborvalue, materialavalue, materialbvalue), unlike
     * laborValue in QuoteItemPO. A parser such as Gson matches field names exactly, so renaming
     * one changes which key fills it.
     */
    private String laborvalue;
    private String materialavalue;
    private String materialbvalue;

    public String getAmendType() {
        return amendType;
    }

    public String getPartName() {
        return partName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getMaterialFullName() {
        return materialFullName;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public String getLaborvalue() {
        return laborvalue;
    }

    public String getMaterialavalue() {
        return materialavalue;
    }

    public String getMaterialbvalue() {
        return materialbvalue;
    }
}
