/*
 * Splash screen. onCreate records the app start, opens the LitePal database and binds the views.
 * initView creates the start-page presenter, and initData then asks it to show the app name, start
 * the countdown, load the start page, app config and today's categories, and report device info.
 * The presenter reaches this screen's views through the LauncherView getters.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.c.a.a.stats.StatSdk;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.StartPagePresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.DetailPresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.LauncherView;
import com.hanks.htextview.HTextView;

import org.litepal.tablemanager.Connector;

/**
 * 描述:欢迎页面
 */
public class LauncherActivity extends BaseActivity implements LauncherView {

    @Bind(R.id.image_launcher_goods)
    ImageView imageLauncherGoods;//商品图片
    @Bind(R.id.image_launcher_app_icon)
    ImageView imageLauncherAppIcon;//应用图标
    @Bind(R.id.tv_launcher_app_name)
    TextView tvLauncherAppName;//应用名称
    @Bind(R.id.tv_launcher_slog)
    TextView tvLauncherSlog;//描述/标语
    @Bind(R.id.tv_launcher_display_second)
    TextView tvLauncherDisplaySecond;//倒计时显示时间
    @Bind(R.id.linear_launcher_skip)
    LinearLayout linearLauncherSkip;//跳过按钮

    @Bind(R.id.htv_app_name)
    HTextView htvAppName;//字符逐渐显示

    private DetailPresenter presenter;
    private SQLiteDatabase database;

    /**
     * Connector.getDatabase opens the LitePal database, creating or upgrading its tables as
     * needed. The version read result is discarded.
     */
    private void initDatabase() {
        database = Connector.getDatabase();
        database.getVersion();
    }

    /**
     * Uses presenter, so initView must already have run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.showAppName();
        presenter.startCountdown();
        presenter.loadStartPage();
        presenter.loadAppConfig();
        presenter.loadTodayClassify();
        presenter.reportDeviceInfo();
    }

    @Override
    public void initView() {
        presenter = new StartPagePresenter(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPreview() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the start is logged before any base-class setup runs.
        StatSdk.recordAppStart();//统计应用启动
        super.onCreate(savedInstanceState);
        initDatabase();
        // Views are bound after the database is opened. Until this line the getters below return
        // null.
        ButterKnife.bind(this);
    }


    @Override
    public ImageView getGoodsImage() {
        return imageLauncherGoods;
    }

    @Override
    public TextView getLabelText() {
        return tvLauncherAppName;
    }

    @Override
    public HTextView getTypeText() {
        return htvAppName;
    }

    @Override
    public TextView getCountdownText() {
        return tvLauncherDisplaySecond;
    }

    @Override
    public LinearLayout getSkipLayout() {
        return linearLauncherSkip;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
