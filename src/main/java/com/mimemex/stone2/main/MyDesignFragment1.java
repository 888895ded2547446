/*
 * Fills the summary tab of a design order: designer, description, house type, areas, estimated
 * value and a numbered list of rooms. The order arrives through the one-argument constructor,
 * which also stores it as JSON in the arguments. After the system recreates the fragment with the
 * no-argument constructor, onCreateView parses it back. onCreateView then binds the views and
 * calls initData, which fills them and hands the room list to RoomAdapter, whose rows reuse
 * ViewHolder.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.DesignOrderPO;
import com.mimemex.stone2.PO.DesignOrderRoomPO;
import com.mimemex.stone2.PO.HouseType;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.MyListView;

import java.text.DecimalFormat;
import java.util.List;

public class MyDesignFragment1 extends Fragment {
	private DesignOrderPO order;
	private List<DesignOrderPO> designOrders;
	private List<DesignOrderRoomPO> designOrderRooms;
	private TextView empName;
	private TextView designContent;
	private TextView houseTypeID;
    private TextView buildingArea;
    private TextView insideArea;
    private TextView estimatedValue;

	private MyListView mylist;

	//构造方法：系统重建时用无参构造，订单从 arguments（JSON）取回
	public MyDesignFragment1() {
	}
	/**
	 * The field alone would be lost on recreation; the JSON copy in the arguments is what
	 * survives.
	 */
	public MyDesignFragment1(DesignOrderPO order){
		this.order=order;
		Bundle args = new Bundle();
		args.putString("order", new Gson().toJson(order));
		setArguments(args);
	}
	/**
	 * Sets no arguments and no order, so initData leaves every view as inflated.
	 */
	public MyDesignFragment1(List<DesignOrderPO> designOrders, List<DesignOrderRoomPO> designOrderRooms) {
		this.designOrders=designOrders;
		this.designOrderRooms=designOrderRooms;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Parses only when the field is empty, so a fragment built with the order skips the JSON
		// round trip.
		if (order == null && getArguments() != null) {
			order = new Gson().fromJson(getArguments().getString("order"), DesignOrderPO.class);
		}
		View view = inflater.inflate(R.layout.activity_mydesign_fragment1, container, false);
		empName = view.findViewById(R.id.empName);
		designContent = view.findViewById(R.id.designContent);
		houseTypeID = view.findViewById(R.id.houseTypeID);
        buildingArea = view.findViewById(R.id.buildingArea);
        insideArea = view.findViewById(R.id.insideArea);
        estimatedValue = view.findViewById(R.id.estimatedValue);
        mylist = view.findViewById(R.id.mylist);
		// Must come after the lookups above, since initData writes into those views.
		initData();
		return view;
	}

	private void initData() {
		DesignOrderPO designOrder = this.order;
		if (designOrder != null ) {
			// When the content is null, the view keeps its layout text.
			if (designOrder.getDesignContent() != null){
				designContent.setText(designOrder.getDesignContent());
			}
			empName.setText(designOrder.getDesigner().getEmpName());
			houseTypeID.setText(HouseType.getHouseType(designOrder.getHouseTypeID()));
			// The unit is appended to the value as text, so an area of 120.5 shows as 120.5
			// followed by the unit.
			buildingArea.setText(designOrder.getBuildingArea() + "平方");
			insideArea.setText(designOrder.getInsideArea() + "平方");
			DecimalFormat decimalFormat = new DecimalFormat("##########.00");
			// Without rooms no adapter is set and the list stays empty.
			if (designOrder.getRooms() != null){
				RoomAdapter adapter = new RoomAdapter(designOrder.getRooms());
				mylist.setAdapter(adapter);
			}
			estimatedValue.setText(designOrder.getEstimatedValue());

		}
	}


	public class RoomAdapter extends BaseAdapter {
		private List<DesignOrderRoomPO> rooms;

		public RoomAdapter(List<DesignOrderRoomPO> rooms){
			this.rooms = rooms;
		}

		@Override
		public int getCount() {
			return rooms != null? rooms.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return rooms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			ViewHolder holder;
			// Inflates only when the list offers no recycled row; the holder kept in the tag
			// spares later lookups.
			if (convertView == null) {
				v = LayoutInflater.from(getContext()).inflate(R.layout.activity_mydesign_fragment1_item, null);
				holder = new ViewHolder(v);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}

			final DesignOrderRoomPO room = rooms.get(position);
			holder.update(room);
			// Numbers rows from 1, so position 0 shows 1、 followed by the room name.
			holder.roomName.setText((position + 1) + "、" + room.getRoomName());
			return v;
		}
	}

	/**
	 * Holds one row's text views. update writes the three measurements, each as label, two spaces,
	 * value and unit, while getView sets the numbered name.
	 */
	private class ViewHolder {
			private TextView roomName;
			private TextView floorArea; // 地面面积
			private TextView floorCirc; // 地面周长
			private TextView levelHeight; // 层高

			public ViewHolder(View view) {
				roomName = (TextView) view.findViewById(R.id.roomName);
				floorArea = (TextView) view.findViewById(R.id.floorArea);
				floorCirc = (TextView) view.findViewById(R.id.floorCirc);
				levelHeight = (TextView) view.findViewById(R.id.levelHeight);
			}

			void update(DesignOrderRoomPO room) {
				floorArea.setText("地面面积" + "  " + room.getFloorArea() + " 平方");
				floorCirc.setText("地面周长" + "  " + room.getFloorCirc() + " 米");
				levelHeight.setText("层高" + "  " + room.getLevelHeight() + " 米");
			}

	}

	}
