package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.adapter.ExpoFragmentAdapter;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    /** The cases tab of the home screen, once its list has loaded. */
    private static MainActivity casesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_expo).performClick();
        return loaded(main);
    }

    private static <T extends Activity> T loaded(T activity) throws Exception {
        Screens.run(100);
        for (int i = 0; i < 100 && Screens.dialog() != null; i++) {
            Screens.run(50);
        }
        Screens.run(100);
        return activity;
    }

    /** The names on the cards of the case list, each card bound as the list binds it. */
    private static List<String> cards(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.expolist);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(HomeTest.text(holder.itemView, R.id.tv_workName));
        }
        return names;
    }

    private static Activity tapFirstCard(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.expolist);
        for (int i = 0; i < 40 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            Screens.run(50);
        }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expo).performClick();
        return Screens.next(activity, 1000);
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void casesTabShowsThePublishedCasesAndOpensTheirDetails() throws Exception {
        MainActivity main = casesTab();
        assertEquals("[江景大宅 新中式, 阳光苑 北欧风, 示例花园 现代简约]", cards(main).toString());
        Activity page = tapFirstCard(main);
        assertEquals(ExpoDetailActivity.class, page.getClass());
        assertEquals("案例详情", HomeTest.text(page, R.id.txt_title));
        assertEquals(GlobalVars.ConnectionUrl + "m/view/expoDetails.html?id=3", loadedUrl(page));
    }

    @Test
    public void noCasesOrAFailedReplyShowTheEmptyViewAndCloseTheLoadingDialog() throws Exception {
        HomeTest.sql("UPDATE dbo.Masterwork SET status = 0 WHERE playerType = 0");
        MainActivity main = casesTab();
        assertNull(Screens.dialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.novalue).getVisibility());

        GlobalVars.ConnectionUrl += "m/view/guide.html?";
        main = casesTab();
        assertNull(Screens.dialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.novalue).getVisibility());
    }

    @Test
    public void threeDCasesShowThePublished3DCasesAndOpenTheirViewer() throws Exception {
        ExpoActivity expo = loaded(Robolectric.buildActivity(ExpoActivity.class).setup().get());
        assertEquals("3D案例", HomeTest.text(expo, R.id.tv_title));
        assertEquals("[别墅 3D实景, 示例花园 3D样板间]", cards(expo).toString());
        Activity page = tapFirstCard(expo);
        assertEquals("3D详情", HomeTest.text(page, R.id.txt_title));
        assertEquals(GlobalVars.ConnectionUrl + "Expo3D/show3D/6", loadedUrl(page));
    }

    @Test
    public void aCardOpensThePictureOrThe3DPageByItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MasterworkPO> works = new Gson().fromJson("[{workID: 7, playerType: 0, workName: 'a', cover: 'Masterwork/7/c.jpg'},"
                + " {workID: 8, playerType: 1, workName: 'b', cover: 'Masterwork/8/c.jpg'}]", new TypeToken<List<MasterworkPO>>() {
                }.getType());
        ExpoFragmentAdapter adapter = new ExpoFragmentAdapter(activity, works);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < works.size(); i++) {
            ExpoFragmentAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, i);
            holder.itemView.findViewById(R.id.expo).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            pages.add(intent.getStringExtra("type") + " " + intent.getStringExtra("url").replace(GlobalVars.ConnectionUrl, ""));
        }
        assertEquals("[0 m/view/expoDetails.html?id=7, 1 Expo3D/show3D/8]", pages.toString());
    }
}
