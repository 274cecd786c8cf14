/*
 * Launch screen that shows either a swipeable guide of four images or, on later launches, a
 * loading view with an optional ad image. In both cases it runs DatabaseInitTask before moving to
 * HomeActivity. onStart picks the mode from LaunchConfig.isFirstLaunch: in guide mode the buttons
 * on the last page start the task, otherwise onStart starts it directly. When the task succeeds it
 * calls startHomeFromIntent, which clears the first-launch flag, forwards any deep-link data and
 * saved share info, and finishes this activity.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends Activity{

    @SuppressWarnings({"rawtypes"})
    private ViewPager viewPager;// 页卡内容
    /**
     * Null until the ad image is clicked; read when building the home intent.
     */
    ShareBean shareInfo;
    private List pageViews;
    private ImageView adImage;
    Button enterButton;
    Button exitButton;
    private ViewPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener=new PageChangeListener(this);
    /**
     * Keeps onStart, which runs again each time the activity returns to the foreground, from
     * starting a second task.
     */
    private boolean initTaskStarted;


    // 引导页图片
    static final int guideImageIds[]={R.drawable.guide_one,
        R.drawable.guide_two,
        R.drawable.guide_three,
        R.drawable.guide_four};

    /**
     * Description: 根据图片id将图片解码
     * 
     * @param context
     * @param bitmapId
     * @return
     */
    public static Bitmap decodeRawBitmap(Context context, int bitmapId) {

        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory
        // of each guide image decoded up front.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // The stream is closed once decoding is done.
        InputStream is = context.getResources().openRawResource(bitmapId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // A failure to close the stream is ignored and the decoded bitmap is still returned.
        try {
            is.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleUtils.applyLocale(this);
        setContentView(R.layout.welcome);
        AppManager.getInstance().addActivity(this);

        initAdImage();
        enterButton = (Button) findViewById(R.id.enter_button);
        exitButton = (Button) findViewById(R.id.exit_button);
        initViewPager();
    }

    @SuppressWarnings("unchecked")
    void startHomeFromIntent(final Intent intent){
        // Cleared here, so the guide is skipped on later launches of the same version name.
        LaunchConfig.getInstance().setFirstLaunch(false);
        List<String> schemeQuery = null;
        String child_id = "";

        if (intent != null) {
            String action = intent.getAction();

            if (action != null) {
                // Only a launch intent with an action and the scheme from R.string.url_scheme is
                // parsed; for example, a uri with authority abc and path /x/y gives child_id abc
                // and segments [x, y].
                if (intent.getScheme() != null
                        && intent.getScheme().equals(
                        getResources().getString(R.string.url_scheme))) {// 判断Scheme
                    Uri uri = intent.getData();

                    // 获取path后面的参数
                    schemeQuery = new ArrayList<String>();
                    schemeQuery.addAll(uri.getPathSegments());
                    child_id = uri.getAuthority();
                }
            }
        }

        Intent out = new Intent();
        out.setClass(LoadingActivity.this, HomeActivity.class);
        // shareInfo is set only when the ad image was clicked, and an empty page url means no
        // share extras are sent.
        if (null != shareInfo && !TextUtils.isEmpty(shareInfo.getUrl())) {
            out.putExtra("url", shareInfo.getUrl());
            out.putExtra("shareLink", shareInfo.getShareLink());
            out.putExtra("shareContent", shareInfo.getShareContent());
            out.putExtra("shareType", ShareType.LOADING_WEL.toString());
            out.putExtra("share_id", shareInfo.getId());
            out.putExtra("call_back", shareInfo.getCallBack());
        }

        if (schemeQuery != null) {
            out.putExtra("Schme_ListPath", (Serializable) schemeQuery);
            out.putExtra("Schme_child_id", child_id);
        }
        // finish() removes this screen, so pressing back on the home screen does not return to it.
        startActivity(out);
        finish();
    }


    /**
     * true shows the init_loading view and hides the ad image and progress bar; false does the
     * reverse.
     */
    void toggleContentVisibility(boolean isGuide){
        findViewById(R.id.init_loading).setVisibility(isGuide ? View.VISIBLE : View.GONE);
        adImage.setVisibility(isGuide ? View.GONE : View.VISIBLE);
        findViewById(R.id.rectangleProgressBar).setVisibility(isGuide ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化图片列表
     */
    private void initViewPager() {
        pageViews = new ArrayList<Object>();
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        // All images are decoded immediately, and the adapter reuses the same ImageView objects
        // for the life of the activity.
        for(int i=0;i<guideImageIds.length;i++){
            ImageView img=new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(params);
            img.setImageBitmap(decodeRawBitmap(this, guideImageIds[i]));
            pageViews.add(img);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
        pagerAdapter= new ViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The listener shows the enter and exit buttons only on the last page.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void initAdImage(){
        adImage=(ImageView) findViewById(R.id.ad_image);
        loadAdImage();
    }


    private void loadAdImage(){//加载广告图片
            try {
                File file = new File(StoragePaths.sdFilesDir+File.separator+"wel.jpg");
                // The click listener is attached only when the file decodes to a bitmap, so
                // without it shareInfo stays null.
                if(file.exists()){//是否存在欢迎图片
                    Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.sdFilesDir+ File.separator+"wel.jpg");
                    if (bitmap != null) {
                        adImage.setImageBitmap(bitmap);
                        adImage.setOnClickListener(new ShareClickListener(this));
                    }
                }
            } catch (OutOfMemoryError ex) {
                // 图片过大时不显示广告图片
            }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // In guide mode nothing starts here; the task waits for a button on the last guide page.
        if(LaunchConfig.getInstance().isFirstLaunch()){
            toggleContentVisibility(true);
        }else {
            toggleContentVisibility(false);
            if (!initTaskStarted) {
                initTaskStarted = true;
                new DatabaseInitTask(this).execute();
            }
        }
    }
}
