/*
 * Lists the construction diaries for the current project's contract. initData starts a load only
 * when GlobalVars.myProject and its contract id exist; otherwise it shows the empty view.
 * setStartGetValue shows a progress dialog and runs GetInfo on a new thread. GetInfo queries by
 * contract id, parses a list with Gson and posts message 1 (rows), 4 (empty) or 3 (error) to the
 * handler, which switches between the list and the empty view. Tapping a row opens
 * BuilderDetailsActivity with that diary's id, and each row shows its day, month and weekday from
 * createDate plus a weather icon.
 */
package com.mimemex.stone2.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.BuilderDiaryPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BuilderDiariesActivity extends AppCompatActivity {

	TextView title_bar_name, go_near;
	ImageView go_back;
	private ListView listView;
	LinearLayout layout_novalue;

	private List<BuilderDiaryPO> lists, diaries;


	private ApiResponse apiResponse;
	private ProgressDialog dialog_p;

	// 列表适配器
	private BuilderDiaryAdapter adapter;


	/**
	 * Created with the activity on the main thread, so it can touch the views. Case 1 builds a new
	 * adapter over diaries on every successful load. Every case ends by cancelling the progress
	 * dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.setVisibility(View.VISIBLE);
				layout_novalue.setVisibility(View.GONE);
				adapter = new BuilderDiaryAdapter(BuilderDiariesActivity.this, diaries);
				listView.setAdapter(adapter);

				break;
			case 3:
				GlobalVars.ShowToast(getApplication(), apiResponse.getData());
				// falls through to show the empty view
			case 4:
				listView.setVisibility(View.GONE);
				layout_novalue.setVisibility(View.VISIBLE);
			}
			dialog_p.cancel();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybuilderdiaries);
		initView();
		initData();
	}

	public void GetInfo(final boolean isRefresh) {
		// For example, contract id 42 gives "Services/BuilderDiaries?condition=t.contractID=42".
		String url = "Services/BuilderDiaries" + "?condition=t.contractID="+ GlobalVars.myProject.getContractID();

		apiResponse = HttpURL.get(this, url);

		if (apiResponse.isSuccess()) {
			Gson mGson = new Gson();
			lists = mGson.fromJson(apiResponse.getData(), new TypeToken<List<BuilderDiaryPO>>() {
			}.getType());
			// An empty or "null" body gives null from Gson and shows the empty view.
			if (lists != null && lists.size() > 0) {
				// diaries is only replaced by a non-empty list, so case 1 in the handler never
				// sees an empty one.
				diaries = lists;
				Message hm = new Message();
				hm.what = 1;
				handler.sendMessage(hm);
			} else {
				Message hm = new Message();
				hm.what = 4;
				handler.sendMessage(hm);
			}
		} else {
			Message hm = new Message();
			hm.what = 3;
			handler.sendMessage(hm);
		}
	}

	public void setStartGetValue(boolean isLoadData, final boolean isRefresh) {
		// Cancelable only with the back key, because touches outside the dialog are ignored.
		dialog_p = ProgressDialog.show(this, null, "拼命加载中...", true, true);
		dialog_p.setCanceledOnTouchOutside(false);
		if (isLoadData) {
			// This catch only sees failures in starting the thread; anything GetInfo throws
			// happens on the worker thread.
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

	public void initData() {


		// No project, or a project without a contract, leads to the empty view.
		if (null != GlobalVars.myProject && GlobalVars.myProject.getContractID() != null) {
			setStartGetValue(true, true);
		} else {
			// No dialog is created on this path and the handler is never used.
			layout_novalue.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		title_bar_name = (TextView) findViewById(R.id.title_bar_name);
		title_bar_name.setText("施工日志");
		go_back = (ImageView) findViewById(R.id.go_back);
		go_back.setVisibility(View.VISIBLE);
		go_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		go_near = (TextView) findViewById(R.id.go_near);
		go_near.setVisibility(View.INVISIBLE);

		layout_novalue = (LinearLayout) findViewById(R.id.novalue);

		listView = (ListView) findViewById(R.id.mylist);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
					Intent intent = new Intent(BuilderDiariesActivity.this,BuilderDetailsActivity.class);
					// The id comes from the row's diaryID, and the key "diariyID" must match the
					// one BuilderDetailsActivity.initData reads. Rows exist only after case 1 has
					// set the adapter.
					intent.putExtra("diariyID", adapter.getItemId(pos));
					startActivity(intent);
					overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}
		});
	}

	// 星期的处理
	public String StringData(int num) {
		// num follows Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and gives "星期天". For any
		// value outside 1..7, week keeps today's DAY_OF_WEEK digit; for example, num 9 on a Monday
		// gives "星期2".
		String week = String.valueOf(Calendar.getInstance().get(
				Calendar.DAY_OF_WEEK));
		if (num == 1) {
			week = "天";
		} else if (num == 2) {
			week = "一";
		} else if (num == 3) {
			week = "二";
		} else if (num == 4) {
			week = "三";
		} else if (num == 5) {
			week = "四";
		} else if (num == 6) {
			week = "五";
		} else if (num == 7) {
			week = "六";
		}
		return "星期" + week;
	}

	// 天气类型的处理
	public static int imageResoId(String str) {
		// The default icon s_13 is also returned for null and for text that matches none of the
		// checks. The do/while(false) lets each break jump straight to the return, so the first
		// match wins: "阴转雨" gives s_2, because 阴 is tested before 雨.
		int resourceID = R.mipmap.s_13;
		do {
			if (str == null)
				break;
            if (str.indexOf("阴") != -1) {// 阴
                resourceID = R.mipmap.s_2;
                break;
            }
            if (str.indexOf("晴") != -1) {// 晴
                resourceID = R.mipmap.s_13;
                break;
            }
            if (str.indexOf("多云") != -1) {// 多云
                resourceID = R.mipmap.s_1;
                break;
            }
            if (str.indexOf("雨") != -1) {// 雨
                resourceID = R.mipmap.s_4;
                break;
			}
            if (str.indexOf("雪") != -1) {// 雪
                resourceID = R.mipmap.s_9;
                break;
            }
            if (str.indexOf("雾") != -1) {// 雾
                resourceID = R.mipmap.s_12;
                break;
            }
            if (str.indexOf("霾") != -1) {// 霾
                resourceID = R.mipmap.s_11;
                break;
            }
		} while (false);
		return resourceID;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public class BuilderDiaryAdapter extends BaseAdapter {

		List<BuilderDiaryPO> diaries;
		Context context;

		public BuilderDiaryAdapter(Context context, List<BuilderDiaryPO> list) {
			this.diaries = list;
			this.context = context;
		}

		/**
		 * Appends into the same list object the activity passed in, so its diaries field sees the
		 * additions too. Nothing happens when the list is null.
		 */
		public void addData(List<BuilderDiaryPO> list) {
			if (diaries != null) {
				diaries.addAll(list);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return diaries.size();
		}

		@Override
		public Object getItem(int position) {
				return diaries.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns 0 for a null list or a null entry, and that 0 then becomes the id opened on
			// the details screen.
			if (diaries != null && diaries.get(position) != null)
				return diaries.get(position).getDiaryID();
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Viewholder viewholder;
			// A recycled row already carries its Viewholder in the tag, so findViewById runs only
			// once per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_mybuilderdiaries_list_item, null);
				viewholder = new Viewholder(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (Viewholder) convertView.getTag();
			}

			BuilderDiaryPO m = diaries.get(position);
			viewholder.update(m);

			return convertView;
		}

	}

	private class Viewholder {
		private TextView tv_title, tv_content,theDay, theWeek, theMon;// 标题，内容，XX号，星期X，XX月
		private ImageView theWeatherImg;// 天气图片

		SimpleDateFormat sdf;


		{
			// Each holder gets its own formatter. parse(String) reads only the leading yyyy-MM-dd
			// part of the text, so any time text after it is ignored.
			sdf = new SimpleDateFormat("yyyy-MM-dd");
		}

		private Viewholder(View view) {
			super();
			this.tv_title = (TextView) view.findViewById(R.id.tv_title);
			this.tv_content = (TextView) view.findViewById(R.id.tv_content);
			this.theDay = (TextView) view.findViewById(R.id.theDay);
			this.theWeek = (TextView) view.findViewById(R.id.theWeek);
			this.theMon = (TextView) view.findViewById(R.id.theMon);
			this.theWeatherImg = (ImageView) view.findViewById(R.id.theWeatherImg);
		}

		private void update(BuilderDiaryPO po) {
			tv_title.setText(po.getDiaryTitle());
			tv_content.setText(po.getDiaryContent());
			Date t = null;
			try {
				// A missing date reads as the text "null"; if the date cannot be parsed, t stays
				// null and the date is left blank.
				t = sdf.parse(po.getCreateDate() + "");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Even without a date, the weather icon is still set, so a recycled row never keeps
			// the previous row's icon.
			if (t == null) {
				theDay.setText("");
				theMon.setText("");
				theWeek.setText("");
				theWeatherImg.setImageResource(imageResoId(po.getWeather()));
				return;
			}
			// getDate is the day of the month, zero-padded: 5 becomes "05". getMonth is
			// zero-based, so 2 becomes "03月".
			int day = t.getDate();
			if (day < 10)
				theDay.setText("0" + day);
			else
				theDay.setText("" + day);
			int mon = t.getMonth() + 1;
			if(mon < 10){
				theMon.setText("0" + mon + "月");
			}else{
				theMon.setText("" + mon + "月");
			}

			// getDay counts from 0 for Sunday, and adding 1 matches StringData's numbering: 0
			// becomes 1, which gives "星期天".
			int week = t.getDay() + 1;
			theWeek.setText(StringData(week));
			theWeatherImg.setImageResource(imageResoId(po.getWeather()));

		}

	}


}
