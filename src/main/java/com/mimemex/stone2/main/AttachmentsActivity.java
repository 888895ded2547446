/*
 * Lists the attachments of the current project's contract and opens the one chosen. initDeta shows
 * the empty state when there is no contract; otherwise setStartGetValue shows a cancelable
 * progress dialog and runs GetInfo on a worker thread. GetInfo fetches the attachment list, then
 * looks up the uploader names for all items in one request. It reports back through handler code 1
 * (data), 2 (empty list) or 3 (request failed). The handler fills the list or shows the empty
 * view, and it closes the dialog for each message it gets.
 */
package com.mimemex.stone2.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.AttachmentsPO;
import com.mimemex.stone2.PO.SysUserPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.MyAttachmentsAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件
 *
 */

public class AttachmentsActivity extends AppCompatActivity {

    ImageView backImBtn;
    LinearLayout    layout_novalue;
    private ListView mylist;
    private List<AttachmentsPO> diaries;

    private ApiResponse apiResponse;
    private List<AttachmentsPO> lists;

    /* 查询时的界面显示 */
    private ProgressDialog            dialog_p;
    private MyAttachmentsAdapter       adapter;

    /**
     * Maps uploader id to user name and is passed to the adapter; it stays empty when the name
     * lookup fails.
     */
    Map<Long, String> userMaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_docarchives);

        initView();
        initDeta();
    }

    /* 从服务器获取数据进行显示 */
    public void GetInfo(boolean isRefresh) {

        String sUrl = "Services/DocArchives?contractId="
                + (GlobalVars.myProject != null ? GlobalVars.myProject.getContractID().longValue() : 0L)
                + "&appCode=Syc.Stone.ChannelD&platform=Android";

        apiResponse = HttpURL.get(this, sUrl);
        if (apiResponse.isSuccess()) {
            lists = new Gson().fromJson(apiResponse.getData(), new TypeToken<List<AttachmentsPO>>() {}.getType());

            if (lists.size() > 0) {

                String userId="";

                // Joins the uploader ids with commas and no trailing comma, e.g. ids 3, 7, 9 give
                // '3,7,9'; duplicate ids are kept.
                for(int j=0;j<lists.size();j++){

                    AttachmentsPO attachmentsPO=lists.get(j);
                    if(j==(lists.size()-1)){
                        userId=userId+attachmentsPO.getUploaderID();
                    }else{
                        userId=userId+attachmentsPO.getUploaderID()+",";
                    }

                }

               // The ids go into an 'in' condition, with spaces sent as %20, so all uploaders are
               // resolved in one call.
               ApiResponse userResponse = HttpURL.get(this, "Services/SysUsers?condition=t.userid%20in%20("+userId+")");
                // A failed lookup, or one with no usable data, leaves the uploader names empty.
                List<SysUserPO> users = null;
                try {
                    users = userResponse.isSuccess() ? new Gson().fromJson(userResponse.getData(), new TypeToken<List<SysUserPO>>() {}.getType()) : null;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                userMaps=new HashMap<>();

                // A duplicate user id overwrites the earlier name in the map.
                for(SysUserPO sysUserPO:users != null ? users : new ArrayList<SysUserPO>()){
                    userMaps.put(sysUserPO.getUserID(),sysUserPO.getUserName());
                }

                // The click handler indexes diaries, and message 1 builds the adapter from it, so
                // it has to be set before the message is sent.
                diaries = lists;/* 获取附件信息 */
                handler.sendEmptyMessage(1);

            } else {
                handler.sendEmptyMessage(2);
            }

        } else {
            handler.sendEmptyMessage(3);
        }

    }

    private void initDeta() {

        // No project, or a project without a contract, shows the empty state.
        if (GlobalVars.myProject == null || GlobalVars.myProject.getContractID() == null) {

            layout_novalue.setVisibility(View.VISIBLE);

        } else {
            setStartGetValue(true, true);
        }

    }

    /* 异常信息的处理 */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 解析成功
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    layout_novalue.setVisibility(View.GONE);
                    adapter = new MyAttachmentsAdapter(getApplication(),diaries,userMaps);
                    mylist.setAdapter(adapter);
                    break;

                case 2:/* 源码为null  或者处理错误 */
                case 3:
                    mylist.setVisibility(View.GONE);
                    layout_novalue.setVisibility(View.VISIBLE);

                    break;

            }

            dialog_p.cancel();/* 提前取消对话框 */
        }

    };

    /* 设置是否要显示进度条 */
    public void setStartGetValue(final boolean ManList,
                                 final boolean isRefresh) {/*
         * 参数列表（父类，标题，信息，是否模糊进度，是否可以被取消）
		 */
        dialog_p = ProgressDialog.show(AttachmentsActivity.this, null,
                "拼命加载中...", true, true);/*
											 * 显示对话框 拼命加载中...
											 */
        dialog_p.setCanceledOnTouchOutside(false);
        // With ManList false only the dialog is shown and nothing sends a message, so the dialog
        // stays open until the user cancels it.
        if (ManList) {

            // The try only guards creating and starting the thread; errors inside GetInfo are not
            // caught here.
            try {
                    /* 开启线程 */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // isRefresh is passed on but is not used inside GetInfo.
                        GetInfo(isRefresh);// 在另一个线程中调用
                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {

        backImBtn = (ImageView) findViewById(R.id.backImBtn);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_novalue=(LinearLayout)findViewById(R.id.novalue) ;

        mylist = (ListView) findViewById(R.id.mylist);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // imgUrl is only checked for its type: what PDFWebView cannot show opens the details screen.
                String imgUrl = GlobalVars.ConnectionUrl + diaries.get(position).getAttaFile();
                // The details screen reads the chosen item from this global rather than from the
                // intent.
                GlobalVars.docArchiveItem = diaries.get(position);

                Intent pdfIntent = new Intent();
                // The pattern has to match the whole URL and ignores case, so 'x.PDF' opens
                // PDFWebView, while 'x.jpeg' or 'x.pdf?v' goes to the details screen.
                pdfIntent.setClass(getApplication(), imgUrl.matches("(?i).*\\.(pdf|jpg|png)") ? PDFWebView.class : AttachmentDetailsActivity1.class);
                // The url extra is built from the raw path, without the encoding the details
                // screen applies.
                pdfIntent.putExtra("url", GlobalVars.ConnectionUrl + "Upload/" + diaries.get(position).getAttaFile());
                startActivity(pdfIntent);
                // The new screen slides in from the right while this one stays in place.
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });
    }


}
