/*
 * Describes one category node in a tree. It links upward through the string ids in parent and
 * parentCatID, and downward through the child id list in children. Nothing here keeps these links
 * consistent: setting a node's parent does not add it to that parent's children, and the two
 * parent fields are stored separately. Every id is a String, so matching ids must use equals
 * rather than ==.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

public class ProductLinePO implements Serializable {
    private String categoryCode;  // '类别代码',
    private String categoryID;  // '产品类别Id',
    private String categoryName;  // '类别名称',
    /**
     * Holds child ids, not category objects. The getter returns this stored list itself, and it is
     * null until set, so callers iterating it must allow for null.
     */
    private List<String> children;  // '子类别Id',
    private String defaultUnit;  // '默认单位',
    private String deptID;  // '部门ID',
    private int entityState;  // '记录状态',
    private boolean followed;
    /**
     * Because the field is named isPredefined, its accessors are isPredefined() and
     * setPredefined(). Bean introspection therefore sees a property named predefined.
     */
    private boolean isPredefined;  // '是否预定义',
    /**
     * Like children, the list is stored and returned by reference with no copy, and it is null
     * until setMaterials is called.
     */
    private List<String> materials;  // '相关材质',
    private String parent;  // '父结点id',
    private String parentCatID;  // 父级类别ID
    private int resourceType;  // '资源类型',
    private int rowNum;  // '记录序号'

    public int getEntityState() {
        return entityState;
    }
    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }
    public boolean isFollowed() {
        return followed;
    }
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
    public int getRowNum() {
        return rowNum;
    }
    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }
    public String getCategoryCode() {
        return categoryCode;
    }
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
    public String getCategoryID() {
        return categoryID;
    }
    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public List<String> getChildren() {
        return children;
    }
    public void setChildren(List<String> children) {
        this.children = children;
    }
    public String getDefaultUnit() {
        return defaultUnit;
    }
    public void setDefaultUnit(String defaultUnit) {
        this.defaultUnit = defaultUnit;
    }
    public String getDeptID() {
        return deptID;
    }
    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }
    public boolean isPredefined() {
        return isPredefined;
    }
    public void setPredefined(boolean isPredefined) {
        this.isPredefined = isPredefined;
    }
    public List<String> getMaterials() {
        return materials;
    }
    public void setMaterials(List<String> materials) {
        this.materials = materials;
    }
    public String getParent() {
        return parent;
    }
    public void setParent(String parent) {
        this.parent = parent;
    }
    public String getParentCatID() {
        return parentCatID;
    }
    public void setParentCatID(String parentCatID) {
        this.parentCatID = parentCatID;
    }
    public int getResourceType() {
        return resourceType;
    }
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
