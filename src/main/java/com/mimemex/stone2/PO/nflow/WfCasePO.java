/*
 * Carries one record as a mutable, serializable bean: plain values plus references to WfTokenPO
 * lists, a NextTokenUsersPO list and a ProcessPO, each read and replaced only through its getter
 * and setter. Nothing here computes, validates or keeps two fields consistent, so any agreement
 * between the token lists and nextNodeCode rests with the code that fills the object. Serializing
 * it writes the whole reachable graph, so every list and element set here must itself be
 * serializable.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

public class WfCasePO implements Serializable{

	/**
	 * Primitive ints default to 0 and cannot hold null, so an unset value and an explicit 0 look
	 * the same.
	 */
	private int caseStatus;
	private int entityState;
	private int rowNum;

	/**
	 * Held as a plain string; this class neither parses nor checks its format, and it stays null
	 * until set.
	 */
	private String createDate;
	/**
	 * Boxed Long ids stay null until set, which callers must handle before unboxing.
	 */
	private Long caseID;
	private Long procID;
	private Long contractID;
	private Long creatorID;
	/**
	 * Exposed through isReverting() and setReverting(), so bean-style mapping sees the property as
	 * reverting, not isReverting.
	 */
	private boolean isReverting;
	
	private String lastModified;
	private String nextNodeCode;
	private String nextRoleName;
	/**
	 * Lists are stored by reference: the setter keeps the caller's list and the getter returns
	 * that same object, so changes made through either side are visible to the other.
	 */
	private List<NextTokenUsersPO> nextTokenUsers;
	private List<WfTokenPO> nextTokens;
	private String noticeMsg;
	private int noticeType;
	private String objName;
	private String opinion;
	
	private ProcessPO process;
	private List<WfTokenPO> revertableTokens;
	private List<WfTokenPO> tokens;

	public int getCaseStatus() {
		return caseStatus;
	}
	public void setCaseStatus(int caseStatus) {
		this.caseStatus = caseStatus;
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

	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public Long getCaseID() {
		return caseID;
	}
	public void setCaseID(Long caseID) {
		this.caseID = caseID;
	}
	
	public Long getProcID() {
		return procID;
	}
	public void setProcID(Long procID) {
		this.procID = procID;
	}
	
	public Long getContractID() {
		return contractID;
	}
	public void setContractID(Long contractID) {
		this.contractID = contractID;
	}
	
	public Long getCreatorID() {
		return creatorID;
	}
	public void setCreatorID(Long creatorID) {
		this.creatorID = creatorID;
	}
	
	public boolean isReverting() {
		return isReverting;
	}
	public void setReverting(boolean isReverting) {
		this.isReverting = isReverting;
	}
	
	public String getLastModified() {
		return lastModified;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	
	public String getNextNodeCode() {
		return nextNodeCode;
	}
	public void setNextNodeCode(String nextNodeCode) {
		this.nextNodeCode = nextNodeCode;
	}
	
	public String getNextRoleName() {
		return nextRoleName;
	}
	public void setNextRoleName(String nextRoleName) {
		this.nextRoleName = nextRoleName;
	}
	
	public List<NextTokenUsersPO> getNextTokenUsers() {
		return nextTokenUsers;
	}
	public void setNextTokenUsers(List<NextTokenUsersPO> nextTokenUsers) {
		this.nextTokenUsers = nextTokenUsers;
	}
	
	public List<WfTokenPO> getNextTokens() {
		return nextTokens;
	}
	public void setNextTokens(List<WfTokenPO> nextTokens) {
		this.nextTokens = nextTokens;
	}
	
	public String getNoticeMsg() {
		return noticeMsg;
	}
	public void setNoticeMsg(String noticeMsg) {
		this.noticeMsg = noticeMsg;
	}
	
	public int getNoticeType() {
		return noticeType;
	}
	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}
	
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	
	public String getOpinion() {
		return opinion;
	}
	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}
	
	public ProcessPO getProcess() {
		return process;
	}
	public void setProcess(ProcessPO process) {
		this.process = process;
	}
	
	public List<WfTokenPO> getRevertableTokens() {
		return revertableTokens;
	}
	public void setRevertableTokens(List<WfTokenPO> revertableTokens) {
		this.revertableTokens = revertableTokens;
	}
	
	public List<WfTokenPO> getTokens() {
		return tokens;
	}
	public void setTokens(List<WfTokenPO> tokens) {
		this.tokens = tokens;
	}
	
}
