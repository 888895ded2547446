/*
 * Checks the VR list screen in three cases: with a signed-in user's project it shows that
 * project's panoramas, with no project it shows the general VR shows, and with the vrshow table
 * emptied it shows its empty view. names() waits for either outcome and then builds each row
 * through the adapter to read its text1.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.mimemex.stone2.main.VRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VRListTest {

    /** The names the VR list shows once loaded (or none, with the empty view shown). */
    private static List<String> names(Activity vr) throws Exception {
        ListView list = vr.findViewById(R.id.mylist);
        View empty = vr.findViewById(R.id.novalue);
        // The wait ends on either outcome: an adapter set on the list or the novalue view made
        // visible. It gives up after 100 rounds of Screens.run(50).
        for (int i = 0; i < 100 && list.getAdapter() == null && empty.getVisibility() != View.VISIBLE; i++) {
            Screens.run(50);
        }
        List<String> names = new ArrayList<>();
        // The null check in the loop condition gives an empty result when only the empty view
        // appeared.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(HomeTest.text(list.getAdapter().getView(i, null, list), android.R.id.text1));
        }
        return names;
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void liveRoomCellListsTheProjectsPanoramasAndOpensThem() throws Exception {
        StandIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        Screens.run(300);
        ((GridView) main.findViewById(R.id.gridViewZ)).performItemClick(null, 5, 5);
        Activity vr = Screens.next(main, 1000);
        assertEquals("VR列表", HomeTest.text(vr, R.id.tv_title));
        assertEquals("[中期验收全景, 李经理的直播间]", names(vr).toString());

        ListView list = vr.findViewById(R.id.mylist);
        list.performItemClick(null, 0, 0);
        Activity page = Screens.next(vr, 1000);
        // Tapping the first row opens ExpoDetailActivity and passes the row's link in the "url"
        // extra.
        assertEquals(ExpoDetailActivity.class, page.getClass());
        assertEquals("https://www.86pano.com/vr/site/3001", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void withoutAProjectTheListShowsTheVrShows() throws Exception {
        // There is no sign-in, and StandIn.start() cleared GlobalVars.myProject, so the screen
        // loads without a project.
        assertEquals("[公司展厅, 阳光苑样板间, 示例花园样板间]", names(Robolectric.buildActivity(VRActivity.class).setup().get()).toString());
    }

    @Test
    public void withNoLinksAtAllTheListShowsItsEmptyView() throws Exception {
        // The table is emptied before the screen is built, so its first load finds no links at
        // all.
        HomeTest.sql("DELETE FROM dbo.vrshow");
        Activity vr = Robolectric.buildActivity(VRActivity.class).setup().get();
        assertEquals(List.of(), names(vr));
        assertEquals(View.VISIBLE, vr.findViewById(R.id.novalue).getVisibility());
        assertEquals(View.GONE, vr.findViewById(R.id.mylist).getVisibility());
    }
}
