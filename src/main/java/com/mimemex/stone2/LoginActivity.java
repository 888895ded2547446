package com.mimemex.stone2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.SysUserPO;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

/**
 * 登录：与TodoService自动登录同一接口，成功后保存账号密码供自动登录读取
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_usercode, et_password;
    ImageView go_back;
    TextView title_bar_name;
    private String str_usercode, str_password;
    private ApiResponse apiResponse;
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Runs on the worker thread, so it never touches views and reports back only through handler
     * messages. The password is Uri-encoded so that characters such as & or = cannot break the
     * query string.
     */
    public void GetInfo() {
        String url = "Services/Account/Login?tanantId=" + GlobalVars.tanantID + "&userCode=" + str_usercode
                + "&password=" + Uri.encode(str_password) + "&appCode=Syc.Stone.ChannelD";
        // This is a blocking network call, which is why onClick runs GetInfo on its own thread.
        apiResponse = HttpURL.postLogin(getApplicationContext(), url);
        if (apiResponse.isSuccess()) {
            GlobalVars.sysUser = new Gson().fromJson(apiResponse.getData(), SysUserPO.class);
            handler.sendEmptyMessage(1);
        } else {
            //有网络但是错误
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Built during field initialisation on the main thread, so its messages are handled on the
     * main thread, where views and the dialog can be used.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for both outcomes. dialog is set before the worker thread starts, so it is
            // never null here.
            dialog.close();
            if (msg.what == 1) {
                // commit writes synchronously, so the saved account and password exist before the
                // broadcast and the service start that follow.
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                editor.putString("usercode", str_usercode);
                editor.putString("password", str_password);
                editor.commit();
                sendBroadcast(new Intent(TodoService.TODO_LOGIN));
                Intent intent = new Intent(LoginActivity.this, TodoService.class);
                intent.setAction(TodoService.TODO_SELECTPRO);
                startService(intent);
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
            if (msg.what == 2) {
                // On failure getData holds the message to show instead of user JSON.
                GlobalVars.ShowToast(LoginActivity.this, apiResponse.getData());
            }
        }
    };

    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText("登录");
        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        et_usercode = findViewById(R.id.et_usercode);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Only the account code is trimmed; the password keeps any spaces exactly as
                // typed.
                str_usercode = et_usercode.getText().toString().trim();
                str_password = et_password.getText().toString();
                if ("".equals(str_usercode)) {
                    GlobalVars.ShowToast(LoginActivity.this, "账号不能为空！");
                } else if ("".equals(str_password)) {
                    GlobalVars.ShowToast(LoginActivity.this, "密码不能为空！");
                } else {
                    dialog = new LoadingDialog(this, "正在登录");
                    dialog.show();
                    // A new thread starts on each valid tap. The open dialog is the only thing
                    // that keeps the user from tapping again.
                    new Thread(new Runnable() {
                        public void run() {
                            GetInfo();
                        }
                    }).start();
                }
                break;
            case R.id.tv_forget:// 忘记密码
                startActivity(new Intent(this, ForgetPassword.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_register:// 注册
                // Registration reuses the forgot-password screen; the isRegister extra tells it
                // which mode to use.
                Intent intent = new Intent(this, ForgetPassword.class);
                intent.putExtra("isRegister", true);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }
}
