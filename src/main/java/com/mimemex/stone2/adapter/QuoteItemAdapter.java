/*
 * Binds a list of QuoteItemPO lines to list rows, groups consecutive lines by part and can also
 * show three money values. A row shows its part name only when that name differs from the line
 * before, so lines of the same part must sit next to each other for the grouping to read
 * correctly. The showOnMode string, set at construction, decides for every row whether the value
 * block is shown. When it is, each value string is parsed as a BigDecimal and cut to two decimals.
 * Rows are reused through a ViewHolder kept in the view tag.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.QuoteItemPO;
import com.mimemex.stone2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class QuoteItemAdapter extends BaseAdapter {
    Context context;
    List<QuoteItemPO> lists;
    /**
     * Only the exact string "2" shows the value block; any other string, or null, keeps it hidden.
     */
    String showOnMode;


    class ViewHolder {

        TextView tv_partName;
        TextView tv_categoryName;
        TextView tv_productCode;
        TextView tv_productFullName;
        TextView tv_laborValue;
        TextView tv_materialBValue;
        TextView tv_materialAValue;
        TextView tv_materialCode;
        TextView tv_materialFullName;


        LinearLayout layout_showOnMode;

        ViewHolder(View view) {
            this.layout_showOnMode = view.findViewById(R.id.layout_showOnMode);

            this.tv_partName = view.findViewById(R.id.tv_partName);
            this.tv_categoryName = view.findViewById(R.id.tv_categoryName);
            this.tv_productCode = view.findViewById(R.id.tv_productCode);
            this.tv_productFullName = view.findViewById(R.id.tv_productFullName);
            this.tv_laborValue = view.findViewById(R.id.tv_laborValue);
            this.tv_materialBValue = view.findViewById(R.id.tv_materialBValue);
            this.tv_materialAValue = view.findViewById(R.id.tv_materialAValue);

            this.tv_materialCode = view.findViewById(R.id.tv_materialCode);
            this.tv_materialFullName = view.findViewById(R.id.tv_materialFullName);

        }
    }

    // 构造方法
    public QuoteItemAdapter(Context context, List<QuoteItemPO> lists, String showOnMode) {
        this.context = context;
        this.lists = lists;
        this.showOnMode = showOnMode;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_myquote_item, null);

            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        // 与上一行部位相同时隐藏部位名称
        if (position != 0 && lists.get(position).getPartName().equals(lists.get(position - 1).getPartName())) {
            // Row 0 never takes this branch, so it always shows its part; for parts A, A, B the
            // rows show A, nothing, B.
            holder.tv_partName.setVisibility(View.GONE);
        } else {
            // Visibility must be reset here because a reused row may still be GONE from the
            // position it showed before.
            holder.tv_partName.setVisibility(View.VISIBLE);
            holder.tv_partName.setText(lists.get(position).getPartName());
        }

        holder.tv_categoryName.setText(lists.get(position).getCategoryName());
        holder.tv_productCode.setText(lists.get(position).getProductCode());
        holder.tv_productFullName.setText(lists.get(position).getProductFullName());


        if ("2".equals(showOnMode)) {
            holder.layout_showOnMode.setVisibility(View.VISIBLE);

            String lavorValue = lists.get(position).getLaborValue();
            // Cuts the value to two decimals, e.g. "12.3456" becomes "12.34", "12.3" "12.30" and
            // "12" "12.00".
            holder.tv_laborValue.setText(new BigDecimal(lavorValue).setScale(2, RoundingMode.DOWN).toPlainString());
            String materBValue = lists.get(position).getMaterialBValue();
            // DOWN cuts toward zero, so "-4.567" gives "-4.56" rather than "-4.57"; a string that
            // is not a decimal number makes the BigDecimal constructor throw.
            holder.tv_materialBValue.setText(new BigDecimal(materBValue).setScale(2, RoundingMode.DOWN).toPlainString());
            String materAValue = lists.get(position).getMaterialAValue();
            holder.tv_materialAValue.setText(new BigDecimal(materAValue).setScale(2, RoundingMode.DOWN).toPlainString());
        } else {
            // With INVISIBLE the block still takes up its space in the layout, unlike the GONE
            // used for the part name.
            holder.layout_showOnMode.setVisibility(View.INVISIBLE);
        }
        holder.tv_materialCode.setText(lists.get(position).getMaterialCode());
        holder.tv_materialFullName.setText(lists.get(position).getMaterialFullName());

        return view;
    }
}
