/*
 * Follows one to-do from the database to the device. The test first clears the user's open tasks
 * and starts MqttService with the intent that MainActivity sent. It then inserts a MyTask row and
 * a WfTodo row, and waits until the service stores an AppMessage, posts a notification and
 * broadcasts a refresh to the Mine tab, whose badge then shows. stored reads the local SQLite
 * table and pushed scans the broadcasts the application sent.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.mimemex.stone2.service.MqttService;
import com.mimemex.stone2.sql.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Push: a to-do added for the user on the stand-in reaches the app through the MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** The stored message's entityName and entityType (1 = pushed), or null. */
    private static String stored(long messageID) {
        // Opens the app's SQLite database directly; messageID is a long, so joining it into the
        // query gives plain digits.
        try (Cursor c = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select entityName, entityType from AppMessage where messageID = " + messageID, null)) {
            return c.moveToFirst() ? c.getString(0) + "," + c.getInt(1) : null;
        }
    }

    /** The last push broadcast to the Mine tab (sent once the message is stored and notified), or null. */
    private static Intent pushed() {
        Intent pushed = null;
        // Scans a copy of the recorded broadcasts and keeps the last matching one, so a later push
        // replaces an earlier one.
        for (Intent sent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
            if ("com.mimemex.mqtt.refresh.mine.view".equals(sent.getAction())) {
                pushed = sent;
            }
        }
        return pushed;
    }

    @Test
    public void aTodoAddedForTheUserIsStoredNotifiedAndBadged() throws Exception {
        // Marks all of owner 100's tasks finished so the third grid starts with no badges.
        AccountTest.exec("UPDATE MyTask SET finished = TRUE WHERE ownerID = 100");
        StandIn.signIn();
        Activity main = MineTabTest.mine();
        assertEquals("---", MineTabTest.badges(main, R.id.gridViewH));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so the queue is read until the MqttService
        // intent comes up.
        while (!MqttService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("100", start.getStringExtra("userId"));
        // Creates the service and delivers the start intent with start id 1.
        Robolectric.buildService(MqttService.class, start).create().startCommand(0, 1);

        AccountTest.exec("INSERT INTO MyTask (taskID, taskName, isPrivate, finished, ownerID, isNotice) VALUES (24101, '【项目评价】3001 请评价', FALSE, FALSE, 100, FALSE)");
        // The service subscribes on its own thread: the to-do is added again until one push arrives.
        for (int i = 0; i < 20 && pushed() == null; i++) {
            // Deleting first lets the row be inserted again under the same taskID; this is tried
            // at most 20 times, 300 ms apart.
            AccountTest.exec("DELETE FROM WfTodo WHERE taskID = 24101");
            AccountTest.exec("INSERT INTO WfTodo VALUES (24101, 106, 3001, 'R2', 0, FALSE, 'B.05.005')");
            Screens.run(300);
        }
        Intent broadcast = pushed();
        assertEquals("FinalAppraisal,1", stored(24101));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(24101);
        assertEquals("【项目评价】3001 请评价", shown.extras.getString(Notification.EXTRA_TITLE));
        // The broadcast carries the index, object name and object id the Mine tab uses to place
        // the badge; with index 11 the badge lands on the second cell of the third grid, while the
        // first grid stays clear.
        assertEquals(11, broadcast.getIntExtra("mqttmsgindex", 0));
        assertEquals("FinalAppraisal", broadcast.getStringExtra("mqttmsgobjname"));
        assertEquals(3001, broadcast.getIntExtra("mqttmsgpbjID", 0));
        assertEquals("-X-", MineTabTest.badges(main, R.id.gridViewH));
        assertEquals("------", MineTabTest.badges(main, R.id.gridViewQ));
    }
}
