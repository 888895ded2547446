/*
 * Shows the latest articles in a RecyclerView, or an empty-state layout when nothing comes back.
 * onCreateView binds both views and starts the load. setStartGetValue shows a loading dialog and
 * runs GetInfo on a new thread. GetInfo fetches the page, parses the JSON into lists and posts
 * message 1 (rows found) or 2 (empty or failed) to the handler. The handler switches visibility,
 * builds the adapter from lists and closes the dialog, so the dialog must exist before GetInfo can
 * post.
 */
package com.mimemex.stone2.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.mimemex.stone2.PO.ArticlePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.ArticleFragmentAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 最新文章Fragment
 */
public class ArticleFragment extends Fragment {
    /**
     * Page number sent with every request; it starts at 1 and this class never changes it, so each
     * load asks for the first page.
     */
    private int page = 1;
    ApiResponse apiResponse;
    /**
     * Written by the worker thread in GetInfo before it posts message 1, then read by the handler
     * to build the adapter.
     */
    List<ArticlePO> lists;
    ArticleFragmentAdapter articleAdapter;
    private RecyclerView mylist;
    LinearLayout novalue;
    /**
     * Created anew for each load in setStartGetValue and closed by the handler whatever the
     * outcome.
     */
    LoadingDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        mylist = view.findViewById(R.id.articlelist);
        novalue = view.findViewById(R.id.novalue);
        initData();
        return view;
    }



    /**
     * Receives results from the background thread: what 1 shows the list, what 2 shows the empty
     * layout, and both close the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mylist.setVisibility(View.VISIBLE);
                novalue.setVisibility(View.GONE);
                // A fresh adapter is built on every success instead of updating an existing one.
                articleAdapter = new ArticleFragmentAdapter(getActivity(), lists);
                mylist.setLayoutManager(new LinearLayoutManager(getActivity()));
                mylist.setAdapter(articleAdapter);
            } else if (msg.what == 2) {
                mylist.setVisibility(View.GONE);
                novalue.setVisibility(View.VISIBLE);
            }
            dialog.close();
        }

    };

    public void GetInfo(boolean isRefresh) {
        // Asks for the Latest search mode, 20 items per page; with page 1 the query ends in
        // page=1&pageSize=20.
        String url = "Services/Articles?searchMode=Latest&issueScope=0&page=" + page + "&pageSize=20";
        try {
            apiResponse = HttpURL.get(getActivity(), url);
            if (apiResponse.isSuccess()) {
                // Dates are parsed from text shaped like yyyy-MM-ddTHH:mm:ss with no zone or
                // fraction.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").disableHtmlEscaping().create();
                String jsonStr = apiResponse.getData().trim();

                StringReader stringReader = new StringReader(jsonStr);
                JsonReader reader = new JsonReader(stringReader);
                // Lenient mode lets the reader accept slightly malformed JSON, such as unquoted
                // names or single-quoted strings.
                reader.setLenient(true);
                // The anonymous TypeToken keeps the generic element type, so Gson builds ArticlePO
                // objects rather than maps.
                Type articleListType = new TypeToken<List<ArticlePO>>() {
                }.getType();
                lists = gson.fromJson(reader, articleListType);


                // A null result, as from an empty body, and an empty array both lead to the
                // empty-state layout.
                if (lists != null && lists.size() > 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Any failure, network or parsing, still posts message 2 so the loading dialog gets
            // closed.
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    private void initData() {
        setStartGetValue(true, true);
    }


    /**
     * With status false the dialog is shown but no load starts; isRefresh is only passed on to
     * GetInfo.
     */
    public void setStartGetValue(boolean status, final boolean isRefresh) {
        dialog = new LoadingDialog(getActivity(), "正在加载");
        dialog.show();
        if (status) {
            try {
                // The request runs off the calling thread, and its results reach the views only
                // through the handler.
                new Thread(new Runnable() {
                    @Override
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
