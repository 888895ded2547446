/*
 * Holds one material line of a quote: its category, part, material code and name, quantity and
 * unit as text. It is Serializable, so it can be passed in an Intent or a Bundle.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * One material line of a quote.
 */
public class QuoteRecipePO implements Serializable {
    private String categoryName;
    private String partName;
    /**
     * Quantity and unit are separate strings, so display code joins them and arithmetic parses the
     * quantity.
     */
    private String quantity;
    private String unit;
    private String materialCode;
    private String materialFullName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getPartName() {
        return partName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialFullName() {
        return materialFullName;
    }
}
