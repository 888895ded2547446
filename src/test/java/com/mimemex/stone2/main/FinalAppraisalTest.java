/*
 * Tests the final appraisal screen, where each party of the project gets a star rating and a
 * comment. appraisal() builds the screen and waits for the party rows, and praise() fills one row.
 * submit() clears toasts, taps go_near and returns the next toast. praises() reads a contract's
 * FinalAppraisalPraise rows as "praiseeID satisfaction content" strings ordered by praiseeID, so
 * results are checked in the database. Tests start StandIn and sign in first, and the h1200dp
 * qualifier keeps the party rows laid out.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FinalAppraisalTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn();
    }

    private static FinalAppraisalPraiseActivity appraisal() throws Exception {
        FinalAppraisalPraiseActivity a = Robolectric.buildActivity(FinalAppraisalPraiseActivity.class).setup().get();
        ListView parties = a.findViewById(R.id.mylist);
        for (int i = 0; i < 100 && parties.getChildCount() == 0; i++) {
            Screens.run(50);
        }
        return a;
    }

    /** Taps star n of the party's row (none for 0) and types the comment. */
    private static void praise(FinalAppraisalPraiseActivity a, int party, int stars, String comment) {
        View row = ((ListView) a.findViewById(R.id.mylist)).getChildAt(party);
        // ratingBar children are 0-based, so stars = 4 clicks child 3.
        if (stars > 0) {
            ((ViewGroup) row.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
        }
        ((EditText) row.findViewById(R.id.praiseContent)).setText(comment);
    }

    private static String submit(FinalAppraisalPraiseActivity a) throws Exception {
        // Reset so a toast left from an earlier submit cannot be returned as this submit's answer.
        ShadowToast.reset();
        a.findViewById(R.id.go_near).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.run(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> praises(long contract) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa");
             ResultSet rs = c.createStatement().executeQuery("SELECT praiseeID, satisfaction, praiseContent FROM dbo.FinalAppraisalPraise"
                     + " WHERE contractID = " + contract + " ORDER BY praiseeID")) {
            while (rs.next()) {
                rows.add(rs.getLong(1) + " " + rs.getInt(2) + " " + rs.getString(3));
            }
        }
        return rows;
    }

    @Test
    public void thePartiesAreRatedWithStarsAndACommentAndThePraisesAreKept() throws Exception {
        FinalAppraisalPraiseActivity a = appraisal();
        assertTrue(Screens.texts(a).containsAll(List.of("项目评价", "提交", "张设计 - 设计师", "设计用心，沟通及时。", "李经理 - 项目经理", "王监理 - 监理")));
        FinalAcceptanceTest.approvalBar(a);
        praise(a, 1, 4, "工期安排合理");
        assertEquals("评价成功", submit(a));
        // Party 201 keeps the rating and comment it already had on screen, and party 202 gets the
        // 4 stars and comment typed into row 1.
        assertEquals(List.of("201 5 设计用心，沟通及时。", "202 4 工期安排合理"), praises(3001));
        Screens.run(500);
        // After the wait, the screen still shows the new comment.
        assertTrue(Screens.texts(a).contains("工期安排合理"));
    }

    @Test
    public void submittingWithNoPartyRatedIsRefusedAndAClearedCommentIsSentEmpty() throws Exception {
        GlobalVars.myProject.setContractID(27001L);
        FinalAppraisalPraiseActivity a = appraisal();
        praise(a, 0, 0, "待定");
        // A comment without any star is refused, and nothing is written for contract 27001.
        assertEquals("请至少为一方评分后再提交", submit(a));
        assertEquals(List.of(), praises(27001));
        praise(a, 0, 3, "");
        assertEquals("评价成功", submit(a));
        // The cleared comment is stored as an empty string, hence the trailing space after the
        // rating. Row 0 here is party 202.
        assertEquals(List.of("202 3 "), praises(27001));
    }
}
