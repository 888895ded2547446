/*
 * Copies the session cookies held in GlobalVars.mCookie onto outgoing HTTP requests. The first two
 * cookies are joined as "name=value;name=value".
 */
package com.mimemex.stone2.util;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpPatch;

public class Headers_setting {


    public static void myPatchSetHeader(HttpPatch httpPatch){
        // mCookie must be non-null and hold at least two cookies, or building this header fails.
        httpPatch.setHeader("Cookie", GlobalVars.mCookie.getCookies().get(0).getName()+ "=" + GlobalVars.mCookie.getCookies().get(0).getValue()+";"+GlobalVars.mCookie.getCookies().get(1).getName()+"="+GlobalVars.mCookie.getCookies().get(1).getValue());
        httpPatch.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPatch.setHeader("Accept","application/json");
    }

    public static void myURLConnSetHeader(HttpURLConnection httpURLConnection){
        // When no cookie store exists the connection gets no Cookie header and is otherwise left
        // unchanged.
        if (GlobalVars.mCookie != null) {
            httpURLConnection.setRequestProperty("Cookie", GlobalVars.mCookie.getCookies().get(0).getName() +
                    "=" + GlobalVars.mCookie.getCookies().get(0).getValue() + ";" +
                    GlobalVars.mCookie.getCookies().get(1).getName() +
                    "=" + GlobalVars.mCookie.getCookies().get(1).getValue());
        }
    }
}
