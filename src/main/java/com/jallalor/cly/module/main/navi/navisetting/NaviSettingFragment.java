/*
 * Shows the navigation settings as three radio groups: route preference, voice mode and day/night
 * display. When the view is created it reads the current integer codes from the BDNaviUtils
 * singleton and checks the matching button. It then attaches a listener to each group that sends
 * the newly chosen code to the presenter, which is built over the shared OkttpModel instance. The
 * buttons are checked before the listeners are attached, so restoring the saved state does not
 * send those same values back to the presenter.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BDNaviUtils;

/**
 * 导航设置页面
 */
public class NaviSettingFragment extends BaseFragment<INaviSettingContract.IPresenter> implements INaviSettingContract.IView {

    @BindView(R.id.radio_recommend)
    RadioButton mRadioRecommend;
    @BindView(R.id.radio_maxspeed)
    RadioButton mRadioMaxspeed;
    @BindView(R.id.radio_minmoney)
    RadioButton mRadioMinmoney;
    @BindView(R.id.radioGroup_set_roadnav_routeplan_choose)
    RadioGroup mRadioGroupRouteplan;
    @BindView(R.id.radio_new)
    RadioButton mRadioNew;
    @BindView(R.id.radio_exper)
    RadioButton mRadioExper;
    @BindView(R.id.radio_silence)
    RadioButton mRadioSilence;
    @BindView(R.id.radioGroup_set_roadnav_play_mode)
    RadioGroup mRadioGroupVocie;
    @BindView(R.id.radio_day)
    RadioButton mRadioDay;
    @BindView(R.id.radio_night)
    RadioButton mRadioNight;
    @BindView(R.id.radio_day_or_night)
    RadioButton mRadioAuto;
    @BindView(R.id.radioGroup_set_roadnav_dayandnight)
    RadioGroup mRadioGroupDayNight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is null and attach is false, so the inflated view is returned detached and
        // the framework adds it to the container itself.
        return inflater.inflate(R.layout.mvpfragment_navisetting, null, false);
    }

    @Override
    public INaviSettingContract.IPresenter providerPresenter() {
        // A fresh presenter is created per fragment, but it always wraps the single OkttpModel
        // instance.
        return new NaviSettingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three settings are read once per view creation; later changes elsewhere are not
        // reflected until the view is rebuilt.
        int routeplan = BDNaviUtils.getInstance().getRouteplan();
        int daynightMode = BDNaviUtils.getInstance().getDayNightMode();
        int voiceMode = BDNaviUtils.getInstance().getVoiceMode();

        // Route codes 1, 4 and 512 map to recommend, lowest cost and fastest, the same codes the
        // route listener below sends; any other value checks no button here.
        switch (routeplan) {
            case 1:
                mRadioRecommend.setChecked(true);
                break;
            case 4:
                mRadioMinmoney.setChecked(true);
                break;
            case 512:
                mRadioMaxspeed.setChecked(true);
                break;
        }

        // Display codes: 1 is automatic, 2 is day and 3 is night, matching the day/night listener
        // below.
        switch (daynightMode) {
            case 1:
                mRadioAuto.setChecked(true);
                break;
            case 2:
                mRadioDay.setChecked(true);
                break;
            case 3:
                mRadioNight.setChecked(true);
                break;
        }

        // Voice codes start at 0: 0 is the exper button, 1 is new and 2 is silence, as in the
        // voice listener below.
        switch (voiceMode) {
            case 0:
                mRadioExper.setChecked(true);
                break;
            case 1:
                mRadioNew.setChecked(true);
                break;
            case 2:
                mRadioSilence.setChecked(true);
                break;
        }

        // RadioGroup passes the id of the newly checked button, or -1 when the group is cleared,
        // which matches no case and sends nothing.
        mRadioGroupDayNight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // For example, tapping radio_night sends 3, the code the switch above uses to
                // check mRadioNight.
                switch (i) {
                    case R.id.radio_day:
                        getIPresenter().setDayNightMode(2);
                        break;
                    case R.id.radio_night:
                        getIPresenter().setDayNightMode(3);
                        break;
                    case R.id.radio_day_or_night:
                        getIPresenter().setDayNightMode(1);
                        break;
                }
            }
        });

        mRadioGroupRouteplan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any change to these codes must also be made in the route switch above, or the
                // saved choice will not be shown checked on the next visit.
                switch (i) {
                    case R.id.radio_recommend:
                        getIPresenter().setRoutePlan(1);
                        break;
                    case R.id.radio_minmoney:
                        getIPresenter().setRoutePlan(4);
                        break;
                    case R.id.radio_maxspeed:
                        getIPresenter().setRoutePlan(512);
                        break;
                }
            }
        });

        mRadioGroupVocie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Keep these codes in step with the voice switch above; 0, 1 and 2 map to the same
                // buttons in both places.
                switch (i) {
                    case R.id.radio_exper:
                        getIPresenter().setVoice(0);
                        break;
                    case R.id.radio_new:
                        getIPresenter().setVoice(1);
                        break;
                    case R.id.radio_silence:
                        getIPresenter().setVoice(2);
                        break;
                }
            }
        });
    }



    @Override
    public int getHomeAsUpIndicator() {
        // Drawable the base fragment shows as the up/back indicator on the toolbar.
        return R.drawable.icon_reback;
    }

    @Override
    public CharSequence getTitle() {
        // Toolbar title for this screen.
        return "导航设置";
    }
}
