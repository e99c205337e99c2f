/*
 * Shows a recorded trip on a Baidu map and replays it point by point. When the view is created it
 * reads the JBTTrack argument, draws each segment's polyline with start and end markers, and fills
 * the statistics panel. It also flattens the GPS points of all segments into mGPSDatas, whose size
 * becomes the seek bar maximum. Every seek bar change, whether from a drag or from the presenter's
 * timer, moves a car marker to the matching point and updates the time, speed and fuel text. The
 * play/pause state lives in playDrawable; the presenter reads it through isStart and sets it
 * through showStart and showPause.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.common.utils.ColorUtils;
import com.jallalor.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackFragment extends BaseFragment<ITrackContract.IPresenter> implements ITrackContract.IView,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  private SeekBar seekBar_replay;
  private LinearLayout linear_replay_qipao;
  private LinearLayout linear_content;
  private ImageView imageView_replay_play;
  private ImageView imageView_replay_show;
  private ImageView imageView_replay_show_content;

  private MapView mMapView;

  private TextView textView_replay_time;
  private TextView textView_replay_time2;
  private TextView textView_replay_fueltime;
  private TextView replay_date;
  private TextView replay_drive;
  private TextView textView_idle;
  private TextView textView_usetime;

  private TextView textView_replay_speed;
  private TextView textView_replay_fastup;
  private TextView textView_replay_fastdown;
  private TextView textView_replay_maxspeed;
  private TextView textView_replay_maxzhuan;
  private TextView textView_replay_averagespeed;
  private TextView textView_replay_oil;
  private TextView textView_replay_oilprice;
  private TextView textView_replay_hundredoil;
  private TextView textView_record_hundred_passup;
  private TextView textView_record_hundred_passdown;

  private BaiduMap mBaiduMap;
  private Marker mCarMarker;
  private JBTTrack mTrack;

  private String unitKmh;
  /**
   * Holds the GPS points of every segment in order; the seek bar progress is used as an index into
   * this list.
   */
  private ArrayList<GPSData> mGPSDatas = new ArrayList<>();
  /**
   * Read from shared storage in initView and passed to the presenter when sharing.
   */
  private VehicleListBean mVehicleListBean;

  @Override public ITrackContract.IPresenter providerPresenter() {
    return new TrackPresenter(OkttpModel.getInstance());
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mvpfragment_track, null, false);
    initView(view);
    return view;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Adds the share action, which onOptionsItemSelected forwards to the presenter.
    inflater.inflate(R.menu.share, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case R.id.share:
        // If mTrack is null, the presenter shows a failure toast instead of sharing.
        getIPresenter().share(mTrack,mVehicleListBean);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void initView(View v) {
    seekBar_replay = (SeekBar) v.findViewById(R.id.seekBar_replay);
    seekBar_replay.setOnSeekBarChangeListener(this);
    linear_replay_qipao = (LinearLayout) v.findViewById(R.id.linear_replay_qipao);
    linear_content = (LinearLayout) v.findViewById(R.id.linear_content);

    imageView_replay_play = (ImageView) v.findViewById(R.id.imageView_replay_play);
    imageView_replay_show = (ImageView) v.findViewById(R.id.imageView_replay_show);
    imageView_replay_show_content = (ImageView) v.findViewById(R.id.imageView_replay_show_content);

    textView_replay_time = (TextView) v.findViewById(R.id.textView_replay_time);
    textView_replay_speed = (TextView) v.findViewById(R.id.textView_replay_speed);

    textView_replay_fastup = (TextView) v.findViewById(R.id.textView_replay_fastup);//急加速
    textView_replay_fastdown = (TextView) v.findViewById(R.id.textView_replay_fastdown);//急减速度
    textView_idle = (TextView) v.findViewById(R.id.textView_idle);//怠速时间
    textView_replay_averagespeed = (TextView) v.findViewById(R.id.textView_replay_averagespeed);//平均速度
    textView_replay_maxspeed = (TextView) v.findViewById(R.id.textView_replay_maxspeed);//最高速度
    textView_replay_maxzhuan = (TextView) v.findViewById(R.id.textView_replay_maxzhuan);//最大转速

    textView_replay_time2 = (TextView) v.findViewById(R.id.textView_replay_time2);
    replay_date = (TextView) v.findViewById(R.id.replay_date);
    replay_drive = (TextView) v.findViewById(R.id.replay_drive);
    textView_replay_oil = (TextView) v.findViewById(R.id.textView_replay_oil);
    textView_usetime = (TextView) v.findViewById(R.id.textView_usetime);
    textView_replay_oilprice = (TextView) v.findViewById(R.id.textView_replay_oilprice);
    textView_replay_hundredoil = (TextView) v.findViewById(R.id.textView_replay_hundredoil);
    textView_record_hundred_passup = (TextView) v.findViewById(R.id.textView_record_hundred_passup);
    textView_record_hundred_passdown = (TextView) v.findViewById(R.id.textView_record_hundred_passdown);
    textView_replay_fueltime = (TextView) v.findViewById(R.id.textView_replay_fueltime);

    imageView_replay_play.setOnClickListener(this);
    imageView_replay_show.setOnClickListener(this);
    imageView_replay_show_content.setOnClickListener(this);

    mMapView = (MapView) v.findViewById(R.id.bmapView);
    mBaiduMap = mMapView.getMap();
    mVehicleListBean = SharedFileUtils.getVehicleMessage();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The MapView needs every lifecycle call forwarded to it; the matching onResume, onPause and
    // onDestroy calls are below.
    mMapView.onCreate(getContext(), savedInstanceState);
    // The track argument is required, because showPolyline and the loop below both read its
    // segments.
    mTrack = (JBTTrack) getArg(EXT_TRACK);
    unitKmh = getResources().getString(R.string.unit_kmh);
    BDMapUtils.initMapView(mMapView);
    showPolyline(mTrack.getTracks());
    showStatistialInfo(mTrack);
    // Cleared first so that a recreated view does not add the same points a second time.
    mGPSDatas.clear();
    for (Track track : mTrack.getTracks()) {
      if (track.getGPSDATA() != null) {
        mGPSDatas.addAll(track.getGPSDATA());
      }
    }
    if (mGPSDatas.size() > 0) {
      // The maximum equals the point count, so only positions 0 to size-1 show a point. For
      // example, 3 points give max 3: positions 0, 1 and 2 show points, while 3 shows nothing and
      // the presenter rewinds to 0 from there.
      seekBar_replay.setMax(mGPSDatas.size());
      showProgress(mGPSDatas.get(0));
    } else {
      // With no points the bar still gets a range of 100, but every position falls outside
      // mGPSDatas, so nothing is shown.
      seekBar_replay.setMax(100);
    }
    seekBar_replay.setProgress(0);
    // Playback starts only when the play button is tapped.
    showStart();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    mMapView.onDestroy();
    // Cleared so that a recreated view creates a new car marker on its map instead of moving the
    // old one.
    mCarMarker = null;
  }

  @Override public void onPause() {
    super.onPause();
    // Stops the presenter's timer so progress does not keep advancing while the fragment is
    // paused.
    if (isStart()) {
      getIPresenter().pauseProgressScheule();
    }
    mMapView.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  /**
   * The icon currently on the play button also serves as the play state: replay_pause means
   * playback is running.
   */
  private int playDrawable = R.drawable.replay_play;

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imageView_replay_play:
        if (isStart()) {
          getIPresenter().pauseProgressScheule();
        } else {
          getIPresenter().startProgressSchedule();
        }
        break;
      case R.id.imageView_replay_show:
        // The car marker exists only after showProgress has placed at least one point.
        if (mCarMarker != null) {
          BDMapUtils.animateCenter(mCarMarker.getPosition(), mBaiduMap);
        }
        break;

      case R.id.imageView_replay_show_content:
        // Toggles the statistics panel; the button icon shows the opposite action.
        if (linear_content.getVisibility() == View.VISIBLE) {
          showFullScreen();
        } else {
          showStatistical();
        }
        break;

      default:
        break;
    }
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // Runs both for user drags and for the presenter's setProgress calls, so both paths move the
    // marker.
    showProgress(progress);
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override public void showPolyline(List<Track> tracks) {
    // Removes earlier overlays before drawing this track.
    mBaiduMap.clear();
    if (tracks != null) {
      for (int i = 0; i < tracks.size(); i++) {
        Track track = tracks.get(i);
        List<GPSData> gpsDatas = track.getGPSDATA();
        if (gpsDatas != null) {
          if (gpsDatas.size() > 0) {
            GPSData start = gpsDatas.get(0);
            // The first and last points of the segment are converted with gpsToBd0911 before the
            // start and end markers are placed.
            LatLng startLatLng = BDLocationUtils.gpsToBd0911(start.getLATITUDE(), start.getLONGITUDE());
            GPSData end = gpsDatas.get(gpsDatas.size() - 1);
            LatLng endLatLng = BDLocationUtils.gpsToBd0911(end.getLATITUDE(), end.getLONGITUDE());
            BDMapUtils.addMarker(mBaiduMap, startLatLng, R.drawable.manager_start);
            BDMapUtils.addMarker(mBaiduMap, endLatLng, R.drawable.replay_end);
            // The fraction i/size runs from 0 for the first segment toward 1 for the last; for
            // example, segment 2 of 4 gives 0.5. It is passed with blue and red to
            // getCurrentColor.
            int color = ColorUtils.getCurrentColor((float) i / tracks.size(), Color.BLUE, Color.RED);
            List<LatLng> latLngs = ConvertUtils.gpsDataToLatLngList(track.getGPSDATA());
            // polylines are drawn in pieces of at most 10000 points
            int numpieces = latLngs.size() / 10000 + 1;
            if (numpieces == 1) {
              // A single point is repeated so the polyline receives two points.
              if (latLngs.size() == 1) {
                latLngs.add(latLngs.get(0));
              }
              BDMapUtils.addPolyline(mBaiduMap, latLngs, color, 7);
            } else {
              // Splits the points into slices of 10000. For example, 25000 points give 3 pieces:
              // [0,10000), [10000,20000) and [20000,25000).
              for (int j = 0; j < numpieces; j++) {
                int start2 = j * 10000;
                int end2 =
                    j == numpieces - 1 ? latLngs.size() : j * 10000 + 10000;
                List<LatLng> latLngs2 = latLngs.subList(start2, end2);
                // Only a last slice can hold one point, for example with 10001 points; that point
                // is then repeated.
                if (latLngs2.size() == 1) {
                  latLngs2.add(latLngs2.get(0));
                }
                BDMapUtils.addPolyline(mBaiduMap, latLngs2, color, 7);
              }
            }
          }
        }
      }
    }
  }

  @Override public void showStatistialInfo(JBTTrack track) {

    int upspeed = 0;
    int downspeed = 0;
    double topspeed = 0;
    int maxturnspeed = 0;
    int idletime = 0;
    double avgspeed = 0;
    double traveltime = 0;
    double mileage = 0;
    double oil = 0;
    double oilprice = 0;
    double oil100 = 0;
    String startTime = "";
    String endTime = "";

    double fastup100 = 0.00;
    double fastdown100 = 0.00;

    traveltime = track.getTraveltime();
    upspeed = track.getUpspeed();
    mileage = track.getMileage();
    // Counts events per 100 units of mileage, rounded up. For example, 3 events over 8.0 gives
    // ceil(37.5) = 38. Zero mileage gives 0 instead of dividing by zero.
    fastup100 = mileage == 0.0 ? 0 : Math.ceil((upspeed / mileage) * 100);
    downspeed = track.getDownspeed();
    // Uses the same rule for sudden decelerations.
    fastdown100 = mileage == 0.0 ? 0 : Math.ceil((downspeed / mileage) * 100);
    topspeed = track.getTopspeed();
    maxturnspeed = track.getMaxturnspeed();
    idletime = track.getIdletime();
    avgspeed = track.getAvgspeed();

    oil = track.getOil();
    oilprice = track.getOilprice();
    oil100 = track.getOil100();
    startTime = track.getStartTime();
    endTime = track.getEndTime();

    // Pixel sizes passed to secondToTimeSpan when it formats the idle and travel durations.
    int sp20 = (int) SystemUtils.convertDpToPixel(20, getContext());
    int sp9 = SystemUtils.convertSpToPixel(getContext(), 9);
    textView_replay_fastup.setText("" + upspeed);
    // Casting drops the .0 left by Math.ceil.
    textView_record_hundred_passup.setText("" + (int) fastup100);
    textView_replay_fastdown.setText("" + downspeed);
    textView_record_hundred_passdown.setText("" + (int) fastdown100);
    textView_replay_maxspeed.setText("" + topspeed);
    textView_replay_maxzhuan.setText("" + maxturnspeed);
    textView_idle.setText(ConvertUtils.secondToTimeSpan(getContext(), idletime, sp20, sp9));
    textView_replay_averagespeed.setText("" + avgspeed);
    replay_drive.setText("" + mileage);
    textView_usetime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) traveltime,
        sp20, sp9));
    textView_replay_oil.setText("" + oil);
    textView_replay_oilprice.setText("" + oilprice);
    textView_replay_hundredoil.setText("" + oil100);
    // Shows the start and end times joined by a connector.
    replay_date.setText(startTime + " 至  " + endTime);
  }

  @Override public void showFullScreen() {
    linear_content.setVisibility(View.GONE);
    imageView_replay_show_content.setImageResource(R.drawable.replay_zoom);
  }

  @Override public void showStatistical() {
    linear_content.setVisibility(View.VISIBLE);
    imageView_replay_show_content.setImageResource(R.drawable.replay_fullscreen);
  }

  @Override public void showProgress(GPSData gpsData) {
    if (gpsData != null) {
      // Expects TIME to be a date and a time separated by a space. The first part goes to
      // textView_replay_time2 and the second to textView_replay_time.
      String[] dateStrings = gpsData.getTIME().split(" ");
      textView_replay_time2.setText(dateStrings[0]);
      textView_replay_time.setText(dateStrings[1]);
      textView_replay_speed.setText(gpsData.getSPEED() + unitKmh);
      textView_replay_fueltime.setText(gpsData.getOILCONSUM());
      LatLng pos = BDLocationUtils.gpsToBd0911(gpsData.getLATITUDE(), gpsData.getLONGITUDE());
      // The marker is created on the first point and only moved after that.
      if (mCarMarker == null) {
        mCarMarker = (Marker) BDMapUtils.addMarker(mBaiduMap, pos, R.drawable.replay_car);
      } else {
        mCarMarker.setPosition(pos);
      }
      // The map recenters on every step so the car stays in view.
      BDMapUtils.animateCenter(pos, mBaiduMap);
    }
  }

  public void showProgress(int progress) {
    System.out.println("###showProgress:" + progress);
    // Ignores positions outside the list, including the end position equal to the maximum and
    // every position when there are no points.
    if (progress >= 0 && progress < mGPSDatas.size()) {
      GPSData gpsData = mGPSDatas.get(progress);
      showProgress(gpsData);
    }
  }

  @Override public int getProgress() {
    return seekBar_replay.getProgress();
  }

  @Override public void setProgress(int progress) {
    seekBar_replay.setProgress(progress);
  }

  @Override public int getMax() {
    return seekBar_replay.getMax();
  }

  @Override public void showStart() {
    // Setting the play icon marks playback as stopped, so isStart returns false.
    playDrawable = R.drawable.replay_play;
    imageView_replay_play.setImageResource(R.drawable.replay_play);
  }

  @Override public void showPause() {
    // Setting the pause icon marks playback as running.
    playDrawable = R.drawable.replay_pause;
    imageView_replay_play.setImageResource(R.drawable.replay_pause);
  }

  @Override public boolean isStart() {
    return playDrawable == R.drawable.replay_pause;
  }

  @Override public CharSequence getTitle() {
    return "轨迹回放";
  }
}
