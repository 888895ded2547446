package com.mimemex.stone2.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.main.ConstructContract;
import com.mimemex.stone2.main.ContractAmendItem;
import com.mimemex.stone2.main.DesignContract;
import com.mimemex.stone2.main.QuotesActivity;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The approval bar of MyBaseActivity and the workflow of TodoService, against the stand-in's cases. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    /**
     * It is static because the static helpers share it. The same instance handles every command
     * within a test, and signIn() resets it.
     */
    private static TodoService service;

    /** A fresh stand-in, the sample user signed in, and no TodoService yet. */
    @Before
    public void signIn() throws Exception {
        StandIn.start();
        StandIn.signIn();
        // Without this reset, the instance from the previous test would still hold its wfCasePO,
        // and open() could return before the new screen's case has loaded.
        service = null;
    }

    /** Runs the TodoService commands the screens start (on one service, as the phone keeps it) and the main loop until done() or 10 s. */
    public static void until(BooleanSupplier done) throws Exception {
        // Each round first drains every pending start intent and then steps the loop, so commands
        // started by callbacks run in the next round. There are at most 200 rounds of
        // Screens.run(50).
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Start intents for other services are taken off the queue and dropped.
                if (intent.getComponent().getClassName().equals(TodoService.class.getName())) {
                    // The instance is created with create() only, and commands go to
                    // onStartCommand directly, so every intent works on the same object state.
                    if (service == null) service = Robolectric.buildService(TodoService.class).create().get();
                    service.onStartCommand(intent, 0, 1);
                }
            }
            Screens.run(50);
        }
    }

    /** The screen opened by its intent, once the stand-in has answered its case request (the bar then shown or not). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // Clearing the case first makes the wait below see this screen's case, not one left over
        // from an earlier open.
        if (service != null) service.wfCasePO = null;
        T a = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> service != null && service.wfCasePO != null);
        // The extra run gives the screen time to show or hide the bar after the case arrives.
        Screens.run(100);
        return a;
    }

    /** The first column of the rows the query gives, in the stand-in's database. */
    public static List<Object> rows(String sql) {
        List<Object> out = new ArrayList<>();
        // Uses GlobalVars.dbURL, whose port StandIn.start() has rewritten to the server's database
        // port.
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa"); ResultSet r = c.createStatement().executeQuery(sql)) {
            while (r.next()) out.add(r.getObject(1));
        } catch (Exception e) {
            // Failures are rethrown unchecked so rows() can be called inside the BooleanSupplier
            // lambdas given to until(), which cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
        return out;
    }

    /**
     * No result is read back; tests use this to insert or change rows before opening a screen.
     */
    public static void update(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, "sa", "sa")) {
            c.createStatement().execute(sql);
        }
    }

    static boolean barShown(Activity a) {
        return a.findViewById(R.id.pro_layout).getVisibility() == View.VISIBLE;
    }

    static String bar(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_proName)).getText().toString();
    }

    /** Types the opinion into the approval dialog and taps its button; returns the dialog's texts. */
    static List<String> confirm(Activity a, String opinion) throws Exception {
        // The texts are captured while the dialog is showing, so the tests can check its title,
        // message and buttons.
        List<String> texts = Screens.texts(a);
        AlertDialog d = (AlertDialog) Screens.dialog();
        ((EditText) d.findViewById(R.id.ed_Opinion)).setText(opinion);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the "执行成功" toast and the bar being hidden before returning.
        until(() -> "执行成功".equals(ShadowToast.getTextOfLatestToast()) && !barShown(a));
        return texts;
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void approvingWithOneNextOwnerPutsTheCaseOnToIt() throws Exception {
        QuotesActivity a = open(QuotesActivity.class, intent(QuotesActivity.class));
        assertTrue(barShown(a));
        assertEquals("客户确认", bar(a));
        a.findViewById(R.id.tv_proName).performClick();
        // With a single next route, tapping the bar's name goes straight to the AlertDialog
        // without any route popup.
        until(() -> Screens.dialog() instanceof AlertDialog);
        List<String> dialog = confirm(a, "同意预算");
        // Waits until the local to-do for case 4001, user 100 and type "Quote" has been removed.
        until(() -> new DataHelper(a).findAppMessageTask(4001, 100, "Quote") == 0);
        assertTrue(dialog.containsAll(List.of("流程审批中", "若无异议，点击【客户确认】", "客户确认", "取消")));
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.pro_layout).getVisibility());
        // The consumed R2 token keeps the opinion that was typed, and a new unconsumed R3 token
        // goes to owner 202.
        assertEquals(List.of("同意预算"), rows("SELECT opinion FROM WfToken WHERE procID = 101 AND caseID = 4001 AND routeCode = 'R2'"));
        assertEquals(List.of(202L), rows("SELECT ownerID FROM WfToken WHERE procID = 101 AND caseID = 4001 AND isConsumed = FALSE AND routeCode = 'R3'"));
        assertEquals(List.of("【报价单】 -测试客户-4001已客户确认"), rows("SELECT m.taskName FROM MyTask m JOIN WfTodo t ON t.taskID = m.taskID"
                + " WHERE t.procID = 101 AND t.caseID = 4001 AND m.ownerID = 202"));
        assertEquals(List.of(true), rows("SELECT finished FROM MyTask WHERE taskID = 9001"));
        assertEquals(0L, new DataHelper(a).findAppMessageTask(4001, 100, "Quote"));
    }

    @Test
    public void choosingTheSecondRouteSendsTheCaseAlongIt() throws Exception {
        DesignContract a = open(DesignContract.class, intent(DesignContract.class));
        assertEquals("客户审批", bar(a));
        a.findViewById(R.id.tv_proName).performClick();
        // With two routes, tapping the name shows the popCase popup, which lists the routes before
        // the dialog appears.
        until(() -> a.popCase != null && a.popCase.isShowing());
        View routes = a.popCase.getContentView();
        assertEquals("同意签订", ((TextView) routes.findViewById(R.id.tv_case1)).getText().toString());
        assertEquals("要求修改", ((TextView) routes.findViewById(R.id.tv_case2)).getText().toString());
        routes.findViewById(R.id.tv_case2).performClick();
        List<String> dialog = confirm(a, "请调整付款方式");
        assertTrue(dialog.containsAll(List.of("流程审批中", "若无异议，点击【客户审批】", "客户审批")));
        // Choosing the second route leaves one unconsumed token, on R5 and owned by 201.
        assertEquals(List.of(201L), rows("SELECT ownerID FROM WfToken WHERE procID = 102 AND caseID = 3000 AND isConsumed = FALSE"));
        assertEquals(List.of("R5"), rows("SELECT routeCode FROM WfToken WHERE procID = 102 AND caseID = 3000 AND isConsumed = FALSE"));
        assertEquals(List.of("【设计合同】 -测试客户-3000已客户审批,要求修改"), rows("SELECT noticeMsg FROM WfToken WHERE procID = 102 AND isConsumed = FALSE"));
    }

    @Test
    public void sendingBackReturnsTheCaseToThePreviousStep() throws Exception {
        QuotesActivity a = open(QuotesActivity.class, intent(QuotesActivity.class));
        // Tapping tv_revert sends the case back instead of forward, through the same confirm
        // dialog.
        a.findViewById(R.id.tv_revert).performClick();
        List<String> dialog = confirm(a, "预算偏高");
        assertTrue(dialog.containsAll(List.of("流程审批中", "若无异议，点击【回递】", "回递")));
        assertEquals(List.of("R1"), rows("SELECT routeCode FROM WfToken WHERE procID = 101 AND caseID = 4001 AND isConsumed = FALSE AND ownerID = 201"));
        assertEquals(List.of("Revert"), rows("SELECT consumeAction FROM WfToken WHERE procID = 101 AND caseID = 4001 AND routeCode = 'R2'"));
        assertEquals(List.of("【报价单】 -测试客户-4001已回递caseNode"), rows("SELECT noticeMsg FROM WfToken WHERE procID = 101 AND isConsumed = FALSE"));
        assertEquals(List.of(3), rows("SELECT caseStatus FROM WfCase WHERE procID = 101 AND caseID = 4001"));
        // The Quote status changes after the workflow rows do, so it is polled here.
        until(() -> rows("SELECT status FROM Quote WHERE quoteID = 4001").contains(0));
        assertEquals(List.of(0), rows("SELECT status FROM Quote WHERE quoteID = 4001"));
    }

    /** How many times the app has told that a to-do was removed (its last step, after the local delete on the read-mark thread). */
    static int removals() {
        // Counts every broadcast with this action that the application has sent since the test
        // began.
        return (int) shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.mimemex.mqtt.refresh.mine.view.del".equals(i.getAction())).count();
    }

    @Test
    public void openingAScreenMarksItsToDoReadAndCompletesAPassedCase() throws Exception {
        DataHelper local = new DataHelper(RuntimeEnvironment.getApplication());
        assertTrue(local.findAppMessageID(26001));
        // The baseline is taken before opening, because the counts keep growing across the whole
        // test.
        int marks = removals();
        // Opening task 26001 marks it finished on the server and removes the local message.
        ContractAmendItem notice = open(ContractAmendItem.class, intent(ContractAmendItem.class).putExtra("objID", 26001L));
        until(() -> removals() > marks);
        assertFalse(barShown(notice));
        assertEquals(List.of(true), rows("SELECT finished FROM MyTask WHERE taskID = 26001"));
        assertFalse(local.findAppMessageID(26001));

        ContractAmendItem passed = open(ContractAmendItem.class, intent(ContractAmendItem.class).putExtra("objID", 6002L));
        // Uses marks + 1 because the first open already added one removal.
        until(() -> removals() > marks + 1);
        assertFalse(barShown(passed));
        // Opening case 6002, which has already passed its steps, sets the case to status 2 and
        // finishes task 9005.
        assertEquals(List.of(2), rows("SELECT caseStatus FROM WfCase WHERE procID = 104 AND caseID = 6002"));
        assertEquals(List.of(true), rows("SELECT finished FROM MyTask WHERE taskID = 9005"));
        assertFalse(local.findAppMessageID(6002));
    }

    @Test
    public void twoNextStepsOfWhichOneEndsTheCaseNeedNoRouteChoice() throws Exception {
        // Route R7 and its user give process 104 a second next route. popCase stays null
        // afterwards, so no route popup is shown.
        update("INSERT INTO WfRoute VALUES (104, 'R7', '直接通过', '3', '18', FALSE, FALSE, FALSE, FALSE, 0)");
        update("INSERT INTO WfRouteUser VALUES (104, 'R7', 1, 202, 3)");
        ContractAmendItem a = open(ContractAmendItem.class, intent(ContractAmendItem.class).putExtra("objID", 6001L));
        a.findViewById(R.id.tv_proName).performClick();
        until(() -> Screens.dialog() instanceof AlertDialog);
        assertNull(a.popCase);
        // An empty opinion is accepted.
        confirm(a, "");
        assertEquals(List.of("【合同变更】 -测试客户-6001已客户确认"), rows("SELECT DISTINCT noticeMsg FROM WfToken WHERE procID = 104 AND caseID = 6001"
                + " AND isConsumed = FALSE"));
    }

    @Test
    public void theBarShowsOnlyWhenTheNewestTokenIsTheUsersOnARunningCase() throws Exception {
        // An extra unconsumed R3 token for owner 202 with an earlier activateTime keeps the
        // screen's own token as the newest, so the bar still shows.
        update("INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, ownerID, activateTime, isConsumed) VALUES (103, 3001, 'R3', 0, 202, '2024-05-01 10:00:00', FALSE)");
        ConstructContract older = open(ConstructContract.class, intent(ConstructContract.class));
        assertTrue(barShown(older));
        assertEquals("客户确认", bar(older));

        // Moving that token's activateTime later makes it the newest token, and the bar is hidden.
        update("UPDATE WfToken SET activateTime = '2024-05-09 10:00:00' WHERE procID = 103 AND routeCode = 'R3'");
        assertFalse(barShown(open(ConstructContract.class, intent(ConstructContract.class))));

        // Setting caseStatus to 2 on process 102 hides the bar even though the tokens are
        // unchanged.
        update("UPDATE WfCase SET caseStatus = 2 WHERE procID = 102");
        assertFalse(barShown(open(DesignContract.class, intent(DesignContract.class))));
    }

    @Test
    public void assistantsOfAuthType2And4AreAddedToTheNextToken() throws Exception {
        // Both added users end up as assistants on the next token, and 204 also gets a notice
        // task.
        update("INSERT INTO WfRouteUser VALUES (103, 'R3', 2, 204, 4), (103, 'R3', 4, 203, 3)");
        ConstructContract a = open(ConstructContract.class, intent(ConstructContract.class));
        a.findViewById(R.id.tv_proName).performClick();
        until(() -> Screens.dialog() instanceof AlertDialog);
        confirm(a, "");
        assertEquals(List.of(203L, 204L), rows("SELECT assistantID FROM WfTokenAssistant WHERE procID = 103 AND caseID = 3001 ORDER BY assistantID"));
        assertEquals(List.of("【施工合同】 -测试客户-3001已客户确认"), rows("SELECT m.taskName FROM MyTask m JOIN WfTodo t ON t.taskID = m.taskID"
                + " WHERE t.procID = 103 AND m.ownerID = 204 AND m.isNotice = TRUE"));
    }

    @Test
    public void afterLeavingAndComingBackEachBroadcastArrivesOnce() throws Exception {
        ActivityController<DesignContract> c = Robolectric.buildActivity(DesignContract.class, intent(DesignContract.class)).setup();
        // Runs the screen through a full leave-and-return. If its receiver were registered twice,
        // this one broadcast would produce two toasts.
        c.pause().stop().restart().start().resume();
        int toasts = ShadowToast.shownToastCount();
        c.get().sendBroadcast(new Intent(TodoService.TODO_PUT_NEXT_CASE_SUCCESS));
        Screens.run(100);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
