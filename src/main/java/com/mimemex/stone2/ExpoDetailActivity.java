/*
 * Shows a web page from the "url" intent extra inside a WebView, with a title and toast chosen by
 * the "type" extra. onCreate reads both extras first, then initView sets the title and back button
 * and initData configures and loads the WebView.
 */
package com.mimemex.stone2;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.util.GlobalVars;

public class ExpoDetailActivity  extends AppCompatActivity {
    String url;
    WebView webView;
    String type;
    TextView txt_title;
    ImageView backImBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expo_details);
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }
    private void initData() {

        webView = findViewById(R.id.webView);
        // Returning false lets the WebView load every clicked link itself, so navigation stays
        // inside this screen instead of going to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the page's scripts; wide viewport together
        // with overview mode scales the page so its full width fits the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    private void initView() {
        txt_title = findViewById(R.id.txt_title);
        backImBtn =findViewById(R.id.backImBtn);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Comparing against the literal first means a missing type extra (null) falls to the else
        // branch instead of throwing.
        if("0".equals(type)){
            txt_title.setText("案例详情");
            GlobalVars.ShowToast(ExpoDetailActivity.this,"左右滑动查看案例详情");
        }else{
            txt_title.setText("3D详情");
            GlobalVars.ShowToast(ExpoDetailActivity.this,"正在加载3D效果图...");
        }
    }
}
