/*
 * Lists the charge items of a quote, one row each with code, name, value, rate and remark, on
 * alternating pink and yellow backgrounds. getView reuses rows through the ViewHolder kept in the
 * view's tag. The value is truncated numerically to two decimals, while the rate is cut as text to
 * two characters after its decimal point. A null value or rate leaves its field empty.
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

import com.mimemex.stone2.PO.QuoteChargePO;
import com.mimemex.stone2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ContractAmendItemQAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    List<QuoteChargePO> lists;

    public ContractAmendItemQAdapter(Context context, List<QuoteChargePO> lists) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myquote_charge, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /*变化行区分颜色*/
        if (position % 2 == 0) {
            /*粉色*/
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#FFC0CB"));
        } else {
            // Even positions get pink and odd ones yellow, so row 0 is pink. Both branches set a
            // colour, which resets recycled rows.
            viewHolder.layout_item.setBackgroundColor(Color.parseColor("#ffffcc"));
        }

            viewHolder.tv_chargeCode.setText(lists.get(position).getChargeCode());
            viewHolder.tv_chargeName.setText(lists.get(position).getChargeName());
            String chargeValue = lists.get(position).getChargeValue();
            if (chargeValue != null) {
                // Truncates to two decimals; e.g. "0.1750" gives "0.17" and "5" "5.00".
                chargeValue = new BigDecimal(chargeValue).setScale(2, RoundingMode.DOWN).toPlainString();
            }
            viewHolder.tv_chargeValue.setText(chargeValue);

            String chargeRate = lists.get(position).getChargeRate();
            if (chargeRate != null) {
                // Keeps everything up to two characters past the first ".", e.g. "12.3456" gives
                // "12.34". The text after "." must have at least two characters, otherwise
                // substring throws.
                chargeRate = chargeRate.substring(0, chargeRate.indexOf(".") + 3);
            }
            viewHolder.tv_chargeRate.setText(chargeRate);
            // The remark is set on every bind so a reused row drops the previous remark.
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
        TextView tv_chargeCode, tv_chargeName, tv_chargeValue, tv_chargeRate, tv_remark;
        LinearLayout layout_item;

        ViewHolder(View view) {
            tv_chargeCode = (TextView) view.findViewById(R.id.tv_chargeCode);
            tv_chargeName = (TextView) view.findViewById(R.id.tv_chargeName);
            tv_chargeValue = (TextView) view.findViewById(R.id.tv_chargeValue);
            tv_chargeRate = (TextView) view.findViewById(R.id.tv_chargeRate);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
        }
    }

}
