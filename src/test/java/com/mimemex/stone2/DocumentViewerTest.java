/*
 * Checks the in-app document viewer under Robolectric. The first test clicks the privacy button in
 * SettingActivity, which opens PDFWebView. That screen loads the bundled pdf.js viewer page with
 * the PDF's server URL as its file parameter. The test also checks that the bundled page, its two
 * scripts and the PDF itself can be read. The second test gives PDFWebView URLs with different
 * extensions and records what each one shows.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.mimemex.stone2.main.PDFWebView;
import com.mimemex.stone2.main.SettingActivity;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentViewerTest {

    /**
     * The page each PDF is expected to load through; everything after this prefix is the document
     * URL, which the first test cuts off with substring to fetch the PDF itself.
     */
    private static final String VIEWER = "file:///android_asset/pdfjs/web/viewer.html?file=";

    /**
     * Reads a bundled asset whole and decodes it as UTF-8 text.
     */
    private static String asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void aPdfFromSettingsOpensInTheAppsPdfJsViewer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_privacy).performClick();
        // Waits up to one second for the activity the click started, then builds and shows it.
        Activity viewer = Screens.next(settings, 1000);
        assertEquals(PDFWebView.class, viewer.getClass());
        assertEquals("文档阅读", HomeTest.text(viewer, R.id.title_bar_name));
        String loaded = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(VIEWER + GlobalVars.ConnectionUrl + "App/SHBXHome/yinsizhengce.pdf", loaded);

        String page = asset("pdfjs/web/viewer.html");
        assertTrue(page.contains("<script src=\"../build/pdf.min.js\"></script>"));
        assertTrue(page.contains("\"../build/pdf.worker.min.js\""));
        assertTrue(asset("pdfjs/build/pdf.min.js").contains("pdfjsLib"));
        assertTrue(asset("pdfjs/build/pdf.worker.min.js").length() > 0);
        // Strips the viewer prefix and downloads the document; a PDF file begins with the four
        // ASCII bytes %PDF, so reading just those proves the server answered with one.
        try (InputStream pdf = new URL(loaded.substring(VIEWER.length())).openStream()) {
            assertEquals("%PDF", new String(pdf.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void theViewerIsChosenByTheFilesExtension() {
        List<String> shown = new ArrayList<>();
        for (String file : new String[] {"a.PDF", "b.jpg", "c.png", "d.doc"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFWebView.class).putExtra("url", GlobalVars.ConnectionUrl + file);
            PDFWebView viewer = Robolectric.buildActivity(PDFWebView.class, intent).setup().get();
            WebView web = viewer.findViewById(R.id.webView);
            // Records the loaded URL without the server prefix when the web view is visible, the
            // no-data text when the novalue view is visible, and ? otherwise, so the list shows
            // which branch each file took.
            shown.add(web.getVisibility() == View.VISIBLE ? String.valueOf(shadowOf(web).getLastLoadedUrl()).replace(GlobalVars.ConnectionUrl, "")
                    : viewer.findViewById(R.id.novalue).getVisibility() == View.VISIBLE ? "暂无数据" : "?");
        }
        // The uppercase a.PDF still goes through the pdf.js viewer, so the check ignores case; the
        // images are loaded directly and d.doc falls back to the no-data view.
        assertEquals("[" + VIEWER + "a.PDF, b.jpg, c.png, 暂无数据]", shown.toString());
    }
}
