/*
 * Loads the first page of the latest articles and shows them in a vertical RecyclerView, or shows
 * an empty-state layout instead. onCreate binds the title bar, back button, list and empty view,
 * then initData calls setStartGetValue, which shows a loading dialog and starts a background
 * thread running GetInfo. GetInfo does the HTTP request and Gson parsing off the UI thread and
 * never touches views; it only posts message 1 (non-empty list) or 2 (empty list, failed response
 * or any exception) to the handler. The handler then switches visibility between the list and the
 * empty view and closes the dialog that setStartGetValue created.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.mimemex.stone2.PO.ArticlePO;
import com.mimemex.stone2.adapter.ArticleFragmentAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.io.StringReader;
import java.util.List;

public class ActicleActivity  extends AppCompatActivity {

    TextView tv_title;
    ImageView backImBtn;
    ApiResponse apiResponse;
    List<ArticlePO> lists;
    private RecyclerView mylist;
    ArticleFragmentAdapter articleAdapter;
    /**
     * Only concatenated into the page query parameter; nothing here changes it from 1, so with
     * pageSize=20 just the first 20 articles are requested.
     */
    private int page = 1;
    LinearLayout novalue;
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        setContentView(R.layout.fragment_article);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("攻略（最新）");
        backImBtn =findViewById(R.id.backImBtn);
        backImBtn.setVisibility(View.VISIBLE);
        backImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mylist = this.findViewById(R.id.articlelist);
        novalue = this.findViewById(R.id.novalue);

        initData();
    }


    /**
     * Built during field initialization, while the activity is constructed on the main thread, so
     * it is bound to the main looper; the worker thread sends it message codes so that every view
     * change runs on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mylist.setVisibility(View.VISIBLE);
                    novalue.setVisibility(View.GONE);
                    // A new adapter and layout manager are created on each success message,
                    // replacing whatever the list showed before.
                    articleAdapter = new ArticleFragmentAdapter(ActicleActivity.this, lists);
                    mylist.setLayoutManager(new LinearLayoutManager(ActicleActivity.this));
                    mylist.setAdapter(articleAdapter);
                    break;
                case 2:
                    mylist.setVisibility(View.GONE);
                    novalue.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs for both outcomes; dialog is always assigned in setStartGetValue before the
            // worker starts, so it is set by the time any message arrives.
            dialog.close();
        }

    };

    /**
     * Runs on the worker thread and blocks on the HTTP call; lists is written here and read by the
     * handler only after message 1 is sent.
     */
    public void GetInfo(boolean Refresh) {

                try {

                    apiResponse = HttpURL.get(getApplicationContext(), "Services/Articles?searchMode=Latest&issueScope=0&page=" + page + "&pageSize=20");

                    if (apiResponse.isSuccess()) {

                        // Dates in the payload are read with the pattern year-month-day, a literal
                        // T, then hour:minute:second, with no time zone part.
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                .disableHtmlEscaping()
                                .create();
                        String jsonStr = apiResponse.getData().trim();
                        // The body is trimmed of surrounding whitespace, and the lenient reader
                        // also accepts loosely formed JSON such as unquoted names or single-quoted
                        // strings.
                        JsonReader reader = new JsonReader(new StringReader(jsonStr));
                        reader.setLenient(true);
                        lists = gson.fromJson(reader, new TypeToken<List<ArticlePO>>(){}.getType());

                        // An empty body or a JSON null makes fromJson return null, so size()
                        // throws and the catch below turns it into message 2.
                        if(lists.size()>0){
                            handler.sendEmptyMessage(1);
                        }
                        else{
                            handler.sendEmptyMessage(2);
                        }

                    } else {

                        //有网络但是错误
                        handler.sendEmptyMessage(2);

                    }
                } catch (Exception e) {
                    // Network, parse and null-list failures all end the same way, in the empty
                    // state.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }


    }

    private void initData() {
        setStartGetValue(true,true);//true去加载
    }

    /**
     * The dialog is created and shown on the calling UI thread before the worker starts, so the
     * handler's close call finds it already set.
     */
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
}
