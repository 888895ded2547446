package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * Serializable persistent object for a contract template. Its String setters trim input and keep
 * null as null, so values set through them carry no leading or trailing spaces; Gson fills the
 * fields as they come.
 */
public class ContracttemplatePO implements Serializable{
    private Long templateid;

    private String templatename;

    /**
     * Boxed Byte, so an unset type stays null instead of defaulting to 0.
     */
    private Byte templatetype;

    private String billtypecode;

    private String templatefile;

    public Long getTemplateid() {
        return templateid;
    }

    public void setTemplateid(Long templateid) {
        this.templateid = templateid;
    }

    public String getTemplatename() {
        return templatename;
    }

    public void setTemplatename(String templatename) {
        // Trimming here means a name of only spaces becomes an empty string, not null.
        this.templatename = templatename == null ? null : templatename.trim();
    }

    public Byte getTemplatetype() {
        return templatetype;
    }

    public void setTemplatetype(Byte templatetype) {
        this.templatetype = templatetype;
    }

    public String getBilltypecode() {
        return billtypecode;
    }

    public void setBilltypecode(String billtypecode) {
        this.billtypecode = billtypecode == null ? null : billtypecode.trim();
    }

    public String getTemplatefile() {
        return templatefile;
    }

    public void setTemplatefile(String templatefile) {
        this.templatefile = templatefile == null ? null : templatefile.trim();
    }
}
