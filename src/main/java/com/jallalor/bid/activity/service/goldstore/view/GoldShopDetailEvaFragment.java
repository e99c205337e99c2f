/*
 * Shows one merchant's details above a paged list of its reviews in a RecyclerView. A full load
 * starts with the merchant info request: on success it fills the header and then asks for review
 * page 1, and on failure it switches layoutSmartC to its error view. Pull-to-refresh repeats that
 * chain, while load-more asks only for the next review page. The flag isRefresh and the counter
 * pager are shared between the listener that starts a request and the result callback, which uses
 * them to decide whether to replace or append and which page comes next. Tapping the phone or
 * distance text in the header acts on the loaded merchant.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreEvaPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @des 评论
 */

public class GoldShopDetailEvaFragment extends BaseMVPFragment<GoldStoreEvaPresenter> implements GoldStoreEvaView, View.OnClickListener {
    private SmartLayout layoutSmartC;
    private RecyclerView recyGoldShopDetailEva;
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    private GoldStoreEvaAdapter mAdapter;
    private JbtRefreshLayout refreshLayout;
    /**
     * True when the next review result should replace the list, false when it should be appended;
     * the refresh and load-more listeners set it before each request, and getShopEvaResultInfo
     * reads it back.
     */
    private boolean isRefresh = true;
    /**
     * Page number the next load-more requests; after a replacing load it is 2, and each successful
     * append moves it on by one.
     */
    private int pager = 1;
    private String businessId;
    private View emptyView, errorView;

    private TextView tv_store_name, tvCertifiedState, tv_score, tv_order, tv_phone, tv_adress, tv_distance;
    private RatingBar ratingBar;

    /**
     * Last merchant record received; null until the first successful getBusinessInfoResult, which
     * the click handlers check for.
     */
    private BusinessInfo mBusinessInfo;

    private SelectNavPopupWindow2 menuWindow;// 底部弹出选路

    @Override
    protected GoldStoreEvaPresenter createPresenter() {
        return new GoldStoreEvaPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_eva;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // Key shopId; if the bundle is null or lacks it, businessId stays null and goes into
            // both requests' parameters as null.
            businessId = bundle.getString("shopId");
        }
    }

    @Override
    public void initUI() {
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);

        listResult = new ArrayList<>();

        mAdapter = new GoldStoreEvaAdapter(listResult, activity);

        // The merchant header is inflated without a parent and given to the adapter as its header
        // view, so it scrolls with the reviews; its views are kept in fields for refreshUi and
        // onClick.
        View headview_gold_store_eva = LayoutInflater.from(activity).inflate(R.layout.headview_gold_store_eva, null);
        tv_store_name = headview_gold_store_eva.findViewById(R.id.tv_store_name);
        tvCertifiedState = headview_gold_store_eva.findViewById(R.id.tvCertifiedState);
        tv_score = headview_gold_store_eva.findViewById(R.id.tv_score);
        tv_order = headview_gold_store_eva.findViewById(R.id.tv_order);
        tv_phone = headview_gold_store_eva.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_adress = headview_gold_store_eva.findViewById(R.id.tv_adress);
        tv_distance = headview_gold_store_eva.findViewById(R.id.tv_distance);
        tv_distance.setOnClickListener(this);
        ratingBar = headview_gold_store_eva.findViewById(R.id.ratingBar);
        mAdapter.addHeaderView(headview_gold_store_eva);

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);

        // Pull-to-refresh and load-more come from refreshLayout; layoutSmartC handles only the
        // loading, empty, error and retry states.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // 加载框重试按钮
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading view, then re-fetches merchant info, which requests review
                // page 1 only if it succeeds.
                layoutSmartC.showLoadingView();
                getBusinessInfo();
            }
        });

    }

    @Override
    public void initData() {
        // The first load goes through layoutSmartC, not refreshLayout, so isRefresh keeps its
        // initial true and pager its initial 1, and the first result replaces the empty list.
        layoutSmartC.onRefresh();
    }

    @Override
    public void getShopEvaInfo(int pager) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.comment.list");
        params.put("parentId", "0");
        params.put("businessId", businessId);
        params.put("page", pager);
        params.put("pageSize", "10");
        mvpPresenter.getShopEva(params);
    }

    @Override
    public void getShopEvaResultInfo(boolean success, String msg, CommentEvaListResponse response) {
        // The content view and both spinners are reset on every outcome, success or failure.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A success without a list changes nothing, and a failure only shows msg; pager is not
        // advanced in either case, so the next load-more asks for the same page again.
        if (success) {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                // Example: a refresh resets pager to 1 and clears the list, and pager++ leaves 2;
                // a load-more then requests page 2, appends it and leaves 3.
                if (isRefresh) {
                    pager = 1;
                    listResult.clear();
                }
                pager++;
                listResult.addAll(response.getData().getList());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getShopEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty load-more result only stops the spinners and keeps the rows already shown; only
        // an empty refresh replaces the content with the empty view.
        if (isRefresh) {
            layoutSmartC.showEmptyView();
        }
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(params);
    }

    @Override
    public void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo) {
        if (success) {
            mBusinessInfo = businessInfo;
            // Page 1 is requested on each successful merchant load, after mBusinessInfo is stored
            // so that refreshUi can read it.
            getShopEvaInfo(1);
            refreshUi();
        } else {
            showToast("数据加载失败");
            // On failure no review request is made, so the error view with its retry action stays
            // in place.
            layoutSmartC.showErrorView();
        }
    }

    private void refreshUi() {
        if (mBusinessInfo == null) {
            return;
        }
        if (mBusinessInfo != null) {
            tv_store_name.setText(mBusinessInfo.getCompany());
            if (TextUtils.isEmpty(mBusinessInfo.getCertifiedStateDesc())) {
                tvCertifiedState.setVisibility(View.INVISIBLE);
            } else {
                tvCertifiedState.setVisibility(View.VISIBLE);
                tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
            }

            // evaluateLevel is shown as text and also parsed as the star value out of five; an
            // empty value gives zero stars.
            String evaluateLevel = mBusinessInfo.getEvaluateLevel();

            ratingBar.setStarCount(5);
            ratingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
            tv_score.setText(evaluateLevel);
            tv_adress.setText(mBusinessInfo.getAddress());
            // The saved user location and the merchant gps are both comma-separated pairs; for
            // each one, element 1 is passed before element 0 to BDMapUtils.getDistance, and
            // NumberUtils formats the result.
            String myAddress = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String gps = mBusinessInfo.getGps();
            if (!TextUtils.isEmpty(myAddress) && !TextUtils.isEmpty(gps)) {
                double distance = BDMapUtils.getDistance(Double.parseDouble(myAddress.split(",")[1]),
                        Double.parseDouble(myAddress.split(",")[0]),
                        Double.parseDouble(gps.split(",")[1]),
                        Double.parseDouble(gps.split(",")[0]));
                tv_distance.setText(NumberUtils.formatNumberofDistance(distance));
                tv_distance.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the header layout unchanged when either
                // location is missing.
                tv_distance.setVisibility(View.INVISIBLE);
            }
        }
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh restarts from the merchant record, not just the review list, so the header
            // is refilled too.
            isRefresh = true;
            pager = 1;

            getBusinessInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more requests the page held in pager without changing it; getShopEvaResultInfo
            // advances it only after a result with a list arrives.
            isRefresh = false;
            getShopEvaInfo(pager);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                if (mBusinessInfo != null) {
                    CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
                } else {
                    showToast("商家数据加载失败");
                }
                break;
            case R.id.tv_distance:
                if (mBusinessInfo == null || TextUtils.isEmpty(mBusinessInfo.getGps())) {
                    showToast("商家数据加载失败");
                    return;
                }
                // The gps string must split into at least two parts, or the tap does nothing; the
                // parts go to the popup in their stored order.
                String[] split = mBusinessInfo.getGps().split(",");
                if (split.length >= 2) {
                    // The popup is built once and reused; later taps only update its coordinates
                    // before it is shown at the bottom centre of contentView.
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                    } else {
                        menuWindow.updateLatLon(split[0], split[1]);
                    }
                    menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

}
