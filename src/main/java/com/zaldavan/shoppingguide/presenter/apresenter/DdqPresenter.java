/*
 * Builds the tabbed screen of timed deal sessions. loadTabs requests the deal list once; on a
 * status-0 reply it creates five list fragments and five tab items, marks sessions already
 * running, wires the adapter, pager and tab strip, and selects the tab for the type the server
 * reports. Tab items live in a static list on DdqActivity that loadTabs and setTabStatus both read
 * and write, so setTabStatus must run after the five items are appended. The request runs on the
 * io scheduler, and every view change happens on the Android main thread.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.content.Context;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.response.ResponseDdqGoods;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.RefreshPresenter;
import com.zaldavan.shoppingguide.ui.activity.DdqActivity;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.DdqView;
import com.zaldavan.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DdqPresenter implements RefreshPresenter {
    private DdqView view;
    private BaseActivity activity;
    private Context appContext;
    /**
     * The fragment order 5, 1, 2, 3, 4 matches the five tab items appended in loadTabs, so page
     * index i shows the fragment for tab i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter tabAdapter;

    /**
     * Takes the activity from the view at once, because the fragment manager and the request body
     * both need it.
     */
    public DdqPresenter(DdqView view) {
        this.view = view;
        this.activity = this.view.getHostActivity();
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Overwrites the status of tab items 1 through type with the running-session text, replacing
     * the status set in loadTabs. For example, type 2 marks the 09:00 and 13:00 tabs, types 4 and
     * 5 change nothing, and a type below 1 skips the loop. Index 0 is never touched.
     */
    private void setTabStatus(int type) {
        if (type != 5 & type != 4) {
            for (int i = 1; i <= type; i++) {
                DdqActivity.getTabItems().get(i).setStatus("正在抢购");
            }
        }
    }

    /**
     * Converts the server type to a pager index: 4 gives 0, 5 gives 4, and any other value is used
     * unchanged, so 1, 2 and 3 select the three timed tabs.
     */
    private int mapTabIndex(int type) {
        int tabSelected;
        if (type == 4) {
            tabSelected = 0;
        } else {
            if (type == 5) {
                tabSelected = 4;
            } else {
                tabSelected = type;
            }
        }
        return tabSelected;
    }

    @Override
    public void loadTabs() {
        // Asks for page 1 with 20 items and an empty type; each value is URL-encoded before
        // RequestBuilder turns the map into the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("ddq/list"));
        map.put("page", RequestBuilder.encodeUrl(1 + ""));
        map.put("size", RequestBuilder.encodeUrl("20"));
        map.put("type", RequestBuilder.encodeUrl(""));
        ApiClient.create("https://mapi.shop.example/").fetchDdqGoods(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onResponse(ResponseDdqGoods responseDdqGoods) {
                        // A null response leaves the loading layout as it is, and a non-zero
                        // status only hides it without showing the container.
                        if (responseDdqGoods != null) {
                            if (responseDdqGoods.getStatus() == 0) {
                                // This type decides both which tabs get the running status and
                                // which tab is selected at the end.
                                int tabType = responseDdqGoods.getData().getType();
                                fragments.add(DdqGoodsListFragment.newInstance(5));
                                fragments.add(DdqGoodsListFragment.newInstance(1));
                                fragments.add(DdqGoodsListFragment.newInstance(2));
                                fragments.add(DdqGoodsListFragment.newInstance(3));
                                fragments.add(DdqGoodsListFragment.newInstance(4));
                                ArrayList<String> list = new ArrayList<>();
                                TabItem tab1 = new TabItem();
                                tab1.setTitle("昨日");
                                DdqActivity.getTabItems().add(tab1);
                                TabItem tab2 = new TabItem();
                                tab2.setTitle("09:00");
                                tab2.setStatus("即将开始");
                                DdqActivity.getTabItems().add(tab2);
                                TabItem tab3 = new TabItem();
                                tab3.setTitle("13:00");
                                tab3.setStatus("即将开始");
                                DdqActivity.getTabItems().add(tab3);
                                TabItem tab4 = new TabItem();
                                tab4.setTitle("19:00");
                                tab4.setStatus("即将开始");
                                DdqActivity.getTabItems().add(tab4);
                                TabItem tab5 = new TabItem();
                                tab5.setTitle("预告");
                                DdqActivity.getTabItems().add(tab5);

                                // Must follow the five add calls, because setTabStatus indexes
                                // into the same static list.
                                setTabStatus(tabType);
                                tabAdapter = new BaseFragmentAdapter(activity.getSupportFragmentManager(), activity);
                                // The title list handed over here is empty; the TabItem list goes
                                // to the tab layout separately below.
                                tabAdapter.setData(list, fragments);
                                view.getViewPager().setAdapter(tabAdapter);
                                view.getContainerLayout().setVisibility(View.VISIBLE);
                                view.getLoadingLayout().setVisibility(View.GONE);
                                // The pager needs its adapter before the tab strip is bound to it.
                                DdqActivity.getTabLayout().setViewPager(view.getViewPager(), DdqActivity.getTabItems());
                                // A limit equal to the tab count (5) keeps every created page
                                // alive, so switching tabs does not rebuild fragments.
                                view.getViewPager().setOffscreenPageLimit(DdqActivity.getTabItems().size());
                                // Runs last, once the adapter and tab strip are bound. For
                                // example, type 4 opens the first tab and type 2 opens the 13:00
                                // tab.
                                view.getViewPager().setCurrentItem(mapTabIndex(tabType));
                            } else {
                                view.getLoadingLayout().setVisibility(View.GONE);
                            }
                        }
                    }

                    // The raw Action1 delivers the item as Object, so call casts it and forwards
                    // it to onResponse.
                    @Override
                    public void call(Object o) {
                        onResponse((ResponseDdqGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        // Errors only hide the loading layout; no retry is offered on this screen.
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }
}
