/*
 * Watches the accelerometer and treats any sample with an axis beyond 14 in magnitude as a shake,
 * then posts an EventBus event tagged httpURLSwitch and calls the optional listener. The
 * constructor already registers with the sensor service, so onPause is needed to stop updates.
 */
package com.jallalor.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jallalor.common.evenbus.EvenTag;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用摇一摇机制
 *
 */
public class ShakeUtils implements SensorEventListener {

    /**
     * Each axis is compared on its own, not the combined vector length: for values (3, 15.2, 9.8)
     * only the y axis exceeds it, and a shake fires.
     */
    private static final int SENSOR_VALUE = 14;
    private SensorManager mSensorManager = null;
    private OnShakeListener mOnShakeListener = null;

    private ShakeUtils(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        onResume();
    }

    public static ShakeUtils getInstance(Context context) {
        // Not a singleton: each call builds a new instance that is already registered.
        return new ShakeUtils(context);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mOnShakeListener = listener;
    }

    public void onResume() {
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onPause() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Every sample above the threshold fires, so one physical shake can post several
            // events.
            if ((Math.abs(values[0]) > SENSOR_VALUE || Math.abs(values[1]) > SENSOR_VALUE || Math
                    .abs(values[2]) > SENSOR_VALUE)) {
                System.out.println("sensor value ==  " + values[0] + " " + values[1] + " " + values[2]);
                EventBus.getDefault().post(EvenTag.build("httpURLSwitch", null));
                if (null != mOnShakeListener) {
                    mOnShakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
