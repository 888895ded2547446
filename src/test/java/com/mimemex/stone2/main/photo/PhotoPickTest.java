/*
 * Robolectric tests of choosing pictures for a support ticket. They cover the ImageGridActivity
 * grid and album popup, its full-screen view, the nine-picture cap, the camera cell, and
 * PhotoActivity's preview and delete. Pictures come from DevicePictures, and the picker is reached
 * through SupportTest.openPicker from a freshly set-up SupportCreateActivity. Bimp.drr holds the
 * chosen paths and Bimp.bmp the bitmaps loaded from them. That loading happens after the form
 * resumes, so tests pause and resume it and then poll until bmp reaches the expected size.
 */
package com.mimemex.stone2.main.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.main.SupportCreateActivity;
import com.mimemex.stone2.main.SupportTest;
import com.mimemex.stone2.main.photo.util.Bimp;
import com.mimemex.stone2.main.photo.util.ImageGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    /**
     * The new-ticket form, rebuilt by setUp for every test.
     */
    private ActivityController<SupportCreateActivity> create;

    @Before
    public void setUp() throws Exception {
        // Waits up to 40 times 50 ms while Bimp.max still trails drr's size, before the lists are
        // cleared.
        for (int i = 0; i < 40 && Bimp.max < Bimp.drr.size(); i++) { // the last test's loading thread ends first
            Thread.sleep(50);
        }
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        StandIn.start();
        StandIn.signIn();
        // The form is built after sign-in, so it loads as the signed-in user.
        create = Robolectric.buildActivity(SupportCreateActivity.class).setup();
    }

    private static GridView grid(Activity picker) {
        return picker.findViewById(R.id.gridview);
    }

    /** Taps a cell of the picker's grid (as laid out by its adapter), or its select mark. */
    private static void tap(Activity picker, int cell, boolean mark) {
        // It asks the adapter for a new view with no convertView instead of reading a laid-out
        // child. This lets cells past the visible rows be tapped, such as cell 10 in the
        // ten-picture test.
        android.view.View view = grid(picker).getAdapter().getView(cell, null, grid(picker));
        (mark ? view.findViewById(R.id.image_grid_selected) : view).performClick();
    }

    /** What Android 7+ does with an intent that leaves an app of this target: a file:// URI in it throws FileUriExposedException. */
    public static void leaveApp(Intent intent, Context from) throws Exception {
        // These are hidden methods, so they are reached by reflection. The order matters:
        // migrateExtraStreamToClipData moves EXTRA_OUTPUT into the ClipData that
        // prepareToLeaveProcess then checks. A failure comes wrapped in InvocationTargetException.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        Intent.class.getMethod("migrateExtraStreamToClipData", Context.class).invoke(intent, from);
        Intent.class.getMethod("prepareToLeaveProcess", Context.class).invoke(intent, from);
    }

    /**
     * Paths in argument order, for comparing with Bimp.drr.
     */
    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        return paths;
    }

    @Test
    public void pickerShowsNewestPicturesAndAlbumsAndHandsTheChosenOnesToTheTicket() throws Exception {
        File[] camera = DevicePictures.add("Camera", "c1.png", "c2.png");
        // The screenshot is added last, so it is newest. The grid then shows the camera cell, s1,
        // c2 and c1, which makes 4 cells for the 3 pictures in dataList.
        File[] shots = DevicePictures.add("Screenshots", "s1.png");
        Activity picker = SupportTest.openPicker(create.get());
        ImageGridAdapter adapter = (ImageGridAdapter) grid(picker).getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(List.of(shots[0].getPath(), camera[1].getPath(), camera[0].getPath()),
                List.of(adapter.dataList.get(0).imagePath, adapter.dataList.get(1).imagePath, adapter.dataList.get(2).imagePath));

        // The album popup lists two albums. Picking the one at index 1 must close it, retitle the
        // picker Camera and show only that album, newest first.
        picker.findViewById(R.id.bt_analogy).performClick();
        PopupWindow albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView folders = albums.getContentView().findViewById(R.id.sel);
        assertEquals(2, folders.getCount());
        folders.getAdapter().getView(1, null, folders).performClick();
        assertFalse(albums.isShowing());
        Screens.run(50);
        assertEquals("Camera", Screens.texts(picker).get(0));
        assertEquals(camera[1].getPath(), adapter.dataList.get(0).imagePath);

        // Cell 2 is dataList index 1, which is c1. The full-screen pager opens on page 1, one less
        // than the cell because cell 0 is the camera.
        tap(picker, 2, false);
        Screens.run(0);
        Dialog full = Screens.dialog();
        ViewPager pages = full.findViewById(R.id.id_viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(pages.getChildAt(0) instanceof uk.co.senab.photoview.PhotoView);
        full.findViewById(R.id.isselected).performClick();
        assertEquals(R.mipmap.icon_data_select, shadowOf(((ImageView) full.findViewById(R.id.isselected)).getDrawable()).getCreatedFromResId());
        full.findViewById(R.id.imagZoom).performClick();
        // Marking c2 in the grid makes two picks, shown in the confirm text at text index 5.
        tap(picker, 1, true);
        assertEquals("确定(2/9)", Screens.texts(picker).get(5));

        // Preview mode sets isLook, pages through the two picks and hides the delete button.
        picker.findViewById(R.id.bt_look).performClick();
        Intent look = shadowOf(picker).getNextStartedActivity();
        assertTrue(look.getBooleanExtra("isLook", false));
        Activity preview = Robolectric.buildActivity(PhotoActivity.class, look).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.photo_pager)).getAdapter().getCount());
        assertFalse(preview.findViewById(R.id.photo_delete).isShown());

        // Confirming finishes the picker. drr gets the picks in the order made, c1 then c2, and
        // the form's grid shows 2 photos plus the add cell.
        picker.findViewById(R.id.bt).performClick();
        assertTrue(picker.isFinishing());
        create.pause().resume();
        for (int i = 0; i < 100 && Bimp.bmp.size() < 2; i++) {
            Screens.run(50);
        }
        assertEquals(paths(camera[0], camera[1]), Bimp.drr);
        assertEquals(3, ((GridView) create.get().findViewById(R.id.myGv)).getCount());

        // A second visit that marks a picture and then cancels must leave drr as it was.
        picker = SupportTest.openPicker(create.get());
        tap(picker, 1, true);
        picker.findViewById(R.id.tv_cancle).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(paths(camera[0], camera[1]), Bimp.drr);
    }

    @Test
    public void tenthPickIsRefusedInTheGridAndFullScreen() throws Exception {
        DevicePictures.add("Camera", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png", "10.png");
        Activity picker = SupportTest.openPicker(create.get());
        // Cells 1 to 9 are the first nine pictures. The tenth mark is refused with a toast and
        // dataList index 9, which is cell 10, stays unselected.
        for (int cell = 1; cell <= 9; cell++) {
            tap(picker, cell, true);
        }
        tap(picker, 10, true);
        Screens.run(50);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        ImageGridAdapter adapter = (ImageGridAdapter) grid(picker).getAdapter();
        assertFalse(adapter.dataList.get(9).isSelected());
        // The full-screen view refuses it too. Its mark keeps the unchecked icon and paths stays
        // at 9.
        tap(picker, 10, false);
        ImageView mark = Screens.dialog().findViewById(R.id.isselected);
        mark.performClick();
        assertEquals(R.mipmap.ssdk_oks_classic_check_default, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(9, adapter.paths.size());

        Screens.dialog().dismiss();
        picker.findViewById(R.id.bt).performClick();
        create.pause().resume();
        for (int i = 0; i < 200 && Bimp.bmp.size() < 9; i++) {
            Screens.run(50);
        }
        // With nine photos the form's grid has 9 cells and no add cell, unlike 3 cells for 2
        // photos.
        assertEquals(9, ((GridView) create.get().findViewById(R.id.myGv)).getCount());
    }

    @Test
    public void cameraCellAsksForPermissionsThenShootsIntoAFileAddedFirst() throws Exception {
        File[] pictures = DevicePictures.add("Camera", "old.png");
        // Built on its own, the picker's cell 0 is the camera cell. Tapping it first requests
        // CAMERA, which Robolectric records and answers by starting the permission activity.
        ActivityController<ImageGridActivity> c = Robolectric.buildActivity(ImageGridActivity.class).setup();
        ImageGridActivity picker = c.get();
        tap(picker, 0, false);
        assertEquals(Manifest.permission.CAMERA, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(picker).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 220 with result 0, which is PERMISSION_GRANTED, as the system would answer.
        // The picker then starts the capture intent.
        picker.onRequestPermissionsResult(220, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        Intent shoot = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri output = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        leaveApp(shoot, picker);
        // Three bytes stand for what the camera app writes. After RESULT_OK the shot must be
        // dataList index 0, ahead of the older picture.
        try (OutputStream camera = picker.getContentResolver().openOutputStream(output)) {
            camera.write(new byte[] {1, 2, 3});
        }
        shadowOf(picker).receiveResult(shoot, Activity.RESULT_OK, null);
        ImageGridAdapter adapter = (ImageGridAdapter) grid(picker).getAdapter();
        assertEquals(pictures[0].getPath(), adapter.dataList.get(1).imagePath);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(adapter.dataList.get(0).imagePath).toPath()));
    }

    @Test
    public void chosenPhotoOpensFromTheTicketAndDeleteRemovesIt() throws Exception {
        File[] pictures = DevicePictures.add("Camera", "p1.png", "p2.png");
        Bimp.drr.addAll(paths(pictures));
        create.pause().resume();
        for (int i = 0; i < 100 && Bimp.bmp.size() < 2; i++) {
            Screens.run(50);
        }
        // Cell 1 is the second chosen photo. It opens PhotoActivity at ID 1 with isLook false, so
        // the delete button is available.
        SupportTest.tapCell(create.get(), 1);
        Intent open = shadowOf(create.get()).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("ID", -1));
        assertFalse(open.getBooleanExtra("isLook", true));
        Activity photo = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        ViewPager pages = photo.findViewById(R.id.photo_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Delete drops p2 from drr and from the pager. After resuming, the form's grid has 2
        // cells: one photo plus the add cell.
        photo.findViewById(R.id.photo_delete).performClick();
        assertEquals(paths(pictures[0]), Bimp.drr);
        assertEquals(1, pages.getAdapter().getCount());
        photo.finish();
        create.pause().resume();
        Screens.run(200);
        assertEquals(2, ((GridView) create.get().findViewById(R.id.myGv)).getCount());
    }

    @Test
    public void previewsInThePickerLeaveTheTicketsPhotosAsTheyWere() throws Exception {
        File[] pictures = DevicePictures.add("Camera", "q1.png", "q2.png");
        Bimp.drr.addAll(paths(pictures));
        create.pause().resume();
        for (int i = 0; i < 100 && Bimp.bmp.size() < 2; i++) {
            Screens.run(50);
        }
        Activity picker = SupportTest.openPicker(create.get());
        tap(picker, 1, true);
        tap(picker, 2, true);
        // Two previews with different marks and then a cancel must leave both drr and bmp exactly
        // as loaded before.
        picker.findViewById(R.id.bt_look).performClick();
        tap(picker, 1, true);
        picker.findViewById(R.id.bt_look).performClick();
        picker.findViewById(R.id.tv_cancle).performClick();
        assertEquals(paths(pictures), Bimp.drr);
        assertEquals(2, Bimp.bmp.size());
    }

    @Test
    public void aChosenPictureThatCannotBeReadIsDroppedAndTheOthersLoad() throws Exception {
        File[] pictures = DevicePictures.add("Camera", "r1.png");
        // The unreadable path comes first. Loading must drop it from drr while the readable
        // picture still loads.
        Bimp.drr.add(pictures[0].getParent() + "/gone.png");
        Bimp.drr.addAll(paths(pictures));
        create.pause().resume();
        for (int i = 0; i < 100 && Bimp.bmp.size() < 1; i++) {
            Screens.run(50);
        }
        assertEquals(paths(pictures), Bimp.drr);
        assertEquals(1, Bimp.bmp.size());
    }

    @Test
    public void previewWithNoPickShowsAllNineChosenPictures() throws Exception {
        // Nine paths are already in drr when the picker is built directly. After the nine mark
        // taps, the preview must still page through nine pictures.
        Bimp.drr.addAll(paths(DevicePictures.add("Camera", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png")));
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        for (int cell = 1; cell <= 9; cell++) {
            tap(picker, cell, true);
        }
        picker.findViewById(R.id.bt_look).performClick();
        Activity preview = Robolectric.buildActivity(PhotoActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals(9, ((ViewPager) preview.findViewById(R.id.photo_pager)).getAdapter().getCount());
    }
}
