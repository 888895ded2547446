/*
 * Binds a list of SupportPO records to list rows, one row per record, and fills each row's text
 * fields from that record. The constructor stores the caller's list itself, so getCount and
 * getView read whatever that list holds when they run. getView inflates a row only when no view is
 * offered for reuse. It keeps a ViewHolder in the view's tag so that reused rows skip the child
 * lookups, and it turns the numeric status into a label through getStatusText.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.TimeUtil;

import java.util.List;

public class MySupportAdapter extends BaseAdapter {
    Context context;
    List<SupportPO> lists;

    // 构造方法
    public MySupportAdapter(Context context, List<SupportPO> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Holds the child views of one row, which are looked up once when the row is inflated; a
     * reused row gets its holder back from the view tag.
     */
    class ViewHolder {
        TextView tv_problem;
        TextView tv_personName;
        TextView tv_createDate;
        TextView tv_status;
        TextView tv_supportType;
        TextView tv_deadline;
        LinearLayout layout_item;

        ImageView img_type;


        ViewHolder(View view) {
            this.layout_item = view.findViewById(R.id.layout_item);
            this.tv_problem = view.findViewById(R.id.tv_problem);
            this.tv_supportType = view.findViewById(R.id.tv_supportType);
            this.tv_personName = view.findViewById(R.id.tv_personName);
            this.tv_createDate = view.findViewById(R.id.tv_createDate);
            this.tv_status = view.findViewById(R.id.tv_status);
            this.tv_deadline = view.findViewById(R.id.tv_deadline);
            this.img_type = view.findViewById(R.id.img_type);

        }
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
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // A null convertView means no row is offered for reuse; a non-null one must come from this
        // method, since the cast below expects a ViewHolder in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_supports_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        SupportPO po = lists.get(position);
        holder.tv_status.setText(getStatusText(po.getStatus()));
        holder.tv_problem.setText(po.getProblem());
        // A support type of 0 shows no type label.
        if (po.getSupportType() != 0) {
            // Any non-zero type other than 1 falls to the second label, so 2, 3 and -1 all show
            // the same text.
            holder.tv_supportType.setText(
                    po.getSupportType() == 1 ? "投诉" : "报修");
        } else {
            holder.tv_supportType.setText("");
        }
        holder.tv_personName.setText(po.getCustomer().getPersonName());
        holder.tv_createDate.setText(TimeUtil.getTimeYMD(po.getCreateDate()));
        holder.tv_deadline.setText(TimeUtil.getTimeYMD(po.getDeadline()));

        return view;
    }

    /**
     * Maps a status code to its label; codes with no case, such as 3 or 5, leave the empty string,
     * so the status field shows blank.
     */
    private String getStatusText(int status) {
        String stat = "";
        switch (status) {
            case -1:
                stat = "已取消";
                break;
            case 0:
                stat = "新服务";
                break;
            case 1:
                stat = "受理中";
                break;
            case 2:
                stat = "已完成";
                break;
            case 4:
                stat = "已评价";
                break;
            default:
        }
        return stat;
    }
}
