/*
 * Shows the user's budget page from the server in a WebView, on top of MyBaseActivity. startValue
 * copies the first two session cookies into the WebView's CookieManager for the MyQuote URL. It
 * then posts message 4 to configure the WebView and load the page, and calls setStartGetValue.
 * GetInfo fetches the project's quote record and, when a quote exists, posts message 1, which
 * passes the quote's IDs and status to getCases. View changes happen in the handler, and each
 * handled message ends by closing the progress dialog and loading view.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.QuoteGroupPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

public class QuotesActivity extends MyBaseActivity implements MyBaseActivity.onKeyDownListener {
    WebView webView;
    ProgressBar bar;
    String url;
    LinearLayout viewpageTitle,layout_novalue;

    /**
     * Written by GetInfo before it posts message 1, and read only by the handler's case 1.
     */
    QuoteGroupPO quoteGroup ;
    private ApiResponse apiResponse;
    @Override
    public void GetInfo(boolean isRefresh) {
        try {
            StringBuilder strUrl = new StringBuilder();
            strUrl.append("Services/Quotes/apps");
            // With no current project the parameter is empty, giving Services/Quotes/apps?projId=.
            strUrl.append("?projId=").append(GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : "");

            apiResponse = HttpURL.get(this, strUrl.toString());
            if (apiResponse.isSuccess()) {
                Gson gson = new Gson();
                quoteGroup = gson.fromJson(apiResponse.getData(),new TypeToken<QuoteGroupPO>(){}.getType());
                // A successful response with no quote posts no message at all.
                if(quoteGroup!=null&&quoteGroup.getQuote()!=null){//有预算
                    handler.sendEmptyMessage(1);
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            // Request or JSON errors are only logged, and no message is posted for them.
            e.printStackTrace();
        }
    }
    /**
     * 获取MQTT通知刷新界面
     *
     * @param sysCode  模块名
     * @param caseID   单据ID
     */
    @Override
    public void mqttRefreshView(String sysCode, long caseID) {
        // sysCode is the argument of equals, so a null module name simply does not match.
        if (GlobalVars.objList.objQuote.equals(sysCode)) {
            startValue();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setOnKeyDownListener(this);
        bar = (ProgressBar) findViewById(R.id.bar);// 进度条
        webView = (WebView) findViewById(R.id.webView);// 网页
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);// 暂无数据
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {
        super.initData();
        setHead("我的预算");
        startValue();
    }

    void startValue() {
        if (GlobalVars.sysUser != null) {// 登录才有值
            String param = "&projId=" + (GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : "");
            // Each cookie becomes name=value, for example a=1; the code needs at least two cookies
            // in mCookie, and with fewer, get(1) throws IndexOutOfBoundsException.
            String cookieInfo = GlobalVars.mCookie.getCookies().get(0).getName()+"="+GlobalVars.mCookie.getCookies().get(0).getValue();
            String cookieInfo1 = GlobalVars.mCookie.getCookies().get(1).getName()+"="+GlobalVars.mCookie.getCookies().get(1).getValue();
            url = GlobalVars.ConnectionUrl + "PersonalCenter/MyQuote?isApp=true" + param;
            CookieManager cookieManager = CookieManager.getInstance();
            // Setting the cookies for the page URL makes the WebView's request for it carry the
            // app's session.
            cookieManager.setCookie(url,cookieInfo);
            cookieManager.setCookie(url,cookieInfo1);
            // url is assigned above before message 4 is posted, so the handler loads the finished
            // address.
            handler.sendEmptyMessage(4);// 刷新页面
            setStartGetValue(true, true);// 开始设置页面刷新
        } else {
            webView.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // caseid and procID are inherited fields; they are set from the quote before
                    // getCases receives them.
                    caseid = quoteGroup.getQuote().getQuoteID();
                    procID = quoteGroup.getQuote().getProcID();
                    getCases(caseid, procID, GlobalVars.objList.objQuote, quoteGroup.getQuote().getCaseStatus(), quoteGroup.getQuote().getOwnerID());
                    break;
                case 2://没有数据
                    break;
                case 3:
                    // Only the no-data layout is shown; the WebView's visibility is left as it
                    // was.
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setSupportZoom(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setUseWideViewPort(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setLoadWithOverviewMode(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Every link opens in this same WebView; returning true stops the
                            // default handling.
                            view.loadUrl(url);// //使用当前WebView处理跳转
                            return true;// true表示此事件在此处被处理，不需要再广播
                        }
                    });
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {
                                bar.setVisibility(View.GONE);// 加载完网页进度条消失
                            } else {
                                // Any progress below 100 shows the bar again if it was hidden, so
                                // a second page load brings it back.
                                if (View.GONE == bar.getVisibility()) {
                                    bar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
                                }
                                bar.setProgress(newProgress);// 设置进度值
                            }
                            super.onProgressChanged(view, newProgress);
                        }
                    });
                    webView.loadUrl(url);// 加载需要显示的网页
                    break;
            }
            // These run after every message, including 2 and unknown codes.
            cancelProgressDialog();
            closeLoadingView();
        }
    };

    @Override
    public void KeyDownListener() {
        finish();
        // Back-key exit uses the slide-right animation pair.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }

    @Override
    public int getlayoutID() {
        return R.layout.activity_myquote;
    }
}
