package com.mimemex.stone2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the stand-in server, then launches the manifest's LAUNCHER activity as a
 * phone does and lets the app run its own code, opening each activity it starts. Prints what the screen
 * shows and saves a screenshot. Options: -Dagree=true taps 同意 on the first launch's agreement dialog,
 * -Dwait=N lets the app run N seconds (default 5), -Dshot=FILE names the screenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity declared as LAUNCHER; with none, get(0) throws and the run
        // stops.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The intent carries the component, so the activity receives the same intent a phone's
        // launcher would send.
        launch.setClassName(context, launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Gives the first screen time to show its dialog before the agree check.
        Screens.run(500);
        if (Boolean.getBoolean("agree") && Screens.dialog() != null) {
            Screens.dialog().getWindow().findViewById(R.id.tv_agree).performClick();
        }
        // The wait value is in seconds, so -Dwait=12 runs for 12,000 ms; the default is 5.
        long end = System.currentTimeMillis() + Long.getLong("wait", 5) * 1000;
        while (System.currentTimeMillis() < end) {
            // Follows every started activity in 100 ms polls, so the screen printed at the end is
            // the last one the app opened.
            Activity next = Screens.next(screen, 100);
            if (next != null) {
                screen = next;
            }
        }
        // Lets the last screen settle before its texts and screenshot are read.
        Screens.run(300);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : Screens.texts(screen)) {
            System.out.println(text);
        }
        String shot = System.getProperty("shot", "target/screen.png");
        Screens.shoot(screen, shot);
        System.out.println("== screenshot: " + shot);
    }
}
