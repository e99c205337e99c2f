/*
 * Shared base for the app's screens: onCreate hides the window title, caches the context and the
 * stored user name, then runs the subclass hooks initView, setListener and initData in that order.
 * Title-bar helpers find their views by id on first use and keep them in fields, so the layout
 * holding those ids must already be set. The two location starters share one helper field and the
 * meLatLng field, and each pauses the previous helper before building its own. A touch override
 * hides the soft keyboard when a press lands outside the focused text field.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.mvp.base.IBasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends IBasePresenter> extends com.jallalor.cly.base.BaseActivity<P> implements View.OnClickListener,NetResponseCallBack {
  /**
   * 左边采取默认布局
   */
  public static final int DEF_LEFT_ICON = -1;

  /**
   * Set to this in onCreate, like context, so getActivity and the location helpers get null before
   * onCreate has run.
   */
  public BaseActivity activity;
  protected TextView tvMainTitle, bnRight, tvCancle, tvMainTainTitle, tvMaintainRight;
  private LinearLayout linearBack, linearTitle;
  private ImageView ivBack, ivRight, ivMaintainRight;
  protected LinearLayout linearMaintainBack, linearMaintainRight, linearRight, linearMaintainTitle;
  private ImageView ivMaintainBack;
  protected String user;
  protected String TAG = getClass().getName();
  protected FragmentBackListener backListener;
  protected boolean isInterception = false; // 是否拦截，默认布不拦截(Activity)
  protected Context context;
  // 与网络层通讯数据链接层
  private static IModel model;
  /**
   * Builds one OkttpModel on first use and shares it across all activities; the second null check
   * inside the class lock stops a thread that waited on the lock from replacing a model another
   * thread built meanwhile.
   */
  public static IModel getModel() {
    if(model==null){
      synchronized (BaseActivity.class){
        if (model==null){
          model = new OkttpModel();
        }
      }
    }
    return model;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The no-title request has to come before any content is added, which is why it runs ahead of
    // super.onCreate and the subclass hooks.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    context = this;
    activity = this;
    // Assigned before initView so the hooks can already use mSharedFileUtils and user.
    mSharedFileUtils = SharedFileUtils.getInstance(this);
    user = mSharedFileUtils.getUserName();
    initView(savedInstanceState);
    setListener();
    initData();
  }

  public abstract void initView(Bundle savedInstanceState);

  public abstract void setListener();

  public abstract void initData();

  /**
   * Returns no presenter; a subclass that needs one overrides this.
   */
  @Override
  public P providerPresenter()
  {
    return null;
  }
  /**
   * These four fields hold the last fix taken by startLocation's callback; setLocation's callback
   * never writes them.
   */
  protected String location_me;
  protected String provinceSf = "";
  protected String citySf = "";
  protected String regionSf = "";
  private BdLocationHelper mBdLocationHelper;
  public SharedFileUtils mSharedFileUtils;
  public void startLocation(Context context){
    stopLocation();

    // Each call pauses the stored helper before building a new one, so only the most recent helper
    // runs and stopLocation reaches it.
    mBdLocationHelper = BdLocationHelper.builder()
        .withContext(context)
        .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
          @Override
          public void onReceiveLocation(BDLocation bdLocation) {
            // A fix without address or city text is dropped whole, so the address fields, the
            // stored lat/lon and meLatLng keep their previous values.
            if (bdLocation == null || bdLocation.getAddrStr() == null || bdLocation.getCity() == null) {
              return;
            }
            location_me = bdLocation.getAddrStr();
            provinceSf = bdLocation .getProvince();
            citySf = bdLocation .getCity();
            regionSf = bdLocation .getDistrict();
            // Saved as one "lat,lon" string, e.g. latitude 31.2 and longitude 121.5 become
            // "31.2,121.5".
            mSharedFileUtils.setMineAddressLatLon(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
            meLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
          }
        })
        .build();
    mBdLocationHelper.onStart();
  }

  /**
   * Last coordinate reported by whichever of startLocation or setLocation built the running
   * helper; null until a first fix arrives.
   */
  public LatLng meLatLng;

  /**
   * Turns on the map's location layer and pushes each fix into it; because it replaces the shared
   * helper, a running startLocation stops feeding the address fields. It uses the context field,
   * so onCreate must have run.
   */
  public void setLocation(final BaiduMap baiduMap) {
    baiduMap.setMyLocationEnabled(true);
    stopLocation();
    mBdLocationHelper = BdLocationHelper.builder()
        .withContext(context)
        .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
          @Override
          public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
              return;
            }
            // meLatLng is set before the map update, so it still changes when building the
            // location data throws.
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            meLatLng = latLng;
            // Any exception from the builder or the map call is printed and swallowed, keeping the
            // callback alive for later fixes.
            try {
              MyLocationData locationData = new MyLocationData.Builder()
                      .accuracy(bdLocation.getRadius())// 设置定位数据的精度信息：单位米
                      .direction(100)// 此处设置开发者获取到的方向信息：顺时针0-360
                      .latitude(latLng.latitude)
                      .longitude(latLng.longitude)
                      .build();
              baiduMap.setMyLocationData(locationData);
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        })
        .build();
    mBdLocationHelper.onStart();
  }
  /**
   * Pauses the current helper if one exists; the field keeps its reference.
   */
  protected void stopLocation() {
    if(mBdLocationHelper != null) {
      mBdLocationHelper.onPause();
    }
  }
  public BaseActivity getActivity() {
    return activity;
  }



  /**
   * Empty default so subclasses override only the click handling they need.
   */
  @Override public void onClick(View v) {

  }



  /**
   * The network callbacks below are all empty defaults; a subclass overrides the ones it cares
   * about.
   */
  @Override public void onSuccess(String responseInfo, int requestType) {

  }

  @Override public void onStart(boolean isFinish) {

  }

  @Override public void onFailure(boolean isFinish) {

  }

  @Override public void onFinish(boolean isFinish) {

  }

  @Override public void onProgress(int progress, int totle) {

  }

  @Override public void onCancel() {

  }

  /**
   * Binds the action-bar views by id, shows the icon, title and right text only for a non-default
   * icon and non-empty strings, and makes this the click listener for the back and right areas
   * when the flags ask for it. An exception from a missing view is logged and the remaining steps
   * are skipped.
   */
  protected void setActionBar(int actionBarLeftIcon, String mainTitle, String rightTitle, boolean backClick,
      boolean rightClick) {
    try {
      ivMaintainBack = (ImageView) findViewById(R.id.ivMaintainBack);
      tvMainTainTitle = (TextView) findViewById(R.id.tvMainTainTitle);
      tvMaintainRight = (TextView) findViewById(R.id.tvMaintainRight);
      linearMaintainBack = (LinearLayout) findViewById(R.id.linearMaintainBack);
      linearMaintainRight = (LinearLayout) findViewById(R.id.linearMaintainRight);
      // With the default value the icon keeps whatever visibility the layout gives it.
      if (actionBarLeftIcon != DEF_LEFT_ICON) {
        ivMaintainBack.setImageResource(actionBarLeftIcon);
        ivMaintainBack.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(mainTitle)) {
        tvMainTainTitle.setText(mainTitle);
        tvMainTainTitle.setVisibility(View.VISIBLE);
      }
      if (null != rightTitle && !TextUtils.isEmpty(rightTitle)) {
        tvMaintainRight.setText(rightTitle);
        tvMaintainRight.setVisibility(View.VISIBLE);
      }
      if (backClick) {
        linearMaintainBack.setOnClickListener(this);
      }
      if (rightClick) {
        linearMaintainRight.setOnClickListener(this);
      }
    } catch (Exception e) {
      Log.d("Tag", "please add actionBarLayout in " + this.activity.getClass().getSimpleName() + " Layout");
      e.printStackTrace();
    }
  }

  /**
   * 设置解析栏标题
   * @param title 标题内容,可以有默认值
   */
  protected void setBAMainTitle(String title) {
    // Like the other setters here: reuse the cached view, otherwise look it up by id and cache it
    // for later calls.
    if (tvMainTitle != null) {
      tvMainTitle.setText(title);
    } else {
      tvMainTitle = (TextView) findViewById(R.id.tvMainTitle);
      tvMainTitle.setText(title);
    }
  }

  /**
   * bar title
   * 设置解析栏标题
   * @param title 标题内容,可以有默认值
   */
  protected void setBAMainTainTitle(String title) {
    if (tvMainTainTitle != null) {
      tvMainTainTitle.setText(title);
    } else {
      tvMainTainTitle = (TextView) findViewById(R.id.tvMainTainTitle);
      tvMainTainTitle.setText(title);
    }
  }

  /**
   * 设置解析栏默认返回
   */
  protected void setBack(int back) {
    if (ivBack != null) {
      ivBack.setImageResource(back);
    } else {
      ivBack = (ImageView) findViewById(R.id.ivBack);
      ivBack.setImageResource(back);
    }
    // Shown in both branches, so a layout that starts the icon hidden still displays it.
    ivBack.setVisibility(View.VISIBLE);
  }

  /**
   * 设置解析栏默认返回
   */
  protected void setBAMainTainBack(int back) {
    if (ivMaintainBack != null) {
      ivMaintainBack.setImageResource(back);
    } else {
      ivMaintainBack = (ImageView) findViewById(R.id.ivMaintainBack);
      ivMaintainBack.setImageResource(back);
    }
    ivMaintainBack.setVisibility(View.VISIBLE);
  }

  /**
   * 设置解析栏右边图标
   */
  protected void setBAMainTainRight(int right) {
    if (ivMaintainRight != null) {
      ivMaintainRight.setImageResource(right);
    } else {
      ivMaintainRight = (ImageView) findViewById(R.id.ivMaintainRight);
      ivMaintainRight.setImageResource(right);
    }
    ivMaintainRight.setVisibility(View.VISIBLE);
  }

  protected void setBackButton(String back) {
    if (tvCancle != null) {
      tvCancle.setText(back);
    } else {
      tvCancle.setText(back);
    }
  }

  protected void setLeftButtonVisibility() {
    if (tvCancle != null) {
      tvCancle.setVisibility(View.VISIBLE);
    } else {
      tvCancle.setVisibility(View.VISIBLE);
    }
  }

  protected void setRightImage(int rightResId) {
    if (ivRight != null) {
      ivRight.setImageResource(rightResId);
      ivRight.setVisibility(View.VISIBLE);
    } else {
      ivRight = (ImageView) findViewById(R.id.ivRight);
      ivRight.setImageResource(rightResId);
      ivRight.setVisibility(View.VISIBLE);
    }
  }

  protected void setBARightButton(String right) {
    if (null != bnRight) {
      bnRight.setText(right);
      bnRight.setVisibility(View.VISIBLE);
    } else {
      bnRight = (TextView) findViewById(R.id.tvRight);
      bnRight.setText(right);
      bnRight.setVisibility(View.VISIBLE);
    }
  }

  protected void setBAMaintainRightText(String right) {
    if (tvMaintainRight != null) {
      tvMaintainRight.setText(right);
    } else {
      tvMaintainRight = (TextView) findViewById(R.id.tvMaintainRight);
      tvMaintainRight.setText(right);
    }
    tvMaintainRight.setVisibility(View.VISIBLE);
  }

  /**
   * Looks the view up on first call, so it also works before any setter has run.
   */
  protected String getBARightButton() {
    if (null != bnRight) {
      return bnRight.getText().toString();
    } else {
      bnRight = (TextView) findViewById(R.id.tvRight);
      return bnRight.getText().toString();
    }
  }

  protected void setBARightButtonColor(int color) {
    if (null != bnRight) {
      bnRight.setTextColor(color);
    } else {
      bnRight = (TextView) findViewById(R.id.tvRight);
      bnRight.setTextColor(color);
    }
  }

  /**
   * Only acts when bnRight was already found by another right-button helper; otherwise the call
   * has no effect.
   */
  protected void setRightButtonTextSize(int size) {
    if (bnRight != null) {
      bnRight.setTextSize(size);
    }
  }

  /**
   * 设置解析栏左边监听事件
   */
  protected void setTitleLeftListener() {
    // Routes the back area's clicks to this activity's onClick.
    if (linearBack != null) {
      linearBack.setOnClickListener(this);
    } else {
      linearBack = (LinearLayout) findViewById(R.id.linearBack);
      linearBack.setOnClickListener(this);
    }
  }

  /**
   * 设置解析栏左边监听事件
   */
  protected void setBALeftMaintainListener() {
    if (linearMaintainBack != null) {
      linearMaintainBack.setOnClickListener(this);
    } else {
      linearMaintainBack = (LinearLayout) findViewById(R.id.linearMaintainBack);
      linearMaintainBack.setOnClickListener(this);
    }
  }

  /**
   * 设置解析栏右边监听事件
   */
  protected void setBARightMaintainListener() {
    if (linearMaintainRight != null) {
      linearMaintainRight.setOnClickListener(this);
    } else {
      linearMaintainRight = (LinearLayout) findViewById(R.id.linearMaintainRight);
      linearMaintainRight.setOnClickListener(this);
    }
  }

  protected void setTitleRightListener() {
    if (null != linearRight) {
      linearRight.setOnClickListener(this);
    } else {
      linearRight = (LinearLayout) findViewById(R.id.linearRight);
      linearRight.setOnClickListener(this);
    }
  }

  /**
   * 设置主标题文字颜色
   */
  protected void setBATitleColor(int color) {
    if (null != tvMainTitle) {
      tvMainTitle.setTextColor(color);
    } else {
      tvMainTitle = (TextView) findViewById(R.id.tvMainTitle);
      tvMainTitle.setTextColor(color);
    }
  }

  /**
   * 设置标题背景颜色
   */
  protected void setBATitleBackColor(int color) {
    if (null != linearTitle) {
      linearTitle.setBackgroundColor(color);
    } else {
      linearTitle = (LinearLayout) findViewById(R.id.linearTitle);
      linearTitle.setBackgroundColor(color);
    }
  }

  /**
   * 初始化状态栏颜色
   */
  protected void initState() {
    // From KitKat on, the status bar turns translucent and content is drawn under it, so the
    // layout's ll_bar view is shown with the status bar's height to take that space.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      LinearLayout bar = (LinearLayout) findViewById(R.id.ll_bar);
      bar.setVisibility(View.VISIBLE);
      int height = getStatusBarHeight();
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bar.getLayoutParams();
      param.height = height;
      bar.setLayoutParams(param);
    }
  }

  /**
   * Same as initState() but also paints the spacer bar with color.
   */
  protected void initState(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      LinearLayout bar = (LinearLayout) findViewById(R.id.ll_bar);
      bar.setVisibility(View.VISIBLE);
      int height = getStatusBarHeight();
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bar.getLayoutParams();
      param.height = height;
      bar.setBackgroundColor(color);
      bar.setLayoutParams(param);
    }
  }

  /**
   * 获取状态栏高度（px单位）
   */
  protected int getStatusBarHeight() {
    // Reads the system status_bar_height resource id by reflection and converts it to pixels; any
    // failure returns 0, which gives initState a zero-height bar.
    int result = 0;
    try {
      final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      final Object object = clazz.newInstance();
      final String heightStr = clazz.getField("status_bar_height").get(object).toString();
      final int height = Integer.parseInt(heightStr);
      result = getResources().getDimensionPixelSize(height);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public void setStatusBarColor(int color) {
    ViewColor.setColor(this, color);
  }

  /**
   * 隐藏软键盘
   *
   * @param ev 触摸事件
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only presses are checked, and the event always goes on to super so views still receive the
    // touch.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideKeyboard(v, ev)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * True only when the focused view is an EditText and the press lies strictly outside its
   * on-screen box. Example: a field at left 0, top 100, width 300, height 50 spans y 100 to 150,
   * so a press at y 200 returns true, and one exactly on the edge at y 100 also counts as outside
   * because the comparisons are strict.
   */
  private boolean isShouldHideKeyboard(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] l = { 0, 0 };
      v.getLocationInWindow(l);
      int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
      return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
    return false;
  }

  private void hideKeyboard(IBinder token) {
    // A view not attached to a window has no token, and then nothing is hidden.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /*
    接收EvenTag事件*/
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EvenTag event) {

  }

  /**
   * Only stores the flag; this class never reads it.
   */
  public void setInterception(boolean isIntercept) {
    isInterception = isIntercept;
  }

  /**
   * Only stores the listener; it is not called in this class.
   */
  public void setBackListener(FragmentBackListener listener) {
    this.backListener = listener;
  }


  public boolean isLogin()
  {
    // Counts as logged in only when a token is stored and the saved user name differs from the
    // fixed value below, so that account is treated as logged out.
    SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(getActivity());
    String userName = sharedFileUtils.getUserName();
    return !(TextUtils.isEmpty(SharedFileUtils.getToken()) || "288320477624025094".equals(userName));
  }
}
