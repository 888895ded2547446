/*
 * Checks the welcome screen in two situations: the agreement dialog on first launch, and the
 * countdown to MainActivity on later launches. Both depend on the "FIRST" flag in the CitiGame.ini
 * preferences. first() reads that flag with true as the default, so an unset flag counts as a
 * first launch.
 */
package com.mimemex.stone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static boolean first() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE).getBoolean("FIRST", true);
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingOpensHome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView content = dialog.getWindow().findViewById(R.id.tv_content);
        // Splitting on "《" and subtracting one counts the marks. For example "a《x》b《y》" splits
        // into 3 pieces, so 3 − 1 = 2.
        assertEquals(2, content.getText().toString().split("《").length - 1);
        dialog.getWindow().findViewById(R.id.tv_agree).performClick();
        // Agreeing stores FIRST as false before MainActivity is started.
        assertFalse(first());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_cancel).performClick();
        assertEquals(true, activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Disagreeing leaves FIRST at its true default, so the dialog comes back on the next
        // launch.
        assertEquals(true, first());
    }

    @Test
    public void laterLaunchesCountDownToHome() throws Exception {
        // commit() writes synchronously, so the flag is already set when the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = null;
        // The countdown runs on real time, so each round sleeps 100 ms and then idles the main
        // looper. This repeats for at most 60 rounds, about 6 s, until MainActivity is started.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The label keeps the last tick it showed before the screen moved on.
        assertEquals("跳过 1 秒", ((TextView) activity.findViewById(R.id.txttime)).getText().toString());
    }
}
