/*
 * Holds one message record as plain fields with a getter and setter each, and does no checking or
 * conversion. It is Serializable, so every field added to it must stay serializable too.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

public class AppMessagePO implements Serializable {
    private String messageTitle;
    /**
     * The ID fields are Long wrappers, so they stay null until set, and unboxing one into a long
     * throws when it is null.
     */
    private Long messageID;
    private String entityName;
    /**
     * entityName and entityID are set separately, and nothing here keeps the pair consistent.
     */
    private Long entityID;
    /**
     * messageType and status are primitive ints, so a fresh object reports 0 for both.
     */
    private int messageType;
    private String messageContent;
    private int status;
    private Long personID;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public Long getMessageID() {
        return messageID;
    }

    public void setMessageID(Long messageID) {
        this.messageID = messageID;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Long getEntityID() {
        return entityID;
    }

    public void setEntityID(Long entityID) {
        this.entityID = entityID;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getPersonID() {
        return personID;
    }

    public void setPersonID(Long personID) {
        this.personID = personID;
    }

}
