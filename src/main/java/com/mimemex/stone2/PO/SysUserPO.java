package com.mimemex.stone2.PO;

/**
 * A user of the system, as the login reply and Services/SysUsers send it.
 */
public class SysUserPO {
    /**
     * userID is primitive and reads 0 when missing. personID is a Long that stays null, so check
     * it before unboxing.
     */
    private long userID;
    private String userName;
    private String userCode;
    private String mobile;
    private Long personID;

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getPersonID() {
        return personID;
    }
}
