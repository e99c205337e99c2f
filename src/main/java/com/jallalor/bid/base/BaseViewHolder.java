package com.jallalor.bid.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A recycler view holder over one row view. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
