package com.mimemex.stone2;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.main.PDFWebView;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.util.GlobalVars;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {
    private TextView txtView;

    private int recLen = 3;
    Timer timer = new Timer();
    protected NotificationManager notificationManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is started with this action on every launch, before either branch, so it
        // runs whether or not the dialog is shown.
        Intent todoServer = new Intent(WelcomeActivity.this, TodoService.class);
        todoServer.setAction("com.mimemex.todologin");
        startService(todoServer);
        if (forwardActivity()) {
            setContentView(R.layout.activity_welcome);
            YinsiDialog();
        } else {
            setContentView(R.layout.activity_welcome);
            // txtView is looked up only in this branch, and the timer task that writes to it is
            // scheduled only here as well.
            txtView = (TextView) findViewById(R.id.txttime);
            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timer.cancel();
                    getHome();
                }
            });
            // The first tick comes after one second, then one every second.
            timer.schedule(task, 1000, 1000);
        }
    }

    private void YinsiDialog() {
        // The dialog is shown before its window content is replaced. setCancelable(false) stops
        // back presses and outside taps from dismissing it, so only the two buttons close it.
        final AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (null != window) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView text = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            // The layout's text is copied so that spans can be laid over it, and the link ranges
            // are searched for in this copy.
            String str = text.getText() + "";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str);

            // Each link covers six characters starting at the opening 《 bracket
            int kuohao1 = str.indexOf("《");
            int kuohao2 = kuohao1 + 6;
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), PDFWebView.class);
                    intent.putExtra("url", GlobalVars.ConnectionUrl + "App/SHBXHome/yonghuxieyi.pdf");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.b009dcd));
                    ds.setUnderlineText(false);

                }
            }, kuohao1, kuohao2, 0);

            // lastIndexOf finds the second bracket. For example, with brackets at index 10 and 25,
            // the links cover 10 to 16 and 25 to 31, end exclusive. If the text held only one 《,
            // both spans would cover the same range.
            int yinhao1 = str.lastIndexOf("《");
            int yinhao2 = yinhao1 + 6;
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), PDFWebView.class);
                    intent.putExtra("url", GlobalVars.ConnectionUrl + "App/SHBXHome/yinsizhengce.pdf");
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.b009dcd));
                    ds.setUnderlineText(false);

                }
            }, yinhao1, yinhao2, 0);

            // Without LinkMovementMethod, the ClickableSpan onClick handlers would not receive
            // taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit() writes synchronously before finish(), so the stored choice is in
                    // place as the activity closes.
                    setting.edit().putBoolean("FIRST", true).commit();
                    alertDialog.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setting.edit().putBoolean("FIRST", false).commit();
                    alertDialog.cancel();
                    getHome();
                }
            });
        }
    }

    SharedPreferences setting;

    private boolean forwardActivity() {
        setting = this.getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (user_first) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the timer thread and moves the work to the UI thread. recLen starts at 3, so the
     * text shows 2, then 1, and on the next tick it goes home.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    if (recLen < 1) {
                        timer.cancel();
                        getHome();
                    } else {
                        txtView.setText("跳过 " + recLen + " 秒");
                    }
                }
            });
        }
    };

    /**
     * A first back press stops the countdown task and consumes the event, so the screen stays open
     * and only tapping the text moves on. Repeated events from a held key fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            task.cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishing after starting MainActivity takes the welcome screen off the back stack, so
     * pressing back from the home screen does not return here.
     */
    public void getHome() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

}
