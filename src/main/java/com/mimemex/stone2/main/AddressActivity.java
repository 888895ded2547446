/*
 * Shows a list of departments with their switchboard numbers and addresses, read straight from a
 * SQL database over JDBC. onCreate builds the views and an empty adapter first, then initData
 * queries on a background thread. When the rows are in, the list field is replaced and a message
 * to the main-thread handler makes the adapter redraw. Until that happens the adapter reports zero
 * items.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.PO.DepartmentPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.MyListView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 *
 */
public class AddressActivity extends AppCompatActivity {
    TextView title_bar_name;
    ImageView go_back;
    TextView go_near;

    MyListView myList;

    /**
     * Set on the worker thread in initData and closed there after the rows are read.
     */
    Connection dbConn = null;
    /**
     * Stays null until the query finishes; the adapter treats null as an empty list.
     */
    private List<DepartmentPO> list;
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        initView();
        initData();
    }

    /**
     * 从数据库读取各部门的电话和地址
     */
    public void initData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Loads the JDBC driver class named in GlobalVars by reflection, so that
                    // DriverManager can find a driver for the URL below.
                    Class.forName(GlobalVars.driverName).newInstance();
                    dbConn = DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
                    // Reads three columns of the Department table in the database whose name comes
                    // from GlobalVars.Tab_NAME, wrapped in brackets.
                    ResultSet resultSet = dbConn.createStatement().executeQuery("select deptName,tel,addr from [" + GlobalVars.Tab_NAME + "].[dbo].[Department]");
                    List<DepartmentPO> departments = new ArrayList<>();
                    while (resultSet.next()) {
                        DepartmentPO po = new DepartmentPO();
                        po.setDeptName(resultSet.getString("deptName"));
                        po.setTel(resultSet.getString("tel"));
                        po.setAddr(resultSet.getString("addr"));
                        departments.add(po);
                    }
                    dbConn.close();
                    // The list is filled locally and then assigned in one step, so the field goes
                    // from null straight to the complete list.
                    list = departments;
                    // Message 1 is the only code the handler acts on; it refreshes the list on the
                    // main thread.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void initView() {

        title_bar_name = findViewById(R.id.title_bar_name);
        title_bar_name.setText("公司地址");

        go_back = findViewById(R.id.go_back);
        go_back.setVisibility(View.VISIBLE);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_near = findViewById(R.id.go_near);
        go_near.setVisibility(View.GONE);

        myList = findViewById(R.id.myList);
        adapter = new MyAdapter();
        myList.setAdapter(adapter);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }

        }
    };

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used, so every row reports 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated and its three text views are cached in a
            // ViewHolder tag only when no old view is passed in.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_address_item, null);
                holder.tv_deptName = (TextView) convertView.findViewById(R.id.tv_deptName);
                holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
                holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_deptName.setText(list.get(position).getDeptName());
            holder.tv_tel.setText("总机：" + list.get(position).getTel());
            holder.tv_addr.setText("地址：" + list.get(position).getAddr());

            return convertView;
        }

        class ViewHolder {
            TextView tv_deptName;
            TextView tv_tel;
            TextView tv_addr;
        }
    }
}
