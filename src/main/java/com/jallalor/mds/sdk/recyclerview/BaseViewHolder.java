package com.jallalor.mds.sdk.recyclerview;

public class BaseViewHolder {
}
