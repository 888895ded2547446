/*
 * Holds a person's name, mobile number, department and job title as text for display. Only getters
 * exist, so the values are filled by reflection.
 */
package com.mimemex.stone2.PO;

/**
 * The person behind a project contact.
 */
public class Member {
    private String personName;
    private String mobile;
    private String deptName;
    private String titleName;

    public String getPersonName() {
        return personName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTitleName() {
        return titleName;
    }
}
