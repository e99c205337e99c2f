package com.jallalor.mds.sdk.user.view;

import java.util.List;

public interface IGetUserInfoView {
    List<Object> getSharedFileUtils();
}
