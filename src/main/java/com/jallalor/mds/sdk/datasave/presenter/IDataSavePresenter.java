package com.jallalor.mds.sdk.datasave.presenter;

import java.util.LinkedList;

public interface IDataSavePresenter {
    boolean checkLogin();
    boolean isShowFloatButton();
    int getShowTypeClass();
    LinkedList<Integer> getFloatButtonShowContentItem();
    void floatButtonClickItem(int index);
    int getOperateType();
}
