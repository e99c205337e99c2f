/*
 * Single callback, pageChangeCallback, taking one int argument.
 */
package com.jallalor.mds.sdk.recyclerview;

public interface IPageChangeCallback {
    void pageChangeCallback(int arg0);
}
