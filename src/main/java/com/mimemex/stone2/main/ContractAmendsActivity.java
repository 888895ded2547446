/*
 * Lists change records for the current project's contract, newest first, or shows an empty layout.
 * It extends AppCompatActivity directly and runs its own loader. setStartGetValue shows a
 * LoadingDialog and calls GetInfo on a new thread. GetInfo posts a code to handler, which updates
 * the views and closes the dialog on the main thread. initData runs from onCreate and again from
 * onRestart, so returning to the page reloads the records.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ContractAmendPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.MyContractAmendAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.util.List;

//合同变更
public class ContractAmendsActivity extends AppCompatActivity {
    private ApiResponse apiResponse;
    private List<ContractAmendPO> lists;
    /**
     * The non-empty result handed to the adapter; lists holds the raw parse.
     */
    private List<ContractAmendPO> diaries;
    ListView mylist;
    LinearLayout layout_novalue;
    /**
     * Stays 1 in this class, so each load asks for the first 16 records.
     */
    private int page = 1;
    private MyContractAmendAdapter adapter;
    ImageView backImBtn;
    /**
     * Replaced by a new dialog on every setStartGetValue; handler closes whichever dialog the
     * field holds when a message arrives.
     */
    LoadingDialog dialog_P;
    Long objID;


    /**
     * Codes: 1 shows the list built from diaries, 3 toasts the response text and shows the empty
     * layout, and 4 shows the empty layout for a null or empty result. Every code ends by closing
     * dialog_P.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    adapter = new MyContractAmendAdapter(ContractAmendsActivity.this, diaries);
                    adapter.refreshView(objID);
                    mylist.setAdapter(adapter);
                    break;
                case 3:
                    GlobalVars.ShowToast(ContractAmendsActivity.this.getApplication(), apiResponse.getData());
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;

            }
            dialog_P.close();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractamends);
        initView();
        initData();
    }

    private void initView() {
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);

        backImBtn = (ImageView) findViewById(R.id.backImBtn);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractAmendsActivity.this.onBackPressed();
            }
        });


        mylist = findViewById(R.id.mylist);


    }

    /**
     * Nothing is requested when isRefresh is false. Example: contract ID 7 gives
     * Services/ContractAmends?condition=t.contractID=7&includerelation=true&page=1&pagesize=16&sort=t.createDate%20DESC,
     * where %20 is the encoded space in "createDate DESC".
     */
    public void GetInfo(boolean isRefresh) {
        String condtions = "";
        if (isRefresh) {
            // GlobalVars.myProject is read again here on the worker thread, after initData has
            // checked it.
            condtions = "Services/ContractAmends?" + "condition=t.contractID=" + GlobalVars.myProject.getContractID() + "&includerelation=true&page=" + page
                    + "&pagesize=16&sort=t.createDate%20DESC";
            apiResponse = HttpURL.get(this, condtions);
            if (apiResponse.isSuccess()) {
                Gson gson = new Gson();
                lists = gson.fromJson(apiResponse.getData(), new TypeToken<List<ContractAmendPO>>() {
                }.getType());

                // A null or empty parse takes code 4, so the list keeps its previous adapter
                // hidden.
                if (lists != null && lists.size() > 0) {
                    diaries = lists;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        }

    }
    /**
     * GetInfo waits on HttpURL.get, so it runs on a new thread and reports back through handler.
     * isRefresh is final so the anonymous Runnable can capture it.
     */
    public void setStartGetValue(boolean isShowDialog, final boolean isRefresh) {
        dialog_P = new LoadingDialog(this, "正在加载");
        dialog_P.show();
        try {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    GetInfo(isRefresh);
                }
            });
            t.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from the stopped state.
        initData();
    }
    public void initData() {

        // No project, or a project without a contract, takes the empty branch.
        if (GlobalVars.myProject == null || GlobalVars.myProject.getContractID() == null) {
            // Only the empty layout is changed here; the list keeps its current visibility.
            layout_novalue.setVisibility(View.VISIBLE);
        } else {
            setStartGetValue(true, true);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Plays only an exit animation; 0 means no enter animation for the page underneath.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
