/*
 * Implements a SmartRefresh refresh header as a plain LinearLayout with no child content of its
 * own. None of its callbacks do any work. It reports the Translate spinner style, returns itself
 * as its view, refuses horizontal drag and returns 0 from onFinish.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class Cly4gRankingsHeader extends LinearLayout implements RefreshHeader {

  public Cly4gRankingsHeader(Context context) {
    super(context);
  }

  @Override
  public void onInitialized(RefreshKernel refreshKernel, int i, int i1) {

  }

  @Override
  public void onMoving(boolean b, float v, int i, int i1, int i2) {

  }

  @Override
  public void onReleased(RefreshLayout refreshLayout, int i, int i1) {

  }

  @Override
  public void onStartAnimator(RefreshLayout refreshLayout, int i, int i1) {

  }

  /**
   * The returned value is the delay in milliseconds that the layout waits before it closes the
   * header, so 0 closes it at once.
   */
  @Override
  public int onFinish(RefreshLayout refreshLayout, boolean b) {
    return 0;
  }

  @Override
  public void onStateChanged(RefreshLayout refreshLayout, RefreshState refreshState, RefreshState refreshState1) {

  }

  /**
   * Translate moves the header along with the content as the user pulls.
   */
  @Override
  public SpinnerStyle getSpinnerStyle() {
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(int... ints) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public void onHorizontalDrag(float v, int i, int i1) {

  }
}
