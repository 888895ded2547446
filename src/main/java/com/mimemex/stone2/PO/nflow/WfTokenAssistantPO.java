/*
 * A mutable, serializable holder of seven values with one getter and setter each and no logic; it
 * shares procID, caseID, routeCode and repeatIdx with WfTokenPO, though nothing here enforces that
 * they match.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;

public class WfTokenAssistantPO implements Serializable{

	private Long procID;
	private Long caseID;
	private String routeCode;
	private Long repeatIdx;
	private Long assistantID;
	private boolean isNotice;
	private String asRoleName;
	
	public Long getProcID() {
		return procID;
	}
	public void setProcID(Long procID) {
		this.procID = procID;
	}
	
	public Long getCaseID() {
		return caseID;
	}
	public void setCaseID(Long caseID) {
		this.caseID = caseID;
	}

	public String getRouteCode() {
		return routeCode;
	}
	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public Long getRepeatIdx() {
		return repeatIdx;
	}
	public void setRepeatIdx(Long repeatIdx) {
		this.repeatIdx = repeatIdx;
	}

	public Long getAssistantID() {
		return assistantID;
	}
	public void setAssistantID(Long assistantID) {
		this.assistantID = assistantID;
	}

	/**
	 * Named getIsNotice rather than isNotice, so bean-style mapping sees the property as isNotice;
	 * the field defaults to false.
	 */
	public boolean getIsNotice() {
		return isNotice;
	}
	public void setIsNotice(boolean isNotice) {
		this.isNotice = isNotice;
	}

	public String getAsRoleName() {
		return asRoleName;
	}
	public void setAsRoleName(String asRoleName) {
		this.asRoleName = asRoleName;
	}
	
}
