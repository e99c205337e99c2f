/*
 * Screen for rating a business and its technicians for one order and publishing the review.
 * onCreate runs initUI, which builds a header (shop stars, text, image grid) and a footer
 * (anonymity box) and seeds evaCommentList with the business comment. It then runs initData, whose
 * refresh loads business info and appends one comment per technician. Adapter and header edits
 * write straight into evaCommentList. Publishing first uploads any picked images one after
 * another, collects their URLs into comment 0, and then sends the whole list as JSON through the
 * presenter.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.evaluate.presenter.EvaluatePublishPresenter;
import com.jallalor.bid.adapter.evaluate.EvaPubTechAdapter;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.evaluate.EvaComment;
import com.jallalor.cly.sdk.bean.image.ImageInfo;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价发布界面
 */
public class EvaluatePublishActivity extends BaseMVPActivity<EvaluatePublishPresenter> implements EvaluatePublishView, IEvaDataCallBack, ImageUpLoadView {
    /**
     * Read from the launch intent in onGetBundle; busniessId must be an integer string because
     * initUI parses it.
     */
    private String busniessId, orderNum, tel;
    /**
     * Sent as-is in the publish request; the footer checkbox switches it between "0" and "1".
     */
    private String anonymity = "0";//0实名1匿名
    private BusinessInfo mBusinessInfo;
    //头部评价中的标签控件
    private TextView tvItemCompanyNameEvaPublish;
    private TextView tvItemGradeEvaPublish;
    private EditText etItemGradeEvaPublish;
    private TextView tvItemEvTeEvaPublish;
    private RatingBar rbItemGradeEvaPublish;
    private CheckBox checkAnonyITP;
    private IconGridView gridview;
    private ImageAdapter mAdapterIcon;
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * URLs returned by each successful upload, in upload order; joined with commas into comment
     * 0's image field once the last image is done.
     */
    private List<String> urlUpLoad;
    /**
     * Entry 0 is the business comment (topic type 1); entry i+1 is the comment for technician i
     * (topic type 2), so adapter indexes are shifted by one.
     */
    private List<EvaComment> evaCommentList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Same list instance given to mAdapter, so it is cleared and refilled in place and the adapter
     * is notified afterwards.
     */
    private List<GoldTechnicianModel> mTechinicianInfos; // 技师信息列表
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int REQ_ALBUM = 10001;
    private EvaPubTechAdapter mAdapter;

    /**
     * Stores the three values under the keys that onGetBundle reads back.
     */
    public static void launch(Activity activity, String busniessId, String orderNum, String tel) {
        Intent intent = new Intent(activity, EvaluatePublishActivity.class);
        intent.putExtra("businessId", busniessId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("tel", tel);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected EvaluatePublishPresenter createPresenter() {
        return new EvaluatePublishPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eva_list_without_padding);
        ButterKnife.bind(this);
        // initUI must run before initData, because initData fires the refresh listener that initUI
        // installs on layoutSmartC.
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        busniessId = getIntent().getStringExtra("businessId");
        orderNum = getIntent().getStringExtra("orderNum");
        tel = getIntent().getStringExtra("tel");
    }

    @Override
    protected void initUI() {

        mTvTitle.setText("评价");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("发布");
        mTvRight.setTextColor(getResources().getColor(R.color.company_color));
        imageUpLoadPresenter = new ImageUpLoadPresenter(this, lifecycleSubject);

        // Every refresh shows the loading view and reloads business info; initData triggers the
        // first one.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBusinessInfo();
        });
        mTechinicianInfos = new ArrayList<>();
        urlUpLoad = new ArrayList<>();
        evaCommentList = new ArrayList<>();
        // Business comment starts at 5 stars to match the rating bar's initial 5 and its "5.0"
        // label.
        EvaComment comment = new EvaComment();
        // Integer.parseInt throws NumberFormatException when the id is null or not numeric.
        comment.setBusinessId(Integer.parseInt(busniessId));
        comment.setStarLevel(5);
        comment.setTopicType(1);
        evaCommentList.add(comment);
        mAdapter = new EvaPubTechAdapter(mTechinicianInfos);
        // The adapter reports technician star and text edits back through getStarLevel and
        // getContent.
        mAdapter.setiEvaDataCallBack(this);

        //头view布局
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_item_evaluate_publish, null);
        tvItemCompanyNameEvaPublish = headView.findViewById(R.id.tvItemCompanyNameEvaPublish);
        tvItemGradeEvaPublish = headView.findViewById(R.id.tvItemGradeEvaPublish);
        etItemGradeEvaPublish = headView.findViewById(R.id.etItemGradeEvaPublish);
        tvItemEvTeEvaPublish = headView.findViewById(R.id.tvItemEvTeEvaPublish);
        //图片列表
        gridview = headView.findViewById(R.id.noScrollgridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapterIcon = new ImageAdapter(getBaseContext());
        mAdapterIcon.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onAdd(int position, String url) {
            }

            @Override
            public void onPreViewClick(int cur, ArrayList<ThumbViewInfo> imgList) {
                PhotoActivity.startActivity(activity, imgList, cur, true);
            }

            @Override
            public void onAddClick() {
                // All three permissions are checked together, and the picker opens only when they
                // are granted.
                String[] perimissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                JBTPermissionUtils.checkPermission(activity, perimissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int i, String[] strings) {
                        SystemUtils.hideKeyboard(activity);
                        // Remaining slots out of 6. For example, with 4 images the picker allows 2
                        // more; with 6 it shows a toast and opens nothing.
                        int selectCount = 6 - mAdapterIcon.getDataCount();
                        if (selectCount == 0) {
                            showToast("最多上传6张图片");
                            return;
                        }
                        ImagePickerHelper.builder()
                                .withActivity(activity)
                                .withCrop(false)
                                .withShowCamera(true)
                                .withSelectLimit(selectCount)
                                .withRequestCode(REQ_ALBUM)
                                .build()
                                .starPicker();
                    }

                    @Override
                    public void onFailed(int i, String[] strings) {
                        ToastUtils.show(activity, "没有权限不能使用该功能");
                    }
                });
            }

            @Override
            public void onRemove(int position, String url) {
                // Removing a thumbnail also deletes the local file at that path.
                FileUtil.delFile(url);
            }
        });

        gridview.setAdapter(mAdapterIcon);
        etItemGradeEvaPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the length over 255 (12 characters gives "12/255") and copies the full
                // text into comment 0 on every change.
                tvItemEvTeEvaPublish.setText(editable.length() + "/255");
                evaCommentList.get(0).setContent(etItemGradeEvaPublish.getText().toString());
            }
        });
        rbItemGradeEvaPublish = headView.findViewById(R.id.rbItemGradeEvaPublish);
        rbItemGradeEvaPublish.setStar(5);
        tvItemGradeEvaPublish.setText("5.0");
        // The label shows the raw grade while the stored level is truncated: 4.5 displays "4.5"
        // but is saved as 4.
        rbItemGradeEvaPublish.setOnRatingChangeListener(grade -> {
            tvItemGradeEvaPublish.setText(grade + "");
            evaCommentList.get(0).setStarLevel((int) grade);
        });

        mAdapter.addHeaderView(headView);

        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_item_evaluate_publish, null);

        checkAnonyITP = footView.findViewById(R.id.checkAnonyITP);
        // Checked means anonymous ("1"); unchecked means real name ("0").
        checkAnonyITP.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == true) {
                anonymity = "1";
            } else {
                anonymity = "0";
            }
        });
        mAdapter.addFooterView(footView);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @Override
    protected void initData() {
        // Starts the first load through the listener set in initUI.
        layoutSmartC.onRefresh();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        // Left button keeps the page open; right button finishes without publishing.
        CommDialogHelper.builder().withNoticeWords("内容尚未保存，确认取消发布吗？")
                .withLeftWords("继续发布")
                .withRightWords("确定取消")
                .withRightCallBack(() -> {
                    finish();
                })
                .withLeftCallBack(() -> {

                })
                .build()
                .showDialog(activity);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation instead of closing directly.
        reBack();
    }

    @OnClick(R.id.tv_right)
    public void imgRightClick() {
        // Returns without publishing when 500 ms or less have passed since Config.LastClick.
        if ((System.currentTimeMillis() - Config.LastClick) <= 500L) {
            return;
        }
        publishE();
    }

    private void publishE() {
        // With no images the review is published at once; otherwise URLs from an earlier attempt
        // are cleared and the upload chain starts at image 0 of the current total.
        if (mAdapterIcon.getImages() == null || mAdapterIcon.getImages().size() == 0) {
            publishEva();
        } else {
            urlUpLoad.clear();
            requestOssPath(mAdapterIcon.getImages().get(0).getUrlPath(), mAdapterIcon.getImages().get(0).getIconName(), 0, mAdapterIcon.getImages().size());
        }
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", busniessId);
        // Saved user location sent along with the business lookup.
        params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.getBusinessInfo(params);
    }

    @Override
    public void publishEva() {
        showLoading("正在提交评价...", false);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.comment.publish");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("tel", tel);
        params.put("anonymity", anonymity);
        params.put("orderNum", orderNum);
        // The whole comment list, business entry and technician entries together, goes as one JSON
        // string.
        params.put("comment", GsonUtils.toJsonStr(evaCommentList));
        mvpPresenter.publishEva(params);
    }

    @Override
    public void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo) {
        // Entries are appended to evaCommentList here, after the business entry seeded in initUI;
        // the technician list itself is replaced.
        if (success) {
            mBusinessInfo = businessInfo;
            if (businessInfo != null) {
                mTechinicianInfos.clear();
                if (mBusinessInfo.getTechnicianInfos() != null) {
                    mTechinicianInfos.addAll(mBusinessInfo.getTechnicianInfos());
                }
                // One comment per technician, in the same order as mTechinicianInfos, which keeps
                // the index+1 mapping used by the adapter callbacks.
                if (mBusinessInfo.getTechnicianInfos() != null && mBusinessInfo.getTechnicianInfos().size() != 0) {
                    for (int i = 0; i < mBusinessInfo.getTechnicianInfos().size(); i++) {
                        EvaComment comment = new EvaComment();
                        comment.setStarLevel(5);
                        comment.setTopicType(2);
                        comment.setTechnicianId(mBusinessInfo.getTechnicianInfos().get(i).getId() + "");
                        evaCommentList.add(comment);
                    }
                }
            }
            // The normal view is shown even when businessInfo is null; the company name is then
            // left unset.
            layoutSmartC.showNormal();
            updateUi();
            mAdapter.notifyDataSetChanged();
        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void publishResult(boolean success, String msg, BaseBean baseBean) {
        hideLoading();
        if (success) {
            ToastUtils.show(activity, "发布评论成功");
            //发布评论成功
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            EventBus.getDefault().post(EvenTag.build("orderDetailEvaSuccess", null));
            finish();
        } else {
            // On failure the page stays open with its data so the user can tap publish again.
            ToastUtils.show(activity, "发布评论失败");
        }
    }

    private void updateUi() {
        if (mBusinessInfo != null) {
            tvItemCompanyNameEvaPublish.setText(mBusinessInfo.getAbbreviation());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ALBUM) {
            // Each picked item's compressed path becomes a new grid entry.
            List<ImagePickerLocalMedia> localMedias = ImagePickerHelper.obtainMultipleResult(data);
            for (ImagePickerLocalMedia localMedia : localMedias) {
                ImageInfo info = new ImageInfo();
                info.setUrlPath(localMedia.getCompressPath());
                mAdapterIcon.add(info);
            }
        }
    }

    @Override
    public void getStarLevel(int grade, int index) {
        // index is the technician's zero-based position; +1 skips the business entry, so
        // technician 0 updates entry 1.
        evaCommentList.get(index + 1).setStarLevel(grade);
    }

    @Override
    public void getContent(String content, int index) {
        evaCommentList.get(index + 1).setContent(content);
    }

    @Override
    public void requestOssPath(String path, String name, int index, int total) {
        showLoading("正在上传图片（" + (index) + "/" + (total) + "）...", false);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.obs.path");
        params.put("type", ImageTypeEnum.BID_COMMENT);
        // Asks for an upload path first; the outcome returns in getUpLoadIconResult with the same
        // index and total.
        imageUpLoadPresenter.getImageOssPath(params, path, name, index, total);
    }

    @Override
    public void getUpLoadIconResult(boolean success, String msg, String imgUrl, int index, int total, OssPathResponse ossPath) {
        // Each success adds one URL. When index equals total-1 the URLs are joined, for example a,
        // b and c become "a,b,c", and publishing is queued. Otherwise the next image is uploaded.
        if (success) {
            urlUpLoad.add(imgUrl);
            if (index == total - 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < urlUpLoad.size(); i++) {
                    if (i != urlUpLoad.size() - 1) {
                        stringBuilder.append(urlUpLoad.get(i) + ",");
                    } else {
                        stringBuilder.append(urlUpLoad.get(i));
                    }
                }
                evaCommentList.get(0).setImage(stringBuilder.toString());
                // Publishing is posted through mHandler as message 400 instead of calling
                // publishEva directly.
                Message message = new Message();
                message.what = 400;
                mHandler.sendMessage(message);
            } else {
                // Trace with total 3: after image 0 succeeds, index becomes 1, the progress shows
                // "2/3", and image 1 is uploaded.
                index++;
                if (mAdapterIcon.getImages() != null) {
                    Message message = new Message();
                    message.arg1 = index + 1;
                    message.arg2 = total;
                    message.what = 300;
                    mHandler.sendMessage(message);
                    // The next upload reuses the ossPath from this result instead of requesting a
                    // new one.
                    imageUpLoadPresenter.upLoadImage(ossPath, mAdapterIcon.getImages().get(index).getIconName(), mAdapterIcon.getImages().get(index).getUrlPath(), index, mAdapterIcon.getImages().size());
                }
            }
        } else {
            // Collected URLs are discarded, so the next publish tap restarts the uploads from
            // image 0.
            hideLoading();
            urlUpLoad.clear();
            ToastUtils.show(activity, "上传图片失败.");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };
    // 300: 更新上传进度提示，400: 图片上传完毕后提交评价
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    // arg1 is already the one-based count of the image being uploaded.
                    int index = msg.arg1;
                    int total = msg.arg2;
                    showLoading("正在上传图片（" + index + "/" + total + "）...", false);
                    break;
                case 400:
                    publishEva();
                    break;
            }
        }
    };
}
