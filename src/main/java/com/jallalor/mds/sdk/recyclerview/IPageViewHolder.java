/*
 * Mirrors the create and bind pair of RecyclerView.Adapter, for code that delegates holder
 * creation and binding.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface IPageViewHolder {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1);

    void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1);
}
