/*
 * Robolectric tests of the article lists, on MainActivity's article tab and on ActicleActivity,
 * with StandIn started before each test. articles waits until a list has bound its first row. row
 * joins the texts a holder shows, each followed by |, and the tests compare these strings with the
 * server's articles, both as laid out by the list and when one holder is rebound to another row.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /** The article list, once loaded. */
    private static RecyclerView articles(Activity activity) throws Exception {
        // Waits up to 100 rounds for an adapter and a laid-out first row; if time runs out the
        // list is returned anyway and the test fails on its checks.
        Screens.run(100);
        RecyclerView list = activity.findViewById(R.id.articlelist);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) == null); i++) {
            Screens.run(50);
        }
        return list;
    }

    /** A row as the list binds it: title, hits, date, text, category. */
    private static String row(RecyclerView.ViewHolder holder) {
        String row = "";
        for (int id : new int[] {R.id.tv_articleTitle, R.id.tv_hits, R.id.tv_issueDate, R.id.tv_articleContent, R.id.tv_type}) {
            // Every field gets a | after it, so an empty category shows as || at the end of the
            // row.
            row += HomeTest.text(holder.itemView, id) + "|";
        }
        return row;
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void articlesTabAndScreenListTheNewestArticlesAndOpenThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_article).performClick();
        RecyclerView tab = articles(main);
        // The tab lists 5 articles, newest first.
        assertEquals(5, tab.getAdapter().getItemCount());
        assertEquals("公司浦东分公司开业|9人看过|2024年08月20日|<p>浦东分公司已开业，欢迎到店参观样板间。</p>|公司新闻|",
                row(tab.findViewHolderForAdapterPosition(0)));

        ActicleActivity screen = Robolectric.buildActivity(ActicleActivity.class).setup().get();
        assertEquals("攻略（最新）", HomeTest.text(screen, R.id.tv_title));
        RecyclerView list = articles(screen);
        assertEquals("地漏返味怎么办|12人看过|2024年08月03日|<p>地漏返味多因防臭芯缺失或存水弯干涸，可更换防臭芯。</p>|生活指南|",
                row(list.findViewHolderForAdapterPosition(1)));
        // Tapping row 1 opens ActicleDetailActivity with that article's id, 4, in the detail page
        // url.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemlayout).performClick();
        Activity page = Screens.next(screen, 1000);
        assertEquals(ActicleDetailActivity.class, page.getClass());
        assertEquals(GlobalVars.ConnectionUrl + "m/view/artcileDetails.html?id=4", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRecycledRowShowsNoCategoryOrImageOfTheArticleBefore() throws Exception {
        // Adds article 25002 with no category and the oldest date of all, so it binds to the last
        // position.
        HomeTest.sql("INSERT INTO dbo.Article (articleID, articleTitle, articleContent, hits, issueDate, issueScope) VALUES (25002, ?, ?, 0, ?, 0)",
                "未分类的旧文", "<p>旧文</p>", "2024-01-02 09:00:00");
        RecyclerView list = articles(Robolectric.buildActivity(ActicleActivity.class).setup().get());
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to row 0 and later to the last row, as when the list reuses a row
        // view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        ImageView image = holder.itemView.findViewById(R.id.img_mediaFile);
        // Waits while the nocover placeholder still shows; the downloaded thumbnail was not made
        // from a resource, hence -1.
        for (int i = 0; i < 100 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.nocover; i++) {
            Screens.run(50);
        }
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId()); // the article's thumbnail, not the placeholder

        // Rebinding to the uncategorised article must clear the category and the image rather than
        // keep row 0's.
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals("未分类的旧文|0人看过|2024年01月02日|<p>旧文</p>||", row(holder));
        assertNull(image.getDrawable());
    }
}
