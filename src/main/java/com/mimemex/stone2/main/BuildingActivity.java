/*
 * Opens the living-guide page from the server base address in the shared WebView screen, with a
 * fixed title.
 */
package com.mimemex.stone2.main;

import com.mimemex.stone2.CampaignActivity;
import com.mimemex.stone2.util.GlobalVars;

/**
 * 生活指南：生活指南文章页面
 */
public class BuildingActivity extends CampaignActivity {
    @Override
    public String getTitleName() {
        return "生活指南";
    }

    @Override
    public String getUrl() {
        return GlobalVars.ConnectionUrl + "m/view/guide.html";
    }
}
