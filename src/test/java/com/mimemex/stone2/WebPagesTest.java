/*
 * Checks that screens built on a WebView load the expected server page, and that the page shows
 * the sample data when fetched with the cookies the WebView holds. shown() takes the URL last
 * loaded into the WebView, fetches it again over HttpURLConnection with CookieManager's cookies
 * plus an optional query, and returns "title path: text" with tags replaced by spaces and
 * whitespace collapsed. assertShows then matches substrings of that result. open() builds a screen
 * straight from an intent carrying url, type and title extras, with no navigation.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;

import com.mimemex.stone2.main.BuildingActivity;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** The screen's title and the text of the page its WebView loads, fetched with the cookies the WebView holds for it. */
    private static String shown(Activity screen, int titleId, String query) throws Exception {
        // Robolectric's WebView records URLs but does not fetch or render them, so the page is
        // fetched separately from the recorded URL.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url + query).openConnection();
        // The cookie string is sent as is, so the request carries the session the app stored, as
        // the WebView's own request would.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            page.setRequestProperty("Cookie", cookies);
        }
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // For example, the title "攻略详情" with the URL ConnectionUrl +
        // "m/view/artcileDetails.html?id=4" gives "攻略详情 m/view/artcileDetails.html?id=4: "
        // followed by the page's text.
        return HomeTest.text(screen, titleId) + " " + url.replace(GlobalVars.ConnectionUrl, "") + ": "
                + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    /**
     * Every screen gets the same title extra. The titles asserted later differ wherever a screen
     * shows its own title instead.
     */
    private static Activity open(Class<? extends Activity> screen, String url, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", GlobalVars.ConnectionUrl + url)
                .putExtra("type", type).putExtra("title", "活动详情");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertShows(String shown, String... parts) {
        for (String part : parts) {
            // The whole shown text is the failure message, so a failing check reports what was
            // actually there.
            assertTrue(shown, shown.contains(part));
        }
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void webScreensLoadTheirPagesWithTheSessionAndShowTheData() throws Exception {
        StandIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_deculator).performClick();
        Activity deculator = Screens.next(main, 1000);
        // Sign-in leaves a Syc.Session cookie for the server's base URL in CookieManager, and
        // shown() sends that cookie along.
        assertTrue(CookieManager.getInstance().getCookie(GlobalVars.ConnectionUrl).contains("Syc.Session="));
        assertShows(shown(deculator, R.id.title_bar_name, "?houseType=40&area=100"), "装修计算 m/view/deculator.html: ", "户型：两房两厅", "面积：100 估算金额：142000");

        main.findViewById(R.id.tab_my).performClick();
        Screens.run(300);
        ((GridView) main.findViewById(R.id.gridViewH)).performItemClick(null, 2, 2);
        Activity guide = Screens.next(main, 1000);
        assertEquals(BuildingActivity.class, guide.getClass());
        assertShows(shown(guide, R.id.title_bar_name, ""), "生活指南 m/view/guide.html: ", "地漏返味怎么办 2024-08-03 09:00:00", "新房入住前的通风");

        assertShows(shown(open(ActicleDetailActivity.class, "m/view/artcileDetails.html?id=4", null), R.id.title_bar_name, ""),
                "攻略详情 m/view/artcileDetails.html?id=4: ", "地漏返味怎么办 生活指南 · 2024-08-03 09:00:00 · 13人看过", "可更换防臭芯");
        assertShows(shown(open(CampaignActivity.class, "m/view/artcileDetails.html?id=5", null), R.id.title_bar_name, ""),
                "活动详情 m/view/artcileDetails.html?id=5: ", "公司浦东分公司开业");
        // ExpoDetailActivity is opened twice, once with type "0" and once with type "1". Its title
        // is read from txt_title, not title_bar_name.
        assertShows(shown(open(ExpoDetailActivity.class, "m/view/expoDetails.html?id=3", "0"), R.id.txt_title, ""),
                "案例详情 m/view/expoDetails.html?id=3: ", "作品：江景大宅 新中式", "风格：新中式", "餐厅");
        assertShows(shown(open(ExpoDetailActivity.class, "Expo3D/show3D/6", "1"), R.id.txt_title, ""),
                "3D详情 Expo3D/show3D/6: ", "别墅 3D实景", "https://www.86pano.com/vr/show/3");
    }
}
