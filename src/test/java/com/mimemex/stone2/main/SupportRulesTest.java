/*
 * Robolectric tests of how support tickets turn into labels and of the deadline rule on the
 * new-ticket form. tickets builds SupportPO objects from a JSON array with Gson. MySupportAdapter
 * renders them as list rows and SupportFragment1 as a detail page. Each test joins the label texts
 * of one ticket with slashes and compares all of them to one list, so one assertion covers every
 * value mapping. The date test drives SupportCreateActivity's deadline dialog through yesterday,
 * today and a year ahead.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.adapter.MySupportAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {

    /**
     * The anonymous TypeToken subclass keeps the generic List<SupportPO> type, so Gson builds
     * SupportPO elements rather than maps.
     */
    private static List<SupportPO> tickets(String json) {
        return new Gson().fromJson(json, new TypeToken<List<SupportPO>>() {
        }.getType());
    }

    /**
     * Reads the TextView with this id under view; an id that is not found ends in a
     * NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listRowsShowStatusAndTypeLabelsAlsoOnARecycledRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The replace adds an empty customer to every object, since the array has no other closing
        // braces. For example {status:-1,supportType:1} becomes
        // {status:-1,supportType:1,customer:{}}. String.replace makes one pass, so the added
        // braces are not replaced again.
        MySupportAdapter adapter = new MySupportAdapter(activity, tickets(("[{status:-1,supportType:1},{status:0,supportType:2},{status:1,supportType:0},"
                + "{status:2,supportType:1},{status:3,supportType:0},{status:4,supportType:2}]").replace("}", ",customer:{}}")));
        List<String> shown = new ArrayList<>();
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row goes back in as convertView, so every row after the first reuses
            // one view and must overwrite both labels.
            row = adapter.getView(i, row, null);
            shown.add(text(row, R.id.tv_status) + "/" + text(row, R.id.tv_supportType));
        }
        // The fifth row (status 3, supportType 0) expects both labels empty right after a row that
        // showed both. This shows a reused row gets its old text cleared. supportType 0 gives an
        // empty type label, as the third row also shows.
        assertEquals(List.of("已取消/投诉", "新服务/报修", "受理中/", "已完成/投诉", "/", "已评价/报修"), shown);
    }

    @Test
    public void detailShowsSeverityStatusPhaseAndSatisfactionLabels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (SupportPO po : tickets(("[{severity:0,status:-1,supportPhase:0,satisfaction:1},{severity:1,status:0,supportPhase:2,satisfaction:2},"
                + "{severity:2,status:2,supportPhase:4,satisfaction:3},{severity:3,status:4,supportPhase:5,satisfaction:4},"
                + "{severity:4,status:3,supportPhase:6,satisfaction:5}]").replace("}", ",customer:{}}"))) {
            // commitNow replaces the content synchronously, so the new fragment's views can be
            // read on the next line. Each pass swaps in a fresh fragment for the next ticket.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SupportFragment1(po)).commitNow();
            View page = activity.findViewById(android.R.id.content);
            shown.add(text(page, R.id.tv_severity) + "/" + text(page, R.id.tv_status) + "/" + text(page, R.id.tv_supportPhase) + "/"
                    + text(page, R.id.tv_satisfaction));
        }
        // From this list: severity 0 shows a dash, and severity 4 shows the fallback label. Status
        // 3 shows nothing. Phases 0, 2, 4, 5 and 6 and satisfaction 1 to 5 each get their own
        // label.
        assertEquals(List.of("-/已取消/咨询阶段/很不满意", "A类/新服务/设计阶段/不满意", "B类/已完成/在建/一般", "C类/已评价/保修期内/满意",
                "其他//超过保修期/很满意"), shown);
    }

    @Test
    public void dateDialogTakesTodayOrLaterAndRefusesEarlier() throws Exception {
        Activity create = Robolectric.buildActivity(SupportCreateActivity.class).setup().get();
        create.findViewById(R.id.txt_Deadline).performClick();
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        DatePicker date = dialog.findViewById(R.id.datePicker1);
        // The dates are relative to the day the test runs.
        Calendar day = Calendar.getInstance();
        // Yesterday must be refused. The dialog stays open, the note appears on the form and the
        // deadline field stays empty.
        day.add(Calendar.DATE, -1);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(create).contains("*期望解决时间请选择今天或之后"));
        assertEquals("", ((TextView) create.findViewById(R.id.txt_Deadline)).getText().toString());

        // One day forward is today, which is accepted. The dialog closes and the field shows %tF,
        // the yyyy-MM-dd form.
        day.add(Calendar.DATE, 1);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(String.format("%tF", day), ((TextView) create.findViewById(R.id.txt_Deadline)).getText().toString());

        create.findViewById(R.id.txt_Deadline).performClick();
        dialog = (AlertDialog) Screens.dialog();
        date = dialog.findViewById(R.id.datePicker1);
        // Reopening the dialog starts the picker at the date chosen before.
        assertEquals(day.get(Calendar.DATE), date.getDayOfMonth());
        date.updateDate(day.get(Calendar.YEAR) + 1, day.get(Calendar.MONTH), day.get(Calendar.DATE));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The year is written out separately because it is one past day's year. %tm and %td pad
        // month and day to two digits, for example 2025-03-07.
        assertEquals((day.get(Calendar.YEAR) + 1) + String.format("-%tm-%td", day, day),
                ((TextView) create.findViewById(R.id.txt_Deadline)).getText().toString());
    }
}
