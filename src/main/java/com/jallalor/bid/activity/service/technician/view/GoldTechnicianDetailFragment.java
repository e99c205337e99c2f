/*
 * Shows a technician's profile as a RecyclerView header above a short evaluation list, with a
 * footer that opens more evaluations. Loading is a chain: getTechInfo asks the presenter for the
 * profile, and getTechInfoResult fills the header through refreshData. getTechInfoResult then
 * requests page 1 of evaluations, which comes back in getTechEvaResultInfo or
 * getTechEvaResultEmpty. The first load and a pull-down refresh both start this chain, so
 * evaluations load only after the profile request succeeds. listResult and carTypeLogs are the
 * lists their adapters were built with, so they are changed in place before each
 * notifyDataSetChanged.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class GoldTechnicianDetailFragment extends BaseMVPFragment<GoldTechDetailPresenter> implements GoldTechDetailView, View.OnClickListener {

    /**
     * Technician id from the bundle. It is sent as technicianId on both requests and passed on
     * when opening more evaluations.
     */
    private String techId;
    private String shopId;
    private TextView tvLookMoreEva;
    private RecyclerView recyGoldShopDetailEva;
    /**
     * The same list instance given to mAdapter; reassigning it would detach the adapter from later
     * data.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    private GoldStoreEvaAdapter mAdapter;
    private JbtRefreshLayout refreshLayout;
    /**
     * When true, an evaluation result replaces the list instead of being appended.
     */
    private boolean isRefresh = true;

    /**
     * Evaluation page counter, reset to 1 on every refresh.
     */
    private int pager = 1;
    private SelectNavPopupWindow2 menuWindow;
    private View viewLineGSE;
    private View viewLineNGSE;
    /**
     * Last successfully loaded profile, null until the first success. onClick checks it before
     * using the business id or contact.
     */
    private TechnicianInfoBean technicianInfoBean;
    private LinearLayout linearItemGoldStoreEva;
    private SmartLayout layoutSmartC;
    private TextView mTvShopAttris;
    private TextView mTvUserName;
    private RatingBar mRatingBar;
    private TextView mTvScore;
    private TextView mTvOrder;
    private FlowLayout mFlGSD;
    private TextView mTvAdress;
    private TextView mTvSign;
    private IconGridView mGvIconShowGoldShops;
    private LinearLayout mLayoutCarType;
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    private LinearLayout mLayoutGoldShopMessage;
    private TextView tvGoToGoldStore;
    ConvenientBanner<String> mIvBanner;
    /**
     * Backing list of mGoldStoreCarTypesAdapter, refilled from the brand images on each profile
     * load.
     */
    private List<String> carTypeLogs = new ArrayList<>();
    private TextView mTvPhone;                  //手机
    private TextView mTvSpeciality;             //专长
    private TextView mTvCertifiedState;
    private ImageView ivBack;

    @Override
    protected GoldTechDetailPresenter createPresenter() {
        return new GoldTechDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_eva;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if(bundle != null){
            techId = bundle.getString("techId");
            shopId = bundle.getString("shopId");
        }
    }



    @Override
    public void initUI() {
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);

        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);
        listResult = new ArrayList<>();
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);
        //配置头布局
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tech_detail, null);
        mTvShopAttris = headView.findViewById(R.id.tv_shop_attris);
        mTvUserName = headView.findViewById(R.id.tvUserName);
        mTvCertifiedState = headView.findViewById(R.id.tvCertifiedState);
        mRatingBar = headView.findViewById(R.id.ratingBar);
        mTvScore = headView.findViewById(R.id.tv_score);
        mTvOrder = headView.findViewById(R.id.tv_order);
        mFlGSD = headView.findViewById(R.id.flGSD);
        mTvAdress = headView.findViewById(R.id.tv_adress);
        mTvPhone = headView.findViewById(R.id.tvPhone);
        mTvPhone.setOnClickListener(this);
        mTvSign = headView.findViewById(R.id.tvSign);
        mIvBanner = headView.findViewById(R.id.ivBanner);
        tvGoToGoldStore = headView.findViewById(R.id.tvGoToGoldStore);
        tvGoToGoldStore.setOnClickListener(this);
        mGvIconShowGoldShops = headView.findViewById(R.id.gvIconShowGoldShops);
        mTvSpeciality = headView.findViewById(R.id.tvSpeciality);
        mLayoutCarType = headView.findViewById(R.id.layoutCarType);
        mLayoutGoldShopMessage = headView.findViewById(R.id.layoutGoldShopMessage);
        ivBack = headView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        mAdapter.addHeaderView(headView);
        //配置脚布局
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = footView.findViewById(R.id.tvLookMoreEva);
        viewLineGSE = footView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footView.findViewById(R.id.viewLineNGSE);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footView.findViewById(R.id.linearItemGoldStoreEva);
        mAdapter.addFooterView(footView);

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        // Pull-down goes to mSimpleMultiPurposeListener. Load-more is switched off because only a
        // fixed first page of evaluations is shown.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        refreshLayout.setEnableLoadMore(false);

        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The loading view is shown before fetching, and the result handlers put the
                // normal or error view back.
                layoutSmartC.showLoadingView();
                getTechInfo();
            }
        });

        // The grid is bound to the still-empty carTypeLogs and is filled later by refreshData.
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
    }

    @Override
    public void initData() {
        // Starts the first load through layoutSmartC, the same path as its refresh listener.
        layoutSmartC.onRefresh();


    }


    /**
     * 获取评价信息
     */
    @Override
    public void getTechEvaInfo(int page) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // pageSize is fixed at 3, which the footer logic relies on: a total of 4 or more means
        // some evaluations are not on screen.
        params.put("method", "ims.bid.comment.list");
        params.put("parentId", "0");
        params.put("technicianId", techId);
        params.put("page", page);
        params.put("pageSize", "3");
        mvpPresenter.getShopEva(params);
    }

    @Override
    public void getTechEvaResultInfo(boolean isSuccess, String result, CommentEvaListResponse commentEvaListResponse) {
        // Loading and refresh indicators are stopped before the outcome is checked, so they also
        // stop on failure.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            if (commentEvaListResponse != null
                    && commentEvaListResponse.getData() != null
                    && commentEvaListResponse.getData().getList() != null) {
                // On refresh the list is emptied first; otherwise new items are appended to what
                // is shown.
                if (isRefresh) {
                    pager = 1;
                    listResult.clear();
                }
                listResult.addAll(commentEvaListResponse.getData().getList());

                // A total of 3 or fewer means everything is already shown. If the list is empty,
                // the footer row shows the no-evaluations text; otherwise the row is hidden.
                if (commentEvaListResponse.getData().getTotal() < 4){
                    if (listResult.size() == 0){
                        viewLineGSE.setVisibility(View.GONE);
                        viewLineNGSE.setVisibility(View.VISIBLE);
                        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                        tvLookMoreEva.setText("暂无评价");
                    }else {
                        linearItemGoldStoreEva.setVisibility(View.GONE);
                    }
                }else {
                    String strGSE = "查看更多评价";
                    // Example: a total of 10 with 3 on screen gives the text "查看更多评价(7)".
                    strGSE = strGSE + "(" + (commentEvaListResponse.getData().getTotal()-3) + ")";
                    tvLookMoreEva.setText(strGSE);
                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                    viewLineGSE.setVisibility(View.VISIBLE);
                    viewLineNGSE.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

        } else {
            // On failure the message from the presenter is shown and the list is left as it was.
            showToast(result);
        }
    }

    @Override
    public void getTechEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Content and footer are only updated for a refresh. An empty reply with a non-empty list
        // hides the footer row but keeps the shown items.
        if (isRefresh) {
            layoutSmartC.showNormal();
            if (listResult.size() == 0){
                viewLineGSE.setVisibility(View.GONE);
                viewLineNGSE.setVisibility(View.VISIBLE);
                linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                tvLookMoreEva.setText("暂无评价!");
            }else {
                viewLineGSE.setVisibility(View.VISIBLE);
                viewLineNGSE.setVisibility(View.GONE);
                linearItemGoldStoreEva.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getTechInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Only the technician id is sent with the method name.
        params.put("method", "ims.bid.getTechnicianInfo");
        params.put("technicianId", techId);
        mvpPresenter.getTechDetailInfo(params);
    }

    @Override
    public void getTechInfoResult(boolean isSuccess, String msg, TechnicianInfoBean technicianInfoBean) {
        if(isSuccess){
            // The bean is stored even when null, so onClick then reports the failure toast.
            this.technicianInfoBean = technicianInfoBean;
            if(technicianInfoBean != null){
                refreshData(technicianInfoBean);
            }
            // Evaluations are requested only after a successful profile reply, always from page 1.
            getTechEvaInfo(1);
        }else {
            showToast("数据加载失败");
            // Only the pull-down indicator is stopped here, and layoutSmartC switches to its error
            // view.
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
        }
    }


    //下拉刷新接口
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // A pull-down repeats the initial load chain but without showing the loading view.
            isRefresh = true;
            pager = 1;
            getTechInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLookMoreEva:
                GoldTechnicianDetailInfoFragment infoFragment = new GoldTechnicianDetailInfoFragment();
                // Opens another GoldTechDetailActivity hosting a new info fragment for the same
                // technician. String concatenation turns a null techId into the text "null".
                GoldTechDetailActivity.launch(activity, infoFragment, techId+"");
                break;
            case R.id.tvGoToGoldStore:
                if(technicianInfoBean != null){
                    // The business id is passed as a string, with request code 1001.
                    GoldStoreActivity.launch(activity, technicianInfoBean.getBusinessId()+"", 1001);
                }else {
                    showToast("技师信息获取失败");
                }

                break;
            case R.id.tvPhone:
                if(technicianInfoBean != null){
                    // Uses the contact field from the last loaded profile.
                    CommonUtils.phoneRelate(activity, technicianInfoBean.getContact());
                }else {
                    showToast("技师信息获取失败");
                }
                break;
            case R.id.ivBack:
                // Finishes the hosting activity, since the back button lives inside the fragment's
                // header.
                activity.finish();
                break;
        }

    }

    /**
     * Copies each profile field into the header views. A missing text field shows only its label
     * or an empty string, so stale values from an earlier load are overwritten.
     */
    private void refreshData(TechnicianInfoBean technicianInfoBean) {
        if (technicianInfoBean == null)
            return;

        // Separator placed between the grade description and the work years.
        String s = getString(R.string.empty_one);
        //banner
        BannerCreator.setBanner(mIvBanner,R.drawable.auto_detail_shops,R.drawable.auto_detail_shops, ImageView.ScaleType.CENTER_CROP, (ArrayList<String>) technicianInfoBean.getPersonalStyle(),new BannerClickListener((ArrayList<String>) technicianInfoBean.getPersonalStyle()));
        //技师等级 工龄
        StringBuilder shopAttris = new StringBuilder();
        // The numeric grade is mapped to a TechnianGrade, whose description heads the attribute
        // line.
        TechnianGrade eumTechianGrade = TechnianGrade.GRADE_0.gradeToEum(technicianInfoBean.getGrade());
        shopAttris
                .append(eumTechianGrade.getGradeDesc()).append(s)
                .append(technicianInfoBean.getRepairAge()).append("岁工龄").toString();
        mTvShopAttris.setText(shopAttris);
        mTvUserName.setText(technicianInfoBean.getNickname());
        //认证
        if (TextUtils.isEmpty(technicianInfoBean.getCertifiedStateDesc())) {
            // INVISIBLE keeps the badge's space so the layout does not shift.
            mTvCertifiedState.setVisibility(View.INVISIBLE);
        } else {
            mTvCertifiedState.setVisibility(View.VISIBLE);
            mTvCertifiedState.setText(technicianInfoBean.getCertifiedStateDesc());
        }
        //综合评价
        String evaluateLevel = technicianInfoBean.getEvaluateLevel();
        mRatingBar.setStarCount(5);
        // An empty level gives 0 stars; a non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        mRatingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
        mTvScore.setText(evaluateLevel);
        //标签
        mFlGSD.removeAllViews();
        if (!TextUtils.isEmpty(technicianInfoBean.getMaintenanceType())) {
            String[] nameList = technicianInfoBean.getMaintenanceType().split(",");
            int length = nameList.length;
            // Example: "a,b,c,d,e,f,g" splits into 7 items, item 4 becomes "······" and length
            // becomes 5, giving tags a, b, c, d, ······. Exactly 5 items are shown unchanged.
            if (nameList.length > 5) {
                nameList[4] = "······";
                length = 5;
            }
            for (int i = 0; i < length; i++) {
                String name = nameList[i];
                // Newlines are stripped, and empty names are skipped, so "a,,b" gives two tags.
                name = name.replace("\n", "");
                if (!TextUtils.isEmpty(name)) {
                    // Inflated against mFlGSD for its layout params but not attached, then added
                    // explicitly.
                    View tagView = getLayoutInflater().inflate(R.layout.item_wash_shop_scope2, mFlGSD, false);
                    ((MDTextView) tagView.findViewById(R.id.tvScore)).setMText(name);
                    mFlGSD.addView(tagView);
                }
            }
        }
        //服务区域
        if (!TextUtils.isEmpty(technicianInfoBean.getServiceArea())) {
            mTvAdress.setText("服务区域：" + technicianInfoBean.getServiceArea());
        } else {
            mTvAdress.setText("服务区域：");
        }

        //技师签名
        if (!TextUtils.isEmpty(technicianInfoBean.getAutograph())) {
            mTvSign.setText("技师签名：" + technicianInfoBean.getAutograph());
        } else {

            mTvSign.setText("技师签名：");
        }
        carTypeLogs.clear();
        // Null brand images leave the grid empty rather than showing the previous technician's
        // brands.
        if (technicianInfoBean.getBrandImages() != null){
            carTypeLogs.addAll(technicianInfoBean.getBrandImages());
        }
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();

        //店铺名字
        if (!TextUtils.isEmpty(technicianInfoBean.getCompany())) {
            tvGoToGoldStore.setText("店铺名称：" + technicianInfoBean.getCompany());
        } else {
            tvGoToGoldStore.setText("店铺名称：");
        }

        //专长信息
        if (!TextUtils.isEmpty(technicianInfoBean.getSpecialty())){
            mTvSpeciality.setText(technicianInfoBean.getSpecialty());
        }else {
            mTvSpeciality.setText("");
        }
    }

    /**
     * Opens the full-screen photo viewer at the tapped banner position. It uses the image list
     * captured when the banner was last set up, each URL wrapped as a ThumbViewInfo.
     */
    private class BannerClickListener implements OnItemClickListener {
        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            for (String bean : dataBeans) {
                list.add(new ThumbViewInfo(bean));
            }
            PhotoActivity.startActivity(activity, list, position, true);
        }
    }
}
