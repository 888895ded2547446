/*
 * Bundles a partName with a list of quote items and a list of quote recipes. Getters return the
 * stored lists and setters keep the caller's lists without copying, so each list is shared and
 * reads as null until set.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

public class QuoteItemGroupPO implements Serializable {
    private List<QuoteItemPO> items;
    private String partName;
    private List<QuoteRecipePO> recipes;

    public List<QuoteRecipePO> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<QuoteRecipePO> recipes) {
        this.recipes = recipes;
    }

    public List<QuoteItemPO> getItems() {
        return items;
    }

    public void setItems(List<QuoteItemPO> items) {
        this.items = items;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }
}
