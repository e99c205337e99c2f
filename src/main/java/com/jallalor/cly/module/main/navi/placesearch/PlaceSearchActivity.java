/*
 * Hosts the place search flow in one fragment container, fl_main, and closes with the chosen place
 * as its result. On creation it pushes either the search list or the map picker, chosen by the
 * boolean KEY_MAPPICKER extra. The presenter calls returnResult once a place is saved, which sets
 * the result and finishes. Back first pops a pushed fragment and finishes only when none is left.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.mappicker.MapPickerFragment;
import com.jallalor.cly.module.main.navi.placesearch.search.PlaceSearchFragment;
import com.jallalor.ui.widget.CustomToolBar;

public class PlaceSearchActivity extends BaseActivity<IPlaceSearchActivityContract.IPresenter>
    implements IPlaceSearchActivityContract.IView {

  /**
   * Boolean extra key; true opens the map picker, false or absent opens the search list.
   */
  public static final String KEY_MAPPICKER = "mappick";
  /**
   * Public action strings for callers; parseIntent reads only the extra, not the action.
   */
  public static final String ACTION_PLACE = "com.jallalor.action.place";
  public static final String ACTION_NAVI = "com.jallalor.action.placenavi";
  @BindView(com.jallalor.ui.R.id.toolbar) CustomToolBar toolbar;
  @BindView(R.id.fl_main) FrameLayout flMain;

  @Override public IPlaceSearchActivityContract.IPresenter providerPresenter() {
    return new PlaceSearchAcitivtyPresenter(OkttpModel.getInstance());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fragments pushed later go into fl_main and use these enter, exit, pop-enter and pop-exit
    // slide animations.
    setNavigationLayout(R.id.fl_main);
    setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    setContentView(R.layout.mvpactivity_placesearch);
    setSupportActionBar(toolbar);
    parseIntent(getIntent());
  }

  private void parseIntent(Intent intent) {
    if (intent != null) {
      intent.getAction();
      // A missing extra defaults to false, so a plain launch shows the search list.
      boolean aBoolean = intent.getBooleanExtra(KEY_MAPPICKER, false);
      if (aBoolean) {
        showMapPicker();
      } else {
        showPlaceSerach();
      }
    }
  }

  @Override
  protected boolean onBack() {
    // The activity finishes only when popFragment reports that nothing was popped; returning true
    // marks the back press as handled either way.
    if (!popFragment()) {
      finish();
    }
    return true;
  }

  @Override public void showPlaceSerach() {
    PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();
    // Pushed with a null second argument, the same way as the map picker.
    pushView(placeSearchFragment, null);

  }

  @Override public void showMapPicker() {
    MapPickerFragment mapPickerFragment = new MapPickerFragment();
    pushView(mapPickerFragment, null);
  }

  /**
   * The caller receives resultOk and the intent, which carries the place under "address", through
   * its activity result.
   */
  @Override public void returnResult(int resultOk, Intent intent) {
    setResult(resultOk, intent);
    finish();

  }

}
