package com.mimemex.stone2.main;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.DesignOrderPO;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.PO.WfTodoPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.ViewPagerAdapter;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.util.ArrayList;
import java.util.List;

public class SupportDetailActivity extends AppCompatActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager1;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmetList;
    private String[] tabTitle = {"详情", "图片预览"};
    private ApiResponse apiResponse;
    ImageView go_back, go_near;
    int click_position;
    SupportFragment1 support1;//详情
    LinearLayout viewpageTitle;
    SupportFragment2 support2;

    DesignOrderPO order;
    LinearLayout loading, layout_novalue;
    SupportPO supportPO;
    /**
     * Taken from the "supportID" extra. It is 0 when the extra is absent, and that 0 is still sent
     * in the request query.
     */
    Long supportID;

    public Long procID, caseid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        init();
        initData();
    }

    private void init() {
        go_back = (ImageView) findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_near = (ImageView) findViewById(R.id.go_near);
        go_near.setVisibility(View.GONE);
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);//暂无数据
    }

    public void initData() {
        supportID = getIntent().getLongExtra("supportID", 0L);
        setStartGetValue();
    }

    private void setStartGetValue() {
        try {
            // HttpURL.get blocks, so the request runs off the main thread, and its result comes
            // back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetInfo();
                }
            }).start();
        } catch (Exception e) {
        }
    }

    public void GetInfo() {
        // The response is kept in the apiResponse field so that handler case 3 can show its data
        // as the error text.
        apiResponse = HttpURL.get(this, "Services/supports?id=" + supportID);
        if (apiResponse.isSuccess()) {
            Gson gson = new Gson();
            supportPO = gson.fromJson(apiResponse.getData(),
                    new TypeToken<SupportPO>() {
                    }.getType());
            // Message 1 is sent only after supportPO is assigned, so case 1 reads a filled record.
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there and may
     * touch views. Message 1 means the record loaded, and 3 means the request failed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    layout_novalue.setVisibility(View.GONE);
                    procID = supportPO.getProcID();
                    caseid = supportID;
                    // caseid is set to the support ID; the funcID is the support to-dos' module code.
                    getCases(caseid, procID, "B.04.001", supportPO.getCaseStatus(),supportPO.getOwnerID());

                    // This fills the fragment list and the support1 and support2 fields. initView
                    // then builds its own fragment instances for the adapter.
                    fragmetList = new ArrayList<Fragment>();
                    support1 = new SupportFragment1(supportPO);
                    support2 = new SupportFragment2(supportPO);
                    fragmetList.add(support1);
                    fragmetList.add(support2);
                    initView();
                    break;
                case 3:
                    GlobalVars.ShowToast(SupportDetailActivity.this, apiResponse.getData());
                    // The views are looked up here because initView does not run on this path.
                    // Both are hidden so that only the no-data layout shows.
                    mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
                    mViewPager1 = (ViewPager) findViewById(R.id.mViewPager1);
                    mViewPager1.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        mViewPager1 = (ViewPager) findViewById(R.id.mViewPager1);
        List<Fragment> list = new ArrayList<>();
        list.add(new SupportFragment1(supportPO));
        list.add(new SupportFragment2(supportPO));
        List<String> list1 = new ArrayList<>();
        list1.add("详情");
        list1.add("图片预览");
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list,
                list1);
        mViewPager1.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter titles, in the same order as
        // the fragment list.
        mTabLayout.setupWithViewPager(mViewPager1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    //处理相关待办消息，并请求案例信息
    public void getCases(Long Caseid, Long Procid, String FuncID, int status,Long ownerID) {//caseID 和 procID 全局变量
        // Does nothing when the record has no procID or no user is logged in. sysUser must be set
        // because isNoticePut reads its user ID.
        if (procID != null && GlobalVars.sysUser != null) {
            // 已阅的消息删除，不再在消息页显示（有网络请求，放在子线程）
            new Thread(new Runnable() {
                @Override
                public void run() {
                    isNoticePut(Caseid,Procid,FuncID,status,ownerID);
                }
            }).start();
            Intent intent = new Intent(SupportDetailActivity.this, TodoService.class);
            intent.setAction("com.mimemex.getcase");
            // Built from the fields set in handler case 1 just before this call. For example,
            // procID 12 and caseid 345 give "procid=12&caseid=345&prepared=True".
            intent.putExtra("todo_getrcase_url", "procid=" + procID + "&caseid=" + caseid + "&prepared=True");
            intent.putExtra("todo_getrcase_tpye", TodoService.TODO_GETCASE_TPYE_VIEW);//1 代表 案例信息
            startService(intent);
        }
    }

    /**
     * Makes blocking HTTP calls, so getCases runs it on a worker thread. It returns early when no
     * local message matches the case, user and funcID.
     */
    public void isNoticePut(Long Caseid,Long Procid,String FuncID,int status,long ownerID){
        DataHelper dateHelper = new DataHelper(SupportDetailActivity.this);
        WfTodoPO wfTodoPO = dateHelper.appMessageisNotice(Caseid,GlobalVars.sysUser.getUserID(),FuncID);
        if(wfTodoPO==null){
            return;
        }
        // A read message is removed on the server through MyTasks. An unread one is completed only
        // when the status is 4 and the current user owns the record. In both branches the local
        // copy is dropped only if the server call succeeds.
        if(wfTodoPO.isNotice()){//已阅
            //删除消息
            if(HttpURL.PatchID(SupportDetailActivity.this,"Services/MyTasks?id="+wfTodoPO.getTaskID()).isSuccess()){
                DelPush(wfTodoPO.getTaskID(),dateHelper);
            }
        }else{

            // ownerID is a primitive long here, so this compares values and not Long references.
            if(status == 4 && ownerID== GlobalVars.sysUser.getUserID()){
                if(HttpURL.PatchID(SupportDetailActivity.this, "Services/Cases/Complete?ProcID=" + Procid + "&CaseID=" +Caseid).isSuccess()){
                    DelPush(wfTodoPO.getTaskID(),dateHelper);
                }
            }
        }
    }

    public void DelPush(long TaskId,DataHelper dateHelper){
        try {
            // The system notification is cancelled only when findAppMessageType is true for this
            // task. Its notification ID is the task ID cast to int.
            if(dateHelper.findAppMessageType(TaskId)){
                NotificationManager notifManager = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                notifManager.cancel((int) TaskId);
            }

            // The stored message is deleted whenever this point is reached, and the broadcast
            // tells listening views to refresh. Any exception is printed and swallowed, so the
            // caller sees no failure.
            dateHelper.delAppMessage(TaskId);
            Intent go = new Intent("com.mimemex.mqtt.refresh.mine.view.del");
            sendBroadcast(go);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
