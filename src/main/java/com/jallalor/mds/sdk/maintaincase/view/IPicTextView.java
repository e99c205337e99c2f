package com.jallalor.mds.sdk.maintaincase.view;

public interface IPicTextView {
    String getContext();
}
