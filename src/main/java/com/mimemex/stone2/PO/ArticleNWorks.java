/*
 * Holds one article or work row as plain text fields. Each field is a String, including the
 * counts, flags and dates, so any parsing or formatting is left to the code that reads them. Some
 * fields can be read and written, while others only have setters.
 */
package com.mimemex.stone2.PO;

/**
 * One row of the ArticleNWork table (articles and works) shown on the home page.
 */
public class ArticleNWorks {
    private String articleID;
    private String articleTitle;
    private String categoryName;
    private String articleContent;
    /**
     * All four date fields are text. This class does no parsing or formatting, so they keep
     * whatever format they were filled with.
     */
    private String createDate;
    private String creatorID;
    /**
     * The view count is text, so a reader has to parse it before doing any arithmetic.
     */
    private String hits;
    /**
     * A flag held as text rather than boolean, so its values are whatever strings the source
     * sends.
     */
    private String isArticle;
    private String issueDate;
    private String lastModified;
    private String mediaFile;
    private String ownerID;
    private String tags;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorID(String creatorID) {
        this.creatorID = creatorID;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setIsArticle(String isArticle) {
        this.isArticle = isArticle;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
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

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
