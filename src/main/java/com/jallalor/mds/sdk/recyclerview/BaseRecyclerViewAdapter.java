package com.jallalor.mds.sdk.recyclerview;

public abstract class BaseRecyclerViewAdapter<T, VH> {
}
