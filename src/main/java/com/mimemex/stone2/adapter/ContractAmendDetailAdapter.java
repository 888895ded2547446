/*
 * Shows the detail lines of a contract amendment, one row each with part, product, quantity and
 * unit, material, remark and three money values. getView reuses rows through the ViewHolder kept
 * in the view's tag and colours each row by its amend type: "2" pink, "1" yellow, anything else
 * white. The part name is shown only on the first row of each run of equal part names, so the list
 * must arrive grouped by part. Quantities and money values are cut, not rounded, to two decimals.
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

public class ContractAmendDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    List<ContractAmendDetailPO> lists;

    public ContractAmendDetailAdapter(Context context,List<ContractAmendDetailPO> lists) {
        super();
        this.context=context;
        this.lists=lists;
    }

    public int getCount() {
        return lists.size();
    }

    public Object getItem(int position) {
        return lists.get(position);
    }

    /**
     * Every value handed to new BigDecimal below must be a valid number; a malformed one makes the
     * constructor throw NumberFormatException.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myamend_detail, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //修订后数据变动
        if("2".equals(lists.get(position).getAmendType())){
            /*粉色*/
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#FFC0CB"));
        }else if("1".equals(lists.get(position).getAmendType())){
            /*黄色*/
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#ffffcc"));
        }else{
            // Every branch sets a colour, so a recycled row never keeps the colour of the item it
            // showed before.
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // e.g. parts A, A, B show "A", blank, "B". equals is called on the current part name, so
        // it must be non-null on every row after the first.
        if(position==0||!lists.get(position).getPartName().equals(lists.get(position-1).getPartName())){
            viewHolder.tv_partName.setVisibility(View.VISIBLE);
            viewHolder.tv_partName.setText(lists.get(position).getPartName());
        }else{
            // Reused rows get empty text so an earlier part header is not left behind.
            viewHolder.tv_partName.setText("");
        }

        viewHolder.tv_productCode.setText(lists.get(position).getProductCode());
        viewHolder.tv_productFullName.setText(lists.get(position).getProductFullName());
        // Cuts the quantity to two decimals without rounding, e.g. "12.3456" becomes "12.34", "12.3"
        // "12.30" and "12" "12.00".
        viewHolder.tv_unit.setText(new BigDecimal(lists.get(position).getQuantity()).setScale(2, RoundingMode.DOWN).toPlainString()+"\n"+lists.get(position).getUnit());
        viewHolder.tv_materialFullName.setText(lists.get(position).getMaterialFullName());
        viewHolder.tv_remark.setText(lists.get(position).getRemark());
        // The same two-decimal truncation applies to each money value.
        viewHolder.tv_laborvalue.setText(new BigDecimal(lists.get(position).getLaborvalue()).setScale(2, RoundingMode.DOWN).toPlainString());
        viewHolder.tv_materialavalue.setText(new BigDecimal(lists.get(position).getMaterialavalue()).setScale(2, RoundingMode.DOWN).toPlainString());
        // e.g. "100.999" shows as "100.99".
        viewHolder.tv_materialbvalue.setText(new BigDecimal(lists.get(position).getMaterialbvalue()).setScale(2, RoundingMode.DOWN).toPlainString());

        return convertView;
    }
    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }
    class ViewHolder {
        TextView tv_partName, tv_productCode,tv_productFullName,tv_unit,tv_materialFullName,tv_laborvalue,tv_materialavalue,tv_materialbvalue,tv_remark;
        LinearLayout layout_item;
        ViewHolder(View view)
        {
            tv_partName= (TextView) view.findViewById(R.id.tv_partName);
            tv_productCode= (TextView) view.findViewById(R.id.tv_productCode);
            tv_productFullName= (TextView) view.findViewById(R.id.tv_productFullName);
            tv_unit= (TextView) view.findViewById(R.id.tv_unit);
            tv_materialFullName= (TextView) view.findViewById(R.id.tv_materialFullName);
            tv_laborvalue= (TextView) view.findViewById(R.id.tv_laborvalue);
            tv_materialavalue= (TextView) view.findViewById(R.id.tv_materialavalue);
            tv_materialbvalue= (TextView) view.findViewById(R.id.tv_materialbvalue);
            tv_remark= (TextView) view.findViewById(R.id.tv_remark);
            layout_item=(LinearLayout)view.findViewById(R.id.layout_item);
        }
    }

}
