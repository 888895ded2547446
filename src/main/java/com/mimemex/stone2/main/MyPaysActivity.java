/*
 * Shows the user's payment details by loading a web page from the server in a WebView. onCreate
 * binds the views, then calls initData. When both a user and a project are set, initData builds
 * the page URL, copies the first two stored session cookies into the WebView's CookieManager for
 * that URL, and posts message 1. handler then configures the WebView on the main thread and loads
 * the URL. Without a user or a project, the empty layout is shown instead.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.R;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;

public class MyPaysActivity extends AppCompatActivity {
	TextView tv_change;
	TextView tv_QuoteRecipe;
	TextView tv_recive;
	int caseStatus;
	ImageView go_near; /* 右上角附加图片 */
	ImageView go_back; /* 返回上一页面 */
	TextView title_bar_name; /* 标题栏名称 */
	LinearLayout layout_novalue;
	ApiResponse apiResponse;
	long ownerID;
	String url;
	ProgressBar bar;
	WebView webView;
	/**
	 * Only code 1 is handled; posted from onCreate, it runs after onCreate returns.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 获取数据
					webView.setVisibility(View.VISIBLE);
					layout_novalue.setVisibility(View.GONE);
					WebSettings settings = webView.getSettings();//取得配置
					settings.setJavaScriptEnabled(true);//支持js
					settings.setSupportZoom(true);//支持视窗缩放
					settings.setBuiltInZoomControls(true);//设置支持缩放
					settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置单列布局
					settings.setLoadWithOverviewMode(true);//自适应屏幕

					//去除从浏览器打开的动作
					webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							view.loadUrl(url);
							return true;
						}
					});
					//进度条的加载
					webView.setWebChromeClient(new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							// Hides the bar at 100 and shows it again for any lower value, so a
							// new page starting at 10 brings it back.
							if (newProgress == 100) {
								bar.setVisibility(View.GONE);
							} else {
								if (View.GONE == bar.getVisibility()) {
									bar.setVisibility(View.VISIBLE);
								}
								bar.setProgress(newProgress);
							}
							super.onProgressChanged(view, newProgress);
						}
					});

					// url was set by initData before this message was sent.
					webView.loadUrl(url);//指定url加载
					break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypays);
		initView();
		initData();
	}

	public void initView(){
		title_bar_name = (TextView) findViewById(R.id.title_bar_name);
		title_bar_name.setText("付款明细");
		go_back = (ImageView) findViewById(R.id.go_back);
		go_back.setVisibility(View.VISIBLE);
		go_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		layout_novalue = findViewById(R.id.novalue);
		webView = findViewById(R.id.webView);
		bar =  findViewById(R.id.bar);
	}

	public void initData() {
		if (GlobalVars.sysUser != null) {
			// 设置cookie作用域
			if (GlobalVars.myProject !=null) {
				// Needs at least two cookies in GlobalVars.mCookie. Each becomes name=value, such
				// as sid=abc.
				String cookieInfo = GlobalVars.mCookie.getCookies().get(0).getName() + "=" + GlobalVars.mCookie.getCookies().get(0).getValue();
				String cookieInfo1 = GlobalVars.mCookie.getCookies().get(1).getName() + "=" + GlobalVars.mCookie.getCookies().get(1).getValue();
				String projId = "&projId=" + (GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : "");
				// With project ID 42 this is GlobalVars.ConnectionUrl followed by
				// PersonalCenter/MyPays?isApp=true&projId=42.
				url = GlobalVars.ConnectionUrl + "PersonalCenter/MyPays?isApp=true"+projId ;
				//设置cookie作用域
				CookieManager cookieManager = CookieManager.getInstance();
				// Each call adds one cookie for this URL, so both go with the page request.
				cookieManager.setCookie(url, cookieInfo);
				cookieManager.setCookie(url, cookieInfo1);
				handler.sendEmptyMessage(1);
			} else {
				webView.setVisibility(View.GONE);
				layout_novalue.setVisibility(View.VISIBLE);
			}
		} else {
			webView.setVisibility(View.GONE);
			layout_novalue.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Closes with the slide animations, unlike the back button, which calls onBackPressed and gets
	 * the default transition.
	 */
	public void KeyDownListener(){

		finish();
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

	}
}
