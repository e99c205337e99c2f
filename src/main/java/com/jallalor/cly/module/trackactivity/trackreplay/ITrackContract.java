/*
 * Defines the contract between the track replay screen and its presenter. The view draws the
 * route, shows trip statistics, and exposes the seek bar position, its maximum and a play/pause
 * state. The presenter advances that position on a timer, pauses it and shares a track. EXT_TRACK
 * is the argument key that holds the track.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.app.Activity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface ITrackContract {

  interface IView extends IBaseView {

    String EXT_TRACK = "track";

    Activity getActivity();

    void showPolyline(List<Track> tracks);
    void showStatistialInfo(JBTTrack track);
    void showFullScreen();
    void showStatistical();
    void showProgress(GPSData gpsData);
    int getProgress();
    void setProgress(int progress);
    int getMax();
    void showStart();
    void showPause();
    boolean isStart();
  }

  interface IPresenter extends IBasePresenter {

    void startProgressSchedule();
    void pauseProgressScheule();
    void share(JBTTrack ids,VehicleListBean mVehicleListBean);
  }
}
