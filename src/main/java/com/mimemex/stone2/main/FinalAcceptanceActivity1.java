/*
 * Shows and edits the completion acceptance of the current project's contract. When a project with
 * a contract exists, initData starts loading; GetInfo fetches the acceptance, parses it and posts
 * message 1 or 3. Message 1 fills the text fields, builds the checklist adapter, shows the save
 * button only when editing is allowed, and loads the workflow through getCases. onRight copies the
 * adapter's items back and sends the whole object with PUT, posting 4 or 2. Every message ends by
 * closing the progress dialog and the loading view, and a refresh push for this object type
 * reloads the data.
 */
package com.mimemex.stone2.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.FinalAcceptancePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.MyFinalAcceptanceAdapter;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.util.TimeUtil;

//竣工交付
public class FinalAcceptanceActivity1 extends MyBaseActivity implements MyBaseActivity.onKeyDownListener {
    LinearLayout layout_novalue;
    ScrollView layout_content;
    TextView tv_checkDate, tv_acceptedDate, tv_actualFinish, tv_finalSummary, tv_finalConclusion, tv_supervisorOpinion, tv_remark;
    ListView mylist;
    MyFinalAcceptanceAdapter adapter;
    FinalAcceptancePO finalAcceptance;
    private ApiResponse apiResponse;

    /**
     * Case 3 covers both a failed request and an empty reply. In both it shows the reply text and
     * swaps the content for the empty layout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    layout_content.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    tv_checkDate.setText("验收日期：" + TimeUtil.getTimeYMD(finalAcceptance.getCheckDate()));
                    tv_acceptedDate.setText("交付日期：" + TimeUtil.getTimeYMD(finalAcceptance.getAcceptedDate()));
                    tv_actualFinish.setText("实际完工：" + TimeUtil.getTimeYMD(finalAcceptance.getActualFinish()));
                    // A null text becomes an empty string, so the word "null" is never shown after
                    // the label.
                    tv_finalSummary.setText("竣工总结：" + (finalAcceptance.getFinalSummary() != null ? finalAcceptance.getFinalSummary() : ""));
                    tv_finalConclusion.setText("验收结论：" + (finalAcceptance.getFinalConclusion() != null ? finalAcceptance.getFinalConclusion() : ""));
                    tv_supervisorOpinion.setText("监理意见：" + (finalAcceptance.getSupervisorOpinion() != null ? finalAcceptance.getSupervisorOpinion() : ""));
                    tv_remark.setText("备注：" + (finalAcceptance.getRemark() != null ? finalAcceptance.getRemark() : ""));
                    // The editable flag is passed to the adapter, so the rows follow the same rule
                    // as the save button.
                    adapter = new MyFinalAcceptanceAdapter(FinalAcceptanceActivity1.this, finalAcceptance.getItems(), finalAcceptance.isEditable());
                    mylist.setAdapter(adapter);
                    tvRightVISIBLE(finalAcceptance.isEditable() ? "保存" : "");
                    //请求流程
                    caseid = finalAcceptance.getContractID();
                    // A procID of 0 leaves the inherited procID value unchanged.
                    if (finalAcceptance.getProcID() != 0) {
                        procID = finalAcceptance.getProcID();
                    }
                    getCases(caseid, procID, GlobalVars.objList.objFinalAcceptance, finalAcceptance.getCaseStatus(), finalAcceptance.getOwnerID());
                    break;
                case 2:
                    ShowToast(apiResponse.getData());//错误信息
                    break;
                case 3:
                    ShowToast(apiResponse.getData());//错误信息
                    layout_content.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ShowToast("保存成功");
                    break;
            }
            // These run after every case, including 4 and 2 from saving, so the dialog opened by
            // onRight is closed as well.
            cancelProgressDialog();
            closeLoadingView();
        }
    };

    @Override
    public int getlayoutID() {
        return R.layout.activity_finalacceptance;
    }

    @Override
    public void GetInfo(boolean isRefresh) {
        // The contract ID is read from GlobalVars.myProject, so this needs a current project.
        // initData checks for one before the first load.
        apiResponse = HttpURL.get(this, "Services/FinalAcceptances?contractId=" + GlobalVars.myProject.getContractID());
        if (apiResponse.isSuccess()) {
            finalAcceptance = new Gson().fromJson(apiResponse.getData(), FinalAcceptancePO.class);
            // A successful reply that parses to null counts as no data (3), not as an error toast
            // alone (2).
            handler.sendEmptyMessage(finalAcceptance != null ? 1 : 3);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setHead("竣工交付");
        setOnKeyDownListener(FinalAcceptanceActivity1.this);
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
        layout_content = (ScrollView) findViewById(R.id.layout_content);
        tv_checkDate = (TextView) findViewById(R.id.tv_checkDate);
        tv_acceptedDate = (TextView) findViewById(R.id.tv_acceptedDate);
        tv_actualFinish = (TextView) findViewById(R.id.tv_actualFinish);
        tv_finalSummary = (TextView) findViewById(R.id.tv_finalSummary);
        tv_finalConclusion = (TextView) findViewById(R.id.tv_finalConclusion);
        tv_supervisorOpinion = (TextView) findViewById(R.id.tv_supervisorOpinion);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        mylist = (ListView) findViewById(R.id.mylist);
    }

    @Override
    public void initData() {
        // Without a project or a contract ID, the empty layout is shown and no request is made.
        if (GlobalVars.myProject == null || GlobalVars.myProject.getContractID() == null) {
            layout_content.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        } else {
            buildProgressDialog();
            setStartGetValue(true, true);
        }
    }

    /**
     * 保存：把勾选的合格项提交
     */
    @Override
    public void onRight() {
        // The adapter's current rows replace the loaded items, and entity state is set to 1 before
        // the object is serialised and sent.
        finalAcceptance.setItems(adapter.getItems());
        finalAcceptance.setEntityState(1);
        buildProgressDialog("正在保存");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a new thread because the PUT blocks. The result only reaches the
                // views through handler messages 4 and 2.
                apiResponse = HttpURL.post(getApplicationContext(), "Services/FinalAcceptances", new Gson().toJson(finalAcceptance), "PUT");
                handler.sendEmptyMessage(apiResponse.isSuccess() ? 4 : 2);
            }
        }).start();
    }

    @Override
    public void mqttRefreshView(String objType, long objID) {
        // The reload happens for any object of this type, whatever its objID.
        if (GlobalVars.objList.objFinalAcceptance.equals(objType))
            setStartGetValue(true, true);
    }

    @Override
    public void KeyDownListener() {
        // Called on the back key through the listener registered in initView. It closes the screen
        // with the slide-out animation.
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
