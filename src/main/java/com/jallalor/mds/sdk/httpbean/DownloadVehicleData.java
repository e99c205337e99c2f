package com.jallalor.mds.sdk.httpbean;

import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A vehicle program to download: the VehicleData (copied field by field) plus the saved download progress. */
public class DownloadVehicleData extends VehicleData {
    private Progress progress;

    public DownloadVehicleData(VehicleData source) {
        for (Field f : VehicleData.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            try {
                f.set(this, f.get(source));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
