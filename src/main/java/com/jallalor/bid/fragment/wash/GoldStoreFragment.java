/*
 * Shows one repair shop's profile: banner photos, opening hours, rating, order count, distance
 * from the user's saved location, car brands, service tags, technician avatars and features.
 * onGetBundle reads the shop id and the display flags, and initData hides sections by those flags
 * before it calls getBusinessInfo. getBusinessInfo sends "ims.bid.getBusinessInfo" through the
 * presenter, which answers in getBusinessInfoResult; a successful answer is stored in
 * mBusinessInfo and drawn by refreshUi. Pull-to-refresh repeats the same request. The navigation,
 * phone and technician click handlers all read mBusinessInfo, so they act on the last successful
 * result.
 */
package com.jallalor.bid.fragment.wash;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStorePresenter;
import com.jallalor.bid.activity.service.goldstore.view.GoldTechFromShopActivity;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Description: 精工门店
 */
public class GoldStoreFragment extends BaseMVPFragment<GoldStorePresenter> implements GoldStoreView, SmartLayout.OnRefreshListener {

    /**
     * Keys of the argument bundle read in onGetBundle; callers must use these same strings.
     */
    public static final String SHOP_ID = "shopId";
    public static final String IS_SHOW_BACK_VIEW = "isShowBackView";
    public static final String IS_SHOW_CAR_TYPE_MESSAGE = "isShowCarTypeMessage";
    /**
     * Its key string is "isAllMessage"; the flag decides whether layoutGoldShopMessage stays
     * visible.
     */
    public static final String IS_SHOW_GOLD_MESSAGE = "isAllMessage";
    public static final String IS_ORDER_CONFIRM = "isOrderConfirm";
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(com.jallalor.ui.R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_adress)
    TextView mTvAdress;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_authen)
    TextView mTvAuthen;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.flGSD)
    FlowLayout mFlGSD;
    @BindView(R.id.ivBanner)
    ConvenientBanner<String> mIvBanner;

    @BindView(R.id.ivItemIconOne)
    PicAuthView ivItemIconOne;
    @BindView(R.id.ivItemIconSencond)
    PicAuthView ivItemIconSencond;
    @BindView(R.id.ivItemIconThird)
    PicAuthView ivItemIconThird;
    @BindView(R.id.tvShopsLight)
    TextView mTvShopsLight;
    @BindView(R.id.gvIconShowGoldShops)
    IconGridView mGvIconShowGoldShops;
    @BindView(R.id.tvTechCountShops)
    TextView tvTechCountShops;
    @BindView(R.id.tv_shop_attris)
    TextView tvShopAttris;
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.linearPointMoreIc)
    LinearLayout linearPointMoreIc;
    @BindView(R.id.tvCertifiedState)
    TextView tvCertifiedState;
    @BindView(R.id.ivBack)
    ImageView ivBack;//返回按钮
    @BindView(R.id.layoutCarType)
    LinearLayout layoutCarType;
    @BindView(R.id.layoutScope)
    LinearLayout layoutScope;
    @BindView(R.id.layoutGoldShopMessage)
    LinearLayout layoutGoldShopMessage;
    @BindView(R.id.layoutBanner)
    FrameLayout layoutBanner;
    @BindView(R.id.layoutFeatureContent)
    LinearLayout layoutFeatureContent;
    private String shopId;// 商家ID
    private boolean isShowBackView;//是否显示返回按钮
    private boolean isShowCarType;//是否显示可修车型模块
    private boolean isShowGoldMessage;//是否显示信息模块
    private boolean isOrderConfirm;//是否订单确认界面 则一些模块不显示
    private BusinessInfo mBusinessInfo;
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    /**
     * This one list instance is owned by the car type adapter; refreshUi clears and refills it,
     * then calls notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<String> carTypeLogs = new ArrayList<>();
    /**
     * Built on the first navigation click that has usable coordinates, then reused for later
     * clicks with the coordinates it was created with.
     */
    private SelectNavPopupWindow2 menuWindow;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Without a bundle all fields keep Java defaults: shopId is null and all four flags are
        // false. That hides the car type and shop message sections, unlike a bundle that leaves
        // those two keys out.
        if (bundle != null) {
            shopId = bundle.getString(SHOP_ID);
            isShowBackView = bundle.getBoolean(IS_SHOW_BACK_VIEW, false);
            isShowCarType = bundle.getBoolean(IS_SHOW_CAR_TYPE_MESSAGE, true);
            isShowGoldMessage = bundle.getBoolean(IS_SHOW_GOLD_MESSAGE, true);
            isOrderConfirm = bundle.getBoolean(IS_ORDER_CONFIRM, false);


        }
    }

    @Override
    protected GoldStorePresenter createPresenter() {
        // The fragment passes itself as the GoldStoreView that receives getBusinessInfoResult.
        return new GoldStorePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_gold_store;
    }

    @Override
    public void initUI() {
        // Binding must happen before setListener or initData touch any @BindView field, or those
        // fields are still null.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void setListener() {
        layoutSmart.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
        // The loading view stays until getBusinessInfoResult switches to the normal or the error
        // view.
        layoutSmart.showLoadingView();
        if (isShowBackView) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        if (!isShowCarType) {
            layoutCarType.setVisibility(View.GONE);
        }
        if (!isShowGoldMessage) {
            layoutGoldShopMessage.setVisibility(View.GONE);
        }
        // Order confirm mode also hides the banner and scope sections, and it hides the other two
        // sections even when their own flags are true.
        if (isOrderConfirm) {
            layoutBanner.setVisibility(View.GONE);
            layoutScope.setVisibility(View.GONE);
            layoutCarType.setVisibility(View.GONE);
            layoutGoldShopMessage.setVisibility(View.GONE);
        }


        getBusinessInfo();
    }

    @Override
    public void getBusinessInfo() {
        // "method" names the remote call and "businessId" carries shopId, which is null when no
        // bundle was given.
        WeakHashMap<String, Object> mMap = new WeakHashMap<>();
        mMap.put("method", "ims.bid.getBusinessInfo");
        mMap.put("businessId", shopId);
        mvpPresenter.getBusinessInfo(mMap);
    }

    @Override
    public void getBusinessInfoResult(boolean success, String message, BusinessInfo businessInfo) {
        // The refresh indicator is stopped for both outcomes. On failure mBusinessInfo keeps the
        // previous result, so the click handlers still use the older data.
        layoutSmart.setRefreshing(false);
        if (success) {
            mBusinessInfo = businessInfo;
            refreshUi();
            layoutSmart.showNormal();
        } else {
            showToast("数据加载失败");
            layoutSmart.showErrorView();
        }
    }

    private void refreshUi() {
        // Guards against a success result that carries no BusinessInfo.
        if (null == mBusinessInfo) {
            return;
        }
        //顶部的图片滑动模块
        BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), ImageView.ScaleType.CENTER_CROP, new BannerClickListener(mBusinessInfo.getShopStyle()));

        mTvTime.setText("营业时间 " + mBusinessInfo.getShopHours());
        // The attribute line joins the fans age with "岁", a spacer string, the level description
        // and the category text from the context overload of LogicUtils.
        String linkShop = mBusinessInfo.getFansAge() + "岁" + getResources().getString(R.string.empty_half) + mBusinessInfo.getLevelDesc() + LogicUtils.getShopsCategoryStateGoldShops(getContext(), mBusinessInfo.getShopLevel());
        tvShopAttris.setText(linkShop);

        // A null technician list shows "--" as the count, while an empty list shows 0.
        if (mBusinessInfo.getTechnicianInfos() != null) {
            tvTechCountShops.setText("共" + mBusinessInfo.getTechnicianInfos().size() + "名");
        } else {
            tvTechCountShops.setText("共--名");
        }
        setIconTech(mBusinessInfo);
        mTvStoreName.setText(mBusinessInfo.getCompany());

        // INVISIBLE keeps the label's space in the layout, so neighbouring views don't shift when
        // no certification text exists.
        if (TextUtils.isEmpty(mBusinessInfo.getCertifiedStateDesc())) {
            tvCertifiedState.setVisibility(View.INVISIBLE);
        } else {
            tvCertifiedState.setVisibility(View.VISIBLE);
            tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
        }
        //评价模块
        String star = mBusinessInfo.getEvaluateLevel();
        // evaluateLevel is a decimal number string, or empty for no stars. For example, "4.5"
        // fills four and a half of five stars, and the same text is shown as the score.
        ratingBar.setStarCount(5);

        ratingBar.setStar(TextUtils.isEmpty(star) ? 0f : Float.parseFloat(star));
        mTvScore.setText(star);

        // The count is wrapped in a font tag, so after Html.fromHtml only the number is coloured
        // and the "总订单" prefix keeps the default colour.
        String totalOrder = "总订单" + getString(R.string.empty_one) + "<font color='#40b693'>" + mBusinessInfo.getCount() + "</font>";
        mTvOrder.setText(Html.fromHtml(totalOrder));


        mTvAdress.setText(mBusinessInfo.getAddress());
        // Both strings are read as comma separated pairs, and each pair is passed to getDistance
        // second value first. A saved "a,b" becomes the arguments b, a, and the shop gps is split
        // the same way. The distance is hidden when either string is empty.
        String latLonString = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
        String gps = mBusinessInfo.getGps();
        if (!TextUtils.isEmpty(latLonString) && !TextUtils.isEmpty(gps)) {
            double distance = BDMapUtils.getDistance(Double.parseDouble(latLonString.split(",")[1]), Double.parseDouble(latLonString.split(",")[0]), Double.parseDouble(gps.split(",")[1]), Double.parseDouble(gps.split(",")[0]));
            mTvDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(NumberUtils.formatNumberofDistance(distance));
        } else {
            mTvDistance.setVisibility(View.INVISIBLE);
        }

        // Refills the list the adapter already holds, so notifyDataSetChanged is enough to redraw
        // the brand grid.
        carTypeLogs.clear();
        carTypeLogs.addAll(mBusinessInfo.getBrandImages());
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();

        // Tags are rebuilt only for a non-empty scope. Blank parts are skipped, so "a,,b" yields
        // just two tags, a and b.
        if (!TextUtils.isEmpty(mBusinessInfo.getScope())) {
            mFlGSD.removeAllViews();
            String services[] = mBusinessInfo.getScope().split(",");
            if (services.length > 0) {
                for (String service : services) {
                    if (!TextUtils.isEmpty(service)) {
                        // Inflated with the flow layout as parent for layout params but not
                        // attached, because addView attaches it next.
                        TextView tvWS = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout, mFlGSD, false);
                        tvWS.setText(service);
                        mFlGSD.addView(tvWS);
                    }
                }
            }

        }
        mTvAge.setText(mBusinessInfo.getFansAge() + "岁");//年龄
        // Uses the single-argument overload, which returns the number shown before "级亲善".
        int rank = LogicUtils.getShopsCategoryStateGoldShops(mBusinessInfo.getShopLevel());

        mTvRank.setText(rank + "级亲善");
        mTvType.setText(mBusinessInfo.getCategoryDesc());
        mTvService.setText(mBusinessInfo.getRepairModeDesc());
        mTvCategory.setText(mBusinessInfo.getLevelDesc());
        mTvAuthen.setText(mBusinessInfo.getCertifiedStateDesc());

        mTvShopsLight.setText(mBusinessInfo.getHighlight());
        // Feature rows are rebuilt only when the list has entries.
        if (mBusinessInfo.getFeatures() == null || mBusinessInfo.getFeatures().size() == 0) {

        } else {
            layoutFeatureContent.removeAllViews();
            for (int i = 0; i < mBusinessInfo.getFeatures().size(); i++) {   //有数据

                View layout = LayoutInflater.from(activity).inflate(R.layout.item_feature, layoutFeatureContent, false);
                TextView tvServiceFunction = layout.findViewById(R.id.tvServiceFunction);
                // The feature's service module code is turned into a ServiceModule through
                // stateToObj, and that object's description is shown as the row title.
                tvServiceFunction.setText(ServiceModule.SERVICE_1001.stateToObj(mBusinessInfo.getFeatures().get(i).getServiceModule()).getServiceModuleDesc());

                TextView tvFeatureContent = layout.findViewById(R.id.tvFeatureContent);
                tvFeatureContent.setText(mBusinessInfo.getFeatures().get(i).getContent());
                layoutFeatureContent.addView(layout);

            }

        }


    }

    /**
     * 设置精工认证集合数值
     */
    private void setIconTech(BusinessInfo businessInfo) {
        // Up to three avatars are filled. Lists longer than three show the first three plus the
        // "more" indicator. Shorter lists fill from the third slot backward: one technician uses
        // only the third slot, and two use the second and third. An empty list leaves the avatar
        // views unchanged.
        if (businessInfo == null) {
            return;
        }
        if (businessInfo.getTechnicianInfos() == null || businessInfo.getTechnicianInfos().size() == 0) {

        } else if (businessInfo.getTechnicianInfos().size() > 3) {
            setVisIcon(true, true, true, true);
            ivItemIconOne.initImageUrl(activity, businessInfo.getTechnicianInfos().get(0).getHeaderImage());
            ivItemIconSencond.initImageUrl(activity, businessInfo.getTechnicianInfos().get(1).getHeaderImage());
            ivItemIconThird.initImageUrl(activity, businessInfo.getTechnicianInfos().get(2).getHeaderImage());
        } else if (businessInfo.getTechnicianInfos().size() == 1) {
            ivItemIconThird.initImageUrl(activity, businessInfo.getTechnicianInfos().get(0).getHeaderImage());
            setVisIcon(false, false, true, false);
        } else if (businessInfo.getTechnicianInfos().size() == 2) {
            ivItemIconSencond.initImageUrl(activity, businessInfo.getTechnicianInfos().get(0).getHeaderImage());
            ivItemIconThird.initImageUrl(activity, businessInfo.getTechnicianInfos().get(1).getHeaderImage());
            setVisIcon(false, true, true, false);
        } else if (businessInfo.getTechnicianInfos().size() == 3) {
            setVisIcon(true, true, true, false);
            ivItemIconOne.initImageUrl(activity, businessInfo.getTechnicianInfos().get(0).getHeaderImage());
            ivItemIconSencond.initImageUrl(activity, businessInfo.getTechnicianInfos().get(1).getHeaderImage());
            ivItemIconThird.initImageUrl(activity, businessInfo.getTechnicianInfos().get(2).getHeaderImage());
        }
    }

    /**
     * 设置精工认证集合数值，显示状况
     */
    private void setVisIcon(boolean is1, boolean is2, boolean is3, boolean ismore) {
        // Each flag maps to VISIBLE or GONE, so hidden avatars take no space in the row.
        if (is1) {
            ivItemIconOne.setVisibility(View.VISIBLE);
        } else {
            ivItemIconOne.setVisibility(View.GONE);
        }

        if (is2) {
            ivItemIconSencond.setVisibility(View.VISIBLE);
        } else {
            ivItemIconSencond.setVisibility(View.GONE);
        }

        if (is3) {
            ivItemIconThird.setVisibility(View.VISIBLE);
        } else {
            ivItemIconThird.setVisibility(View.GONE);
        }

        if (ismore) {
            linearPointMoreIc.setVisibility(View.VISIBLE);
        } else {
            linearPointMoreIc.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // getBusinessInfoResult stops the refresh indicator for either outcome.
        getBusinessInfo();
    }

    /**
     * Keeps the image list it was created with and opens PhotoActivity over all banner images,
     * starting at the tapped position.
     */
    private class BannerClickListener implements OnItemClickListener {
        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> photoInfoList = new ArrayList<>();
            // The loop variable holds one image string, not the fragment's BusinessInfo.
            for (String mBusinessInfo : dataBeans) {
                photoInfoList.add(new ThumbViewInfo(mBusinessInfo));
            }
            PhotoActivity.startActivity(activity, photoInfoList, position, true);
        }
    }

    @OnClick(R.id.ivBack)
    public void reback() {
        activity.finish();
    }

    /**
     * 导航
     */
    @OnClick(R.id.linearNavigation)
    public void navigationClick() {
        // Navigation needs loaded data and a gps string with at least two comma separated parts;
        // with fewer parts the click returns without any message.
        if (mBusinessInfo != null) {
            if (menuWindow == null) {
                String gpsString = mBusinessInfo.getGps();
                String[] gps = TextUtils.isEmpty(gpsString) ? new String[0] : gpsString.split(",");
                if (gps.length < 2) {
                    return;
                }
                menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
            }
            // Anchored to the banner at the bottom centre of the window.
            menuWindow.showAtLocation(mIvBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showToast("商家数据加载失败");
        }

    }

    /**
     * 打电话
     */
    @OnClick(R.id.linearTalk)
    public void phoneClick() {
        // The call is handed to CommonUtils with the shop's phone number only after data has
        // loaded.
        if (mBusinessInfo != null) {
            CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
        } else {
            showToast("商家数据加载失败");
        }
    }

    // 精工认证区域点击事件
    @OnClick(R.id.linearGoldCertifications)
    public void techClick() {
        // mBusinessInfo is passed unchecked, so before the first successful load the launched
        // screen receives null.
        GoldTechFromShopActivity.launch(activity, mBusinessInfo);
    }
}
