/*
 * Uploads local files to an FTP server and records each stored file as a row in the SupportPhoto
 * table. uploadFile logs in and switches to binary passive mode. It then walks the target path one
 * segment at a time: checkDirectory looks for each folder in the current directory, the folder is
 * created if missing, and the session moves into it. Each file is then stored under a shortened
 * name, followed by one database insert.
 */
package com.mimemex.stone2.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpPicUtils {
    /**
     * 上传文件
     *
     * @param url      FTP服务器hostname
     * @param port     FTP服务器端口
     * @param username FTP登录账号
     * @param password FTP登录密码
     * @param path     FTP服务器保存目录,如 pic/update/
     * @param filenamearray  要上传的本地文件路径列表
     * @param SupportID  照片所属的supportID，写入SupportPhoto表
     * @return 成功返回true，否则返回false
     */
    public boolean uploadFile(String url, int port, String username, String password, String path, ArrayList<String> filenamearray,String SupportID) {
        boolean success = false;
        FTPClient ftp = new FTPClient();
        try {
            int reply;
            ftp = new FTPClient();
            ftp.connect(url,port);// 连接FTP服务器
            // 如果采用默认端口，可以使用ftp.connect(url)的方式直接连接FTP服务器
            ftp.login(username, password);// 登录
            reply = ftp.getReplyCode();
            // A negative reply after login ends the call with false before any directory or file
            // work.
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                return success;
            }else{
                System.out.println("ftp服务器登录成功!");
            }
            ftp.setBufferSize(1024);
            ftp.setControlEncoding("iso-8859-1");
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
            ftp.enterLocalPassiveMode();
            FileInputStream input = null;
            if (path.length() != 0) {
                //按照/拆分
                path = StringUtils.removeStart(path, "/");
                String[] paths = path.split("/");
                String ascPathString = null;
                for (int i = 0; i < paths.length; i++) {
                    String ascString = paths[i];
                    // The control encoding is iso-8859-1, so re-reading the GBK bytes as
                    // iso-8859-1 sends the GBK bytes to the server unchanged.
                    ascString = new String(ascString.getBytes("GBK"), "iso-8859-1");
                    if(ascPathString==null){
                        ascPathString="/"+ascString;//这一步很关键，ascPathString在第一次进来的时候没有加斜杠
                    }else{
                        ascPathString += "/" +ascString;
                    }
                    // The check and the mkdir run against the current directory, so each segment
                    // is created inside the previous one.
                    boolean flag = checkDirectory(ftp,  ascString);
                    if (!flag) {
                        ftp.makeDirectory(ascString);//创建文件
                    }
                    // The absolute path is rebuilt with each segment, e.g. "pic/update/" gives
                    // "/pic", then "/pic/update".
                    ftp.changeWorkingDirectory(ascPathString);
                }
                ftp.cwd(ascPathString);
            }

            String newFilenmame="";
            for (int i = 0; i < filenamearray.size(); i++) {
                String fineName=filenamearray.get(i).trim();
                // Only the part after the last '/' of the local path is used to build the remote
                // name.
                String filename=fineName.substring(fineName.lastIndexOf("/")+1);
                if(filename.length()>10){
                    // Names longer than 10 characters keep only their last 10, e.g. file 2
                    // "IMG_20190001.jpg" becomes "shbx2190001.jpg"; the index prefix keeps names
                    // distinct within one call.
                    newFilenmame="shbx"+i+filename.substring(filename.length()-10,filename.length());
                }else{
                    newFilenmame="shbx"+i+filename;
                }
                input = new FileInputStream(fineName);
                boolean stored = ftp.storeFile(newFilenmame, input);
                input.close();
                // A refused file gets no row, and the call returns false.
                if (!stored) {
                    ftp.disconnect();
                    return success;
                }

                // Single quotes are doubled because the id is concatenated into SQL string
                // literals.
                String supportIdLiteral = SupportID.replace("'", "''");
                // photoID is one more than the largest existing photoID for this supportID, or 1
                // when it has none, e.g. a max of 3 gives 4. photoFile is stored as
                // "Support/<supportID>/<remote name>".
                String SupportPhoto=" INSERT INTO dbo.SupportPhoto( supportID ,photoID , photoFile ,photoTitle )\n VALUES  ( '"
                        + supportIdLiteral
                        + "' , (SELECT (case when MAX(photoID)  is null then  '1'  ELSE   MAX(photoID)+1 end) as photoID  FROM SupportPhoto  WHERE supportID='"
                        + supportIdLiteral + "' ) , 'Support/" + supportIdLiteral + "/" + newFilenmame.replace("'", "''") + "' , NULL )";
                new ContentSQL().InUpDe(SupportPhoto);
            }
         input.close();
            ftp.disconnect();
            success = true;
        } catch (Exception e) {
            System.out.println("上传图片失败，请从新上传！！！");
        }
        return success;
    }


    /**
     * 创建目录
     *
     * @param ftp FTP客户端
     * @param dir 要创建的目录
     * @return 创建成功返回true，否则返回false
     */
    public static  boolean createDirectory(FTPClient ftp, String dir) {
        // Returns makeDirectory's result, or false when the call throws IOException.
        boolean result = false;
        try {
            boolean flag = ftp.makeDirectory(dir);
            if(flag) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检测当前工作目录下指定目录是否存在
     *
     * @param ftp FTP客户端
     * @param name 目录名（忽略大小写）
     * @return 存在返回true，否则返回false
     */
    public static boolean checkDirectory(FTPClient ftp, String name) {
        try {
            // Lists the current working directory and matches only directory entries, ignoring
            // case.
            FTPFile[] fs = ftp.listFiles();
            for (int i = 0; i < fs.length; i++) {
                FTPFile ff = fs[i];
                if (ff.isDirectory() && name.equalsIgnoreCase(ff.getName())){
                    return  true;
                }
            }
        } catch (Exception e) {
            // A failed listing reports false, so uploadFile goes on to try makeDirectory.
            e.printStackTrace();
        }
        return false;
    }
}
