/*
 * Collects a support request (problem text, a deadline date and optional photos) and sends it to
 * the server. The deadline comes from a date dialog, and photos are added through a grid backed by
 * the static Bimp lists: drr holds picked paths, bmp the loaded bitmaps, and max counts how many
 * paths have been loaded. Tapping txt_new checks the input, builds a SupportPO, and a background
 * thread posts it as JSON and then uploads the photo files to the returned supportID. Each stage
 * is reported by message code to a handler on the main thread, and onDestroy clears the shared
 * Bimp state.
 */
package com.mimemex.stone2.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.mimemex.stone2.LoginActivity;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.PO.SupportPhotoPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.main.photo.ImageGridActivity;
import com.mimemex.stone2.main.photo.PhotoActivity;
import com.mimemex.stone2.main.photo.util.Bimp;
import com.mimemex.stone2.main.photo.util.FileUtils;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SupportCreateActivity extends AppCompatActivity implements OnClickListener {

    ImageView backImBtn;
    /**
     * Binds the views and routes the deadline and submit labels to this activity's onClick, then
     * Init sets up the photo grid and starts loading any paths already in Bimp.drr.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportcreate);
        backImBtn=findViewById(R.id.backImBtn);
        backImBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });
        et_content = (EditText)findViewById(R.id.et_content);
        txt_date = (TextView)findViewById(R.id.txt_Deadline);
        txt_new = (TextView)findViewById(R.id.txt_new);
        txt_date.setOnClickListener(this);txt_new.setOnClickListener(this);
        Init();
    }
    /**
     * str_content is read from et_content only when the user submits.
     */
    TextView txt_new,txt_date;String str_content;
    EditText et_content;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_Deadline:
                getDialogDate();
                break;
            case R.id.txt_new:
                btn_tijiao();
                break;
        }
    }
    /**
     * Checks run in this order: a logged-in user, non-empty content, then a confirmed deadline.
     * strDeadline starts empty and is set only when a date is confirmed, so a length above 1 means
     * one was picked. GlobalVars.myProject is dereferenced here without a null check. Nothing is
     * sent unless all three checks pass.
     */
    private void btn_tijiao(){
        str_content = et_content.getText().toString();
        if(GlobalVars.sysUser==null){
            // With no user, only the login screen opens; the request is not built or sent, and the
            // typed text stays in the field.
            Intent intent = new Intent();
            intent.setClass(SupportCreateActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            //链接到登录界面
        }
        else if(str_content.length()>0){
            if(strDeadline.length()>1){
                support= new SupportPO();
                support.setEntityState(2);
                support.setDeadline(strDeadline);
                support.setSupportID(0L);
                support.setChannelID("281474976710661");
                support.setSupportNo("");
                support.setSupportPhase(0);
                support.setCreatorID(GlobalVars.sysUser.getUserID());
                support.setPersonID(GlobalVars.sysUser.getPersonID());
                support.setProblem(str_content);
                support.setContractID(GlobalVars.myProject.getContractID());
                support.setProjID(GlobalVars.myProject.getProjID());
                support.setCaseStatus(0);
                //如果选择了图片，将图片的相关信息存在SupportPhotoPO里面
                if(Bimp.drr.size()>0){
                    List<SupportPhotoPO> pos = new ArrayList<>();
                    files = new HashMap<>();
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        // str_last is the base name between the last "/" and the last ".". For
                        // example, ".../IMG_20240305_101112.jpg" gives "IMG_20240305_101112".
                        String str_last = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                        String str_firstPath = Bimp.drr.get(i);//图片的原始路径
                        File f = new File(str_firstPath);//根据路径得到这个文件
                        SupportPhotoPO imgD = new SupportPhotoPO();
                        String str_first = str_last;
                        // Names longer than 10 characters keep only their last 10. In the example
                        // above, photo 0 becomes "shbx0305_101112" and its file
                        // "shbx0305_101112.jpg". The index i keeps photos with the same tail
                        // apart.
                        if (str_last.length()>10) { str_first = "shbx" + i + str_last.substring(str_last.length() - 10, str_last.length()); }
                        else { str_first ="shbx" + i + str_last; }
                        String str_photoFile = str_first + Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("."), Bimp.drr.get(i).length());
                        imgD.setPhotoFile(str_photoFile);  files.put(str_photoFile, f);
                        imgD.setEntityState(2);
                        imgD.setSupportID(0L); imgD.setPhotoID(i);
                        imgD.setPhotoTitle(str_first); pos.add(imgD);
                    }
                    // The upload map holds the original paths from drr, not the copies written by
                    // FileUtils.saveBitmap.
                    FileUtils.deleteDir();  support.setPhotos(pos);
                }
                // Reached only after content and deadline both passed, with support and files
                // fully built before the worker thread reads them.
                setStartGetValue();
            }else {  GlobalVars.ShowToast(SupportCreateActivity.this, "请选择您期望解决时间");  }

        }else{ GlobalVars.ShowToast(SupportCreateActivity.this, "请填写您的意见和选择期望解决时间");   }


    }
    /**
     * support and files are written on the main thread before setStartGetValue starts the worker
     * that reads them. dialog_in is closed by the handler for codes 1, 2, 3 and 5.
     */
    LoadingDialog dialog_in;SupportPO support;Map<String, File> files;
    /**
     * The loading dialog is shown before the thread starts. The try only covers starting the
     * thread; errors inside the request are handled in GetInfo.
     */
    private void setStartGetValue(){
        dialog_in = new LoadingDialog(SupportCreateActivity.this,"正在加载");//显示加载提示
        dialog_in.show();
        try{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetInfo();
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private ApiResponse apiResponse;
    public void GetInfo(){
        try {
            // Runs on a background thread and reports back only through handler message codes: 1
            // means saved with no photos, 2 means photos uploaded, 3 means the support post
            // failed, 4 shows the upload dialog and 5 means the photo upload failed. An exception
            // is printed and reported as a failed post (3).
            apiResponse = HttpURL.post(SupportCreateActivity.this,"Services/supports", new Gson().toJson(support),"POST");
            if(apiResponse.isSuccess()){
                // The server's data text is parsed as JSON, and its supportID becomes the id query
                // parameter of the photo upload.
                JSONObject jsonObject = new JSONObject(apiResponse.getData());
                long supportID = jsonObject.getLong("supportID");
                if(Bimp.drr.size()>0){
                    // Code 4 is sent before the upload starts, so the upload dialog is visible
                    // while the second request runs.
                    handler.sendEmptyMessage(4);
                    // All files in the map go in one request to ConnectionUrl plus
                    // EntityFiles.axd, with p=Support and the new id.
                    apiResponse = HttpURL.postImg(SupportCreateActivity.this,GlobalVars.ConnectionUrl+"EntityFiles.axd?p=Support&id="+supportID,null, files);
                    if (apiResponse.isSuccess()) {
                        handler.sendEmptyMessage(2);
                    } else {    handler.sendEmptyMessage(5);}
                }else{
                    handler.sendEmptyMessage(1);
                }
            }else{
                handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog_in.close();
                    GlobalVars.ShowToast(SupportCreateActivity.this, "发表成功");//消息提示
                    finish();
                    break;
                case 2:
                    dialog_in.close();
                    dialog_p.close();
                    GlobalVars.ShowToast(SupportCreateActivity.this,"发表成功");
                    finish();
                    break;
                case 3:
                    dialog_in.close();
                    // The toast shows the data text of the last response as the error message, and
                    // the activity stays open so the user can retry.
                    GlobalVars.ShowToast(SupportCreateActivity.this,apiResponse.getData());
                    break;
                case 4:
                    dialog_p = new LoadingDialog(SupportCreateActivity.this,"图片上传中...");//显示图片上传提示
                    dialog_p.show();
                    break;
                case 5:
                    // The activity stays on screen after a failed photo upload.
                    dialog_in.close();
                    dialog_p.close();
                    GlobalVars.ShowToast(SupportCreateActivity.this,"图片上传失败！");
                    break;
            }
        }
    };
    GridView noScrollgridview;
    /**
     * The adapter reads Bimp.bmp directly rather than holding its own list.
     */
    GridAdapter adapter;
    LoadingDialog  dialog_p;
    String dateNow = "";
    /**
     * The grid shows one cell per loaded bitmap plus an add cell. Any cell tap first goes through
     * the permission dialog, and update starts the thread that turns new paths in drr into
     * bitmaps.
     */
    public void Init() {
        dateNow = new SimpleDateFormat("yyyyMMdd").format(new Date());
        noScrollgridview = (GridView) findViewById(R.id.myGv);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                QuanXianDialog("为了提供上传照片服务，需要获取摄像头权限以及相机权限", position);
            }
        });
    }
    /**
     * On "allow", Android M and later first call showContacts. If it requested permissions,
     * nothing opens now and the user taps again after the result toast. Otherwise the add cell
     * (position equal to bmp.size()) opens ImageGridActivity to pick photos, and any other cell
     * opens PhotoActivity for that photo with isLook false. Below M no runtime check is made.
     */
    private void QuanXianDialog(String txt,final int position){
        View DialogView = LayoutInflater.from(SupportCreateActivity.this).inflate(R.layout.quanxian_dialog,null);//Dialog布局
        try{
            AlertDialog.Builder dialog_01 = new AlertDialog.Builder(SupportCreateActivity.this,R.style.dateDialogs);
            dialog_01.setTitle("权限打开提醒");//标题
            dialog_01.setView(DialogView);
            ((TextView)DialogView.findViewById(R.id.txt_content)).setText(txt);
            dialog_01.setPositiveButton("允许",
                    new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                if(showContacts()){}else{
                                    if (position == Bimp.bmp.size()) {
                                        Intent intent = new Intent(SupportCreateActivity.this, ImageGridActivity.class);
                                        intent.putExtra("ID", position);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(SupportCreateActivity.this, PhotoActivity.class);
                                        intent.putExtra("ID", position);
                                        intent.putExtra("isLook",false);
                                        startActivity(intent);
                                    }
                                }
                            }else{
                                if (position == Bimp.bmp.size()) {
                                    Intent intent = new Intent(SupportCreateActivity.this, ImageGridActivity.class);
                                    intent.putExtra("ID", position);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SupportCreateActivity.this, PhotoActivity.class);
                                    intent.putExtra("ID", position);
                                    intent.putExtra("isLook",false);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
            dialog_01.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog_01.create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Cells come straight from the static Bimp lists, so getItem and getItemId return placeholders
     * and the grid relies only on positions.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; //视图容器
        private int selectedPosition = -1;//选中的位置
        private boolean shape;
        public GridAdapter(Context context) {inflater = LayoutInflater.from(context);}
        public boolean isShape() {return shape;}
        public void setShape(boolean shape) {
            this.shape = shape;
        }
        public void update() {
            loading();
        }
        /**
         * The add cell is dropped once 9 bitmaps are loaded. For example, 3 photos give 4 cells
         * with the add cell last, and 9 photos give 9 cells.
         */
        public int getCount() {
            if (Bimp.bmp != null && Bimp.bmp.size() == 9) {
                return Bimp.bmp.size();
            } return (Bimp.bmp.size() + 1);
        }
        public Object getItem(int position) {return null;}
        public long getItemId(int position) {return 0;}
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is stored as the view's tag, so recycled cells skip the findViewById
            // lookup.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell at position bmp.size() is the add button; earlier positions show the
            // matching bitmap.
            if(position ==Bimp.bmp.size()){
                holder.image.setImageBitmap(BitmapFactory.decodeResource( getResources(),R.mipmap.icon_addpic_unfocused));
                if(position ==9){  holder.image.setVisibility(View.GONE); }
            }else{holder.image.setImageBitmap(Bimp.bmp.get(position));}
            return convertView;
        }
        public class ViewHolder {public ImageView image;}
        /**
         * Created with the adapter on the main thread, so the loading thread's refresh requests
         * call notifyDataSetChanged there.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:adapter.notifyDataSetChanged(); break;
                }super.handleMessage(msg);
            }
        };
        /**
         * The thread walks drr from index max. It decodes each path into a scaled bitmap, saves a
         * copy through FileUtils, advances max and asks for a grid refresh, then stops with a last
         * refresh once max equals drr.size(). Because max persists, repeated calls from onResume
         * load only paths added since the last run. For example, with max 2 and drr size 4, only
         * paths 2 and 3 are decoded.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                // The bitmap is added before max is increased. A path that cannot
                                // be read throws before the add and is dropped from drr, so the
                                // loop goes on with the next one.
                                Bimp.bmp.add(bm);
                                // The copy is saved under the base name without its extension, for
                                // example "IMG_1" for ".../IMG_1.jpg".
                                String str_photoFile = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."))+"";
                                FileUtils.saveBitmap(bm,str_photoFile); Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1; handler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.max);
                            }}
                    }}}).start();
        }
    }
    private Calendar calendar1 = Calendar.getInstance();
    /**
     * strDeadline is set only when a date is confirmed and is what gets sent. DateStr1 is rebuilt
     * on every confirm press, including rejected ones.
     */
    String strDeadline="";
    private String DateStr1 = "";
    AlertDialog dialog;private Date dateTime1;private DatePicker datePicker;private Date curDate;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String str_max = null;
    /**
     * Builds "yyyy-MM-dd 00:00:00" from the picker and compares it with today's midnight, both
     * parsed with the same format, so today and later days pass getDialogDate's check. For example,
     * 2024-3-5 becomes "2024-03-05 00:00:00". If parsing fails, the result stays 0 and dateTime1
     * keeps its old value.
     */
    private int compareToDate() {
        curDate = new Date(System.currentTimeMillis());
        DateStr1 = "";
        DateStr1 += datePicker.getYear() + "-";
        // DatePicker months are zero-based, so March reads 2, becomes 3, and is padded to "03";
        // single-digit days are padded the same way.
        DateStr1 += (datePicker.getMonth() + 1 > 9 ? (datePicker.getMonth() + 1) : ("0" + (datePicker.getMonth() + 1)))
                + "-";
        DateStr1 += (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : ("0" + datePicker.getDayOfMonth()))
                + " 00:00:00";
        int result = 0;
        // sdf drops the time of day, so today is compared at midnight and picking today gives 0.
        String nowDate = sdf.format(curDate) + " 00:00:00";
        try {
            dateTime1 = dateFormat.parse(DateStr1);
            Date dateTimeNow = dateFormat.parse(nowDate);
            result = dateTime1.compareTo(dateTimeNow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * A new dialog and picker are built on each call, and datePicker is kept in a field for
     * compareToDate. Because DateStr1 is set even when a past date is rejected, reopening the
     * dialog shows the last picked date, not only the last accepted one.
     */
    private void getDialogDate() {
        final TextView tv_show_error;
        dialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).create();
        LinearLayout dialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
        TextView tvCancel = (TextView) dialogLayout.findViewById(R.id.tv_canle);
        TextView tvConfirm = (TextView) dialogLayout.findViewById(R.id.tv_confirm);
        datePicker = (DatePicker) dialogLayout.findViewById(R.id.datePicker1);
        tv_show_error = (TextView) dialogLayout.findViewById(R.id.tv_show_error);
        datePicker.setCalendarViewShown(false);
        if (DateStr1.length() > 3) {
            //恢复上次选择的日期
            Integer year = Integer.parseInt(DateStr1.substring(0, 4));
            Integer month = Integer.parseInt(DateStr1.substring(5, 7));
            Integer day = Integer.parseInt(DateStr1.substring(8, 10));
            // The picker expects a zero-based month, so the stored "03" becomes 2.
            datePicker.init(year, month - 1, day, null);
        } else {
            calendar1.setTimeInMillis(System.currentTimeMillis());// 设置Calendar的时间
            datePicker.init(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DATE),
                    null);
        }

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today or later is accepted. The label shows only "yyyy-MM-dd", while strDeadline
                // keeps the full string with " 00:00:00" for the SupportPO deadline.
                if (compareToDate() >= 0) {
                    tv_show_error.setVisibility(View.GONE);
                    txt_date.setText(sdf.format(dateTime1));
                    strDeadline = DateStr1;
                    dialog.cancel();
                } else {
                    tv_show_error.setVisibility(View.VISIBLE);
                    tv_show_error.setText("*期望解决时间请选择今天或之后");
                }
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setView(dialogLayout);
        dialog.show();
    }
    /**
     * Request code 220, matched in onRequestPermissionsResult to tell this request apart.
     */
    int BAIDU_READ_PHONE_STATE = 220;
    /**
     * Returns true when storage read or camera permission is missing, after requesting both
     * together. Returns false only when both are already granted, so the caller opens the photo
     * screens only on false.
     */
    public boolean showContacts() {
        if (ActivityCompat.checkSelfPermission(SupportCreateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||ActivityCompat.checkSelfPermission(SupportCreateActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(SupportCreateActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, BAIDU_READ_PHONE_STATE);
            return true;
        }
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the storage permission.
        if(requestCode == BAIDU_READ_PHONE_STATE){
            //如果用户同意授权，则提示重新操作一次
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(getApplicationContext(), "已获取查看本地文件权限,请重新操作", Toast.LENGTH_SHORT).show();

            }else{//如果权限申请失败
                Toast.makeText(getApplicationContext(), "获取查看本地文件权限失败，请手动开启", Toast.LENGTH_SHORT).show();

            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Bimp.drr!=null){ Bimp.drr.clear(); }if(Bimp.bmp!=null){ Bimp.bmp.clear();  }
        Bimp.max = 0;
    }
    @Override
    protected void onResume() {
        // Runs after returning from ImageGridActivity or PhotoActivity, so paths they added to
        // Bimp.drr are loaded and shown. adapter is always set by then, because Init runs in
        // onCreate.
        super.onResume();adapter.update();
    }
}
