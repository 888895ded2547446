/*
 * Looks up the device's public IP address as text from IP_URL on a background thread and reports
 * it on the UI thread through an IPFetchListener. Each fetchPublicIPAddress call starts a new
 * AsyncTask. doInBackground returns the response body or null, and onPostExecute turns that into
 * one success or one failure callback.
 */
package com.mimemex.stone2.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PublicIPAddressUtil {

    // 公网IP查询地址（设置）
    public static String IP_URL = "https://api.ipify.org";

    // 定义监听器接口，用于在IP获取完成时通知调用者
    public interface IPFetchListener {
        void onIPFetchSuccess(String publicIPAddress);
        void onIPFetchFailure(String errorMessage);
    }

    // 创建一个异步任务来处理网络请求，避免阻塞主线程
    public static void fetchPublicIPAddress(IPFetchListener listener) {
        new FetchPublicIPAddressTask(listener).execute();
    }

    // 私有内部类，用于执行网络请求
    private static class FetchPublicIPAddressTask extends AsyncTask<Void, Void, String> {
        private IPFetchListener listener;

        public FetchPublicIPAddressTask(IPFetchListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(IP_URL);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                int responseCode = conn.getResponseCode();
                // Any code other than 200 is thrown into the catch below, so it ends like a
                // network error: logged, with null returned.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line body arrives joined into one
                    // string.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    return sb.toString();
                } else {
                    throw new IOException("Response Code: " + responseCode);
                }
            } catch (IOException e) {
                Log.e("PublicIPAddressUtil", "Failed to fetch public IP address: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                listener.onIPFetchSuccess(result);
            } else {
                // The listener gets a fixed failure text; the cause appears only in the log.
                listener.onIPFetchFailure("Failed to fetch public IP address");
            }
        }
    }
}
