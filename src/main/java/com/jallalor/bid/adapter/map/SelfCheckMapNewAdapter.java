/*
 * Builds map item views for SelfDetectPileBean entries, reusing views handed back in a list. Each
 * view shows an entry's name, address, distance, collected state and run state. Collection clicks
 * make no server call here; they go to an ICollectionClick listener set with
 * setiCollectionClickListener, with true to collect and false to cancel. Navigation clicks open
 * one SelectNavPopupWindow2 shared by all items. getCount, getLatLng and instantiateItem all read
 * the same list.
 */
package com.jallalor.bid.adapter.map;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.map.view.ICollectionClick;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.LinkedList;
import java.util.List;

/**
 * 地图 检测站 可以移动下面liebiao 的 滑动adapter
 */
public class SelfCheckMapNewAdapter {
    private Activity activity;
    /**
     * May be null; collection clicks do nothing until a listener is set.
     */
    private ICollectionClick iCollectionClick;
    /**
     * Created on the first navigation click and reused afterwards, with only its coordinates
     * updated for the clicked item.
     */
    private SelectNavPopupWindow2 menuWindow;
    private List<SelfDetectPileBean> mSelfDetectPileBeanList;

    private SelfCheckMapNewAdapter(Activity activity, List<SelfDetectPileBean> selfDetectPileBeanList) {
        this.activity = activity;
        this.mSelfDetectPileBeanList = selfDetectPileBeanList;
    }

    public static SelfCheckMapNewAdapter build(Activity activity, List<SelfDetectPileBean> selfDetectPileBeanList) {
        return new SelfCheckMapNewAdapter(activity, selfDetectPileBeanList);
    }

    public void setiCollectionClickListener(ICollectionClick iCollectionClick) {
        this.iCollectionClick = iCollectionClick;
    }

    /**
     * Parses gps as "lat,lng", e.g. "22.5,113.9" gives LatLng(22.5, 113.9). Any exception, such as
     * an out-of-range position or a gps without a comma, is caught and yields null, as does an
     * empty or null list.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng = null;
        try {
            if (mSelfDetectPileBeanList != null && mSelfDetectPileBeanList.size() > 0) {
                latLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[0]), Double
                        .parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    /**
     * Zero for a null list.
     */
    public int getCount() {
        return mSelfDetectPileBeanList == null ? 0 : mSelfDetectPileBeanList.size();
    }

    /**
     * Takes a view from the front of mViewRecycle when it holds one, otherwise inflates a new one.
     * Every field except imgLogo is set again, including texts, colours, tags and listeners, so a
     * reused view keeps nothing of its former entry there. The position must lie within the list.
     */
    public View instantiateItem(ViewGroup container, int position, LinkedList<View> mViewRecycle) {
        final SelfDetectPileBean selfDetectPileBean = mSelfDetectPileBeanList.get(position);
        View convertView;
        SelfCheckViewHolder mViewHolder;
        if (mViewRecycle.size() == 0) {
            convertView = activity.getLayoutInflater().inflate(R.layout.map_item_self_check, null);
            mViewHolder = new SelfCheckViewHolder(convertView);
            // The holder is stored in the tag so a reused view can get it back. Any view placed in
            // mViewRecycle must come from this method, or the cast in the else branch fails.
            convertView.setTag(mViewHolder);
        } else {
            convertView = mViewRecycle.removeFirst();
            mViewHolder = (SelfCheckViewHolder) convertView.getTag();
        }
        mViewHolder.tvCompanyName.setText(mSelfDetectPileBeanList.get(position).getAgency());
        mViewHolder.tvAdress.setText(mSelfDetectPileBeanList.get(position).getAddress());
        // A null or empty distance shows blank; otherwise "3.2" shows as "3.2KM".
        if (!TextUtils.isEmpty(mSelfDetectPileBeanList.get(position).getDistance())) {
            mViewHolder.tvDistance.setText(mSelfDetectPileBeanList.get(position).getDistance() + "KM");
        } else {
            mViewHolder.tvDistance.setText("");
        }
        String collectionStr = "收藏";
        // A collection value of 1 selects the filled icon, company colour, ff6e0f border and 已收藏.
        // Any other value selects the outline icon, little-black text, gray border and 收藏.
        if (mSelfDetectPileBeanList.get(position).getCollection() == 1) {
            mViewHolder.ivCollSelfCheck.setImageResource(R.drawable.ic_jxz_coll_y);
            mViewHolder.btnConllection.setTextColor(activity.getResources().getColor(R.color.company_color));
            mViewHolder.linearMapColl.setBackgroundResource(R.drawable.bn_boder_ff6e0f_16dp);
            collectionStr = "已收藏";
        } else {
            mViewHolder.ivCollSelfCheck.setImageResource(R.drawable.ic_jxz_coll_n);
            mViewHolder.btnConllection.setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            mViewHolder.linearMapColl.setBackgroundResource(R.drawable.bn_boder_gray_16dp);
            collectionStr = "收藏";
        }
        mViewHolder.btnConllection.setText(collectionStr);
        // The tag carries the label, so a click reports false (cancel) for 已收藏 and true otherwise,
        // based on the state at bind time.
        mViewHolder.linearMapColl.setTag(collectionStr);
        mViewHolder.linearMapColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String collectionStr = "" + v.getTag();
                if (iCollectionClick != null) {
                    if ("已收藏".equals(collectionStr)) {
                        iCollectionClick.collectionClick(false, selfDetectPileBean);
                    } else {
                        iCollectionClick.collectionClick(true, selfDetectPileBean);
                    }
                }

            }
        });
        mViewHolder.btnNavigation.setTag(mSelfDetectPileBeanList.get(position).getGps());
        mViewHolder.btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String str = "" + v.getTag();
                if (!TextUtils.isEmpty(str)) {
                    String[] strings = str.split(",");
                    if (strings.length >= 2) {
                        String lat = strings[0];
                        String lng = strings[1];
                        if (menuWindow == null) {
                            menuWindow = new SelectNavPopupWindow2(activity, lat, lng);
                        } else {
                            menuWindow.updateLatLon(lat, lng);
                        }
                        // The popup is anchored to this item's view rather than the activity's
                        // root.
                        menuWindow.showAtLocation(convertView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });
        // Run state 0 shows 正常运行 in the company colour; 1 and every other value show 关机状态 in the
        // 0080ED colour.
        if(selfDetectPileBean.getRunState() == 1){
            mViewHolder.tvStatusJXZ.setText("关机状态");
            mViewHolder.tvStatusJXZ.setTextColor(activity.getResources().getColor(R.color.color_text_0080ED));
        }else if(selfDetectPileBean.getRunState() == 0){
            mViewHolder.tvStatusJXZ.setText("正常运行");
            mViewHolder.tvStatusJXZ.setTextColor(activity.getResources().getColor(R.color.company_color));
        }else{
            mViewHolder.tvStatusJXZ.setText("关机状态");
            mViewHolder.tvStatusJXZ.setTextColor(activity.getResources().getColor(R.color.color_text_0080ED));
        }
        return convertView;
    }


    /**
     * Every field is filled by ButterKnife.bind in the constructor; a missing id or a mismatched
     * view type throws there.
     */
    class SelfCheckViewHolder {
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvAdress)
        TextView tvAdress;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.btnConllection)
        TextView btnConllection;
        @BindView(R.id.btnNavigation)
        IconButton btnNavigation;
        @BindView(R.id.linearMapColl)
        LinearLayout linearMapColl;
        @BindView(R.id.tvStatusJXZ)
        TextView tvStatusJXZ;
        @BindView(R.id.ivCollSelfCheck)
        ImageView ivCollSelfCheck;

        public SelfCheckViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
