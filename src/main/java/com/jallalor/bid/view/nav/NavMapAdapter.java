/*
 * Binds a list of navigation-app package names to rows of item_nav_map. Each row gets a rounded
 * background chosen by its place in the list, and each of the three known package names gets a
 * readable label. A click on a row's text reports that row's current label, not its package name,
 * to the listener set through setNavMapClickLis, so the listener has to match on the label strings
 * set in convert.
 */
package com.jallalor.bid.view.nav;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class NavMapAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays null until setNavMapClickLis is called, and clicks before then do nothing.
     */
    private NavMapClick navMapClick;

    public interface NavMapClick {
        void navMapClickListener(String mapName);
    }

    public void setNavMapClickLis(NavMapClick navMapClickLis) {
        this.navMapClick = navMapClickLis;
    }

    public NavMapAdapter(List<String> data) {
        super(R.layout.item_nav_map, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // The position is found by value, so with duplicate package names every copy gets the
        // index of the first one and is styled as that row.
        int curPosition = getData().indexOf(item);
        // A single row gets one fully rounded background and no divider below it.
        if (getData().size() == 1) {
            helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_item_background);
            helper.getView(R.id.viewItemNavMap).setVisibility(View.GONE);
        } else if (getData().size() == 2) {
            if (curPosition == 0) {
                helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_itemup_background);
                helper.getView(R.id.viewItemNavMap).setVisibility(View.VISIBLE);
            } else if (curPosition == 1) {
                helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_itemdown_background);
                helper.getView(R.id.viewItemNavMap).setVisibility(View.GONE);
            }

        } else {
            // The general case, for example three items: index 0 is the top row, index 2 (size -
            // 1) is the bottom row, and index 1 gets the middle background with its divider shown.
            if (curPosition == 0) {
                helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_itemup_background);
                helper.getView(R.id.viewItemNavMap).setVisibility(View.VISIBLE);
            } else if (curPosition == getData().size() - 1) {
                helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_itemdown_background);
                helper.getView(R.id.viewItemNavMap).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvNavMap).setBackgroundResource(R.drawable.tech_caram_itemmiddle_background);
                helper.getView(R.id.viewItemNavMap).setVisibility(View.VISIBLE);
            }
        }

        // A package name outside these three cases leaves the text view unchanged, so it keeps
        // whatever text the layout or a recycled holder already had.
        switch (item) {
            case "com.tencent.map":
                ((TextView) helper.getView(R.id.tvNavMap)).setText("腾讯地图");
                break;
            case "com.baidu.BaiduMap":
                ((TextView) helper.getView(R.id.tvNavMap)).setText("百度地图");
                break;
            case "com.autonavi.minimap":
                ((TextView) helper.getView(R.id.tvNavMap)).setText("高德地图");
                break;
        }
        helper.getView(R.id.tvNavMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navMapClick != null) {
                    // The label is read from the view at click time rather than taken from item,
                    // so the listener receives the display label for the package, not the package
                    // name.
                    String mapName = ((TextView) helper.getView(R.id.tvNavMap)).getText().toString();
                    navMapClick.navMapClickListener(mapName);
                }
            }
        });


    }
}
