/*
 * RecyclerView adapter holding a list of maintenance scheme beans and an inflater built from the
 * given context. Its item count is 0, so a RecyclerView using it shows no rows and requests no
 * view holders.
 */
package com.jallalor.bid.adapter.maintain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;

import java.util.List;

/**
 * 已经展开的保养适配器
 */


public class ExpandSectionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<QueryMaintainDetailsMoreScheme> dataBeanList;
    private Context context;
    private LayoutInflater mInflater;
    private RecyclerView.OnScrollListener mOnScrollListener;

    public ExpandSectionAdapter(Context context, List<QueryMaintainDetailsMoreScheme> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        // The inflater is built once here from the constructor's context.
        mInflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
