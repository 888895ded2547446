/*
 * Shows the items of a contract amendment grouped by part, each row with category, quantity and
 * unit, material, labour value and remark. getView reuses rows through the ViewHolder kept in the
 * view's tag and colours each row by amend type: "2" pink, "1" yellow, others white. It prints a
 * part name only where it changes from the row above, so rows must be grouped by part. Quantity
 * and labour value are cut, not rounded, to two decimals.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.ContractAmendDetailPO;
import com.mimemex.stone2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ContractAmendItemRAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    List<ContractAmendDetailPO> lists;

    public ContractAmendItemRAdapter(Context context, List<ContractAmendDetailPO> lists) {
        super();
        this.context = context;
        this.lists = lists;
    }

    public int getCount() {
        return lists.size();
    }

    public Object getItem(int position) {
        return lists.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_contractamend_itemr, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        /*变化行区分颜色*/
        if ("2".equals(lists.get(position).getAmendType())) {
            /*粉色*/
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#FFC0CB"));
        } else if ("1".equals(lists.get(position).getAmendType())) {
            /*黄色*/
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#ffffcc"));
        } else {
            // Setting white in the default case resets a recycled row that last showed an amended
            // item.
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        /*部位*/
        if (position == 0 || !lists.get(position).getPartName().equals(lists.get(position - 1).getPartName())) {
            // e.g. parts A, A, B show "A", blank, "B". The comparison calls equals on the current
            // part name, so it must be non-null on every row after the first.
            viewHolder.tv_partName.setVisibility(View.VISIBLE);
            viewHolder.tv_partName.setText(lists.get(position).getPartName());
        } else {
            // Clearing the text on a reused row keeps an earlier part name from showing.
            viewHolder.tv_partName.setText("");
        }
        viewHolder.tv_categoryName.setText(lists.get(position).getCategoryName());
        // Quantity is cut, not rounded, to two decimals and the unit is shown on a second line;
        // e.g. "3.500" and "m" give "3.50\nm", "3" gives "3.00\nm".
        viewHolder.tv_unit.setText(new BigDecimal(lists.get(position).getQuantity()).setScale(2, RoundingMode.DOWN).toPlainString() + "\n" + lists.get(position).getUnit());
        viewHolder.tv_materialFullName.setText(lists.get(position).getMaterialFullName());
        // Same truncation as the quantity, e.g. "7.999" becomes "7.99". A value that is not a
        // valid number makes the BigDecimal constructor throw NumberFormatException.
        viewHolder.tv_laborvalue.setText(new BigDecimal(lists.get(position).getLaborvalue()).setScale(2, RoundingMode.DOWN).toPlainString());
        viewHolder.tv_remark.setText(lists.get(position).getRemark());

        return convertView;
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        TextView tv_partName, tv_categoryName, tv_unit, tv_materialFullName, tv_laborvalue, tv_remark;
        LinearLayout layout_item;

        ViewHolder(View view) {
            tv_partName = (TextView) view.findViewById(R.id.tv_partName);
            tv_categoryName = (TextView) view.findViewById(R.id.tv_categoryName);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_materialFullName = (TextView) view.findViewById(R.id.tv_materialFullName);
            tv_laborvalue = (TextView) view.findViewById(R.id.tv_laborvalue);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
        }
    }

}
