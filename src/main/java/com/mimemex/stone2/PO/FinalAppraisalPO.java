/*
 * Serializable bean for a final appraisal: scores, satisfaction and ids, a nested contract, and
 * lists of items, parties and praises. Setters store values and list references unchanged. No
 * method computes finalScore from the items or parties, so any such total is set from outside.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

public class FinalAppraisalPO implements Serializable {
	private int caseStatus;

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Declared after its accessors; as a primitive it reads false until set.
	 */
	private boolean editable;

	/**
	 * Java serialization writes the nested contract and the three lists along with the scalars, so
	 * when they are non-null their types and elements must be serializable too for writeObject to
	 * succeed.
	 */
	private ContractPO contract;

	private long contractID;

	private String createDate;

	private long creatorID;

	// 服务满意度
	private int custSatisfaction;

	private long deptID;

	// 综合评分
	private double finalScore;

	private List<FinalAppraisalItemPO> items;

	private String lastModified;

	private long ownerID;
	private List<FinalAppraisalPartyPO> parties;
	private List<FinalAppraisalPraisePO> praises;

	/**
	 * procID is a boxed Long that may be null, unlike the primitive long ids beside it.
	 */
	private Long procID;

	/**
	 * remark is typed Long here, while FinalAcceptancePO and FinalAppraisalPartyPO hold remark as
	 * a String, so the value cannot be copied across directly.
	 */
	private Long remark;

	public int getCaseStatus() {
		return caseStatus;
	}

	public void setCaseStatus(int caseStatus) {
		this.caseStatus = caseStatus;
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

	public int getCustSatisfaction() {
		return custSatisfaction;
	}

	public void setCustSatisfaction(int custSatisfaction) {
		this.custSatisfaction = custSatisfaction;
	}

	public long getDeptID() {
		return deptID;
	}

	public void setDeptID(long deptID) {
		this.deptID = deptID;
	}

	public double getFinalScore() {
		return finalScore;
	}

	public void setFinalScore(double finalScore) {
		this.finalScore = finalScore;
	}

	public List<FinalAppraisalItemPO> getItems() {
		return items;
	}

	public void setItems(List<FinalAppraisalItemPO> items) {
		this.items = items;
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

	public List<FinalAppraisalPartyPO> getParties() {
		return parties;
	}

	public void setParties(List<FinalAppraisalPartyPO> parties) {
		this.parties = parties;
	}

	public List<FinalAppraisalPraisePO> getPraises() {
		return praises;
	}

	public void setPraises(List<FinalAppraisalPraisePO> praises) {
		this.praises = praises;
	}

	public Long getProcID() {
		return procID;
	}

	public void setProcID(Long procID) {
		this.procID = procID;
	}

	public Long getRemark() {
		return remark;
	}

	public void setRemark(Long remark) {
		this.remark = remark;
	}

}
