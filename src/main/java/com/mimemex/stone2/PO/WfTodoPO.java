/*
 * Carries one workflow to-do task as a serializable set of fields with direct accessors and no
 * logic. Most ids (contract, creator, department, owner, task) are primitive long and read 0 when
 * unset, whereas caseID and procID are boxed Long and read null, so callers must test the two
 * kinds differently. Dates and recurrence data are kept as text and never interpreted here.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * Only silences the compiler warning about a missing serialVersionUID; the JVM still derives one
 * from the class shape, so adding, removing or retyping a field makes earlier serialized tasks
 * fail to load with InvalidClassException.
 */
@SuppressWarnings("serial")
public class WfTodoPO implements Serializable {
  private int entityState;
  private int rowNum;
  /**
   * A flag here, not a date; nothing keeps it consistent with finished, so the two are set
   * independently.
   */
  private boolean actualFinish;
  private long contractID;
  private String contractName;
  private String createDate;
  private long creatorID;
  private long deptID;
  private boolean finished;
  /**
   * importance and urgency are unchecked int codes; any value, negative ones included, is stored.
   */
  private int importance;
  /**
   * The accessors for isAllDay, isNotice and isPrivate drop the prefix (isAllDay and setAllDay,
   * and so on), so under JavaBeans naming the properties are allDay, notice and private.
   */
  private boolean isAllDay;
  private boolean isNotice;
  private boolean isPrivate;
  private String lastModified;
  private long ownerID;
  private String planFinish;
  private String planStart;
  /**
   * recurrenceExcept and recurrenceRule are stored as opaque text and never parsed here;
   * recurrenceID is an int that reads 0 until set.
   */
  private String recurrenceExcept;
  private int recurrenceID;
  private String recurrenceRule;
  /**
   * Stored, not computed: it is not derived from planFinish or the current date, so it is only as
   * fresh as whoever last set it.
   */
  private int remainDays;
  private boolean suspended;
  private String taskContent;
  /**
   * Primitive long, so a task not yet given an id reads 0, which this class does not distinguish
   * from a real id of 0.
   */
  private long taskID;
  private String taskName;
  private String taskUrl;
  private int urgency;

  /**
   * Boxed, so a null case or process id is distinct from 0; unboxing a null into a long throws
   * NullPointerException.
   */
  private Long caseID;
  private String moduleCode;
  private Long procID;
  /**
   * An int that reads 0 until set; no range is checked.
   */
  private int repeatIdx;
  private String routeCode;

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

  public boolean isActualFinish() {
    return actualFinish;
  }

  public void setActualFinish(boolean actualFinish) {
    this.actualFinish = actualFinish;
  }

  public long getContractID() {
    return contractID;
  }

  public void setContractID(long contractID) {
    this.contractID = contractID;
  }

  public String getContractName() {
    return contractName;
  }

  public void setContractName(String contractName) {
    this.contractName = contractName;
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

  public boolean isFinished() {
    return finished;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public int getImportance() {
    return importance;
  }

  public void setImportance(int importance) {
    this.importance = importance;
  }

  public boolean isAllDay() {
    return isAllDay;
  }

  public void setAllDay(boolean isAllDay) {
    this.isAllDay = isAllDay;
  }

  public boolean isNotice() {
    return isNotice;
  }

  public void setNotice(boolean isNotice) {
    this.isNotice = isNotice;
  }

  public boolean isPrivate() {
    return isPrivate;
  }

  public void setPrivate(boolean isPrivate) {
    this.isPrivate = isPrivate;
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

  public String getPlanFinish() {
    return planFinish;
  }

  public void setPlanFinish(String planFinish) {
    this.planFinish = planFinish;
  }

  public String getPlanStart() {
    return planStart;
  }

  public void setPlanStart(String planStart) {
    this.planStart = planStart;
  }

  public String getRecurrenceExcept() {
    return recurrenceExcept;
  }

  public void setRecurrenceExcept(String recurrenceExcept) {
    this.recurrenceExcept = recurrenceExcept;
  }

  public int getRecurrenceID() {
    return recurrenceID;
  }

  public void setRecurrenceID(int recurrenceID) {
    this.recurrenceID = recurrenceID;
  }

  public String getRecurrenceRule() {
    return recurrenceRule;
  }

  public void setRecurrenceRule(String recurrenceRule) {
    this.recurrenceRule = recurrenceRule;
  }

  public int getRemainDays() {
    return remainDays;
  }

  public void setRemainDays(int remainDays) {
    this.remainDays = remainDays;
  }

  public boolean isSuspended() {
    return suspended;
  }

  public void setSuspended(boolean suspended) {
    this.suspended = suspended;
  }

  public String getTaskContent() {
    return taskContent;
  }

  public void setTaskContent(String taskContent) {
    this.taskContent = taskContent;
  }

  public long getTaskID() {
    return taskID;
  }

  public void setTaskID(long taskID) {
    this.taskID = taskID;
  }

  public String getTaskName() {
    return taskName;
  }

  public void setTaskName(String taskName) {
    this.taskName = taskName;
  }

  public String getTaskUrl() {
    return taskUrl;
  }

  public void setTaskUrl(String taskUrl) {
    this.taskUrl = taskUrl;
  }

  public int getUrgency() {
    return urgency;
  }

  public void setUrgency(int urgency) {
    this.urgency = urgency;
  }

  public Long getCaseID() {
    return caseID;
  }

  public void setCaseID(Long caseID) {
    this.caseID = caseID;
  }

  public String getModuleCode() {
    return moduleCode;
  }

  public void setModuleCode(String moduleCode) {
    this.moduleCode = moduleCode;
  }

  public Long getProcID() {
    return procID;
  }

  public void setProcID(Long procID) {
    this.procID = procID;
  }

  public int getRepeatIdx() {
    return repeatIdx;
  }

  public void setRepeatIdx(int repeatIdx) {
    this.repeatIdx = repeatIdx;
  }

  public String getRouteCode() {
    return routeCode;
  }

  public void setRouteCode(String routeCode) {
    this.routeCode = routeCode;
  }
}
