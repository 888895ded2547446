/*
 * Exercises the home tab of MainActivity against whatever StandIn.start() brings up before each
 * test. It covers the banner slides and the pages they open, the article feed and its recycled
 * rows, the four buttons and their login checks, and HttpUrls.getYin, which sends SQL to the query
 * endpoint. The static helpers sql, home, fragment and text are shared: DocumentViewerTest and
 * MineTabTest call into this class. Tests that need special rows insert them with sql before
 * calling home, because the screen reads its data while it is being created.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ArticleNWorks;
import com.mimemex.stone2.PO.CampaignPO;
import com.mimemex.stone2.adapter.HomeExpoAndArticleAdapter;
import com.mimemex.stone2.fragment.HomeFragment;
import com.mimemex.stone2.main.SupportCreateActivity;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpUrls;
import com.mimemex.stone2.view.CustomerViewPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Runs SQL on the stand-in's database (the tests of this area use it to set up edge cases). */
    static void sql(String sql, Object... args) throws Exception {
        // Opens a fresh JDBC connection with the credentials in GlobalVars on every call;
        // arguments bind in order to the ? marks, which JDBC numbers from 1.
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
             PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                s.setObject(i + 1, args[i]);
            }
            s.execute();
        }
    }

    /** The home screen, once its banner and feed have loaded. */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = main.findViewById(R.id.mylist);
        // Polls in 50 ms steps, at most 100 times (about five seconds), until the feed has an
        // adapter and the fragment has its campaign list; the extra 200 ms afterwards lets the
        // views fill in.
        for (int i = 0; i < 100 && (feed.getAdapter() == null || fragment(main).campaigns == null); i++) {
            Screens.run(50);
        }
        Screens.run(200);
        return main;
    }

    static HomeFragment fragment(MainActivity main) {
        // The home tab is the fragment in the main_content container; the cast fails if another
        // fragment is shown there.
        return (HomeFragment) main.getFragmentManager().findFragmentById(R.id.main_content);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void bannerSlidesOpenTheirPages() throws Exception {
        MainActivity main = home();
        List<String> pages = new ArrayList<>();
        for (CampaignPO slide : fragment(main).campaigns) {
            pages.add(slide.getMediaFile() + " " + slide.getCampaignMobileUrl().replace(GlobalVars.ConnectionUrl, ""));
        }
        // The order in which campaigns arrive is not fixed by this test, so the entries are sorted
        // before being compared as one string.
        pages.sort(null);
        assertEquals("[Brochure/1.png m/view/guide.html, Campaign/1.png m/view/artcileDetails.html?id=5, Campaign/2.png m/view/deculator.html]",
                pages.toString());

        CustomerViewPage banner = main.findViewById(R.id.banner);
        // Jumps without animation so that the selected slide's left edge equals the pager's scroll
        // position; the loop below uses exactly that to find the visible slide and click it.
        banner.setCurrentItem(1, false);
        Screens.run(100);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View slide = banner.getChildAt(i);
            if (slide.getLeft() == banner.getScrollX()) {
                slide.performClick();
            }
        }
        Activity page = Screens.next(main, 1000);
        assertEquals(CampaignActivity.class, page.getClass());
        assertEquals("活动详情", text(page, R.id.title_bar_name));
        // The page opened must be the second campaign's, because setCurrentItem(1) made that slide
        // the visible one.
        assertEquals(fragment(main).campaigns.get(1).getCampaignMobileUrl(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedShowsTheNewestArticlesAndOpensThem() throws Exception {
        MainActivity main = home();
        ListView feed = main.findViewById(R.id.mylist);
        // Five rows are expected; row 1 is built through the adapter directly, while getChildAt(0)
        // reads the first row as laid out on screen.
        assertEquals(5, feed.getCount());
        View row = feed.getAdapter().getView(1, null, feed);
        assertEquals("地漏返味怎么办 生活指南 2024-08-03 地漏返味多因防臭芯缺失或存水弯干涸可更换防臭芯", text(row, R.id.tv_articleTitle)
                + " " + text(row, R.id.tv_isArticle) + " " + text(row, R.id.tv_issueDate) + " " + text(row, R.id.tv_articleContent));
        assertEquals("公司浦东分公司开业", text(feed.getChildAt(0), R.id.tv_articleTitle));

        row.findViewById(R.id.itemLayout).performClick();
        Activity page = Screens.next(main, 1000);
        assertEquals(ActicleDetailActivity.class, page.getClass());
        assertEquals("攻略详情", text(page, R.id.title_bar_name));
        assertEquals(GlobalVars.ConnectionUrl + "m/view/artcileDetails.html?id=4", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aFeedRowWithoutIssueDateShowsNoDate() throws Exception {
        // Inserts an article with no issueDate; the test expects it as the first feed row, with an
        // empty date field instead of a formatted date.
        sql("INSERT INTO dbo.Article (articleID, articleTitle, articleContent, categoryID, hits, issueScope, createDate) VALUES (25001, ?, ?, 1, 0, 0, ?)",
                "待发布的攻略", "<p>尚未发布</p>", "2024-09-01 09:00:00");
        MainActivity main = home();
        View row = ((ListView) main.findViewById(R.id.mylist)).getChildAt(0);
        assertEquals("待发布的攻略", text(row, R.id.tv_articleTitle));
        assertEquals("", text(row, R.id.tv_issueDate));
    }

    @Test
    public void aRecycledFeedRowOfAnArticleWithoutImageShowsThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ArticleNWorks> articles = new Gson().fromJson("[{articleContent: '有图', mediaFile: 'Article/1.jpg'}, {articleContent: '无图'}]",
                new TypeToken<List<ArticleNWorks>>() {
                }.getType());
        HomeExpoAndArticleAdapter adapter = new HomeExpoAndArticleAdapter(activity, articles);
        // Builds row 0 fresh, then waits, up to 100 steps of 50 ms, until its image holds
        // something other than the nocover placeholder.
        View row = adapter.getView(0, null, null);
        ImageView image = row.findViewById(R.id.img_mediaFile);
        for (int i = 0; i < 100 && (image.getDrawable() == null || shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.nocover); i++) {
            Screens.run(50);
        }
        // Passes row 0's view back in as the recycled view for the article without mediaFile; the
        // image must be reset to nocover rather than keep the picture loaded before.
        adapter.getView(1, row, null);
        assertEquals(R.mipmap.nocover, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buttonsOpenTheirScreensAndAskForLoginWhereNeeded() throws Exception {
        MainActivity main = home();
        List<String> opened = new ArrayList<>();
        for (int button : new int[] {R.id.btn_deculator, R.id.btn_Expo, R.id.btn_Article, R.id.btn_Support}) {
            main.findViewById(button).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        }
        // Logged out, the first and fourth buttons go to LoginActivity while the other two open
        // their lists; the toast checked is the one left by the last click.
        assertEquals("[.LoginActivity, .ExpoActivity, .ActicleActivity, .LoginActivity]", opened.toString());
        assertEquals("请先登录，再进行报修服务哟！", ShadowToast.getTextOfLatestToast());

        // Once signed in, the same two buttons open their own screens instead of the login screen.
        StandIn.signIn();
        main.findViewById(R.id.btn_deculator).performClick();
        assertEquals(DeculatorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_Support).performClick();
        assertEquals(SupportCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getYinSendsTheSqlEncodedAndAnswersItsRows() {
        // The SQL, including its quotes, percent signs and Chinese text, is appended raw to
        // jiekou_url; the answer is JSON with a Result array holding one object per row.
        String yin = new HttpUrls().getYin(GlobalVars.jiekou_url
                + "SELECT articleTitle FROM [dbo].[Article] WHERE articleTitle LIKE '%瓷砖%' AND hits >= 20 ORDER BY articleID");
        assertEquals("{\"Result\":[{\"articleTitle\":\"瓷砖怎么选\"}]}", yin);
    }

    @Test
    public void getYinAnswersErrorWhenTheServerRefusesOrIsGone() throws Exception {
        // assertSame requires getYin to return the very same "error" literal instance, both when
        // the server rejects the query and when nothing answers.
        assertSame("error", new HttpUrls().getYin(GlobalVars.jiekou_url + "SELECT nothing FROM [dbo].[NoSuchTable]"));
        // Points the endpoint at port 1 on the local host so that the connection cannot be made.
        GlobalVars.jiekou_url = "http://127.0.0.1:1/sqlapi?sql=";
        assertSame("error", new HttpUrls().getYin(GlobalVars.jiekou_url + "SELECT 1"));
    }
}
