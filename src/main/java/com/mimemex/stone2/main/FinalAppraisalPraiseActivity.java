/*
 * Shows the current project's final appraisal as an editable list of parties and submits the
 * scores. GetInfo fetches the appraisal for GlobalVars.myProject, and onRight posts the scored
 * parties from a worker thread. Both pass their outcome to handler as a message code, and handler
 * applies it to the views. A successful load also shows the submit button and requests the
 * appraisal's workflow. A successful submit, or a matching push, reloads through setStartGetValue.
 */
package com.mimemex.stone2.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.FinalAppraisalPO;
import com.mimemex.stone2.PO.FinalAppraisalPraisePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.FinalAppraisal_EditAdapter;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.util.List;

//项目评价
public class FinalAppraisalPraiseActivity extends MyBaseActivity implements MyBaseActivity.onKeyDownListener {
    LinearLayout layout_novalue;
    ListView mylist;
    FinalAppraisal_EditAdapter adapter;
    FinalAppraisalPO finalAppraisal;
    /**
     * Last response from either the load or the submit; handler shows its data as the toast text
     * for codes 2 and 3.
     */
    private ApiResponse apiResponse;

    /**
     * Created without a looper argument, so it is bound to the thread that creates the activity,
     * the main thread. Codes: 1 loaded, 2 submit failed, 3 nothing to show, 4 submitted. Every
     * code ends by dismissing the progress dialog and the loading view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    // The adapter is rebuilt on every load, so scores typed before a reload are
                    // dropped.
                    adapter = new FinalAppraisal_EditAdapter(FinalAppraisalPraiseActivity.this, finalAppraisal.getParties());
                    mylist.setAdapter(adapter);
                    tvRightVISIBLE("提交");
                    //请求流程
                    caseid = finalAppraisal.getContractID();
                    procID = finalAppraisal.getProcID();
                    getCases(caseid, procID, GlobalVars.objList.objFinalAppraisal, finalAppraisal.getCaseStatus(), finalAppraisal.getOwnerID());
                    break;
                case 2:
                    ShowToast(apiResponse.getData());//错误信息
                    break;
                case 3:
                    ShowToast(apiResponse.getData());//错误信息
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ShowToast("评价成功");
                    // Reloads so the list shows the appraisal as stored after the submit.
                    setStartGetValue(true, true);
                    break;
            }
            cancelProgressDialog();
            closeLoadingView();
        }
    };

    @Override
    public int getlayoutID() {
        return R.layout.activity_finalappraisal;
    }

    @Override
    public void GetInfo(boolean isRefresh) {
        apiResponse = HttpURL.get(this, "Services/FinalAppraisals?contractId=" + GlobalVars.myProject.getContractID());
        if (apiResponse.isSuccess()) {
            finalAppraisal = new Gson().fromJson(apiResponse.getData(), FinalAppraisalPO.class);
            // Gson returns null for an empty body, which is treated like a failed request and
            // shows the empty view.
            handler.sendEmptyMessage(finalAppraisal != null ? 1 : 3);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setHead("项目评价");
        setOnKeyDownListener(FinalAppraisalPraiseActivity.this);
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
        mylist = (ListView) findViewById(R.id.mylist);
    }

    @Override
    public void initData() {
        // Without a project or contract id there is nothing to request, so the empty view is shown
        // and no load starts.
        if (GlobalVars.myProject == null || GlobalVars.myProject.getContractID() == null) {
            mylist.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        } else {
            buildProgressDialog();
            setStartGetValue(true, true);
        }
    }

    /**
     * 提交：至少评价一方
     */
    @Override
    public void onRight() {
        final List<FinalAppraisalPraisePO> praises = adapter.getitems();
        // An empty list from the adapter stops here with a toast, so no request is made.
        if (praises.size() == 0) {
            ShowToast("请至少为一方评分后再提交");
            return;
        }
        buildProgressDialog("正在提交");
        // The request runs off the main thread, where Android forbids network calls; its result
        // goes back through handler as code 4 or 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                apiResponse = HttpURL.post(getApplicationContext(), "Services/FinalAppraisals/Praises", new Gson().toJson(praises), "POST");
                handler.sendEmptyMessage(apiResponse.isSuccess() ? 4 : 2);
            }
        }).start();
    }

    @Override
    public void mqttRefreshView(String objType, long objID) {
        // Only pushes for the final appraisal object type trigger a reload.
        if (GlobalVars.objList.objFinalAppraisal.equals(objType))
            setStartGetValue(true, true);
    }

    @Override
    public void KeyDownListener() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
