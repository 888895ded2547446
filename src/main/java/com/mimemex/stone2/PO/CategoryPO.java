package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * The category of an article.
 */
public class CategoryPO implements Serializable {
    /**
     * Serializable, so it can be put into Intent extras.
     */
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
