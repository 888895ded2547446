/*
 * Describes one charge line as a Serializable bean: its code, name, rate, value, formula and
 * remark. It also has flags for whether the line may be changed or deleted, plus the entityState,
 * followed and rowNum fields. Each getter and setter stores or returns its field unchanged.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

public class ChargesPO implements Serializable {

    /**
     * allowChange and allowDelete are only stored here, and no method of this class checks them.
     * Any enforcement has to happen in the code that reads them.
     */
    private boolean allowChange;
    private boolean allowDelete;
    private String amendID;
    private String chargeCode;
    private String chargeName;
    /**
     * chargeRate is text while chargeValue is a double. The rate is kept as given and is never
     * converted into the value or checked against it.
     */
    private String chargeRate;
    private double chargeValue;
    /**
     * formula is stored as a plain String, and nothing in this class evaluates it to produce
     * chargeValue.
     */
    private String formula;
    private String remark;

    private int entityState;
    private boolean followed;
    private int rowNum;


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


    public boolean isAllowChange() {
        return allowChange;
    }


    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }


    public boolean isAllowDelete() {
        return allowDelete;
    }


    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }


    public String getAmendID() {
        return amendID;
    }


    public void setAmendID(String amendID) {
        this.amendID = amendID;
    }


    public String getChargeCode() {
        return chargeCode;
    }


    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }


    public String getChargeName() {
        return chargeName;
    }


    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }


    public String getChargeRate() {
        return chargeRate;
    }


    public void setChargeRate(String chargeRate) {
        this.chargeRate = chargeRate;
    }


    public double getChargeValue() {
        return chargeValue;
    }


    public void setChargeValue(double chargeValue) {
        this.chargeValue = chargeValue;
    }


    public String getFormula() {
        return formula;
    }


    public void setFormula(String formula) {
        this.formula = formula;
    }


    public String getRemark() {
        return remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

}
