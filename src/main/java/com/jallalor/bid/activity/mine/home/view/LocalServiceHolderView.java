/*
 * Fills the pages of a banner with four service tiles each, telling a caller which tile was
 * tapped. A banner drives each page through the Holder interface: createView inflates the tile
 * layout and keeps the views in fields, then UpdateUI sets the text, top icon, badge visibility
 * and click listeners for page 0 or 1. That state is shared between the two calls, so UpdateUI
 * must follow createView on the same instance. Taps are sent as the tile's label text to the
 * IOnClickService passed to the constructor.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jallalor.bid.activity.R;

/**
 * 本地服务
 */
public class LocalServiceHolderView implements Holder<String> {
    /**
     * Set only in createView and written by UpdateUI; until createView has run they are null and
     * UpdateUI would fail on the first setText.
     */
    private TextView tvMainFirst, tvMainSencond, tvMainThird, tvMainForth, tvPopular;
    /**
     * Hold the icon last placed on each tile; every filled UpdateUI call loads and replaces all
     * four.
     */
    Drawable topFirstDrawable, topSencondDrawable, topThirdDrawable, topForthDrawable;
    /**
     * May be null; each click handler checks it first and then ignores the tap.
     */
    private IOnClickService iOnClickService;

    public LocalServiceHolderView(IOnClickService iOnClickService) {
        this.iOnClickService = iOnClickService;
    }

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the returned view is left for the banner to attach; the
        // ids looked up below must exist in this layout.
        View convertView = inflater.inflate(R.layout.include_m_service, null);
        tvMainFirst = (TextView) convertView.findViewById(R.id.tvMainFirst);
        tvMainSencond = (TextView) convertView.findViewById(R.id.tvMainSencond);
        tvMainThird = (TextView) convertView.findViewById(R.id.tvMainThird);
        tvMainForth = (TextView) convertView.findViewById(R.id.tvMainForth);
        tvPopular = (TextView) convertView.findViewById(R.id.tvPopular);
        return convertView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Only positions 0 and 1 are filled: page 0 shows four services and makes the popular
        // badge visible, page 1 shows four others and hides it. Any other position leaves the text
        // and icons from the previous call unchanged.
        if (position == 0) {
            tvMainFirst.setText("优惠服务");
            topFirstDrawable = context.getResources().getDrawable(R.drawable.icon_car_discount);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size, or the icon would not show; every tile repeats these three steps.
            topFirstDrawable.setBounds(0, 0, topFirstDrawable.getMinimumWidth(), topFirstDrawable.getMinimumHeight());
            tvMainFirst.setCompoundDrawables(null, topFirstDrawable, null, null);

            tvPopular.setVisibility(View.VISIBLE);
            tvMainSencond.setText("洗车美容");
            topSencondDrawable = context.getResources().getDrawable(R.drawable.icon_car_wash);
            topSencondDrawable.setBounds(0, 0, topSencondDrawable.getMinimumWidth(), topSencondDrawable.getMinimumHeight());
            tvMainSencond.setCompoundDrawables(null, topSencondDrawable, null, null);

            tvMainThird.setText("保养服务");
            topThirdDrawable = context.getResources().getDrawable(R.drawable.icon_car_maintain);
            topThirdDrawable.setBounds(0, 0, topThirdDrawable.getMinimumWidth(), topThirdDrawable.getMinimumHeight());
            tvMainThird.setCompoundDrawables(null, topThirdDrawable, null, null);

            tvMainForth.setText("钣金喷漆");
            topForthDrawable = context.getResources().getDrawable(R.drawable.icon_car_paint);
            topForthDrawable.setBounds(0, 0, topForthDrawable.getMinimumWidth(), topForthDrawable.getMinimumHeight());
            tvMainForth.setCompoundDrawables(null, topForthDrawable, null, null);
        } else if (position == 1) {
            tvMainFirst.setText("钥匙匹配");
            tvPopular.setVisibility(View.GONE);
            topFirstDrawable = context.getResources().getDrawable(R.drawable.icon_car_key);
            topFirstDrawable.setBounds(0, 0, topFirstDrawable.getMinimumWidth(), topFirstDrawable.getMinimumHeight());
            tvMainFirst.setCompoundDrawables(null, topFirstDrawable, null, null);

            tvMainSencond.setText("轮胎服务");
            topSencondDrawable = context.getResources().getDrawable(R.drawable.icon_car_tire);
            topSencondDrawable.setBounds(0, 0, topSencondDrawable.getMinimumWidth(), topSencondDrawable.getMinimumHeight());
            tvMainSencond.setCompoundDrawables(null, topSencondDrawable, null, null);

            tvMainThird.setText("改装服务");
            topThirdDrawable = context.getResources().getDrawable(R.drawable.ic_itf_service);
            topThirdDrawable.setBounds(0, 0, topThirdDrawable.getMinimumWidth(), topThirdDrawable.getMinimumHeight());
            tvMainThird.setCompoundDrawables(null, topThirdDrawable, null, null);

            tvMainForth.setText("路况导航");
            topForthDrawable = context.getResources().getDrawable(R.drawable.found_roadnav);
            topForthDrawable.setBounds(0, 0, topForthDrawable.getMinimumWidth(), topForthDrawable.getMinimumHeight());
            tvMainForth.setCompoundDrawables(null, topForthDrawable, null, null);
        }

        // Listeners are replaced on every call and capture this position, so after UpdateUI with
        // position 1 the first tile reports the page-1 label. For any other position the tap
        // reaches the callback check and then does nothing.
        tvMainFirst.setOnClickListener(view -> {
            if (iOnClickService == null) return;
            if (position == 0) {
                iOnClickService.onClickManager("优惠服务");
            } else if (position == 1) {
                iOnClickService.onClickManager("钥匙匹配");
            }
        });

        tvMainSencond.setOnClickListener(view -> {
            if (iOnClickService == null) return;
            if (position == 0) {
                iOnClickService.onClickManager("洗车美容");
            } else if (position == 1) {
                iOnClickService.onClickManager("轮胎服务");
            }
        });

        tvMainThird.setOnClickListener(view -> {
            if (iOnClickService == null) return;
            if (position == 0) {
                iOnClickService.onClickManager("保养服务");
            } else if (position == 1) {
                iOnClickService.onClickManager("改装服务");
            }
        });

        tvMainForth.setOnClickListener(view -> {
            if (iOnClickService == null) return;
            if (position == 0) {
                iOnClickService.onClickManager("钣金喷漆");
            } else if (position == 1) {
                iOnClickService.onClickManager("路况导航");
            }
        });
    }

    /**
     * The serviceName passed is the same literal the tile displays; the strings are written twice,
     * once in setText and once in the click handler, so a label change must be made in both
     * places.
     */
    public interface IOnClickService {
        void onClickManager(String serviceName);
    }
}
