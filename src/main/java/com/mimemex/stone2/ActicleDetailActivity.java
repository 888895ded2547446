/*
 * Shows an article page in the inherited WebView screen under a fixed title.
 */
package com.mimemex.stone2;

/**
 * 攻略详情：文章页面（extra "url"）
 */
public class ActicleDetailActivity extends CampaignActivity {
    @Override
    public String getTitleName() {
        return "攻略详情";
    }
}
