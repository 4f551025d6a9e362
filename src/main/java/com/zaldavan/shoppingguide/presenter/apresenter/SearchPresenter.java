package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.SearchGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.SearchRecommendGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.data.SearchRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.SearchRepository;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.prefs.RecyclerLayoutPrefs;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.ListPresenter;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsSearchView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.KeyboardUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索页：热门搜索与搜索历史标签，按关键字搜索商品（排序、网格/列表切换、分页），无结果时显示推荐商品
 */
public class SearchPresenter implements ListPresenter {
    private Activity activity;
    private Context context;
    private GoodsSearchView view;
    private SearchRepository searchDao;
    private Goods_Search_Hot searchHot;
    private SearchGoodsListAdapter adapter;
    private SearchRecommendGoodsListAdapter recommendAdapter;
    private List<GoodsNormalBean> goodsItems = new ArrayList<>();
    private RadioGroup.OnCheckedChangeListener sortListener;
    private String keyword = "";
    private String sortOrder = "average";
    private int totalCount;
    private int page = 1;
    private int lastPosition;
    private String cacId = "";

    public SearchPresenter(GoodsSearchView view) {
        this.view = view;
        activity = view.getActivity();
        context = activity.getApplicationContext();
        searchDao = new SearchRepositoryImpl();
        Intent intent = view.getPageIntent();
        searchHot = (Goods_Search_Hot) intent.getSerializableExtra("goods_search_hot");
    }

    //加载中
    private void showLoading() {
        view.getLoadingText().setText("正在加载...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    //错误页面加载
    public void bindRetry() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGoods(70002);
            }
        });
    }

    //---------------------搜索输入---------------------

    /**
     * 打开搜索页：输入框提示传入的热词，绑定键盘搜索键、排序、网格/列表切换
     */
    @Override
    public void initSearchPage() {
        if (searchHot != null) {
            view.getKeywordInput().setHint(searchHot.getDescribe());
        }
        view.getListGridLayout().setVisibility(View.GONE);
        view.getKeywordInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        sortListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_order_by_average:
                        sortOrder = "average";
                        break;
                    case R.id.rbt_order_by_latest:
                        sortOrder = "latest";
                        break;
                    case R.id.rbt_order_by_sell:
                        sortOrder = "sell";
                        break;
                    case R.id.rbt_order_by_price:
                        sortOrder = "price";
                        break;
                }
                loadGoods(70003);
            }
        };
        view.getSortGroup().setOnCheckedChangeListener(sortListener);
        int layoutModel = RecyclerLayoutPrefs.getLayoutManagerModel(context);
        view.getListGridToggle().setChecked(layoutModel != 50002);
        setItemDecoration(layoutModel);
        view.getListGridToggle().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int model = isChecked ? 50001 : 50002;
                if (adapter != null) {
                    adapter.setLayoutMode(model);
                } else {
                    RecyclerLayoutPrefs.setLayoutManagerModel(context, model);
                }
                setItemDecoration(model);
            }
        });
        KeyboardUtil.showOrHideKeyboard(view.getKeywordInput(), 1);
    }

    /**
     * 网格（50002）用两列间距，列表用无间距
     */
    private void setItemDecoration(int layoutModel) {
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.removeItemDecoration(view.getSecondItemDecoration());
        recyclerView.removeItemDecoration(view.getItemDecoration());
        recyclerView.addItemDecoration(layoutModel == 50002 ? view.getSecondItemDecoration() : view.getItemDecoration());
    }

    /**
     * 热门搜索标签，点击按该热词搜索
     */
    @Override
    public void showHotTags() {
        List<Goods_Search_Hot> hotList = searchDao.findHotKeywords("id");
        if (hotList.size() > 0) {
            view.getHotLayout().setVisibility(View.VISIBLE);
            view.getHotTagLayout().setAdapter(new TagAdapter<Goods_Search_Hot>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot hot) {
                    return createTag(hot.getName());
                }
            });
        } else {
            view.getHotLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 搜索历史标签（最近的在前），点击按该关键字搜索；清空后隐藏
     */
    @Override
    public void showHistoryTags() {
        List<Goods_Search_History> historyList = searchDao.findHistory("search_time desc");
        if (historyList.size() > 0) {
            view.getHistoryLayout().setVisibility(View.VISIBLE);
            view.getHistoryTagLayout().setAdapter(new TagAdapter<Goods_Search_History>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createTag(history.getKeyword());
                }
            });
            view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchDao.deleteHistory("id > 0");
                    view.getHistoryLayout().setVisibility(View.GONE);
                }
            });
        } else {
            view.getHistoryLayout().setVisibility(View.GONE);
        }
    }

    private View createTag(final String word) {
        TextView tag = new TextView(activity);
        int padding = DisplayUtil.dp2px(context, 8);
        tag.setPadding(padding, padding / 2, padding, padding / 2);
        tag.setText(word);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(word);
            }
        });
        return tag;
    }

    /**
     * 点击搜索：按输入的关键字搜索，未输入时搜索提示的热词
     */
    @Override
    public void searchInput() {
        String input = view.getKeywordInput().getText().toString().trim();
        if (input.length() == 0 && searchHot != null) {
            input = searchHot.getName();
        }
        if (input.length() > 0) {
            search(input);
        }
    }

    /**
     * 重新编辑关键字：回到输入框和热门/历史标签
     */
    @Override
    public void editKeyword() {
        view.getKeywordResultLayout().setVisibility(View.GONE);
        view.getListGridLayout().setVisibility(View.GONE);
        view.getResultLayout().setVisibility(View.GONE);
        view.getRecommendLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.GONE);
        view.getFloatButton().setVisibility(View.GONE);
        view.getKeywordInput().setVisibility(View.VISIBLE);
        view.getSearchLayout().setVisibility(View.VISIBLE);
        view.getKeywordInput().requestFocus();
        view.getKeywordInput().setSelection(view.getKeywordInput().length());
        KeyboardUtil.showOrHideKeyboard(view.getKeywordInput(), 1);
        showHotTags();
        showHistoryTags();
    }

    /**
     * 搜索关键字：存入搜索历史（已有则更新时间），显示结果栏，按综合排序加载第一页
     */
    private void search(String word) {
        keyword = word;
        searchDao.saveKeyword(keyword);
        KeyboardUtil.hideKeyboard(view.getKeywordInput());
        view.getKeywordInput().setText(keyword);
        view.getKeywordInput().setVisibility(View.GONE);
        view.getSearchLayout().setVisibility(View.GONE);
        view.getHotLayout().setVisibility(View.GONE);
        view.getHistoryLayout().setVisibility(View.GONE);
        view.getKeywordResultLayout().setVisibility(View.VISIBLE);
        view.getListGridLayout().setVisibility(View.VISIBLE);
        view.getKeywordText().setText(keyword);
        view.getResultNumText().setText("");
        sortOrder = "average";
        view.getSortGroup().setOnCheckedChangeListener(null);
        view.getDefaultRadio().setChecked(true);
        view.getSortGroup().setOnCheckedChangeListener(sortListener);
        loadGoods(70002);
    }

    //---------------------数据加载---------------------

    /**
     * 搜索商品第一页（70001 下拉刷新，70002 首次/重试，70003 排序）
     */
    @Override
    public void loadGoods(final int type) {
        if (type != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        page = 1;
        cacId = "";
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("search/goods"));
        paramsMap.put("keyword", RequestBuilder.encodeUrl(keyword));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        paramsMap.put("sort", RequestBuilder.encodeUrl(sortOrder));
        ApiClient
                .create("https://api.shopping.example/")
                .fetchGoodsSearch(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response != null) {
                            hideLoading();
                            view.getSwipeLayout().setRefreshing(false);
                            totalCount = response.getTotal();
                            view.getResultNumText().setText("搜索" + totalCount + "件相关商品");
                            if (response.getData().size() > 0) {
                                goodsItems = response.getData();
                                view.getRecommendLayout().setVisibility(View.GONE);
                                view.getResultLayout().setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.setGoods(goodsItems);
                                } else {
                                    adapter = new SearchGoodsListAdapter(activity, goodsItems);
                                    adapter.setOnItemClickListener(new SearchGoodsListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                            openGoodsDetail(adapter.getItem(pos));
                                        }
                                    });
                                    view.getRecyclerView().setAdapter(adapter);
                                    bindScrollListener();
                                }
                                adapter.setFooterStatus(3);
                                view.getRecyclerView().scrollToPosition(0);
                                page = 2;
                                cacId = response.getCac_id();
                            } else {
                                loadRecommend();
                                Logger.error("GOODS_ERROR", "商品列表为空");
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                        hideLoading();
                        view.getSwipeLayout().setRefreshing(false);
                        if (type == 70001) {
                            adapter.setFooterStatus(4);
                        } else {
                            bindRetry();
                        }
                    }
                });
    }

    /**
     * 搜索无结果时加载推荐商品
     */
    private void loadRecommend() {
        view.getResultLayout().setVisibility(View.GONE);
        view.getRecommendLayout().setVisibility(View.VISIBLE);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("home/recommend"));
        paramsMap.put("page", RequestBuilder.encodeUrl("1"));
        paramsMap.put("size", RequestBuilder.encodeUrl("6"));
        ApiClient
                .create("https://api.shopping.example/")
                .fetchGoodsList(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response != null && response.getData().size() > 0) {
                            recommendAdapter = new SearchRecommendGoodsListAdapter(activity, response.getData());
                            recommendAdapter.setOnItemClickListener(new SearchRecommendGoodsListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int pos) {
                                    openGoodsDetail(recommendAdapter.getItem(pos));
                                }
                            });
                            view.getRecommendRecyclerView().setAdapter(recommendAdapter);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        bindRetry();
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 跳转商品详情
     */
    private void openGoodsDetail(GoodsNormalBean goods) {
        IntentGoodsDetailBean intentGoodsBean = new IntentGoodsDetailBean();
        intentGoodsBean.setId(goods.getId());
        intentGoodsBean.setImage(goods.getImage());
        intentGoodsBean.setFromType(20008);
        intentGoodsBean.setGoodsName(goods.getTitle());
        intentGoodsBean.setPrice(goods.getPrice());
        intentGoodsBean.setCoupon_value(goods.getCoupon_value());
        intentGoodsBean.setSell_num(goods.getSell_num());
        GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsBean);
    }

    //--------------------滚动监听处理--------------------

    /**
     * 加载下一页搜索结果
     */
    private void loadNextPage() {
        if (adapter.getFooterStatus() == 0 || adapter.getFooterStatus() == 2) {
            return;
        }
        adapter.setFooterStatus(1);
        adapter.setFooterStatus(0);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("search/goods"));
        paramsMap.put("keyword", RequestBuilder.encodeUrl(keyword));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        paramsMap.put("sort", RequestBuilder.encodeUrl(sortOrder));
        paramsMap.put("cac_id", RequestBuilder.encodeUrl(cacId));
        ApiClient
                .create("https://api.shopping.example/")
                .fetchGoodsSearch(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response != null) {
                            if (response.getData().size() > 0) {
                                totalCount = response.getTotal();
                                adapter.setFooterStatus(3);
                                adapter.addGoods(response.getData());
                                page++;
                                cacId = response.getCac_id();
                            } else {
                                adapter.setFooterStatus(2);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        adapter.setFooterStatus(4);
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    public void bindScrollListener() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ExposureReporter.handleScrollState(newState, view.getFloatNumLayout(), view.getToTopLayout());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                    if (view.getGridLayoutManager().getItemCount() == 1) {
                        adapter.setFooterStatus(2);
                    } else if (lastPosition + 1 == view.getGridLayoutManager().getItemCount()) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                ExposureReporter.handleScrollPosition(lastPosition, totalCount + "", 10, view.getFloatButton(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), view.getRecyclerView());
            }
        });
    }
}
