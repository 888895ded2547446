/*
 * Holds one photo attached to a support case; SupportPO keeps a list of these in its photos field,
 * and the accessors here only read and write fields. Its supportID is a Long like SupportPO's,
 * while photoID is a primitive int that reads 0 until set.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

public class SupportPhotoPO implements Serializable {
  private int entityState;

  private String photoFile;

  private int photoID;

  private String photoTitle;

  private Long supportID;

  public int getEntityState() {
    return entityState;
  }

  public void setEntityState(int entityState) {
    this.entityState = entityState;
  }

  public Long getSupportID() {
    return supportID;
  }

  public void setSupportID(Long supportID) {
    this.supportID = supportID;
  }

  public int getPhotoID() {
    return photoID;
  }

  public void setPhotoID(int photoID) {
    this.photoID = photoID;
  }

  public String getPhotoFile() {
    return photoFile;
  }

  public void setPhotoFile(String photoFile) {
    this.photoFile = photoFile;
  }

  public String getPhotoTitle() {
    return photoTitle;
  }

  public void setPhotoTitle(String photoTitle) {
    this.photoTitle = photoTitle;
  }
}
