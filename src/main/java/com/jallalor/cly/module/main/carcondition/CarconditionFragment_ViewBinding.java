/*
 * Connects CarconditionFragment's annotated fields and its click handler to views inside a given
 * root, and later removes those links. The constructor looks up each view by id in the source view
 * and stores it in the fragment. For the seven clickable rows it also keeps its own reference and
 * attaches a listener that forwards to onViewClicked. unbind must come after construction and run
 * only once: it clears the fragment's fields, then detaches those listeners through the saved
 * references.
 */
package com.jallalor.cly.module.main.carcondition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class CarconditionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CarconditionFragment target;

  /**
   * This and the six fields below keep the clickable rows so that unbind can remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View linearRecordBatteryView;

  private View linearRecordTroublewarnView;

  private View linearRecordFuelRemainView;

  private View linearRecordAllmilesView;

  private View linearRecordAllfuelView;

  private View linearRecordFuelHundredmilesView;

  private View linearRecordAveragespeedView;

  /**
   * The source is the root searched for every id; a missing view, or one of the wrong type, makes
   * the lookup throw with the field named in its message.
   */
  public CarconditionFragment_ViewBinding(final CarconditionFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: found as a plain view, cast for the field, saved, then given
    // a listener.
    View view;
    // Plain display fields use the single-step typed lookup; only rows with a click handler take
    // the two-step path below.
    target.mTextViewRecordTime = Utils.findRequiredViewAsType(source, R.id.textView_record_time, "field 'mTextViewRecordTime'", TextView.class);
    target.mLinearRecordNewtime = Utils.findRequiredViewAsType(source, R.id.linear_record_newtime, "field 'mLinearRecordNewtime'", LinearLayout.class);
    target.mTextViewRecordBattery = Utils.findRequiredViewAsType(source, R.id.textView_record_battery, "field 'mTextViewRecordBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_battery, "field 'mLinearRecordBattery' and method 'onViewClicked'");
    target.mLinearRecordBattery = Utils.castView(view, R.id.linear_record_battery, "field 'mLinearRecordBattery'", LinearLayout.class);
    linearRecordBatteryView = view;
    // The debouncing listener ignores further clicks that arrive right after one is handled, so a
    // fast double tap triggers a single navigation. The clicked view is passed on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each later clickable row repeats the battery row's pattern with its own saved-view field.
    target.mTextViewRecordTroublewarn = Utils.findRequiredViewAsType(source, R.id.textView_record_troublewarn, "field 'mTextViewRecordTroublewarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn' and method 'onViewClicked'");
    target.mLinearRecordTroublewarn = Utils.castView(view, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn'", LinearLayout.class);
    linearRecordTroublewarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordFuelRemain = Utils.findRequiredViewAsType(source, R.id.textView_record_fuel_remain, "field 'mTextViewRecordFuelRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain' and method 'onViewClicked'");
    target.mLinearRecordFuelRemain = Utils.castView(view, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain'", LinearLayout.class);
    linearRecordFuelRemainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordRange = Utils.findRequiredViewAsType(source, R.id.textView_record_range, "field 'mTextViewRecordRange'", TextView.class);
    target.mTextViewRecordStarttime = Utils.findRequiredViewAsType(source, R.id.textView_record_starttime, "field 'mTextViewRecordStarttime'", TextView.class);
    target.mTextViewRecordAllmiles = Utils.findRequiredViewAsType(source, R.id.textView_record_allmiles, "field 'mTextViewRecordAllmiles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles' and method 'onViewClicked'");
    target.mLinearRecordAllmiles = Utils.castView(view, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles'", LinearLayout.class);
    linearRecordAllmilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordAllfuel = Utils.findRequiredViewAsType(source, R.id.textView_record_allfuel, "field 'mTextViewRecordAllfuel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel' and method 'onViewClicked'");
    target.mLinearRecordAllfuel = Utils.castView(view, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel'", LinearLayout.class);
    linearRecordAllfuelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordFuelHundredmiles = Utils.findRequiredViewAsType(source, R.id.textView_record_fuel_hundredmiles, "field 'mTextViewRecordFuelHundredmiles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles' and method 'onViewClicked'");
    target.mLinearRecordFuelHundredmiles = Utils.castView(view, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles'", LinearLayout.class);
    linearRecordFuelHundredmilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordFuelmoney = Utils.findRequiredViewAsType(source, R.id.textView_record_fuelmoney, "field 'mTextViewRecordFuelmoney'", TextView.class);
    // The fuel money row is bound as a plain field with no listener and no saved view, matching
    // its absence from the click list.
    target.mLinearRecordFuelmoney = Utils.findRequiredViewAsType(source, R.id.linear_record_fuelmoney, "field 'mLinearRecordFuelmoney'", LinearLayout.class);
    target.mTextViewRecordAveragespeed = Utils.findRequiredViewAsType(source, R.id.textView_record_averagespeed, "field 'mTextViewRecordAveragespeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed' and method 'onViewClicked'");
    target.mLinearRecordAveragespeed = Utils.castView(view, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed'", LinearLayout.class);
    linearRecordAveragespeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextViewRecordMaxspeed = Utils.findRequiredViewAsType(source, R.id.textView_record_maxspeed, "field 'mTextViewRecordMaxspeed'", TextView.class);
    // The fragment uses this layout in onViewCreated and refreshFinish, so it has to exist in the
    // inflated layout.
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    // The kilometer text is the last lookup; if an earlier lookup throws, the constructor stops
    // there and later fields stay unset.
    target.mTextViewKm = Utils.findRequiredViewAsType(source, R.id.textViewKm, "field 'mTextViewKm'", TextView.class);
  }

  @Override
  public void unbind() {
    CarconditionFragment target = this.target;
    // target is read and cleared before anything else, so a second call throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its methods that use them must not run
    // until the view is bound again.
    target.mTextViewRecordTime = null;
    target.mLinearRecordNewtime = null;
    target.mTextViewRecordBattery = null;
    target.mLinearRecordBattery = null;
    target.mTextViewRecordTroublewarn = null;
    target.mLinearRecordTroublewarn = null;
    target.mTextViewRecordFuelRemain = null;
    target.mLinearRecordFuelRemain = null;
    target.mTextViewRecordRange = null;
    target.mTextViewRecordStarttime = null;
    target.mTextViewRecordAllmiles = null;
    target.mLinearRecordAllmiles = null;
    target.mTextViewRecordAllfuel = null;
    target.mLinearRecordAllfuel = null;
    target.mTextViewRecordFuelHundredmiles = null;
    target.mLinearRecordFuelHundredmiles = null;
    target.mTextViewRecordFuelmoney = null;
    target.mLinearRecordFuelmoney = null;
    target.mTextViewRecordAveragespeed = null;
    target.mLinearRecordAveragespeed = null;
    target.mTextViewRecordMaxspeed = null;
    target.mPrl = null;
    target.mTextViewKm = null;

    // Removing the listeners drops the anonymous objects that capture the fragment, so the row
    // views no longer refer to it; each saved field is then cleared.
    linearRecordBatteryView.setOnClickListener(null);
    linearRecordBatteryView = null;
    linearRecordTroublewarnView.setOnClickListener(null);
    linearRecordTroublewarnView = null;
    linearRecordFuelRemainView.setOnClickListener(null);
    linearRecordFuelRemainView = null;
    linearRecordAllmilesView.setOnClickListener(null);
    linearRecordAllmilesView = null;
    linearRecordAllfuelView.setOnClickListener(null);
    linearRecordAllfuelView = null;
    linearRecordFuelHundredmilesView.setOnClickListener(null);
    linearRecordFuelHundredmilesView = null;
    linearRecordAveragespeedView.setOnClickListener(null);
    linearRecordAveragespeedView = null;
  }
}
