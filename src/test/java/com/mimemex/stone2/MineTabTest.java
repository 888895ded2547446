/*
 * Drives the Mine tab of MainActivity. Logged out, every grid cell and header entry leads to
 * LoginActivity. Logged in, the tab shows the user, each of the fifteen grid cells opens its
 * screen, and cells show badges that follow stored app messages and broadcasts. Further tests open
 * the person centre, the project list, where a tap sets GlobalVars.myProject, and the contacts
 * list with its dial buttons. The static helpers mine, badges and opened are also used by
 * PushTest.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ContractPO;
import com.mimemex.stone2.adapter.MySelectProjectAdapter;
import com.mimemex.stone2.main.AttachmentsActivity;
import com.mimemex.stone2.main.BuilderDiariesActivity;
import com.mimemex.stone2.main.BuildingActivity;
import com.mimemex.stone2.main.ConstructContract;
import com.mimemex.stone2.main.ContactActivity1;
import com.mimemex.stone2.main.ContractAmendsActivity;
import com.mimemex.stone2.main.DesignContract;
import com.mimemex.stone2.main.FinalAcceptanceActivity1;
import com.mimemex.stone2.main.FinalAppraisalPraiseActivity;
import com.mimemex.stone2.main.MyDesignActivity;
import com.mimemex.stone2.main.MyPaysActivity;
import com.mimemex.stone2.main.QuotesActivity;
import com.mimemex.stone2.main.SchedulePlansActivity;
import com.mimemex.stone2.main.SupportsActivity;
import com.mimemex.stone2.main.VRActivity;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Mine tab and the screens it opens: person centre, my projects, contacts. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * The three grids of the tab, in the order the tests walk them; the screens table in the
     * logged-in test follows the same order.
     */
    private static final int[] GRIDS = {R.id.gridViewQ, R.id.gridViewZ, R.id.gridViewH};

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** The home screen with the Mine tab shown. */
    static Activity mine() throws InterruptedException {
        // Builds MainActivity through create, start and resume, then switches to the Mine tab.
        return mine(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Takes an existing controller so a caller can later pause and resume that same activity.
     */
    static Activity mine(ActivityController<MainActivity> controller) throws InterruptedException {
        controller.get().findViewById(R.id.tab_my).performClick();
        Screens.run(100);
        return controller.get();
    }

    /** One letter per cell of the grid: X where its badge shows, - where not. */
    static String badges(Activity main, int grid) throws InterruptedException {
        // Lets pending work settle before reading. The result has one character per laid-out
        // child, so a grid that is not filled yet gives an empty string.
        Screens.run(50);
        GridView cells = main.findViewById(grid);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            s.append(cells.getChildAt(i).findViewById(R.id.tv_count).getVisibility() == View.VISIBLE ? "X" : "-");
        }
        return s.toString();
    }

    /**
     * Fails with a NullPointerException when nothing was started, so it is only called right after
     * a click that must start an activity.
     */
    static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutEveryEntryOpensLogin() throws Exception {
        Activity main = mine();
        assertTrue(Screens.texts(main).contains("点击登陆"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_id).getVisibility());
        int cells = 0;
        for (int id : GRIDS) {
            GridView grid = main.findViewById(id);
            // cells counts every item across the three grids; the total must come to 15.
            for (int i = 0; i < grid.getCount(); i++, cells++) {
                // Each click's intent is taken off the queue by opened, so the next check sees
                // only what the next click started.
                grid.performItemClick(grid.getChildAt(i), i, i);
                assertEquals(LoginActivity.class.getName(), opened(main));
            }
        }
        assertEquals(15, cells);
        for (int id : new int[] {R.id.head_layout, R.id.iv_user_head, R.id.tv_user_name, R.id.layout_content_project}) {
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), opened(main));
        }
    }

    @Test
    public void loggedInItShowsTheUserAndEachCellOpensItsScreen() throws Exception {
        StandIn.signIn();
        Activity main = mine();
        assertTrue(Screens.texts(main).containsAll(List.of("测试客户", "test", "徐汇示例花园8-1502")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_select1).getVisibility());
        Class<?>[][] screens = {
            {MyDesignActivity.class, QuotesActivity.class, DesignContract.class, ConstructContract.class, MyPaysActivity.class, SupportsActivity.class},
            {ContractAmendsActivity.class, AttachmentsActivity.class, BuilderDiariesActivity.class, SchedulePlansActivity.class,
                FinalAcceptanceActivity1.class, VRActivity.class},
            {SupportsActivity.class, FinalAppraisalPraiseActivity.class, BuildingActivity.class}};
        for (int g = 0; g < 3; g++) {
            GridView grid = main.findViewById(GRIDS[g]);
            for (int i = 0; i < screens[g].length; i++) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[g][i].getName(), intent.getComponent().getClassName());
                // Only cells of the third grid pass support=true; the SupportsActivity reached
                // from the first grid gets false.
                assertEquals(g == 2, intent.getBooleanExtra("support", false));
            }
        }
        main.findViewById(R.id.img_contact).performClick();
        assertEquals(ContactActivity1.class.getName(), opened(main));
    }

    @Test
    public void aCellShowsItsBadgeWhenItsModuleHasAMessageForTheUser() throws Exception {
        StandIn.signIn();
        Activity main = mine();
        // With the signed-in user's data, the first grid shows badges on cells two to four, the
        // second grid on cells one and five, and the third grid on its middle cell.
        assertEquals("-XXX--", badges(main, R.id.gridViewQ));
        assertEquals("X---X-", badges(main, R.id.gridViewZ));
        assertEquals("-X-", badges(main, R.id.gridViewH));

        DataHelper messages = new DataHelper(main);
        // Replaces all stored messages with just these two; the selectpro broadcast makes the tab
        // recount, after which only the fifth cell of the second grid keeps a badge.
        messages.delAllAppMessage();
        messages.insertAppMessage(100L, GlobalVars.objList.objFinalAcceptance, 3001, 1, false, false);
        messages.insertAppMessage(201L, GlobalVars.objList.objQuote, 4001, 2, false, false);
        main.sendBroadcast(new Intent("com.mimemex.selectpro"));
        assertEquals("------", badges(main, R.id.gridViewQ));
        assertEquals("----X-", badges(main, R.id.gridViewZ));

        // A push with mqttmsgindex 5 moves the second grid's badge to its first cell; the .del
        // broadcast then brings back the badges worked out from the stored messages.
        Intent push = new Intent("com.mimemex.mqtt.refresh.mine.view").putExtra("mqttmsgindex", 5);
        main.sendBroadcast(push);
        assertEquals("X-----", badges(main, R.id.gridViewZ));
        main.sendBroadcast(new Intent("com.mimemex.mqtt.refresh.mine.view.del"));
        assertEquals("----X-", badges(main, R.id.gridViewZ));

        GlobalVars.sysUser = null;
        main.sendBroadcast(new Intent("com.mimemex.todologin"));
        assertEquals("------", badges(main, R.id.gridViewZ));
    }

    @Test
    public void personCentreShowsTheSignedInUser() throws Exception {
        StandIn.signIn();
        Activity main = mine();
        main.findViewById(R.id.head_layout).performClick();
        Activity person = Screens.next(main, 100);
        assertTrue(Screens.texts(person).containsAll(List.of("个人中心", "姓名：测试客户", "账号：test", "手机：13800000000",
                "当前项目：徐汇示例花园8-1502")));
    }

    @Test
    public void myProjectsListsEachProjectAndATapMakesItCurrent() throws Exception {
        StandIn.signIn();
        // Keeps the controller so the home activity can be paused and resumed after a project is
        // chosen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mine(home);
        main.findViewById(R.id.layout_content_project).performClick();
        Activity projects = Screens.next(main, 100);
        ListView list = projects.findViewById(R.id.mylist);
        // Waits in 50 ms steps, up to about five seconds, until both project rows are laid out.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Screens.run(50);
        }
        // The first project has no dates, price or progress, so its date field shows only the
        // joining word, its price ￥0.0 and its progress 0%.
        assertEquals(List.of("我的项目", "浦东阳光苑12-301", "计划准备", "上海市浦东新区阳光苑12号301室", "户型-暂无 ", "56平方", "至", "￥0.0", "0%",
                "徐汇示例花园8-1502", "施工中", "上海市徐汇区示例花园8号1502室", "户型-暂无 ", "89平方", "2024-05-10至2024-09-30", "￥186000.0", "45%"),
                Screens.texts(projects));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Choosing a project finishes the list and stores that project in GlobalVars.myProject;
        // pausing and resuming home then redraws the header with the new project's name.
        assertTrue(projects.isFinishing());
        assertEquals(1L, (long) GlobalVars.myProject.getProjID());
        home.pause().resume();
        assertTrue(Screens.texts(main).contains("浦东阳光苑12-301"));
    }

    @Test
    public void aRecycledProjectRowOfAContractWithoutBeginDateShowsNoDates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ContractPO> contracts = new Gson().fromJson("[{projName: 'a', constructAddr: 'a', beginDate: '2024-05-10', endDate: '2024-09-30'},"
                + " {projName: 'b', constructAddr: 'b'}]", new TypeToken<List<ContractPO>>() {
                }.getType());
        MySelectProjectAdapter adapter = new MySelectProjectAdapter(activity, contracts);
        // Row 1 reuses row 0's view; a contract without beginDate must clear the dates left from
        // row 0 rather than keep them.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.txt_dateSG)).getText().toString());
    }

    @Test
    public void contactsListTheGroupAndDialTheMobile() throws Exception {
        StandIn.signIn();
        Activity main = mine();
        main.findViewById(R.id.img_contact).performClick();
        Activity contacts = Screens.next(main, 100);
        ListView list = contacts.findViewById(R.id.mylist);
        // Waits until three rows are laid out; the adapter holds four, and the fourth is built
        // directly further down.
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            Screens.run(50);
        }
        assertEquals(List.of("沟通", "张设计", "设计中心 - 主案设计师", "13900000001", "拨打", "李经理", "工程部 - 项目经理", "13900000002", "拨打",
                "王监理", "工程部 - 工程监理", "13900000003", "拨打"), Screens.texts(contacts));
        list.getChildAt(0).findViewById(R.id.call).performClick();
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        // The tap only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        assertEquals(4, list.getCount());
        View last = list.getAdapter().getView(3, null, list);
        // The fourth contact shows its department and role in the mobile field instead of a
        // number, so its call button only shows a toast.
        assertEquals("客户服务部 - 客服专员", ((TextView) last.findViewById(R.id.mobile)).getText().toString());
        last.findViewById(R.id.call).performClick();
        assertEquals("未有手机号，不能拨出！", ShadowToast.getTextOfLatestToast());
    }
}
