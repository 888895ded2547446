/*
 * Second step of the password reset: the user types a new password, which is sent with the
 * personID extra to the account-modify service. A click on tv_modify_pw checks the field is not
 * empty, then setStartGetValue shows a loading dialog and runs GetInfo on a worker thread. The
 * handler toasts the server message on failure (message 2), or on success (message 1) opens
 * LoginActivity and finishes this screen, closing the dialog either way.
 */
package com.mimemex.stone2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

public class ForgetPw_NextActivity extends AppCompatActivity implements
        View.OnClickListener {
    private TextView tv_forget_go;
    private EditText et_forget_pw;
    private String password = "";
    ImageView go_back;
    TextView title_bar_name;
    LoadingDialog dialog;
    private ApiResponse apiResponse;
    public static final String FORGETPWCOLSE = "com.forgetpw.colse";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw_next);
        initView();
    }

    public void GetInfo(boolean Refresh) {
        // The personID extra must be present; if it is missing, trim throws on the worker thread,
        // where nothing catches the exception.
        String personID = getIntent().getStringExtra("personID").trim();
        // Only the password goes through Uri.encode, so characters such as & or spaces survive in
        // the query; the call passes an empty string and "PUT" as its last two arguments.
        apiResponse = HttpURL.post(this, "Services/Account/Modify?tanantId=" + GlobalVars.tanantID + "&personId=" + personID + "&password=" + Uri.encode(password), "", "PUT");
        if (apiResponse.isSuccess()) {
            handler.sendEmptyMessage(1);
        } else {
            //有网络但是错误
            handler.sendEmptyMessage(2);
        }
    }


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The two codes are checked independently; any other code only closes the dialog.
            if (msg.what == 2) {
                GlobalVars.ShowToast(ForgetPw_NextActivity.this, apiResponse.getData());
            }
            if (msg.what == 1) {
                GlobalVars.ShowToast(ForgetPw_NextActivity.this, "密码修改成功！");
                startActivity(new Intent(ForgetPw_NextActivity.this,
                        LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            // Reached for every message; setStartGetValue creates the dialog before the thread
            // starts, so it is already set here.
            dialog.close();
        }

    };

    public void setStartGetValue(boolean isStart, boolean isRefresh) {
        dialog = new LoadingDialog(this, "正在加载");
        dialog.show();
        try {
            new Thread(new Runnable() {
                public void run() {
                    GetInfo(isRefresh);
                }
            }).start();


        } catch (Exception e) {
        }

    }

    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText("修改密码");
        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });

        tv_forget_go = findViewById(R.id.tv_forget_go);
        et_forget_pw = findViewById(R.id.et_forget_pw);

        tv_forget_go.setOnClickListener(this);
        findViewById(R.id.tv_modify_pw).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Read on the UI thread before the worker starts, so GetInfo sends the text as it was at
        // click time.
        password = et_forget_pw.getText().toString();
        switch (v.getId()) {
            case R.id.tv_modify_pw:
                if (!"".equals(password)) {
                    setStartGetValue(true, false);
                } else {
                    GlobalVars.ShowToast(ForgetPw_NextActivity.this, "密码不能为空！");
                }
                break;
            // Registered as a click target, but this case does nothing on this screen.
            case R.id.tv_forget_go:

                break;
            default:
                break;
        }

    }

    /**
     * Finishes the first reset screen through its static instance, which ForgetPassword.initView
     * must already have assigned.
     */
    private void sendcolse() {
        ForgetPassword.instance.finish();
    }
}
