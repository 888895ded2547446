/*
 * Sends the app's HTTP requests to the server whose base address is GlobalVars.ConnectionUrl and
 * wraps each outcome in an ApiResponse holding success, status, message and data. JSON posts and
 * GETs build a connection with getConnections, and getApiResponse reads the result: the body on
 * 200, 201 and 202, or text from getError for any other code. Login and PATCH use a new Apache
 * client from createHttpClient. A successful login fills GlobalVars.mCookie, which later post and
 * get calls check to choose between Headers_setting headers and a bare tenant cookie; a failed
 * login clears it. postImg sends a multipart upload of one JSON part plus images shrunk by
 * getimage and compressImage.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.loopj.android.http.PersistentCookieStore;
import com.mimemex.stone2.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpURL
{

    /**
     * Holds the last URL composed by getConnections or postLogin; each call overwrites it before
     * use.
     */
    public static String urls;
    public static String rejson;

    /**
     * Created once when the class loads, so every multipart upload in the process shares this
     * boundary; PREFIX + BOUNDARY opens a part and PREFIX + BOUNDARY + PREFIX closes the body.
     */
    static String BOUNDARY = UUID.randomUUID().toString();
    static String PREFIX = "--";
    static String LINEND = "\r\n";
    static String MULTIPART_FROM_DATA = "multipart/form-data";
    static String CHARSET = "UTF-8";
    /**
     * Not used: getMsg reads into a buffer of its own on each call.
     */
    static ByteArrayOutputStream baos = null;

    /**
     * Joins classpath onto the base address by plain concatenation, so a base ending in "/api/"
     * with classpath "orders/5" gives ".../api/orders/5". The connection it returns has the
     * method, a 32-second connect timeout and JSON headers set but is not yet connected; the
     * caller adds cookie headers and sends the request.
     */
    public static HttpURLConnection getConnections(String classpath, String method) throws Exception
    {
        urls = GlobalVars.ConnectionUrl;
        urls += classpath;
        URL url = new URL(urls);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setRequestMethod(method);

        connection.setConnectTimeout(32 * 1000);
        connection.setRequestProperty("connection", "keep-alive");

        connection.setRequestProperty("Accept-Charset", "utf-8");
        connection.setRequestProperty("contentType", "utf-8");
        connection.setRequestProperty("Content-Type", "text/json");

        return connection;
    }

    /**
     * Sends params as the request body with the given method and returns the result of
     * getApiResponse. With no network it returns early with the bad_network text and opens no
     * connection.
     */
    public static ApiResponse post(Context context, String classpath, String params, String method)
    {
        ApiResponse rp = new ApiResponse();
        if (NetworkUtils.isNetworkAvailable(context) == false) {
            rp.setSuccess(false);
            rp.setData(context.getString(R.string.bad_network));
            return rp;
        }

        HttpURLConnection conn = null;
        try {
            conn = getConnections(classpath,method);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

           if(GlobalVars.mCookie==null){
               conn.setRequestProperty("Cookie", "Syc.Tanant=" + GlobalVars.Tanant);
           }
            else{
               Headers_setting.myURLConnSetHeader(conn);
            }

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            // The body is params with a CRLF on each side, encoded with the platform default
            // charset and written as given, without checking that it is JSON.
            dos.write((LINEND + params + LINEND).getBytes());
            dos.flush();
            // The body must be fully written and flushed first, because getResponseCode inside
            // getApiResponse completes the request.
            rp = getApiResponse(conn);
            dos.close();

        } catch (Exception e) {
            e.printStackTrace();
            // conn is null here if getConnections threw, for example on a malformed URL.
            if (conn != null) {
                conn.disconnect();
            }
            // This returns the ApiResponse created at the start with no fields set here, while get
            // marks its failure with the bad_network text.
            return rp;
        }
        return rp;
    }


    /**
     * Any exception, including a timeout or a malformed URL, yields success false with the
     * bad_network text.
     */
    public static ApiResponse get(Context context, String classpath)
    {
        ApiResponse rp = new ApiResponse();
        if (NetworkUtils.isNetworkAvailable(context) == false) {
            rp.setSuccess(false);
            rp.setData(context.getString(R.string.bad_network));
            return rp;
        }

        HttpURLConnection conn = null;
        try {
            conn = getConnections(classpath,"GET");

            if(GlobalVars.mCookie==null){

                conn.setRequestProperty("Cookie", "Syc.Tanant=" + GlobalVars.Tanant);
            }
            else{

                Headers_setting.myURLConnSetHeader(conn);
            }
            rp = getApiResponse(conn);
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            rp.setSuccess(false);
            rp.setData(context.getString(R.string.bad_network));
            return rp;
        }
        return rp;
    }



    /**
     * Codes 200, 201 and 202 count as success with the raw body as data; any other code gives
     * success false with data from getError. For example, a 400 with body {"Message":"Bad input"}
     * yields status "400" and data "Bad input".
     */
    private static ApiResponse getApiResponse(HttpURLConnection conn) throws IOException
    {
        int status = conn.getResponseCode();

        ApiResponse rp = new ApiResponse();
        if (status == HttpURLConnection.HTTP_OK||status == HttpURLConnection.HTTP_CREATED||status ==HttpURLConnection.HTTP_ACCEPTED) {
            InputStream is = conn.getInputStream();
            String msg = getMsg(is);
            rp.setSuccess(true);
            rp.setMsg("请求成功");
            rp.setStatus(status + "");
            rp.setData(msg);
        } else {
            // getErrorStream returns null when the server sent no body; the status line's text
            // stands in for it then.
            InputStream is = conn.getErrorStream();
            String msg = is == null ? conn.getResponseMessage() : getMsg(is);
            rp.setSuccess(false);
            rp.setMsg("请求失败");
            rp.setStatus(status + "");

            String tips= getError(msg);
            rp.setData(tips);
            System.out.println(tips);
        }
        return rp;

    }

    /**
     * Later keys override earlier ones: Message, then ExceptionMessage, then ModelState, whose
     * field arrays replace the text entirely. Text that is not a JSON object raises JSONException
     * and is returned unchanged.
     */
    public static String getError(String msg)
    {
        try {
            JSONObject object = new JSONObject(msg);
            if(object.isNull("Message") == false)
            {
                msg= object.getString("Message");
            }
            if(object.isNull("ExceptionMessage") == false)
            {
                msg= object.getString("ExceptionMessage");
            }

            if(object.isNull("ModelState") == false)
            {
                // Example: ModelState {"model.Name":["Required","Too long"]} yields "Required,Too
                // long". Entries under one key are joined with commas, but the texts of different
                // keys follow each other with nothing between them.
                msg="";
                String modelstateMsg = object.getString("ModelState");
                // The ModelState value is read as text and parsed again. If it is not an object,
                // or a key's value is not an array, JSONException ends the loop and msg keeps what
                // was built so far, which is "" if parsing failed at once.
                JSONObject objectmodelstateMsg = new JSONObject(modelstateMsg);
                Iterator<String> iterator =objectmodelstateMsg.keys();
                while (iterator.hasNext()) {
                    String key =  iterator.next();
                    String values= objectmodelstateMsg.getString(key);
                    System.out.println("key:"+key+" value:"+values);
                    JSONArray array = new JSONArray(values);
                    for(int i=0; i<array.length(); i++)
                    {
                        if(i==(array.length()-1))
                            msg +=array.getString(i);
                        else
                            msg +=array.getString(i)+",";
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Reads the stream to the end into its own buffer (calls run on several threads at once) and
     * decodes it with the platform default charset; a read error
     * returns what was read so far. The stream is not closed.
     */
    public static String getMsg(InputStream inputStream)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len = -1;
        byte[] buf = new byte[1024];
        try {
            while ((len = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toString();
    }

    //登录
    public static ApiResponse postLogin(Context context,String classpath)
    {

        // The login is a POST with no request body. The client does not follow redirects, so a 3xx
        // reply lands in the failure branch.
        ApiResponse rp = new ApiResponse();
        try {
            if (NetworkUtils.isNetworkAvailable(context) == false) {
                rp.setSuccess(false);
                rp.setData(context.getString(R.string.bad_network));
                return rp;
            }
            urls = GlobalVars.ConnectionUrl;
            urls += classpath;
            HttpPost httpRequest = new HttpPost(urls);
            HttpClient httpclient = createHttpClient();
            HttpResponse httpResponse = null;
                httpResponse = httpclient.execute(httpRequest);

                int status = httpResponse.getStatusLine().getStatusCode();
                if (status == HttpURLConnection.HTTP_OK||status == HttpURLConnection.HTTP_CREATED) {
                    GlobalVars.mCookie = new PersistentCookieStore(context);

                    String msg = EntityUtils.toString(httpResponse.getEntity());
                    rp.setSuccess(true);
                    rp.setMsg("登录成功");
                    rp.setStatus(status + "");
                    rp.setData(msg);

                    // These cookies come only from this one request, since createHttpClient builds
                    // a new client with its own cookie store on each call. The store is cleared
                    // and refilled only when at least one cookie was set.
                    List<Cookie> cookies = ((AbstractHttpClient) httpclient).getCookieStore().getCookies();
                    if (cookies.isEmpty()) {
                        Log.i("COOKIE", "-------Cookie NONE---------");
                    }
                    else {

                        GlobalVars.mCookie.clear();
                        for (int i = 0; i < cookies.size(); i++) {
                            Cookie yummy = cookies.get(i);
                            // 获取 cookie name
                            yummy.getName();
                            // 获取 cookie value
                            yummy.getValue();
                            GlobalVars.mCookie.addCookie(yummy);
                        }

                    }

                } else {
                    String msg= EntityUtils.toString(httpResponse.getEntity());
                    rp.setSuccess(false);
                    rp.setMsg("登录失败");
                    rp.setStatus(status + "");
                    rp.setData(getError(msg));
                    // Clearing mCookie here and in the catch below sends later post and get calls
                    // back to the tenant-cookie path.
                    GlobalVars.mCookie = null;
                }

        } catch (Exception e) {
            e.printStackTrace();
            rp.setSuccess(false);
            rp.setData(context.getString(R.string.bad_network));
            rp.setMsg("异常");
            GlobalVars.mCookie = null;
        }
        return rp;


    }

    /**
     * Each call builds a new HTTP/1.1 client with its own thread-safe connection pool. It uses
     * UTF-8 content, Expect: 100-continue, and 50-second limits on pool wait, connect and socket
     * read. Plain http goes to port 80 and https to 443, and redirect handling is off.
     */
    public static HttpClient createHttpClient() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, true);
        //超时设置
        /* 从连接池中取连接的超时时间 */
        ConnManagerParams.setTimeout(params, 50000);
        /* 连接超时 */
        HttpConnectionParams.setConnectionTimeout(params, 50000);
        /* 请求超时 */
        HttpConnectionParams.setSoTimeout(params, 50000);


        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));


        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient dhc = new DefaultHttpClient(manager, params);
        dhc.getParams().setParameter("http.protocol.handle-redirects",false);
        return dhc;
    }

    /**
     * Posts multipart/form-data to the full url as given, not joined to the base address, and
     * always uses Headers_setting headers whatever mCookie holds. params become one JSON part
     * named model. Each file becomes a part named file whose filename is its map key. Any
     * exception sets only the message on the response created at the start.
     */
    public static ApiResponse postImg(Context context, String url, Map<String, Object> params, Map<String, File> files) throws IOException, JSONException
    {
        ApiResponse rp = new ApiResponse();
        try {
            if (NetworkUtils.isNetworkAvailable(context) == false) {
                rp.setSuccess(false);
                rp.setData(context.getString(R.string.bad_network));
                return rp;
            }
            URL uri = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            conn.setReadTimeout(50 * 1000);
            conn.setDoInput(true);// 允许输入流
            conn.setDoOutput(true);// 允许输出流
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setRequestMethod("POST");// 请求方式
            Headers_setting.myURLConnSetHeader(conn);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            // With null params no model part is written, so the body holds only file parts, or
            // only the closing delimiter if files is null too.
            if (params != null) {
                JSONObject mJSONObject= new JSONObject();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    mJSONObject.put(entry.getKey(), entry.getValue());
                }
                dos.write((PREFIX + BOUNDARY + LINEND
                        + "Content-Disposition: form-data; name=\"model\"" + LINEND
                        + "Content-Type: application/json; charset=" + CHARSET
                                + LINEND + LINEND
                                + mJSONObject + LINEND).getBytes());
            }

            if (files != null) {
                for (Map.Entry entry : files.entrySet()) {

                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINEND);
                    sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                            + entry.getKey() + "\"" + LINEND);
                    sb.append("Content-Type: application/octet-stream; charset="
                            + CHARSET + LINEND);
                    sb.append(LINEND);

                    Bitmap bitmap = getimage((File) entry.getValue());
                    // A file that cannot be opened or decoded is skipped before its part header is
                    // written, so no header goes out without content.
                    if (bitmap == null) {
                        continue;
                    }
                    dos.write(sb.toString().getBytes());
                    ByteArrayOutputStream baos = compressImage(bitmap);
                    dos.write(baos.toByteArray());
                    dos.write(LINEND.getBytes());
                }

            }
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
            dos.write(end_data);
            dos.flush();
            rp = getApiResponse(conn);
            dos.close();

        } catch (Exception e) {
            e.printStackTrace();
            rp.setMsg("异常");
        }


        return rp;

    }


    /**
     * Encodes the image as JPEG at quality 100. While the output is over 200 KB by integer
     * division (205824 bytes or more), it re-encodes at 75, 65, 55 and so on down to 5, and stops
     * after the quality-5 pass whatever the size. For example, a 500 KB first encoding that drops
     * under the limit at quality 65 stops after the third pass.
     */
    private static ByteArrayOutputStream compressImage(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        options = 75;

        while (baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options,baos);
            options -= 10;

            if (options < 0) {
                break;
            }
        }
        return baos;

    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, reads only the dimensions and
     * returns no bitmap; the second decodes with a sample size chosen from them. A missing or
     * undecodable file gives null.
     */
    public static Bitmap getimage(File mFile)
    {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(mFile), null, newOpts);
        } catch (FileNotFoundException e1) {

            return null;
        }

        int be = 1;// 默认的压缩比例为1
        final int MyWidth = 720;// 想要达到的宽度
        final int MyHeight = 1280;// 想要达到的高度

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Only the longer side sets the sample size, truncated. A landscape image wider than 720
        // uses width/720 and a portrait one taller than 1280 uses height/1280: 2160x1080 gives 3
        // and 1080x2560 gives 2. A square image, or one within the limits, keeps 1.
        if (w > h && w > MyWidth) {

            be = (int) (newOpts.outWidth / (float) MyWidth);
        }
        else if ( w < h && h > MyHeight) {
            be = (int) (newOpts.outHeight / (float) MyHeight);
        }

        BitmapFactory.Options newOpts2 = new BitmapFactory.Options();

        if (be <= 0) {
            be = 1;
        }
        newOpts2.inSampleSize = be;


        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(mFile), null, newOpts2);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return bitmap;
    }

    ///补丁patch
   public  static ApiResponse PatchID(Context context,String classpath)
    {
        // Sends a PATCH with no body to the base address plus classpath through a new client, with
        // Headers_setting's patch headers and no mCookie check. Codes 200 and 201 succeed with the
        // raw body; other codes give getError's text, and an exception or no network gives the
        // bad_network text. GlobalVars.mCookie is left untouched.
        ApiResponse rp = new ApiResponse();
        if (NetworkUtils.isNetworkAvailable(context) == true) {
            try {
                String url = GlobalVars.ConnectionUrl + classpath;
                HttpPatch httpRequest = new HttpPatch(url);
                Headers_setting.myPatchSetHeader(httpRequest);
                httpRequest.setHeader("Content-type", "text/json");
                httpRequest.setHeader("contentType", "utf-8");
                httpRequest.setHeader("connection", "keep-alive");
                httpRequest.setHeader("Accept-Charset", "utf-8");
                HttpClient httpclient = createHttpClient();
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                int status = httpResponse.getStatusLine().getStatusCode();
                if (status == HttpURLConnection.HTTP_OK||status == HttpURLConnection.HTTP_CREATED) {
                    String msg = EntityUtils.toString(httpResponse.getEntity());
                    rp.setSuccess(true);
                    rp.setMsg("登录成功");
                    rp.setStatus(status + "");
                    rp.setData(msg);

                } else {
                    String msg= EntityUtils.toString(httpResponse.getEntity());
                    rp.setSuccess(false);
                    rp.setMsg("登录失败");
                    rp.setStatus(status + "");
                    rp.setData(getError(msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
                rp.setSuccess(false);
                rp.setData(context.getString(R.string.bad_network));
            }
        }else {
            rp.setSuccess(false);
            rp.setData(context.getString(R.string.bad_network));
        }
        return rp;

    }

}
