package com.zaldavan.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.ForecastGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.SnapUpGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.TodayCategoryListAdapter;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品列表页测试共用：读出列表中商品的顺序、滑到底等底部提示、等列表重新加载、追加一页
 */
public class GoodsListScreens {

    /** 列表中商品的 id，按显示顺序，空格分隔 */
    public static String ids(Object list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        int first = adapter instanceof TodayCategoryListAdapter ? 2 : 0;
        StringBuilder ids = new StringBuilder();
        for (int i = first; i < adapter.getItemCount() && adapter.getItemViewType(i) == 0; i++) {
            GoodsNormalBean goods;
            if (adapter instanceof TodayCategoryListAdapter) {
                goods = ((TodayCategoryListAdapter) adapter).getGoods(i);
            } else if (adapter instanceof SnapUpGoodsListAdapter) {
                goods = ((SnapUpGoodsListAdapter) adapter).getItem(i);
            } else if (adapter instanceof ForecastGoodsListAdapter) {
                goods = ((ForecastGoodsListAdapter) adapter).getGoodsAt(i);
            } else {
                goods = ((NormalGoodsListAdapter) adapter).getGoodsAt(i);
            }
            ids.append(goods.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    /** 滑到列表底部，等底部提示变成 prompt */
    public static void scrollToEnd(Object list, final String prompt) throws Exception {
        final RecyclerView recycler = (RecyclerView) list;
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        TestGuideApplication.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < recycler.getChildCount(); i++) {
                TextView text = (TextView) recycler.getChildAt(i).findViewById(R.id.tv_load_prompt);
                if (text != null && text.getVisibility() == View.VISIBLE && prompt.equals(text.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** 执行 action（刷新、排序等），等列表数据整体换过一次 */
    public static void reload(Object list, Runnable action) throws Exception {
        final boolean[] changed = new boolean[1];
        ((RecyclerView) list).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        action.run();
        TestGuideApplication.waitFor(() -> changed[0]);
    }

    /** 执行 action（追加一页商品），把原来各行的类型按适配器发出的通知挪动后，须与追加后各行的类型一致；再排一次版 */
    public static void append(Object list, Runnable action) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        final List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(adapter.getItemViewType(i));
        }
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                assertTrue("inserted past the end: " + start, start <= rows.size());
                rows.addAll(start, Collections.<Integer>nCopies(count, null));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows.subList(start, start + count).clear();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                Collections.fill(rows.subList(start, start + count), null);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        action.run();
        adapter.unregisterAdapterDataObserver(observer);
        assertEquals(adapter.getItemCount(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null) {
                assertEquals("row " + i, rows.get(i).intValue(), adapter.getItemViewType(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点列表第 position 项 */
    public static void tap(Object list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
