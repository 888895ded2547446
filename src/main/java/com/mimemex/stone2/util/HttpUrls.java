package com.mimemex.stone2.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GET on the SQL interface: the caller passes GlobalVars.jiekou_url followed by raw SQL.
 */
public class HttpUrls {

    /**
     * Returns the reply body, or the literal "error" on any failure. Blocks: call it off the UI
     * thread.
     */
    public String getYin(String url) {
        try {
            // 只对SQL部分做编码（空格、引号、%、[ ]）
            String sql = url.substring(GlobalVars.jiekou_url.length());
            // URLEncoder writes a space as "+" and a literal plus as "%2B", so this replace turns
            // only spaces into "%20".
            URL u = new URL(GlobalVars.jiekou_url + URLEncoder.encode(sql, "UTF-8").replace("+", "%20"));
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(32 * 1000);
            // Without a session cookie only the tenant cookie is sent. Otherwise Headers_setting
            // writes the headers.
            if (GlobalVars.mCookie == null) {
                conn.setRequestProperty("Cookie", "Syc.Tanant=" + GlobalVars.Tanant);
            } else {
                Headers_setting.myURLConnSetHeader(conn);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error";
            }
            return HttpURL.getMsg(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }
}
