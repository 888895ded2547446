/*
 * Describes one element as a mutable, serializable bean of plain values plus a list of WfRoutePO
 * entries, with a getter and setter per field and no other behaviour. The routes in inputRoutes
 * carry fromNodeCode and toNodeCode strings, but nothing here checks that either equals this
 * object's nodeCode. Callers build and read it field by field, and no method depends on another
 * being called first.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

public class WfNodePO implements Serializable{

	/**
	 * Boolean flags default to false and int fields to 0, so a freshly built instance reports not
	 * deletable and not editable until set.
	 */
	private boolean deletable;
	private boolean editable;
	private int entityState;
	private int rowNum;
	
	private int compensation;
	private String description;
	private int importance;
	/**
	 * Stored by reference, not copied: edits to the caller's list after setInputRoutes show
	 * through getInputRoutes, and the list must be serializable for this object to serialize.
	 */
	private List<WfRoutePO> inputRoutes;
	/**
	 * Kept as an unparsed string; any structure inside it is left to the code that reads it.
	 */
	private String loc;
	private int loopType;
	private String nodeCode;
	private int nodeFlag;
	private String nodeIcon;
	private String nodeLabel;
	private int nodeType;
	private String noticeMsg;
	private int noticeType;
	/**
	 * Held only as text; this class never runs or resolves it.
	 */
	private String onExec;
	private String onExecFunc;
	/**
	 * Boxed, so null until set; subProcID below is a String instead.
	 */
	private Long procID;
	private boolean redChannel;
	private String size;
	private int startQuantity;
	/**
	 * Typed as String while procID is a Long, so comparing the two needs a conversion by the
	 * caller.
	 */
	private String subProcID;
	private String subProcess;
	/**
	 * Plain int with no unit or range enforced here; a value of 0 cannot be told apart from unset.
	 */
	private int timeLimit;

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
	
	public int getCompensation() {
		return compensation;
	}
	public void setCompensation(int compensation) {
		this.compensation = compensation;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public int getImportance() {
		return importance;
	}
	public void setImportance(int importance) {
		this.importance = importance;
	}
	
	public List<WfRoutePO> getInputRoutes() {
		return inputRoutes;
	}
	public void setInputRoutes(List<WfRoutePO> inputRoutes) {
		this.inputRoutes = inputRoutes;
	}
	
	public String getLoc() {
		return loc;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	
	public int getLoopType() {
		return loopType;
	}
	public void setLoopType(int loopType) {
		this.loopType = loopType;
	}
	
	public String getNodeCode() {
		return nodeCode;
	}
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
	
	public int getNodeFlag() {
		return nodeFlag;
	}
	public void setNodeFlag(int nodeFlag) {
		this.nodeFlag = nodeFlag;
	}
	
	public String getNodeIcon() {
		return nodeIcon;
	}
	public void setNodeIcon(String nodeIcon) {
		this.nodeIcon = nodeIcon;
	}
	
	public String getNodeLabel() {
		return nodeLabel;
	}
	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}
	
	public int getNodeType() {
		return nodeType;
	}
	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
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
	
	public String getOnExec() {
		return onExec;
	}
	public void setOnExec(String onExec) {
		this.onExec = onExec;
	}
	
	public String getOnExecFunc() {
		return onExecFunc;
	}
	public void setOnExecFunc(String onExecFunc) {
		this.onExecFunc = onExecFunc;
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
	
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	
	public int getStartQuantity() {
		return startQuantity;
	}
	public void setStartQuantity(int startQuantity) {
		this.startQuantity = startQuantity;
	}
	
	public String getSubProcID() {
		return subProcID;
	}
	public void setSubProcID(String subProcID) {
		this.subProcID = subProcID;
	}
	
	public String getSubProcess() {
		return subProcess;
	}
	public void setSubProcess(String subProcess) {
		this.subProcess = subProcess;
	}
	
	public int getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
	
}
