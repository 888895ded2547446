/*
 * Lists the support records of the logged-in person and opens one in SupportDetailActivity when it
 * is tapped. initData shows a loading dialog and runs GetInfo on a worker thread. GetInfo stores
 * the result in supports and posts 1 (records found), 2 (empty) or 3 (request failed) to the
 * main-thread handler, and every message closes the dialog. Without a logged-in user no request is
 * made and the no-data view shows. onRestart reloads the list, so returning from the detail or
 * create screen refreshes it.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.MySupportAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.util.List;

//保修维修 / 客户支持列表页面
public class SupportsActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView mylist;
    LoadingDialog dialog;
    private ApiResponse apiResponse;
    List<SupportPO> supports;
    TextView title_bar_name;
    /**
     * Read from the "support" extra. It only chooses the title text.
     */
    boolean isSupport = false;
    ImageView go_back;
    LinearLayout layout_novalue;//暂时没有数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supports);
        initView();
        initData();
    }

    public void GetInfo() {
        apiResponse = HttpURL.get(this,
                "Services/supports?condition=t.personID=" + GlobalVars.sysUser.getPersonID());
        if (apiResponse.isSuccess()) {
            Gson gson = new Gson();
            List<SupportPO> supportPos = gson.fromJson(apiResponse.getData(),
                    new TypeToken<List<SupportPO>>() {
                    }.getType());
            // Stored before the message is posted, so the handler and the item clicks read the
            // same list.
            supports = supportPos;
            if (supportPos != null && supportPos.size() > 0) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Created on the main thread, so each message updates views there. dialog.close() runs after
     * the switch for every message, so the loading dialog closes on success, empty and failure
     * alike.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    MySupportAdapter adapter = new MySupportAdapter(SupportsActivity.this, supports);
                    mylist.setAdapter(adapter);
                    break;
                case 2:
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    GlobalVars.ShowToast(SupportsActivity.this, apiResponse.getData());
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
            }
            dialog.close();
        }
    };

    private void setStartGetValue() {
        // A new dialog is created for each load, and a load starts again on every onRestart.
        dialog = new LoadingDialog(this, "正在加载");
        dialog.show();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetInfo();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData() {
        // GetInfo reads sysUser's person ID, so the request starts only when a user is set.
        if (GlobalVars.sysUser != null) {
            setStartGetValue();
        } else {
            mylist.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        // go_back gets this listener here and a second one below. setOnClickListener keeps only
        // the last one, so tapping back runs onBackPressed.
        findViewById(R.id.txt_new).setOnClickListener(this);
        findViewById(R.id.go_back).setOnClickListener(this);
        mylist = findViewById(R.id.mylist);
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);//暂无数据
        title_bar_name = (TextView) findViewById(R.id.title_bar_name);
        go_back = (ImageView) findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        isSupport = getIntent().getBooleanExtra("support",false);
        String title ="";
        if (isSupport){
            title="保修维修";
        }else {
            title="客户支持";
        }
        title_bar_name.setText(title);

        mylist = findViewById(R.id.mylist);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SupportsActivity.this, SupportDetailActivity.class);
                // position indexes supports, which is the same list handed to the adapter in
                // handler case 1.
                intent.putExtra("supportID", supports.get(position).getSupportID());
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

            }
        });

        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.txt_new:
                Intent intent = new Intent(SupportsActivity.this, SupportCreateActivity.class);
                // Passes support=true to the create screen. No result callback is handled here;
                // the list refreshes through onRestart instead.
                intent.putExtra("support", true);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity returns after being stopped, for example after
        // the detail or create screen closes.
        initData();
    }
}
