package com.jallalor.mds.sdk.recyclerview;

import com.jallalor.cbb.dialog.ManualMatchVehicleInfoDlg;

public class SimpleRecyclerViewAdapter<T> {
    private ManualMatchVehicleInfoDlg itemEventListener;

    public ManualMatchVehicleInfoDlg getItemEventListener() {
        return itemEventListener;
    }

    public void setItemEventListener(ManualMatchVehicleInfoDlg itemEventListener) {
        this.itemEventListener = itemEventListener;
    }
}
