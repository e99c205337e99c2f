package com.jallalor.mds.sdk.active.views;

import java.util.List;

public interface ICheckUserLoginView {
    List<Object> getSharedFileUtils();

    void showUnloginDialog();
}
