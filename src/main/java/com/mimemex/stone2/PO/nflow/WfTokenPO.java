/*
 * Holds one record as a mutable, serializable bean whose assistants list nests WfTokenAssistantPO
 * entries, and which WfCasePO collects in its token lists. Each accessor only reads or replaces a
 * field; nothing computes values, checks them, or ties repeatIdx and routeCode here to the same
 * fields on its assistants. Serialization writes the nested assistants too, so the list set into
 * it must be serializable.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

public class WfTokenPO implements Serializable{

	/**
	 * Flags default to false and ints to 0, so an unset importance reads as 0.
	 */
	private boolean deletable;
	private boolean editable;
	private int entityState;
	private int rowNum;
	
	/**
	 * Time values are plain strings here, including consumedTime and deadline; the class never
	 * parses, compares or orders them, so callers own the format.
	 */
	private String activateTime;
	private String asRoleName;
	/**
	 * Stored by reference: the setter keeps the caller's list and the getter hands back that same
	 * object, so callers see each other's changes.
	 */
	private List<WfTokenAssistantPO> assistants;
	private String consumedTime;
	private String deadline;
	private int importance;
	/**
	 * Exposed as isConsumed() and setConsumed(), so bean-style mapping names it consumed; it stays
	 * false until set, independent of consumedTime.
	 */
	private boolean isConsumed;
	private String noticeMsg;
	private String opinion;
	
	/**
	 * Boxed ids remain null until set, so unboxing them without a null check throws
	 * NullPointerException.
	 */
	private Long activatorID;
	private Long caseID;
	private Long consignerID;
	private Long deptID;
	private Long ownerID;
	private Long procID;
	/**
	 * Boxed Long here and in WfTokenAssistantPO, so either side may be null when the two are
	 * compared.
	 */
	private Long repeatIdx;
	private String revertFrom;
	private String routeCode;
	private String startRouteCode;
	
	public Long getDeptID() {
		return deptID;
	}
	public void setDeptID(Long deptID) {
		this.deptID = deptID;
	}

	public boolean isDeletable() {
		return deletable;
	}
	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public int getEntityState() {
		return entityState;
	}
	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}
	
	public int getRowNum() {
		return rowNum;
	}
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
	
	public String getActivateTime() {
		return activateTime;
	}
	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}
	
	public String getAsRoleName() {
		return asRoleName;
	}
	public void setAsRoleName(String asRoleName) {
		this.asRoleName = asRoleName;
	}
	
	public List<WfTokenAssistantPO> getAssistants() {
		return assistants;
	}
	public void setAssistants(List<WfTokenAssistantPO> assistants) {
		this.assistants = assistants;
	}
	
	public String getConsumedTime() {
		return consumedTime;
	}
	public void setConsumedTime(String consumedTime) {
		this.consumedTime = consumedTime;
	}
	
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public int getImportance() {
		return importance;
	}
	public void setImportance(int importance) {
		this.importance = importance;
	}
	
	public boolean isConsumed() {
		return isConsumed;
	}
	public void setConsumed(boolean isConsumed) {
		this.isConsumed = isConsumed;
	}
	
	public String getNoticeMsg() {
		return noticeMsg;
	}
	public void setNoticeMsg(String noticeMsg) {
		this.noticeMsg = noticeMsg;
	}

	public String getOpinion() {
		return opinion;
	}
	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}
	
	public Long getActivatorID() {
		return activatorID;
	}
	public void setActivatorID(Long activatorID) {
		this.activatorID = activatorID;
	}

	public Long getCaseID() {
		return caseID;
	}
	public void setCaseID(Long caseID) {
		this.caseID = caseID;
	}

	public Long getConsignerID() {
		return consignerID;
	}
	public void setConsignerID(Long consignerID) {
		this.consignerID = consignerID;
	}

	public Long getOwnerID() {
		return ownerID;
	}
	public void setOwnerID(Long ownerID) {
		this.ownerID = ownerID;
	}

	public Long getProcID() {
		return procID;
	}
	public void setProcID(Long procID) {
		this.procID = procID;
	}

	public Long getRepeatIdx() {
		return repeatIdx;
	}
	public void setRepeatIdx(Long repeatIdx) {
		this.repeatIdx = repeatIdx;
	}

	public String getRevertFrom() {
		return revertFrom;
	}
	public void setRevertFrom(String revertFrom) {
		this.revertFrom = revertFrom;
	}

	public String getRouteCode() {
		return routeCode;
	}
	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getStartRouteCode() {
		return startRouteCode;
	}
	public void setStartRouteCode(String startRouteCode) {
		this.startRouteCode = startRouteCode;
	}

}
