/*
 * RecyclerView view holder base that adds nothing beyond passing the item view to the superclass.
 */
package com.soldanix.srm2021.app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
  }
}
