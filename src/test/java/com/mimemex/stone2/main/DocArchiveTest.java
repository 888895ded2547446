/*
 * Tests the document archive: the attachments list with uploader, date, size and type icon, and
 * PDFs opening in the viewer while JPEGs open a preview. Other files download in parts through
 * FileDownloadThread and then open by MIME type. The tests also cover the list without uploader
 * names, the empty view, and the size formatting helpers. Every test runs StandIn.start() first.
 * documents() signs in, builds the list and waits for four rows, and tap() clicks the row with a
 * given file name. Several tests change shared state: the files under filesRoot, the DocArchive
 * and SysUser tables, GlobalVars.ConnectionUrl and GlobalVars.myProject.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimemex.stone2.AccountTest;
import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.adapter.MyAttachmentsAdapter;
import com.mimemex.stone2.main.photo.PhotoPickTest;
import com.mimemex.stone2.util.FileDownloadThread;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.sun.net.httpserver.HttpServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocArchiveTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static AttachmentsActivity documents() throws Exception {
        StandIn.signIn();
        AttachmentsActivity a = Robolectric.buildActivity(AttachmentsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylist);
        // Waits at most 100 rounds for four rows, the number of documents the tests look for.
        for (int i = 0; i < 100 && list.getChildCount() < 4; i++) {
            Screens.run(50);
        }
        return a;
    }

    private static void tap(AttachmentsActivity a, String file) {
        ListView list = a.findViewById(R.id.mylist);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the file name exactly and clicks every row that matches; only rows already
            // laid out as children can be found.
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_attaFile)).getText().toString().equals(file)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    @Test
    public void documentsListTheirUploaderDateSizeAndTypeAndAPdfOpensInTheViewer() throws Exception {
        AttachmentsActivity a = documents();
        List<String> texts = Screens.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("budget.doc", "张设计", "2024-05-09", "4.62KB", "site.jpg", "李经理")));
        View row = ((ListView) a.findViewById(R.id.mylist)).getChildAt(2);
        // The third row's type icon must come from R.mipmap.dw_doc.
        assertEquals(R.mipmap.dw_doc, shadowOf(((ImageView) row.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());
        tap(a, "plan.pdf");
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFWebView.class.getName(), viewer.getComponent().getClassName());
        // A PDF is not downloaded; the viewer receives the full URL under Upload/DocArchive/3001/.
        assertEquals(GlobalVars.ConnectionUrl + "Upload/DocArchive/3001/plan.pdf", viewer.getStringExtra("url"));
    }

    @Test
    public void aDocumentTheViewerCannotShowDownloadsInPartsAndOpensByItsType() throws Exception {
        Path folder = StandIn.server.filesRoot().resolve("Upload/DocArchive/3001");
        // The file is renamed on disk and in the DocArchive row together, so the list, the
        // download and the saved path all use a name with a space and Chinese characters.
        Files.move(folder.resolve("budget.doc"), folder.resolve("预算 明细.doc")); // a name with a space
        AccountTest.exec("UPDATE DocArchive SET attaFile = 'DocArchive/3001/预算 明细.doc' WHERE docID = 3");
        AttachmentsActivity list = documents();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication())); // as the home tab does
        // A .jpeg opens a preview screen; the poll below waits until its img view holds a loaded
        // bitmap.
        tap(list, "kitchen.jpeg");
        ImageView preview = Screens.next(list, 2000).findViewById(R.id.img);
        for (int i = 0; i < 100 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            Screens.run(50);
        }
        assertTrue(preview.isShown() && preview.getDrawable() instanceof BitmapDrawable);
        tap(list, "预算 明细.doc");
        AttachmentDetailsActivity1 a = (AttachmentDetailsActivity1) Screens.next(list, 2000);
        assertTrue(Screens.texts(a).containsAll(List.of("图档详情", "预算 明细.doc", "4.62KB", "下载")));
        File saved = new File(Environment.getExternalStorageDirectory() + "/download/预算 明细.doc");
        // Removes any copy from an earlier run, so the byte comparison below can only pass on this
        // download.
        saved.delete();
        a.findViewById(R.id.download_btn).performClick();
        TextView progress = a.findViewById(R.id.download_message);
        // Polls up to 100 rounds for the final progress text.
        for (int i = 0; i < 100 && !progress.getText().toString().equals("下载进度:100 %"); i++) {
            Screens.run(50);
        }
        assertEquals("下载进度:100 %", progress.getText().toString());
        // The parts written to the saved file must match the source file byte for byte.
        assertArrayEquals(Files.readAllBytes(StandIn.server.filesRoot().resolve("Upload/DocArchive/3001/预算 明细.doc")), Files.readAllBytes(saved.toPath()));
        a.findViewById(R.id.download_look).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The VIEW intent's type comes from the .doc extension.
        assertEquals("application/msword", open.getType());
        PhotoPickTest.leaveApp(open, a);
        // After PhotoPickTest.leaveApp, the intent's content URI must read back the same bytes as
        // the saved file.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), a.getContentResolver().openInputStream(open.getData()).readAllBytes());
        AttachmentDetailsActivity1 again = Robolectric.buildActivity(AttachmentDetailsActivity1.class).setup().get();
        // A fresh details screen reports the file as already downloaded to its full path and shows
        // the download_look button.
        assertEquals("预算 明细.doc已下载到" + saved.getPath(), ((TextView) again.findViewById(R.id.tName)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.download_look).getVisibility());
    }

    @Test
    public void documentsListWithoutUploaderNamesWhenTheUserLookupFailsOrIsNoUserList() throws Exception {
        StandIn.signIn();
        // a page in front of the server answers the user lookup with 200 and no user list
        String standIn = GlobalVars.ConnectionUrl;
        // Fetches the real document list first, so the local server can serve it unchanged while
        // only the user lookup is altered.
        String docs = HttpURL.get(RuntimeEnvironment.getApplication(), "Services/DocArchives?contractId=" + GlobalVars.myProject.getContractID()).getData();
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            // Paths ending in SysUsers get an HTML login page; every other path gets the saved
            // document list. Both answers use status 200.
            byte[] body = (ex.getRequestURI().getPath().endsWith("SysUsers") ? "<html>请登录</html>" : docs).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        // Points the app at the local server. ConnectionUrl is static, so it is restored in the
        // finally block even when the assertions fail.
        GlobalVars.ConnectionUrl = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
        try {
            listedWithoutUploaders();
        } finally {
            page.stop(0);
            GlobalVars.ConnectionUrl = standIn;
        }
        // Second case: with the SysUser table dropped, the lookup fails outright, and the list
        // must still show without names.
        AccountTest.exec("DROP TABLE dbo.SysUser");
        listedWithoutUploaders();
    }

    private static void listedWithoutUploaders() throws Exception {
        AttachmentsActivity a = Robolectric.buildActivity(AttachmentsActivity.class).setup().get();
        for (int i = 0; i < 100 && ((ListView) a.findViewById(R.id.mylist)).getChildCount() < 4; i++) {
            Screens.run(50);
        }
        assertTrue(Screens.texts(a).containsAll(List.of("plan.pdf", "site.jpg", "budget.doc")));
        // The file names are present but no uploader name is.
        assertFalse(Screens.texts(a).contains("张设计"));
    }

    @Test
    public void aProjectWithoutAContractShowsTheEmptyView() throws Exception {
        StandIn.signIn();
        // A null contract ID must give the empty view after a single Screens.run(300).
        GlobalVars.myProject.setContractID(null);
        AttachmentsActivity a = Robolectric.buildActivity(AttachmentsActivity.class).setup().get();
        Screens.run(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.novalue).getVisibility());
    }

    @Test
    public void eachPartDownloadsItsOwnByteRangeAndAFailedPartStillCompletes() throws Exception {
        File file = File.createTempFile("budget", ".doc");
        file.deleteOnExit();
        URL url = new URL(GlobalVars.ConnectionUrl + "Upload/DocArchive/3001/budget.doc");
        FileDownloadThread[] parts = new FileDownloadThread[5];
        for (int i = 0; i < 5; i++) {
            // Each part gets block size 1000 and a 1-based index, so five parts cover bytes 0 to
            // 4999. The 4620-byte file (4.62KB in the list) leaves 620 bytes for part 5.
            parts[i] = new FileDownloadThread(url, file, 1000, i + 1);
            parts[i].start();
        }
        for (FileDownloadThread part : parts) {
            // join(10000) waits at most ten seconds per part.
            part.join(10000);
            assertTrue(part.isCompleted());
        }
        assertEquals(620, parts[4].getDownloadLength());
        assertEquals(1000, parts[0].getDownloadLength());
        assertArrayEquals(Files.readAllBytes(StandIn.server.filesRoot().resolve("Upload/DocArchive/3001/budget.doc")), Files.readAllBytes(file.toPath()));
        // A missing file still ends with the part marked completed and a download length of zero.
        FileDownloadThread missing = new FileDownloadThread(new URL(GlobalVars.ConnectionUrl + "Upload/none.doc"), file, 1000, 1);
        missing.start();
        missing.join(10000);
        assertTrue(missing.isCompleted());
        assertEquals(0, missing.getDownloadLength());
    }

    @Test
    public void sizesShowTheirFractionInDecimalUnits() {
        // Sizes use decimal units: 1500000 bytes is 1.5MB and 1500 is 1.5KB. Both classes format
        // the same way, and 658 bytes shows as 0.658KB.
        assertEquals("1.5MB", MyAttachmentsAdapter.setSize(1500000));
        assertEquals("1.5KB", MyAttachmentsAdapter.setSize(1500));
        assertEquals("2.5MB", AttachmentDetailsActivity1.setSize(2500000));
        assertEquals("0.658KB", AttachmentDetailsActivity1.setSize(658));
    }
}
