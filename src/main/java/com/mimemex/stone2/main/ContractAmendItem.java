/*
 * Shows one contract change record as a server-rendered web page, and fetches its workflow fields
 * for the attachment request. initData reads objID from the intent and calls startValue.
 * startValue copies the first two stored cookies into the WebView cookie store for the page URL,
 * posts code 1 to load the page, then starts the base-class load that runs GetInfo. GetInfo posts
 * code 2, which hands procID, caseStatus and ownerID to getCases.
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

import org.json.JSONObject;

//合同变更页面
public class ContractAmendItem extends  MyBaseActivity implements MyBaseActivity.onKeyDownListener{

    WebView webView;
    /**
     * Read from the "objID" intent extra; it is 0 when the extra is absent, and that 0 goes into
     * both the page URL and the API request.
     */
    Long objID;
    ProgressBar bar;
    LinearLayout layout_novalue;
    String url;
    /**
     * Kept from the previous load when the response lacks the field, since GetInfo only overwrites
     * values that are present.
     */
    long ownerID;
    int caseStatus;
    ApiResponse apiResponse;

    @Override
    public int getlayoutID() {
        return R.layout.activity_contractamenditem;
    }

    /**
     * Codes: 1 configures the WebView and loads url, 2 shows the WebView and requests attachments
     * with the fetched values, and 3 shows the empty layout.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Settings and clients are applied again on every code 1, so a refresh
                    // replaces them before loading.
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
                    getCases(caseid, procID, GlobalVars.objList.objContractAmend, caseStatus, ownerID);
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
            apiResponse = HttpURL.get(this, "Services/ContractAmends?id=" + objID);
            if (apiResponse.isSuccess()) {
                JSONObject data = new JSONObject(apiResponse.getData());
                // isNull is true both for a missing key and for a JSON null, so either case leaves
                // the field unchanged.
                if (!data.isNull("procID")) {
                    procID = data.getLong("procID");
                }
                if (!data.isNull("caseStatus")) {
                    caseStatus = data.getInt("caseStatus");
                }
                if (!data.isNull("ownerID")) {
                    ownerID = data.getLong("ownerID");
                }
                // caseid comes from the intent ID, not from the response.
                caseid = objID;

                handler.sendEmptyMessage(2);

            } else {
                handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        super.initView();
        layout_novalue = (LinearLayout)findViewById(R.id.novalue);
        webView = (WebView) findViewById(R.id.webView);
        setOnKeyDownListener(ContractAmendItem.this);

        bar = (ProgressBar)findViewById(R.id.bar);
    }

    @Override
    public void initData() {
        super.initData();
        setHead("变更详情");

        objID = this.getIntent().getLongExtra("objID", 0);
        startValue();
    }

    void startValue() {
        if (GlobalVars.sysUser != null) {
            // Needs at least two entries in the stored cookie list, because get(1) throws
            // otherwise; each cookie is written as "name=value".
            String cookieInfo = GlobalVars.mCookie.getCookies().get(0).getName() + "=" + GlobalVars.mCookie.getCookies().get(0).getValue();
            String cookieInfo1 = GlobalVars.mCookie.getCookies().get(1).getName() + "=" + GlobalVars.mCookie.getCookies().get(1).getValue();

            // Example: objID 42 gives ConnectionUrl followed by
            // CRM/ContractAmends/PortalShow/42?isApp=True.
            url = GlobalVars.ConnectionUrl+"CRM/ContractAmends/PortalShow/" + objID +"?isApp=True";
            CookieManager cookieManager = CookieManager.getInstance();
            // The cookies are stored before code 1 is queued, so the page request carries them.
            cookieManager.setCookie(url, cookieInfo);
            cookieManager.setCookie(url, cookieInfo1);

            // The message is queued, so loadUrl runs on the main thread after startValue returns,
            // independently of the data load started next.
            handler.sendEmptyMessage(1);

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
        // Only the object type is compared and objIDD is ignored, so any contract-change push
        // reloads this page.
        if (GlobalVars.objList.objContractAmend.equals(objType))
            startValue();
    }

}
