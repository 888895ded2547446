/*
 * Screen for cancelling the logged-in account. When the agreement box is ticked and a network is
 * reported, the button runs two UPDATE statements through ContentSQL. They set status to '-1' on
 * Prospect rows matching the user's mobile and on wfUser rows matching it. The screen then wipes
 * the shared login state held in GlobalVars and the saved credentials, and opens the login screen.
 * The underlined link opens the cancellation PDF in PDFWebView. With no logged-in user, the button
 * only shows a toast and opens login.
 */
package com.mimemex.stone2.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.LoginActivity;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.VRAdapter;
import com.mimemex.stone2.util.ContentSQL;
import com.mimemex.stone2.util.GlobalVars;

public class OverActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_title;
    ImageView backImBtn;
    Button btn_over;
    VRAdapter vrAdapter;
    /**
     * Agreement checkbox; the cancel button does nothing but show a toast until it is ticked.
     */
    private CheckBox rbtn;
    private TextView zhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over);
        initView();
        initDate();
    }

    private void initView() {
        backImBtn = (ImageView) findViewById(R.id.go_back);
        backImBtn.setVisibility(View.VISIBLE);
        backImBtn.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.title_bar_name);
        tv_title.setText("注销账号");
        rbtn=(CheckBox) findViewById(R.id.rbtn);

        btn_over = (Button) findViewById(R.id.btn_over);
        btn_over.setOnClickListener(this);

        zhuxiao = (TextView) findViewById(R.id.zhuxiao);
        // setFlags replaces the paint's whole flag set, so after this only the underline flag is
        // set on the link text.
        zhuxiao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        zhuxiao.setOnClickListener(this);
    }

    private void initDate() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_over:
                // sysUser is the logged-in test here; the mobile lookup below reads from it.
                if (GlobalVars.sysUser != null) {

                    if (!rbtn.isChecked())
                    {
                        GlobalVars.ShowToast(this, "请先勾选同意相关协议");
                    }
                    else {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        // A null result means no network is active; a network that is still
                        // connecting is accepted as available.
                        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {

                            // The quote-doubled mobile is matched against mobile or tel in
                            // Prospect, and against userCode in wfUser only where userType is 17;
                            // for example 13'5 becomes 13''5 inside the quotes.
                            String mobile = escapeSql(GlobalVars.sysUser.getMobile());
                            ContentSQL sps = new ContentSQL();
                            String sql = "UPDATE [" + GlobalVars.Tab_NAME + "].[dbo].[Prospect] set status='-1' WHERE ( mobile='" + mobile + "' OR tel='" + mobile + "' )";
                            sps.InUpDe(sql);
                            String sql2 = "UPDATE [" + GlobalVars.Tab_NAME + "].[dbo].[wfUser] set status='-1' WHERE userType=17 and    userCode='" + mobile + "' ";
                            sps.InUpDe(sql2);
                            // The toast follows the two InUpDe calls; their return values are not
                            // read here.
                            GlobalVars.ShowToast(this, "账号已注销！！！");

                            // Logged-in state lives in GlobalVars statics, so nulling sysUser
                            // makes the sysUser checks on other screens take their logged-out
                            // branch; commit then synchronously drops only the usercode and
                            // password keys from the userInfo preferences.
                            GlobalVars.mCookie.clear();
                            GlobalVars.mCookie = null;
                            GlobalVars.myProject = null;
                            GlobalVars.myProjects = null;
                            GlobalVars.sysUser = null;
                            getSharedPreferences("userInfo", MODE_PRIVATE).edit().remove("usercode").remove("password").commit();
                            // finish only marks the activity to close, so the login screen can
                            // still be started from its context on the next lines.
                            finish();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {

                            Toast.makeText(this, "请检查网络是否可用！", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Unlike the cancel path, this one does not call finish, so this screen stays
                    // in the back stack under the login screen.
                    GlobalVars.ShowToast(this, "请先登陆！！！");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
           case R.id.zhuxiao:
               Intent intent=new Intent();
               intent.setClass(getApplication(),PDFWebView.class);
               // PDFWebView chooses its renderer from the text after the last dot, so this .pdf
               // path goes through the bundled PDF viewer.
               intent.putExtra("url",GlobalVars.ConnectionUrl+"App/SHBXHome/zhuxiao.pdf");
               startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and string concatenation then writes the four
        // letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Message 1 repeats the cancel path's cleanup, without touching the saved preferences, and
     * then opens login; message 2 only shows a failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlobalVars.ShowToast(OverActivity.this, "账号已注销！！！");

                    GlobalVars.mCookie.clear();
                    GlobalVars.mCookie = null;
                    GlobalVars.myProject = null;
                    GlobalVars.myProjects = null;
                    GlobalVars.sysUser = null;
                    finish();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    GlobalVars.ShowToast(OverActivity.this, "哇呜，注销失败嘞");
                    break;
            }
        }
    };

}
