/*
 * Holds one item line of a quote: its part, category, product, material and three cost values, all
 * as text. It implements Serializable, so a line can be put in an Intent extra or a Bundle. Its
 * nested values are plain Strings, which are serializable too.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * One item line of a quote.
 */
public class QuoteItemPO implements Serializable {
    private String partName;
    private String categoryName;
    private String productCode;
    private String productFullName;
    /**
     * Here the names are camel case (laborValue, materialAValue, materialBValue), unlike the
     * lower-case names in ContractAmendDetailPO. Any name-based mapping has to use these exact
     * spellings.
     */
    private String laborValue;
    private String materialAValue;
    private String materialBValue;
    private String materialCode;
    private String materialFullName;

    public String getPartName() {
        return partName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public String getLaborValue() {
        return laborValue;
    }

    public String getMaterialAValue() {
        return materialAValue;
    }

    public String getMaterialBValue() {
        return materialBValue;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialFullName() {
        return materialFullName;
    }
}
