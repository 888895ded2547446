/*
 * Describes one connection as a mutable, serializable bean: source and target node codes and
 * ports, a handful of flags and strings, and a list of strings in metaColAuths. Every accessor
 * only reads or replaces its field, so no method relies on another having run. Nothing in this
 * class compares codes; matching fromNodeCode or toNodeCode to a WfNodePO is left to the caller.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

public class WfRoutePO implements Serializable{

	/**
	 * Booleans start false and ints start 0, so a route built without setters reports every flag
	 * off and both ports as 0.
	 */
	private boolean deletable;
	private boolean editable;
	private int entityState;
	private int rowNum;
	
	/**
	 * Stored as raw text; this class does not parse or evaluate it.
	 */
	private String condition;
	private String fromNodeCode;
	private int fromPort;
	/**
	 * Accessors are isDefault() and setDefault(), so bean-style mapping names this property
	 * default, not isDefault; the same holds for isWaitingRoute, mapped as waitingRoute.
	 */
	private boolean isDefault;
	private boolean isWaitingRoute;
	/**
	 * Kept by reference, so the setter shares the caller's list; null until set.
	 */
	private List<String> metaColAuths;
	private String onTokenize;
	/**
	 * Unparsed string; nothing here checks its format.
	 */
	private String polyline;
	private Long procID;
	private boolean redChannel;
	private boolean required;
	private String routeCode;
	private String routeLabel;
	private String searchFunc;
	/**
	 * Plain int with no range check; 0 is both the default and a possible set value.
	 */
	private int searchScope;
	private String toNodeCode;
	private int toPort;
	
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
	
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	
	public String getFromNodeCode() {
		return fromNodeCode;
	}
	public void setFromNodeCode(String fromNodeCode) {
		this.fromNodeCode = fromNodeCode;
	}
	
	public int getFromPort() {
		return fromPort;
	}
	public void setFromPort(int fromPort) {
		this.fromPort = fromPort;
	}

	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public boolean isWaitingRoute() {
		return isWaitingRoute;
	}
	public void setWaitingRoute(boolean isWaitingRoute) {
		this.isWaitingRoute = isWaitingRoute;
	}
	
	public List<String> getMetaColAuths() {
		return metaColAuths;
	}
	public void setMetaColAuths(List<String> metaColAuths) {
		this.metaColAuths = metaColAuths;
	}
	
	public String getOnTokenize() {
		return onTokenize;
	}
	public void setOnTokenize(String onTokenize) {
		this.onTokenize = onTokenize;
	}
	
	public String getPolyline() {
		return polyline;
	}
	public void setPolyline(String polyline) {
		this.polyline = polyline;
	}
	
	public Long getProcID() {
		return procID;
	}
	public void setProcID(Long procID) {
		this.procID = procID;
	}
	
	public boolean isRedChannel() {
		return redChannel;
	}
	public void setRedChannel(boolean redChannel) {
		this.redChannel = redChannel;
	}
	
	public boolean isRequired() {
		return required;
	}
	public void setRequired(boolean required) {
		this.required = required;
	}
	
	public String getRouteCode() {
		return routeCode;
	}
	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}
	
	public String getRouteLabel() {
		return routeLabel;
	}
	public void setRouteLabel(String routeLabel) {
		this.routeLabel = routeLabel;
	}
	
	public String getSearchFunc() {
		return searchFunc;
	}
	public void setSearchFunc(String searchFunc) {
		this.searchFunc = searchFunc;
	}
	
	public int getSearchScope() {
		return searchScope;
	}
	public void setSearchScope(int searchScope) {
		this.searchScope = searchScope;
	}
	
	public String getToNodeCode() {
		return toNodeCode;
	}
	public void setToNodeCode(String toNodeCode) {
		this.toNodeCode = toNodeCode;
	}
	
	public int getToPort() {
		return toPort;
	}
	public void setToPort(int toPort) {
		this.toPort = toPort;
	}
	
}
