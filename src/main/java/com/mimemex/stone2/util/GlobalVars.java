/*
 * Holds the app's server and database settings and the signed-in user's session state as static
 * fields shared across screens. Small helpers cover toasts, phone-number checks, network state and
 * the push setting.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.loopj.android.http.PersistentCookieStore;
import com.mimemex.stone2.PO.AttachmentsPO;
import com.mimemex.stone2.PO.ContractPO;
import com.mimemex.stone2.PO.ProjectPO;
import com.mimemex.stone2.PO.SysUserPO;

import java.util.List;

/**
 * The app's settings (server addresses, tenant, database) and the state shared by all screens.
 */
public class GlobalVars {

    public static String ConnectionUrl = "http://127.0.0.1:8080/";
    // SQL接口：调用方在后面直接拼接SQL
    public static String jiekou_url = ConnectionUrl + "sqlapi?sql=";
    /**
     * Sent as the tenant cookie by FileDownloadThread when no cookie store is set.
     */
    public static String Tanant = "1";
    public static String tanantID = "1";
    public static String Tab_NAME = "shbx";
    public static String driverName = "org.h2.Driver";
    public static String dbURL = "jdbc:h2:tcp://127.0.0.1:9092/mem:shbx;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    public static String Name = "sa";
    public static String Pwd = "sa";

    public static SysUserPO sysUser;
    /**
     * Supplies the contract id that the appraisal screen loads by; a null project makes that
     * screen show its empty view.
     */
    public static ProjectPO myProject;
    public static List<ProjectPO> myProjects;
    public static List<ContractPO> myContracts;
    /**
     * Whether this is null decides how FileDownloadThread sets its request headers.
     */
    public static PersistentCookieStore mCookie;
    public static int width;
    public static AttachmentsPO docArchiveItem;

    /**
     * Pairs of file extension and MIME type.
     */
    public static String[][] MIME_MapTable = {
            {".apk", "application/vnd.android.package-archive"},
            {".bmp", "image/bmp"},
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".dwg", "image/vnd.dwg"},
            {".gif", "image/gif"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".mp3", "audio/mpeg"},
            {".mp4", "video/mp4"},
            {".pdf", "application/pdf"},
            {".png", "image/png"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".svg", "image/svg+xml"},
            {".txt", "text/plain"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".xml", "text/xml"},
            {".zip", "application/zip"},
            {"", "*/*"}
    };

    /**
     * Object names of the workflow modules, as the message store and the push broadcasts use them.
     */
    public static class objList {
        /**
         * MqttService matches these strings against pushed entity names and the appraisal screen
         * matches them against refresh types, so changing one breaks those matches.
         */
        public static final String objQuote = "Quote";
        public static final String objDesignContract = "DesignContract";
        public static final String objConstructContract = "ConstructContract";
        public static final String objContractAmend = "ContractAmend";
        public static final String objFinalAcceptance = "FinalAcceptance";
        public static final String objFinalAppraisal = "FinalAppraisal";
    }

    public static void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //中国大陆手机号：1开头的11位数字
    public static boolean isMobileNum(String mobiles) {
        // The second digit must be 3 to 9, and matches() needs the whole string to fit, so spaces
        // or a country prefix fail; null throws.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which reads as unavailable.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether push messages are on; nothing turns them off yet, so this reads true by default.
     */
    public static boolean getOpenPush(Context context) {
        // The default applies only while the openPush key is absent from the userInfo preferences.
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("openPush", true);
    }
}
