/*
 * Holds one work record in memory: scalar columns, a designer object and a list of piece objects,
 * each stored and returned through its own accessor pair. The int and boolean fields read as 0 or
 * false until set. The boxed Long and Double fields, every String field, and the designer, pieces
 * and project fields read as null until set. Only the boxed and reference fields can therefore
 * show that a value was never set. Linked data is held twice in places, as designerID beside
 * designer and projID beside project, and no setter updates the paired field.
 */
package com.mimemex.stone2.PO;

import java.util.List;

/**
 * Plain mutable bean with no validation; every getter returns the stored value as is.
 */
public class MasterworkPO {
    /**
     * Kept as one int that defaults to 0, so an unset value and a stored 0 look the same to
     * callers.
     */
    private int areaRange;  // '户型面积范围/房间个数'
    private String brief; // '简要描述',
    private String buildingType;  //  '房屋类型',
    private String cover;  // '封面(页面展示)',
    /**
     * A boxed Double, so it is null until setCoverRatio is called, unlike the int fields that
     * start at 0.
     */
    private Double coverRatio;
    /**
     * createDate and lastModified are plain strings; nothing here parses them or checks their
     * format, so any text, including an empty string, is stored as given.
     */
    private String createDate;  // '创建时间',
    private Long creatorID;  // '创建人',
    /**
     * Defaults to false, so a bean whose setDeletable was never called reports deletable as false;
     * editable behaves the same way.
     */
    private boolean deletable;  // '是否允许删除',
    private Long deptID;  // '数据所属部门',
    private String designStyle;  // '设计风格',
    private Long designerID;  // '设计师编号',
    private boolean editable;  // '是否允许编辑',
    private int entityState;  // '记录状态',
    private String extDesignID;  //  '外部设计者代号或者编码',
    private int hits;  // '点击',
    private int houseTypeID;  // '户型编号',
    private String hue;  // '色调',
    private String lastModified;  // '变更时间',
    private Long ownerID;  // '所有者',
    /**
     * This field has package access, unlike the private fields around it, so classes in this
     * package can write it directly without calling setPlayerType.
     */
    int playerType;  // '播放器类型',
    private int priceLevel;  // '价格档次',
    private Long projID;  // '项目ID',
    private int rank;  // '排序号',
    private String remark;  // '备注',
    private int rowNum;  // '记录序号',
    private boolean showOn;  // '是否上架',
    private int status;  // '状态',
    private String tags;  // '标签',
    private String vrState;  // 'VR状态',
    private Long workID;  // '精品ID',
    private String workName;  // '精品名称',
    private int workType;  // '精品类型',

    /**
     * Has package access, like pieces. It is held next to designerID, and neither setDesigner nor
     * setDesignerID changes the other field, so the two can disagree.
     */
    DesignerPO designer;
    /**
     * getPieces returns this same list object and setPieces keeps the caller's list without
     * copying, so changes made through either reference show up in the bean.
     */
    List<MasterworkPiecePO> pieces;
    /**
     * A String held separately from the Long projID; setting one leaves the other unchanged.
     */
    private String project;



    public Double getCoverRatio() {
        return coverRatio;
    }
    public void setCoverRatio(Double coverRatio) {
        this.coverRatio = coverRatio;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getEntityState() {
        return entityState;
    }

    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getAreaRange() {
        return areaRange;
    }
    public void setAreaRange(int areaRange) {
        this.areaRange = areaRange;
    }
    public String getBrief() {
        return brief;
    }
    public void setBrief(String brief) {
        this.brief = brief;
    }
    public String getBuildingType() {
        return buildingType;
    }
    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }
    public String getCover() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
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
    public Long getDeptID() {
        return deptID;
    }
    public void setDeptID(Long deptID) {
        this.deptID = deptID;
    }
    public String getDesignStyle() {
        return designStyle;
    }
    public void setDesignStyle(String designStyle) {
        this.designStyle = designStyle;
    }

    public DesignerPO getDesigner() {
        return designer;
    }

    /**
     * Stores the given reference as is, including null, and leaves designerID untouched.
     */
    public void setDesigner(DesignerPO designer) {
        this.designer = designer;
    }

    public Long getDesignerID() {
        return designerID;
    }
    public void setDesignerID(Long designerID) {
        this.designerID = designerID;
    }
    public String getExtDesignID() {
        return extDesignID;
    }
    public void setExtDesignID(String extDesignID) {
        this.extDesignID = extDesignID;
    }
    public int getHits() {
        return hits;
    }
    public void setHits(int hits) {
        this.hits = hits;
    }
    public int getHouseTypeID() {
        return houseTypeID;
    }
    public void setHouseTypeID(int houseTypeID) {
        this.houseTypeID = houseTypeID;
    }
    public String getHue() {
        return hue;
    }
    public void setHue(String hue) {
        this.hue = hue;
    }
    public String getLastModified() {
        return lastModified;
    }
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
    public Long getOwnerID() {
        return ownerID;
    }
    public void setOwnerID(Long ownerID) {
        this.ownerID = ownerID;
    }
    public List<MasterworkPiecePO> getPieces() {
        return pieces;
    }
    /**
     * Keeps the caller's list itself, so a later add or remove on that list also changes what
     * getPieces returns.
     */
    public void setPieces(List<MasterworkPiecePO> pieces) {
        this.pieces = pieces;
    }
    public int getPlayerType() {
        return playerType;
    }
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }
    public int getPriceLevel() {
        return priceLevel;
    }
    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }
    public Long getProjID() {
        return projID;
    }
    public void setProjID(Long projID) {
        this.projID = projID;
    }
    public String getProject() {
        return project;
    }
    public void setProject(String project) {
        this.project = project;
    }
    public int getRank() {
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public boolean isShowOn() {
        return showOn;
    }
    public void setShowOn(boolean showOn) {
        this.showOn = showOn;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getTags() {
        return tags;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }
    public String getVrState() {
        return vrState;
    }
    public void setVrState(String vrState) {
        this.vrState = vrState;
    }
    public Long getWorkID() {
        return workID;
    }
    public void setWorkID(Long workID) {
        this.workID = workID;
    }
    public String getWorkName() {
        return workName;
    }
    public void setWorkName(String workName) {
        this.workName = workName;
    }
    public int getWorkType() {
        return workType;
    }
    public void setWorkType(int workType) {
        this.workType = workType;
    }
}
