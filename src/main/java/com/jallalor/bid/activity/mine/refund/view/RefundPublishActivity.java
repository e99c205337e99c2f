/*
 * Lets the user file a refund request for an order by choosing a reason from a list, typing an
 * optional description, attaching up to six images, and submitting. Submission goes through
 * publishE. With no images it calls publishRefund directly. Otherwise images are uploaded one at a
 * time, and each result arrives in getUpLoadIconResult, which starts the next upload. After the
 * last upload it stores the uploaded paths as JSON in urlImages and posts a message to mHandler
 * that calls publishRefund. The presenter's reply comes back through getRefundPublishResult, which
 * posts events and closes the screen on success.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.refund.presenter.RefundPublishPresenter;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.dialog.list.CommonListDialogHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.image.ImageInfo;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view interfaces, so the refund presenter and the image upload presenter each
 * call back into this one activity.
 */
public class RefundPublishActivity extends BaseMVPActivity<RefundPublishPresenter> implements RefundPublishView, ImageUpLoadView {
    @BindView(R.id.tvModeRefund)
    TextView tvModeRefund;
    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.tvQuesDes)
    TextView tvQuesDes;
    @BindView(R.id.etSRQuestion)
    EditText etSRQuestion;
    @BindView(R.id.bnCommitRefund)
    Button bnCommitRefund;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tvNoticeMessage)
    TextView tvNoticeMessage;
    @BindView(R.id.tvIconCount)
    TextView tvIconCount;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;

    private IconGridView gridview;
    private ImageAdapter mAdapterIcon;
    /**
     * Request code that ties the picker result handled in onActivityResult to the picker opened in
     * onAddClick.
     */
    private static final int REQ_ALBUM = 10002;
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * Paths reported for each successfully uploaded image, in upload order; cleared before each
     * submission and on any upload failure.
     */
    private List<String> urlUpLoad;
    /**
     * JSON array of the uploaded paths, sent as the "images" field; when empty or null the request
     * goes out without images.
     */
    private String urlImages;
    private String orderNum;
    private String price;
    //标记是不是修改页面
    private boolean modifyPublish;
    /**
     * Filled only when modifyPublish is true, from the launching intent.
     */
    private RefundDetailResponse.DataBean dataBean;

    @Override
    protected RefundPublishPresenter createPresenter() {
        return new RefundPublishPresenter(this, lifecycleSubject);
    }

    /**
     * Puts the order number, displayed price, modify flag and detail bean into the intent under
     * keys that onGetBundle reads back, so the key names must match in both places; the bean is
     * read back with getSerializableExtra, so it must be Serializable.
     */
    public static void launch(Activity activity, String orderNum, String price, boolean modify, RefundDetailResponse.DataBean dataBean) {
        Intent intent = new Intent(activity, RefundPublishActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        intent.putExtra("modifyPublish", modify);
        intent.putExtra("dataBean", dataBean);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_refund);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        orderNum = getIntent().getStringExtra("orderNum");
        price = getIntent().getStringExtra("price");
        modifyPublish = getIntent().getBooleanExtra("modifyPublish", false);
        // The detail bean is extracted only in modify mode; otherwise dataBean stays null.
        if (modifyPublish) {
            dataBean = (RefundDetailResponse.DataBean) getIntent().getSerializableExtra("dataBean");
        }
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("申请退款");
        tv_right.setVisibility(View.INVISIBLE);
        tvNoticeMessage.setText("温馨提示：1.订单一旦取消，无法恢复；2.电子券优惠券不予返还；支付优惠一并取消；");
        tvQuesDes.setVisibility(View.VISIBLE);
        // Starts the counter at zero; afterTextChanged keeps it as current length over the same
        // 255 limit.
        tvQuesDes.setText("0/255");
        etSRQuestion.setFilters(FilterUtils.describeFilters2());
        imageUpLoadPresenter = new ImageUpLoadPresenter(this, lifecycleSubject);
        urlUpLoad = new ArrayList<>();
        gridview = findViewById(R.id.noScrollgridview);
        // A fully transparent drawable replaces the grid's default press highlight.
        gridview.setSelector(new ColorDrawable(0));
        // Shows the price string exactly as passed to launch, prefixed with the currency unit
        // resource.
        tvRefundPrice.setText(activity.getResources().getString(R.string.unit_money_en) + price);
        mAdapterIcon = new ImageAdapter(getBaseContext());
        mAdapterIcon.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onAdd(int position, String image) {
            }

            @Override
            public void onRemove(int position, String imagePath) {
                // Deletes the local file of the removed image, resets urlImages and refreshes the
                // counter, e.g. removing one of four images shows "(3/6)".
                FileUtil.delFile(imagePath);
                urlImages = "";
                String imgAdd = "(" + mAdapterIcon.getImages().size() + "/6)";
                tvIconCount.setText(imgAdd);
            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> images) {
                PhotoActivity.startActivity(activity, images, position, true);
            }

            @Override
            public void onAddClick() {
                // Storage and camera permissions are checked before opening the picker, because
                // the picker can show the camera.
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        SystemUtils.hideKeyboard(activity);
                        // Remaining slots: with 4 images already added this is 2, so the picker
                        // allows at most 2 more; at 6 it is 0 and only a toast is shown.
                        int totalCount = 6 - mAdapterIcon.getDataCount();
                        if (totalCount == 0) {
                            showToast("最多上传6张图片");
                        } else {
                            ImagePickerHelper.builder().withActivity(activity)
                                    .withCrop(false)
                                    .withShowCamera(true)
                                    .withSelectLimit(totalCount)
                                    .withRequestCode(REQ_ALBUM)
                                    .build().starPicker();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                        ToastUtils.show(activity, "没有权限不能使用该功能");
                    }
                });
            }
        });
        gridview.setAdapter(mAdapterIcon);
        etSRQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvQuesDes.setText(editable.length() + "/255");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void publishRefund() {
        showLoading("正在申请退款...", false);
        // Request parameters: the method name, the stored user name, the order number, the chosen
        // reason text and the typed description.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.cancel");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("reason", tvModeRefund.getText().toString());
        map.put("description", etSRQuestion.getText().toString());
        // Images are attached only when the upload chain produced a non-empty JSON string.
        if (!TextUtils.isEmpty(urlImages)) {
            map.put("images", urlImages);
        }
        mvpPresenter.refundPublish(map);
    }

    @Override
    public void getRefundPublishResult(boolean success, String msg, BaseBean bean) {
        // Closes the loading indicator opened by publishRefund before reporting either outcome.
        hideLoading();
        if (success) {
            ToastUtils.show(activity, "申请退款成功");
            // On success, events are posted for subscribers of these tags; the extra
            // finishRefundDetail event is sent only in modify mode.
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            EventBus.getDefault().post(EvenTag.build("orderDetailEvaSuccess", null));
            if (modifyPublish) {
                EventBus.getDefault().post(EvenTag.build("finishRefundDetail", null));
            }
            finish();
        } else {
            ToastUtils.show(activity, "申请退款失败");
        }
    }

    @OnClick(R.id.bnCommitRefund)
    public void commitRefund() {
        // Only the reason is required; the description and images may be empty.
        if (checkContent()) {
            publishE();
        }
    }

    @OnClick(R.id.linearRefundReason)
    public void refundReason() {
        // Reason options come from a string array resource, and the chosen text itself is later
        // sent as "reason".
        final List<String> listMode = Arrays.asList(activity.getResources().getStringArray(R.array.refund_reason));
        CommonListDialogHelper.builder().withContent(listMode)
                .withItemListener(new CommonListDialogHelper.OnItemClickListListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A position of -1 is ignored, leaving the previous reason in place.
                        if (position != -1) {
                            tvModeRefund.setText(listMode.get(position));
                        }
                    }
                }).build().showChooseDialog(activity);
    }

    public boolean checkContent() {
        if (TextUtils.isEmpty(tvModeRefund.getText().toString())) {
            ToastUtils.show(activity, "请选择退款原因");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ALBUM) {
            // Each picked item is added by its compressed path; picking 2 with 1 already present
            // then shows "(3/6)".
            for (ImagePickerLocalMedia localMedia : ImagePickerHelper.obtainMultipleResult(data)) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrlPath(localMedia.getCompressPath());
                mAdapterIcon.add(imageInfo);
            }
            String imgAdd = "(" + mAdapterIcon.getImages().size() + "/6)";
            tvIconCount.setText(imgAdd);
        }
    }

    private void publishE() {
        if (mAdapterIcon.getImages() == null || mAdapterIcon.getImages().size() == 0) {
            publishRefund();
        } else {
            // Clearing first keeps paths from an earlier attempt from being sent again; the chain
            // starts at index 0 with the full image count.
            urlUpLoad.clear();
            requestOssPath(mAdapterIcon.getImages().get(0).getUrlPath(), mAdapterIcon.getImages().get(0).getIconName(), 0, mAdapterIcon.getImages().size());
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    @OnClick(R.id.ivNoticeDelete)
    public void noticeDeleteClick() {
        layoutNotice.setVisibility(View.GONE);
    }

    @Override
    public void requestOssPath(String imagePath, String iconName, int index, int totalCount) {
        showLoading("正在上传图片（" + (index + 1) + "/" + totalCount + "）...", false);
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.obs.path");
        map.put("type", ImageTypeEnum.BID_REFUND);
        imageUpLoadPresenter.getImageOssPath(map, imagePath, iconName, index, totalCount);
    }

    @Override
    public void getUpLoadIconResult(boolean isOK, String erremsg, String tempImagePath, int index, int totalCount, OssPathResponse body) {
        if (isOK) {
            urlUpLoad.add(tempImagePath);
            if (index == totalCount - 1) {
                urlImages = GsonUtils.toJsonStr(urlUpLoad);
                Message msg = new Message();
                msg.what = 400;
                mHandler.sendMessage(msg);
            } else {
                index++;
                if (mAdapterIcon.getImages() != null) {
                    Message msg = new Message();
                    msg.arg1 = index + 1;
                    msg.arg2 = totalCount;
                    msg.what = 300;
                    mHandler.sendMessage(msg);
                    imageUpLoadPresenter.upLoadImage(body, mAdapterIcon.getImages().get(index).getIconName(), mAdapterIcon.getImages().get(index).getUrlPath(), index, mAdapterIcon.getImages().size());
                }
            }
        } else {
            // A failure stops the chain and drops the paths collected so far, so the next
            // submission restarts from the first image.
            hideLoading();
            urlUpLoad.clear();
            ToastUtils.show(activity, "上传图片失败.");
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread's looper. A what of 300 updates the progress text from arg1 and
     * arg2, which are already one-based. A what of 400 submits the refund.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300: {
                    int index = msg.arg1;
                    int totalCount = msg.arg2;
                    showLoading("正在上传图片（" + index + "/" + totalCount + "）...", false);
                    break;
                }
                case 400: {
                    publishRefund();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }
}
