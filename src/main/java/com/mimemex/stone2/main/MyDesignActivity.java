/*
 * Shows the signed-in user's design order for the current project as two tabs, a summary and a
 * picture grid. onCreate binds the views. Then, only when GlobalVars.sysUser is set,
 * setStartGetValue opens a loading dialog and runs GetInfo on a worker thread. GetInfo stores the
 * response and the parsed order in fields and posts a code to handler, which switches between the
 * content and empty layouts, builds the pager for code 1, and closes the dialog. With no user,
 * neither the dialog nor the request happens, so the layout keeps its initial visibility.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.DesignOrderPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.ViewPagerAdapter;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MyDesignActivity extends AppCompatActivity {
	
	ImageView go_back;
	ConstraintLayout show_main;
	LinearLayout layout_novalue;
	private ApiResponse apiResponse;
	LoadingDialog dialog;//页面加载动画
	private ViewPager viewPage;
	private ViewPagerAdapter adapter;
	private ViewPager mViewPager1;
	private TabLayout mTabLayout;
	private String[] tabTitle = {"订单概要", "设计图"};
	DesignOrderPO order;
	MyDesignFragment1 order_Fragment ;
	MyDesignFragment2 order_Fragment_Pic ;
	private List<Fragment> fragmetList;
	LinearLayout viewpageTitle;

	/**
	 * Built while the activity is constructed on the main thread, so its messages run there and
	 * may touch views. Codes are 1 when an order was found, 2 when the request failed, and 3 when
	 * it succeeded with no order.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 获取数据
					show_main.setVisibility(View.VISIBLE);
					layout_novalue.setVisibility(View.GONE);
					fragmetList=new ArrayList<Fragment>();
					order_Fragment = new MyDesignFragment1(order);
					order_Fragment_Pic =new MyDesignFragment2(order,getApplication());
					fragmetList.add(order_Fragment);
					fragmetList.add(order_Fragment_Pic);
					initView();
					break;

				case 2:
					layout_novalue.setVisibility(View.VISIBLE);
					show_main.setVisibility(View.GONE);
					GlobalVars
							.ShowToast(
									getApplicationContext(),
									"当前项目暂无设计方案!!!"
											+ apiResponse.getData());
					break;
				case 3:
					layout_novalue.setVisibility(View.VISIBLE);
					show_main.setVisibility(View.GONE);
					break;

			}
			// Runs for every code, so each outcome of GetInfo dismisses the dialog that
			// setStartGetValue opened before starting the thread.
			dialog.close();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydesign);
		init();
		initData();
	}

	/**
	 * Blocking network call, so call it only off the main thread, as setStartGetValue does. With
	 * project ID 42 the path is Services/DesignOrders/Mine?projId=42; with no project the
	 * parameter is left empty.
	 */
	public void GetInfo() {

		apiResponse = HttpURL
				.get(this,
						"Services/DesignOrders/Mine"
								+ "?projId="	+ (GlobalVars.myProject != null ? GlobalVars.myProject.getProjID() : ""));
		if (apiResponse.isSuccess()) {
			Gson gson = new Gson();
			order = gson.fromJson(apiResponse.getData(),
					new TypeToken<DesignOrderPO>() {
					}.getType());
			// Gson returns null for a JSON null body, which is treated as no design rather than as
			// a failure.
			if (order != null ){
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(3);
			}
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void initView() {
		mViewPager1 = (ViewPager) findViewById(R.id.mViewPager);
		mTabLayout = (TabLayout) findViewById(R.id.tabLayout);

		// Pages and titles are added in the same order, so index 0 is the summary tab and index 1
		// the picture tab.
		List<Fragment>fragmentList= new ArrayList<>();
		fragmentList.add(new MyDesignFragment1(order));
		fragmentList.add(new MyDesignFragment2(order,getApplication()));
		List<String> titles = new ArrayList<String>();
		titles.add("订单概要");
		titles.add("设计图");
		adapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentList,titles);
		mViewPager1.setAdapter(adapter);
		//将TabLayout与ViewPager连起来走
		mTabLayout.setupWithViewPager(mViewPager1);

	}


    private void initData() {
		if (GlobalVars.sysUser != null) {
			setStartGetValue(true,true); // 加载动画
		}
    }

	/**
	 * The dialog is shown even when isLoadData is false, and then only a message from elsewhere
	 * would close it.
	 */
	public void setStartGetValue(boolean isLoadData, boolean isDown) {
		dialog = new LoadingDialog(this,"正在加载");
		dialog.show();
		if (isLoadData) {
			try {
				// 为了网络获取不阻塞主线程,新开一个线程
				new Thread(new Runnable() {
					@Override
					public void run() {
						GetInfo();// 读取服务器数据
					}
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    private void init() {
		go_back = (ImageView) findViewById(R.id.go_back);
		go_back.setVisibility(View.VISIBLE);
		// finish here closes without the slide-out animation that onBackPressed applies.
		go_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout_novalue = (LinearLayout) findViewById(R.id.novalue);
		show_main = (ConstraintLayout) findViewById(R.id.show_main);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed has finished the activity; 0 means the screen
		// underneath gets no enter animation.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
}
