package com.jallalor.mds.sdk.maintaincase.view;

public interface IPicTextView {
    android.content.Context getContext();
}
