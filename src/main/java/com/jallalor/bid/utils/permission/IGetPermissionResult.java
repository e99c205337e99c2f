package com.jallalor.bid.utils.permission;

/** Outcome of a permission request. */
public interface IGetPermissionResult {
    void getPermissionSuccess();

    void getPermissionError();
}
