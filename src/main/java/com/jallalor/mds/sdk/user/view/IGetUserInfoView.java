package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IGetUserInfoView extends IBaseView {
}
