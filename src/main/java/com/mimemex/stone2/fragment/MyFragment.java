/*
 * Builds the "mine" tab: a header showing the logged-in user and current project, and three icon
 * grids whose cells open activities. Each grid is driven by parallel arrays of icons, labels and
 * activity classes indexed by cell position. Each grid also gets a map from some numeric keys to a
 * type string, which is handed to MineGridAdapter. Header state comes from the static GlobalVars
 * user and project fields, and showHeadResume rereads them on view creation, on every resume and
 * on login or project-selection broadcasts. MQTT broadcasts carry a push index that
 * mqttRefreshView turns into a grid and key for taskRefresh, while a delete broadcast resets all
 * three adapters.
 */
package com.mimemex.stone2.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.LoginActivity;
import com.mimemex.stone2.PersonCenter;
import com.mimemex.stone2.R;
import com.mimemex.stone2.SelectProjectActivity1;
import com.mimemex.stone2.adapter.MineGridAdapter;
import com.mimemex.stone2.main.AttachmentsActivity;
import com.mimemex.stone2.main.BuilderDiariesActivity;
import com.mimemex.stone2.main.BuildingActivity;
import com.mimemex.stone2.main.ConstructContract;
import com.mimemex.stone2.main.ContactActivity1;
import com.mimemex.stone2.main.ContractAmendsActivity;
import com.mimemex.stone2.main.DesignContract;
import com.mimemex.stone2.main.FinalAcceptanceActivity1;
import com.mimemex.stone2.main.FinalAppraisalPraiseActivity;
import com.mimemex.stone2.main.MyDesignActivity;
import com.mimemex.stone2.main.MyPaysActivity;
import com.mimemex.stone2.main.QuotesActivity;
import com.mimemex.stone2.main.SchedulePlansActivity;
import com.mimemex.stone2.main.SettingActivity;
import com.mimemex.stone2.main.SupportsActivity;
import com.mimemex.stone2.main.VRActivity;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.view.MyGridView;
import com.mimemex.stone2.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends Fragment implements View.OnClickListener {
	private RoundImageView iv_user_head;
	private TextView tv_user_name, tv_user_id;
	private GridView gridViewH;
	private MyGridView gridViewQ, gridViewZ;
	private TextView content_project;
	private ImageView img_select1, img_contact;
	MineGridAdapter adapterQ, adapterZ, adapterH;
	/**
	 * The icon, label and class arrays of one set must keep the same length and order, because the
	 * click listeners index the class array with the clicked position; the Q, Z and H sets feed
	 * gridViewQ, gridViewZ and gridViewH respectively.
	 */
	private int[] iconQ = { R.mipmap.my_1, R.mipmap.my_2, R.mipmap.my_3, R.mipmap.my_4,R.mipmap.my_5,R.mipmap.my_6};
	private int[] iconZ = { R.mipmap.my_11, R.mipmap.my_12, R.mipmap.my_13, R.mipmap.my_14,R.mipmap.my_15,R.mipmap.my_16};
	private int[] iconH = { R.mipmap.my_21, R.mipmap.my_22, R.mipmap.my_23 };
	private String[] nameQ = { "我的设计", "我的预算", "设计合同","施工合同","付款明细","客户支持"};
	private String[] nameZ = { "合同变更", "施工图档", "施工日志", "进度计划","竣工交付","直播间" };
	private String[] nameH = { "保修维修", "项目评价", "生活指南" };
	private Class<?>[] clsQ = { MyDesignActivity.class,
			QuotesActivity.class,
			DesignContract.class,
			ConstructContract.class,
			MyPaysActivity.class,
			SupportsActivity.class
	};
	private Class<?>[] clsZ = { ContractAmendsActivity.class,
			AttachmentsActivity.class, BuilderDiariesActivity.class,
			SchedulePlansActivity.class,
			FinalAcceptanceActivity1.class,
			VRActivity.class};
	/**
	 * SupportsActivity also appears in clsQ, where it is opened without the "support" extra that
	 * every cell of this grid adds.
	 */
	private Class<?>[] clsH = { SupportsActivity.class, FinalAppraisalPraiseActivity.class, BuildingActivity.class };
	private LinearLayout layout_content_project;
	/**
	 * Only read by the handler's case 2, as the toast text.
	 */
	private ApiResponse apiResponse;
	View view;

	public MyFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are bound first because initData attaches adapters to the grids found by
		// initView, and showHeadResume writes into the header views found there.
		view = inflater.inflate(R.layout.fragment_my, container, false);
		initView(view);
		initData();
		showHeadResume();
		return view;
	}

	/**
	 * When logged out, the name shows the login prompt, the id is hidden and the project is blank.
	 * When logged in with a project, the selector arrow is hidden only when myProjects holds
	 * exactly one project; with myProjects null or holding two or more, it stays visible. All
	 * three grids are then redrawn, and the null checks matter only if this runs before initData.
	 */
	private void showHeadResume() {
		if (GlobalVars.sysUser != null) {

			tv_user_name.setText(GlobalVars.sysUser.getUserName());
			tv_user_id.setText(GlobalVars.sysUser.getUserCode());
			tv_user_id.setVisibility(View.VISIBLE);
			if (GlobalVars.myProject != null) {
				content_project.setText(GlobalVars.myProject.getProjName());
				if(GlobalVars.myProjects!=null&&GlobalVars.myProjects.size()==1){
					img_select1.setVisibility(View.GONE);
				}else{// 两个以上可选择项目
					img_select1.setVisibility(View.VISIBLE);
				}
			} else {
				content_project.setText("");
			}
		} else {
			tv_user_name.setText("点击登陆");
			tv_user_id.setVisibility(View.GONE);
			content_project.setText("");
		}
		if(adapterQ!=null){
			adapterQ.notifyDataSetChanged();
		}
		if(adapterZ!=null){
			adapterZ.notifyDataSetChanged();
		}
		if(adapterH!=null){
			adapterH.notifyDataSetChanged();
		}
		
	}

	/**
	 * Routes clicks on go_near, the avatar, the user name, the project row, the contact icon and
	 * the whole header to onClick; this must run before initData and showHeadResume, which use the
	 * fields set here.
	 */
	public void initView(View view) {
		img_select1 = (ImageView) view.findViewById(R.id.img_select1);
		img_contact = (ImageView) view.findViewById(R.id.img_contact);
		view.findViewById(R.id.go_near).setOnClickListener(this);
		iv_user_head = (RoundImageView) view.findViewById(R.id.iv_user_head);
		iv_user_head.setOnClickListener(this);
		tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		tv_user_id = (TextView) view.findViewById(R.id.tv_user_id);
		tv_user_name.setOnClickListener(this);
		gridViewQ = (MyGridView) view.findViewById(R.id.gridViewQ);
		gridViewZ = (MyGridView) view.findViewById(R.id.gridViewZ);
		gridViewH = (GridView) view.findViewById(R.id.gridViewH);
		content_project = (TextView) view.findViewById(R.id.content_project);
		layout_content_project = (LinearLayout) view.findViewById(R.id.layout_content_project);
		layout_content_project.setOnClickListener(this);
		img_contact.setOnClickListener(this);
		view.findViewById(R.id.head_layout).setOnClickListener(this);
	}

	public void initData() {
		// Keys are the same numbers mqttRefreshView passes to taskRefresh for each adapter: 2 to 4
		// for adapterQ, 1 and 5 for adapterZ, and 2 for adapterH.
		Map<Integer,String> mapQ = new HashMap<>();
		mapQ.put(2,"Quote");
		mapQ.put(3,"DesignContract");
		mapQ.put(4,"ConstructContract");
		Map<Integer,String> mapZ = new HashMap<>();
		mapZ.put(1,"ContractAmend");
		mapZ.put(5,"FinalAcceptance");
		Map<Integer,String> mapH = new HashMap<>();
		mapH.put(2,"FinalAppraisal");

		adapterQ = new MineGridAdapter(getActivity(),nameQ, iconQ,mapQ);
		gridViewQ.setAdapter(adapterQ);
		adapterZ = new MineGridAdapter(getActivity(),nameZ, iconZ,mapZ);
		gridViewZ.setAdapter(adapterZ);
		adapterH = new MineGridAdapter(getActivity(),nameH, iconH,mapH);
		gridViewH.setAdapter(adapterH);

		gridViewQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a logged-in user every cell opens LoginActivity instead, and clsQ needs
				// an entry for every cell the adapter shows, or the lookup throws
				// ArrayIndexOutOfBoundsException.
				if (GlobalVars.sysUser != null) {
					startActivity(new Intent(getActivity(), clsQ[position]));
					startAm();
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					startAm();
				}
			}
		});
		gridViewZ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (GlobalVars.sysUser != null) {
					startActivity(new Intent(getActivity(), clsZ[position]));
					startAm();
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					startAm();
				}
			}
		});
		gridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (GlobalVars.sysUser != null) {
					Intent intent = new Intent(getActivity(), clsH[position]);
					// This grid is the only one that adds the boolean extra "support", and it does
					// so for all three of its cells.
					intent.putExtra("support", true);
					startActivity(intent);
					startAm();
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					startAm();
				}
			}
		});
	}


	/**
	 * For what 3 it makes the first entry of myProjects the current project and updates the label
	 * and selector arrow the same way showHeadResume does; any other what value is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				GlobalVars.ShowToast(getActivity(), "数据获取成功");
				break;
			case 2:
				GlobalVars.ShowToast(getActivity(), apiResponse.getData());
				break;
			case 3:
				GlobalVars.myProject = GlobalVars.myProjects.get(0);
				content_project.setText(GlobalVars.myProjects.get(0).getProjName());
				if(GlobalVars.myProjects!=null&&GlobalVars.myProjects.size()==1){
					img_select1.setVisibility(View.GONE);
				}else{// 两个以上可选择项目
					img_select1.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	 @Override
	    public void onResume() {
	        super.onResume();
	        // 注册广播接收
	        showHeadResume();
	        // Registered on every onResume and unregistered on every onPause.
	        IntentFilter intentFilter = new IntentFilter("com.mimemex.todologin");
	        intentFilter.addAction("com.mimemex.selectpro");
	        intentFilter.addAction("com.mimemex.mqtt.refresh.mine.view");
	        intentFilter.addAction("com.mimemex.mqtt.refresh.mine.view.del");
	        getActivity().registerReceiver(receiver,intentFilter);
	    }
	//以接收广播的方式触发登陆后动作
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Login and project-selection broadcasts both lead only to a full header refresh.
			if("com.mimemex.todologin".equals(intent.getAction())||"com.mimemex.selectpro".equals(intent.getAction())){
				showHeadResume();
			}
			if("com.mimemex.mqtt.refresh.mine.view".equals(intent.getAction())){
				// A missing extra reads as 0 and, like any non-positive index, is ignored.
				int mqttIndex = intent.getIntExtra("mqttmsgindex",0);
				if(mqttIndex>0) {
					mqttRefreshView(mqttIndex);
				}
			}
			if("com.mimemex.mqtt.refresh.mine.view.del".equals(intent.getAction())){// 清除红点
				// The delete action resets all three adapters at once with index 0 and false,
				// whichever grid a push had marked.
				adapterQ.taskRefresh(0,false);
				adapterZ.taskRefresh(0,false);
				adapterH.taskRefresh(0,false);
			}
		}
	};


	/**
	 * Maps a push index onto one grid and a key of that grid's map, then marks it with
	 * taskRefresh(..., true); indices 2 to 4 pass to adapterQ unchanged, and any index outside 2
	 * to 5, 9 and 11 changes nothing.
	 */
	private void mqttRefreshView(int mqttIndex) {
		if(mqttIndex==2||mqttIndex==3||mqttIndex==4){//收到推送：接收有新的合同单据（Quote=2,DesignContract=3,ConstructContract=4）
			adapterQ.taskRefresh(mqttIndex,true);
		}
		// For example, push 9 gives 9 - 4 = 5, the mapZ key for "FinalAcceptance", and push 5
		// gives 1, the key for "ContractAmend".
		if(mqttIndex==5||mqttIndex==9){// 推送序号减4对应中间宫格的位置
			adapterZ.taskRefresh(mqttIndex-4,true);
		}
		// Push index 11 minus 9 gives key 2 ("项目评价", the second cell), which matches the single key in mapH.
		if(mqttIndex==11){// 推送序号减9对应下方宫格的位置
			adapterH.taskRefresh(mqttIndex-9,true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The receiver was registered in onResume.
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		// Clicks that need an account fall back to LoginActivity when GlobalVars.sysUser is null,
		// settings and contacts open regardless of login, and a logged-in click on the user name
		// does nothing.
		switch (v.getId()) {
		case R.id.go_near:// 设置
			startActivity(new Intent(getActivity(), SettingActivity.class));
			startAm();
			break;
		case R.id.head_layout:// 个人信息
			if (GlobalVars.sysUser != null) {
				startActivity(new Intent(getActivity(), PersonCenter.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				startAm();
			}
			break;
		case R.id.img_contact:// 通讯录
			startActivity(new Intent(getActivity(), ContactActivity1.class));
			startAm();
			break;
		case R.id.iv_user_head:// 头像
			if (GlobalVars.sysUser != null) {
				startActivity(new Intent(getActivity(), PersonCenter.class));
				startAm();
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				startAm();
			}
			break;
		case R.id.tv_user_name:// 用户名
			if (GlobalVars.sysUser == null) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				startAm();
			}
			break;
		case R.id.layout_content_project:// 我的项目
			if (GlobalVars.sysUser != null) {
				startActivity(new Intent(getActivity(), SelectProjectActivity1.class));
				startAm();
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				startAm();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * overridePendingTransition affects only the transition that was just requested, so it is
	 * called right after each startActivity to apply the base_slide_right_in and base_slide_remain
	 * animations.
	 */
	private void startAm() {
		getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

}
