package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FinalAcceptanceTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn();
    }

    private static FinalAcceptanceActivity1 acceptance() throws Exception {
        FinalAcceptanceActivity1 a = Robolectric.buildActivity(FinalAcceptanceActivity1.class).setup().get();
        ListView items = a.findViewById(R.id.mylist);
        for (int i = 0; i < 100 && items.getChildCount() == 0; i++) {
            Screens.run(50);
        }
        return a;
    }

    /** Runs the case lookup the screen started, as the phone would, until the approval bar shows. */
    static void approvalBar(android.app.Activity a) throws Exception {
        Intent lookup;
        do {
            lookup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!TodoService.TODO_GETCASE.equals(lookup.getAction()));
        // Runs the service's onStartCommand with the captured intent, because nothing in the test
        // environment starts it.
        Robolectric.buildService(TodoService.class, lookup).create().startCommand(0, 1);
        for (int i = 0; i < 100 && a.findViewById(R.id.pro_layout).getVisibility() != View.VISIBLE; i++) {
            Screens.run(50);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.pro_layout).getVisibility());
    }

    @Test
    public void theAcceptanceShowsItsReportAndItemsAndTheTickedItemsAreSaved() throws Exception {
        FinalAcceptanceActivity1 a = acceptance();
        List<String> texts = Screens.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("竣工交付", "保存", "验收日期：2024-09-28", "实际完工：2024-09-27", "竣工总结：工程按合同及变更单全部完成。",
                "验收结论：合格", "监理意见：同意验收，细节问题已整改。", "备注：保修期两年", "水电隐蔽工程", "打压测试合格", "地面墙面")));
        approvalBar(a);
        ListView items = a.findViewById(R.id.mylist);
        // Toggles row 1's qualified checkbox before saving.
        items.getChildAt(1).findViewById(R.id.cb_qualified).performClick();
        a.findViewById(R.id.go_near).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.run(50);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the table through JDBC at GlobalVars.dbURL, so the check covers what the save
        // wrote rather than what the screen shows.
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa");
             ResultSet rs = c.createStatement().executeQuery("SELECT itemName FROM dbo.FinalAcceptanceItem WHERE contractID = 3001 AND qualified ORDER BY itemID")) {
            rs.next();
            assertEquals("水电隐蔽工程", rs.getString(1));
            rs.next();
            assertEquals("地面墙面", rs.getString(1));
            // Exactly two qualified items remain for contract 3001, in itemID order.
            assertEquals(false, rs.next());
        }
    }

    @Test
    public void aReadOnlyAcceptanceShowsTheItemsRemarksAndNoSave() throws Exception {
        // Contract 27001 must show no save button and must show each row's remark.
        GlobalVars.myProject.setContractID(27001L);
        FinalAcceptanceActivity1 a = acceptance();
        assertEquals(View.GONE, a.findViewById(R.id.go_near).getVisibility());
        View row = ((ListView) a.findViewById(R.id.mylist)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.remark).getVisibility());
        assertEquals("主卧门吸已换", ((TextView) row.findViewById(R.id.remark)).getText().toString());
    }
}
