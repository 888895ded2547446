/*
 * Builds the home screen: a banner pager of campaign images, a list of the ten newest articles and
 * works, and four entry buttons. onCreateView prepares the shared image loader and starts two
 * background threads. getBanner and getArticle each send a SQL query through HttpUrls.getYin,
 * parse the Result array into objects, and post to the handler: 5 for banner data, 1 for articles,
 * and 3 for an error reply, which the handler has no case for. On the handler's thread, message 5
 * turns campaigns into image pages and message 1 binds the list adapter. Banner clicks open the
 * chosen campaign URL, and two of the four buttons require a logged-in user.
 */
package com.mimemex.stone2.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimemex.stone2.ActicleActivity;
import com.mimemex.stone2.CampaignActivity;
import com.mimemex.stone2.DeculatorActivity;
import com.mimemex.stone2.ExpoActivity;
import com.mimemex.stone2.LoginActivity;
import com.mimemex.stone2.PO.ArticleNWorks;
import com.mimemex.stone2.PO.CampaignPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.adapter.HomeExpoAndArticleAdapter;
import com.mimemex.stone2.main.SupportCreateActivity;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpUrls;
import com.mimemex.stone2.view.CustomerViewPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements CustomerViewPage.OnPagerItemClick, View.OnClickListener {
    private CustomerViewPage banner;
    private ListView mylist;
    /**
     * Filled by the getBanner thread; OnPagerItemClickListener indexes it by banner page position,
     * so pages and entries must stay in the same order.
     */
    public List<CampaignPO> campaigns;
    /**
     * Filled by the getArticle thread and handed to the list adapter when message 1 arrives.
     */
    public List<ArticleNWorks> articleNWorks;
    private LinearLayout btn_deculator;
    private LinearLayout btn_Expo;
    private LinearLayout btn_Article;
    private LinearLayout btn_Support;
    private List<View> views;
    private HomeExpoAndArticleAdapter articleAdapter;
    /**
     * ImageLoader is a process-wide singleton; this field just keeps a reference to it after init.
     */
    protected ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The loader must be initialised before a message 5 can reach setImageURltoView, which
        // uses it.
        initImageLoder();
        getBanner();
        getArticle();
        banner = (CustomerViewPage) view.findViewById(R.id.banner);
        banner.setOnPagerItemClick(this); // 设置滑动图片点击事件监听器
        mylist = (ListView) view.findViewById(R.id.mylist);
        view.findViewById(R.id.btn_deculator).setOnClickListener(this);
        view.findViewById(R.id.btn_Expo).setOnClickListener(this);
        view.findViewById(R.id.btn_Article).setOnClickListener(this);
        view.findViewById(R.id.btn_Support).setOnClickListener(this);
        return view;
    }

    /**
     * Configures the loader with the library defaults for this context.
     */
    private void initImageLoder() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
        //Initialize ImageLoader with configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }


    /**
     * 初始化轮播图
     */

    private void getBanner(){
        // The query follows GlobalVars.jiekou_url directly. It merges Brochure rows, renamed to
        // campaign column names, with Campaign rows whose status is not '-1', so every row carries
        // campaignID, mediaFile and campaignMobileUrl, and UNION drops duplicate rows.
        final  String url = GlobalVars.jiekou_url + " (SELECT brochureID AS campaignID,brochureImg AS mediaFile,brochureUrl AS campaignMobileUrl   FROM dbo.Brochure)" +
                " UNION " +
                "(select campaignID,mediaFile, campaignMobileUrl FROM  [dbo].[Campaign] where status!='-1')";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String yin;
                try {
                    HttpUrls urls = new HttpUrls();
                    yin = urls.getYin(url);
                    System.out.println("--------"+yin);
                    if(yin == "error"){
                        // An error reply posts 3, which the handler ignores, so the banner stays
                        // empty.
                        handler.sendEmptyMessage(3);
                    }else{

                            JSONObject jsonObject = new JSONObject(yin);
                            // The reply is a JSON object whose Result field is read as text and
                            // parsed again as the array of rows.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("Result"));
                            campaigns = new ArrayList<>();
                            for (int i = 0 ; i < jsonArray.length() ; i++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                CampaignPO campaignPO = new CampaignPO();
                                // getString throws when a key is missing; that aborts the whole
                                // loop into the catch, so no message is posted and no banner
                                // appears.
                                campaignPO.setCampaignID(jsonObject1.getString("campaignID"));
                                campaignPO.setMediaFile(jsonObject1.getString("mediaFile"));
                                campaignPO.setCampaignMobileUrl(jsonObject1.getString("campaignMobileUrl"));
                             campaigns.add(campaignPO);
                            }
                            if(campaigns != null){
                                handler.sendEmptyMessage(5);
                            }

                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getArticle(){

        // Asks for the ten most recently created rows of ArticleNWork, newest first.
        final  String url = GlobalVars.jiekou_url +"" +
                " select TOP (10) * from  dbo.ArticleNWork ORDER BY createDate DESC";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String yin;
                try {
                    HttpUrls urls = new HttpUrls();
                    yin = urls.getYin(url);
                    System.out.println("--------"+yin);
                    if(yin == "error"){
                        handler.sendEmptyMessage(3);
                    }else{

                        JSONObject jsonObject = new JSONObject(yin);
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("Result"));
                        articleNWorks = new ArrayList<>();
                        for (int i = 0 ; i < jsonArray.length() ; i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ArticleNWorks articleNWork = new ArticleNWorks();
                            // All thirteen fields are copied as strings. A row missing any of them
                            // throws, which ends the load with no message and leaves the list
                            // empty.
                            articleNWork.setArticleID(jsonObject1.getString("articleID"));
                            articleNWork.setArticleTitle(jsonObject1.getString("articleTitle"));
                            articleNWork.setCategoryName(jsonObject1.getString("categoryName"));
                            articleNWork.setArticleContent(jsonObject1.getString("articleContent"));
                            articleNWork.setCreateDate(jsonObject1.getString("createDate"));
                            articleNWork.setCreatorID(jsonObject1.getString("creatorID"));
                            articleNWork.setHits(jsonObject1.getString("hits"));
                            articleNWork.setIsArticle(jsonObject1.getString("isArticle"));
                            articleNWork.setIssueDate(jsonObject1.getString("issueDate"));
                            articleNWork.setLastModified(jsonObject1.getString("lastModified"));
                            articleNWork.setMediaFile(jsonObject1.getString("mediaFile"));
                            articleNWork.setOwnerID(jsonObject1.getString("ownerID"));
                            articleNWork.setTags(jsonObject1.getString("tags"));

                            articleNWorks.add(articleNWork);
                        }
                        if(articleNWorks != null){
                            // Message 1 makes the handler build the adapter from articleNWorks.
                            handler.sendEmptyMessage(1);
                        }

                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Case 1 binds the article list and case 5 builds the banner pages; any other code, including
     * 3, falls through with no effect.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    articleAdapter = new HomeExpoAndArticleAdapter(getActivity(),articleNWorks);
                    mylist.setAdapter(articleAdapter);
                    break;
                case 5:
                    views = new ArrayList<View>();
                    // For each campaign with a media file, one ImageView is added. Its image comes
                    // from the upload folder under ConnectionUrl; for example, mediaFile a.jpg
                    // gives ConnectionUrl + "upload/a.jpg".
                    for (CampaignPO campaignPO:campaigns) {

                        if(campaignPO.getMediaFile() != null){
                            String mediaFile = campaignPO.getMediaFile();
                            String url = GlobalVars.ConnectionUrl + "upload/"+mediaFile;
                            ImageView myView = new ImageView(getActivity());
                            setImageURltoView(url,myView);
                            views.add(myView);
                        }
                    }
                    // The banner receives the complete page list at once, after all views are
                    // created; the images arrive later, asynchronously.
                    banner.setViewPageViews(views);
                    banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {


                            // The listener removes itself on the first layout pass, so it runs at
                            // most once and does nothing else.
                            banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void OnPagerItemClickListener(int position) {

        // position is the banner page index, used directly as an index into campaigns.
        String url = campaigns.get(position).getCampaignMobileUrl() + "";
        if(url != null){
            Intent intent = new Intent();
            intent.setClass(getActivity(),CampaignActivity.class);
            // CampaignActivity receives the campaign URL and a fixed title as extras.
            intent.putExtra("url",url);
            intent.putExtra("title","活动详情");
            startActivity(intent);
        }else{

            Toast.makeText(getActivity(), "无效的连接  ---  ", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Loading is asynchronous; the bitmap is set as the view's background, not its image content,
     * and only when loading completes.
     */
    public void setImageURltoView(String url, final View myView){

        imageLoader.loadImage(url, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                myView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // btn_deculator and btn_Support check GlobalVars.sysUser. When it is null they open
        // LoginActivity instead, while btn_Expo and btn_Article always open their screens.
        switch (v.getId()){
            case R.id.btn_deculator:
                //这个跳转需要登录
                if(GlobalVars.sysUser != null){
                    intent = new Intent(getActivity(),DeculatorActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_Expo:
                //这个跳转不需要登录
                intent = new Intent(getActivity(),ExpoActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Article:
                //这个跳转不需要登录
                intent = new Intent(getActivity(),ActicleActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Support:
                //这个跳转需要登录

                if(GlobalVars.sysUser != null){
                    intent = new Intent(getActivity(),SupportCreateActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                    // Only the support path explains the login requirement with a toast; the
                    // btn_deculator path goes to login silently.
                    Toast.makeText(getActivity(), "请先登录，再进行报修服务哟！", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }


}
