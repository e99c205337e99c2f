/*
 * Lets the user pick body-work and paint items for a vehicle, then either go on to choose a shop
 * or, in the 4S flow, request a business scheme and open order confirmation. One SprayItemData
 * instance is shared by the car picture, the sectioned item list, the tab column and the
 * bottom-sheet list of chosen items. An observer on that data keeps the per-tab badges and the
 * total count current. The item list's scroll position picks the highlighted tab, and tapping a
 * tab scrolls the list. The vehicle comes from the launch intent, the stored default, or the
 * results that vehicle pickers return to onActivityResult.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.record.view.VehicleFilterActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayPaintItemPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.spraycarview.MsgView;
import com.jallalor.bid.widget.spraycarview.SprayItem1;
import com.jallalor.bid.widget.spraycarview.SprayItem2;
import com.jallalor.bid.widget.spraycarview.SprayItemAdapter;
import com.jallalor.bid.widget.spraycarview.SprayItemData;
import com.jallalor.bid.widget.spraycarview.SprayItemView;
import com.jallalor.bid.widget.spraycarview.SprayPaintCarView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessServiceResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 备注：钣金喷漆主界面
 */

public class SprayPaintActivity extends BaseMVPActivity<SprayPaintItemPresenter> implements SprayPaintView {
    public static final int FROM_SHOP_NORMAL = 0;//普喷
    public static final int FROM_SHOP_SHOP = 1;//4S喷漆
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivCarIcon)
    ImageView ivCarIcon;
    @BindView(R.id.rlCarModel)
    RelativeLayout rlCarModel;
    @BindView(R.id.ivCarModelArrow)
    ImageView ivCarModelArrow;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    private NestedScrollView scrollItems;
    private TextView tvTitle;//大项部位主标题
    private LinearLayout llTabs;//tabs容器
    private TextView tvItemCount;//所有项目个数
    private ImageView ivArrow;//所有项目尖头
    private LinearLayout llItemCount;//所有项目容器包含尖头
    private TextView tvClear;//所有项目右边的清空文字
    private RecyclerView recyclerItem;//弹出来的所有项目列表
    private BottomSheetBehavior bottomSheetBehavior;//弹出来的页面
    private SprayItemView sprayItemView;//大项部位
    private View touchOutSide;//用户点击这部分则会隐藏已经弹出项目列表
    private SprayItemData data;//数据源
    private SprayItemAdapter sprayItemAdapter;//底部弹出来的所有项目列表展示的数据
    private SprayPaintCarView carView;//车型展示图

    /**
     * 进入喷漆界面
     *
     * @param activity
     * @param fromASpray     {@link #FROM_SHOP_NORMAL} 普喷 {@link #FROM_SHOP_SHOP} 4S喷漆
     * @param businessId
     * @param vehicleListBean
     */
    public static void launch(Activity activity, int fromASpray, String businessId, VehicleListBean vehicleListBean) {
        // The extra keys written here must match the ones read back in onGetBundle. The vehicle
        // travels as a Serializable extra.
        Intent intent = new Intent(activity, SprayPaintActivity.class);
        intent.putExtra("fromASpray", fromASpray);
        intent.putExtra("businessId", businessId);
        intent.putExtra("vehicleListBean", vehicleListBean);
        activity.startActivity(intent);
    }

    /**
     * Launch mode read from the intent. A missing extra defaults to 0, which is FROM_SHOP_NORMAL.
     * It decides the submit button text and what btSubmit does.
     */
    private int fromASpray;
    /**
     * Passed through to the scheme request and to order confirmation. It is null when the screen
     * is opened through start(Context).
     */
    private String businessId;
    /**
     * Current vehicle. It may be replaced by the stored default or by picker results, and
     * showCarInfo turns a null into an empty bean.
     */
    private VehicleListBean mVehicleListBean;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read here rather than in initUI because initUI already needs it to label the submit
        // button.
        fromASpray = getIntent().getIntExtra("fromASpray", 0);
        businessId = getIntent().getStringExtra("businessId");
        mVehicleListBean = (VehicleListBean) getIntent().getSerializableExtra("vehicleListBean");
    }

    @Override
    protected void initUI() {
        // Only the 4S mode goes straight to ordering. Every other value, including a missing
        // extra, is treated as the normal shop flow.
        if (fromASpray == FROM_SHOP_SHOP) {
            btSubmit.setText("去下单");
        } else {
            btSubmit.setText("去选店");
        }
        mTvTitle.setText("钣金喷漆");
        mTvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.record);
        // These views are looked up by hand, not bound by ButterKnife, so initData must run after
        // this method or they are still null.
        carView = findViewById(R.id.carView);
        scrollItems = findViewById(R.id.scrollItems);
        touchOutSide = findViewById(R.id.touch_outside);
        //大项部位
        tvTitle = findViewById(R.id.tvTitle);
        sprayItemView = findViewById(R.id.sprayItemView);
        //tabs
        llTabs = findViewById(R.id.llTabs);
        //所有项目
        tvItemCount = findViewById(R.id.tvItemCount);
        ivArrow = findViewById(R.id.ivArrow);
        llItemCount = findViewById(R.id.llItemCount);
        tvClear = findViewById(R.id.tvClear);
        recyclerItem = findViewById(R.id.recyclerItem);
    }

    @Override
    protected void initData() {
        // Fallback order is intent extra first, then the stored default vehicle. If both are null
        // the user is sent to the vehicle list, and showCarInfo is skipped for now.
        if (mVehicleListBean == null) {
            mVehicleListBean = SharedFileUtils.getVehicleMessage();
        }
        if (mVehicleListBean == null) {
            showToast("请先设置默认车型");
            VehicleHomeListActivity.launch(activity, 2);
        } else {
            showCarInfo();
        }
        //基础数据
        data = new SprayItemData();
        carView.bindData(this, data);
        sprayItemView.bindData(this, data, carView);
        recyclerItem.setLayoutManager(new LinearLayoutManager(this));
        sprayItemAdapter = new SprayItemAdapter();
        recyclerItem.setAdapter(sprayItemAdapter);
        sprayItemAdapter.bindData(this, data);
        //清空
        tvClear.setOnClickListener(v -> {
            if (sprayItemAdapter != null) {
                sprayItemAdapter.clear();
            }
        });
        List<SprayItem1> categories = data.getValue();
        // One tab is inflated per category, in category order, so tab i, category i and section
        // child i of sprayItemView must line up. The scroll listener and the count observer depend
        // on that.
        for (int i = 0; i < categories.size(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.view_spray_tab, null, false);
            TextView tvName = tab.findViewById(R.id.tvName);
            tvName.setText(data.getValue().get(i).getTitle());
            // Copied into an effectively final local so each click lambda keeps its own index.
            int tabIndex = i;
            tab.setOnClickListener(v -> {
                showTab(tabIndex);
                scrollItem(tabIndex);
            });
            llTabs.addView(tab);
        }
        //数据改变时则计算项目个数
        data.observe(this, item1s -> {
            if (item1s == null) {
                return;
            }
            int count = 0;
            for (int i = 0; i < item1s.size(); i++) {
                List<SprayItem2> item2List = item1s.get(i).getList();
                int item1SelectCount = 0;
                for (SprayItem2 item2 : item2List) {
                    // An item counts as chosen only when its selected id is non-null.
                    if (item2.getSelectedId() != null) {
                        item1SelectCount++;
                    }
                }
                //tabs数量
                if (i < llTabs.getChildCount()) {
                    View tab = llTabs.getChildAt(i);
                    MsgView mvNum = tab.findViewById(R.id.mvNum);
                    if (item1SelectCount > 0) {
                        mvNum.setVisibility(View.VISIBLE);
                        mvNum.showNum(item1SelectCount);
                    } else {
                        // INVISIBLE rather than GONE, so the tab layout keeps its size when the
                        // badge disappears.
                        mvNum.setVisibility(View.INVISIBLE);
                    }
                }
                //所有项目数量
                count += item1SelectCount;
            }
            tvItemCount.setText(String.format("共计%s项", count));
        });
        //选中项目
        showTab(0);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_content_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            //底部面板状态回调
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Dragging or flinging the sheet closed does not pass through the click handlers,
                // so the arrow and overlay are reset here to stay in step with the sheet.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    ivArrow.animate().setDuration(300).rotation(0).start();
                    touchOutSide.setVisibility(View.GONE);
                }
            }

            //底部面板移动时监听滚动
            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        //选中列表外点击隐藏列表
        touchOutSide.setOnClickListener(v -> {
            // Hides both the sheet and the overlay, so llItemCount's toggle, which reads the
            // overlay's visibility, sees the sheet as closed.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            touchOutSide.setVisibility(View.GONE);
        });
        //右侧项目滚动监听
        scrollItems.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Holds the list's full content; its height minus the viewport height is the largest
            // scrollY.
            View contentView = scrollItems.getChildAt(0);
            List<SprayItem1> categories1 = data.getValue();
            // Walks from the last section back and stops at the first whose top, less the title
            // padding, has been reached, which is the lowest section scrolled to. Example: tops 0,
            // 400 and 900 with padding 20 at scrollY 500 give 880 > 500, then 380 ≤ 500, so tab 1
            // is picked.
            for (int i = categories1.size() - 1; i >= 0; i--) {
                View child = sprayItemView.getChildAt(i);
                int top = child.getTop();
                int paddingTop = tvTitle.getPaddingTop();
                if (scrollY >= (top - paddingTop)) {
                    String parentName = categories1.get(i).getTitle();
                    tvTitle.setText(parentName);
                    showTab(i);
                    break;
                }
            }
            // At the very bottom a short last section may never reach the top, so the last tab is
            // forced. The sticky title is not changed in this branch.
            if ((contentView != null) && (contentView.getHeight() - scrollItems.getHeight()) == scrollY) {
                showTab(categories1.size() - 1);
            }
        });
        // The sheet starts hidden, and the overlay's visibility is used as the open or closed flag
        // from here on.
        touchOutSide.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        llItemCount.setOnClickListener(v -> {
            // Opening uses STATE_COLLAPSED, the sheet's peek height, and turns the arrow -180°
            // over 300 ms. Closing puts both back.
            if (touchOutSide.getVisibility() != View.VISIBLE) {
                touchOutSide.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                ivArrow.animate().setDuration(300).rotation(-180).start();
            } else {
                touchOutSide.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                ivArrow.animate().setDuration(300).rotation(0).start();
            }
        });
        // Runs last so that clearing selections also resets the badges and count through the
        // observer registered above.
        initIntentData(getIntent());
        // The car badge starts folded. From here rlCarModel's selected flag records whether it is
        // expanded.
        collapsedCarModelView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds, initUI looks up the
        // other views, and initData uses them all.
        setContentView(R.layout.spray_activity);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy and enables onEvent below.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    public void initIntentData(Intent intent) {
        // Null only if this runs before initData has built the adapter.
        if (sprayItemAdapter != null) {
            sprayItemAdapter.clear();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentData(intent);
    }

    @Override
    protected SprayPaintItemPresenter createPresenter() {
        // lifecycleSubject comes from the base class and is passed on to the presenter.
        return new SprayPaintItemPresenter(this, lifecycleSubject);
    }

    /**
     * 选中tab
     *
     * @param index
     */
    private void showTab(int index) {
        // Restyles every tab so exactly one looks selected, as long as the index is in range. An
        // out-of-range index leaves every tab unselected.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            View tab = llTabs.getChildAt(i);
            TextView tvName = tab.findViewById(R.id.tvName);
            View vIndicator = tab.findViewById(R.id.vIndicator);
            if (i == index) {
                vIndicator.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#EC6C00"));
                tab.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                vIndicator.setVisibility(View.INVISIBLE);
                tvName.setTextColor(Color.parseColor("#666666"));
                tab.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
        }
    }

    /**
     * 滚动项目
     *
     * @param index
     */
    private void scrollItem(int index) {
        // getChildAt returns null for an out-of-range index, and the check skips scrolling then.
        // The title padding is subtracted so the section starts under the sticky title, which
        // matches the threshold the scroll listener uses.
        View child = sprayItemView.getChildAt(index);
        if (child != null) {
            scrollItems.scrollTo(0, child.getTop() - tvTitle.getPaddingTop());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //释放车型展示图
        carView.release();
    }

    @OnClick({R.id.imgRight, R.id.ivMaintainBack, R.id.rlCarModel, R.id.ivCarIcon, R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //去选店或去下单
            case R.id.btSubmit:
                //获取选中的项目id
                String itemIds = sprayItemAdapter.getItemIds();
                if (!TextUtils.isEmpty(itemIds)) {
                    this.itemIds = itemIds;
                    if (fromASpray == FROM_SHOP_SHOP) {
                        // Without a vehicle the 4S branch sends no request and shows no message.
                        if (mVehicleListBean != null) {
                            requestBusinessMetalScheme(itemIds, mVehicleListBean.getVehicleNum());
                        }
                    } else {
                        gotoSprayShop(itemIds);
                    }
                } else {
                    showToast("请选择至少一个项目");
                }
                break;
            //喷漆记录
            case R.id.imgRight:
                VehicleFilterActivity.launch(SprayPaintActivity.this.activity, 3);
                break;
            case R.id.ivMaintainBack:
                this.onBackPressed();
                break;
            case R.id.rlCarModel:
                gotoVehicleChoose();
                break;
            case R.id.ivCarIcon:
                System.out.println("onClick:" + rlCarModel.isSelected());
                // The selected flag set by expandCarModelView and collapsedCarModelView is the
                // toggle state.
                if (!rlCarModel.isSelected()) {
                    expandCarModelView();
                } else {
                    collapsedCarModelView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the vehicle picker with request code 1000. onActivityResult reads the reply only when
     * resultCode is 2000.
     */
    private void gotoVehicleChoose() {
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 1);
        bundle.putInt("regeistintent", 7);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SprayPaintActivity.class);
        // NEW_TASK lets a non-Activity Context start the screen. No extras are set, so it opens in
        // normal mode with the default vehicle.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showCarInfo() {
        // Replaces a null with an empty bean so this and later code can call getters without null
        // checks.
        if (mVehicleListBean == null) {
            mVehicleListBean = new VehicleListBean();
        }
        if (TextUtils.isEmpty(mVehicleListBean.getVehicleName())) {
            tvCarModel.setText("请选择车型进行筛选");
        } else {
            tvCarModel.setText(mVehicleListBean.getVehicleName());
        }
        // The bean's image wins. Otherwise the model icon is loaded only when a vehicle number is
        // set. The "" + concatenation turns a null URL into the text "null".
        if (TextUtils.isEmpty(mVehicleListBean.getImage())) {
            if (!TextUtils.isEmpty(mVehicleListBean.getVehicleNum())) {
                ImageLoader.build().load("" + mVehicleListBean.getModelIconUrl()).context(activity)
                        .placeholder(R.drawable.icon_car_logo).into(ivCarIcon);
            }
        } else {
            ImageLoader.build().load("" + mVehicleListBean.getImage()).context(activity)
                    .placeholder(R.drawable.icon_car_logo).into(ivCarIcon);
        }
    }

    @Override
    public void expandCarModelView() {
        ivCarModelArrow.setVisibility(View.VISIBLE);
        tvCarModel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) ivCarIcon.getLayoutParams();
        // Converts 15 dp to pixels. Example: at density 3.0 this is 45 px, and on a 1080 px wide
        // screen the bar becomes 1080 − 2 × 45 = 990 px.
        int margin15 = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                        getResources().getDisplayMetrics());

        layoutParams.setMarginStart(margin15);
        layoutParams.setMarginEnd(0);
        // The centring rules are swapped, not just added, because the icon moves from the centre
        // to the start of the bar.
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivCarIcon.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams rlLayoutParams = rlCarModel.getLayoutParams();
        rlLayoutParams.width = getResources().getDisplayMetrics().widthPixels - margin15 * 2;
        rlCarModel.setLayoutParams(rlLayoutParams);
        rlCarModel.setSelected(true);
        rlCarModel.setBackgroundResource(R.drawable.spray_carmodel_shape_expand);
        System.out.println("expandCarModelView");
    }

    @Override
    public void collapsedCarModelView() {
        System.out.println("collapsedCarModelView");
        ivCarModelArrow.setVisibility(View.GONE);
        tvCarModel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) ivCarIcon.getLayoutParams();
        // 6 dp on both sides keeps the folded badge tight around the icon, and wrap_content below
        // shrinks the bar to it.
        int margin6 = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics());

        layoutParams.setMarginStart(margin6);
        layoutParams.setMarginEnd(margin6);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivCarIcon.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams rlLayoutParams = rlCarModel.getLayoutParams();
        rlLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlCarModel.setLayoutParams(rlLayoutParams);
        rlCarModel.setSelected(false);
        rlCarModel.setBackgroundResource(R.drawable.spray_carmodel_shape_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == 2000) {
                    if (null != data && null != data.getExtras()) {
                        String vehicleName = data.getExtras().getString("maintainVehicle");
                        String vehicleNum = data.getExtras().getString("maintainVehicleCode");

                        // The old bean's fields are cleared before only name and number are set,
                        // so a stale image or frame number from the previous vehicle is not shown.
                        mVehicleListBean.clearVehicleData();
                        mVehicleListBean.setVehicleName(vehicleName);
                        mVehicleListBean.setVehicleNum(vehicleNum);
                        showCarInfo();
                    }
                }
                break;
            case 10111:
                // A returned null vehicle ends the screen, because the feature needs a vehicle.
                if (resultCode == RESULT_OK && null != data) {
                    VehicleListBean vehicle = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
                    mVehicleListBean = vehicle;
                    if (vehicle == null) {
                        showToast("没有设置默认车型不能使用该功能");
                        finish();
                    } else {
                        showCarInfo();
                    }
                } else {
                    // On cancel or a missing intent, falls back to the stored default and closes
                    // if there is none.
                    VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
                    if (vehicleListBean != null) {
                        mVehicleListBean = vehicleListBean;
                        showCarInfo();
                    } else {
                        showToast("没有设置默认车型不能使用该功能");
                        finish();
                    }
                }
                //继续处理历史车型返回
            case 1001:
                if (resultCode == 1002 && null != data && null != data.getExtras()) {
                    VehicleListBean cars = (VehicleListBean) data.getExtras().getSerializable("vehicleHistory");
                    if (cars != null) {
                        mVehicleListBean = cars;
                        showCarInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去选店
     *
     * @param itemIds
     */

    @Override
    public void gotoSprayShop(String itemIds) {
        // Passes the comma-free check done in onViewClicked on, sending the ids as given by the
        // adapter together with the current vehicle.
        SprayShopActivity.start(SprayPaintActivity.this, itemIds, mVehicleListBean);
    }

    /**
     * Set by the submit click and read by the scheme callback, so the ids sent in the request are
     * the ones used for order confirmation.
     */
    private String itemIds;

    @Override
    public void requestBusinessMetalScheme(String items, String vehicleNum) {
        // The matching hideLoading is in getBusinessMetakScheme, the presenter's reply.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The method name and keys form the request body the presenter sends for the 4S scheme
        // lookup.
        map.put("method", "ims.metal.business.items.service");
        map.put("businessId", businessId);
        map.put("vehicleNumber", vehicleNum);
        map.put("items", items);
        mvpPresenter.metalBusinessService(map);
    }

    @Override
    public void getBusinessMetakScheme(boolean success, String code, String message, MetalBusinessServiceResponse object) {
        hideLoading();
        if (success) {
            // Success alone is not enough: a scheme number must also be present, or the user sees
            // an error toast.
            if (object.getData() != null && !TextUtils.isEmpty(object.getData().getSchemeNumber()))
                RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3005.getServiceModule(), businessId,
                        object.getData().getSchemeNumber(), itemIds, mVehicleListBean.getFrameNumber(), mVehicleListBean);
            else {
                showToast("方案有误");
            }
        } else {
            showToast(message);
        }
    }

    //监听支付成功事件
    @Subscribe
    public void onEvent(EvenTag event) {
        // Every EvenTag event reaches this method, so other tags are dropped first. The screen
        // closes only when the spray payment tag arrives with the success value.
        if (!"sprayPaySuccess".equals(event.getTag())) {
            return;
        }
        if ("actionSuccess".equals(event.getVal())) {
            finish();
        }
    }

}
