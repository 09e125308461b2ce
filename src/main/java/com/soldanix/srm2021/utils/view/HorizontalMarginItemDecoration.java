package com.soldanix.srm2021.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the given dimension as left and right margin of every item (the pages of a ViewPager2).
 */
public class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalMarginInPx;

    public HorizontalMarginItemDecoration(Context context, @DimenRes int horizontalMarginInDp) {
        horizontalMarginInPx = (int) context.getResources().getDimension(horizontalMarginInDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontalMarginInPx;
        outRect.left = horizontalMarginInPx;
    }
}
