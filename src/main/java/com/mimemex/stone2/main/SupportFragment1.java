/*
 * Fills a details form of text views from one support record. The record arrives through the
 * constructor. If the system recreates the fragment with the no-arg constructor, the record is
 * parsed back from the JSON stored in the arguments instead. onCreateView binds every view in init
 * before initData writes to them, and initData is skipped when no record is available. The switch
 * helpers turn the numeric codes for phase, severity, type, status and satisfaction into labels,
 * and each returns an empty string for any code it does not list.
 */
package com.mimemex.stone2.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;

public class SupportFragment1 extends Fragment {
    /**
     * These are bound in init on every onCreateView call, and initData assumes init has already
     * run.
     */
    private TextView tv_supportNo, tv_channelID, tv_personName,
            tv_problem, tv_deadlines, tv_supportPhase,
            tv_needSurvey, tv_severity, tv_supportType,
            tv_defectID, tv_appeals, tv_compensation,
            tv_solution, tv_status, tv_solvedDate,
            tv_satisfaction, tv_suggestion;

    /**
     * Null after a system recreation until onCreateView restores it from the arguments.
     */
    private SupportPO supportPO;

    /**
     * The framework uses this constructor to recreate the fragment, and the record then comes from
     * the arguments.
     */
    public SupportFragment1() {
    }

    /**
     * The record is also kept in the arguments (as JSON), so a fragment recreated by the system
     * through the no-arg constructor shows the same record.
     */
    public SupportFragment1(SupportPO supportPO) {
        this.supportPO = supportPO;
        Bundle args = new Bundle();
        args.putString("supportPO", new Gson().toJson(supportPO));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Parses only when the field is empty, so a fragment built with the record keeps the
        // original object rather than a JSON copy.
        if (supportPO == null && getArguments() != null) {
            supportPO = new Gson().fromJson(getArguments().getString("supportPO"), SupportPO.class);
        }
        View view = inflater.inflate(R.layout.activity_support_detail_fragment1,
                container, false);
        init(view);
        // With no record, the inflated form keeps its layout defaults.
        if (supportPO != null) {
            initData();
        }
        return view;
    }

    private void init(View view) {

        tv_supportNo = (TextView) view.findViewById(R.id.tv_supportNo);
        tv_channelID = (TextView) view.findViewById(R.id.tv_channelID);
        tv_personName = (TextView) view.findViewById(R.id.tv_personName);
        tv_problem = (TextView) view.findViewById(R.id.tv_problem);
        tv_deadlines = (TextView) view.findViewById(R.id.tv_deadlines);
        tv_supportPhase = (TextView) view.findViewById(R.id.tv_supportPhase);
        tv_needSurvey = (TextView) view.findViewById(R.id.tv_needSurvey);
        tv_severity = (TextView) view.findViewById(R.id.tv_severity);
        tv_supportType = (TextView) view.findViewById(R.id.tv_supportType);
        tv_defectID = (TextView) view.findViewById(R.id.tv_defectID);
        tv_appeals = (TextView) view.findViewById(R.id.tv_appeals);
        tv_compensation = (TextView) view.findViewById(R.id.tv_compensation);
        tv_solution = (TextView) view.findViewById(R.id.tv_solution);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_solvedDate = (TextView) view.findViewById(R.id.tv_solvedDate);
        tv_satisfaction = (TextView) view.findViewById(R.id.tv_satisfaction);
        tv_suggestion = (TextView) view.findViewById(R.id.tv_suggestion);

    }

    private void initData() {
        try {
            // Appending "" turns each value into text, so a null field shows as the string "null".
            tv_supportNo.setText(supportPO.getSupportNo() + "");
            // If getCustomer() returns null, the exception is caught below: a toast shows the
            // error and the remaining fields keep their defaults.
            tv_personName.setText(supportPO.getCustomer().getPersonName() + "");
            tv_problem.setText(supportPO.getProblem() + "");
            tv_deadlines.setText(supportPO.getDeadline() + "");


            tv_supportPhase.setText(getsupportPhase(supportPO.getSupportPhase()) + "");
            // The boolean is shown as one of two fixed labels, not as its raw value.
            tv_needSurvey.setText(supportPO.isNeedSurvey() ? "需要" : "不需要");
            tv_severity.setText(getseverity(supportPO.getSeverity()) + "");
            tv_supportType.setText(getsupportType(supportPO.getSupportType()) + "");
            tv_defectID.setText(supportPO.getDefectID() + "");
            tv_appeals.setText(supportPO.getAppeals() + "");

            tv_compensation.setText(supportPO.getCompensation() + "");
            tv_solution.setText(supportPO.getSolution() + "");
            tv_status.setText(getStatusText(supportPO.getStatus()) + "");
            tv_solvedDate.setText(supportPO.getSolvedDate() + "");
            tv_satisfaction.setText(getSatisfaction(supportPO.getSatisfaction()) + "");
            tv_suggestion.setText(supportPO.getSuggestion() + "");
        } catch (Exception e) {
            GlobalVars.ShowToast(getActivity(), "详情页赋值报错" + e);
            e.printStackTrace();
        }
    }

    /**
     * Scores 0 to 5 map to labels, with 0 as the unrated label. Any other value, for example 6 or
     * -1, returns an empty string, so the view shows blank.
     */
    private String getSatisfaction(int satisfaction) {
        String label = "";
        switch (satisfaction) {
            case 0:
                label = "未评价";
                break;
            case 1:
                label = "很不满意";
                break;
            case 2:
                label = "不满意";
                break;
            case 3:
                label = "一般";
                break;
            case 4:
                label = "满意";
                break;
            case 5:
                label = "很满意";
                break;
        }
        return label;
    }

    /**
     * The listed codes are -1, 0, 1, 2 and 4. Any other value, such as 3, displays as an empty
     * string.
     */
    private String getStatusText(int status) {
        String label = "";
        switch (status) {
            case -1:
                label = "已取消";
                break;
            case 0:
                label = "新服务";
                break;
            case 1:
                label = "受理中";
                break;
            case 2:
                label = "已完成";
                break;
            case 4:
                label = "已评价";
                break;
        }
        return label;
    }

    /**
     * Phases 0 to 6 have labels, and any other value yields an empty string.
     */
    private String getsupportPhase(int phase) {
        String label = "";
        switch (phase) {
            case 0:
                label = "咨询阶段";
                break;
            case 1:
                label = "谈判阶段";
                break;
            case 2:
                label = "设计阶段";
                break;
            case 3:
                label = "施工准备";
                break;
            case 4:
                label = "在建";
                break;
            case 5:
                label = "保修期内";
                break;
            case 6:
                label = "超过保修期";
                break;
        }
        return label;
    }

    /**
     * 0 shows a dash placeholder, 1 to 4 give the class labels, and any other value gives an empty
     * string.
     */
    private String getseverity(int severity) {
        String label = "";
        switch (severity) {
            case 0:
                label = "-";
                break;
            case 1:
                label = "A类";
                break;
            case 2:
                label = "B类";
                break;
            case 3:
                label = "C类";
                break;
            case 4:
                label = "其他";
                break;
        }
        return label;
    }

    /**
     * 0 shows a dash, and 1 and 2 give the two type labels. Any other value is blank.
     */
    private String getsupportType(int type) {
        String label = "";
        switch (type) {
            case 0:
                label = "-";
                break;
            case 1:
                label = "投诉";
                break;
            case 2:
                label = "报修";
                break;
        }
        return label;
    }
}
