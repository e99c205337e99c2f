/*
 * Turns a list of SelfDetectPileBean entries into map item views and lets the user collect or
 * un-collect an entry or open a navigation popup for it. The caller creates it with build, reads
 * getCount and getLatLng by position, and asks instantiateItem for each item view. Each item view
 * gets two click handlers. The collection handler shows a progress dialog and calls
 * collectionPile, which sends the request on an IO thread and handles the reply on the main
 * thread. The navigation handler reuses a single popup kept in menuWindow.
 */
package com.jallalor.bid.adapter.map;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图 检测站 可以移动下面liebiao 的 滑动adapter
 */

public class SelfCheckMapAdapter {

    /**
     * Host screen: it supplies the inflater context, dialogs, toasts, stored user data and the
     * root view that anchors the popup.
     */
    private BaseActivity activity;
    /**
     * Created on the first navigation click and reused for later clicks on any item, with only its
     * coordinates replaced.
     */
    private SelectNavPopupWindow2 menuWindow;
    private List<SelfDetectPileBean> mSelfDetectPileBeanList;

    private SelfCheckMapAdapter(BaseActivity activity, List<SelfDetectPileBean> selfDetectPileBeanList) {
        this.activity = activity;
        this.mSelfDetectPileBeanList = selfDetectPileBeanList;
    }

    public static SelfCheckMapAdapter build(BaseActivity activity, List<SelfDetectPileBean> selfDetectPileBeanList) {
        return new SelfCheckMapAdapter(activity, selfDetectPileBeanList);
    }

    /**
     * Parses the bean's gps string as "lat,lng" split on the comma, e.g. "30.5,114.3" gives
     * LatLng(30.5, 114.3). Returns null for a null or empty list. It also returns null when the
     * position is out of range, gps is null, has no comma or holds a non-number, because every
     * exception inside is caught and printed.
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
     * Zero for a null list, so callers may ask before any data exists.
     */
    public int getCount() {
        return mSelfDetectPileBeanList == null ? 0 : mSelfDetectPileBeanList.size();
    }

    /**
     * Inflates a fresh item view on each call, with no parent, and fills it from the bean at
     * position. The position must lie within the list, since get is called without a range check.
     */
    public View instantiateItem(ViewGroup container, int position, LinkedList<View> viewAdter) {
        final SelfDetectPileBean selfDetectPileBean = mSelfDetectPileBeanList.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.map_item_self_check, null);
        SelfCheckViewHolder mViewHolder = new SelfCheckViewHolder(view);

        mViewHolder.tvCompanyName.setText(mSelfDetectPileBeanList.get(position).getAgency());
        mViewHolder.tvAdress.setText(mSelfDetectPileBeanList.get(position).getAddress());
        // Shows the raw distance between the label and KM, e.g. a distance of 2.5 becomes "距离:
        // 2.5KM".
        mViewHolder.tvDistance.setText("距离:  "+mSelfDetectPileBeanList.get(position).getDistance() + "KM");

        String collectionStr = "收藏";
        // A collection value of 1 marks the entry as collected, so the button offers 取消收藏; any
        // other value offers 收藏.
        if (mSelfDetectPileBeanList.get(position).getCollection() == 1) {
            collectionStr = "取消收藏";
        } else {
            collectionStr = "收藏";
        }
        mViewHolder.btnConllection.setText(collectionStr);
        // The label is stored as the tag, so the click handler picks collect or cancel from the
        // state at bind time.
        mViewHolder.btnConllection.setTag(collectionStr);
        mViewHolder.btnConllection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String collectionStr = "" + v.getTag();
                // The dialog opened here is closed in collectionPile's onNext or onError callback.
                activity.showProgressDialog(null,"");
                if ("取消收藏".equals(collectionStr)) {
                    collectionPile(false, selfDetectPileBean);
                } else {
                    collectionPile(true, selfDetectPileBean);
                }
            }
        });
        // Raw gps string. The handler below opens the popup only when the string splits into at
        // least two parts; a null tag becomes "null", which has one part, so nothing opens.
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
                        // The popup is anchored at the bottom centre of the activity's content
                        // view.
                        menuWindow.showAtLocation(activity.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });
        return view;
    }

    /***
     * 收藏和取消收藏 检测站
     */
    private void collectionPile(final boolean isCollection, final SelfDetectPileBean selfDetectPileBean) {
        final HashMap<String, Object> map = new HashMap<>(8);
        map.put("guid", activity.mSharedFileUtils.getGuid());
        map.put("userName", activity.mSharedFileUtils.getUserName());
        map.put("sn", selfDetectPileBean.getSn());

        if (isCollection) {
            map.put("method", "ims.bid.detect.collectionPile");
        } else {
            map.put("method", "ims.bid.detect.cancelCollection");
        }
        BaseActivity.getModel().collectionPile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(activity, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean BaseBean) {
                        super.onNext(BaseBean);
                        activity.dismissProgressDialog();

                        // Only a result of "10000" counts as success: the bean's collection flag
                        // is set to match, a toast shows and a selfCheckCollectionUpDate event is
                        // posted. This method leaves the button's label and tag unchanged. Any
                        // other result shows the server message as a toast.
                        if ("10000".equals(BaseBean.getResult())) {
                            String msg = isCollection ? "收藏成功" : "取消收藏成功";
                            selfDetectPileBean.setCollection(isCollection ? 1 : 0);
                            activity.showToast(msg);
                            EventBus.getDefault().post(EvenTag.build("selfCheckCollectionUpDate", null));
                        } else {
                            activity.showToast("" + BaseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds one item's views; ButterKnife.bind in the constructor fills every field and fails if
     * the layout lacks any bound id.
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
        TextView btnNavigation;


        public SelfCheckViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
