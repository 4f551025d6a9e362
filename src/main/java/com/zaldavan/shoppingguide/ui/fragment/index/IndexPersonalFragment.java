/*
 * Personal-centre tab: each of its eleven menu rows forwards a click to a PersonalPresenter
 * action, mostly with an integer page code. The presenter is built in initPresenter, which runs
 * before initViews. It reads views back through the ErrorView getters. loadData asks the presenter
 * to show app info only when the page is both visible and has views, and initViews calls loadData
 * again after setting viewCreated, so whichever of the two comes last triggers it.
 */
package com.zaldavan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.home.PersonalPresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingFullView;
import com.zaldavan.shoppingguide.ui.fragment.home.ErrorView;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, ErrorView {
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    // presenter
    private ListingFullView presenter;

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // event is ignored; the result is true for every key code except back.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored in the arguments under the key "tag".
     */
    public static IndexPersonalFragment newInstance(String tag) {

        Bundle bundle = new Bundle();
        // 携带参数
        bundle.putString("tag", tag);

        IndexPersonalFragment indexPersonalFragment = new IndexPersonalFragment();
        indexPersonalFragment.setArguments(bundle);
        return indexPersonalFragment;
    }

    @Override
    protected void loadData() {
        // Example: setUserVisibleHint(true) arrives before onCreateView, so userVisible is true
        // and viewCreated false and nothing runs; initViews later sets viewCreated and calls
        // loadData, which now reaches showAppInfo. Each later return to visibility calls
        // showAppInfo again.
        if (userVisible && viewCreated) {
            presenter.showAppInfo();
        }
    }

    @Override
    protected void initViews() {
        // 我的订单
        linearToMyorder.setOnClickListener(this);
        // 我的购物车
        linearToMycar.setOnClickListener(this);
        // 我的物流
        linearToLogistics.setOnClickListener(this);
        // 售后服务
        linearToAfterSale.setOnClickListener(this);
        // 我的足迹
        linearPersonalFoot.setOnClickListener(this);
        // 意见反馈
        linearPersonalSuggestion.setOnClickListener(this);
        // 联系客服
        linearPersonalService.setOnClickListener(this);
        // 关于我们
        linearPersonalAboutUs.setOnClickListener(this);
        // 清空缓存
        linearPersonalClearCache.setOnClickListener(this);
        // 分享好友
        linearPersonalShare.setOnClickListener(this);
        // 更新
        linearPersonalUpdate.setOnClickListener(this);
        // 标记创建完成
        viewCreated = true;
        // Covers the case where the page became visible before its views existed.
        loadData();
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter access to the host activity and the bound views through
        // the ErrorView getters.
        presenter = new PersonalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView already binds rootView; this binds the same fields again from the
        // same view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeText() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are not looked up here; ButterKnife assigns the annotated fields after this
        // returns.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Reset so that a visibility change after the views are gone does not reach the presenter
        // until initViews runs again.
        viewCreated = false;
    }

    @Override
    public ImageView getLogoImage() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id; the 3000x codes go to openTaobaoPage and the 2000x
        // codes to showPage, and the presenter interprets them.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                // 我的订单
                presenter.openTaobaoPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTaobaoPage(30001);
                break;
            case R.id.linear_to_logistics:
                // 我的物流
                presenter.openTaobaoPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTaobaoPage(30004);
                break;
            case R.id.linear_personal_foot:
                // 进入我的足迹
                presenter.showPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                // 进入意见反馈
                presenter.showPage(20006);
                break;
            case R.id.linear_personal_service:
                // 进入联系客服
                presenter.showPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                // 进入清空缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                // 进入关于我们
                presenter.showPage(20008);
                break;
            // Every view registered in initViews has a case above, so this only catches clicks
            // from views set up elsewhere.
            default:
                break;
        }
    }
}
