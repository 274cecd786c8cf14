/*
 * Shows one business record: its header, a list of records of the same type as tappable rows, a
 * gallery of linked records, and the results of two server queries. The record comes from the
 * launching intent, either as a serialized object or looked up by a numeric id. onCreate sets the
 * layout, loads the record and finds the views before anything is bound, because every bind step
 * reads the business field and the views found in initViews. Content is filled in only when the
 * user is logged in, either during onCreate or later in onLoginSucceeded. The two server queries
 * are handed a shared Handler built around this activity, and setTitleText and showPackageName
 * accept the values those queries return.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.ui.resolver.MyComboResolver;
import com.lanvovia.xjmc.ui.resolver.ReservedPackageResolver;
import com.lanvovia.xjmc.ui.widget.AlignLeftGallery;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.MealItem;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * <p/>
 * 套餐列表相关
 * <p/>
 */
public class MealHandingBusinessActivity extends BaseActivity
{

    /**
     * Found in initViews, so showLoading and hideLoading must not run before initViews or they
     * dereference null.
     */
    private LinearLayout progressLayout;
    protected UiLoadingLayout loadingLayout;

    private TitleWidget titleWidget;
    /**
     * Stays null when the intent carries neither extra or the id cannot be parsed; every bind
     * method checks for null and then does nothing.
     */
    private BusinessRecord business = null;

    // 头信息
    private View headerView;
    // 头图片
    private ImageView businessImage;
    // 套餐名
    private TextView nameText;
    // 描述
    private TextView descText;
    // 专区 扩展的步骤
    private TextView extraText;

    private RelativeLayout comboLayout;
    private RelativeLayout packageLayout;

    private  TextView titleText;
    private  TextView packageNameText;
    private  LinearLayout mealContainer;
    /**
     * Raw list from the reserved-package result; only its first element is read, cast to
     * MyMealItem.
     */
    private List   mealList;

    private TextView  emptyHintText;
    private LinearLayout emptyLayout;

    private AlignLeftGallery gallery;
    SingleBusinessGalleryAdapter galleryAdapter = null;
    /**
     * Created while the activity is constructed, so it already exists when requestAllData passes
     * it to both resolvers.
     */
    private Handler  handler=new MealHandingMessageHandler(this);


    final void hideLoading()
    {
        progressLayout.setVisibility(View.GONE);
    }

    final void showLoading()
    {
        progressLayout.setVisibility(View.VISIBLE);
    }

    //输入套餐查询回调
    void     setTitleText(Object object){
        // Any non-null value is shown through toString; null leaves the previous text in place.
        if(object!=null&&object!=null){
            titleText.setText(object.toString());
        }
    }

    //已定套餐查询回调
    void   showPackageName(Object object){
        // The instanceof check also rejects null, and a non-List value is ignored; an empty list
        // shows the error tip, otherwise the first element's business name is shown, and that
        // element must be a MyMealItem or the cast throws.
        if(object!=null&&object!=null&&object instanceof List){
            mealList=(List)object;
            if(mealList==null||mealList.size()==0){
                packageNameText.setText(getString(R.string.myMeal_tips_err));
            }else{
                packageNameText.setText(((MyMealItem)(mealList.get(0))).getBusiName());
            }

        }
    }

    private void loadBusinessFromIntent()
    {
        // The serialized record under "simpleId" wins; only when it is absent is the "sid" string
        // used, e.g. "123" parses to 123 and is looked up with findBisById, while "abc" throws
        // NumberFormatException, which is printed and leaves the record null.
        BusinessRecord business = (BusinessRecord) this.getIntent().getSerializableExtra("simpleId");
        if (business == null)
        {
            String sid = this.getIntent().getStringExtra("sid");
            if (!TextUtils.isEmpty(sid))
            {
                try
                {
                    int aid = Integer.parseInt(sid);
                    business = BisQuery.getInstance().findBisById(aid);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The field is written once, at the end, so it ends up null in every failed case.
        this.business = business;
    }

    private void initViews()
    {
        // Every lookup here needs the layout set by setContentView, so initViews must run after
        // it.
        initTitle();
        initHeader();
        titleText=(TextView)findViewById(R.id.customSetMealTitle);
        packageNameText=(TextView)findViewById(R.id.myPackageContent);
        mealContainer=(LinearLayout)findViewById(R.id.mealItemList);
        comboLayout=(RelativeLayout)findViewById(R.id.myMealTitle);
        comboLayout.setOnClickListener(new GoToMyMealClickListener(this));
        packageLayout=(RelativeLayout)findViewById(R.id.packageTitle);
        packageLayout.setOnClickListener(new MealHandingSubscribeClickListener(this));

        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
        // The toggle listener goes in the middle slot; the other two slots are passed null.
        loadingLayout.setOnClickListener(null, new MealHandingToggleClickListener(this), null);

        progressLayout = (LinearLayout) findViewById(R.id.ll_loading);
    }
    private void refreshContent()
    {
        // Header first, then the two server requests, then the item rows and the gallery, which
        // are filled from local queries.
        bindBusinessHeader();
        requestAllData();
        bindMealItems();
        initGallery();
    }

    /**
     * 初始化标题
     */
    private void initTitle()
    {
        titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        titleWidget.setTitleButtonEvents(new MealHandingTitleListener(this));
    }

    /**
     * <p/>
     * 初始化 头
     * <p/>
     */
    private void initHeader()
    {
        headerView = findViewById(R.id.background);
        nameText = (TextView) headerView.findViewById(R.id.business_name_text);
        descText = (TextView) headerView.findViewById(R.id.business_desc_text);
        extraText = (TextView) headerView.findViewById(R.id.extra_event_text);
        extraText.setVisibility(View.GONE);
        businessImage = (ImageView) headerView.findViewById(R.id.business_imageview);
    }

    /**
     * <p/>
     * 初始化画廊
     * <p/>
     */
    private void initGallery() {
        emptyHintText=(TextView)this.findViewById(R.id.empty_hint_text);
        emptyLayout=(LinearLayout)findViewById(R.id.hl_empty_hint);
        gallery = (AlignLeftGallery) this.findViewById(R.id.gallery);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new MealHandingGalleryItemListener(this));

        gallery = (AlignLeftGallery) this.findViewById(R.id.gallery);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new MealHandingGalleryClickListener(this));
        // Runs after the adapter is created, because loadGalleryList fills that adapter.
        loadGalleryList();
    }

    private void loadGalleryList() {
        if (business != null) {
            // 根据id查询相关的里的信息 以及详细的信息
            List list_clbids = BisQuery.getInstance().listLinkedBis(business.getSid());

            if (list_clbids == null || list_clbids.size() == 0) {
                list_clbids = BisQuery.getInstance().listLinkedBis("99999");
            }

            if (list_clbids == null || list_clbids.size() == 0){
                emptyHintText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                List bisList = BisQuery.getInstance().findBisByClbIds(list_clbids);
                // A null result from findBisByClbIds leaves the new adapter with no list set.
                if (bisList != null) {
                    galleryAdapter.setList_bis(bisList);
                }
            }
        }
    }

    private void bindBusinessHeader()
    {
        if (business != null)
        {
            String bimage=business.getBImage();
            // The image is requested only for a non-empty address; otherwise the view keeps
            // whatever the layout gives it.
            if(!TextUtils.isEmpty(bimage)){
                ImageLoader.getInstance().displayImage(bimage,businessImage);
            }

            nameText.setText(business.getBName());

            // A null or empty description hides the text view instead of showing blank text.
            if (business.getBDes() == null || business.getBDes().equals(""))
            {
                descText.setVisibility(View.GONE);
            }
            else
            {
                descText.setText(business.getBDes());
            }
        }
    }

    //绑定 业务列表
    private void bindMealItems(){
        if (business != null) {
            // Records are listed by this record's bid; removeAllViews first keeps repeated
            // refreshes, such as onCreate followed by onLoginSucceeded, from stacking duplicate
            // rows.
            List bisList = BisQuery.getInstance().listBisByType(business.getBid());
            mealContainer.removeAllViews();
            if (bisList!=null&&!bisList.isEmpty()) {
                for (int i = 0; i < bisList.size(); i++) {
                    MealItem meal=new MealItem(this);
                    //设置 contentImage  图片
                    if(!TextUtils.isEmpty(((BusinessRecord)bisList.get(i)).getBImage())){
                        meal.setBisImageItem(((BusinessRecord)bisList.get(i)).getBImage());
                    }else{
                        meal.setBisImageItem(null);
                    }
                    //设置  boxContent
                    if(!TextUtils.isEmpty(((BusinessRecord)bisList.get(i)).getSelected_info())){
                        meal.setBisContentItem(((BusinessRecord)bisList.get(i)).getSelected_info());
                    }
                    //设置    introductionContent
                    if(!TextUtils.isEmpty(((BusinessRecord)bisList.get(i)).getBDes())){
                        meal.setBisIntroduceItem(((BusinessRecord)bisList.get(i)).getBDes());
                    }
                    //设置    titleContent
                    if(!TextUtils.isEmpty(((BusinessRecord)bisList.get(i)).getBName())){
                        meal.setBisNameItem(((BusinessRecord)bisList.get(i)).getBName());
                    }
                    // The listener gets the whole list plus the index, so a tap can reach the
                    // record at that position.
                    meal.setOnClickListener(new MealHandingListItemClickListener(this, bisList, i));
                    mealContainer.addView(meal);
                }
           }
        }
    }

    
    /**
     * Request all data that will need from server api:
     * 输入套餐信息 and 已定套餐信息.
     */
    final void requestAllData(){
        // The loading state is set before either request starts; both requests run at once and
        // report through the same handler.
        loadingLayout.setLoadingState(LoadingState.LOADING);
        requestCombo();
        requestReservedPackage();
    }

    /**
     * 请求　输入套餐信息
     */
    private void requestCombo()
    {
        // The request is a form field named jsonParam holding a JSON array with one entry: the
        // URI, the method and its parameters, and the node name under which the result is
        // returned.
        String json = "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},\"dynamicDataNodeName\":\"getMyCombo_node\"}]";
        HttpJsonResolver.sendGet(this, json, new MyComboResolver(handler));
    }
    /**
     * 请求　已定套餐信息
     */
    private void requestReservedPackage()
    {
        String json = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{ \"method\":\"queryReservedPackage\"},\"dynamicDataNodeName\":\"queryReservedPackage_node\"}]";
        HttpJsonResolver.sendGet(this, json, new ReservedPackageResolver(handler));
    }
    

    /**
     * Login complete: show the data and hide loading.
     */
    @Override
    protected void onLoginSucceeded(UserInfo user){
        // The base class is told first; content is refreshed only if the application now reports
        // the user as logged in.
        super.onLoginSucceeded(user);
        if(MainApplication.getInstance().isLoggedIn()){
            refreshContent();
            hideLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate runs, so the flag is already in place during the base class's
        // creation.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.multipackage_meal_handling_activity);
        
        loadBusinessFromIntent();
        initViews();

        // When not logged in, the screen stays unfilled until onLoginSucceeded calls
        // refreshContent.
        if(MainApplication.getInstance().isLoggedIn()){
            refreshContent();
        }
        // Runs whether or not content was loaded, so the progress overlay never stays up after
        // onCreate.
        hideLoading();
    }
}
