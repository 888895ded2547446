/*
 * Reports whether the connectivity service has an active network marked available, and false when
 * there is no active network; every HttpURL request checks it first.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils
{
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
}
