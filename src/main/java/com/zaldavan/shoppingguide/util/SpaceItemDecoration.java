package com.zaldavan.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.util.log.DisplayUtil;

/**
 * 列表项间距：10005 横向列表，10010 纵向列表，其余为两列网格（占满整行的头部/底部不留间距）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int type;
    private int spaceDp;

    /**
     * @param type    列表类型
     * @param spaceDp 间距（dp）
     */
    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DisplayUtil.dp2px(view.getContext(), spaceDp);
        if (type == 10005) {
            outRect.right = space;
        } else if (type == 10010) {
            outRect.bottom = space;
        } else if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (params.getSpanSize() == spanCount) {
                return;
            }
            outRect.left = params.getSpanIndex() == 0 ? space : space / 2;
            outRect.right = params.getSpanIndex() == spanCount - 1 ? space : space / 2;
            outRect.bottom = space;
        }
    }
}
