/*
 * Holds a campaign's ID, media file and mobile URL as three Strings. Each is null until its setter
 * runs, and nothing here checks the URL's form.
 */
package com.mimemex.stone2.PO;

public class CampaignPO {
    private String campaignID;
    private String mediaFile;
    private String campaignMobileUrl;

    public String getCampaignID() {
        return campaignID;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public String getCampaignMobileUrl() {
        return campaignMobileUrl;
    }

    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setCampaignMobileUrl(String campaignMobileUrl) {
        this.campaignMobileUrl = campaignMobileUrl;
    }
}
