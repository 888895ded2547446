/*
 * Carries one schedule plan item as plain fields with matching accessors; nothing here computes,
 * validates or links fields, so planned and actual dates, quantities and the finish percentage
 * agree only if the caller keeps them so. Dates, prices, quantities and the finish percentage are
 * all stored as text, while the flags and the constraint, risk and entity-state codes are
 * primitives that read false or 0 until set.
 */
package com.mimemex.stone2.PO;

public class SchedulePlanItemPO {
	
	
    /**
     * Static and final, so it is one class-wide constant of 1L rather than per-item state; the
     * static getSerialVersionUID at the end returns it.
     */
    private static final long serialVersionUID = 1L;
    private boolean accepted;
    private String actualFinish; //实际完成时间
    private String actualStart;
    private String constraintDate;
    private int constraintType;
    private String contractID;
    private String costPrice;
    private String deadline;
    private int entityState;
    private String finishMode;
    /**
     * Text, not a number: nothing limits it to 0 to 100 or checks it against finishQuantity and
     * quantity.
     */
    private String  finishPercentage;
    private String finishQuantity;
    /**
     * Under JavaBeans naming, the accessors isMileStone and setMileStone expose this as a property
     * called mileStone, not isMileStone; likewise isSummary is exposed as summary.
     */
    private boolean isMileStone;
    private boolean isSummary;
    private String itemCode;
    private String itemIdx;
    private String itemName;
    private String itemPrice;
    private String itemType;
    private String objName;
    /**
     * The only boxed identifier in this class, so it alone can be null; contractID is held as
     * text.
     */
    private Long phaseID;
    /**
     * planStart and planFinish are free text; no ordering between them is checked, so a finish
     * earlier than the start is stored as given.
     */
    private String planFinish;
    private String planStart;
    private String priority;
    private String quantity;
    private String remark;
    /**
     * Primitive int, so an unset item reads 0 and cannot be told apart from one set to 0; the same
     * applies to constraintType and entityState.
     */
    private int riskLevel;
    private String unit;
	
    /**
     * Its accessors are isIschange and setIschange, so bean-based tools see a property named
     * ischange.
     */
    private boolean ischange;
    
	public boolean isAccepted() {
		return accepted;
	}
	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}
	public String getActualFinish() {
		return actualFinish;
	}
	public void setActualFinish(String actualFinish) {
		this.actualFinish = actualFinish;
	}
	public String getActualStart() {
		return actualStart;
	}
	public void setActualStart(String actualStart) {
		this.actualStart = actualStart;
	}
	public String getConstraintDate() {
		return constraintDate;
	}
	public void setConstraintDate(String constraintDate) {
		this.constraintDate = constraintDate;
	}
	public int getConstraintType() {
		return constraintType;
	}
	public void setConstraintType(int constraintType) {
		this.constraintType = constraintType;
	}
	public String getContractID() {
		return contractID;
	}
	public void setContractID(String contractID) {
		this.contractID = contractID;
	}
	public String getCostPrice() {
		return costPrice;
	}
	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	
	public String getFinishMode() {
		return finishMode;
	}
	public void setFinishMode(String finishMode) {
		this.finishMode = finishMode;
	}
	public String getFinishPercentage() {
		return finishPercentage;
	}
	public void setFinishPercentage(String finishPercentage) {
		this.finishPercentage = finishPercentage;
	}
	public String getFinishQuantity() {
		return finishQuantity;
	}
	public void setFinishQuantity(String finishQuantity) {
		this.finishQuantity = finishQuantity;
	}
	public boolean isMileStone() {
		return isMileStone;
	}
	public void setMileStone(boolean isMileStone) {
		this.isMileStone = isMileStone;
	}
	public boolean isSummary() {
		return isSummary;
	}
	public void setSummary(boolean isSummary) {
		this.isSummary = isSummary;
	}
	public String getItemCode() {
		return itemCode;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public String getItemIdx() {
		return itemIdx;
	}
	public void setItemIdx(String itemIdx) {
		this.itemIdx = itemIdx;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getItemPrice() {
		return itemPrice;
	}
	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	
	
	public String getPlanFinish() {
		return planFinish;
	}
	public void setPlanFinish(String planFinish) {
		this.planFinish = planFinish;
	}
	public Long getPhaseID() {
		return phaseID;
	}
	public void setPhaseID(Long phaseID) {
		this.phaseID = phaseID;
	}
	public String getPlanStart() {
		return planStart;
	}
	public void setPlanStart(String planStart) {
		this.planStart = planStart;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(int riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public int getEntityState() {
		return entityState;
	}
	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}
	
	 
	public boolean isIschange() {
		return ischange;
	}
	public void setIschange(boolean ischange) {
		this.ischange = ischange;
	}
	/**
	 * Static, so it is called on the class and returns the constant 1L regardless of any instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
