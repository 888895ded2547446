/*
 * Shows the current contract's schedule plan as phases with their sub-items in an
 * ExpandableListView. Loading starts only when the current project has a contract ID.
 * setStartGetValue opens a progress dialog and runs GetInfo on a new thread. GetInfo fetches the
 * plan, groups items by the part of itemCode before the first dot, sorts the groups, and fills
 * pos. GetInfo touches no views: it leaves its results in fields and posts a code to the
 * main-thread handler, which shows the list (1), the empty layout (2), or the server text plus the
 * empty layout (3), and then closes the dialog.
 */
package com.mimemex.stone2.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.SchedulePlanItemPO;
import com.mimemex.stone2.PO.SchedulePlanPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.MySchedulePlanItemAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePlansActivity extends AppCompatActivity {
    ImageView backImBtn;
    LinearLayout layout_novalue;
    MySchedulePlanItemAdapter edList;
    ExpandableListView mylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscheduleplans);
        initView();
        initData();
    }

    public void initData() {
        if (GlobalVars.myProject != null && GlobalVars.myProject.getContractID() != null) {// 有合同编号的时候
            // The contract ID is the request key, so without one no request is made and the empty
            // layout shows at once.
            setStartGetValue(true,true);
        } else {
            mylist.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        backImBtn = (ImageView) findViewById(R.id.backImBtn);// 返回
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);// 暂无数据
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);// 暂无数据
        mylist = (ExpandableListView) findViewById(R.id.mylist);
    }

    private ProgressDialog dialog_p;

    public void setStartGetValue(final boolean isStart, final boolean isRefresh) {
        // With cancelable true, the back key can close the dialog, while the next line stops
        // touches outside it from doing so.
        dialog_p = ProgressDialog.show(this, null, "拼命加载中...", true, true);// 打开进度条
        dialog_p.setCanceledOnTouchOutside(false);
        // With isStart false only the dialog opens; this class closes it only inside the handler.
        if (isStart) {
            try {
                // A new thread is created for every call; the handler brings results back to the
                // main thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 开始异步获取数据
                        GetInfo(isRefresh);
                    }
                });
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SchedulePlanPO plan;
    List<SchedulePlanPO> pos;
    private ApiResponse apiResponse;

    public void GetInfo(boolean isRefresh) {
        StringBuilder strUrl = new StringBuilder();
        strUrl.append("Services/SchedulePlans?id=").append(GlobalVars.myProject.getContractID());

        // HttpURL.get runs on the worker thread, and apiResponse is kept so that case 3 can show
        // its text.
        apiResponse = HttpURL.get(this, strUrl.toString());
        if (apiResponse.isSuccess()) {
            Gson gson = new Gson();
            plan = gson.fromJson(apiResponse.getData(), new TypeToken<SchedulePlanPO>() {
            }.getType());
            if (plan != null && plan.getItems() != null) {
                map = new HashMap<>();
                for (int i = 0; i < plan.getItems().size(); i++) {
                    SchedulePlanItemPO item = plan.getItems().get(i);
                    // 阶段在前（子项先到时补到最前），子项按到达顺序排在后面
                    if (!item.getItemCode().contains(".")) {
                        List<SchedulePlanItemPO> items = map.containsKey(item.getItemCode()) ? map.get(item.getItemCode()) : new ArrayList<SchedulePlanItemPO>();
                        items.add(0, item);
                        map.put(item.getItemCode(), items);
                    } else {
                        // The phase is the text before the first dot; for example 3.2.1 gives 3.
                        String phase = item.getItemCode().substring(0, item.getItemCode().indexOf("."));
                        if (!map.containsKey(phase)) {
                            map.put(phase, new ArrayList<SchedulePlanItemPO>());
                        }
                        map.get(phase).add(item);
                    }
                }
                //这里将map.entrySet()转换成list
                List<Map.Entry<String, List<SchedulePlanItemPO>>> list = new ArrayList<Map.Entry<String, List<SchedulePlanItemPO>>>(map.entrySet());
                //然后通过比较器来实现排序
                Collections.sort(list, new Comparator<Map.Entry<String, List<SchedulePlanItemPO>>>() {
                    //升序排序
                    @Override
                    public int compare(Map.Entry<String, List<SchedulePlanItemPO>> o1,
                                       Map.Entry<String, List<SchedulePlanItemPO>> o2) {
                        // Shorter keys sort first, then equal-length keys sort lexically, so
                        // numeric codes come out in number order: 9 before 10, and 2 before 10.
                        return o1.getKey().length() != o2.getKey().length() ? o1.getKey().length() - o2.getKey().length() : o1.getKey().compareTo(o2.getKey());
                    }
                });
                // pos is what the adapter shows: one SchedulePlanPO per phase in sorted order,
                // with code set to the phase key and items set to its list.
                pos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getKey(), list.get(i).getValue());
                    SchedulePlanPO item = new SchedulePlanPO();
                    item.setCode(list.get(i).getKey());
                    item.setItems( list.get(i).getValue());
                    pos.add(item);
                }
                handler.sendEmptyMessage(1);
            } else {
                // A missing plan or item list counts as no data.
                handler.sendEmptyMessage(2);
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    private Map<String, List<SchedulePlanItemPO>> map;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);

                    MySchedulePlanItemAdapter adapter = new MySchedulePlanItemAdapter(SchedulePlansActivity.this, pos);
                    mylist.setAdapter(adapter);
                    break;
                case 2://没有数据
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 3://服务器错误
                    // The response's data text is shown as the error message.
                    GlobalVars.ShowToast(getApplication(), apiResponse.getData());
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
            }
            // The dialog is cancelled after every message code.
            dialog_p.cancel();// 关闭进度条
        }
    };
}
