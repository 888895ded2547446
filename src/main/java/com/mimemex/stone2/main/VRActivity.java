/*
 * Lists VR entries fetched from a remote query endpoint and opens the tapped entry's link in
 * ExpoDetailActivity. onCreate picks the query: if the current project has a contract ID, it asks
 * for builder diary rows whose content matches a link pattern plus that contract's comments;
 * otherwise it asks for the top 20 vrshow rows. initDeta runs the request on a worker thread,
 * fills vrpoList and posts a message code. The handler acts on that code on the main thread: it
 * binds the adapter (1), retries with the vrshow query (2) or shows the empty view (3).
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

import com.mimemex.stone2.ExpoDetailActivity;
import com.mimemex.stone2.PO.VRPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.VRAdapter;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:  VR列表
 */
public class VRActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView backImBtn;
    /**
     * Replaced as a whole by the worker thread before message 1 is sent; the item click listener
     * indexes it by list position, so it must match the list the adapter was built from.
     */
    public List<VRPO> vrpoList;
    VRAdapter vrAdapter;
    ListView mylist;
    LinearLayout layout_novalue;
    TextView tv_title;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * adapter and empty view are set on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    vrAdapter = new VRAdapter(VRActivity.this, vrpoList);
                    mylist.setAdapter(vrAdapter);
                    break;
                case 2:
                    // 查询失败或无数据时改查默认VR列表
                    initDeta("select top 20  adree AS name,link AS url from vrshow order by url desc");
                    break;
                case 3:
                    // 默认VR列表也查不到时显示暂无数据
                    mylist.setEmptyView(layout_novalue);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractamends);
        backImBtn = (ImageView) findViewById(R.id.backImBtn);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mylist = (ListView) findViewById(R.id.mylist);
        layout_novalue = (LinearLayout) findViewById(R.id.novalue);
        tv_title=(TextView) findViewById(R.id.tv_title);
        tv_title.setText("VR列表");
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = vrpoList.get(position).getUrl()+"";
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ExpoDetailActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    GlobalVars.ShowToast(getApplicationContext(),"无效的连接  ---");
                }
            }
        });

        if (GlobalVars.myProject != null) {

            if (GlobalVars.myProject.getContractID() != null) {
                // Both halves of the UNION alias their columns to name and url, so the parser
                // below reads diary rows and comment rows the same way.
                String sql1 = " SELECT diaryTitle AS name,diaryContent AS url from BuilderDiary WHERE "
                        + "  contractID ='" + GlobalVars.myProject.getContractID() + "' and   diarycontent like '%https://www.86pano.com%' \n"
                        + " UNION "
                        + " select commentatorName AS name ,commentText AS url from Comment WHERE "
                        + "  objName='Contract' AND objID='" + GlobalVars.myProject.getContractID() + "'";

                initDeta(sql1);
            } else {
                String sql2 = "select top 20  adree AS name,link AS url from vrshow order by url desc";
                initDeta(sql2);
            }
        }else
            {
                String sql2 = "select top 20  adree AS name,link AS url from vrshow order by url desc";
                initDeta(sql2);
            }
    }
    private void initDeta(String sql1) {
        // The query text is appended straight onto the base endpoint URL.
        String url = GlobalVars.jiekou_url + sql1;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    HttpUrls httpUrls = new HttpUrls();
                    result = httpUrls.getYin(url);
                    System.out.println("--------" + result);

                    if (result == "error") {
                        // Whether the query text contains "vrshow" decides whether a fallback is
                        // left: a failed contract query sends 2 and triggers the vrshow query, and
                        // a failed vrshow query sends 3.
                        handler.sendEmptyMessage(sql1.contains("vrshow") ? 3 : 2);
                    } else {
                        JSONObject jso = new JSONObject(result);
                        // The response's "Result" field holds a JSON array; each element needs
                        // "name" and "url", or getString throws and the catch below sends no
                        // message at all.
                        JSONArray ja = new JSONArray(jso.getString("Result"));
                        vrpoList = new ArrayList<VRPO>();

                        for (int i = 0; i < ja.length(); i++) {

                            JSONObject jobj = ja.getJSONObject(i);
                            VRPO vrpo=new VRPO();
                            vrpo.setName(jobj.getString("name"));
                            vrpo.setUrl(jobj.getString("url"));

                            vrpoList.add(vrpo);
                        }

                        if (vrpoList != null && vrpoList.size() != 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            // An empty array follows the same rule as an error: the contract query
                            // falls back, and the vrshow query shows the empty view.
                            handler.sendEmptyMessage(sql1.contains("vrshow") ? 3 : 2);
                        }

                    }


                } catch (Exception e) {
                    // An exception posts nothing, so the list shows neither items nor the empty
                    // view.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onClick(View v) {

    }
}
