/*
 * Gathers one support case into a single serializable object: its own scalar fields plus optional
 * nested contract, customer and defect objects, a list of blame texts and a list of SupportPhotoPO
 * photos. Each accessor reads or writes one field directly, with no validation and no link between
 * a nested object and its matching id field, so contract and contractID, or defect and defectID,
 * agree only if the caller sets both. Dates are held as text, and status, phase, type, severity
 * and satisfaction as primitive ints that read 0 until set.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived
 * id; writing an instance also needs every non-null nested object, each list and its elements to
 * be serializable, or it throws NotSerializableException.
 */
public class SupportPO implements Serializable {
	
  private String appeals;

  /**
   * The getter hands back this same list and the setter keeps the caller's list, so changes made
   * through either reference show up in both; it is null until set.
   */
  private List<String> blames;

  private int caseStatus;

  private String channelID;

  /**
   * Boxed Double, so null means unset, and unboxing a null into a double throws
   * NullPointerException.
   */
  private Double compensation;

  private ContractPO contract;

  private Long contractID;

  private String createDate;

  /**
   * creatorID, ownerID, personID, deptID and projID are boxed Long, so each reads null until set
   * rather than 0.
   */
  private Long creatorID;

  private CustomerPO customer;

  private String deadline;
  
  private DefectPO defect;

  /**
   * Held as text, unlike the Long ids such as contractID, so it is compared as a string; maintID
   * and surveyerID are text too.
   */
  private String defectID;

  /**
   * deletable and editable are plain flags that this class never derives from status or solved;
   * whoever loads the case must set them.
   */
  private boolean deletable;

  private Long deptID;

  private boolean editable;

  private int entityState;

  private String lastModified;

  private String maintID;

  private boolean needSurvey;

  private Long ownerID;

  private Long personID;

  /**
   * Shared the same way as blames: the stored list is the caller's own, so adding a photo through
   * the returned list changes this case without any setter call.
   */
  private List<SupportPhotoPO> photos;

  private String problem;

  private Long procID;

  private Long projID;

  private String remark;

  private int rowNum;

  private int satisfaction;

  private int severity;

  private String solution;

  /**
   * Nothing keeps solved and solvedDate in step; a case can be marked solved with no date, or
   * dated while unsolved.
   */
  private boolean solved;

  private String solvedDate;

  private int status;

  private String suggestion;

  private Long supportID;

  private String supportNo;
  
  // 阶段
  private int supportPhase;

  /**
   * Like supportPhase and status, an int code whose allowed values are not defined here; any int
   * is accepted.
   */
  private int supportType;
  
  private String surveyDate;

  private String surveyResult;

  private String surveyerID;

  public Long getProjID() {
	return projID;
}

public void setProjID(Long projID) {
	this.projID = projID;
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

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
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

  public String getAppeals() {
    return appeals;
  }

  public void setAppeals(String appeals) {
    this.appeals = appeals;
  }

  public List<String> getBlames() {
    return blames;
  }

  public void setBlames(List<String> blames) {
    this.blames = blames;
  }

  public int getCaseStatus() {
    return caseStatus;
  }

  public void setCaseStatus(int caseStatus) {
    this.caseStatus = caseStatus;
  }

  public String getChannelID() {
    return channelID;
  }

  public void setChannelID(String channelID) {
    this.channelID = channelID;
  }

  public Double getCompensation() {
    return compensation;
  }

  public void setCompensation(Double compensation) {
    this.compensation = compensation;
  }

  public ContractPO getContract() {
    return contract;
  }

  public void setContract(ContractPO contract) {
    this.contract = contract;
  }

  public Long getContractID() {
    return contractID;
  }

  public void setContractID(Long contractID) {
    this.contractID = contractID;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public Long getCreatorID() {
    return creatorID;
  }

  public void setCreatorID(Long creatorID) {
    this.creatorID = creatorID;
  }

  public CustomerPO getCustomer() {
    return customer;
  }

  public void setCustomer(CustomerPO customer) {
    this.customer = customer;
  }

  public String getDeadline() {
    return deadline;
  }

  public void setDeadline(String deadline) {
    this.deadline = deadline;
  }

  public DefectPO getDefect() {
    return defect;
  }

  public void setDefect(DefectPO defect) {
    this.defect = defect;
  }

  public String getDefectID() {
    return defectID;
  }

  public void setDefectID(String defectID) {
    this.defectID = defectID;
  }

  public Long getDeptID() {
    return deptID;
  }

  public void setDeptID(Long deptID) {
    this.deptID = deptID;
  }

  public String getLastModified() {
    return lastModified;
  }

  public void setLastModified(String lastModified) {
    this.lastModified = lastModified;
  }

  public String getMaintID() {
    return maintID;
  }

  public void setMaintID(String maintID) {
    this.maintID = maintID;
  }

  public boolean isNeedSurvey() {
    return needSurvey;
  }

  public void setNeedSurvey(boolean needSurvey) {
    this.needSurvey = needSurvey;
  }

  public Long getOwnerID() {
    return ownerID;
  }

  public void setOwnerID(Long ownerID) {
    this.ownerID = ownerID;
  }

  public Long getPersonID() {
    return personID;
  }

  public void setPersonID(Long personID) {
    this.personID = personID;
  }

  public List<SupportPhotoPO> getPhotos() {
    return photos;
  }

  public void setPhotos(List<SupportPhotoPO> photos) {
    this.photos = photos;
  }

  public String getProblem() {
    return problem;
  }

  public void setProblem(String problem) {
    this.problem = problem;
  }

  public Long getProcID() {
    return procID;
  }

  public void setProcID(Long procID) {
    this.procID = procID;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getSatisfaction() {
    return satisfaction;
  }

  public void setSatisfaction(int satisfaction) {
    this.satisfaction = satisfaction;
  }

  public int getSeverity() {
    return severity;
  }

  public void setSeverity(int severity) {
    this.severity = severity;
  }

  public String getSolution() {
    return solution;
  }

  public void setSolution(String solution) {
    this.solution = solution;
  }

  public boolean isSolved() {
    return solved;
  }

  public void setSolved(boolean solved) {
    this.solved = solved;
  }

  public String getSolvedDate() {
    return solvedDate;
  }

  public void setSolvedDate(String solvedDate) {
    this.solvedDate = solvedDate;
  }

  public String getSuggestion() {
    return suggestion;
  }

  public void setSuggestion(String suggestion) {
    this.suggestion = suggestion;
  }

  public Long getSupportID() {
    return supportID;
  }

  public void setSupportID(Long supportID) {
    this.supportID = supportID;
  }

  public String getSupportNo() {
    return supportNo;
  }

  public void setSupportNo(String supportNo) {
    this.supportNo = supportNo;
  }

  public int getSupportPhase() {
    return supportPhase;
  }

  public void setSupportPhase(int supportPhase) {
    this.supportPhase = supportPhase;
  }

  public int getSupportType() {
    return supportType;
  }

  public void setSupportType(int supportType) {
    this.supportType = supportType;
  }

  public String getSurveyDate() {
    return surveyDate;
  }

  public void setSurveyDate(String surveyDate) {
    this.surveyDate = surveyDate;
  }

  public String getSurveyResult() {
    return surveyResult;
  }

  public void setSurveyResult(String surveyResult) {
    this.surveyResult = surveyResult;
  }

  public String getSurveyerID() {
    return surveyerID;
  }

  public void setSurveyerID(String surveyerID) {
    this.surveyerID = surveyerID;
  }
  
}
