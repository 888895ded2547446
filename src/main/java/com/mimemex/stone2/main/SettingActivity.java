/*
 * Settings screen that maps each row to an action in onClick. Logout clears the GlobalVars login
 * state and the saved credentials, then closes the screen. The privacy and user-agreement rows
 * open server PDFs in PDFWebView. The permissions row opens the system app-details page for this
 * package, and the about and account-cancel rows open their own activities. initData fills the
 * version label from Tools.getVersion.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.R;
import com.mimemex.stone2.update.utils.Tools;
import com.mimemex.stone2.util.GlobalVars;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
   TextView title_bar_name;
   private TextView go_near;
   ImageView go_back;
    private TextView tv_manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
       initView();
       initData();
    }

    public void initView() {
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        title_bar_name.setText("设置");
        // This row logs the user out locally; the account itself is cancelled from the btn_over
        // row.
        findViewById(R.id.txt_exit).setOnClickListener(this);/*注销登陆*/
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
        // GONE removes the right-hand title button along with its space.
        go_near.setVisibility(View.GONE);
        tv_manager = (TextView) findViewById(R.id.tv_manager);/*当前版本*/
        findViewById(R.id.btn_manager).setOnClickListener(this);/*升级版本*/
        findViewById(R.id.btn_abouts).setOnClickListener(this);/*关于*/
        findViewById(R.id.btn_privacy).setOnClickListener(this);/*隐私政策*/
        findViewById(R.id.btn_yonghu).setOnClickListener(this);/*相关服务协议*/
        findViewById(R.id.btn_shouquan).setOnClickListener(this);/*权限管理*/
        findViewById(R.id.btn_over).setOnClickListener(this);/*注销账号*/
    }

    public void initData() {
        // The version text from Tools is appended directly after the V prefix.
        tv_manager.setText("当前版本 V" + Tools.getVersion(this));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_exit://注销登陆
                // Unlike the cancel screen, mCookie is cleared but left non-null here.
                GlobalVars.mCookie.clear();
                GlobalVars.myProject = null;
                GlobalVars.myProjects = null;
                GlobalVars.sysUser = null;
                // commit writes synchronously and removes only the usercode and password keys;
                // other userInfo entries stay.
                getSharedPreferences("userInfo", MODE_PRIVATE).edit().remove("usercode").remove("password").commit();
                // No login screen is started; finishing returns to whatever screen opened this
                // one.
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.btn_manager:/*升级版本*/

                break;
            case R.id.btn_abouts:/*关于*/
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_privacy:/*隐私政策*/
                Intent intent1=new Intent();
                intent1.setClass(getApplication(),PDFWebView.class);
                // The same server base plus an App/SHBXHome PDF path is used by both document
                // rows.
                intent1.putExtra("url",GlobalVars.ConnectionUrl+"App/SHBXHome/yinsizhengce.pdf");
                startActivity(intent1);
                break;
            case R.id.btn_yonghu:/*相关服务条款和协议*/
                Intent intent2=new Intent();
                intent2.setClass(getApplication(),PDFWebView.class);
                intent2.putExtra("url",GlobalVars.ConnectionUrl+"App/SHBXHome/yonghuxieyi.pdf");
                startActivity(intent2);
                break;
            case R.id.btn_shouquan:/*权限管理*/
                Intent localIntent = new Intent();
                // This action string opens the system details page for the app named in the
                // package: URI, where the user can change its permissions.
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.parse("package:" + this.getApplication().getPackageName()));
                startActivity(localIntent);
                break;
            case R.id.btn_over:/*注销账号*/
                // OverActivity performs the agreement check and the server-side cancellation.
                startActivity(new Intent(this, OverActivity.class));
                break;
        }
    }
}
