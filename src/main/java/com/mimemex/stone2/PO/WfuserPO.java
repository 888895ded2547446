/*
 * Holds one workflow user's account data, with each setter placed before its getter and each
 * storing or returning the field as given. It does not implement Serializable, unlike QuotePO,
 * SupportPO and WfTodoPO, and does no conversion on the password fields, which keep exactly what
 * was passed in.
 */
package com.mimemex.stone2.PO;

public class WfuserPO {

  /** 旧密码 */
  private String oldpassword;

  /**
   * userID and personID are primitive long and read 0 until set, while mailServerID is a boxed
   * Long that can be null.
   */
  private long userID;

  /** 用户编码 */
  private String userCode;

  /** 用户类型 */
  private int userType;

  private long personID;

  /** 默认模块编码 */
  private String defModuleCode;

  /** 状态 */
  private int status;

  /** 密码 */
  private String password;

  private Long mailServerID;

  /**
   * Held exactly as the caller supplied it; this class neither encodes nor checks it.
   */
  private String mailAccountPwd;

  /**
   * Text, so no date format or ordering is checked.
   */
  private String lastModified;

  public String getOldpassword() {
    return oldpassword;
  }

  public void setOldpassword(String oldpassword) {
    this.oldpassword = oldpassword;
  }

  public void setUserID(long userID) {
    this.userID = userID;
  }

  public long getUserID() {
    return this.userID;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public String getUserCode() {
    return this.userCode;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public int getUserType() {
    return this.userType;
  }

  public void setPersonID(long personID) {
    this.personID = personID;
  }

  public long getPersonID() {
    return this.personID;
  }

  public void setDefModuleCode(String defModuleCode) {
    this.defModuleCode = defModuleCode;
  }

  public String getDefModuleCode() {
    return this.defModuleCode;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getStatus() {
    return this.status;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return this.password;
  }

  public void setMailServerID(Long mailServerID) {
    this.mailServerID = mailServerID;
  }

  public Long getMailServerID() {
    return this.mailServerID;
  }

  public void setMailAccountPwd(String mailAccountPwd) {
    this.mailAccountPwd = mailAccountPwd;
  }

  public String getMailAccountPwd() {
    return this.mailAccountPwd;
  }

  public void setLastModified(String lastModified) {
    this.lastModified = lastModified;
  }

  public String getLastModified() {
    return this.lastModified;
  }
}
