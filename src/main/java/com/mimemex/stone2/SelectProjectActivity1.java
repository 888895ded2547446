/*
 * Shows the signed-in user's projects in a list and lets the user pick one. initData starts the
 * load only when GlobalVars.sysUser is set. GetInfo then fetches services/MyProjects, parses the
 * JSON into ProjectPO objects, converts each one into a ContractPO in GlobalVars.myContracts, and
 * reports the outcome to the handler by message code. The list is filled from myContracts, but a
 * click reads myProjects at the same position, so both lists must keep the same order and length.
 * Picking an item stores it in GlobalVars.myProject and closes the screen with a slide animation.
 */
package com.mimemex.stone2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ContractPO;
import com.mimemex.stone2.PO.ProjectPO;
import com.mimemex.stone2.adapter.MySelectProjectAdapter;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity1 extends MyBaseActivity implements
        MyBaseActivity.onKeyDownListener {

    private ListView mylist;
    private ApiResponse apiResponse;
    private List<ProjectPO> myProjects;
    private MySelectProjectAdapter proAdapter;
    LinearLayout layout_novalue;

    @Override
    public int getlayoutID() {
        return R.layout.activity_selectproject;
    }

    /**
     * Created as a field along with the activity, so it handles messages on the thread that built
     * the activity. GetInfo sends code 1 for an empty result, 2 when data is ready and 3 when the
     * request failed. Every code, including unknown ones, ends by hiding the progress dialog and
     * the loading view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    GlobalVars.myProjects = myProjects;
                    proAdapter = new MySelectProjectAdapter(SelectProjectActivity1.this,GlobalVars.myContracts);
                    mylist.setAdapter(proAdapter);
                    break;
                case 3:
                    // Code 3 shows the failed response's data text as the toast, so that text is
                    // what the user sees.
                    GlobalVars.ShowToast(SelectProjectActivity1.this,
                            apiResponse.getData());
                    break;
                default:
                    break;
            }
            cancelProgressDialog();
            closeLoadingView();
        }

    };
    private List<ContractPO>list;

    @Override
    public void GetInfo(boolean isReload) {

        apiResponse = HttpURL.get(this, "services/MyProjects");
        if (apiResponse.isSuccess()) {
            Gson gs = new Gson();
            myProjects = gs.fromJson(apiResponse.getData(),
                    new TypeToken<List<ProjectPO>>() {
                    }.getType());
            // A null parse result and an empty array are treated alike and both go to code 1, the
            // no-data view.
            if (myProjects == null || myProjects.size() <= 0) {
                this.handler.sendEmptyMessage(1);
            } else {
                GlobalVars.myProjects = myProjects;
                // myContracts is rebuilt from scratch on each successful load, with one ContractPO
                // per project in the same order. This keeps any list position valid in both lists.
                GlobalVars.myContracts = new ArrayList<>();
                ContractPO contractPO;
                for (ProjectPO projectPO : myProjects) {
                    contractPO = new ContractPO();
                    contractPO.setCaseStatus(projectPO.getConstructStatus());
                    // A missing contract ID becomes 0 rather than null.
                    contractPO.setContractID(projectPO.getContractID() != null ? projectPO.getContractID() : 0);
                    contractPO.setCreateDate(TimeUtil.getTimeYMD(projectPO.getCreateDate()));
                    contractPO.setBeginDate(TimeUtil.getTimeYMD(projectPO.getPlanStart()));
                    contractPO.setEndDate(TimeUtil.getTimeYMD(projectPO.getPlanFinish()));
                    contractPO.setContactorID(projectPO.getContactorID());
                    contractPO.setCreatorID(projectPO.getCreatorID());
                    contractPO.setDeptID(projectPO.getDeptID());
                    contractPO.setProjID(projectPO.getProjID());
                    contractPO.setProjName(projectPO.getProjName());
                    contractPO.setAmount(projectPO.getTotalValue()+"");
                    contractPO.setHouseTypeID(projectPO.getHouseTypeID());
                    contractPO.setQuantity((int) projectPO.getQuantity());
                    contractPO.setUnit(projectPO.getUnit());
                    contractPO.setConstructAddr(projectPO.getConstructAddr());
                    contractPO.setProgress(projectPO.getProgress());
                    GlobalVars.myContracts.add(contractPO);
                }
                this.handler.sendEmptyMessage(2);
            }
        } else {
            this.handler.sendEmptyMessage(3);
        }

    }

    @Override
    public void KeyDownListener() {
        finish();
        this.overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_right_out);
    }

    @Override
    public void initView() {
        super.initView();

        mylist = (ListView) findViewById(R.id.mylist);

        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes myProjects even though the adapter was built from myContracts.
                // This works only because both lists were filled in one loop in the same order.
                GlobalVars.myProject = myProjects.get(position);
                finish();
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_right_out);
            }
        });

        this.setOnKeyDownListener(this);
        this.setHead("我的项目");
        layout_novalue=findViewById(R.id.novalue);
    }

    @Override
    public void initData() {
        super.initData();
        // With no signed-in user, no loading view is shown and no request is made, so the list
        // stays empty.
        if (GlobalVars.sysUser != null) {
            showLoadingView();
            this.setStartGetValue(true, true);
        }
    }

}
