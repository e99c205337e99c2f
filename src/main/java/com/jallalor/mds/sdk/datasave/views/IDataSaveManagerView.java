package com.jallalor.mds.sdk.datasave.views;

public interface IDataSaveManagerView {
}
