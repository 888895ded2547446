/*
 * Carries one partner record as a serializable bean of identity, naming, contact, registration,
 * tax, bank, credit and audit columns. Every field uses a reference type, such as String, a boxed
 * number, BigDecimal or java.util.Date, so each reads as null until its setter is called.
 * Accessors store and return the exact references they receive, with no conversion or check.
 * Because every field type here is itself serializable, the whole record can be written with
 * standard Java serialization.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PartnerPO implements Serializable {
    private String accountbank;
    private String accountno;
    private String billaddr;
    private String businessliccode;
    private String businessscope;
    /**
     * Short, Byte and Integer wrappers limit the values that fit: a Short holds -32768 to 32767
     * and a Byte -128 to 127. A caller narrowing a larger int wraps silently, so (byte) 200 is
     * stored as -56.
     */
    private Short casestatus;
    private Long categoryid;
    private String contactaddr;
    private String contactor;
    /**
     * java.util.Date is mutable, and getCreatedate hands out this same instance. Calling setTime
     * on the returned object therefore changes the record's value. The same holds for
     * lastmodified.
     */
    private Date createdate;
    private Long creatorid;
    /**
     * BigDecimal keeps the exact decimal value given, and it is immutable, so sharing the
     * reference through the accessors cannot change the stored amount.
     */
    private BigDecimal creditamount;
    private Byte creditmode;
    private Short creditperiod;
    private String currcode;
    private Long deptid;
    private String fax;
    private Byte importance;
    private Date lastmodified;
    private String legalrep;
    private Long ownerid;
    private String partnercode;
    private Long partnerid;
    private String partnerlogo;
    private String partnername;
    private Byte partnernature;
    private String partnerrole;
    private Long procid;
    private Byte rank;
    private Integer regionid;
    private String registeraddr;
    /**
     * A whole-number Long; no unit or scale is kept here, and it reads as null until set.
     */
    private Long registercapital;
    private Long relativeid;
    private String remark;
    private String shortname;
    /**
     * A Short like casestatus, so a value above 32767 cannot be stored without wrapping.
     */
    private Short tanantid;
    private String taxcode;
    private String tel;
    private String website;

    public String getBusinessscope() {
        return businessscope;
    }

    public void setBusinessscope(String businessscope) {
        this.businessscope = businessscope;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the boxed Long. Assigning a null result to a primitive long throws
     * NullPointerException, and this applies to every numeric getter in this class.
     */
    public Long getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(Long partnerid) {
        this.partnerid = partnerid;
    }

    public String getPartnercode() {
        return partnercode;
    }

    public void setPartnercode(String partnercode) {
        this.partnercode = partnercode;
    }

    public String getPartnerlogo() {
        return partnerlogo;
    }

    public void setPartnerlogo(String partnerlogo) {
        this.partnerlogo = partnerlogo;
    }

    public String getPartnername() {
        return partnername;
    }

    public void setPartnername(String partnername) {
        this.partnername = partnername;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getPartnerrole() {
        return partnerrole;
    }

    public void setPartnerrole(String partnerrole) {
        this.partnerrole = partnerrole;
    }

    public Byte getPartnernature() {
        return partnernature;
    }

    public void setPartnernature(Byte partnernature) {
        this.partnernature = partnernature;
    }

    public Byte getImportance() {
        return importance;
    }

    public void setImportance(Byte importance) {
        this.importance = importance;
    }

    public Long getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Long categoryid) {
        this.categoryid = categoryid;
    }

    public Byte getRank() {
        return rank;
    }

    public void setRank(Byte rank) {
        this.rank = rank;
    }

    public Long getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(Long relativeid) {
        this.relativeid = relativeid;
    }

    public Integer getRegionid() {
        return regionid;
    }

    public void setRegionid(Integer regionid) {
        this.regionid = regionid;
    }

    public String getContactaddr() {
        return contactaddr;
    }

    public void setContactaddr(String contactaddr) {
        this.contactaddr = contactaddr;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBusinessliccode() {
        return businessliccode;
    }

    public void setBusinessliccode(String businessliccode) {
        this.businessliccode = businessliccode;
    }

    public String getLegalrep() {
        return legalrep;
    }

    public void setLegalrep(String legalrep) {
        this.legalrep = legalrep;
    }

    public String getTaxcode() {
        return taxcode;
    }

    public void setTaxcode(String taxcode) {
        this.taxcode = taxcode;
    }

    public String getRegisteraddr() {
        return registeraddr;
    }

    public void setRegisteraddr(String registeraddr) {
        this.registeraddr = registeraddr;
    }

    public Long getRegistercapital() {
        return registercapital;
    }

    public void setRegistercapital(Long registercapital) {
        this.registercapital = registercapital;
    }

    public String getBilladdr() {
        return billaddr;
    }

    public void setBilladdr(String billaddr) {
        this.billaddr = billaddr;
    }

    public String getAccountbank() {
        return accountbank;
    }

    public void setAccountbank(String accountbank) {
        this.accountbank = accountbank;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getCurrcode() {
        return currcode;
    }

    public void setCurrcode(String currcode) {
        this.currcode = currcode;
    }

    public BigDecimal getCreditamount() {
        return creditamount;
    }

    public void setCreditamount(BigDecimal creditamount) {
        this.creditamount = creditamount;
    }

    public Short getCreditperiod() {
        return creditperiod;
    }

    public void setCreditperiod(Short creditperiod) {
        this.creditperiod = creditperiod;
    }

    public Long getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(Long creatorid) {
        this.creatorid = creatorid;
    }

    public Long getDeptid() {
        return deptid;
    }

    public void setDeptid(Long deptid) {
        this.deptid = deptid;
    }

    public Date getCreatedate() {
        return createdate;
    }

    /**
     * Stores the caller's Date instance without copying it, so later changes the caller makes to
     * that object also change this record.
     */
    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public Long getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(Long ownerid) {
        this.ownerid = ownerid;
    }

    public Date getLastmodified() {
        return lastmodified;
    }

    public void setLastmodified(Date lastmodified) {
        this.lastmodified = lastmodified;
    }

    public Long getProcid() {
        return procid;
    }

    public void setProcid(Long procid) {
        this.procid = procid;
    }

    public Short getCasestatus() {
        return casestatus;
    }

    public void setCasestatus(Short casestatus) {
        this.casestatus = casestatus;
    }

    public Short getTanantid() {
        return tanantid;
    }

    public void setTanantid(Short tanantid) {
        this.tanantid = tanantid;
    }

    /**
     * A Byte, so only -128 to 127 fit; like the other wrappers it is null until set.
     */
    public Byte getCreditmode() {
        return creditmode;
    }

    public void setCreditmode(Byte creditmode) {
        this.creditmode = creditmode;
    }
}
