package com.jallalor.cbb.recyclerview;

public abstract class BaseRecyclerViewAdapter<T, VH> {
}
