/*
 * Mutable bean for a final acceptance record: dates and texts as Strings, ids as primitive longs,
 * flags for follow-up, accounting and editing, a nested contract and two lists. Getters and
 * setters pass values straight through; no method derives one field from another or checks input.
 * Some fields are declared after the accessors that use them, which Java allows, so field order in
 * the file carries no meaning. Unlike FinalAppraisalPO it does not implement Serializable.
 */
package com.mimemex.stone2.PO;

import java.util.List;

public class FinalAcceptancePO{
	
	/**
	 * entityState, rowNum and the boolean flags are primitives, so a fresh object reports 0 and
	 * false rather than null.
	 */
	private int entityState;
	
    public int getEntityState() {
		return entityState;
	}

	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}

	/**
	 * Boolean accessors use the is-prefix, so bean-based tools see the properties as followed,
	 * accounted and editable.
	 */
	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	private boolean followed;
    
    public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	private int rowNum;
    
    /**
     * All date fields are plain Strings with no format enforced, so comparing two of them compares
     * text, not time.
     */
    private String acceptedDate;

    private boolean accounted;

    private String actualFinish;

    private int caseStatus;

    private String checkDate;
    
    /**
     * contract and contractID are set independently; setting one does not update the other, so
     * callers must keep them consistent.
     */
    private ContractPO contract;

    /**
     * The ids are primitive long, so an id never set reads 0 and cannot express absence as null.
     */
    private long contractID;

    private String createDate;

    private long creatorID;

    private long deptID;
    
    /**
     * equipments holds Strings while items holds FinalAcceptanceEquipPO objects; the two lists are
     * stored separately and nothing here ties their contents together.
     */
    private List<String>equipments;
    
    private List<FinalAcceptanceEquipPO>items;

    private String finalConclusion;

    private String finalSummary;

    private String lastModified;

    private long ownerID;

    private long procID;

    private String remark;

    private String supervisorOpinion;
    
    private boolean editable;
    
    

    public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getAcceptedDate() {
		return acceptedDate;
	}

	public void setAcceptedDate(String acceptedDate) {
		this.acceptedDate = acceptedDate;
	}

	public boolean isAccounted() {
		return accounted;
	}

	public void setAccounted(boolean accounted) {
		this.accounted = accounted;
	}

	public String getActualFinish() {
		return actualFinish;
	}

	public void setActualFinish(String actualFinish) {
		this.actualFinish = actualFinish;
	}

	public int getCaseStatus() {
		return caseStatus;
	}

	public void setCaseStatus(int caseStatus) {
		this.caseStatus = caseStatus;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public ContractPO getContract() {
		return contract;
	}

	public void setContract(ContractPO contract) {
		this.contract = contract;
	}

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public long getCreatorID() {
		return creatorID;
	}

	public void setCreatorID(long creatorID) {
		this.creatorID = creatorID;
	}

	public long getDeptID() {
		return deptID;
	}

	public void setDeptID(long deptID) {
		this.deptID = deptID;
	}

	public List<String> getEquipments() {
		return equipments;
	}

	public void setEquipments(List<String> equipments) {
		this.equipments = equipments;
	}

	public List<FinalAcceptanceEquipPO> getItems() {
		return items;
	}

	public void setItems(List<FinalAcceptanceEquipPO> items) {
		this.items = items;
	}

	public String getFinalConclusion() {
		return finalConclusion;
	}

	public void setFinalConclusion(String finalConclusion) {
		this.finalConclusion = finalConclusion;
	}

	public String getFinalSummary() {
		return finalSummary;
	}

	public void setFinalSummary(String finalSummary) {
		this.finalSummary = finalSummary;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public long getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(long ownerID) {
		this.ownerID = ownerID;
	}

	public long getProcID() {
		return procID;
	}

	public void setProcID(long procID) {
		this.procID = procID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSupervisorOpinion() {
		return supervisorOpinion;
	}

	public void setSupervisorOpinion(String supervisorOpinion) {
		this.supervisorOpinion = supervisorOpinion;
	}

    
    
}
