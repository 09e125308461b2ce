package com.soldanix.srm2021.app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.d0.d.k_2;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(View view) {
    super(view);
    // Java requires the super call first, so the null check on view only follows it.
    k_2.e(view, "view");
  }
}
