/*
 * Fetches one page of 12 works from the Masterworks service and shows them in a two-column
 * staggered grid, or an empty-state layout when there are none. initView sets the title, back
 * button and grid layout manager first, so the handler only has to attach an adapter later.
 * initData then shows a loading dialog and runs GetInfo on a background thread. GetInfo parses the
 * response with Gson and posts message 1 (items found) or 2 (no items, failed response or
 * exception). The handler swaps list and empty-view visibility and closes the dialog.
 */
package com.mimemex.stone2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.adapter.ExpoFragmentAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.util.List;

public class ExpoActivity  extends AppCompatActivity {
    /**
     * Holds the parsed page; masterworks is pointed at the same list and is the reference given to
     * the adapter.
     */
    private List<MasterworkPO> list;
    TextView tv_title;
    ImageView backImBtn;
    ApiResponse apiResponse;
    private List<MasterworkPO> masterworks;
    private RecyclerView expolist;
    ExpoFragmentAdapter expoAdapter;
    LinearLayout novalue;
    LoadingDialog dialog;

    /**
     * Inserted directly in front of the fixed filter in the condition parameter; with the default
     * empty string the condition begins with an encoded space before t.playerType=1.
     */
    String extraCondition="";

    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        setContentView(R.layout.fragment_expo);
        initView();
        initData();
    }

    private void initData() {
        setStartGetValue(true,true);//true去加载
    }

    public void GetInfo(boolean Refresh) {
        try {
            // Spaces are written pre-encoded as %20, the filter keeps rows with playerType 1 and
            // status above 0, and sorting by workID descending puts the highest IDs first.
            apiResponse = HttpURL.get(getApplicationContext(), "Services/Masterworks?condition="+extraCondition+"%20t.playerType=1%20and%20t.status>0&includeRelation=true&pageSize=12&page="+page+"&sort=workID%20desc");
            if (apiResponse.isSuccess()) {

                Gson gson = new Gson();
                // A JSON null body yields a null list, so size() throws and the catch sends
                // message 2.
                list = gson.fromJson(apiResponse.getData(), new TypeToken<List<MasterworkPO>>() {}.getType());
                masterworks = list;
                if(list.size()>0){
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(2);
                }

            } else {

                //有网络但是错误
                handler.sendEmptyMessage(2);

            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }

    }

    public void setStartGetValue(boolean isStart, boolean isRefresh ) {
        dialog = new LoadingDialog(this,"正在加载");
        dialog.show();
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    expolist.setVisibility(View.VISIBLE);
                    novalue.setVisibility(View.GONE);
                    // A new adapter is built on each success message, replacing the previous
                    // contents of the grid.
                    expoAdapter = new ExpoFragmentAdapter(ExpoActivity.this, masterworks);
                    expolist.setItemAnimator(new DefaultItemAnimator());
                    expolist.setAdapter(expoAdapter);
                    break;
                case 2:
                    expolist.setVisibility(View.GONE);
                    novalue.setVisibility(View.VISIBLE);
                    break;
            }
            // Closes the dialog for both outcomes; setStartGetValue assigns it before the worker
            // starts.
            dialog.close();
        }

    };


    private void initView() {


        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("3D案例");
        backImBtn =findViewById(R.id.backImBtn);
        backImBtn.setVisibility(View.VISIBLE);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        novalue = findViewById(R.id.novalue);
        expolist = this.findViewById(R.id.expolist);//动态绑定的数据

        // Two columns laid out top to bottom; items of different heights are packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager staggeredGrid = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        expolist.setLayoutManager(staggeredGrid);


    }
}
