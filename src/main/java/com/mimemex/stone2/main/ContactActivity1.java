/*
 * Shows the members of the current project's contract group as a list, or an empty-state layout,
 * and opens the phone dialer for a member whose row is tapped. initData checks the global project
 * and then starts the base-class load. GetInfo fetches and parses the members, then posts a code
 * to handler, which switches the views on the main thread that created it. proContacts and
 * apiResponse are written before each message is sent and read when it is handled.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ProjectContactPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.ContactAdapter;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.util.List;

//联系人页面
public class ContactActivity1 extends MyBaseActivity implements MyBaseActivity.onKeyDownListener,
        ContactAdapter.CallClickListener{

    /**
     * Filled by GetInfo from the response JSON and handed to the adapter on code 1.
     */
    List<ProjectContactPO> proContacts;
    LinearLayout layout_novalue;
    ListView mylist;
    ContactAdapter adapter;
    private ApiResponse apiResponse;

    /**
     * Message codes: 1 builds the adapter from proContacts and shows the list, 2 shows the empty
     * layout, and 3 toasts the response text and shows the empty layout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    adapter = new ContactAdapter(ContactActivity1.this, proContacts);
                    adapter.setCallClickListener(ContactActivity1.this);
                    mylist.setAdapter(adapter);
                    break;
                case 2:
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ShowToast(apiResponse.getData());//错误信息
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs after every code, so the progress dialog and loading view close whatever the
            // outcome.
            cancelProgressDialog();
            closeLoadingView();
        }
    };

    @Override
    public int getlayoutID() {
        return R.layout.activity_contact;
    }


    @Override
    public void GetInfo(boolean isRefresh) {
        // Example: contract ID 7 gives the path
        // Services/projectGroupMembers?condition=t.contractID=7.
        apiResponse = HttpURL.get(this, "Services/projectGroupMembers?condition=t.contractID="
                + GlobalVars.myProject.getContractID());
        if (apiResponse.isSuccess()){
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds ProjectContactPO
            // objects rather than plain maps.
            proContacts = gson.fromJson(apiResponse.getData(), new TypeToken<List<ProjectContactPO>>() {}.getType());
            // An empty JSON array parses to an empty list, not null, so it still takes code 1 and
            // shows an empty list.
            if (proContacts != null) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(3);
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setHead("沟通");
        setOnKeyDownListener(ContactActivity1.this);

        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
        mylist = (ListView) findViewById(R.id.mylist);
    }

    @Override
    public void initData() {
        // Both the project and its contract ID must be present; otherwise no request is made and
        // the empty layout is shown at once.
        if (GlobalVars.myProject == null || GlobalVars.myProject.getContractID() == null) {
            mylist.setVisibility(View.GONE);
            layout_novalue.setVisibility(View.VISIBLE);
        } else {
            showLoadingView();
            setStartGetValue(true, true);   //刷新
        }
    }

    /**
     * Back-key handler registered in initView; it closes the page with the right-slide animation.
     */
    @Override
    public void KeyDownListener() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_right_out);
    }

    @Override
    public void onItemClick(View v, int position, String mobile) {
        // Only null is refused here; any other value is passed to the dialer as it is.
        if (mobile == null) {
            ShowToast("未有手机号，不能拨出！");
        } else {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_DIAL opens the dialer with the number filled in, leaving the user to place
            // the call.
            ContactActivity1.this.startActivity(intent);
        }

    }
}
