/*
 * Opens the decoration-cost calculator page on the server in the shared WebView screen, with a
 * fixed title and address in place of the intent extras.
 */
package com.mimemex.stone2;

import com.mimemex.stone2.util.GlobalVars;

/**
 * 装修计算：按户型和面积估算装修费用的页面
 */
public class DeculatorActivity extends CampaignActivity {
    @Override
    public String getTitleName() {
        return "装修计算";
    }

    @Override
    public String getUrl() {
        return GlobalVars.ConnectionUrl + "m/view/deculator.html";
    }
}
