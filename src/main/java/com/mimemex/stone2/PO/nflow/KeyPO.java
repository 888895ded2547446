/*
 * A mutable, serializable holder of six values with one getter and setter each and no logic;
 * nothing here validates them or links them to each other.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;

public class KeyPO implements Serializable{
	
	private int authType;
    private String nodeCode;
    private int priority;
    private boolean required;
    /**
     * Boxed, so it stays null until set, whereas authType and priority default to 0 and required
     * to false.
     */
    private Long roleID;
    /**
     * Kept as a plain string; no check here ties it to nodeCode.
     */
    private String routeCode;
	
    public int getAuthType() {
		return authType;
	}
	
    public void setAuthType(int authType) {
		this.authType = authType;
	}
	
    public String getNodeCode() {
		return nodeCode;
	}
	
    public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
	
    public int getPriority() {
		return priority;
	}
	
    public void setPriority(int priority) {
		this.priority = priority;
	}
	
    public boolean isRequired() {
		return required;
	}
	
    public void setRequired(boolean required) {
		this.required = required;
	}
	
    public Long getRoleID() {
		return roleID;
	}
	
    public void setRoleID(Long roleID) {
		this.roleID = roleID;
	}
	
    public String getRouteCode() {
		return routeCode;
	}
	
    public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

}
