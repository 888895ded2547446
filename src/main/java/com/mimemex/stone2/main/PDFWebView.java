/*
 * Shows the document whose URL arrives in the "url" intent extra inside a WebView. The extension,
 * taken in onCreate before the views are set up, decides the branch in initDate. PDF URLs are
 * handed to the bundled pdf.js viewer page in assets, and JPG or PNG URLs are loaded directly
 * after init_img configures the WebView. Any other extension hides the WebView and shows the
 * no-data layout.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.R;

public class PDFWebView extends AppCompatActivity {
    TextView title_bar_name;
    TextView go_near;
    WebView webView;
    LinearLayout layout_novalue;
    ImageView go_back;
    String url;
    String extension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        Intent intent= this.getIntent();
        url=intent.getStringExtra("url");
        // The extension keeps its dot, so .../zhuxiao.pdf gives .pdf; with no dot, lastIndexOf
        // returns -1 and substring throws, and a missing extra leaves url null and throws
        // NullPointerException.
        extension = url.substring(url.lastIndexOf("."), url.length());
        initView();
        initDate();
    }

    private void initView() {
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        title_bar_name.setText("文档阅读");
        /*返回*/
        go_back = (ImageView) findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_near = (TextView) findViewById(R.id.go_near);
        // INVISIBLE keeps the title-bar slot's space, so the title does not shift.
        go_near.setVisibility(View.INVISIBLE);
        webView = (WebView) findViewById(R.id.webView);

        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
    }

    private void initDate() {
        // Only these exact spellings match; a mixed-case name such as .Pdf falls through to the
        // no-data branch.
        if (".pdf".equals(extension) || ".PDF".equals(extension)){/*PDF*/
            webView.setVisibility(View.VISIBLE);
            layout_novalue.setVisibility(View.GONE);
            this.preView(url);
        }else if (".jpg".equals(extension) ||".JPG".equals(extension) || ".png".equals(extension) || ".PNG".equals(extension)){/*图片*/
            webView.setVisibility(View.VISIBLE);
            layout_novalue.setVisibility(View.GONE);
            // Settings and clients are applied before loadUrl so that they take effect for this
            // load.
            init_img();
            webView.loadUrl(url);
        }else {
            webView.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        }
    }

    private void init_img() {
        webView.setWebViewClient(new WebViewClient() {
            //覆盖shouldOverrideUrlLoading 方法

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.supportMultipleWindows();  //多窗口
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSetting.setUseWideViewPort(true); // 支持viewport
        webSetting.setLoadWithOverviewMode(true); // 缩小内容以适应屏幕
        webSetting.setSavePassword(true); // 设置可以记住密码
        webSetting.setSaveFormData(true); // 设置可保存表单数据
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片

        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient());


    }

    /**
     * fileUrl is appended unencoded as the file query parameter that the viewer page reads.
     */
    private void preView(String fileUrl){
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);

        this.webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + fileUrl);
    }

}
