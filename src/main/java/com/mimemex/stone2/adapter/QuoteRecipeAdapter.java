/*
 * Binds a list of QuoteRecipePO lines to list rows that show part, category, quantity, unit and
 * material. Among consecutive lines with the same category, only the first shows the category
 * name, so lines of one category must sit next to each other in the list. The quantity string is
 * parsed as a BigDecimal and cut toward zero to two decimals, so "-0.129" gives "-0.12", and a
 * string that is not a decimal number makes the constructor throw. Rows are reused through a
 * ViewHolder kept in the view tag.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimemex.stone2.PO.QuoteRecipePO;
import com.mimemex.stone2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class QuoteRecipeAdapter extends BaseAdapter {
    Context context;
    List<QuoteRecipePO> lists;

    class ViewHolder {

        TextView tv_partName;
        TextView tv_categoryName;
        TextView tv_quantity;
        TextView tv_unit;
        TextView tv_materialCode;
        TextView tv_materialFullName;

        ViewHolder(View view) {
            this.tv_partName = view.findViewById(R.id.tv_partName);
            this.tv_categoryName = view.findViewById(R.id.tv_categoryName);
            this.tv_quantity = view.findViewById(R.id.tv_quantity);
            this.tv_unit = view.findViewById(R.id.tv_unit);
            this.tv_materialCode = view.findViewById(R.id.tv_materialCode);
            this.tv_materialFullName = view.findViewById(R.id.tv_materialFullName);

        }
    }

    // 构造方法
    public QuoteRecipeAdapter(Context context, List<QuoteRecipePO> lists) {
        this.context = context;
        this.lists = lists;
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
            view = LayoutInflater.from(context).inflate(R.layout.activity_myquoterecipe_item, null);

            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            // The tag holds the ViewHolder set when this row was first inflated.
            holder = (ViewHolder) view.getTag();
        }


        // 与上一行类别相同时隐藏类别名称
        if (position != 0 && lists.get(position).getCategoryName().equals(lists.get(position - 1).getCategoryName())) {
            // Row 0 never takes this branch; for categories X, X, Y the rows show X, nothing, Y.
            holder.tv_categoryName.setVisibility(View.GONE);
        } else {
            // Visibility must be reset because a reused row may have been hidden at the position
            // it showed before.
            holder.tv_categoryName.setVisibility(View.VISIBLE);
            holder.tv_categoryName.setText(lists.get(position).getCategoryName());
        }


        holder.tv_partName.setText(lists.get(position).getPartName());
        // Cuts the quantity to two decimals, e.g. "3.500" becomes "3.50", "3.5" "3.50" and "10"
        // "10.00".
        holder.tv_quantity.setText(new BigDecimal(lists.get(position).getQuantity()).setScale(2, RoundingMode.DOWN).toPlainString());
        holder.tv_unit.setText(lists.get(position).getUnit());
        holder.tv_materialCode.setText(lists.get(position).getMaterialCode());
        holder.tv_materialFullName.setText(lists.get(position).getMaterialFullName());

        return view;
    }

}
