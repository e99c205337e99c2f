package com.jallalor.mds.sdk.view;

import android.app.Activity;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;
import java.util.List;


/**
 * Implementers show and dismiss a load progress, supply an Activity, and receive a boolean p0 with
 * a VehicleGroup list.
 */
public interface ILoadLocalVehicleGroupView {
    void LoadProgressDismiss();

    Activity getActivity();

    void loadLocalVehicleGroupResult(boolean p0, List<VehicleGroup> p1);

    void showLoadProgress();
}
