/*
 * Screen showing one order's refund detail. The order number comes from the launch intent, and
 * each refresh of the SmartLayout sends a detail request through RefundDetailPresenter. updateUi
 * draws the result and picks visible sections by refund state. The last successful response is
 * kept for the click handlers, which use its phone number and data for the call, record and
 * re-apply actions. Cancelling asks for confirmation, then sends a cancel request, and on success
 * posts a bidQuoteOrderDetail event and closes. The screen also closes itself when a
 * finishRefundDetail event arrives on EventBus, and it unregisters and stops the countdown in
 * onDestroy.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.refund.presenter.RefundDetailPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.model.eums.RefundDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeDownUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RefundDetailActivity extends BaseMVPActivity<RefundDetailPresenter> implements RefundDetailView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.noScrollgridview)
    IconGridView gridview;
    @BindView(R.id.tvRefundState)
    TextView tvRefundState;
    @BindView(R.id.tvRefundProcess)
    TextView tvRefundProcess;
    @BindView(R.id.rlRefundAgree)
    RelativeLayout rlRefundAgree;
    @BindView(R.id.tvRefundTimeValue)
    TextView tvRefundTimeValue;
    @BindView(R.id.tvRefundReasonValue)
    TextView tvRefundReasonValue;
    @BindView(R.id.tvRefundCodeValue)
    TextView tvRefundCodeValue;
    @BindView(R.id.tvRefundPriceItemValue)
    TextView tvRefundPriceItemValue;
    @BindView(R.id.tvLeftRefundController)
    TextView tvLeftRefundController;
    @BindView(R.id.tvMiddleRefundController)
    TextView tvMiddleRefundController;
    @BindView(R.id.tvRightRefundController)
    TextView tvRightRefundController;
    @BindView(R.id.tvRefundPriceValue)
    TextView tvRefundPriceValue;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.linearRefundStarting)
    LinearLayout linearRefundStarting;
    @BindView(R.id.linearRefundProcess)
    LinearLayout linearRefundProcess;
    @BindView(R.id.linearRefundGoing)
    LinearLayout linearRefundGoing;
    @BindView(R.id.tvPlatformPhone)
    TextView tvPlatformPhone;
    /**
     * Last successfully loaded detail. It stays null until the first load succeeds, and a failed
     * refresh keeps the previous value.
     */
    private RefundDetailResponse refundDetailResponse;
    /**
     * Read from the "orderNum" intent extra in onGetBundle and sent with both the detail and the
     * cancel request.
     */
    private String orderNum;
    private BidImageAdapter mAdapter;
    /**
     * Created in initUI, started only for the wait-for-check state and stopped in onDestroy.
     */
    private TimeDownUtils timeDownUtils;
    /**
     * Preview list for grid item clicks, rebuilt from the response's image URLs in updateIcon.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    public static void launch(Activity activity,String orderNum) {
        // The extra key must match the one onGetBundle reads.
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("orderNum",orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    protected RefundDetailPresenter createPresenter() {
        return new RefundDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must follow setContentView and come before initUI and initData, which use the
        // bound views.
        ButterKnife.bind(this);
        // Registration lets onEvent receive finish requests; it is matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款详情");
        mTvRight.setVisibility(View.GONE);
        timeDownUtils = new TimeDownUtils();
        mAdapter = new BidImageAdapter(activity);
        mAdapter.setCallBack(new BidImageAdapter.CallBack() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onRemove(int position, String path) {
                // Removing an image from the adapter also deletes the file at that path.
                FileUtil.delFile(path);
            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> thumbViewInfoList) {
                PhotoActivity.startActivity(activity, thumbViewInfoList, position, true);
            }

            @Override
            public void onAdd(int position, String upload) {

            }
        });
        gridview.setAdapter(mAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Grid item clicks preview from mThumbViewInfoList, whereas the adapter's own
                // preview callback above gets its list from the adapter.
                PhotoActivity.startActivity(activity, mThumbViewInfoList, position, true);
            }
        });
    }

    @Override
    protected void initData() {
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                refundDetail();
            }
        });
        // Calling onRefresh directly runs the listener set just above, so the first load shows the
        // loading view and requests the detail without any user gesture.
        layoutSmartC.onRefresh();
    }

    @Override
    public void refundDetail() {
        // The request carries the detail method name, the stored user name and this screen's order
        // number, and the answer arrives in getRefundDetailResult.
        WeakHashMap<String, Object> hashMap = new WeakHashMap<>();
        hashMap.put("method", "ims.bid.order.refund.detail");
        hashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        hashMap.put("orderNum", orderNum);
        mvpPresenter.refundDetail(hashMap);
    }

    @Override
    public void refundCancle() {
        // The loading message stays up until refundCancleResult hides it, on success and on
        // failure alike.
        showLoading("正在撤销退款申请...");
        WeakHashMap<String, Object> hashMap = new WeakHashMap<>();
        hashMap.put("method", "ims.bid.order.refund.cancel");
        hashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        hashMap.put("orderNum", orderNum);
        mvpPresenter.refundCancle(hashMap);
    }

    @Override
    public void getRefundDetailResult(boolean success, String msg, RefundDetailResponse refundDetailResponse) {
        if (success) {
            layoutSmartC.showNormal();
            this.refundDetailResponse = refundDetailResponse;
            updateUi(refundDetailResponse);
        } else {
            layoutSmartC.showErrorView();
            showToast(msg);
        }
    }

    @Override
    public void refundCancleResult(boolean success, String msg, BaseBean baseBean) {
        hideLoading();
        if (success) {
            showToast("撤销退款申请成功");
            // Posts an event tagged bidQuoteOrderDetail with no payload just before this screen
            // closes.
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Does nothing when the response or its data is null. Each state case changes only the views
     * it names, so views a case leaves alone keep their layout defaults or whatever an earlier
     * refresh set.
     */
    private void updateUi(RefundDetailResponse refundDetailResponse) {
        if (refundDetailResponse != null && refundDetailResponse.getData() != null) {
            updateIcon(refundDetailResponse.getData().getImages());
            // The raw refund state from the response is mapped to a RefundDetailState through
            // setOrderState on STATE_UNKNOWN, and its description fills the state label.
            RefundDetailState refundDetailState = RefundDetailState.STATE_UNKNOWN.setOrderState(refundDetailResponse.getData().getRefundState());
            tvRefundState.setText(refundDetailState.getStateDesc());
            switch (refundDetailState) {
                case STATE_SHOPS_WAIT_CHECK://待审核

                    linearRefundStarting.setVisibility(View.VISIBLE);
                    rlRefundAgree.setVisibility(View.GONE);
                    // The countdown is seeded with the response's expiry time and its current
                    // time, and the callback below writes the remaining time into tvRefundTime.
                    timeDownUtils.init(refundDetailResponse.getData().getExpireTime(), refundDetailResponse.getData().getCurrentTime());
                    timeDownUtils.setDayCallBack(new TimeDownUtils.DayDownCallBack() {
                        @Override
                        public void dayCallBack(HashMap<String, String> map) {
                            // Example: a map with dayString "1", hourString "2" and minuteString
                            // "30" produces 还剩1天2小时30分.
                            String time = "还剩" + map.get("dayString") + "天" + map.get("hourString") + "小时" + map.get("minuteString") + "分";
                            tvRefundTime.setText(time);
                        }
                    });
                    break;
                // The finished-check and success states share one branch: both show the process
                // time and refund amount, and swap the starting and going sections for the agree
                // panel and the platform phone.
                case STATE_SHOPS_FINISH_CHECK:  //已处理
                case STATE_SUCCESS:
                    tvRefundTime.setText(TimeUtils.longToTime(refundDetailResponse.getData().getProcessTime(), -1));
                    tvRefundPriceValue.setText(activity.getResources().getString(R.string.unit_money_en) + refundDetailResponse.getData().getRefundAmount());
                    linearRefundStarting.setVisibility(View.GONE);
                    linearRefundGoing.setVisibility(View.GONE);
                    rlRefundAgree.setVisibility(View.VISIBLE);
                    tvPlatformPhone.setVisibility(View.VISIBLE);

                    break;
                case STATE_REFUND_FAIL://退款失败
                    // The fail state keeps the starting section visible but hides the process
                    // section and the agree panel.
                    tvRefundProcess.setText("您可修改退款申请后再次发起，商家会重新处理");
                    tvRefundTime.setText(TimeUtils.longToTime(refundDetailResponse.getData().getProcessTime(), -1));
                    linearRefundStarting.setVisibility(View.VISIBLE);
                    linearRefundProcess.setVisibility(View.GONE);
                    rlRefundAgree.setVisibility(View.GONE);
                    break;
                case STATE_CANCLE://已撤销
                    // A cancelled refund shows its cancel time instead of the process time, and
                    // otherwise uses the same layout as the finished states.
                    tvRefundTime.setText(TimeUtils.longToTime(refundDetailResponse.getData().getCancelTime(), -1));
                    tvRefundPriceValue.setText(activity.getResources().getString(R.string.unit_money_en) + refundDetailResponse.getData().getRefundAmount());
                    linearRefundStarting.setVisibility(View.GONE);
                    linearRefundGoing.setVisibility(View.GONE);
                    rlRefundAgree.setVisibility(View.VISIBLE);
                    tvPlatformPhone.setVisibility(View.VISIBLE);
                    break;
            }
            // These fields are filled for every state, including states no case above handles.
            tvRefundReasonValue.setText(refundDetailResponse.getData().getReason());
            // The amount is shown after the unit_money_en string resource, so a refund amount of
            // 50 appears as that unit followed by 50.
            tvRefundPriceItemValue.setText(activity.getResources().getString(R.string.unit_money_en) + refundDetailResponse.getData().getRefundAmount());
            tvRefundTimeValue.setText(TimeUtils.longToTime(refundDetailResponse.getData().getCreateTime(), -1));
            tvRefundCodeValue.setText(refundDetailResponse.getData().getRefundNum());
        }
    }

    @OnClick({R.id.tvLeftRefundController, R.id.tvMiddleRefundController, R.id.tvRightRefundController, R.id.tvRefundRecord, R.id.tvPlatformPhone})
    public void refundClick(View view) {
        // The left controller and the platform phone open the same call dialog. The middle
        // controller confirms and cancels, and the record and right controllers open other
        // screens. Every branch except cancel needs a loaded response and returns silently without
        // one.
        switch (view.getId()) {
            case R.id.tvLeftRefundController:
            case R.id.tvPlatformPhone:
                if (refundDetailResponse == null || refundDetailResponse.getData() == null) {
                    return;
                }
                CommDialogHelper.builder()
                        .withNoticeWords(refundDetailResponse.getData().getPlatformTel())
                        .withLeftWords("取消")
                        .withRightWords("立即呼叫")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // The number is read again from the stored response when the user
                                // confirms the call.
                                CommonUtils.phoneRelate(activity, refundDetailResponse.getData().getPlatformTel());
                            }
                        })
                        .build()
                        .showDialog(activity);
                break;
            case R.id.tvMiddleRefundController://撤销退款申请
                CommDialogHelper.builder()
                        .withNoticeWords("确定要撤销本次退款申请吗？")
                        .withLeftWords("取消")
                        .withRightWords("确定")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                refundCancle();
                            }
                        })
                        .build()
                        .showDialog(activity);

                break;
            case R.id.tvRefundRecord://退款记录
                if (refundDetailResponse == null || refundDetailResponse.getData() == null) {
                    return;
                }
                // The record screen gets the order number from the loaded response, together with
                // the platform phone number.
                RefundDetailRecordActivity.launch(activity, refundDetailResponse.getData().getOrderNum(), refundDetailResponse.getData().getPlatformTel());
                break;
            case R.id.tvRightRefundController://退款申请
                if (refundDetailResponse == null || refundDetailResponse.getData() == null) {
                    return;
                }
                // The re-apply screen gets the intent's order number, the current refund amount,
                // true and the whole data object.
                RefundPublishActivity.launch(activity, orderNum, refundDetailResponse.getData().getRefundAmount(), true,refundDetailResponse.getData());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus registration from onCreate is undone here. The countdown is null-checked
        // because it only exists once initUI has run.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timeDownUtils != null) {
            timeDownUtils.onDestory();
        }
    }

    @OnClick(R.id.mIvBack)
    public void reback() {
        finish();
    }

    private void updateIcon(List<String> data) {
        // Null data leaves the grid untouched and an empty list hides it. A non-empty list clears
        // and rebuilds the preview list, hands the URLs to the adapter through addTotal, and shows
        // the grid.
        if (data == null) {
            return;
        }
        if (data.size() != 0) {
            mThumbViewInfoList.clear();
            for (String url : data) {
                mThumbViewInfoList.add(new ThumbViewInfo(url));
            }
            mAdapter.addTotal(data);
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(EvenTag evenTag) {
        if (evenTag == null){
            return;
        }
        if ("finishRefundDetail".equals(evenTag.getTag())) {
            finish();
        }
    }
}
