/*
 * Main screen. A non-swipeable pager hosts three fragments (today's new items, 9.9 free shipping,
 * personal), and static bottom-tab handlers switch between them using static copies of the pager,
 * radio buttons, background layout, colour and activity. initView creates the ad presenter.
 * initData then uses it to load ads, check for updates, report the visit and handle the launch
 * intent, and after that it builds the pager. Back presses are routed by the current page, and
 * destroying the activity ends the whole process.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.c.a.a.stats.StatSdk;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.presenter.apresenter.AdPopularizePresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.SearchPresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.zaldavan.shoppingguide.ui.activity.view.AdActivityView;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zaldavan.shoppingguide.ui.widget.NoScrollViewPager;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:主界面 Activity
 */
public class IndexActivity extends BaseIndexActivity implements AdActivityView {
    /**
     * Static so the static tab handlers and onKeyDown can reach it. It stays null until initData
     * runs, so the handlers depend on initData having run first.
     */
    public static NoScrollViewPager viewPager;//ViewPager，用于加载fragment
    @Bind(R.id.index_radio_group)//底部导航按钮组
    RadioGroup indexRadioGroup;

    @Bind(R.id.linear_index_tab_notification1)
    LinearLayout linearIndexTabNotification1;
    @Bind(R.id.linear_index_tab_notification2)
    LinearLayout linearIndexTabNotification2;
    @Bind(R.id.linear_index_tab_notification3)
    LinearLayout linearIndexTabNotification3;
    @Bind(R.id.linear_index_tab_notification4)
    LinearLayout linearIndexTabNotification4;
    @Bind(R.id.linear_index_tab_notification5)
    LinearLayout linearIndexTabNotification5;

    @Bind(R.id.image_index_ad_reminder)//广告提示图标
    ImageView imageIndexAdReminder;
    @Bind(R.id.image_index_ad_close)//广告关闭按钮
    ImageView imageIndexAdClose;
    @Bind(R.id.linear_index_ad_close)//广告关闭按钮
    LinearLayout linearIndexAdClose;
    @Bind(R.id.relative_index_ad_base)//广告容器
    RelativeLayout relativeIndexAdBase;

    /**
     * Loaded from R.array.index_tab_name in initData and handed to the adapter together with the
     * fragment list. The fragments themselves get fixed title strings.
     */
    private String[] tabNames;//底部导航按钮名称

    private List<BaseFragment> fragments = new ArrayList<>();//该页面包含的Fragment

    private BaseFragmentAdapter pagerAdapter;//ViewPage的适配器

    private static RadioButton radioTodayNews;

    private static RadioButton radioNineNine;

    private static RadioButton radioPersonal;

    /**
     * Starts at 0, so the first back press on page 0 is always more than 2000 ms later and only
     * shows the exit toast.
     */
    private long lastBackPressTime;//上次back键按下的时间

    private SearchPresenter presenter;

    private static RelativeLayout drawerLayout;

    private static Activity activity;
    private static int statusBarColor;//状态栏颜色

    //底部导航按钮点击

    public static void onTodayNewsTabClick(View view) {
        // Repaints the background with the status-bar colour, jumps to page 0 without animation,
        // records the tab click with StatSdk and checks the first radio button. onKeyDown also
        // calls this to return from pages 1 and 2.
        drawerLayout.setBackgroundColor(statusBarColor);
        viewPager.setCurrentItem(0, false);
        StatSdk.recordEvent(activity, "rbtn_click_index_bottom_tab", "tab_jin_ri_shang_xin");//统计分类以及点击的按钮
        Logger.debug("stat----id-->" + view.getId());//打印点击的控件id
        radioTodayNews.setChecked(true);
    }

    /**
     * Same steps as the first tab but for page 1, without checking a radio button here.
     */
    public static void onNineNineTabClick(View view) {
        drawerLayout.setBackgroundColor(statusBarColor);
        viewPager.setCurrentItem(1, false);
        StatSdk.recordEvent(activity, "rbtn_click_index_bottom_tab", "tab_jiu_kuai_jiu");//统计
    }

    public static void click3(View view) {
        drawerLayout.setBackgroundColor(statusBarColor);
        viewPager.setCurrentItem(2, false);
    }

    public static void click4(View view) {
        drawerLayout.setBackgroundColor(statusBarColor);
        viewPager.setCurrentItem(2, false);
    }

    /**
     * Page 2 is the personal fragment, the last of the three pages added in initData.
     */
    public static void onPersonalTabClick(View view) {
        drawerLayout.setBackgroundColor(statusBarColor);
        viewPager.setCurrentItem(2, false);
        StatSdk.recordEvent(activity, "rbtn_click_index_bottom_tab", "tab_wo_de");//统计
        radioPersonal.setChecked(true);
    }

    /**
     * Requires presenter to have been created by initView. The fragments are added in page order
     * 0, 1, 2, which are the indexes the tab handlers and onKeyDown use.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.loadPopularizeAds();
        presenter.checkUpdate();
        presenter.reportUserVisit();
        // Read before any tab click can happen, so the handlers repaint drawerLayout with the
        // status-bar colour.
        statusBarColor = getResources().getColor(R.color.color_primary_statusbar);//初始化状态栏颜色
        drawerLayout = (RelativeLayout) findViewById(R.id.drawer_layout);
        //初始化控件
        viewPager = (NoScrollViewPager) findViewById(R.id.index_view_pager);
        //绑定控件
        radioTodayNews = (RadioButton) findViewById(R.id.index_radio1);//今日上新
        radioNineNine = (RadioButton) findViewById(R.id.index_radio2); //9块9包邮
        radioPersonal = (RadioButton) findViewById(R.id.index_radio5);

        // At this point the pager is assigned but has no adapter yet.
        presenter.handleIntent();
        //获取Tab名字
        tabNames = getResources().getStringArray(R.array.index_tab_name);
        //初始化Fragment
        fragments.add(IndexTodayNewsFragment.newInstance("今日上新"));
        fragments.add(IndexNineNineFragment.newInstance("9.9包邮"));
        fragments.add(IndexPersonalFragment.newInstance("我的"));
        //初始化适配器
        pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        //设置数据
        pagerAdapter.setData(Arrays.asList(tabNames), fragments);
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
        //设置当前页面
        viewPager.setCurrentItem(0);
        // A limit of 5 exceeds the three pages, so once a fragment is created it stays alive when
        // tabs are switched.
        viewPager.setOffscreenPageLimit(5);//设置外部页面数
    }

    @Override
    public void initView() {
        presenter = new AdPopularizePresenter(this);//初始化presenter

    }


    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void loadData() {

    }


    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored statically for the StatSdk calls made in the static tab handlers.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("Stat--END-onDestroy");
        // Records the stat end, then terminates the app process instead of only closing this
        // screen.
        StatSdk.recordAppEnd();
        //结束应用程序
        System.exit(0);
        Process.killProcess(Process.myPid());

    }

    /**
     * Only the back key is handled here. The current page's fragment is asked first through its
     * static check, and for pages 0 to 2 the key is reported as consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);//音量等其他按键交给系统
        }
        // On page 0, when the fragment returns false, a second press within 2000 ms exits.
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 gives
        // 1500, which is not above 2000, so finish runs. A press at 12500 instead gives 2500 and
        // shows the toast again.
        if (viewPager.getCurrentItem() == 0) {
            if (!IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {
                    ToastUtil.showToast("再按一次就退出");//点击back
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        } else if (viewPager.getCurrentItem() == 1) {
            // On pages 1 and 2, a false result sends the user back to the first tab instead of
            // leaving.
            if (!IndexNineNineFragment.isNotBackKey(keyCode, event)) {
                onTodayNewsTabClick(indexRadioGroup);//跳转到上新的页面
            }
        } else if (viewPager.getCurrentItem() == 2) {
            if (!IndexPersonalFragment.isNotBackKey(keyCode, event)) {
                onTodayNewsTabClick(indexRadioGroup);//跳转到上新的页面
            }
        } else {
            // Any other page index falls back to the default key handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("Stat--Lib-onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("Stat--Lib-onPause");
        // Every pause records an app end with StatSdk, including a move to another screen, and
        // onDestroy records it again.
        StatSdk.recordAppEnd();
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public NoScrollViewPager getPager() {
        return viewPager;
    }

    /**
     * The ad views returned by this getter and the next two are the fields filled by the view
     * binder, so they are null after unbind.
     */
    @Override
    public RelativeLayout getAdLayout() {
        return relativeIndexAdBase;
    }

    @Override
    public ImageView getAdImage() {
        return imageIndexAdReminder;
    }

    @Override
    public LinearLayout getAdCloseLayout() {
        return linearIndexAdClose;
    }

}
