package com.mimemex.stone2.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mimemex.stone2.PO.WfTodoPO;
import com.mimemex.stone2.PO.nflow.WfRoutePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.util.HttpUrls;

import java.util.List;

public class MyBaseActivity extends AppCompatActivity {

    /**
     * A single dialog instance that buildProgressDialog reuses across calls, so repeated calls
     * never stack dialogs.
     */
    public Dialog progressDialog; // 进度条对话框
    public ImageView btn_goback;
    public TextView title_tv_right, tv_tltie, tv_proName, tv_revert, tv_content;
    public LinearLayout pro_layout, loading;
    public String wfBtnName;
    public PopupWindow popupWindow;
    /**
     * Public case identifiers that this class only reads; they are concatenated into every
     * "procid=...&caseid=..." query, so a null value shows up in the query as the text "null".
     */
    public Long procID, caseid;
    public String revetNoteCode;
    /**
     * Each approval dialog keeps its own opinion field, because its positive-button callback reads
     * the text only when the button is pressed.
     */
    private EditText etOpinion, etRouteOpinion; //审批使用
    int BAIDU_READ_PHONE_STATE = 220;

    /**
     * Runs in a fixed order: set the layout, find the shared title views, then initViewSetpro,
     * initView and initData. Subclass hooks can therefore rely on tv_proName, pro_layout and the
     * title views already being looked up. All of these lookups null-check except
     * sildingFinishLayouts, which the route popup uses as its anchor.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getlayoutID returns 0 here, so every subclass must override it with a real layout
        // resource.
        setContentView(getlayoutID());

        sildingFinishLayouts = (LinearLayout) findViewById(R.id.sildingFinishLayouts);

        btn_goback = (ImageView) findViewById(R.id.go_back);
        if (btn_goback != null) {
            btn_goback.setVisibility(View.VISIBLE);
            btn_goback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard through the back button's own window token before
                    // finishing, so the keyboard is not left open over the previous screen.
                    hideInput(getApplicationContext(), v);
                    colseLeft();
                }
            });
        }
        title_tv_right = (TextView) findViewById(R.id.go_near);
        tv_tltie = (TextView) findViewById(R.id.title_bar_name);

        if (title_tv_right != null) {
            title_tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRight();
                }
            });
        }

        initViewSetpro();
        initView();
        initData();
    }

    /**
     * 清除通知状态
     */
    public void isNotice(Context context, long taskID, boolean isNotice) {
        // Sends the PATCH only when the flag is set; any exception from the call is printed and
        // swallowed, so callers get no failure signal.
        if (isNotice) {
            try {
                HttpURL.PatchID(context, "Services/MyTasks?id=" + taskID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Root view of the activity; showPopCase anchors the route popup to it, and the put.next.view
     * branch of the receiver returns early when it is null.
     */
    public LinearLayout sildingFinishLayouts; //用于记录ACtivity视图

    /**
     * 数据加载
     */
    public void showLoadingView() {
        if (loading != null)
            loading.setVisibility(View.VISIBLE);
    }

    public void closeLoadingView() {
        if (loading != null)
            loading.setVisibility(View.GONE);
    }

    /**
     * At most one listener is held; setOnKeyDownListener replaces any earlier one, and onKeyDown
     * consults it.
     */
    private onKeyDownListener keyDownListener;

    public interface onKeyDownListener {
        public void KeyDownListener();
    }

    /**
     * 设置右上角文字
     * <p/>
     * text 传内容
     */
    public void tvRightVISIBLE(String text) {
        if (title_tv_right != null) {
            if (text.length() > 0) {
                title_tv_right.setText(text);
                title_tv_right.setVisibility(View.VISIBLE);
            } else {
                title_tv_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 右上角点击监听，子类按需重写
     */
    public void onRight() {
    }


    /**
     * Rebuilt on every call to showPopCaseView, so it holds the most recent route popup;
     * closePopCase needs it to be non-null.
     */
    public PopupWindow popCase = null;

    /**
     * 流程操作
     */
    private void showPopCase() {
        // Starts the slide-in animation on the content and then shows the popup flush with the
        // bottom of the root view, spanning its full width.
        layout_case.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popCase.showAtLocation(sildingFinishLayouts, Gravity.BOTTOM, 0, 0);
    }

    LinearLayout layout_case; //流程选择弹窗
    TextView tv_case1, tv_case2, tv_canclecase; //流程选择弹窗

    /**
     * Builds the route-choice popup from mRoutes, which the receiver has just filled with at least
     * one route. The first route goes on tv_case1. The second route goes on tv_case2, or tv_case2
     * is hidden when the list has only one entry; a list of one route therefore offers a single
     * choice plus cancel.
     */
    private void showPopCaseView() {
        View view = getLayoutInflater().inflate(R.layout.case_nextview, null);
        layout_case = (LinearLayout) view.findViewById(R.id.layout_case);

        popCase = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popCase.setBackgroundDrawable(new BitmapDrawable());
        popCase.setFocusable(true);
        popCase.setOutsideTouchable(true);

        tv_case1 = (TextView) view.findViewById(R.id.tv_case1);
        tv_case2 = (TextView) view.findViewById(R.id.tv_case2);
        tv_canclecase = (TextView) view.findViewById(R.id.tv_canclecase);

        if (mRoutes != null) {
            if (mRoutes.get(0) != null) {
                tv_case1.setText(mRoutes.get(0).getRouteLabel());
            }
            if (mRoutes.size() > 1 && mRoutes.get(1) != null) {
                tv_case2.setText(mRoutes.get(1).getRouteLabel());
            } else {
                tv_case2.setVisibility(View.GONE);
            }
        }
        /**
         * 第一条路线
         */
        tv_case1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                // The second argument tells sendCase which button was used: true for the first
                // route, false for the second.
                sendCase(mRoutes.get(0), true);
            }
        });
        /**
         * 第二条路线
         */
        tv_case2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                sendCase(mRoutes.get(1), false);
            }
        });
        /**
         * 取消
         */
        tv_canclecase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                closePopCase();
            }
        });
    }

    public void sendCase(final WfRoutePO mWfRoute, final boolean btn) {

        closePopCase();

        String alertTitle = "", btntext = "";
        alertTitle = "若无异议，点击【" + wfBtnName + "】";
        btntext = wfBtnName;

        try {
            // The dialog build sits in a try block, so an inflation or window failure is only
            // printed and the user sees no dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dateDialogs);
            builder.setTitle("流程审批中");
            LayoutInflater inflater = LayoutInflater.from(this);
            View alertView = inflater.inflate(R.layout.pro_dialog2, null);
            builder.setView(alertView);
            etRouteOpinion = (EditText) alertView.findViewById(R.id.ed_Opinion);
            TextView TvtAlertTitle = (TextView) alertView.findViewById(R.id.tvtitle);
            TvtAlertTitle.setText(alertTitle);
            builder.setPositiveButton(btntext, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The opinion is read when the button is pressed, not when the dialog opens,
                    // so it holds whatever the user typed.
                    str_Opinion = etRouteOpinion.getText().toString();
                    //去跑下一步流转
                    Intent intent = new Intent(getApplicationContext(), TodoService.class);
                    intent.setAction("com.mimemex.put.next.view");
                    intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid);
                    intent.putExtra("caseid", caseid);
                    intent.putExtra("value", mWfRoute);
                    intent.putExtra("todo_getrcase_OPINION", str_Opinion);
                    startService(intent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog ad = builder.create();

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //审批
    String str_Opinion = "";

    /**
     * Shows the approval dialog in one of two modes. With isNext true, the button is labelled
     * wfBtnName and the service receives put.next.view. With isNext false, the button reads "回递",
     * the service receives put.up.case with an extra nodeCode parameter, and init_NoPass also runs
     * with isNext "0". The opinion text goes to the service in both modes.
     */
    public void onRightDialog(final boolean isNext) {

        String btntext = "回递", alertTitle = "若无异议，点击【回递】";
        if (isNext) {
            alertTitle = "若无异议，点击【" + wfBtnName + "】";
            btntext = wfBtnName;
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dateDialogs);
            builder.setTitle("流程审批中");
            LayoutInflater inflater = LayoutInflater.from(this);
            View alertView = inflater.inflate(R.layout.pro_dialog2, null);
            builder.setView(alertView);
            etOpinion = (EditText) alertView.findViewById(R.id.ed_Opinion);
            TextView TvtAlertTitle = (TextView) alertView.findViewById(R.id.tvtitle);
            TvtAlertTitle.setText(alertTitle);

            builder.setPositiveButton(btntext, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    str_Opinion = etOpinion.getText().toString();
                    //去跑下一步流转
                    Intent intent = new Intent(getApplicationContext(), TodoService.class);

                    intent.putExtra("todo_getrcase_OPINION", str_Opinion);

                    if (isNext) {
                        intent.setAction("com.mimemex.put.next.view");
                        intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid);
                        intent.putExtra("caseid", caseid);
                    } else {
                        intent.setAction("com.mimemex.put.up.case");
                        intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid + "&nodeCode=");
                        intent.putExtra("caseid", caseid);
                        // This request runs on its own thread at the same time as the service
                        // call; the two are not ordered against each other.
                        init_NoPass(procID + "", "0", caseid + "");
                    }
                    startService(intent);
                    System.out.println("确认");
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog ad = builder.create();

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the process id, the flag and the case id, comma-separated, to GlobalVars.jiekou_url.
     * It sends the request on a new background thread through HttpUrls.getYin and only prints the
     * reply, so the caller never sees the result or any error.
     */
    private void init_NoPass(final String proID, final String isNext, final String caseID) {
        final String url = GlobalVars.jiekou_url + " exec [webquotepass]  " + proID + "," + isNext
                + "," + caseID;

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    HttpUrls s = new HttpUrls();
                    String reply = s.getYin(url);
                    System.out.println("--------" + reply);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Depends on showPopCaseView having run, because both popCase and layout_case are created
     * there; it dismisses first and then plays the slide-out animation on the content.
     */
    private void closePopCase() {
        popCase.dismiss();
        layout_case.clearAnimation();
        layout_case.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_out));
    }

    /**
     * 这是进度条加载
     */

    public void buildProgressDialog(String msg) {

        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
        }
        progressDialog.setContentView(R.layout.dialog_my);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgText = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msgText.setText("加载中...");
        if (msg != null) {
            msgText.setText(msg);
        }
        progressDialog.show();
    }

    /**
     * 这是进度条加载
     */
    public void buildProgressDialog() {

        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
        }
        progressDialog.setContentView(R.layout.dialog_my);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgText = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msgText.setText("加载中...");
        progressDialog.show();
    }

    /**
     * Safe to call before any progress dialog exists, because it checks for null first.
     */
    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 提供一个共用的左边关闭Activity的点击方法 在布局文件中的左上角按钮id必须是go_back
     */
    public void colseLeft() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }


    public void setHead(String s) {
        if (tv_tltie != null) {
            tv_tltie.setText(s);
        }
    }

    /**
     * A null title falls back to "活动页". When ishtml is true, the string is rendered as HTML markup
     * instead of plain text.
     */
    public void setHeadRolling(String s, boolean ishtml) {
        if (tv_tltie != null) {
            if (s == null) {
                s = "活动页";
            }
            if (ishtml)
                tv_tltie.setText(Html.fromHtml(s));
            else
                tv_tltie.setText(s);
        }
    }

    /**
     * Unlike tvRightVISIBLE, a null string is accepted here and hides the right-hand label, just
     * as an empty string does.
     */
    public void setHeadRight(String s) {
        if (title_tv_right != null) {
            if (s == null) {
                title_tv_right.setVisibility(View.GONE);
                return;
            }
            if (s.length() > 0) {
                title_tv_right.setText(s);
                title_tv_right.setVisibility(View.VISIBLE);
            } else {
                title_tv_right.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 关闭软键盘
     */
    private void hideInput(final Context context, final View v) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * <p>获取流程数据（使用当前的procID和caseid）
     *
     * @param taskCaseID
     * @param taskProcID
     */
    public void getCases(Long taskCaseID, Long taskProcID, String mstr_proName, int wfState, Long userID) {

        if (procID == null || GlobalVars.sysUser == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                isNoticePut(taskCaseID, taskProcID, mstr_proName, wfState, userID);
            }
        }).start();

        Intent intent = new Intent(this, TodoService.class);
        intent.setAction("com.mimemex.getcase");
        intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid + "&prepared=True");
        intent.putExtra("todo_getrcase_tpye", TodoService.TODO_GETCASE_TPYE_VIEW);
        startService(intent);
    }

    /**
     * 清除通知状态
     */
    public void isNoticePut(Long caseid, Long procID, String mstr_proName, int wfState, long userID) {
        DataHelper help = new DataHelper(this);
        WfTodoPO mwfPO = help.appMessageisNotice(caseid, GlobalVars.sysUser.getUserID(), mstr_proName);
        if (mwfPO == null) {
            return;
        }
        if (mwfPO.isNotice()) {
            if (HttpURL.PatchID(this, "Services/MyTasks?id=" + mwfPO.getTaskID()).isSuccess()) {
                DelPush(mwfPO.getTaskID(), help);
            }
        } else {
            if (wfState == 4) {
                //流程过关，并且是当前用户的事务时，标记流程完成
                if (userID == GlobalVars.sysUser.getUserID()) {
                    if (HttpURL.PatchID(this, "Services/Cases/Complete?ProcID=" + procID + "&CaseID=" + caseid).isSuccess()) {
                        DelPush(mwfPO.getTaskID(), help);
                    }
                }
            }
        }

    }

    /**
     * Cancels the system notification only when findAppMessageType returns true, using the task id
     * narrowed to int as the notification id. It then deletes the stored message and broadcasts
     * the removal so list views can refresh. Any exception is printed and the remaining steps are
     * skipped.
     */
    public void DelPush(long taskID, DataHelper help) {
        try {
            if (help.findAppMessageType(taskID)) {
                NotificationManager nmanager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nmanager.cancel((int) taskID);
            }
            help.delAppMessage(taskID);
            sendBroadcast(new Intent("com.mimemex.mqtt.refresh.mine.view.del"));//发广播通知消息已删除
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
    }

    public void GetInfo(boolean isRefrsh) {
    }

    /**
     * <p>第一次进来加载流程操作
     * <p>二次加载更新流程操作
     */
    public void initViewSetpro() {
        setViews();
    }

    private void setViews() {
        tv_proName = (TextView) findViewById(R.id.tv_proName);
        tv_revert = (TextView) findViewById(R.id.tv_revert);
        tv_content = (TextView) findViewById(R.id.tv_content);
        pro_layout = (LinearLayout) findViewById(R.id.pro_layout);

        if (tv_proName != null) {
            tv_proName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TodoService.class);
                    intent.setAction("com.mimemex.put.next.case");
                    intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid);
                    intent.putExtra("caseid", caseid);
                    startService(intent);
                }
            });
        }

        if (tv_revert != null) {
            tv_revert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The revert label always opens the dialog in revert mode.
                    onRightDialog(false);
                }
            });
        }
    }

    public int getlayoutID() {
        return 0;
    }


    public void initData() {
    }

    /**
     * 接受广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("com.mimemex.getcase".equals(intent.getAction())) {//去拿流程数据

            }
            if ("com.mimemex.getcase.colse.view".equals(intent.getAction())) {//关闭流程界面
                if (pro_layout == null)
                    return;
                pro_layout.setVisibility(View.GONE);
            }

            if ("com.mimemex.getcase.showindo.view".equals(intent.getAction())) {//显示流程下面啊的信息
                if (pro_layout == null)
                    return;
                pro_layout.setVisibility(View.VISIBLE);
                // The button label is read from the extra named after the showindo.view action,
                // and both show branches read that same key.
                wfBtnName = intent.getStringExtra("com.mimemex.getcase.showindo.view");
                if (wfBtnName != null) {
                    tv_revert.setVisibility(View.VISIBLE);
                    tv_proName.setText(wfBtnName);
                }
            }
            if ("com.mimemex.getcase.showindo.Rec".equals(intent.getAction())) {//显示流程下面啊的信息
                if (pro_layout == null)
                    return;
                pro_layout.setVisibility(View.VISIBLE);
                wfBtnName = intent.getStringExtra("com.mimemex.getcase.showindo.view");
                if (wfBtnName != null) {
                    tv_revert.setVisibility(View.VISIBLE);
                    tv_proName.setText(wfBtnName);
                } else {
                    tv_revert.setVisibility(View.GONE);
                }
            }
            if ("com.mimemex.put.case.success".equals(intent.getAction())) {//下一步操作成功
                ShowToast("执行成功");
                if (pro_layout == null)
                    return;
                pro_layout.setVisibility(View.GONE);
            }
            if ("com.mimemex.mqtt.refresh.mine.view".equals(intent.getAction())) {
                // Forwards the MQTT message name and id to the subclass hook, using 0 when the id
                // extra is missing.
                mqttRefreshView(intent.getStringExtra("mqttmsgobjname"), intent.getIntExtra("mqttmsgpbjID", 0));
            } else if ("com.mimemex.put.next.view".equals(intent.getAction())) {
                if (sildingFinishLayouts == null) return;
                // The service sends nextTemp to choose between two cases. One case opens the
                // confirm dialog, where no next handler needs to be chosen. The other supplies a
                // list of routes and opens the route popup; the popup is skipped when the list is
                // null or empty.
                int temp = intent.getIntExtra("nextTemp", 0);
                if (TodoService.TODO_PUT_NEXT_SHOW_VIEW_ONE == temp) { //不需要去选择下一个办理人
                    onRightDialog(true);
                } else if (TodoService.TODO_PUT_NEXT_SHOW_VIEW_TWO == temp) {
                    mRoutes = (List<WfRoutePO>) intent.getSerializableExtra("value");
                    if (mRoutes != null && mRoutes.size() > 0) { //有可选路线时 需要后面去选人
                        //去选人的方法
                        showPopCaseView();
                        showPopCase();
                    }
                }
            }
        }
    };

    /**
     * Empty hook; subclasses override it to refresh when a broadcast reports an MQTT message for
     * this screen.
     */
    public void mqttRefreshView(String mqttmsgobjname, long msgObjId) {
    }

    /**
     * 声明广播
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        IntentFilter vIF = new IntentFilter("com.mimemex.getcase");
        vIF.addAction("com.mimemex.getcase.colse.view");// 关闭流程下面那层遮罩
        vIF.addAction("com.mimemex.getcase.showindo.view");//加载下面消息界面（消息加载状态可能还没有出来）
        vIF.addAction("com.mimemex.put.next.case");
        vIF.addAction("com.mimemex.put.case.success");
        vIF.addAction("com.mimemex.getcase.showindo.Rec");
        vIF.addAction("com.mimemex.mqtt.refresh.mine.view");
        vIF.addAction("com.mimemex.put.next.view");
        ContextCompat.registerReceiver(this, receiver, vIF, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 销毁广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must be paired with the registration in onPostCreate; unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(receiver);
    }

    /**
     * When tag is true, runs GetInfo on a new background thread, so an override must post any UI
     * changes back to the main thread. When tag is false, nothing happens.
     */
    public void setStartGetValue(final boolean tag, final boolean isRefresh) {
        if (tag) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GetInfo(isRefresh);
                    }
                }).start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * <p>显示Toast
     *
     * @param message
     */
    public void ShowToast(String message) {
        Toast.makeText(MyBaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The previous screen appears without an enter animation while this one slides out to the
        // right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    public void setOnKeyDownListener(onKeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted. A registered listener consumes it and
        // returns true, so onBackPressed and its exit animation never run. Without a listener, the
        // key follows the default path.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (keyDownListener != null) {
                keyDownListener.KeyDownListener();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Route list received from the put.next.view broadcast; both the popup labels and the route
     * passed to sendCase are read from it by index.
     */
    List<WfRoutePO> mRoutes;

}
