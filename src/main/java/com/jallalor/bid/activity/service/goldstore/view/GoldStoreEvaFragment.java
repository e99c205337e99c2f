/*
 * Shows one shop's details and its first three comments in one list: a header with banner, name,
 * hours, rating, technician avatars, brands, scope chips and features, the comment rows, and a
 * footer that opens the full comment screen. Business info always loads first. initData fires the
 * SmartLayout refresh, whose listener calls getBusinessInfo. On success, getBusinessInfoResult
 * stores mBusinessInfo, requests comment page 1 and fills the header, and the presenter's reply
 * reaches getShopEvaResultInfo or getShopEvaResultEmpty. Pull-to-refresh takes the same path.
 * initData uses the brand grid bound in initUI, so initUI must run first.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreEvaPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.ShopFunctionFeature;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @Description: 精品门店评价列表
 */
public class GoldStoreEvaFragment extends BaseMVPFragment<GoldStoreEvaPresenter> implements GoldStoreEvaView, View.OnClickListener {


    private RecyclerView recyGoldShopDetailEva;
    private JbtRefreshLayout refreshLayout;
    private SmartLayout layoutSmartC;
    private GoldStoreEvaAdapter mAdapter;
    /**
     * When true, a comment reply replaces listResult instead of appending to it; pull-to-refresh
     * sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Reset to 1 on refresh and on each refreshed reply; comment requests pass the literal page 1
     * rather than this field.
     */
    private int pager = 1;
    ConvenientBanner<String> mIvBanner;
    /**
     * Backing list that mAdapter holds by reference, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    private TextView tvLookMoreEva;
    /**
     * Read from the "shopId" bundle key and sent as businessId in both requests; stays null if no
     * bundle arrives.
     */
    private String businessId;
    IconGridView mGvIconShowGoldShops;

    private RatingBar ratingBar;
    private LinearLayout linearItemGoldStoreEva;
    private View viewLineGSE, viewLineNGSE;
    private LinearLayout linearPointMoreIc;

    private TextView tv_store_name;
    private TextView tv_time;
    private TextView tv_shop_attris;
    private PicAuthView ivItemIconOne;
    private PicAuthView ivItemIconSencond;
    private PicAuthView ivItemIconThird;
    private TextView tvTechCountShops;
    private RelativeLayout layoutActionBar;
    private TextView tv_title;
    private ImageView ivMaintainBack;
    private TextView tvCertifiedState;
    private RelativeLayout rlGoldTechsOfShop;


    private TextView tv_score;
    private TextView tv_order;
    private TextView tv_phone;
    private TextView tv_adress;
    private TextView tv_distance;
    private SelectNavPopupWindow2 menuWindow;

    private ImageView ivBack;

    private TextView tvHeadItemEva;


    private TextView mTvRank, mTvType, mTvService, mTvCategory, mTvAuthen;

    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;

    /**
     * Shared by reference with mGoldStoreCarTypesAdapter; refreshUi clears and refills it on each
     * successful load.
     */
    private List<String> carTypeLogs = new ArrayList<>();

    FlowLayout mFlGSD;

    private TextView mTvShopsLight, mTvAge;

    private LinearLayout layoutFeatureContent;

    /**
     * Last business info from a successful reply; null until then, which is why the phone and
     * navigation clicks check it.
     */
    private BusinessInfo mBusinessInfo;


    /**
     * A pull refresh restarts from business info rather than from comments, because comments are
     * only requested once business info succeeds. onLoadMore adds nothing, and load more is
     * switched off in initUI.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            super.onRefresh(layout);
            isRefresh = true;
            pager = 1;
            getBusinessInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout layout) {
            super.onLoadMore(layout);
        }

    };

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
        if (null != bundle) {
            // Same key that onClick uses when it hands the id to the full comment fragment.
            businessId = bundle.getString("shopId");
        }
    }

    @Override
    public void initUI() {
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);

        listResult = new ArrayList<>();
        // The adapter keeps this exact list instance, so listResult must never be reassigned, only
        // mutated.
        mAdapter = new GoldStoreEvaAdapter(listResult, activity );

        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // comment rows.
        View headView = LayoutInflater.from(activity).inflate(R.layout.frag_gold_store_eva, null);
        tv_store_name = headView.findViewById(R.id.tv_store_name);
        tv_time = headView.findViewById(R.id.tv_time);
        tv_shop_attris = headView.findViewById(R.id.tv_shop_attris);
        ivItemIconOne = headView.findViewById(R.id.ivItemIconOne);
        ivItemIconSencond = headView.findViewById(R.id.ivItemIconSencond);
        ivItemIconThird = headView.findViewById(R.id.ivItemIconThird);
        linearPointMoreIc = headView.findViewById(R.id.linearPointMoreIc);
        tvTechCountShops = headView.findViewById(R.id.tvTechCountShops);
        rlGoldTechsOfShop = headView.findViewById(R.id.rlGoldTechsOfShop);

        layoutActionBar = headView.findViewById(R.id.layoutActionBar);
        // The header layout's own action bar is hidden here.
        layoutActionBar.setVisibility(View.GONE);
        ivMaintainBack = headView.findViewById(R.id.ivMaintainBack);
        tv_title = headView.findViewById(R.id.tv_title);
        tvCertifiedState = headView.findViewById(R.id.tvCertifiedState);

        tv_score = headView.findViewById(R.id.tv_score);
        tv_order = headView.findViewById(R.id.tv_order);
        tv_phone = headView.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_adress = headView.findViewById(R.id.tv_adress);
        tv_distance = headView.findViewById(R.id.tv_distance);
        tv_distance.setOnClickListener(this);

        ratingBar = headView.findViewById(R.id.ratingBar);

        mTvAge = headView.findViewById(R.id.tv_age);
        mTvRank = headView.findViewById(R.id.tv_rank);
        mTvType = headView.findViewById(R.id.tv_type);
        mTvService = headView.findViewById(R.id.tv_service);
        mTvCategory = headView.findViewById(R.id.tv_category);
        mTvAuthen = headView.findViewById(R.id.tv_authen);

        mIvBanner = headView.findViewById(R.id.ivBanner);
        mGvIconShowGoldShops = headView.findViewById(R.id.gvIconShowGoldShops);
        mFlGSD = headView.findViewById(R.id.flGSD);

        ivBack = headView.findViewById(R.id.ivBack);

        tvHeadItemEva = headView.findViewById(R.id.tvHeadItemEva);
        mTvShopsLight = headView.findViewById(R.id.tvShopsLight);

        layoutFeatureContent = headView.findViewById(R.id.layoutFeatureContent);

        ivBack.setOnClickListener(this);
        rlGoldTechsOfShop.setOnClickListener(this);

        mAdapter.addHeaderView(headView);

        // Footer holds the "more comments" row and two divider lines whose visibility the comment
        // callbacks switch.
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva,
                null);

        tvLookMoreEva = footView.findViewById(R.id.tvLookMoreEva);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footView.findViewById(R.id.linearItemGoldStoreEva);
        viewLineGSE = footView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footView.findViewById(R.id.viewLineNGSE);

        mAdapter.addFooterView(footView);

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter,
                R.color.white, 0);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Only three comments are ever shown here; the full list opens in another screen through
        // tvLookMoreEva.
        refreshLayout.setEnableLoadMore(false);

        // Shows the loading view and starts the business-info request; initData triggers this
        // through onRefresh.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBusinessInfo();
        });
    }

    @Override
    public void initData() {

        // Brand adapter reads carTypeLogs directly, so refreshUi only needs to refill that list
        // and notify.
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);

        layoutSmartC.onRefresh();
    }

    @Override
    public void getShopEvaInfo(int ps) {
        // pageSize is fixed at "3", which the footer relies on when it subtracts 3 from the total.
        WeakHashMap<String, Object> mapParams = new WeakHashMap<>();
        mapParams.put("method", "ims.bid.comment.list");
        mapParams.put("parentId", "0");
        mapParams.put("businessId", businessId);
        mapParams.put("page", ps);
        mapParams.put("pageSize", "3");

        mvpPresenter.getShopEva(mapParams);
    }

    @Override
    public void getShopEvaResultInfo(boolean status, String msg, CommentEvaListResponse commentEvaListResponse) {
        // Loading and refresh indicators are cleared before status is checked, so a failed reply
        // still stops the spinner.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (status) {
            if (null != commentEvaListResponse) {
                if (null != commentEvaListResponse.getData() && null != commentEvaListResponse.getData().getList()) {
                    if (isRefresh) {
                        // On refresh the old rows are dropped first, so page 1 replaces earlier
                        // results instead of duplicating them.
                        pager = 1;
                        listResult.clear();
                    }
                    listResult.addAll(commentEvaListResponse.getData().getList());
                    // A total below 4 means every comment already fits in the three rows, so the
                    // "more" row is hidden unless the list is empty, where it reads "暂无评价". For
                    // example, total 10 gives "查看更多评价(7)".
                    if (commentEvaListResponse.getData().getTotal() < 4) {
                        if (listResult.size() == 0) {
                            viewLineGSE.setVisibility(View.GONE);
                            viewLineNGSE.setVisibility(View.VISIBLE);
                            linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                            tvLookMoreEva.setText("暂无评价");
                        } else {
                            linearItemGoldStoreEva.setVisibility(View.GONE);
                        }

                    } else {
                        String morEval = "查看更多评价(" + (commentEvaListResponse.getData().getTotal() - 3) + ")";
                        tvLookMoreEva.setText(morEval);
                        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                        viewLineGSE.setVisibility(View.VISIBLE);
                        viewLineNGSE.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getShopEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isRefresh) {
            layoutSmartC.showNormal();
            if (listResult.size() == 0) {
                viewLineGSE.setVisibility(View.GONE);
                viewLineNGSE.setVisibility(View.VISIBLE);
                linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                tvLookMoreEva.setText("暂无评价!");
            } else {
                viewLineGSE.setVisibility(View.VISIBLE);
                viewLineNGSE.setVisibility(View.GONE);
                linearItemGoldStoreEva.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> mapParams = new WeakHashMap<>();
        mapParams.put("method", "ims.bid.getBusinessInfo");
        mapParams.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(mapParams);
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String resultMsg, BusinessInfo businessInfo) {
        if (isSuccess) {
            mBusinessInfo = businessInfo;
            getShopEvaInfo(1);
            refreshUi();
        } else {
            showToast("数据加载失败");
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
        }
    }

    /**
     * Returns at once when a successful reply carried no body.
     */
    private void refreshUi() {
        if (null == mBusinessInfo) {
            return;
        }
        // getShopStyle must return an ArrayList for this cast; the same list feeds the banner and
        // its click handler.
        BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), ImageView.ScaleType.CENTER_CROP, new BannerClickListener(mBusinessInfo.getShopStyle()));
        if (null != mBusinessInfo) {
            tv_store_name.setText(mBusinessInfo.getCompany());

            String tempTime = "营业时间：" + mBusinessInfo.getShopHours();
            tv_time.setText(tempTime);

            // Half-width gap from resources, placed between age, level text and category state.
            String black = activity.getString(R.string.empty_half);

            String tempAttris = mBusinessInfo.getFansAge() + "岁"
                    + black + mBusinessInfo.getLevelDesc() + black
                    + mBusinessInfo.getShopsCategoryStateGoldShops();

            tv_shop_attris.setText(tempAttris);
            // Shows "--" as the count when the technician list is null.
            if (null != mBusinessInfo.getTechnicianInfos()) {
                tvTechCountShops.setText("共" + mBusinessInfo.getTechnicianInfos().size() + "名");
            } else {
                tvTechCountShops.setText("共--名");
            }

            //技师icon
            setIconTech(mBusinessInfo);

            if (TextUtils.isEmpty(mBusinessInfo.getCertifiedStateDesc())) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                tvCertifiedState.setVisibility(View.INVISIBLE);
            } else {
                tvCertifiedState.setVisibility(View.VISIBLE);
                tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());

            }

            // evaluateLevel is numeric text such as "4.5", or empty for a shop with no rating (no
            // stars). It is parsed for the five-star bar and also shown unchanged as the score.
            String interl = mBusinessInfo.getEvaluateLevel();
            ratingBar.setStarCount(5);
            ratingBar.setStar(TextUtils.isEmpty(interl) ? 0f : Float.parseFloat(interl));

            tv_score.setText(interl);

            // The order count is wrapped in a green font tag and rendered through Html.fromHtml.
            String label = "总订单" + getString(R.string.empty_one)
                    + "<font color='#40b693'>" + mBusinessInfo.getCount() + "</font>";
            tv_order.setText(Html.fromHtml(label));

            tv_adress.setText(mBusinessInfo.getAddress());

            String currentGPS = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String shopGPS = mBusinessInfo.getGps();

            // Both positions are two comma-separated numbers, and for each the second part is
            // passed before the first. With either one empty, the distance is hidden but keeps its
            // space.
            if (!TextUtils.isEmpty(currentGPS) && !TextUtils.isEmpty(shopGPS)) {
                double distance = BDMapUtils.getDistance(Double.parseDouble(currentGPS.split(",")[1]), Double.parseDouble(currentGPS.split(",")[0]), Double.parseDouble(shopGPS.split(",")[1]), Double.parseDouble(shopGPS.split(",")[0]));
                tv_distance.setText(NumberUtils.formatNumberofDistance(distance));
                tv_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.INVISIBLE);
            }

            mTvAge.setText(mBusinessInfo.getFansAge() + "岁");

            // The raw shop level is mapped through LogicUtils before being shown as "N级亲善".
            int shopLevel = LogicUtils.getShopsCategoryStateGoldShops(mBusinessInfo.getShopLevel());

            mTvRank.setText(shopLevel + "级亲善");

            mTvType.setText(mBusinessInfo.getCategoryDesc());

            mTvService.setText(mBusinessInfo.getRepairModeDesc());

            mTvCategory.setText(mBusinessInfo.getLevelDesc());

            mTvAuthen.setText(mBusinessInfo.getCertifiedStateDesc());

            carTypeLogs.clear();
            carTypeLogs.addAll(mBusinessInfo.getBrandImages());

            mGoldStoreCarTypesAdapter.notifyDataSetChanged();

            // Scope is split on commas and empty pieces are skipped, so "a,,b" gives two chips.
            // Old chips are removed only when the new scope is non-empty.
            if (!TextUtils.isEmpty(mBusinessInfo.getScope())) {
                String[] spScope = mBusinessInfo.getScope().split(",");
                mFlGSD.removeAllViews();
                if (spScope.length > 0) {
                    for (String tempStr : spScope) {
                        if (!TextUtils.isEmpty(tempStr)) {
                            TextView textViewTypemore = (TextView) LayoutInflater.from(activity)
                                    .inflate(R.layout.item_flowlayout, mFlGSD, false);
                            textViewTypemore.setText(tempStr);
                            mFlGSD.addView(textViewTypemore);
                        }
                    }
                }
            }

            mTvShopsLight.setText(mBusinessInfo.getHighlight());

            // Old feature rows are removed only when the new list has items; each row's title
            // comes from SERVICE_1001.stateToObj applied to the feature's module code.
            if (null != mBusinessInfo.getFeatures() && mBusinessInfo.getFeatures().size() != 0) {
                layoutFeatureContent.removeAllViews();
                for (int i = 0; i < mBusinessInfo.getFeatures().size(); i++) {
                    View v = LayoutInflater.from(activity)
                            .inflate(R.layout.item_feature, layoutFeatureContent, false);

                    TextView tvServiceFunction = v.findViewById(R.id.tvServiceFunction);
                    tvServiceFunction.setText(ServiceModule.SERVICE_1001
                            .stateToObj(mBusinessInfo.getFeatures().get(i).getServiceModule())
                            .getServiceModuleDesc());

                    TextView tvFeatureContent = v.findViewById(R.id.tvFeatureContent);
                    tvFeatureContent.setText(mBusinessInfo.getFeatures().get(i).getContent());

                    layoutFeatureContent.addView(v);
                }
            }
        }
    }


    /**
     * Avatars fill from the right: one technician uses the third slot, two use the second and
     * third, and three use all slots. More than three also shows the first three plus the "more"
     * dots. A null or empty list leaves the earlier visibility unchanged.
     */
    private void setIconTech(BusinessInfo shopDetailBean) {
        if (null == shopDetailBean) return;
        if (null != shopDetailBean.getTechnicianInfos() && shopDetailBean.getTechnicianInfos().size() != 0) {
            if (shopDetailBean.getTechnicianInfos().size() > 3) {
                setVisIcon(true, true, true, true);
                ivItemIconOne.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(0)
                        .getHeaderImage());
                ivItemIconSencond.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(1)
                        .getHeaderImage());
                ivItemIconThird.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(2)
                        .getHeaderImage());

            } else if (shopDetailBean.getTechnicianInfos().size() == 1) {
                //只有一个图标
                ivItemIconThird.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(0)
                        .getHeaderImage());
                setVisIcon(false, false, true, false);

            } else if (shopDetailBean.getTechnicianInfos().size() == 2) {
                //只有两个图标
                ivItemIconSencond.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(0)
                        .getHeaderImage());
                ivItemIconThird.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(1)
                        .getHeaderImage());
                setVisIcon(false, true, true, false);
            } else if (shopDetailBean.getTechnicianInfos().size() == 3) {
                //三个图标全部展示
                setVisIcon(true, true, true, false);
                ivItemIconOne.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(0)
                        .getHeaderImage());
                ivItemIconSencond.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(1)
                        .getHeaderImage());
                ivItemIconThird.initImageUrl(activity, shopDetailBean.getTechnicianInfos().get(2)
                        .getHeaderImage());
            }
        }
    }


    /**
     * Each flag maps to VISIBLE or GONE; the fourth controls the "more" dots rather than an
     * avatar.
     */
    private void setVisIcon(boolean one, boolean sencond, boolean third, boolean fourth) {
        if (one) {
            ivItemIconOne.setVisibility(View.VISIBLE);
        } else {
            ivItemIconOne.setVisibility(View.GONE);
        }
        if (sencond) {
            ivItemIconSencond.setVisibility(View.VISIBLE);
        } else {
            ivItemIconSencond.setVisibility(View.GONE);
        }
        if (third) {
            ivItemIconThird.setVisibility(View.VISIBLE);
        } else {
            ivItemIconThird.setVisibility(View.GONE);
        }

        if (fourth) {
            linearPointMoreIc.setVisibility(View.VISIBLE);
        } else {
            linearPointMoreIc.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                activity.finish();
                break;
            case R.id.rlGoldTechsOfShop:
                // Passes the current mBusinessInfo, which is null if no load has succeeded yet.
                GoldTechFromShopActivity.launch(activity, mBusinessInfo);
                break;
            case R.id.tvLookMoreEva:
                // The fragment receives its shop id through onGetBundle directly, under the same
                // "shopId" key this class reads, before being handed to the hosting activity.
                GoldShopDetailEvaFragment goldShopDetailEvaFragment = new GoldShopDetailEvaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shopId", businessId + "");
                goldShopDetailEvaFragment.onGetBundle(bundle);
                GoldStoreDetailEvaActivity.launch(activity, goldShopDetailEvaFragment,businessId+"",1);

                break;
            case R.id.tv_distance:
                // The stored GPS needs at least two comma parts. The popup is built once and
                // afterwards only gets new coordinates, passed in stored order.
                if (null != mBusinessInfo && !TextUtils.isEmpty(mBusinessInfo.getGps())) {
                    String[] shopAddress = mBusinessInfo.getGps().split(",");
                    if (shopAddress.length >= 2) {
                        if (null == menuWindow) {
                            menuWindow = new SelectNavPopupWindow2(activity, shopAddress[0], shopAddress[1]);
                        } else {
                            menuWindow.updateLatLon(shopAddress[0], shopAddress[1]);
                        }
                        menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    showToast("商家数据加载失败");
                }
                break;
            case R.id.tv_phone:
                if (null != mBusinessInfo) {
                    CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
                } else {
                    showToast("商家数据加载失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts every banner URL to a ThumbViewInfo and opens the preview at the clicked position,
     * so the position indexes the same list the banner shows.
     */
    private class BannerClickListener implements OnItemClickListener {
        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            for (String imageUrl : dataBeans) {
                list.add(new ThumbViewInfo(imageUrl));
            }
            PhotoActivity.startActivity(activity, list, position, true);

        }
    }
}
