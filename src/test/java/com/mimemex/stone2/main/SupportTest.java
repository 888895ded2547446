/*
 * Robolectric tests of the support-ticket screens: reaching a user's tickets from the main screen,
 * the detail pages, creating a ticket with photos, refusing incomplete forms and the photo upload
 * call. Each test starts with cleared Bimp lists and a StandIn sign-in. It drives activities by
 * clicks and lifecycle calls, then checks the screens with Screens helpers and the stored data
 * with rows, which queries GlobalVars.dbURL directly. Much of the work finishes later, so tests
 * poll Screens.run in bounded loops before asserting. tapCell and openPicker are public because
 * PhotoPickTest reuses them to reach the picture picker.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.MainActivity;
import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.main.photo.DevicePictures;
import com.mimemex.stone2.main.photo.util.Bimp;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Before
    public void setUp() throws Exception {
        // Bimp's drr, bmp and max are static and outlive a test. Resetting them keeps pictures
        // chosen in one test out of the next.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        StandIn.start();
        StandIn.signIn();
    }

    /** The rows of a query on the stand-in's database, each row's columns joined by "|". */
    public static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa"); ResultSet r = c.createStatement().executeQuery(sql)) {
            while (r.next()) {
                // Values go through String.valueOf, so SQL NULL becomes the text null and a
                // boolean becomes true. For example, a row (7003, 'x') becomes "7003|x".
                StringBuilder row = new StringBuilder(String.valueOf(r.getObject(1)));
                // Column 1 already seeded the builder, so the loop starts at 2 and each later
                // column gets a leading bar.
                for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) {
                    row.append('|').append(r.getObject(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Taps a cell of the new-ticket grid and allows in the permission note it shows. */
    public static void tapCell(Activity create, int cell) throws Exception {
        // The permissions are granted before the tap, so the only thing left to answer is the
        // note's positive button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = create.findViewById(R.id.myGv);
        grid.performItemClick(grid.getChildAt(cell), cell, 0);
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click queued, before the caller looks for the next screen.
        Screens.run(0);
    }

    /** Taps the new-ticket grid's add cell and returns the picture picker it opens. */
    public static Activity openPicker(Activity create) throws Exception {
        // The add cell is always last. With two photos chosen the grid has 3 cells and the add
        // cell is at index 2.
        tapCell(create, ((GridView) create.findViewById(R.id.myGv)).getCount() - 1);
        return Screens.next(create, 1000);
    }

    /**
     * Builds and sets up the activity that from last asked to start, using the class named in its
     * intent. Reading getNextStartedActivity consumes that intent. It then polls up to 100 times
     * until the activity's mylist has an adapter. The cast means it suits only screens whose
     * mylist is a ListView.
     */
    private static ActivityController<? extends Activity> started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 100 && ((ListView) c.get().findViewById(R.id.mylist)).getAdapter() == null; i++) {
            Screens.run(50);
        }
        return c;
    }

    @Test
    public void mineCellsListTheUsersTicketsAndComingBackReloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is switched first; only then does the repair grid's first cell open a screen,
        // checked by its first text.
        main.findViewById(R.id.tab_my).performClick();
        Screens.run(100);
        GridView repair = main.findViewById(R.id.gridViewH);
        repair.performItemClick(repair.getChildAt(0), 0, 0);
        assertEquals("保修维修", Screens.texts(started(main).get()).get(0));
        GridView cells = main.findViewById(R.id.gridViewQ);
        // Cell 5 of gridViewQ opens the ticket list; c is kept so its lifecycle can be driven
        // later.
        cells.performItemClick(cells.getChildAt(5), 5, 0);
        ActivityController<? extends Activity> c = started(main);
        Activity list = c.get();
        // The title and the new-ticket button come first. Then each ticket gives type, problem,
        // status, customer, creation date and deadline, for two tickets.
        assertEquals(List.of("客户支持", "新建", "报修", "卫生间地漏返味", "受理中", "测试客户", "2024-08-01", "2024-08-05",
                "投诉", "工人午休时间施工噪音大", "已评价", "测试客户", "2024-06-18", "2024-06-20"), Screens.texts(list));

        list.findViewById(R.id.txt_new).performClick();
        // Only the started intent is checked; the create screen is not built here.
        assertEquals(SupportCreateActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ListView rows = list.findViewById(R.id.mylist);
        // Row 1 is the second ticket, and its id 7002 must travel as the supportID extra.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals(7002L, shadowOf(list).getNextStartedActivity().getLongExtra("supportID", 0));

        // The ticket is written straight into the database, so only a reload can bring it onto the
        // list.
        try (Connection db = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa")) {
            db.createStatement().executeUpdate("INSERT INTO Support (supportID, personID, problem, status, supportType, createDate, deadline)"
                    + " VALUES (28001, 1001, '厨房水槽漏水', 0, 0, '2024-09-01 10:00:00', '2024-09-03 00:00:00')");
        }
        // Pausing through to resuming again mimics leaving the list and coming back. The poll then
        // waits for the third row that the reload should add.
        c.pause().stop().restart().start().resume();
        for (int i = 0; i < 100 && rows.getAdapter().getCount() < 3; i++) {
            Screens.run(50);
        }
        Screens.run(100);
        // subList(2, 7) is the first row's five texts after the title and button, so the inserted
        // ticket must come first. Its status 0 shows the same label the adapter test expects.
        assertEquals(List.of("厨房水槽漏水", "新服务", "测试客户", "2024-09-01", "2024-09-03"), Screens.texts(list).subList(2, 7));
    }

    @Test
    public void detailShowsTheTicketItsPhotosAndMarksItsTodoRead() throws Exception {
        Activity detail = Robolectric.buildActivity(SupportDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportDetailActivity.class).putExtra("supportID", 7001L)).setup().get();
        // Polls until tv_supportNo can be found, then gives the page another 100 ms to fill.
        for (int i = 0; i < 100 && detail.findViewById(R.id.tv_supportNo) == null; i++) {
            Screens.run(50);
        }
        Screens.run(100);
        // Empty fields show as the text null, the deadline keeps its raw time part and the
        // compensation shows 0.0. Any change to this formatting changes this list.
        assertEquals(List.of("服务详情", "详情", "图片预览", "服务单号", "S7001", "来源渠道", "客户", "测试客户", "问题描述", "卫生间地漏返味",
                "期望解决时间", "2024-08-05T00:00:00", "服务阶段", "谈判阶段", "是否勘查", "需要", "严重程度", "A类", "服务类型", "报修", "缺陷", "null",
                "客户诉求", "尽快上门处理", "补偿", "0.0", "解决方案", "更换防臭地漏芯", "状态", "受理中", "解决日期", "null", "满意度", "未评价",
                "客户建议", "null"), Screens.texts(detail));
        // Opening ticket 7001 must have set finished on MyTask 9008, read back from the database.
        assertEquals(List.of("true"), rows("SELECT finished FROM MyTask WHERE taskID = 9008"));

        ((ViewPager) detail.findViewById(R.id.mViewPager1)).setCurrentItem(1);
        // Page 1 of the pager holds the photo RecyclerView, which must lay out exactly two photos.
        Screens.run(100);
        RecyclerView photos = detail.findViewById(R.id.gv);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).findViewById(R.id.item_grida_image).performClick();
        WebView zoom = Screens.dialog().findViewById(R.id.webView);
        assertEquals(GlobalVars.ConnectionUrl + "Upload/Support/7001/shbx1b.jpg", shadowOf(zoom).getLastLoadedUrl());
        assertTrue(zoom.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void detailKeepsTheTicketAndItsPhotosWhenRecreated() throws Exception {
        ActivityController<SupportDetailActivity> c = Robolectric.buildActivity(SupportDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportDetailActivity.class).putExtra("supportID", 7001L)).setup();
        for (int i = 0; i < 100 && c.get().findViewById(R.id.tv_supportNo) == null; i++) {
            Screens.run(50);
        }
        // recreate destroys and rebuilds the activity. After a fixed 500 ms the rebuilt page must
        // show the ticket and, on page 1, both photos again.
        c.recreate();
        Screens.run(500);
        assertTrue(Screens.texts(c.get()).containsAll(List.of("S7001", "卫生间地漏返味")));
        ((ViewPager) c.get().findViewById(R.id.mViewPager1)).setCurrentItem(1);
        Screens.run(100);
        assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.gv)).getChildCount());
    }

    @Test
    public void homeRepairButtonPostsTheTicketThenUploadsItsPhotosUnderItsId() throws Exception {
        // a.png is added after the other picture, so it is newer and takes cell 1 in the picker,
        // just after the camera cell at 0.
        DevicePictures.add("Camera", "IMG_20240801_093000.png", "a.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_Support).performClick();
        // The create screen is built from the intent the home button started, so any extras it
        // carries are kept.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(SupportCreateActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity create = c.get();
        Activity picker = openPicker(create);
        GridView pictures = picker.findViewById(R.id.gridview);
        pictures.getChildAt(1).findViewById(R.id.image_grid_selected).performClick();
        pictures.getChildAt(2).findViewById(R.id.image_grid_selected).performClick();
        picker.findViewById(R.id.bt).performClick();
        // Pausing and resuming brings the form back to the front. The picks in Bimp.drr are then
        // loaded into Bimp.bmp, which the poll waits on.
        c.pause().resume();
        for (int i = 0; i < 100 && Bimp.bmp.size() < 2; i++) {
            Screens.run(50);
        }
        ((EditText) create.findViewById(R.id.et_content)).setText("阳台推拉门关不严");
        create.findViewById(R.id.txt_Deadline).performClick();
        DatePicker date = Screens.dialog().findViewById(R.id.datePicker1);
        // Month 0 is January, so the deadline is 2099-01-31.
        date.updateDate(2099, 0, 31);
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();

        create.findViewById(R.id.txt_new).performClick();
        // Polls up to 200 times until the form starts finishing, which it does after the post and
        // upload.
        for (int i = 0; i < 200 && !create.isFinishing(); i++) {
            Screens.run(50);
        }
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.dialog());
        // The new ticket gets id 7003 with the chosen deadline at midnight. It is stored under
        // person 1001 and contract 3001 with status 0.
        assertEquals(List.of("7003|阳台推拉门关不严|2099-01-31 00:00:00.0|1001|3001|2|281474976710661|100|0"),
                rows("SELECT supportID, problem, deadline, personID, contractID, projID, channelID, creatorID, status FROM Support WHERE supportID > 7002"));
        // Photos are numbered from 1 in pick order, and the upload name is shbx plus the pick
        // index plus the name's tail. For example, IMG_20240801_093000.png at index 1 becomes
        // shbx1801_093000.png, and its title drops the extension.
        assertEquals(List.of("1|Support/7003/shbx0a.png|shbx0a", "2|Support/7003/shbx1801_093000.png|shbx1801_093000"),
                rows("SELECT photoID, photoFile, photoTitle FROM SupportPhoto WHERE supportID = 7003"));
        assertTrue(Files.isRegularFile(StandIn.server.filesRoot().resolve("Upload/Support/7003/shbx0a.png")));
        assertTrue(Files.isRegularFile(StandIn.server.filesRoot().resolve("Upload/Support/7003/shbx1801_093000.png")));
        // A freshly built list must show the new problem, which proves the post reached the data
        // the list loads.
        Activity list = Robolectric.buildActivity(SupportsActivity.class).setup().get();
        for (int i = 0; i < 100 && !Screens.texts(list).contains("阳台推拉门关不严"); i++) {
            Screens.run(50);
        }
        assertTrue(Screens.texts(list).contains("阳台推拉门关不严"));
    }

    @Test
    public void emptyProblemAndMissingDateAreRefused() throws Exception {
        Activity create = Robolectric.buildActivity(SupportCreateActivity.class).setup().get();
        // With nothing filled in, the first toast asks for both fields. With only the problem
        // filled, the second asks for the date.
        create.findViewById(R.id.txt_new).performClick();
        assertEquals("请填写您的意见和选择期望解决时间", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_content)).setText("墙面开裂");
        create.findViewById(R.id.txt_new).performClick();
        assertEquals("请选择您期望解决时间", ShadowToast.getTextOfLatestToast());
        // Gives any queued post time to run. Then the form must still be open and Support must
        // still hold its two rows.
        Screens.run(200);
        assertFalse(create.isFinishing());
        assertEquals(List.of("2"), rows("SELECT COUNT(*) FROM Support"));
    }

    @Test
    public void uploadSendsOneFilePartPerReadablePictureNamedByItsKey() throws Exception {
        // The upload names are the keys. LinkedHashMap keeps their order, and the second key
        // points at a file that does not exist.
        File[] pictures = DevicePictures.add("Camera", "b.png");
        Map<String, File> files = new LinkedHashMap<>();
        files.put("shbx0b.png", pictures[0]);
        files.put("shbx1gone.png", new File(pictures[0].getParent(), "gone.png"));
        // The call succeeds even though one file cannot be read. Only the readable one is stored,
        // both on disk and in SupportPhoto.
        assertTrue(HttpURL.postImg(RuntimeEnvironment.getApplication(), GlobalVars.ConnectionUrl + "EntityFiles.axd?p=Support&id=7002", null, files).isSuccess());
        assertEquals(List.of("shbx0b.png"), List.of(StandIn.server.filesRoot().resolve("Upload/Support/7002").toFile().list()));
        assertEquals(List.of("Support/7002/shbx0b.png"), rows("SELECT photoFile FROM SupportPhoto WHERE supportID = 7002"));
    }

    @Test
    public void aFailedPhotoUploadClosesBothDialogsAndStays() throws Exception {
        // A plain file sits where the next ticket's upload folder would go, so the photo upload
        // for 7003 fails.
        Files.createFile(StandIn.server.filesRoot().resolve("Upload/Support/7003"));
        // The picture goes straight into Bimp.drr, so the form has a photo to upload without
        // opening the picker.
        Bimp.drr.add(DevicePictures.add("Camera", "c.png")[0].getPath());
        ActivityController<SupportCreateActivity> c = Robolectric.buildActivity(SupportCreateActivity.class).setup();
        Activity create = c.get();
        ((EditText) create.findViewById(R.id.et_content)).setText("门锁坏了");
        create.findViewById(R.id.txt_Deadline).performClick();
        // Confirming without touching the picker takes the default date, which the rules test
        // shows is accepted for today.
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        create.findViewById(R.id.txt_new).performClick();
        // Polls for the failure toast. Then no dialog may be left open and the form must stay.
        for (int i = 0; i < 200 && !"图片上传失败！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.run(50);
        }
        assertNull(Screens.dialog());
        assertFalse(create.isFinishing());
    }
}
