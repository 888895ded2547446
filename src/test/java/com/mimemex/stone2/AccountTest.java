package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mimemex.stone2.main.PDFWebView;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.sql.MySQLiteHelper;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

/** Splash, auto-login with its sync, login, register and password reset against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The tests then count on its data, such as userID 100 logging in
        // as test with 123456.
        StandIn.start();
    }

    /**
     * The same preferences file the app keeps the saved login in; tests read it after a login and
     * write it to set up auto-login.
     */
    static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Waits (bounded) until the toast with this text was shown. */
    static boolean toast(String text) throws InterruptedException {
        // At most 100 rounds of Screens.run(50), so a toast that never comes fails the test
        // instead of hanging it; the loop stops as soon as the toast has shown.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(text); i++) {
            Screens.run(50);
        }
        // Checked once more after the loop, so the result is false only if the text never
        // appeared.
        return ShadowToast.showedToast(text);
    }

    /**
     * Sets the text straight into the EditText, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void splashLinksOpenThePdfsAndLaterLaunchesSkipOnATap() throws Exception {
        // The first launch shows the agreement dialog; its text holds two clickable spans, in the
        // same order as the pdfs array.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        String[] pdfs = {"App/SHBXHome/yonghuxieyi.pdf", "App/SHBXHome/yinsizhengce.pdf"};
        for (int i = 0; i < 2; i++) {
            // Each tap must start a PDFWebView whose WebView url ends with ?file= plus the PDF's
            // full address under ConnectionUrl.
            links[i].onClick(content);
            Activity viewer = Screens.next(first, 100);
            assertTrue(viewer instanceof PDFWebView);
            String loaded = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(loaded, loaded.endsWith("?file=" + GlobalVars.ConnectionUrl + pdfs[i]));
        }
        // Agreeing starts MainActivity.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // After agreeing once, a later launch shows no dialog. Tapping txttime starts MainActivity
        // at once, and after Screens.run(2200) no second activity has been started.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(Screens.dialog());
        later.findViewById(R.id.txttime).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        Screens.run(2200);
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void autoLoginWithSavedCredentialsSyncsAndRedrawsTheMineTab() throws Exception {
        // The password holds a space and an ampersand, so auto-login only succeeds if both reach
        // the server unchanged.
        exec("UPDATE wfUser SET password = '12 34&56' WHERE userID = 100");
        userInfo().edit().putString("usercode", "test").putString("password", "12 34&56").commit();
        // The Mine tab is opened first, so the test can see it redrawn after the sync.
        Activity main = MineTabTest.mine();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TodoService.TODO_LOGIN, start.getAction());
        Robolectric.buildService(TodoService.class, start).create().startCommand(0, 1);
        // The sync is done once GlobalVars.myProject is set; this waits up to 200 rounds.
        for (int i = 0; i < 200 && GlobalVars.myProject == null; i++) {
            Screens.run(50);
        }
        assertTrue(ShadowToast.showedToast("已帮您自动登录！"));
        // User 100 has two projects, and the one selected is projID 2.
        assertEquals(2, GlobalVars.myProjects.size());
        assertEquals(2L, (long) GlobalVars.myProject.getProjID());
        // Login stored a device row for user 100; in LIKE, _ matches any one character, so 'an_%'
        // takes any deviceCode starting with an and at least three characters long.
        assertEquals(100L, ((Number) value("SELECT userID FROM AppDevice WHERE deviceCode LIKE 'an_%'")).longValue());
        // The sync also saved a quote message for user 100 in the local database.
        assertTrue(new DataHelper(main).findAppMessage(GlobalVars.objList.objQuote, 100));
        Screens.run(100);
        // The redrawn Mine tab shows the customer's name, usercode and address.
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("测试客户", "test", "徐汇示例花园8-1502")));
    }

    @Test
    public void todoModuleCodesAreStoredAsObjectNames() throws Exception {
        // After StandIn.signIn, the local AppMessage table for user 100 is read back as
        // messageID=entityName pairs in id order.
        StandIn.signIn();
        StringBuilder names = new StringBuilder();
        try (Cursor c = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select messageID, entityName from AppMessage where userID = 100 order by messageID", null)) {
            while (c.moveToNext()) {
                names.append(c.getLong(0)).append('=').append(c.getString(1)).append(' ');
            }
        }
        // Module codes are stored as object names: 9004 and 9005 both become ContractAmend, and
        // 9008 keeps B.04.001 as it stands. startsWith ignores any later rows.
        assertTrue(names.toString(), names.toString().startsWith("9001=Quote 9002=DesignContract 9003=ConstructContract 9004=ContractAmend"
                + " 9005=ContractAmend 9006=FinalAcceptance 9007=FinalAppraisal 9008=B.04.001 "));
    }

    @Test
    public void autoLoginWithNothingSavedSendsNoLogin() throws Exception {
        HttpURL.urls = null;
        Robolectric.buildService(TodoService.class, new Intent(TodoService.TODO_LOGIN)).create()
                .startCommand(0, 1);
        Screens.run(500);
        assertNull(HttpURL.urls);
        assertNull(GlobalVars.sysUser);
    }

    /** The first column of the first row the query selects in the stand-in's database (plain JDBC). */
    public static Object value(String sql) throws Exception {
        // The try closes both the connection and the result set; the result is null when no row
        // matches.
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
             ResultSet r = c.createStatement().executeQuery(sql)) {
            return r.next() ? r.getObject(1) : null;
        }
    }

    public static void exec(String sql) throws Exception {
        // Opens a connection for one update and closes it; the number of changed rows is ignored.
        try (Connection c = DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd)) {
            c.createStatement().executeUpdate(sql);
        }
    }

    @Test
    public void loginSetsTheUserSavesItAndStartsTheSync() throws Exception {
        // Logs in as test with 123456, then waits up to 100 rounds for the screen to finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_usercode, "test");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Screens.run(50);
        }
        assertTrue(login.isFinishing());
        assertEquals(100, GlobalVars.sysUser.getUserID());
        // The typed credentials are saved to userInfo, where the next launch's auto-login reads
        // them.
        assertEquals("test", userInfo().getString("usercode", null));
        assertEquals("123456", userInfo().getString("password", null));
        assertEquals(TodoService.TODO_LOGIN, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TodoService.TODO_SELECTPRO, sync.getAction());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are checked in order, empty usercode first and then empty password. Each
        // stops the login with its own toast, shown at once without waiting.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_usercode, "test");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // A wrong password needs a wait for the server's message toast; it sets no user and keeps
        // the screen open.
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(toast("用户名或密码错误"));
        assertNull(GlobalVars.sysUser);
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogInWithTheNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register button opens a screen whose tv_modify_pw button reads 注册.
        login.findViewById(R.id.tv_register).performClick();
        Activity register = Screens.next(login, 100);
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_modify_pw)).getText().toString());
        type(register, R.id.et_forget_phone, "13800024001");
        // Sending the code must succeed and change the send button's text to start with 再发一次(.
        register.findViewById(R.id.tv_forget_go).performClick();
        assertTrue(toast("发送成功！"));
        assertTrue(((TextView) register.findViewById(R.id.tv_forget_go)).getText().toString().startsWith("再发一次("));
        // An empty code is refused on the spot. The wrong code 000000 gets the server's error
        // toast, and only the code StandIn.server recorded for this phone passes.
        register.findViewById(R.id.tv_modify_pw).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_forget_code, "000000");
        register.findViewById(R.id.tv_modify_pw).performClick();
        assertTrue(toast("验证码错误"));
        type(register, R.id.et_forget_code, StandIn.server.lastCode("13800024001"));
        register.findViewById(R.id.tv_modify_pw).performClick();

        // The code check can take a while, hence the wait of 5000; the next screen carries the new
        // customer's personID 24001.
        Activity next = Screens.next(register, 5000);
        assertTrue(next instanceof ForgetPw_NextActivity);
        assertEquals("24001", next.getIntent().getStringExtra("personID"));
        // An empty password is refused. The one typed next holds a space, & and #, which must
        // survive both the save and the later login.
        next.findViewById(R.id.tv_modify_pw).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(next, R.id.et_forget_pw, "abc 7&8#9");
        next.findViewById(R.id.tv_modify_pw).performClick();
        // A successful save shows its toast and goes back to LoginActivity.
        Activity again = Screens.next(next, 5000);
        assertTrue(ShadowToast.showedToast("密码修改成功！"));
        assertTrue(again instanceof LoginActivity);

        type(again, R.id.et_usercode, "13800024001");
        type(again, R.id.et_password, "abc 7&8#9");
        again.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && GlobalVars.sysUser == null; i++) {
            Screens.run(50);
        }
        assertEquals("新客户", GlobalVars.sysUser.getUserName());
        // The sync the login starts gives this customer's one project: the Mine tab hides the project arrow.
        Robolectric.buildService(TodoService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create()
                .startCommand(0, 1);
        for (int i = 0; i < 200 && GlobalVars.myProject == null; i++) {
            Screens.run(50);
        }
        Activity main = MineTabTest.mine();
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("新客户", "13800024001", "闵行样板苑3-402")));
        assertEquals(View.GONE, main.findViewById(R.id.img_select1).getVisibility());
    }

    @Test
    public void phoneMustBeGivenAndWellFormed() throws Exception {
        // On the reset screen the same button reads 下一步.
        ForgetPassword reset = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        assertEquals("下一步", ((TextView) reset.findViewById(R.id.tv_modify_pw)).getText().toString());
        View send = reset.findViewById(R.id.tv_forget_go);
        send.performClick();
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        // Rejected in turn: 10 digits, 12 digits, a second digit of 2 and a letter in last place,
        // each with the same format toast.
        for (String bad : new String[] {"1380000000", "138000000001", "12800000000", "1380000000a"}) {
            type(reset, R.id.et_forget_phone, bad);
            send.performClick();
            assertEquals(bad, "手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        }
        // No refused number made the server record an SMS.
        assertTrue(StandIn.server.sms().isEmpty());
        // An 11-digit number starting 13 passes, and the server records a code for it.
        type(reset, R.id.et_forget_phone, "13800000000");
        send.performClick();
        assertTrue(toast("发送成功！"));
        assertNotNull(StandIn.server.lastCode("13800000000"));
    }
}
