/*
 * Each test opens a screen through open(), which hands an explicit Intent to ApprovalTest.open. It
 * then reads the loaded path with page() and the approval bar's case name with bar(). page()
 * strips GlobalVars.ConnectionUrl, so assertions compare paths such as "...?projId=2" for the
 * default project. Tests that need no contract or no project change the static
 * GlobalVars.myProject first: projectWithoutContracts() picks project 1, and the payments test
 * sets it to null.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.base.ApprovalTest;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My budget, the design and construction contracts and my payments: their pages, and the approval bar where the case waits on the user. */
@RunWith(RobolectricTestRunner.class)
public class ContractPagesTest {

    @Before
    public void signIn() throws Exception {
        new ApprovalTest().signIn();
    }

    /** The page the screen's WebView loads; the session cookie goes with it. */
    static String page(Activity a) {
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // Fails unless the cookie store holds a Syc.Session cookie for this exact URL, so every
        // page check also checks that the session reached the WebView.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("Syc.Session="));
        // For example, ConnectionUrl + "CRM/DesignContracts/Text?projId=2" returns
        // "CRM/DesignContracts/Text?projId=2".
        return url.substring(GlobalVars.ConnectionUrl.length());
    }

    static String bar(Activity a) {
        // The bar's text is returned only after asserting pro_layout is visible, so a hidden bar
        // fails here rather than as a text mismatch.
        assertEquals(View.VISIBLE, a.findViewById(R.id.pro_layout).getVisibility());
        return ((TextView) a.findViewById(R.id.tv_proName)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        return ApprovalTest.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void projectWithoutContracts() {
        // Selects the project with ID 1 from myProjects; get() throws NoSuchElementException if
        // that project is absent. The tests treat it as the project without contracts.
        GlobalVars.myProject = GlobalVars.myProjects.stream().filter(p -> p.getProjID() == 1).findFirst().get();
    }

    @Test
    public void myBudgetShowsMyQuoteAndItsApprovalBar() throws Exception {
        QuotesActivity a = open(QuotesActivity.class);
        assertEquals("PersonalCenter/MyQuote?isApp=true&projId=2", page(a));
        assertEquals("客户确认", bar(a));
    }

    @Test
    public void theContractsShowTheirTextAndApprovalBar() throws Exception {
        DesignContract design = open(DesignContract.class);
        assertEquals("CRM/DesignContracts/Text?projId=2", page(design));
        assertEquals("客户审批", bar(design));
        WebView web = design.findViewById(R.id.webView);
        // Progress 100 followed by 30 must leave the progress bar visible, so the bar follows the
        // latest progress value rather than staying hidden after a full load.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, design.findViewById(R.id.bar).getVisibility());

        ConstructContract construct = open(ConstructContract.class);
        assertEquals("CRM/ConstructContracts/Text?projId=2", page(construct));
        assertEquals("客户确认", bar(construct));
    }

    @Test
    public void withoutAContractTheEmptyViewShows() throws Exception {
        projectWithoutContracts();
        for (Class<? extends Activity> type : java.util.List.of(DesignContract.class, ConstructContract.class)) {
            Activity a = Robolectric.buildActivity(type).setup().get();
            // For each contract screen, polls up to 100 rounds until the empty view shows; the
            // WebView must then be gone.
            for (int i = 0; i < 100 && a.findViewById(R.id.novalue).getVisibility() != View.VISIBLE; i++) com.mimemex.stone2.Screens.run(50);
            assertEquals(View.VISIBLE, a.findViewById(R.id.novalue).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.webView).getVisibility());
        }
    }

    @Test
    public void paymentsShowMyPaysOrWithoutProjectTheEmptyView() throws Exception {
        MyPaysActivity a = Robolectric.buildActivity(MyPaysActivity.class).setup().get();
        // No poll here: a single Screens.run(100) precedes reading the loaded URL.
        com.mimemex.stone2.Screens.run(100);
        assertEquals("PersonalCenter/MyPays?isApp=true&projId=2", page(a));
        assertEquals("付款明细", ((TextView) a.findViewById(R.id.title_bar_name)).getText().toString());

        // With no project, the empty view is visible right after setup() and the WebView is gone.
        GlobalVars.myProject = null;
        MyPaysActivity none = Robolectric.buildActivity(MyPaysActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.novalue).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.webView).getVisibility());
    }
}
