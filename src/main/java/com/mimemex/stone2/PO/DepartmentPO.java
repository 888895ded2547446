/*
 * Holds a department's name, phone number and address as text. Each value has a getter and a
 * setter.
 */
package com.mimemex.stone2.PO;

/**
 * A department (office) of the company with its phone and address.
 */
public class DepartmentPO {
    private String deptName;
    /**
     * The phone number is text, so leading zeros and symbols such as + or - are kept.
     */
    private String tel;
    private String addr;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
