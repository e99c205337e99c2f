/*
 * Shows a paged list of detection piles in a pull-to-refresh list: nearby piles, or the user's
 * saved collection when actionCode is 103. Pull and load-more events share one listener, which
 * resets or keeps the page counter and the refresh flag and then calls the matching fetch. Each
 * fetch callback clears or appends to the shared bean list that the adapter displays, and puts in
 * a single placeholder bean with agency "-1" when that list is empty. Item callbacks toggle a
 * pile's saved state on the server or open a navigation popup, and an EventBus message re-runs the
 * first-page load.
 */
package com.jallalor.bid.fragment.freedetection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.detection.JbtDetectionAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListCollectionResponse;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检测点列表
 */
public class JbtDetectionFragment extends BaseFragment {

    @BindView(R.id.pull_refresh_list)
    ListView mListView;

    @BindView(com.jallalor.ui.R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    private JbtDetectionAdapter mJbtDetectionAdapter;
    /**
     * Shared by the adapter and both fetch callbacks. It is cleared only when a refresh response
     * arrives and appended to on load-more. It holds one "-1" placeholder when there is nothing
     * else.
     */
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives. Example: a refresh fetches page 1 and gets 10 beans, so the next
     * load-more asks for page 2.
     */
    private int statusPage = 1;
    /**
     * True when the pending request came from a refresh, which tells onNext to clear the list
     * before appending.
     */
    private boolean refresh;
    /**
     * 103 selects the collection fetch, and 101 also enables the one-time header. The value is
     * passed on to the adapter.
     */
    private int actionCode;

    /**
     * Created on the first navigation click and reused afterwards with new coordinates.
     */
    private SelectNavPopupWindow2 menuWindow;

    /**
     * 列表刷新
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting the page before the request makes a refresh start from page 1 even after
            // several load-mores.
            statusPage = 1;
            refresh = true;
            if (actionCode == 103) {
                getSelftCheckCollectionList();
            } else {
                getSelftCheckPointList();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // statusPage is left as is, so the request asks for the page after the last non-empty
            // one.
            refresh = false;
            if (actionCode == 103) {
                getSelftCheckCollectionList();
            } else {
                getSelftCheckPointList();
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup group) {
        View contentView = inflater.inflate(R.layout.frag_gold_store_detection, null);
        ButterKnife.bind(this, contentView);
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        // Its creator sets the arguments; without an actionCode it is a self check (101).
        actionCode = getArguments().getInt("actionCode", 101);
        initUi();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initUi() {
        //下拉刷新
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
        // 头部
        if(actionCode == 101 && mSharedFileUtils.getBoolean("IS_FIRST_JbtDetectionFragment", true)) {
            View headerView = getLayoutInflater().inflate(R.layout.header_view_detection, null);
            AlignTextView tvDesc = headerView.findViewById(R.id.tvDesc);
            tvDesc.setText(activity.getResources().getString(R.string.jbt_detection_desc));
            mListView.addHeaderView(headerView);
            mSharedFileUtils.putBoolean("IS_FIRST_JbtDetectionFragment", false);
        }

        mJbtDetectionAdapter = new JbtDetectionAdapter(activity, mSelfDetectPileBeanList);
        mJbtDetectionAdapter.setActionCodwe(actionCode);
        mListView.setAdapter(mJbtDetectionAdapter);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // mJbtDetectionAdapter is created in initUi, so this needs initView to have run first.
        mJbtDetectionAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initData(Bundle bundle) {
        // Starting a refresh through the layout triggers the listener's onRefresh, so the first
        // load takes the same page-1 path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Item点击回调
     */
    private JbtDetectionAdapter.OnItemClickListener mOnItemClickListener = new JbtDetectionAdapter.OnItemClickListener() {

        @Override
        public void onCollectionClick(SelfDetectPileBean selfDetectPileBean) {
            // Toggling happens only when the login check passes. The progress dialog shown here is
            // dismissed in both callbacks of collectionPile.
            if (LoginUtil.isLoginSuccess(activity, false)) {
                showProgressDialog(null, "");
                // A collection value of 1 means the pile is already saved, so the click cancels
                // it; any other value saves it.
                if(selfDetectPileBean.getCollection() == 1){
                    collectionPile(false, selfDetectPileBean);
                } else {
                    collectionPile(true, selfDetectPileBean);
                }
            }
        }

        @Override
        public void onNavigationClick(SelfDetectPileBean selfDetectPileBean) {
            // gps holds comma-separated parts, and the first two go to the popup in that order.
            // For example, "a,b,c" uses a and b. An empty or single-part value shows nothing.
            if(selfDetectPileBean == null || TextUtils.isEmpty(selfDetectPileBean.getGps())) return;
            String gpss[] = selfDetectPileBean.getGps().split(",");
            if(gpss == null || gpss.length < 2) return;

            if(menuWindow == null) {
                menuWindow = new SelectNavPopupWindow2(activity, gpss[0], gpss[1]);
            } else {
                menuWindow.updateLatLon(gpss[0], gpss[1]);
            }
            menuWindow.showAtLocation(mRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    };

    /**
     * Returns a new list without placeholders, meaning beans whose agency is empty or "-1". The
     * shared list itself is left unchanged.
     */
    public List<SelfDetectPileBean> getSelfDetectPileList(){
        List<SelfDetectPileBean> list = new ArrayList<>();
        for(SelfDetectPileBean selfDetectPileBean : mSelfDetectPileBeanList){
            if(TextUtils.isEmpty(selfDetectPileBean.getAgency()) || "-1".equals(selfDetectPileBean.getAgency())) continue;
            list.add(selfDetectPileBean);
        }
        return list;
    }

    /**
     * 获取自检点列表
     */
    private void getSelftCheckPointList() {
        // Nearby piles for the stored city, ordered by distance from the stored location, ten per
        // page.
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("method", "ims.bid.detect.detectPileList");
        params.put("gps", mSharedFileUtils.getMineAddressLatLon());
        params.put("city", mSharedFileUtils.getShopsCity());
        params.put("ordering", "distance");
        params.put("page", statusPage);
        params.put("pageSize", 10);
        getModel().detectPileList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<DetectPileListResponse>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // On failure the list keeps what it had; only an empty list gets the placeholder
                // before the adapter re-checks its data.
                if(mSelfDetectPileBeanList.size() == 0){
                    SelfDetectPileBean bean = new SelfDetectPileBean();
                    bean.setAgency("-1");
                    mSelfDetectPileBeanList.add(bean);
                }
                mJbtDetectionAdapter.checkEmptyData();
            }

            @Override
            public void onNext(DetectPileListResponse response) {
                super.onNext(response);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Clearing waits for the response, so old rows stay visible while a refresh is in
                // flight.
                if (refresh) {
                    mSelfDetectPileBeanList.clear();
                }
                // 设置缓存
                CacheUtils.getInstance().saveGson(getContext(), TAG, response);
                // A null or empty page ends paging: statusPage stays where it is and the layout
                // stops offering load-more.
                if (response != null && response.getDetectPileList() != null && response.getDetectPileList().size() > 0) {
                    statusPage++;
                    mSelfDetectPileBeanList.addAll(response.getDetectPileList());
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
                // After a refresh with no results the list is empty here and gets the single "-1"
                // placeholder.
                if(mSelfDetectPileBeanList.size() == 0){
                    SelfDetectPileBean bean = new SelfDetectPileBean();
                    bean.setAgency("-1");
                    mSelfDetectPileBeanList.add(bean);
                }
                mJbtDetectionAdapter.checkEmptyData();
            }
        });
    }

    /**
     * 获取自检点收藏列表
     */
    private void getSelftCheckCollectionList() {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("method", "ims.bid.detect.collectionPilePage");
        params.put("username", mSharedFileUtils.getUserName());
        // Coordinates are sent only when a stored location exists. They come from the static
        // SharedFileUtils getters, not from the instance string used for the nearby list.
        if(mSharedFileUtils.getMineAddressLatLon() != null) {
            params.put("longitude", SharedFileUtils.getLongitude());
            params.put("latitude", SharedFileUtils.getLatitude());
        }
        params.put("page", statusPage);
        params.put("pageSize", 10);
        getModel().detectPileCollectionList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<DetectPileListCollectionResponse>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if(mSelfDetectPileBeanList.size() == 0){
                    SelfDetectPileBean bean = new SelfDetectPileBean();
                    bean.setAgency("-1");
                    mSelfDetectPileBeanList.add(bean);
                }
                mJbtDetectionAdapter.checkEmptyData();
            }

            @Override
            public void onNext(DetectPileListCollectionResponse response) {
                super.onNext(response);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (refresh) {
                    mSelfDetectPileBeanList.clear();
                }
                // 设置缓存
                CacheUtils.getInstance().saveGson(getContext(), TAG, response);
                // Collection responses nest the pile list one level deeper, so each level is
                // null-checked before the size test.
                if (response != null && response.getDetectPileListCollection() != null
                        && response.getDetectPileListCollection().getDetectPileList() != null && response.getDetectPileListCollection().getDetectPileList().size() > 0) {
                    statusPage++;
                    mSelfDetectPileBeanList.addAll(response.getDetectPileListCollection().getDetectPileList());
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
                if(mSelfDetectPileBeanList.size() == 0){
                    SelfDetectPileBean bean = new SelfDetectPileBean();
                    bean.setAgency("-1");
                    mSelfDetectPileBeanList.add(bean);
                }
                mJbtDetectionAdapter.checkEmptyData();
            }
        });
    }

    /**
     * collection true saves the pile and false cancels it; both requests carry the guid, the user
     * name and the pile's sn.
     */
    private void collectionPile(boolean collection, SelfDetectPileBean selfDetectPileBean) {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("sn", selfDetectPileBean.getSn());
        if (collection) {
            params.put("method", "ims.bid.detect.collectionPile");
        } else {
            params.put("method", "ims.bid.detect.cancelCollection");
        }
        getModel().collectionPile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                dismissProgressDialog();
                // Only the "10000" result updates the local bean, because the list is not
                // re-fetched after a toggle.
                if ("10000".equals(baseBean.getResult())) {
                    int collectionState = collection ? 1 : 0;
                    String msg = collection ? "收藏成功" : "取消收藏成功";
                    selfDetectPileBean.setCollection(collectionState);
                    mJbtDetectionAdapter.notifyDataSetChanged();
                    // Posts the changed bean under "updateJxzCollection"; this fragment itself
                    // listens only for "selfCheckCollectionUpDate".
                    EventBus.getDefault().post(EvenTag.build("updateJxzCollection", selfDetectPileBean));
                    showToast(msg);
                } else {
                    // Any other result shows the server message, and prefixing "" turns a null
                    // message into "null".
                    showToast("" + baseBean.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag tag){
        if(tag != null && "selfCheckCollectionUpDate".equals(tag.getTag())){
            // Calling the listener directly reloads from page 1 with refresh set, without going
            // through the layout's own refresh trigger.
            mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
        }
    }

}
