/*
 * Shows one attachment, taken from GlobalVars.docArchiveItem, with its size, a file-type icon and
 * either an image preview or an info panel, and lets the user download it into the external
 * download folder and open it. initView finds the views and sets up the image loader; initData
 * then fills them and chooses between the download and view buttons by checking whether the file
 * already exists on disk. A download runs on a downloadTask thread that splits the file among
 * several FileDownloadThread workers and polls them each second. It posts the running total to
 * mHandler, which updates the progress bar and swaps the buttons on completion.
 */
package com.mimemex.stone2.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimemex.stone2.PO.AttachmentsPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.base.MyBaseActivity;
import com.mimemex.stone2.util.FileDownloadThread;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.Headers_setting;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 附件信息  Activity
 *
 */
public class AttachmentDetailsActivity1 extends MyBaseActivity implements MyBaseActivity.onKeyDownListener ,View.OnClickListener {
    private final static String TAG = "AttachmentDetailsActivity1";
    private TextView tsize;
    private TextView tName;
    AttachmentsPO docArchiveItem;
    private LinearLayout layout_down;
    private LinearLayout layout_info;

    /* 文件信息 */
    String fileName = "";/* 文件名字 */
    String downloadUrl = "";/* 下载路径 */
    /**
     * Holds the full attachment path at first and is then cut down to its extension in initData.
     */
    String fileAttaFile = "";

    /* 显示与下载进度条 */
    private ProgressBar mProgressbar;
    private TextView mMessageView;

    private TextView download_btn; /* 下载文件按钮 */
    private TextView download_open; /* 打开文件按钮 */
    private TextView download_look; /* 查看文件按钮 */

    ImageView img;

    ImageView imgPhoto;

    /**
     * Shared display options: downsampled RGB_565 bitmaps cached on disk but not in memory, with
     * the no-cover image for empty or failed URIs.
     */
    public DisplayImageOptions ListOptions;
    public ImageLoader imageLoader;

    /**
     * Creates the loader and the options only once, so later calls keep the existing instances.
     */
    private void initImageLoder() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        if (ListOptions == null) {
            ListOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .showImageForEmptyUri(R.mipmap.nocover)
                    .showImageOnFail(R.mipmap.nocover).cacheInMemory(false)
                    .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

    }

    @Override
    public void initData() {
        super.initData();

        docArchiveItem = GlobalVars.docArchiveItem;

        fileAttaFile = docArchiveItem.getAttaFile();


        // setSize uses decimal units (1000), so 2,500,000 bytes shows as 2.5MB and 1,500 bytes as 1.5KB.
        tsize.setText(setSize(docArchiveItem.getSize()));
        if (fileAttaFile != null) {
            // Takes the text after the last slash, e.g. 'docs/plan.dwg' gives 'plan.dwg'; a path
            // without a slash is used whole because lastIndexOf returns -1.
            fileName = fileAttaFile.substring(
                    fileAttaFile.lastIndexOf("/") + 1, fileAttaFile.length());
            // Cuts the path down to what follows the last dot, so 'docs/plan.dwg' leaves 'dwg';
            // with no dot the whole path is kept.
            fileAttaFile = fileAttaFile.substring(
                    fileAttaFile.lastIndexOf(".") + 1, fileAttaFile.length());


            try {
                // URLEncoder writes spaces as '+' and slashes as '%2F', so both are turned back
                // for a URL path: 'a b/c.pdf' becomes 'a%20b/c.pdf'.
                downloadUrl = URLEncoder.encode(docArchiveItem.getAttaFile(), "UTF-8").replace("+", "%20").replace("%2F", "/");


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If encoding failed, downloadUrl is still empty here and only the base Upload/ path
            // is used.
            downloadUrl = GlobalVars.ConnectionUrl + "Upload/" + downloadUrl;

            //已下载则显示查看按钮，否则显示下载按钮
            if (isHaveFile(fileName)) {
                    download_btn.setVisibility(View.GONE);
                    layout_down.setVisibility(View.GONE);
                    download_look.setVisibility(View.VISIBLE);
                    tName.setText(fileName + "已下载到" + downloadDir + fileName);

            } else {
                tName.setText(fileName);
                download_btn.setVisibility(View.VISIBLE);
                download_look.setVisibility(View.GONE);
                layout_down.setVisibility(View.VISIBLE);
            }

            String attaFile=docArchiveItem.getAttaFile();
            // A second extension, taken the same way but used only for the icon; the comparisons
            // are case-sensitive, so an upper-case 'JPG' falls through to dw_others.
            String  extension=attaFile.substring(attaFile.lastIndexOf(".") + 1, attaFile.length());



            if ("dwg".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_dwg);
            } else if ("doc".equals(extension) || "txt".equals(extension) || "docx".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_doc);
            } else if ("ppt".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_ppt);
            } else if ("xls".equals(extension) || "xlsx".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_xls);
            } else if ("jpg".equals(extension) || "bmp".equals(extension) || "png".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_jpg);
            } else if ("pdf".equals(extension)) {
                imgPhoto.setImageResource(R.mipmap.dw_pdf);
            } else {
                imgPhoto.setImageResource(R.mipmap.dw_others);
            }


            // The preview check also accepts jpeg and svg; image types hide the info panel and
            // show the picture, and all other types show only the info panel.
            if ("jpg".equals(fileAttaFile) || "jpeg".equals(fileAttaFile)
                    || "png".equals(fileAttaFile) || "bmp".equals(fileAttaFile) || "svg".equals(fileAttaFile)) {
                img.setVisibility(View.VISIBLE);
                layout_info.setVisibility(View.GONE);

                if (isHaveFile(fileName)) {
                    imageLoader.displayImage("file://" + downloadDir + fileName, img);
                } else {
                    // Both calls request the same URL: displayImage binds it to img directly, and
                    // loadImage with ListOptions sets the decoded bitmap on img again when its
                    // listener fires.
                    imageLoader.displayImage(downloadUrl, img);
                    imageLoader.loadImage(downloadUrl, null, ListOptions,
                            new SimpleImageLoadingListener() {
                                public void onLoadingComplete(String imageUri,
                                                              View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view,
                                            loadedImage);

                                    AttachmentDetailsActivity1.this.img.setImageBitmap(loadedImage);
                                }
                            }, null);

                }


            } else {
                layout_info.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);

            }

        } else {
            ShowToast("无效的链接");
        }


    }

    /**
     * 下载 按钮 响应
     *
     */
    @Override
    public void onClick(View view) {
        // A download starts only when no file of that name is in the download folder yet;
        // otherwise a toast says it was already downloaded.
        if (view.getId() == R.id.download_btn) {
            if (!isHaveFile(fileName)) {
                doDownload(downloadUrl, fileName);
            } else
                ShowToast("已经下载过了");
        }
        if (view.getId() == R.id.download_look) {//查看

            // Opens the copy at downloadDir + fileName, the same place doDownload saves to.
            File file = new File(downloadDir + fileName);
            openFile(file);

        }
        view.getId();


    }

    /**
     * 判断文件是否存在
     *
     */
    private boolean isHaveFile(String fileName) {

        // This path must match downloadDir, because downloads are saved there.
        if (new File(Environment.getExternalStorageDirectory()
                + "/download/" + fileName).exists()) {
            return true;

        } else {
            return false;
        }
    }

    /*将要下载的文件位置的路径定义为全局变量*/
    String downloadDir = Environment.getExternalStorageDirectory() + "/download/";

    /**
     * 下载文件处理
     *
     */
    private void doDownload(String downloadUrl, String fileName) {


        // mkdir creates only the last directory, so this relies on the external storage root
        // existing.
        File fileDir = new File(downloadDir);
        if (!fileDir.exists())
            fileDir.mkdir();
        mProgressbar.setProgress(0);
        String savePath = downloadDir + fileName;
        // 有网络使用下载器，无网提示错误
        if (GlobalVars.isNetworkAvailable(this))
            new downloadTask(downloadUrl, 5, savePath).start();
        else {
            ShowToast("网络不给力，请检查你的网络！");
        }
    }

    /**
     * 下载类
     *
     */
    class downloadTask extends Thread {
        /*下载保存的路径*/
        private String filePath;
        /*下载路径*/
        private String downloadUrl;
        /*线程数量*/

        private int threadNum;
        /*每条线程下载的大小*/
        private int blockSize;

        /**
         * 构造函数
         *
         */
        public downloadTask(String downloadUrl, int threadNum, String filePath) {
            this.downloadUrl = downloadUrl;

            this.threadNum = threadNum;
            this.filePath = filePath;
        }

        /**
         * Asks the server for the file length, splits it into threadNum blocks and starts one
         * FileDownloadThread per block, numbered from 1, then polls until every worker reports
         * completion.
         */
        public void run() {
            //初始化一个FileDownloadThread的数组
            FileDownloadThread[] threads = new FileDownloadThread[threadNum];
            try {
                URL url = new URL(downloadUrl);
                Log.d(TAG, "download file http path:" + downloadUrl);

                HttpURLConnection	conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("GET");
                conn.setConnectTimeout(32 * 1000);
                // Headers are set before getContentLength, because that call connects and sends
                // the request.
                Headers_setting.myURLConnSetHeader(conn);
                //获取下载文件的大小
                int fileSize = conn.getContentLength();

                //判断文件是否正确
                if (fileSize <= 0) {
                    System.out.println("读取文件失败");

                    mHandler.sendEmptyMessage(0x02102121);
                    return;
                }
                //设置进度条的最大值
                mProgressbar.setMax(fileSize);
                //计算每条线程下载的大小
                blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum
                        : fileSize / threadNum + 1;
                Log.d(TAG, "fileSize:" + fileSize + "  blockSize:" + blockSize);

                File file = new File(filePath);
                for (int threadId = 0; threadId < threadNum; threadId++) {
                    //启动线程，分别下载自己需要下载的部分
                    threads[threadId] = new FileDownloadThread(url, file, blockSize, (threadId + 1));
                    threads[threadId].setName("Thread:" + threadId);
                    threads[threadId].start();
                }

                boolean isfinished = false;
                int totalDownloadedSize = 0;
                //循环判断所有线程是否完成下载
                while (isfinished == false) {
                    isfinished = true;
                    //当前所有线程下载总量
                    totalDownloadedSize = 0;
                    for (int i = 0; i < threads.length; i++) {
                        totalDownloadedSize += threads[i].getDownloadLength();
                        if (threads[i].isCompleted() == false) {
                            isfinished = false;
                        }
                    }
                    //通知handler去更新视图组件
                    Message msg = new Message();
                    msg.getData().putInt("size", totalDownloadedSize);
                    mHandler.sendMessage(msg);
                    Thread.sleep(1000);
                }
                Log.d(TAG, " all of downloadSize:" + totalDownloadedSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 进程的定义匿名内部类
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 0x02102121) {
                ShowToast("文件链接出错！");
            } else {
                mProgressbar.setProgress(msg.getData().getInt("size"));
                // The percentage is truncated, e.g. 750 of 1000 bytes gives 75, so the done state
                // is entered only when the total reaches 100 percent.
                float temp = (float) mProgressbar.getProgress() / (float) mProgressbar.getMax();
                int progress = (int) (temp * 100);
                if (progress == 100) {
                    ShowToast("下载完成！");

                    download_open.setVisibility(View.GONE);
                    download_btn.setVisibility(View.GONE);
                    download_look.setVisibility(View.VISIBLE);
                }
                mMessageView.setText("下载进度:" + progress + " %");

            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        // Registers this activity for the base class key-down callback, which is handled in
        // KeyDownListener.
        setOnKeyDownListener(this);
        setHead("图档详情");
        tName = (TextView) findViewById(R.id.tName);
        tsize = (TextView) findViewById(R.id.tsize);
        layout_down=findViewById(R.id.layout_down);
        layout_info=findViewById(R.id.layout_info);
        mMessageView = (TextView) findViewById(R.id.download_message);
        mProgressbar = (ProgressBar) findViewById(R.id.download_progress);

        download_look = (TextView) findViewById(R.id.download_look);
        download_btn = (TextView) findViewById(R.id.download_btn);
        download_open = (TextView) findViewById(R.id.download_open);

        download_look.setOnClickListener(this);
        download_btn.setOnClickListener(this);
        download_open.setOnClickListener(this);

        img = (ImageView) findViewById(R.id.img);
         imgPhoto=(ImageView)findViewById(R.id.imgPhoto);
        initImageLoder();
    }

    @Override
    public void KeyDownListener() {//左侧活动返回
        finish();
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_right_out);
    }

    /**
     * 打开文件并，根据类型提示选择打开方式
     *
     */
    private void openFile(File file) {

        // The intent carries a type guessed from the file name; startActivity throws if no
        // installed app can handle it.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);

        /* 调用getMIMEType()来取得MimeType */
        String type = getMIMEType(file);
        /* 设置intent的file与MimeType：Android 7 起经 FileProvider 给出 content:// 地址并允许读取 */
        intent.setDataAndType(/* uri */FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);


    }

    /**
     * 获取mime类型
     *
     */
    private String getMIMEType(File f) {
        String fName = f.getName();
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0)
            return "*/*";
        /* 取得扩展名（含点） */
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end == "")
            return "*/*";
        for (int i = 0; i < GlobalVars.MIME_MapTable.length; i++) {
            if (end.equals(GlobalVars.MIME_MapTable[i][0]))
                return GlobalVars.MIME_MapTable[i][1];

        }
        return "*/*";
    }

    /**
     * Sizes up to 1,000,000 bytes are shown in KB, so exactly 1,000,000 shows as 1000.0KB; the
     * double is printed unrounded.
     */
    public static String setSize(long size) {// 传过来一个long类型数字，返回字符，如 ：2.0MB

        return size > 1000 * 1000 ? (double) size / 1000 / 1000 + "MB" : (double) size / 1000
                + "KB";
    }

    @Override
    public int getlayoutID() {
        return R.layout.drawing_details;
    }
}
