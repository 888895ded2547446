/*
 * Robolectric tests of the case lists: the cases tab of MainActivity, ExpoActivity's 3D list, and
 * the ExpoFragmentAdapter card and ExpoRecyclerViewAdapter masonry adapters on their own. The
 * screen tests wait for the loading dialog to close, then bind every card in a new holder to read
 * its name. The adapter tests rebind one holder to other rows to check that a rebind replaces what
 * the earlier row set. StandIn is started before each test.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.adapter.ExpoFragmentAdapter;
import com.mimemex.stone2.adapter.ExpoRecyclerViewAdapter;
import com.mimemex.stone2.adapter.ExpoViewHolder;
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

    /**
     * Waits up to 100 rounds while any dialog is open, then runs once more so the list can lay out
     * after the dialog closes.
     */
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
            // A new holder for each position, so the names come only from binding, not from which
            // rows the list laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(HomeTest.text(holder.itemView, R.id.tv_workName));
        }
        return names;
    }

    private static Activity tapFirstCard(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.expolist);
        // Waits up to 40 rounds for row 0 to be laid out before tapping its expo view.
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
        // Setting status to 0 hides every playerType 0 case; the tab must then show novalue, and
        // the loading dialog must still close.
        HomeTest.sql("UPDATE dbo.Masterwork SET status = 0 WHERE playerType = 0");
        MainActivity main = casesTab();
        assertNull(Screens.dialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.novalue).getVisibility());

        // Appending a page path sends the list request to an address that gives no case list; the
        // screen must behave as it does with no cases.
        GlobalVars.ConnectionUrl += "m/view/guide.html?";
        main = casesTab();
        assertNull(Screens.dialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.novalue).getVisibility());
    }

    @Test
    public void threeDCasesShowThePublished3DCasesAndOpenTheirViewer() throws Exception {
        ExpoActivity expo = loaded(Robolectric.buildActivity(ExpoActivity.class).setup().get());
        assertEquals("3D案例", HomeTest.text(expo, R.id.tv_title));
        // The 3D list shows two cases, and its detail page is Expo3D/show3D/ followed by the
        // workID.
        assertEquals("[别墅 3D实景, 示例花园 3D样板间]", cards(expo).toString());
        Activity page = tapFirstCard(expo);
        assertEquals("3D详情", HomeTest.text(page, R.id.txt_title));
        assertEquals(GlobalVars.ConnectionUrl + "Expo3D/show3D/6", loadedUrl(page));
    }

    @Test
    public void aCardOpensThePictureOrThe3DPageByItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson's fromJson accepts these unquoted names and single-quoted strings.
        List<MasterworkPO> works = new Gson().fromJson("[{workID: 7, playerType: 0, workName: 'a', cover: 'Masterwork/7/c.jpg'},"
                + " {workID: 8, playerType: 1, workName: 'b', cover: 'Masterwork/8/c.jpg'}]", new TypeToken<List<MasterworkPO>>() {
                }.getType());
        ExpoFragmentAdapter adapter = new ExpoFragmentAdapter(activity, works);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < works.size(); i++) {
            // Each work gets its own holder; a tap on expo starts an activity carrying the extras
            // type and url.
            ExpoFragmentAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, i);
            holder.itemView.findViewById(R.id.expo).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // With ConnectionUrl stripped, playerType 0 gives expoDetails.html?id=workID and
            // playerType 1 gives Expo3D/show3D/workID.
            pages.add(intent.getStringExtra("type") + " " + intent.getStringExtra("url").replace(GlobalVars.ConnectionUrl, ""));
        }
        assertEquals("[0 m/view/expoDetails.html?id=7, 1 Expo3D/show3D/8]", pages.toString());
    }

    private static List<MasterworkPO> works(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MasterworkPO>>() {
        }.getType());
    }

    @Test
    public void aRecycledCardOfAWorkWithoutCoverShowsThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The masonry brick height comes from this width and the coverRatio; with 1080 and a ratio
        // of 1.0 the last test expects 550.
        GlobalVars.width = 1080;
        // The second work has no cover at all, so its cover field stays null.
        List<MasterworkPO> works = works("[{playerType: 0, cover: 'Masterwork/1/cover.jpg', coverRatio: 1.5}, {playerType: 0}]");
        ExpoFragmentAdapter cards = new ExpoFragmentAdapter(activity, works);
        ExpoRecyclerViewAdapter masonry = new ExpoRecyclerViewAdapter();
        masonry.addListValue(works);
        RecyclerView.ViewHolder card = cards.createViewHolder(new FrameLayout(activity), 0);
        ExpoViewHolder brick = masonry.createViewHolder(new FrameLayout(activity), 0);
        ImageView[] images = {card.itemView.findViewById(R.id.img_cover), brick.iv};
        cards.bindViewHolder((ExpoFragmentAdapter.ViewHolder) card, 0);
        masonry.bindViewHolder(brick, 0);
        // Waits until both images have left the nocover placeholder, that is until the first
        // work's cover has loaded into each.
        for (int i = 0; i < 100 && (shadowOf(images[0].getDrawable()).getCreatedFromResId() == R.mipmap.nocover
                || shadowOf(images[1].getDrawable()).getCreatedFromResId() == R.mipmap.nocover); i++) {
            Screens.run(50);
        }
        // Rebinding both holders to the coverless work must bring the placeholder back rather than
        // leave the old cover.
        cards.bindViewHolder((ExpoFragmentAdapter.ViewHolder) card, 1);
        masonry.bindViewHolder(brick, 1);
        for (ImageView image : images) {
            assertEquals(R.mipmap.nocover, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theMasonryListTakesAnAddedPageAndSizesANewListByItsOwnCovers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built first because the masonry adapter uses that loader when it binds.
        new ExpoFragmentAdapter(activity, works("[]")); // sets the image loader up
        GlobalVars.width = 1080;
        ExpoRecyclerViewAdapter masonry = new ExpoRecyclerViewAdapter();
        ExpoViewHolder brick = masonry.createViewHolder(new FrameLayout(activity), 0);
        // The second addListValue gives a new one-work list, and the rebind sizes row 0 by its 1.0
        // ratio (550), not by the first list's 1.5.
        masonry.addListValue(works("[{coverRatio: 1.5}]"));
        masonry.bindViewHolder(brick, 0);
        masonry.addListValue(works("[{coverRatio: 1.0}]"));
        masonry.bindViewHolder(brick, 0);
        assertEquals(550, brick.itemView.findViewById(R.id.layout_expo).getLayoutParams().height);
        // The two works are added to the current one-work list, making 3.
        masonry.addData(1, works("[{coverRatio: 1.0}, {coverRatio: 1.5}]"));
        assertEquals(3, masonry.getItemCount());
    }
}
