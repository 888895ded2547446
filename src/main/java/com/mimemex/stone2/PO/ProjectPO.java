/*
 * Holds one project record as a serializable bean of schedule dates, building details, linked
 * parties and ids, and contract figures, each stored and returned as given. Dates are plain
 * strings with no parsing. Ids are boxed Longs that read as null until set, except houseTypeID and
 * regionID, which are ints that default to 0. Some data is held twice, as the contactor object
 * beside contactorID and the customer text beside custID, and no setter updates the paired field.
 * Java serialization of this bean succeeds only if a non-null contactor is itself serializable.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;

public class ProjectPO implements Serializable {
    /**
     * Every date in this class is kept as the caller's string. Nothing checks its format, or that
     * planStart comes before planFinish or actualStart before actualFinish.
     */
    private String acceptedDate;  // '验收时间',
    private String actualFinish;  // '实际完工时间',
    private String actualStart;  // '实际开工时间',
    private String billTypeCode;  //  '账单类型代码',
    private String buildingLevels;  //  '楼层结构',
    /**
     * Kept as text rather than a number, so any unit or formatting in the string is preserved and
     * no arithmetic is done here.
     */
    private String buildingScope;  //  '建筑面积',
    private String buildingStruct;  // '建筑形式',
    private String buildingType;  // '建筑类型',
    private String constructAddr;  // '施工地址',
    /**
     * Defaults to 0 when never set, so this bean alone cannot tell an unset status from a stored
     * 0; progress, manageMode and the int ids behave the same way.
     */
    private int constructStatus;  // '施工状态',
    /**
     * The object form of the contact, stored next to contactorID. setContactor leaves contactorID
     * as it was, and the reverse also holds.
     */
    private ContactorPO contactor;
    private Long contactorID;  // '联系人ID',
    private Long contractID;  // '合同ID',
    private String createDate;  // '创建时间',
    private Long creatorID;  // '创建人ID',
    private String currCode;  // '货币代码',
    private Long custID;  // '客户ID',
    private String customer;  // '客户',
    private Long deptID;  // '数据部门',
    private Long divisionID;  //  '分部ID',
    private int houseTypeID;  // '户型ID',
    private String lastModified;  // '记录最后修改时间',
    private int manageMode;  // '管理模式',
    private Long managerID;  // '经理ID',
    /**
     * A boxed Long like the other ids, so it stays null until setOrderID is called.
     */
    private Long orderID;
    private Long ownerID;  // '所有者ID',
    private String planFinish;  // '计划完工日期',
    private String planStart;  // '计划开工日期',
    private int progress; // '进度状态',
    private Long projID;  // '工程ID',
    private String projName;  // '项目名称',
    private String projType;  // '项目类型',
    /**
     * quantity, unitPrice and totalValue are independent doubles that start at 0.0. totalValue is
     * never computed from the other two. With quantity 3 and unitPrice 10.5, totalValue stays at
     * whatever was last set rather than becoming 31.5.
     */
    private double quantity;  //  '数量',
    private Long quoteID;  //  '报价单ID',
    private int regionID;  // '区域ID',
    private String sequenceNo;  //'编号',
    private String signDate;  // '签订日期',
    private Long templateID;  // '义务模板ID',
    private double totalValue;  // '合同总金额',
    private String unit;  // '单位',
    private double unitPrice;  // '单价',
    private String villageName;  // '小区名称',


    public String getAcceptedDate() {
        return acceptedDate;
    }

    public void setAcceptedDate(String acceptedDate) {
        this.acceptedDate = acceptedDate;
    }


    public String getActualFinish() {
        return actualFinish;
    }

    public void setActualFinish(String actualFinish) {
        this.actualFinish = actualFinish;
    }

    public String getActualStart() {
        return actualStart;
    }

    public void setActualStart(String actualStart) {
        this.actualStart = actualStart;
    }

    public String getBillTypeCode() {
        return billTypeCode;
    }

    public void setBillTypeCode(String billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    public String getBuildingLevels() {
        return buildingLevels;
    }

    public void setBuildingLevels(String buildingLevels) {
        this.buildingLevels = buildingLevels;
    }

    public String getBuildingScope() {
        return buildingScope;
    }

    public void setBuildingScope(String buildingScope) {
        this.buildingScope = buildingScope;
    }


    public String getBuildingStruct() {
        return buildingStruct;
    }

    public void setBuildingStruct(String buildingStruct) {
        this.buildingStruct = buildingStruct;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getConstructAddr() {
        return constructAddr;
    }

    public void setConstructAddr(String constructAddr) {
        this.constructAddr = constructAddr;
    }

    public int getConstructStatus() {
        return constructStatus;
    }

    public void setConstructStatus(int constructStatus) {
        this.constructStatus = constructStatus;
    }

    public ContactorPO getContactor() {
        return contactor;
    }

    public void setContactor(ContactorPO contactor) {
        this.contactor = contactor;
    }

    public Long getContactorID() {
        return contactorID;
    }

    public void setContactorID(Long contactorID) {
        this.contactorID = contactorID;
    }

    public Long getContractID() {
        return contractID;
    }

    public void setContractID(Long contractID) {
        this.contractID = contractID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Long getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(Long creatorID) {
        this.creatorID = creatorID;
    }


    public String getCurrCode() {
        return currCode;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public Long getCustID() {
        return custID;
    }

    public void setCustID(Long custID) {
        this.custID = custID;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public Long getDeptID() {
        return deptID;
    }

    public void setDeptID(Long deptID) {
        this.deptID = deptID;
    }


    public Long getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(Long divisionID) {
        this.divisionID = divisionID;
    }


    public int getHouseTypeID() {
        return houseTypeID;
    }

    public void setHouseTypeID(int houseTypeID) {
        this.houseTypeID = houseTypeID;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }


    public int getManageMode() {
        return manageMode;
    }

    public void setManageMode(int manageMode) {
        this.manageMode = manageMode;
    }


    public Long getManagerID() {
        return managerID;
    }

    public void setManagerID(Long managerID) {
        this.managerID = managerID;
    }

    public Long getOrderID() {
        return orderID;
    }

    public void setOrderID(Long orderID) {
        this.orderID = orderID;
    }

    public Long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(Long ownerID) {
        this.ownerID = ownerID;
    }


    public String getPlanFinish() {
        return planFinish;
    }

    public void setPlanFinish(String planFinish) {
        this.planFinish = planFinish;
    }

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Long getProjID() {
        return projID;
    }

    public void setProjID(Long projID) {
        this.projID = projID;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }


    public String getProjType() {
        return projType;
    }

    public void setProjType(String projType) {
        this.projType = projType;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Does not recompute totalValue, so a caller who changes quantity or unitPrice must also set
     * totalValue if it should follow.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Long getQuoteID() {
        return quoteID;
    }

    public void setQuoteID(Long quoteID) {
        this.quoteID = quoteID;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Returns the int 0 when the value was never set, whereas the Long id getters return null.
     */
    public int getRegionID() {
        return regionID;
    }

    public void setRegionID(int regionID) {
        this.regionID = regionID;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public Long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(Long templateID) {
        this.templateID = templateID;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
