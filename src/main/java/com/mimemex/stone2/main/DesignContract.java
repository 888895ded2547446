/*
 * Shows the current project's design contract as a server-rendered text page, plus the workflow
 * fields used to request its attachments. startValue clears the WebView cookies and copies in the
 * first two stored cookies for the page URL. It then posts code 1 to load the page and starts the
 * base-class load, whose GetInfo fetches the user's contracts for the project. The first contract
 * supplies procID, caseStatus, ownerID and the contractID used as caseid, and code 2 passes these
 * with objName to getCases. An empty list, a failed call or an exception posts code 3, and a push
 * for objName through mqttRefreshView reruns startValue.
 */
package com.mimemex.stone2.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mimemex.stone2.R;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import org.json.JSONArray;
import org.json.JSONObject;

//设计合同
public class DesignContract extends MyBaseActivity implements MyBaseActivity.onKeyDownListener{
    WebView webView;
    ProgressBar bar;
    LinearLayout layout_novalue;
    ApiResponse apiResponse;
    String url;
    long ownerID;
    int caseStatus;
    // 合同种类：接口和页面的名称、流程对象、标题（施工合同 ConstructContract 换这三项）
    String contracts = "DesignContracts";
    /**
     * Read from GlobalVars.objList when the activity object is constructed; it is compared against
     * pushed object types and passed to getCases.
     */
    String objName = GlobalVars.objList.objDesignContract;
    String title = "设计合同";

    @Override
    public int getlayoutID() {
        return R.layout.activity_mydesigncontract;
    }

    /**
     * Codes: 1 configures the WebView and loads url, 2 shows the WebView and requests attachments
     * for the found contract, and 3 shows the empty layout.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Settings and clients are applied again on every code 1, so each refresh
                    // resets them before loading.
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true); // 设置支持Javascript，很重要，否则有的效果出不来
                    settings.setSupportZoom(true); // 设置出现缩放工具
                    settings.setBuiltInZoomControls(true); // 可缩放
                    settings.setUseWideViewPort(true); // 扩大比例的缩放
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setLoadWithOverviewMode(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    }); // 使页面获得响应的系统服务
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {//加载成功
                                bar.setVisibility(View.GONE);//progressbar 是否显示，要注意的是：当进度走到100%的时候，要手工设置为不显示，否则下次打开就不会显示了
                            } else {//正在加载中
                                if (View.GONE == bar.getVisibility()) {//再次显示处理
                                    bar.setVisibility(View.VISIBLE);
                                }
                                bar.setProgress(newProgress);//与网页的加载进度同步
                            }
                            super.onProgressChanged(view, newProgress);
                        }
                    });
                    webView.loadUrl(url);
                    break;
                case 2:
                    webView.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    //请求附件
                    getCases(caseid, procID, objName, caseStatus, ownerID);
                    break;
                case 3:
                    webView.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void GetInfo(boolean isRefresh) {
        try{
            // Example: projID 12 gives Services/DesignContracts/Mine?projId=12; with no project
            // the query ends in "?projId=" with no value.
            apiResponse = HttpURL.get(this, "Services/" + contracts + "/Mine" + "?projId=" + (GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : ""));
            if (apiResponse.isSuccess()) {
                JSONArray data = new JSONArray(apiResponse.getData());
                if (data.length() == 0) {//没有设计合同
                    handler.sendEmptyMessage(3);
                    return;
                }
                // Only the first element is used when the server returns several contracts.
                JSONObject item = (JSONObject) data.get(0);
                if (!item.isNull("procID")) {
                    procID = item.getLong("procID");
                }
                if (!item.isNull("caseStatus")) {
                    caseStatus = item.getInt("caseStatus");
                }
                if (!item.isNull("ownerID")) {
                    ownerID = item.getLong("ownerID");
                }
                // Unlike the other fields, contractID is required; a missing value throws and
                // shows the no-value layout (message 3).
                caseid = item.getLong("contractID");

                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(3);
            }
        }catch (Exception e) {
            // The catch also covers a body that is not a JSON array and a first element that is
            // not a JSONObject, so each of these ends in code 3.
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initView() {
        super.initView();

        layout_novalue = (LinearLayout)findViewById(R.id.novalue);
        webView = (WebView) findViewById(R.id.webView);
        setOnKeyDownListener(DesignContract.this);

        bar = (ProgressBar)findViewById(R.id.bar);
    }

    @Override
    public void initData() {
        // Base initData runs before the title is set and the load starts.
        super.initData();
        setHead(title);

        startValue();
    }

    void startValue() {
        if (GlobalVars.sysUser != null) {
            // Needs at least two entries in the stored cookie list, because get(1) throws
            // otherwise.
            String cookieInfo = GlobalVars.mCookie.getCookies().get(0).getName()+"="+ GlobalVars.mCookie.getCookies().get(0).getValue();
            String cookieInfo1 = GlobalVars.mCookie.getCookies().get(1).getName()+"="+ GlobalVars.mCookie.getCookies().get(1).getValue();

            // Uses the same projId parameter as GetInfo, so the page and the data refer to the
            // same project.
            String pataValue = "?projId=" + (GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : "");
            // Example: projID 12 gives ConnectionUrl followed by
            // CRM/DesignContracts/Text?projId=12.
            url = GlobalVars.ConnectionUrl+"CRM/" + contracts + "/Text"+pataValue;
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();//清除前面Cookie
            cookieManager.setCookie(url, cookieInfo);//cookies是在HttpClient中获得的cookie
            cookieManager.setCookie(url, cookieInfo1);

            // Queued after the cookies are stored, so loadUrl runs on the main thread once
            // startValue returns.
            handler.sendEmptyMessage(1);

            // Starts the base-class load that leads to GetInfo and then code 2 or 3.
            setStartGetValue(true, true);
        }else {
            webView.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void KeyDownListener() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_right_out);
    }

    @Override
    public void mqttRefreshView(String objType, long objIDD) {
        // Only pushes for this kind of contract reload; the pushed ID is not checked.
        if (objName.equals(objType))
            startValue();
    }

}
