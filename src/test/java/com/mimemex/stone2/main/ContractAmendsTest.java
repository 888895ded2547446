/*
 * Tests the contract amendments list and what a tap on a row opens. Each row is flattened into one
 * string (index, amendment number, total, date and badge), so a single assertEquals checks both
 * content and order. The tapped row must start ContractAmendItem with its objID, and that screen
 * must load the amendment page and show its approval bar. Each test signs in through
 * ApprovalTest.signIn() first.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.base.ApprovalTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContractAmendsTest {

    @Before
    public void signIn() throws Exception {
        new ApprovalTest().signIn();
    }

    @Test
    public void theAmendmentsListWithBadgesAndATapOpensOne() throws Exception {
        ContractAmendsActivity a = Robolectric.buildActivity(ContractAmendsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylist);
        // Polls up to 100 rounds until at least one row is laid out.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) Screens.run(50);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Writes "badge" when tv_count is visible and "-" otherwise, so each row's badge state
            // is part of the compared string.
            rows.add(((TextView) row.findViewById(R.id.amendindex)).getText() + " " + ((TextView) row.findViewById(R.id.tv_amendNo)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_totalValue)).getText() + " " + ((TextView) row.findViewById(R.id.tv_amendDate)).getText() + " "
                    + (row.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE ? "badge" : "-"));
        }
        // The rows are ordered newest change first, not by amendment number, and the third total
        // is negative.
        assertEquals(List.of("1、 BG2024-003 ￥ 680.0 变更时间：2024-08-10 badge", "2、 BG2024-001 ￥ 5150.5 变更时间：2024-07-20 badge",
                "3、 BG2024-002 ￥ -750.0 变更时间：2024-06-02 badge"), rows);

        // The click goes to row 1's layout_item view rather than through the ListView's item
        // click. The captured intent is then built into a screen by ApprovalTest.open.
        list.getChildAt(1).findViewById(R.id.layout_item).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(6001L, open.getLongExtra("objID", 0));
        ContractAmendItem item = ApprovalTest.open(ContractAmendItem.class, open);
        assertEquals("CRM/ContractAmends/PortalShow/6001?isApp=True", ContractPagesTest.page(item));
        assertEquals("客户确认", ContractPagesTest.bar(item));
    }
}
