/*
 * One worker of a multi-part download. It requests its byte range with an HTTP Range header and
 * writes the bytes in place in a shared local file, so several workers can fill the same file side
 * by side. Progress and completion are volatile fields that another thread polls.
 */
package com.mimemex.stone2.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one block of a file: bytes (threadId-1)*blockSize to threadId*blockSize-1, written at
 * the same offset of the local file. threadId counts from 1.
 */
public class FileDownloadThread extends Thread {
    private URL url;
    private File file;
    private int blockSize;
    private int threadId;
    private volatile int downloadLength;
    private volatile boolean isCompleted;

    public FileDownloadThread(URL url, File file, int blockSize, int threadId) {
        this.url = url;
        this.file = file;
        this.blockSize = blockSize;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        try {
            // With blockSize 1000, threadId 3 fetches bytes 2000 to 2999 and writes them from
            // offset 2000.
            int startPos = blockSize * (threadId - 1);
            int endPos = blockSize * threadId - 1;
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(32 * 1000);
            // Without a cookie store only the tenant cookie is sent; otherwise the shared header
            // setup is applied.
            if (GlobalVars.mCookie == null) {
                conn.setRequestProperty("Cookie", "Syc.Tanant=" + GlobalVars.Tanant);
            } else {
                Headers_setting.myURLConnSetHeader(conn);
            }
            // 服务器把超出文件末尾的结束位置截到文件末尾
            conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            // Only a 206 Partial Content reply is written; any other status leaves this block
            // untouched while the thread still finishes.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                // rwd mode writes file content straight through to the storage device on each
                // write.
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                raf.seek(startPos);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    raf.write(buffer, 0, len);
                    downloadLength += len;
                }
                raf.close();
                bis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 失败也算结束，否则调用方的轮询不会停
        isCompleted = true;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public int getDownloadLength() {
        return downloadLength;
    }
}
