/*
 * First step of a phone-number password reset or registration: the user requests a verification
 * code and then submits it. Each click reads both input fields, and setStartGetValue runs GetInfo
 * on a background thread, where the Refresh flag picks the request: true asks the server to send a
 * code, false verifies the phone and code. Results come back through the handler as message codes:
 * 1 starts a 60-second countdown on the send button, 2 shows the server's message, 3 opens
 * ForgetPw_NextActivity with the person ID returned by the server. The static instance field keeps
 * a reference to this screen so that a later screen can finish it.
 */
package com.mimemex.stone2;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class ForgetPassword extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_forget_go, tv_modify_pw;
    private EditText et_forget_phone, et_forget_code;
    /**
     * Nothing in this class assigns a new value, so the verification request always carries an
     * empty password parameter.
     */
    private String password = "";
    ImageView go_back;
    TextView title_bar_name;
    /**
     * Written on the UI thread in onClick and read later by the worker thread in GetInfo.
     */
    private String strphone, strverify;
    private MyCount myCount;

    private ApiResponse apiResponse;
    LoadingDialog dialog;

    public static ForgetPassword instance;
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        initView();
    }

    /**
     * Runs on the worker thread; the phone number, password and code are concatenated into the
     * query without encoding.
     */
    public void GetInfo(boolean Refresh) {
        if (Refresh) {
            apiResponse = HttpURL.get(ForgetPassword.this, "Services/Account?tanantId=" + GlobalVars.tanantID + "&phoneNum=" + strphone + "&isLogin=true");
            if (apiResponse.isSuccess()) {
                handler.sendEmptyMessage(1);
            } else {
                //有网络但是错误
                handler.sendEmptyMessage(2);
            }
        } else {
            //验证
            apiResponse = HttpURL.get(ForgetPassword.this, "Services/Account?tanantId=" + GlobalVars.tanantID + "&phoneNum=" + strphone + "&password=" + password + "&verifyCode=" + strverify);
            if (apiResponse.isSuccess()) {
                handler.sendEmptyMessage(3);
            } else {
                //有网络但是错误
                handler.sendEmptyMessage(2);
            }
        }
    }


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The timer lasts 60000 ms and ticks every 1000 ms, so the button counts down
                // about 60 seconds before it can be used again.
                case 1:
                    //发送成功
                    GlobalVars.ShowToast(ForgetPassword.this, "发送成功！");
                    myCount = new MyCount(60000, 1000);
                    myCount.start();
                    break;
                case 2:
                    // Whatever text the server returned as data is shown as the error toast.
                    GlobalVars.ShowToast(ForgetPassword.this, apiResponse.getData());
                    break;
                case 3:
                    //验证成功！
                    GlobalVars.ShowToast(ForgetPassword.this, "验证成功！personID:" + apiResponse.getData());
                    Intent intent = new Intent(ForgetPassword.this, ForgetPw_NextActivity.class);
                    intent.putExtra("personID", apiResponse.getData());
                    // Started for a result with request code 18, and with the right-slide-in
                    // animation.
                    startActivityForResult(intent, 18);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    break;
                case 4:
                    GlobalVars.ShowToast(ForgetPassword.this, apiResponse.getData());
                    break;
            }
        }

    };


    public void initView() {
        instance = this;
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

        tv_modify_pw = findViewById(R.id.tv_modify_pw);
        tv_forget_go = findViewById(R.id.tv_forget_go);

        et_forget_phone = findViewById(R.id.et_forget_phone);
        et_forget_code = findViewById(R.id.et_forget_code);


        tv_forget_go.setOnClickListener(this);
        tv_modify_pw.setOnClickListener(this);
        // Defaults to false; the flag changes only the button label, not the request that is sent.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {

            tv_modify_pw.setText("注册");
        } else {

            tv_modify_pw.setText("下一步");
        }

        findViewById(R.id.tv_forget_content).setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        // Both fields are read on every click, whichever button was pressed, so GetInfo always
        // sees current values.
        strphone = et_forget_phone.getText().toString();
        strverify = et_forget_code.getText().toString();
        switch (v.getId()) {
            case R.id.tv_modify_pw:


                // Only emptiness is checked for the code; its format is left to the server.
                if (!"".equals(strverify)) {
                    setStartGetValue(true, false);
                } else {
                    GlobalVars.ShowToast(ForgetPassword.this, "验证码不能为空！");
                }
                break;
            case R.id.tv_forget_go:


                // First checks for an empty phone number, then the number format through
                // GlobalVars.isMobileNum; either failure shows a toast and sends nothing.
                if (!"".equals(strphone)) {

                    if (GlobalVars.isMobileNum(strphone)) {
                        setStartGetValue(true, true);
                    } else {
                        GlobalVars.ShowToast(ForgetPassword.this, "手机号码格式不正确！");
                    }
                } else {
                    GlobalVars.ShowToast(ForgetPassword.this, "手机号码不能为空！");
                }
                break;

            default:
                break;
        }
    }


    /**
     * Unlike the list screens, no loading dialog is shown here; the user learns the outcome only
     * from the handler's toast or navigation.
     */
    public void setStartGetValue(boolean isStart, boolean isRefresh) {
        if (isStart) {
            try {
                new Thread(new Runnable() {
                    public void run() {
                        GetInfo(isRefresh);
                    }
                }).start();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this screen's views after it is
        // destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    /**
     * Drives the send-code button: disabled with a countdown while ticking, re-enabled when
     * finished.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and blue color and makes the button clickable again, so a new
            // code can be requested.
            tv_forget_go.setText("重新获取");
            tv_forget_go.setClickable(true);
            tv_forget_go.setTextColor(getResources().getColor(R.color.color_0091ff));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division floors the remaining time, e.g. 59500 ms left / 1000 shows 59.
            tv_forget_go.setText("再发一次(" + millisUntilFinished / 1000 + ")");
            tv_forget_go.setClickable(false);
            tv_forget_go.setTextColor(getResources().getColor(R.color.black));


        }

    }
}
