/*
 * Drives the settings, about, address and account-closing screens under Robolectric and checks
 * what each button starts and what reaches the server's database. Before each test,
 * StandIn.start() starts a fresh server and clears the signed-in state. pdf() takes the next
 * started intent of a screen, so each tap's intent has to be read before the next tap, because the
 * started-activity queue gives intents back in the order they were started. Tests that need a user
 * call StandIn.signIn() first, which fills GlobalVars.sysUser and the stored sign-in.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mimemex.stone2.main.AboutActivity;
import com.mimemex.stone2.main.AddressActivity;
import com.mimemex.stone2.main.OverActivity;
import com.mimemex.stone2.main.PDFWebView;
import com.mimemex.stone2.main.SettingActivity;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Settings, About with the company addresses, and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and reset GlobalVars, so no user or project is carried
        // over from another test.
        StandIn.start();
    }

    /**
     * Reads the oldest started intent of the screen that has not been read yet. It requires that
     * intent to target PDFWebView and returns its "url" extra, which the tests compare with
     * ConnectionUrl plus the document's path.
     */
    private static String pdf(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PDFWebView.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void settingsShowTheVersionOpenTheirPagesAndLogOut() throws Exception {
        StandIn.signIn();
        // The controller is kept, not just its activity, so the home screen can later be paused
        // and resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The Activity returned here is the one whose go_near button opens the settings screen.
        Activity main = MineTabTest.mine(home);
        main.findViewById(R.id.go_near).performClick();
        Activity settings = Screens.next(main, 100);
        assertEquals("当前版本 V4.0.5.2", ((TextView) settings.findViewById(R.id.tv_manager)).getText().toString());
        settings.findViewById(R.id.btn_abouts).performClick();
        assertEquals(AboutActivity.class.getName(), MineTabTest.opened(settings));
        settings.findViewById(R.id.btn_privacy).performClick();
        assertEquals(GlobalVars.ConnectionUrl + "App/SHBXHome/yinsizhengce.pdf", pdf(settings));
        settings.findViewById(R.id.btn_yonghu).performClick();
        assertEquals(GlobalVars.ConnectionUrl + "App/SHBXHome/yonghuxieyi.pdf", pdf(settings));
        settings.findViewById(R.id.btn_shouquan).performClick();
        // The permission button starts a system settings screen, not an app screen, so its intent
        // is checked by action and package URI instead of by component.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:com.mimemex.stone2", system.getDataString());
        settings.findViewById(R.id.btn_over).performClick();
        assertEquals(OverActivity.class.getName(), MineTabTest.opened(settings));

        // Logging out must both finish the settings screen and clear the in-memory user.
        settings.findViewById(R.id.txt_exit).performClick();
        assertTrue(settings.isFinishing());
        assertNull(GlobalVars.sysUser);
        // The home screen only shows the signed-out text after it goes through pause and resume
        // again.
        home.pause().resume();
        assertTrue(Screens.texts(main).contains("点击登陆"));
        // The stored usercode is checked as well, so that a sign-in kept in preferences would also
        // fail the test.
        assertNull(AccountTest.userInfo().getString("usercode", null));
    }

    @Test
    public void aboutShowsModelAndVersionAndTheAddressRowListsTheOffices() throws Exception {
        // No sign-in is needed, since the About screen and the address list do not depend on a
        // user.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(Screens.texts(about).containsAll(List.of("关于我们", "手机型号代码:" + Build.MODEL, "当前版本:4.0.5.2")));
        about.findViewById(R.id.layout_addr).performClick();
        Activity addresses = Screens.next(about, 100);
        assertTrue(addresses instanceof AddressActivity);
        ListView list = addresses.findViewById(R.id.myList);
        // The address list fills from the server asynchronously, so this loop calls
        // Screens.run(50) up to 100 times until five rows are there. The assertion after it fails
        // if they never arrive.
        for (int i = 0; i < 100 && list.getCount() < 5; i++) {
            Screens.run(50);
        }
        assertEquals(5, list.getCount());
        assertTrue(Screens.texts(addresses).containsAll(List.of("公司总部", "总机：021-60000000", "地址：上海市徐汇区示例路100号",
                "浦东分公司", "总机：021-50000000", "地址：上海市浦东新区样板大道8号")));
    }

    @Test
    public void deletingTheAccountNeedsTheTickThenClosesItInTheDatabase() throws Exception {
        StandIn.signIn();
        Activity over = Robolectric.buildActivity(OverActivity.class).setup().get();
        over.findViewById(R.id.zhuxiao).performClick();
        assertEquals(GlobalVars.ConnectionUrl + "App/SHBXHome/zhuxiao.pdf", pdf(over));
        // With the checkbox not ticked, tapping the button only shows a toast, and the prospect's
        // status stays 1.
        over.findViewById(R.id.btn_over).performClick();
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AccountTest.value("SELECT status FROM Prospect WHERE prospectID = 1"));

        ((CheckBox) over.findViewById(R.id.rbtn)).setChecked(true);
        over.findViewById(R.id.btn_over).performClick();
        // Once the box is ticked, the same tap opens LoginActivity and clears both the in-memory
        // user and the saved password.
        assertEquals(LoginActivity.class.getName(), MineTabTest.opened(over));
        assertNull(GlobalVars.sysUser);
        assertNull(AccountTest.userInfo().getString("password", null));
        // CONCAT joins the two statuses into one value that can be polled. "-1,-1" means the
        // Prospect row and the wfUser row are both closed.
        String statuses = "SELECT CONCAT((SELECT status FROM Prospect WHERE prospectID = 1), ',', (SELECT status FROM wfUser WHERE userID = 100))";
        // The database writes happen after the screen has moved on, so this polls up to 100 times
        // before the final check.
        for (int i = 0; i < 100 && !"-1,-1".equals(AccountTest.value(statuses)); i++) {
            Screens.run(50);
        }
        assertEquals("-1,-1", AccountTest.value(statuses));
    }
}
