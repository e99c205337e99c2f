package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * Fixes the holder type to BaseViewHolder so subclasses only give the item type; both constructors
 * pass straight to the base.
 */
public abstract class SimpleRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, BaseViewHolder> {
    /**
     *  RecyclerView 适配器父类
     * @param context 上下文
     * @param datas 数据源
     * @param viewIds 布局资源
     */
    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int viewIds){
        super(context, datas, viewIds);
    }
    /**
     *  RecyclerView 适配器父类
     * @param context 上下文
     * @param datas 数据源
     * @param viewIds 布局资源数组
     */
    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int[] viewIds){
        super(context, datas, viewIds);
    }
}
