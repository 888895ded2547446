package com.mimemex.stone2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Robolectric as the phone: runs the main loop, opens the activities the app starts, reads and shoots screens. */
public final class Screens {

    /** Lets the main loop and the app's own threads run for the given time. */
    public static void run(long millis) throws InterruptedException {
        // The app's own threads run in real time, so the timing uses the wall clock. The main
        // looper is idled every 20 ms so work they post runs, and a last idle catches what arrived
        // during the final sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code from} started (waiting up to the given time for it), created and shown; null if none. */
    public static Activity next(Activity from, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        // Polls in 50 ms steps. getNextStartedActivity consumes the intent, so a later call sees
        // the next one.
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            run(50);
        }
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the started intent so it receives its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog on top of the screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so only one that is
        // showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts the user sees on the activity and the dialog above it, in screen order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped. The depth-first walk gives texts in
        // layout order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Saves a PNG of the activity's screen with its dialog drawn over it (needs GraphicsMode NATIVE). */
    public static void shoot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) because createBitmap rejects a zero width or height, as with a root not
        // yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            // Centres the dialog's window over the screen before drawing it.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
