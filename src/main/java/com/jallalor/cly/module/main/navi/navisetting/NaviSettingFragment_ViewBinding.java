/*
 * Butter Knife binding that fills the twelve view fields of NaviSettingFragment from a root view
 * and clears them again. The constructor finds each id under the given source view and checks its
 * type. unbind nulls every field and may be called only once per binding.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class NaviSettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private NaviSettingFragment target;

  public NaviSettingFragment_ViewBinding(NaviSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mRadioRecommend = Utils.findRequiredViewAsType(source, R.id.radio_recommend, "field 'mRadioRecommend'", RadioButton.class);
    target.mRadioMaxspeed = Utils.findRequiredViewAsType(source, R.id.radio_maxspeed, "field 'mRadioMaxspeed'", RadioButton.class);
    target.mRadioMinmoney = Utils.findRequiredViewAsType(source, R.id.radio_minmoney, "field 'mRadioMinmoney'", RadioButton.class);
    // The three group fields are what the fragment attaches its listeners to, so each must be a
    // RadioGroup in the layout.
    target.mRadioGroupRouteplan = Utils.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_routeplan_choose, "field 'mRadioGroupRouteplan'", RadioGroup.class);
    target.mRadioNew = Utils.findRequiredViewAsType(source, R.id.radio_new, "field 'mRadioNew'", RadioButton.class);
    target.mRadioExper = Utils.findRequiredViewAsType(source, R.id.radio_exper, "field 'mRadioExper'", RadioButton.class);
    target.mRadioSilence = Utils.findRequiredViewAsType(source, R.id.radio_silence, "field 'mRadioSilence'", RadioButton.class);
    target.mRadioGroupVocie = Utils.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_play_mode, "field 'mRadioGroupVocie'", RadioGroup.class);
    target.mRadioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'mRadioDay'", RadioButton.class);
    target.mRadioNight = Utils.findRequiredViewAsType(source, R.id.radio_night, "field 'mRadioNight'", RadioButton.class);
    target.mRadioAuto = Utils.findRequiredViewAsType(source, R.id.radio_day_or_night, "field 'mRadioAuto'", RadioButton.class);
    target.mRadioGroupDayNight = Utils.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_dayandnight, "field 'mRadioGroupDayNight'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    NaviSettingFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even this call leaves the binding marked as
    // used.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so those views can
    // be collected while the fragment object lives on.
    target.mRadioRecommend = null;
    target.mRadioMaxspeed = null;
    target.mRadioMinmoney = null;
    target.mRadioGroupRouteplan = null;
    target.mRadioNew = null;
    target.mRadioExper = null;
    target.mRadioSilence = null;
    target.mRadioGroupVocie = null;
    target.mRadioDay = null;
    target.mRadioNight = null;
    target.mRadioAuto = null;
    target.mRadioGroupDayNight = null;
  }
}
