package com.mimemex.stone2.PO;

/**
 * A document attached to the contract; attaFile is its path under Upload/.
 */
public class AttachmentsPO {
    private String attaFile;
    /**
     * uploaderID is a Long and stays null when the reply omits it. size is primitive and reads 0
     * instead.
     */
    private Long uploaderID;
    private String uploadDate;
    private long size;

    public String getAttaFile() {
        return attaFile;
    }

    public Long getUploaderID() {
        return uploaderID;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public long getSize() {
        return size;
    }
}
