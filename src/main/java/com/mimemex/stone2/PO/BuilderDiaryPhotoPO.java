/*
 * Holds one diary photo's IDs, file, title and state. Unlike ArticlePO, AppMessagePO and
 * ChargesPO, it does not implement Serializable.
 */
package com.mimemex.stone2.PO;

public class BuilderDiaryPhotoPO {

    /**
     * The fields are public, so code can read or write them directly and bypass the setters. The
     * getters and setters add no checks either way.
     */
    public String diaryID;
    public String photoID;
    public String photoFile;
    public String photoTitle;
    public int entityState;
    public String getDiaryID() {
        return diaryID;
    }

    public void setDiaryID(String diaryID) {
        this.diaryID = diaryID;
    }

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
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

    public int getEntityState() {
        return entityState;
    }

    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }

}
