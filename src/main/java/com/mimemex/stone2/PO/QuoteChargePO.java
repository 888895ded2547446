/*
 * Holds one charge line of a quote: its code, name, remark, value and rate. It has getters only.
 */
package com.mimemex.stone2.PO;

/**
 * One charge line of a quote.
 */
public class QuoteChargePO {
    private String chargeCode;
    private String chargeName;
    private String remark;
    /**
     * Both the value and the rate are text, so any calculation has to parse them first, and their
     * format is whatever the source sent.
     */
    private String chargeValue;
    private String chargeRate;

    public String getChargeCode() {
        return chargeCode;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public String getChargeRate() {
        return chargeRate;
    }
}
