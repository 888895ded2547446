package com.mimemex.stone2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.mimemex.stone2.service.MqttService;
import com.mimemex.stone2.service.TodoService;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.PublicIPAddressUtil;
import com.mimemex.stone2.util.Sendsms;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import standin.CompanyServer;

/**
 * A fresh phone against a fresh stand-in: starts the stand-in server (stubs/server) with its sample data
 * on free ports, points the app's settings at it, and clears the app's signed-in state.
 */
public final class StandIn {

    public static CompanyServer server;

    /**
     * A server left running by an earlier test is stopped first, so ports and data are never
     * shared.
     */
    public static void start() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Port 0 for every service lets each pick a free port.
        server = CompanyServer.start("stubs/server/data.sql", 0, 0, 0, 0);
        GlobalVars.ConnectionUrl = "http://127.0.0.1:" + server.httpPort() + "/";
        GlobalVars.jiekou_url = GlobalVars.ConnectionUrl + "sqlapi?sql=";
        // Only the first ":digits/" is replaced, so host and database name stay, e.g. ":1433/"
        // becomes ":" + dbPort + "/".
        GlobalVars.dbURL = GlobalVars.dbURL.replaceFirst(":\\d+/", ":" + server.dbPort() + "/");
        MqttService.port = server.mqttPort();
        Sendsms.Url = GlobalVars.ConnectionUrl + "sms/webservice/sms.php?method=Submit";
        PublicIPAddressUtil.IP_URL = GlobalVars.ConnectionUrl + "ip";
        // Globals outlive a test, so the last test's user, project and cookie are dropped here.
        GlobalVars.sysUser = null;
        GlobalVars.myProject = null;
        GlobalVars.myProjects = null;
        GlobalVars.myContracts = null;
        GlobalVars.mCookie = null;
        GlobalVars.docArchiveItem = null;
        // FileProvider keeps the folders it found on first use; each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection to be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Signs in as the sample user (test / 123456) on the app's login screen and runs the sync it starts,
     * as a user does; returns once the current project is set.
     */
    public static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_usercode)).setText("test");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Login finishes itself once the server answers. Wait up to 5 s.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Screens.run(50);
        }
        // Each call removes one intent from the queue. Skip the other services until the
        // project-select sync.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (sync != null && !TodoService.TODO_SELECTPRO.equals(sync.getAction())) {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Started services are only recorded, so the sync command is run here by hand.
        Robolectric.buildService(TodoService.class, sync).create().startCommand(0, 1);
        // The sync sets the current project when it ends. Wait up to 10 s.
        for (int i = 0; i < 200 && GlobalVars.myProject == null; i++) {
            Screens.run(50);
        }
    }
}
