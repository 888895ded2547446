package com.mimemex.stone2.update.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * The app's version name, or "" if the package cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            // versionName as declared in the manifest of this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
