/*
 * Lists the parties to be rated, each with a name and role label, a five-star bar and an editable
 * praise text. Changes to the bar and to the text are written straight back into the shared
 * parties list, which is the only store of what the user entered. getitems later reads that list
 * to build a praise record for each party whose satisfaction is above 0, and marks those parties
 * as praised.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mimemex.stone2.PO.FinalAppraisalPartyPO;
import com.mimemex.stone2.PO.FinalAppraisalPraisePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

public class FinalAppraisal_EditAdapter extends BaseAdapter {

	/**
	 * Shared with the caller and changed in place by the rating and text listeners.
	 */
	private List<FinalAppraisalPartyPO> parties;
	private Context context;

	public FinalAppraisal_EditAdapter(Context context,List<FinalAppraisalPartyPO> parties) {
		this.parties = parties;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (parties != null) {
			return parties.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return parties.get(position);
	}
	//得到数据
	public List<FinalAppraisalPraisePO> getitems(){

		// For satisfactions [3, 0, 5], two records are returned, for the first and third parties,
		// and only those two parties are marked as praised.
		List<FinalAppraisalPraisePO> finalAppraisalPraisePOS=new ArrayList<>();
		for (int i=0;i<parties.size();i++){
			FinalAppraisalPartyPO po= parties.get(i);

			if(po.getSatisfaction()>0)
			{
				parties.get(i).setPraised(true);
				FinalAppraisalPraisePO finalAppraisalPraisePO = new FinalAppraisalPraisePO();
				finalAppraisalPraisePO.setEntityState(2);
				finalAppraisalPraisePO.setContractID(po.getContractID());
				finalAppraisalPraisePO.setPraiseContent(po.getPraiseContent());
				finalAppraisalPraisePO.setSatisfaction(po.getSatisfaction());
				finalAppraisalPraisePO.setPraiseID(0L);
				finalAppraisalPraisePO.setPraiseeID(po.getPraiseeID());
				// Requires GlobalVars.sysUser to be set, because the current user is recorded as
				// the praiser.
				finalAppraisalPraisePO.setPraiserID(GlobalVars.sysUser.getUserID());

				finalAppraisalPraisePOS.add(finalAppraisalPraisePO);
			}


		}
		return finalAppraisalPraisePOS;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflating a new view on every call keeps listeners from earlier calls off this row's
		// EditText.
		View view = LayoutInflater.from(context).inflate( R.layout.activity_myfinal_edit_item, null);
		ViewHolder holder = new ViewHolder(view);
		// The tag carries the row's position, which MyTextWatcher reads to find the party to
		// update.
		holder.praiseContent.setTag(position);
		holder.update(parties.get(position));
		//调用自定义星级评价控件，改写点击后的状态。
		holder.bar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
			@Override
			public void onChange(int countSelected) {
				parties.get(position).setSatisfaction(countSelected);
			}
		});

		//调用内部类改写内容与集合数据同步
		MyTextWatcher watcher = new MyTextWatcher(holder);
		holder.praiseContent.addTextChangedListener(watcher);

		return view;
	}
	class ViewHolder {
		TextView txt_payeeName;
		XLHRatingBar bar;
		EditText praiseContent;

		ViewHolder(View view){
			txt_payeeName=(TextView)view.findViewById(R.id.txt_payeeName);
			bar = (XLHRatingBar) view.findViewById(R.id.ratingBar);
			praiseContent = (EditText)view.findViewById(R.id.praiseContent);
		}
		private void update(FinalAppraisalPartyPO finalAppraisalParty){
			// A role is appended as " - role", so name "A" with role "B" shows "A - B"; with no
			// role, the name alone is shown.
			String finalPayRole="";
			if(finalAppraisalParty.getPraiseeRole()!=null)
			{
				finalPayRole=" - "+finalAppraisalParty.getPraiseeRole();

			}
			this.txt_payeeName.setText(finalAppraisalParty.getPraisee().getPayeeName()+finalPayRole);
			this.bar.setCountNum(5);
			this.bar.setCountSelected(finalAppraisalParty.getSatisfaction());
			// A null praise content leaves the freshly inflated field empty.
			if (finalAppraisalParty.getPraiseContent() != null) praiseContent.setText(finalAppraisalParty.getPraiseContent());
		}
	}

	//将评价的文字集合设置好
	class MyTextWatcher implements TextWatcher {

		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				// The row position is recovered from the tag set in getView.
				int position = (int) mHolder.praiseContent.getTag();
				parties.get(position).setPraiseContent(s.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									   int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}
	}
}
