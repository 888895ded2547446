/*
 * Robolectric tests of SchedulePlansActivity's expandable plan list, run under a 1200dp-tall
 * screen qualifier. Each test signs in through StandIn, builds the activity, then waits in plan
 * until rows appear. Only then does it count groups, read row texts or expand a group. The second
 * test switches the project's contract before the activity loads, and the third edits a
 * SchedulePlanItem row through AccountTest.exec first, so each case starts from different data.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimemex.stone2.AccountTest;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SchedulePlanTest {

    @Before
    public void setUp() throws Exception {
        // start must come before signIn, and both before any test builds its activity.
        StandIn.start();
        StandIn.signIn();
    }

    /**
     * Runs queued work with Screens.run(50) up to 100 times while the list still has no child
     * views. It returns the list either way, so a list that never fills shows up as a failed count
     * or a null child in the caller.
     */
    private static ExpandableListView plan(SchedulePlansActivity a) throws Exception {
        ExpandableListView list = a.findViewById(R.id.mylist);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Screens.run(50);
        }
        return list;
    }

    @Test
    public void itemsAreGroupedByPhaseAndAGroupOpensOnItsSubItems() throws Exception {
        SchedulePlansActivity a = Robolectric.buildActivity(SchedulePlansActivity.class).setup().get();
        ExpandableListView list = plan(a);
        // Groups start collapsed, so the count is the phase rows only.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).containsAll(List.of("进度计划", "水电工程", "计划开始：2024-05-13", "实际完成：2024-06-08", "油漆与安装")));
        // With all groups collapsed, position 1 is the second group row, and clicking it expands
        // that group.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Screens.run(100);
        List<String> texts = Screens.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("2.1", "开槽布管", "实际完成：2024-05-26", "2.2", "水电验收")));
        // Children sit right after their group's row, and this fixes the layout: four texts follow
        // the group name before the first child's code.
        assertEquals(texts.indexOf("水电工程") + 5, texts.indexOf("2.1"));
    }

    @Test
    public void aTwoDigitPhaseIsItsOwnGroupAfterTheOneDigitOnesAndEachShowsItsState() throws Exception {
        // The contract is changed before the activity is built, so the plan it loads is the one
        // for 27001.
        GlobalVars.myProject.setContractID(27001L);
        SchedulePlansActivity a = Robolectric.buildActivity(SchedulePlansActivity.class).setup().get();
        ExpandableListView list = plan(a);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        String[] names = {"开工准备", "水电工程", "竣工验收"};
        // Expected state icons for the three groups, in the same order as names.
        int[] states = {R.mipmap.index_s, R.mipmap.index_t, R.mipmap.index_f};
        for (int g = 0; g < 3; g++) {
            assertEquals(names[g], ((TextView) list.getChildAt(g).findViewById(R.id.tv_itemName)).getText().toString());
            assertEquals(states[g], shadowOf(((ImageView) list.getChildAt(g).findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
        }
        // The last group, index 2, has exactly one child. expandGroup opens it directly rather
        // than by click.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
        list.expandGroup(2);
        Screens.run(100);
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).containsAll(List.of("3.1", "竣工保洁")));
    }

    @Test
    public void aSubItemListedBeforeItsPhaseIsStillGroupedUnderIt() throws Exception {
        // Setting itemIdx to 0 moves sub-item 2.2 ahead of its phase in the loaded order. The
        // result must match the first test: four groups, with the second group named the same and
        // holding both 2.1 and 2.2.
        AccountTest.exec("UPDATE SchedulePlanItem SET itemIdx = 0 WHERE contractID = 3001 AND itemCode = '2.2'");
        ExpandableListView list = plan(Robolectric.buildActivity(SchedulePlansActivity.class).setup().get());
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("水电工程", ((TextView) list.getChildAt(1).findViewById(R.id.tv_itemName)).getText().toString());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
    }
}
