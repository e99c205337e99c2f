package com.jallalor.cly.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

/**
 * Makes sure the vehicle has a device bound before a device screen opens: a vehicle with a 2G or
 * 4G device goes on at once, else the SN binding opens first and the screen opens once binding
 * succeeded (the host passes its activity results to handleResult).
 */
public class BindUtils {
    static final int REQUEST_BIND = 0x5B1;
    private static OnAssertSuccessListener sPending;

    public interface IStartAble {
        void startActivityForResult(Intent intent, int requestCode);

        Context getContext();

        Activity getActivityF();
    }

    public interface OnAssertSuccessListener {
        void onAssertSuccess();
    }

    /**
     * bindIfMissing false only tells the user that a device is needed.
     */
    public static void assertNewSn(IStartAble starter, VehicleListBean vehicle, boolean bindIfMissing,
                                   OnAssertSuccessListener listener) {
        if (vehicle != null && vehicle.isHaveClyDevice()) {
            listener.onAssertSuccess();
            return;
        }
        Toast.makeText(starter.getContext(), "请先绑定车里眼设备", Toast.LENGTH_SHORT).show();
        if (bindIfMissing) {
            sPending = listener;
            Intent intent = new Intent(BindActivity.ACTION_SN_REBIND);
            intent.setClass(starter.getContext(), BindActivity.class);
            starter.startActivityForResult(intent, REQUEST_BIND);
        }
    }

    /**
     * Runs the waiting screen's listener when the binding it started ended with RESULT_OK.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BIND) {
            OnAssertSuccessListener listener = sPending;
            sPending = null;
            if (resultCode == Activity.RESULT_OK && listener != null) {
                listener.onAssertSuccess();
            }
        }
    }
}
