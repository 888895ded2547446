/*
 * Loads a page of masterworks into a two-column staggered grid, or shows an empty-state layout
 * when none are returned. onCreateView installs the grid layout manager and calls initData. That
 * runs setStartGetValue, which shows a loading dialog and starts a thread running GetInfo. GetInfo
 * requests the page, parses it, stores the result in both list fields and posts message 1 or 2.
 * The handler then switches visibility, attaches a new adapter built from masterworks and closes
 * the dialog.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.ExpoFragmentAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.util.List;

public class ExpoFragment extends Fragment {
    private RecyclerView expolist;
    /**
     * Holds the same parsed list as list after each successful load; the handler builds the
     * adapter from this one.
     */
    private List<MasterworkPO> masterworks;
    private List<MasterworkPO> list;
    LinearLayout novalue;
    ExpoFragmentAdapter expoAdapter;
    /**
     * Sent as the page parameter; it starts at 1 and this class never changes it.
     */
    private int page = 1;
    ApiResponse apiResponse;
    /**
     * Text placed before the fixed filter inside the condition parameter; when empty, the
     * condition begins with the encoded space.
     */
    String extraCondition = "";
    LoadingDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expo,container,false);
        novalue = (LinearLayout) view.findViewById(R.id.novalue);
        expolist = (RecyclerView) view.findViewById(R.id.expolist);
        // Two columns stacked vertically, so items of different heights pack into whichever column
        // is shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        expolist.setLayoutManager(staggeredGridLayoutManager);
        initData();
        return view;

    }

    /**
     * Handles what 1 by showing the grid and what 2 by showing the empty layout; every message,
     * including unknown codes, closes the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    expolist.setVisibility(View.VISIBLE);
                    novalue.setVisibility(View.GONE);
                    expoAdapter = new ExpoFragmentAdapter(getActivity(), masterworks);
                    // The default item animator is set again on every successful load, just before
                    // the adapter is swapped in.
                    expolist.setItemAnimator(new DefaultItemAnimator());
                    expolist.setAdapter(expoAdapter);
                    break;
                case 2:
                    expolist.setVisibility(View.GONE);
                    novalue.setVisibility(View.VISIBLE);
                    break;
            }
            dialog.close();
        }
    };

    private void initData() {
        setStartGetValue(true, true);
    }

    public void GetInfo(boolean isRefresh) {
        // With extraCondition empty and page 1, condition is %20t.playerType=0%20and%20t.status>0,
        // meaning playerType 0 and status above 0, with 12 items per page sorted by workID
        // descending.
        String url = "Services/Masterworks?condition=" + extraCondition + "%20t.playerType=0%20and%20t.status>0&includeRelation=true&pageSize=12&page=" + page + "&sort=workID%20desc";
        try {
            apiResponse = HttpURL.get(getActivity(), url);
            if (apiResponse.isSuccess()) {
                Gson gson = new Gson();
                // Gson returns null for an empty body; list.size() then throws, and the catch
                // posts message 2.
                list = gson.fromJson(apiResponse.getData(), new TypeToken<List<MasterworkPO>>() {
                }.getType());
                masterworks = list;
                // An empty array shows the empty layout, the same as a failed request.
                if (list.size() > 0) {
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * With status false the dialog is shown but no thread starts; isRefresh is only passed on to
     * GetInfo.
     */
    public void setStartGetValue(boolean status, final boolean isRefresh) {
        dialog = new LoadingDialog(getActivity(), "正在加载");
        dialog.show();
        if (status) {
            try {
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
