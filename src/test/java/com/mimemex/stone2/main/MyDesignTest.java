/*
 * Tests the design order screen: the order summary and room list, and the picture tab. There the
 * first picture opens a panorama screen and the second opens a zoom dialog. The tests also cover
 * the toast and empty view when the project has no design order, and that the data reappears after
 * recreate(). Each test starts StandIn and signs in. The screens are polled until show_main is
 * visible before any assertion.
 */
package com.mimemex.stone2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.ExpoDetailActivity;
import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDesignTest {

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        StandIn.signIn();
    }

    @Test
    public void theDesignOrderShowsItsSummaryAndPictures() throws Exception {
        MyDesignActivity a = Robolectric.buildActivity(MyDesignActivity.class).setup().get();
        // Polls until show_main is visible, then runs once more before reading texts.
        for (int i = 0; i < 100 && a.findViewById(R.id.show_main).getVisibility() != View.VISIBLE; i++) Screens.run(50);
        Screens.run(100);
        assertTrue(Screens.texts(a).containsAll(List.of("订单概要", "设计图", "现代简约风格，客餐厅一体，主卧加衣帽间，厨房改开放式。", "张设计", "两房两厅",
                "89.5平方", "76.2平方", "180000", "1、客餐厅", "地面面积  28.5 平方", "3、厨房")));

        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(1);
        Screens.run(200);
        RecyclerView pictures = a.findViewById(R.id.gv);
        // Switching the ViewPager to page 1 and running 200 ms lays out the picture list, which
        // must hold exactly two pictures.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(0).findViewById(R.id.img_photo).performClick();
        Intent pano = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpoDetailActivity.class.getName(), pano.getComponent().getClassName());
        // The first picture starts ExpoDetailActivity with a panorama URL for design 5001.
        assertEquals("https://www.86pano.com/vr/design/5001", pano.getStringExtra("url"));

        pictures.getChildAt(1).findViewById(R.id.img_photo).performClick();
        Screens.run(100);
        // The second picture starts no activity; instead a dialog's WebView loads the image under
        // ConnectionUrl.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        WebView zoom = Screens.dialog().findViewById(R.id.webView);
        assertEquals(GlobalVars.ConnectionUrl + "upload/Design/5001/2.jpg", shadowOf(zoom).getLastLoadedUrl());
    }

    @Test
    public void withoutADesignOrderTheEmptyViewShows() throws Exception {
        // Project 1 has no design order, so the screen must show the toast and the empty view and
        // hide show_main.
        GlobalVars.myProject = GlobalVars.myProjects.stream().filter(p -> p.getProjID() == 1).findFirst().get();
        MyDesignActivity a = Robolectric.buildActivity(MyDesignActivity.class).setup().get();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) Screens.run(50);
        assertEquals("当前项目暂无设计方案!!!未找到设计订单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.novalue).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.show_main).getVisibility());
    }

    @Test
    public void theOrderAndItsPicturesStayWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MyDesignActivity> c = Robolectric.buildActivity(MyDesignActivity.class).setup();
        for (int i = 0; i < 100 && c.get().findViewById(R.id.show_main).getVisibility() != View.VISIBLE; i++) Screens.run(50);
        // recreate() rebuilds the activity, so c.get() is read again afterwards; the summary,
        // rooms and both pictures must come back.
        c.recreate();
        Screens.run(500);
        assertTrue(Screens.texts(c.get()).containsAll(List.of("张设计", "89.5平方", "1、客餐厅")));
        ((ViewPager) c.get().findViewById(R.id.mViewPager)).setCurrentItem(1);
        Screens.run(200);
        assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.gv)).getChildCount());
    }
}
