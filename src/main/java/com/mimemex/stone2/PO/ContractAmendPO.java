/*
 * Root of the amendment tree. This mutable bean holds lists of child rows (items, recipes, parts,
 * charges), links to a ContractPO and a ProductLinePO, and header data such as dates, durations
 * and money totals. Like the item beans, it has only private fields with plain accessors and no
 * validation. Totals such as totalValue are stored as given and are not computed from the child
 * lists. Unlike ContractAmendItemPO and ContractAmendItemRecipePO, it does not implement
 * Serializable.
 */
package com.mimemex.stone2.PO;

import java.util.List;

/**
 * The ids amendID, contractID, ownerID and procID are boxed Longs and default to null. Unboxing
 * one before its setter has run, as in long id = po.getAmendID(), throws NullPointerException.
 */
public class ContractAmendPO {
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

    private String amendContent;

    public String getAmendContent() {
        return amendContent;
    }

    public void setAmendContent(String amendContent) {
        this.amendContent = amendContent;
    }

    /**
     * Dates here are plain strings, and nothing parses them or checks their format. Comparing them
     * as text orders them correctly only if every caller uses one fixed-width, year-first format.
     */
    private String amendDate;

    public String getAmendDate() {
        return amendDate;
    }

    public void setAmendDate(String amendDate) {
        this.amendDate = amendDate;
    }

    private Long amendID;

    public Long getAmendID() {
        return amendID;
    }

    public void setAmendID(Long amendID) {
        this.amendID = amendID;
    }

    private String amendNo;

    public String getAmendNo() {
        return amendNo;
    }

    public void setAmendNo(String amendNo) {
        this.amendNo = amendNo;
    }

    private String beginDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * beginDateA, endDateA and durationA are separate fields from beginDate, endDate and duration.
     * The class keeps neither set consistent, so changing a date leaves the matching duration as
     * it was.
     */
    private String beginDateA;

    public String getBeginDateA() {
        return beginDateA;
    }

    public void setBeginDateA(String beginDateA) {
        this.beginDateA = beginDateA;
    }

    /**
     * Text, while insideArea is an int, so comparing or adding the two needs a parse first.
     */
    private String buildingArea;

    public String getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(String buildingArea) {
        this.buildingArea = buildingArea;
    }

    private int caseStatus;

    public int getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(int caseStatus) {
        this.caseStatus = caseStatus;
    }

    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * are visible through getCharges.
     */
    private List<ChargesPO> charges;

    public List<ChargesPO> getCharges() {
        return charges;
    }

    public void setCharges(List<ChargesPO> charges) {
        this.charges = charges;
    }

    private boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Both the ContractPO object and the bare contractID are stored. Setting one does not update
     * the other, so callers must keep them in step.
     */
    private ContractPO contract;

    public ContractPO getContract() {
        return contract;
    }

    public void setContract(ContractPO contract) {
        this.contract = contract;
    }

    private Long contractID;

    public Long getContractID() {
        return contractID;
    }

    public void setContractID(Long contractID) {
        this.contractID = contractID;
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    private String creatorID;

    public String getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(String creatorID) {
        this.creatorID = creatorID;
    }

    private double customizedValue;

    public double getCustomizedValue() {
        return customizedValue;
    }

    public void setCustomizedValue(double customizedValue) {
        this.customizedValue = customizedValue;
    }

    private String deptID;

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    /**
     * An int that the class never derives from beginDate and endDate. It stays 0 unless set.
     */
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private int durationA;

    public int getDurationA() {
        return durationA;
    }

    public void setDurationA(int durationA) {
        this.durationA = durationA;
    }

    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    private String endDateA;

    public String getEndDateA() {
        return endDateA;
    }

    public void setEndDateA(String endDateA) {
        this.endDateA = endDateA;
    }

    private int houseTypeID;

    public int getHouseTypeID() {
        return houseTypeID;
    }

    public void setHouseTypeID(int houseTypeID) {
        this.houseTypeID = houseTypeID;
    }

    private int insideArea;

    public int getInsideArea() {
        return insideArea;
    }

    public void setInsideArea(int insideArea) {
        this.insideArea = insideArea;
    }

    /**
     * Holds the item rows, each of which may carry its own recipe list. It is null until set and
     * shares the reference passed to setItems.
     */
    private List<ContractAmendItemPO> items;

    public List<ContractAmendItemPO> getItems() {
        return items;
    }

    public void setItems(List<ContractAmendItemPO> items) {
        this.items = items;
    }

    private double laborValue;

    public double getLaborValue() {
        return laborValue;
    }

    public void setLaborValue(double laborValue) {
        this.laborValue = laborValue;
    }

    private String lastModified;

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    private double materialAValue;

    public double getMaterialAValue() {
        return materialAValue;
    }

    public void setMaterialAValue(double materialAValue) {
        this.materialAValue = materialAValue;
    }

    private double materialBValue;

    public double getMaterialBValue() {
        return materialBValue;
    }

    public void setMaterialBValue(double materialBValue) {
        this.materialBValue = materialBValue;
    }

    private Long ownerID;

    public Long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(Long ownerID) {
        this.ownerID = ownerID;
    }

    /**
     * Null until set, like the other child lists. The setter stores the given reference without
     * copying it.
     */
    private List<ContractAmendPartPO> parts;

    public List<ContractAmendPartPO> getParts() {
        return parts;
    }

    public void setParts(List<ContractAmendPartPO> parts) {
        this.parts = parts;
    }

    private Long procID;

    public Long getProcID() {
        return procID;
    }

    public void setProcID(Long procID) {
        this.procID = procID;
    }

    private String prodLineID;

    public String getProdLineID() {
        return prodLineID;
    }

    public void setProdLineID(String prodLineID) {
        this.prodLineID = prodLineID;
    }

    /**
     * prodLineID is a String, and this field holds the ProductLinePO object. Neither setter
     * touches the other field, so the two can disagree.
     */
    private ProductLinePO productLine;

    public ProductLinePO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLinePO productLine) {
        this.productLine = productLine;
    }

    private int quoteMode;

    public int getQuoteMode() {
        return quoteMode;
    }

    public void setQuoteMode(int quoteMode) {
        this.quoteMode = quoteMode;
    }

    /**
     * An int, while laborValue, materialAValue, materialBValue, customizedValue and totalValue are
     * doubles. A fractional recipe total is cut when cast into it.
     */
    private int recipeValue;

    public int getRecipeValue() {
        return recipeValue;
    }

    public void setRecipeValue(int recipeValue) {
        this.recipeValue = recipeValue;
    }

    private List<ContractAmendRecipePO> recipes;

    public List<ContractAmendRecipePO> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<ContractAmendRecipePO> recipes) {
        this.recipes = recipes;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stored as given and not computed from laborValue, the material values, recipeValue or
     * customizedValue. A caller that changes any of those must also reset this field if it is
     * meant to hold their sum.
     */
    private double totalValue;

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

}
