package com.soldanix.srm2021.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HorizontalSpacesItemDecoration(int dpValue) {
        spacing = dpValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a getChildAdapterPosition of 0 gets left spacing, so adjacent items are one spacing apart, not two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
