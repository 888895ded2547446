/*
 * Builds the About screen: it shows the device model code and the app version, turns the shared
 * title bar into a back arrow with its right-hand button hidden, and routes taps on the address
 * row to the company address list.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.R;
import com.mimemex.stone2.update.utils.Tools;

/**
 * 关于我们 页面
 *
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView go_back;
    TextView go_near;
    TextView title_bar_name;
    TextView txt_info;

    LinearLayout layout_addr;
    TextView tv_website;
    TextView tv_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Despite the variable name, this is the device model string from Build.MODEL, not the app
        // version; the app version is shown separately in initView.
        String versionName = Build.MODEL;
        txt_info = findViewById(R.id.txt_info);
        txt_info.setText("手机型号代码:" + versionName);

        initView();
    }

    /**
     * Wires the shared title bar and the three tappable rows; the activity itself is the click
     * listener for the rows, so each row registered here is handled by the switch in onClick.
     */
    public void initView() {

        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText("关于我们");

        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_near = findViewById(R.id.go_near);
        go_near.setVisibility(View.GONE);

        layout_addr = findViewById(R.id.layout_addr);
        layout_addr.setOnClickListener(this);

        tv_website = findViewById(R.id.tv_website);
        tv_website.setOnClickListener(this);

        tv_call = findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);

        TextView tv_version = findViewById(R.id.tv_version);
        // Tools.getVersion gets this activity as its context, and its result is appended after the
        // label.
        tv_version.setText("当前版本:" + Tools.getVersion(this));
    }

    @Override
    public void onClick(View v) {
        // Address, website and phone are registered as click targets; the address opens the company
        // addresses, the other two cases currently do nothing.
        switch (v.getId()) {

            case R.id.layout_addr:  // 公司地址
                startActivity(new Intent(this, AddressActivity.class));
                break;

            case R.id.tv_website:   // 网址

                break;

            case R.id.tv_call:


                break;
        }
    }
}
