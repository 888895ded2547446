/*
 * Carries one article's data as a Serializable bean: text fields, numeric counters and flags, an
 * embedded category object and a list of shares. Each getter and setter stores or returns its
 * field unchanged. Dates are kept as Strings, so no parsing or format check happens here, and
 * whatever text is set comes back as is. Primitive fields default to 0 or false on a fresh object,
 * while the String, Long, List and CategoryPO fields start as null.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, a non-null CategoryPO in category and the List implementation
 * placed in shares must be serializable at runtime. Otherwise writing an ArticlePO fails with
 * NotSerializableException.
 */
public class ArticlePO implements Serializable {
    private String articleContent;
    /**
     * articleID is a primitive long, so it can't be null. A fresh object reads 0.
     */
    private long articleID;
    private String articleSummary;
    private String articleTitle;
    private int caseStatus;
    /**
     * category and categoryID are stored independently, and setting one leaves the other
     * untouched. Code that changes the category must update both to keep them in step.
     */
    private CategoryPO category;
    private int categoryID;
    private String createDate;
    /**
     * creatorID is a nullable Long while deptID is a primitive int. So only the creator can be
     * absent, and an unset department shows up as 0.
     */
    private Long creatorID;
    private int deptID;
    private int entityState;
    private String expiredDate;
    private int hits;
    private int importance;
    private String issueDate;
    private int issueScope;
    private String lastModified;
    private String mediaFile;
    private String ownerID;
    private String procID;
    private String remark;
    private List<String> shares;
    private boolean showOn;
    private String tags;
    private int rowNum;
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

    public String getArticleContent() {
        return articleContent;
    }


    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }


    public long getArticleID() {
        return articleID;
    }


    public void setArticleID(long articleID) {
        this.articleID = articleID;
    }


    public String getArticleSummary() {
        return articleSummary;
    }


    public void setArticleSummary(String articleSummary) {
        this.articleSummary = articleSummary;
    }


    public String getArticleTitle() {
        return articleTitle;
    }


    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }


    public int getCaseStatus() {
        return caseStatus;
    }


    public void setCaseStatus(int caseStatus) {
        this.caseStatus = caseStatus;
    }


    public CategoryPO getCategory() {
        return category;
    }


    public void setCategory(CategoryPO category) {
        this.category = category;
    }


    public int getCategoryID() {
        return categoryID;
    }


    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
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


    public int getDeptID() {
        return deptID;
    }


    public void setDeptID(int deptID) {
        this.deptID = deptID;
    }


    public String getExpiredDate() {
        return expiredDate;
    }


    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }


    public int getHits() {
        return hits;
    }


    public void setHits(int hits) {
        this.hits = hits;
    }


    public int getImportance() {
        return importance;
    }


    public void setImportance(int importance) {
        this.importance = importance;
    }


    public String getIssueDate() {
        return issueDate;
    }


    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }


    public int getIssueScope() {
        return issueScope;
    }


    public void setIssueScope(int issueScope) {
        this.issueScope = issueScope;
    }


    public String getLastModified() {
        return lastModified;
    }


    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }


    public String getMediaFile() {
        return mediaFile;
    }


    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }


    public String getOwnerID() {
        return ownerID;
    }


    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }


    public String getProcID() {
        return procID;
    }


    public void setProcID(String procID) {
        this.procID = procID;
    }


    public String getRemark() {
        return remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Returns the stored list itself, not a copy. Changes the caller makes to it show up in this
     * object, and it is null until setShares is called.
     */
    public List<String> getShares() {
        return shares;
    }


    /**
     * Keeps a reference to the given list rather than copying it, so later edits to that list by
     * the caller are seen here.
     */
    public void setShares(List<String> shares) {
        this.shares = shares;
    }


    public boolean isShowOn() {
        return showOn;
    }


    public void setShowOn(boolean showOn) {
        this.showOn = showOn;
    }


    public String getTags() {
        return tags;
    }


    public void setTags(String tags) {
        this.tags = tags;
    }

}
