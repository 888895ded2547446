package com.mimemex.stone2.PO;

/**
 * The party that is appraised.
 */
public class PraiseePO {
    /**
     * The appraised party's name comes from the payeeName key.
     */
    private String payeeName;

    public String getPayeeName() {
        return payeeName;
    }
}
