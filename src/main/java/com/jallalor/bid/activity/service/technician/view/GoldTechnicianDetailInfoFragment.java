/*
 * Shows a technician's profile and a paged list of customer evaluations in one scrolling list,
 * with the profile as the list's header. initData fires the SmartLayout refresh, which shows a
 * loading view and asks the presenter for the technician info. A successful info result fills the
 * header through refreshData and then requests evaluation page 1. That result replaces or extends
 * listResult, depending on isRefresh. Pull-to-refresh repeats the info-then-page-1 chain, while
 * load-more requests only the evaluation page held in pager, and every request carries techId from
 * the arguments bundle.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.technician.presenter.GoldTechDetailPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The presenter reports back through the GoldTechDetailView callbacks below, and the fragment also
 * handles taps on the phone and store views in the header.
 */
public class GoldTechnicianDetailInfoFragment extends BaseMVPFragment<GoldTechDetailPresenter> implements GoldTechDetailView, View.OnClickListener {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private View viewTechD;


    /**
     * layout
     */
    private SmartLayout layoutSmartC;
    /**
     * Handles the pull-to-refresh and load-more gestures; the result callbacks stop its spinners.
     */
    private JbtRefreshLayout refreshLayout;
    private RecyclerView recyGoldShopDetailEva;
    /**
     * Adapter over listResult with the technician header attached as its header view, so
     * evaluation rows scroll below the profile.
     */
    private GoldStoreEvaAdapter mAdapter;
    /**
     * header
     */
    private TextView mTvShopAttris, mTvUserName, mTvCertifiedState, mTvScore, mTvOrder, mTvAdress, mTvPhone, mTvSign;
    private FlowLayout mFlGSD;
    private RatingBar mRatingBar;
    ConvenientBanner<String> mIvBanner;
    private TextView tvGoToGoldStore;
    private IconGridView mGvIconShowGoldShops;
    private TextView mTvSpeciality; // 擅长车型
    private LinearLayout mLayoutCarType; // 擅长车型 布局
    private LinearLayout mLayoutGoldShopMessage; // 厂家详情布局
    private FrameLayout flGraTechDetail;
    private ImageView ivBack; // 头部的返回按钮

    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;

    /**
     * Shared by reference with mAdapter, so it is cleared and refilled in place and then announced
     * with notifyDataSetChanged.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;

    /**
     * True when the pending evaluation result should replace the list (refresh), false when it
     * should be appended (load-more).
     */
    private boolean isRefresh = true;// 是否刷新 评论数据
    /**
     * Next evaluation page for load-more. After a refresh result it is 2: it is reset to 1, then
     * incremented once.
     */
    private int pager = 1;

    /**
     * Last technician loaded successfully, read by the click handlers; null until the first info
     * result succeeds.
     */
    private TechnicianInfoBean technicianInfoBean;

    @Override
    protected GoldTechDetailPresenter createPresenter() {
        // Hands this view and the base fragment's lifecycleSubject to the presenter.
        return new GoldTechDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.common_recycler_with_title;
    }

    // 技师id
    private String techId;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Without a bundle, techId stays null and every request map carries a null technicianId.
        if (bundle != null)
            techId = bundle.getString("techId");
    }

    @Override
    public void initUI() {
        // ButterKnife binds only the title views and the back button; the other views are looked
        // up by hand below.
        ButterKnife.bind(this, contentView);
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("全部评价");
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);

        listResult = new ArrayList<>();
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);

        // The header is inflated without a parent, so its views must be found from mHeadView and
        // not contentView.
        View mHeadView = LayoutInflater.from(activity).inflate(R.layout.headview_tech_detail, null);
        mTvShopAttris = mHeadView.findViewById(R.id.tv_shop_attris);
        mTvUserName = mHeadView.findViewById(R.id.tvUserName);
        mTvCertifiedState = mHeadView.findViewById(R.id.tvCertifiedState);
        mRatingBar = mHeadView.findViewById(R.id.ratingBar);
        mTvScore = mHeadView.findViewById(R.id.tv_score);
        mTvOrder = mHeadView.findViewById(R.id.tv_order);
        mFlGSD = mHeadView.findViewById(R.id.flGSD);
        mTvAdress = mHeadView.findViewById(R.id.tv_adress);
        mTvPhone = mHeadView.findViewById(R.id.tvPhone);
        mTvPhone.setOnClickListener(this);
        mTvSign = mHeadView.findViewById(R.id.tvSign);
        mIvBanner = mHeadView.findViewById(R.id.ivBanner);
        // This screen hides several header sections: the banner, the car-type block, the shop
        // message, the header back arrow and flGraTechDetail.
        mIvBanner.setVisibility(View.GONE);
        tvGoToGoldStore = mHeadView.findViewById(R.id.tvGoToGoldStore);
        tvGoToGoldStore.setOnClickListener(this); // 进入厂家详情
        mGvIconShowGoldShops = mHeadView.findViewById(R.id.gvIconShowGoldShops);
        mTvSpeciality = mHeadView.findViewById(R.id.tvSpeciality);
        mLayoutCarType = mHeadView.findViewById(R.id.layoutCarType);
        mLayoutCarType.setVisibility(View.GONE);
        mLayoutGoldShopMessage = mHeadView.findViewById(R.id.layoutGoldShopMessage);
        mLayoutGoldShopMessage.setVisibility(View.GONE);
        ivBack = mHeadView.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        flGraTechDetail = mHeadView.findViewById(R.id.flGraTechDetail);
        viewTechD = mHeadView.findViewById(R.id.viewTechD);

        flGraTechDetail.setVisibility(View.GONE);
        viewTechD.setVisibility(View.VISIBLE);
        // Adding the header to the adapter makes the profile the first row of the evaluation list.
        mAdapter.addHeaderView(mHeadView);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        // initData triggers this listener, which shows the loading view before the info request
        // starts the whole load chain.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getTechInfo();
            }
        });

        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
    }

    private List<String> carTypeLogs = new ArrayList<>();

    @Override
    public void initData() {
        layoutSmartC.onRefresh();
    }


    @Override
    public void getTechEvaInfo(int currentPager) {
        // Builds the comment-list request for this technician at 10 items per page; the presenter
        // answers through getTechEvaResultInfo or getTechEvaResultEmpty.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.list");
        map.put("parentId", "0");
        map.put("technicianId", techId);
        map.put("page", currentPager);
        map.put("pageSize", "10");
        mvpPresenter.getShopEva(map);
    }

    @Override
    public void getTechEvaResultInfo(boolean success, String msg, CommentEvaListResponse commentEvaListResponse) {
        // Whatever the outcome, the loading view and both spinners are stopped first.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (success) {
            if (commentEvaListResponse != null && commentEvaListResponse.getData() != null && commentEvaListResponse.getData().getList() != null) {
                // A refresh result replaces the list and restarts the page count; a load-more
                // result is appended.
                if (isRefresh) {
                    pager = 1;
                    listResult.clear();
                }
                // Example: a refresh loads page 1 and leaves pager at 2; the next load-more
                // requests page 2 and leaves pager at 3. A failed or null-list response leaves
                // pager unchanged, so the same page is requested again.
                pager++;
                listResult.addAll(commentEvaListResponse.getData().getList());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getTechEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On an empty load-more page the list is left as it is; only an empty refresh clears the
        // rows and leaves the loading state.
        if (isRefresh) {
            listResult.clear();
            mAdapter.notifyDataSetChanged();
            layoutSmartC.showNormal();
        }
    }

    @Override
    public void getTechInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.getTechnicianInfo");
        map.put("technicianId", techId);
        mvpPresenter.getTechDetailInfo(map);
    }

    @Override
    public void getTechInfoResult(boolean success, String msg, TechnicianInfoBean technicianInfoBean) {
        // After success, evaluations are requested even when the bean is null. After failure, no
        // evaluations are requested, only the refresh spinner is stopped, and the error view is
        // shown.
        if (success) {
            this.technicianInfoBean = technicianInfoBean;
            if (technicianInfoBean != null) {
                refreshData(technicianInfoBean);
            }
            getTechEvaInfo(1);
        } else {
            showToast("数据加载失败");
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
        }
    }

    // 下拉刷新重新加载技师信息，上拉加载更多评论
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // pager is also reset in getTechEvaResultInfo, so page counting restarts even if this
            // reset is skipped.
            isRefresh = true;
            pager = 1;
            getTechInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isRefresh = false;
            // pager already points past the last page received.
            getTechEvaInfo(pager);
        }
    };


    @Override
    public void onClick(View view) {
        // Both taps do nothing until technicianInfoBean holds a loaded technician.
        switch (view.getId()) {
            case R.id.tvPhone://拨打电话
                if (technicianInfoBean == null) return;
                CommonUtils.phoneRelate(activity, technicianInfoBean.getContact());
                break;
            case R.id.tvGoToGoldStore://前往大金店
                if (null != technicianInfoBean) {
                    // businessId is turned into a string by concatenation before it is passed to
                    // launch.
                    GoldStoreActivity.launch(activity, "" + technicianInfoBean.getBusinessId(), 1001);
                }
                break;
        }

    }

    /**
     * Bound through the generated binding class, which wraps this method in a debouncing click
     * listener.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        activity.finish();
    }

    private void refreshData(TechnicianInfoBean technicianInfoBean) {
        String spc = getString(R.string.empty_one);
        // Converts the numeric grade to a TechnianGrade through GRADE_0.gradeToEum. The first line
        // then shows the grade description, the spacer string and the repair age.
        TechnianGrade nianGrade = TechnianGrade.GRADE_0.gradeToEum(technicianInfoBean.getGrade());
        mTvShopAttris.setText(nianGrade.getGradeDesc() + spc + technicianInfoBean.getRepairAge() + "岁工龄");

        mTvUserName.setText(technicianInfoBean.getNickname());
        //实名认证
        if (TextUtils.isEmpty(technicianInfoBean.getCertifiedStateDesc()))
            mTvCertifiedState.setVisibility(View.INVISIBLE);
        else {
            mTvCertifiedState.setVisibility(View.VISIBLE);
            mTvCertifiedState.setText(technicianInfoBean.getCertifiedStateDesc());
        }
        // The raw string goes to mTvScore unchanged, so an empty level shows empty text next to
        // zero stars.
        String star = technicianInfoBean.getEvaluateLevel();
        mRatingBar.setStarCount(5);
        // A missing level shows zero stars; otherwise getEvaluateLevel must be a numeric string,
        // because parseFloat throws on non-numeric text.
        mRatingBar.setStar(TextUtils.isEmpty(star) ? 0f : Float.parseFloat(star));
        mTvScore.setText(star);

        // Old tags are removed first, so each refresh rebuilds the tag row instead of adding to
        // it.
        mFlGSD.removeAllViews();
        if (!TextUtils.isEmpty(technicianInfoBean.getMaintenanceType())) {
            String[] serviceTyps = technicianInfoBean.getMaintenanceType().split(",");
            int len = serviceTyps.length;
            // 最多显示5项，第5项用省略号代替
            if (serviceTyps.length > 5) {
                serviceTyps[4] = "······";
                len = 5;
            }
            View view;
            MDTextView textView;
            for (int i = 0; i < len; i++) {
                String serviceTyp = serviceTyps[i];
                serviceTyp = serviceTyp.replace("\n", "");
                // Entries that are empty after newline removal, such as the middle one in "A,,B",
                // are skipped. So fewer than len tags can appear.
                if (TextUtils.isEmpty(serviceTyp)) {
                    continue;
                }
                view = getLayoutInflater().inflate(R.layout.item_wash_shop_scope2, mFlGSD, false);
                textView = view.findViewById(R.id.tvScore);
                textView.setMText(serviceTyp);
                mFlGSD.addView(view);
            }
        }

        // String concatenation turns a null getter value into the text "null" after the label.
        mTvAdress.setText("服务区域：" + technicianInfoBean.getServiceArea());
        mTvSign.setText("技师签名：" + technicianInfoBean.getAutograph());
        tvGoToGoldStore.setText("店铺名称：" + technicianInfoBean.getCompany());

    }
}
