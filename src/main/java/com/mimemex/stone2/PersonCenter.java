/*
 * Shows the logged-in user's name, account, mobile number and current project name, read from
 * GlobalVars when the screen is created.
 */
package com.mimemex.stone2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.util.GlobalVars;

/**
 * 个人中心：当前登录用户的信息
 */
public class PersonCenter extends AppCompatActivity {
    ImageView go_back;
    TextView title_bar_name;

    /**
     * GlobalVars.sysUser must already be set, as the login screen does, or the first getter call
     * throws. myProject may be null, and then the project line stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText("个人中心");
        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; nothing is refreshed when it reopens, because all
                // values are read in onCreate.
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_userName)).setText("姓名：" + GlobalVars.sysUser.getUserName());
        ((TextView) findViewById(R.id.tv_userCode)).setText("账号：" + GlobalVars.sysUser.getUserCode());
        ((TextView) findViewById(R.id.tv_mobile)).setText("手机：" + GlobalVars.sysUser.getMobile());
        ((TextView) findViewById(R.id.tv_projName)).setText("当前项目：" + (GlobalVars.myProject != null ? GlobalVars.myProject.getProjName() : ""));
    }
}
