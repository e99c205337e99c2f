/*
 * Shows the car-number setting screen. It inflates the layout, tints the status area with the
 * company color, and then sets up the title bar with a back icon, title text, right image, colors
 * and click handlers. Clicks on the back view finish the hosting activity.
 */
package com.jallalor.bid.fragment.carinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.view.ViewColor;

public class CarNumFragment extends BaseFragment {

    private TextView tvSetCarNum;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_set_carnum,container,false);
        int color = getResources().getColor(R.color.bn_company_color);
        ViewColor.setColor(getActivity(), color);
        // Calls the private View overload, which is distinguished only by its parameter type.
        initView(v);
        return v;
    }

    @Override
    public void initData(Bundle saveInstanceState) {

    }

    private void initView(View v) {
        tvSetCarNum = v.findViewById(R.id.tvSetCarNum);
        // The fragment itself is the listener, so clicks arrive in onClick.
        tvSetCarNum.setOnClickListener(this);
        setBFBack(R.drawable.back_white, v);
        setBFTitle(context.getResources().getString(R.string.register_device_carnum), v);
        setBFTitleColor(context.getResources().getColor(R.color.white_1), v);
        setBFRightImage(R.drawable.roadnav_map_point_finish, v);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), v);
        setBFBackClickListener(v);
        setBFRightClickListener(v);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back finishes the whole activity rather than popping this fragment.
            case R.id.linearBack:
                getActivity().finish();
                break;
            case R.id.tvSetCarNum:
                break;
        }
    }

    @Override
    public void setListener() {

    }
}
