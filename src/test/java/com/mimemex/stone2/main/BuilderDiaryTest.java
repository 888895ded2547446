/*
 * Robolectric tests for the builder diary screens: the diary list with its day, month, weekday and
 * weather icon, the detail screen with its photo grid and photo dialog, and the static
 * weather-icon and weekday helpers. The screen tests call StandIn.start() and StandIn.signIn()
 * before building an activity. They then poll in bounded loops of Screens.run until the expected
 * rows or bitmaps exist, and only then assert. shown() reads a grid cell's bitmap so the photo
 * poll can stop once the second image has loaded.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mimemex.stone2.AccountTest;
import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuilderDiaryTest {

    /**
     * Returns the bitmap inside the cell's img_photo view, or null while that view holds no
     * BitmapDrawable. The null lets callers keep polling until the image arrives.
     */
    private static Bitmap shown(GridView grid, int cell) {
        ImageView img = grid.getChildAt(cell).findViewById(R.id.img_photo);
        return img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) img.getDrawable()).getBitmap() : null;
    }

    @Test
    public void diariesListByDayWithWeatherAndADiaryShowsItsPhotosEachInItsOwnCell() throws Exception {
        StandIn.start();
        StandIn.signIn();
        BuilderDiariesActivity a = Robolectric.buildActivity(BuilderDiariesActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylist);
        // Waits at most 100 rounds for three rows, because the assertions below read rows 0 and 2.
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            Screens.run(50);
        }
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).containsAll(List.of("施工日志", "15", "05月", "星期三", "水电开槽", "18", "07月", "星期四")));
        // getCreatedFromResId gives the resource the drawable came from, so row 0's icon must be
        // R.mipmap.s_2.
        assertEquals(R.mipmap.s_2, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.theWeatherImg)).getDrawable()).getCreatedFromResId());
        list.performItemClick(list.getChildAt(2), 2, 2);
        BuilderDetailsActivity d = (BuilderDetailsActivity) Screens.next(a, 2000);
        GridView grid = d.findViewById(R.id.grid);
        // Polls up to 200 rounds until cell 1 exists and holds a bitmap 64 pixels wide. Width is
        // how the two photos are told apart.
        for (int i = 0; i < 200 && (grid.getChildCount() < 2 || shown(grid, 1) == null || shown(grid, 1).getWidth() != 64); i++) {
            Screens.run(50);
        }
        Screens.run(500);
        assertTrue(Screens.texts(d).containsAll(List.of("日志详情", "水电开槽", "晴", "今日完成厨房、卫生间水电开槽，线管已按图纸走线。")));
        assertEquals(96, shown(grid, 0).getWidth()); // 1.jpg is 96x64, 2.jpg 64x96
        assertEquals(64, shown(grid, 1).getWidth());
        // Tapping a photo opens a dialog whose WebView loads that photo's URL: ConnectionUrl, then
        // the diary ID 8001, then the file name of cell 1.
        grid.getChildAt(1).findViewById(R.id.img_photo).performClick();
        assertNotNull(Screens.dialog());
        WebView photo = Screens.dialog().findViewById(R.id.webView);
        assertEquals(GlobalVars.ConnectionUrl + "upload/BuilderDiary/8001/2.jpg", shadowOf(photo).getLastLoadedUrl());
    }

    @Test
    public void weatherPicksItsIconByTheFirstWordFoundAndSundayIsCalledTian() {
        // The icon follows the first weather word in the string, not the last: "多云转小雨" gives s_1,
        // while "小雨" alone gives s_4. A null string falls back to s_13.
        assertEquals(R.mipmap.s_1, BuilderDiariesActivity.imageResoId("多云转小雨"));
        assertEquals(R.mipmap.s_2, BuilderDiariesActivity.imageResoId("阴转晴"));
        assertEquals(R.mipmap.s_4, BuilderDiariesActivity.imageResoId("小雨"));
        assertEquals(R.mipmap.s_13, BuilderDiariesActivity.imageResoId(null));
        BuilderDiariesActivity a = Robolectric.buildActivity(BuilderDiariesActivity.class).setup().get();
        // StringData numbers days 1 to 7 with 1 as Sunday and 7 as Saturday, the same numbering as
        // Calendar.DAY_OF_WEEK.
        assertEquals("星期天", a.StringData(1));
        assertEquals("星期六", a.StringData(7));
    }

    @Test
    public void aDiaryWithoutADateIsListedWithItsDateLeftBlank() throws Exception {
        StandIn.start();
        StandIn.signIn();
        // Clears the date of diary 8002 directly in the database before the list is built.
        AccountTest.exec("UPDATE BuilderDiary SET createDate = NULL WHERE diaryID = 8002");
        BuilderDiariesActivity a = Robolectric.buildActivity(BuilderDiariesActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylist);
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            Screens.run(50);
        }
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).containsAll(List.of("泥工进场", "水电开槽", "15", "05月")));
        // The remaining texts must still include the other diary's day and month. No "06月" may
        // appear, so the cleared date produces no month text.
        assertFalse(Screens.texts(a).contains("06月"));
    }
}
