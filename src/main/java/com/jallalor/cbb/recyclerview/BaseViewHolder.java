package com.jallalor.cbb.recyclerview;

public class BaseViewHolder {
}
