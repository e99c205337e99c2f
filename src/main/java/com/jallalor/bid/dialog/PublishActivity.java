/*
 * Full-screen menu that animates three service entries out from a central button on entry and back
 * in on exit, and routes each entry to the bidding screen after login and vehicle checks.
 * onPostCreate rotates the button and starts show() for the three entries. Tapping the background
 * or pressing back runs dismiss(), which reverses the rotation and the three translations, then
 * finishes with no window transition. The order of the entries in mLays fixes which one goes left,
 * which stays centred and which goes right.
 */
package com.jallalor.bid.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseMVPActivity {

  private ImageView mBtnPub;
  private LinearLayout rl_main;
  /**
   * Index order drives show() and close(): 0 is the bid entry and slides left, 1 is insurance and
   * only moves vertically, 2 is maintenance and slides right.
   */
  private List<LinearLayout> mLays = new ArrayList<>();
  private LinearLayout llServiceBid;//点击竞价
  private LinearLayout llServiceMaintain;//点击保养
  private LinearLayout llServiceIns;//点击保险

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, PublishActivity.class);
    AppActivityManager.getInstance().goTo(activity, intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish);
    initStatusBar(R.color.page_bg3);
    initUI();
    initData();
  }

  @Override public void initData() {
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Turns the centre button to 135 degrees over 360 ms; close() later rotates it back to 0.
    mBtnPub.animate().rotation(135f).setDuration(360).setListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
      }
    }).start();
    // Runs in onPostCreate, after initUI has filled mLays; show() reads mLays by index and needs
    // all three entries present.
    show(0);
    show(1);
    show(2);
  }

  @Override public void initUI() {
    mBtnPub = (ImageView) findViewById(R.id.btn_pub);
    rl_main = (LinearLayout) findViewById(R.id.rl_main);
    // Tapping the background runs the same closing animation as the back key.
    rl_main.setOnClickListener(this);
    llServiceBid = (LinearLayout) findViewById(R.id.llServiceBid);
    llServiceMaintain = (LinearLayout) findViewById(R.id.llServiceMaintain);
    llServiceIns = (LinearLayout) findViewById(R.id.llServiceIns);
    mLays.add(llServiceBid);
    mLays.add(llServiceIns);
    mLays.add(llServiceMaintain);
    llServiceBid.setOnClickListener(this);
    llServiceMaintain.setOnClickListener(this);
    llServiceIns.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.rl_main:
        dismiss();
        break;
      case R.id.llServiceBid://点击竞价
        // Each entry acts only when LoginUtil.isLoginSuccess returns true. Without a default
        // vehicle, the user is sent to set one and this menu stays open. Otherwise the bidding
        // screen opens for the entry's service type, and the menu finishes without its closing
        // animation.
        if (LoginUtil.isLoginSuccess(activity,false)){
          if (SharedFileUtils.getVehicleMessage() == null) {
            showToast("请先设置默认车型");
            gotoVehicleNoCar();
          } else {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(getString(R.string.bid_repair),activity);
            BiddingPushActivity.launch(activity,selectTypeBean.getServiceModule(),selectTypeBean, 100, 2);
            finish();
          }
        }
        break;
      case R.id.llServiceMaintain://点击保养
        if (LoginUtil.isLoginSuccess(activity,false)){
          if (SharedFileUtils.getVehicleMessage() == null) {
            showToast("请先设置默认车型");
            gotoVehicleNoCar();
          } else {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(getString(R.string.bid_maintain),activity);
            BiddingPushActivity.launch(activity,selectTypeBean.getServiceModule(),selectTypeBean, 100, 2);
            finish();
          }
        }
        break;
      case R.id.llServiceIns://点击保险
        if (LoginUtil.isLoginSuccess(activity,false)){
          if (SharedFileUtils.getVehicleMessage() == null) {
            showToast("请先设置默认车型");
            gotoVehicleNoCar();
          } else {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(getString(R.string.bid_insurance),activity);
            BiddingPushActivity.launch(activity,selectTypeBean.getServiceModule(),selectTypeBean, 100, 2);
            finish();
          }
        }
        break;
    }
  }

  /**
   * 跳转设置默认车型
   */
  private void gotoVehicleNoCar() {
    // Passes 1003 to the vehicle screen's launcher; this menu is not finished, so it is still
    // showing when the user returns.
    CarVehicleMaintainServiceActivity.launch(activity,1003);
  }

  @Override public void finish() {
    super.finish();
    // Zero animations cancel the window exit transition, so the screen disappears as soon as
    // finish() is reached.
    overridePendingTransition(0, 0);
  }

  @Override public void onBackPressed() {
    // Back does not finish at once; finish() runs when the button rotation started by dismiss()
    // ends.
    dismiss();
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  /**
   * From API 21, content is laid out behind a transparent status bar; on every version the window
   * is then sized to match its parent in both directions (-1).
   */
  protected void initWindow() {
    Window window;
    int sdk = Build.VERSION.SDK_INT;
    if (sdk >= Build.VERSION_CODES.LOLLIPOP) {//5.0
      window = getWindow();//激活状态栏
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    getWindow().setLayout(-1, -1);
  }

  private void show(int position) {
    float defaultTranslationX = 0f;
    switch (position) {
      case 0:
        // Entry 0 ends half a screen width minus 70 dp to the left: with a screen width of 1080
        // and dip2px returning 210, that is -(540 - 210) = -330, and entry 2 mirrors it at +330.
        defaultTranslationX =
            -(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 70));
        break;
      case 1:
        defaultTranslationX = 0f;
        break;
      case 2:
        defaultTranslationX = +(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 70));
        break;
    }
    // All three entries rise by the same 112 dp converted to pixels, for example -336 if dip2px
    // returns 336.
    float defaultTranslationY = -(CommonUtils.dip2px(this, 112));
    ObjectAnimator translationX =
        ObjectAnimator.ofFloat(mLays.get(position), "translationX", 0f, defaultTranslationX);
    ObjectAnimator translationY =
        ObjectAnimator.ofFloat(mLays.get(position), "translationY", 0f, defaultTranslationY);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(180);
    animatorSet.play(translationX).with(translationY);
    animatorSet.start();
  }

  /**
   * Plays show()'s path backwards for one entry, with offsets recomputed rather than read from the
   * view, decelerating, and hides the entry once it ends.
   */
  private void close(final int position) {
    float defaultTranslationX = 0f;
    switch (position) {
      case 0:
        defaultTranslationX =
            -(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 70));
        break;
      case 1:
        defaultTranslationX = 0f;
        break;
      case 2:
        defaultTranslationX = +(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 70));
        break;
    }
    float defaultTranslationY = -(CommonUtils.dip2px(this, 112));
    ObjectAnimator translationX =
        ObjectAnimator.ofFloat(mLays.get(position), "translationX", defaultTranslationX, 0f);
    ObjectAnimator translationY =
        ObjectAnimator.ofFloat(mLays.get(position), "translationY", defaultTranslationY, 0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(180);
    animatorSet.setInterpolator(new DecelerateInterpolator());
    animatorSet.play(translationX).with(translationY);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mLays.get(position).setVisibility(View.GONE);
      }
    });
    animatorSet.start();
  }

  /**
   * Finishing is tied to this 200 ms rotation, which outlasts the 180 ms entry animations started
   * right after it, so the entries normally finish collapsing first.
   */
  private void close() {
    mBtnPub.clearAnimation();
    mBtnPub.animate().rotation(0f).setDuration(200).setListener(new AnimatorListenerAdapter()  {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mBtnPub.setVisibility(View.GONE);
        finish();
      }
    }).start();
  }

  /**
   * Starts the button rotation first and then the three entry animations, which all run at the
   * same time.
   */
  private void dismiss() {
    close();
    close(0);
    close(1);
    close(2);
  }
}
