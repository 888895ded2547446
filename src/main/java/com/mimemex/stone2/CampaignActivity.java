/*
 * Opens a web page inside the app with the session cookies of the logged-in user. onCreate sets up
 * the title bar, back button, progress bar and WebView, then hands the address from getUrl to
 * initData. initData copies the cookies from GlobalVars.mCookie into the WebView cookie store,
 * sets up the WebView and loads the page. Subclasses change the screen by overriding getTitleName
 * and getUrl, which onCreate calls through this class.
 */
package com.mimemex.stone2;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.util.GlobalVars;

import org.apache.http.cookie.Cookie;

/**
 * 活动详情：在WebView中打开页面（extra "url"、"title"），带上登录后的会话Cookie。
 * 其它网页界面继承本类，改写getTitleName和getUrl。
 */
public class CampaignActivity extends AppCompatActivity {
    ImageView go_back;
    TextView title_bar_name;
    ProgressBar bar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypays);// 与付款明细同一网页布局：标题栏、进度条、WebView
        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText(getTitleName());
        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar = findViewById(R.id.bar);
        webView = findViewById(R.id.webView);
        // getUrl is called through the override, so subclasses that return a fixed address never
        // read the intent extra.
        initData(getUrl());
    }

    /**
     * Returns null when the intent has no "title" extra, which leaves the title bar empty.
     */
    public String getTitleName() {
        return getIntent().getStringExtra("title");
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    private void initData(String url) {
        // Cookies go in before loadUrl, so the first request already carries the session. Each one
        // is set only as name=value for this url, so the other cookie attributes are not copied.
        if (GlobalVars.mCookie != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : GlobalVars.mCookie.getCookies()) {
                cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning false keeps link clicks inside this WebView instead of passing them to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so a new page load
                // makes it reappear.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }
}
