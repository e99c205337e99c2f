/*
 * Backs the order-grabbing screen. It pages the grabbable and invitation-code order lists, loads
 * order details, accepts orders, and fetches the message count and private numbers through the
 * model classes, forwarding each result to ISpGetOrderView. Null or unsuccessful replies go to
 * callbackRspFailure and thrown errors to requestError. Sharing runs as a chain:
 * getOrderUserAccept fetches the user, mergeUserAndQrcode loads the head image, and mergeQrcode
 * loads the invitation code image and combines the two before the view is told. saveShortcutView
 * renders a view to a JPEG in the external cache and registers it with the media store.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo;
import com.jallalor.mds.sdk.scanPhone.base.SimpleObserver;
import com.jallalor.mds.sdk.scanPhone.bean.InspectorOrderListDto;
import com.jallalor.mds.sdk.scanPhone.bean.InspectorPendingListDto;
import com.jallalor.mds.sdk.scanPhone.bean.UserVo;
import com.jallalor.mds.sdk.scanPhone.model.SpGetOrderModel;
import com.jallalor.mds.sdk.scanPhone.model.SpMessageModel;
import com.jallalor.mds.sdk.scanPhone.model.SpOrderDetailModel;
import com.jallalor.mds.sdk.scanPhone.utils.ImageUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.scanPhone.view.ISpGetOrderView;
import com.jallalor.mds.sdk.utils.QRCodeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 抢单Presenter
 */
public class SpGetOrderPresenter extends BasePresenter implements ISpGetOrderPresenter {

    private final int PAGE_SIZE = 10; // 页长
    private int mPendingPageNumber = 1; // 页码
    private final ISpGetOrderView mView;
    private final SpGetOrderModel model;
    private final SpOrderDetailModel spOrderDetailModel;
    private final SpMessageModel mSpMessageModel;
    /**
     * Holds the next page to request for the invitation-code list. It is kept apart from
     * mPendingPageNumber so the two lists page independently.
     */
    private int mWaitingScanPageNumber = 1;

    public SpGetOrderPresenter(ISpGetOrderView view) {
        mView = view;
        // All three models are bound to the view's lifecycle owner at construction time.
        mSpMessageModel = new SpMessageModel(mView.getViewLifecycleOwner());
        model = new SpGetOrderModel(mView.getViewLifecycleOwner());
        spOrderDetailModel = new SpOrderDetailModel(mView.getViewLifecycleOwner());
    }

    /**
     * 可扫接口
     *
     * @param isRefresh 分页
     */
    @Override
    public void getPendingOrderList(boolean isRefresh) {
        // Skips the request silently once the view has no lifecycle owner.
        if (mView.getViewLifecycleOwner() == null) return;
        if (isRefresh) {
            // A refresh restarts from page 1; otherwise the stored page number is reused.
            mPendingPageNumber = 1;
        }
        // Without a stored WGS84 fix, both coordinates are sent as empty strings.
        DsGPSInfo wgs84GpsInfo = MMKVUtils.INSTANCE.getWgs84GpsInfo();
        String longitude = "";
        String latitude = "";
        if (wgs84GpsInfo != null) {
            latitude = wgs84GpsInfo.getLat();
            longitude = wgs84GpsInfo.getLon();
        }
        model.getPendingOrderList(latitude, longitude, "1", mPendingPageNumber, PAGE_SIZE, rsp -> {
            if (rsp != null && rsp.isSuccess() && rsp.getData() != null) {
                List<InspectorPendingListDto> list = rsp.getData().getList();
                if (list != null && list.size() > 0) {
                    // The page number advances only when a non-empty page arrives, so after an
                    // empty page the next load asks for the same page again. For example, pages 1
                    // and 2 filled and page 3 empty leaves the counter at 3.
                    mPendingPageNumber++;
                }
                // The list is passed on even when null or empty, leaving the view to show the end
                // of the data.
                mView.showPendingOrderList(list);
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }

    /**
     * 邀请码检测列表
     *
     * @param isRefresh 分页
     */
    @Override
    public void getWaitingScanOrder(boolean isRefresh) {
        // Uses the same paging and location rules as getPendingOrderList, applied to
        // mWaitingScanPageNumber.
        if (mView.getViewLifecycleOwner() == null) return;
        if (isRefresh) {
            mWaitingScanPageNumber = 1;
        }
        DsGPSInfo wgs84GpsInfo = MMKVUtils.INSTANCE.getWgs84GpsInfo();
        String longitude = "";
        String latitude = "";
        if (wgs84GpsInfo != null) {
            latitude = wgs84GpsInfo.getLat();
            longitude = wgs84GpsInfo.getLon();
        }
        model.getWaitingScanOrder(latitude, longitude, "1", mWaitingScanPageNumber, PAGE_SIZE, rsp -> {
            if (rsp != null && rsp.isSuccess() && rsp.getData() != null) {
                List<InspectorOrderListDto> list = rsp.getData().getList();
                if (list != null && list.size() > 0) {
                    mWaitingScanPageNumber++;
                }
                mView.showWaitingScanOrderList(list);
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }

    /**
     * 订单详情
     *
     * @param orderId 订单Id
     */
    @Override
    public void getOrderDetail(String orderId) {
        if (mView.getViewLifecycleOwner() == null) return;
        DsGPSInfo wgs84GpsInfo = MMKVUtils.INSTANCE.getWgs84GpsInfo();
        String longitude = "";
        String latitude = "";
        if (wgs84GpsInfo != null) {
            latitude = wgs84GpsInfo.getLat();
            longitude = wgs84GpsInfo.getLon();
        }
        model.getOrderDetail(latitude, longitude, orderId, rsp -> {
            // Details are shown only when the reply carries data; a successful reply with no data
            // is treated as a failure.
            if (rsp != null && rsp.isSuccess() && rsp.getData() != null) {
                mView.showOrderDetail(rsp.getData());
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }


    /**
     * 抢单
     *
     * @param orderId 订单号
     */
    @Override
    public void orderAccept(String orderId) {
        if (mView.getViewLifecycleOwner() == null) return;
        model.orderAccept(orderId, rsp -> {
            // Acceptance needs only the success flag; any data in the reply is not read.
            if (rsp != null && rsp.isSuccess()) {
                mView.orderAcceptSuccess();
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }

    /**
     * 获取消息数量
     */
    public void getMessageCount() {
        // Runs without the lifecycle-owner check used by the order requests.
        mSpMessageModel.getMessageCount(rsp -> {
            if (rsp != null && rsp.isSuccess()) {
                mView.showMessageCount(rsp.getData());
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }

    /**
     * @param sharedType 分享状态
     * @param orderId    订单ID
     */
    @Override
    public void getOrderUserAccept(@SpSharedType int sharedType, String orderId) {
        //是否团队版
        boolean isGroup = (sharedType % 2 == 1);
        // Only the odd team values are requested as the team version.
        model.getOrderUserAccept(isGroup, orderId, rsp -> {
            // A successful reply with user data starts the image chain. The view is told only once
            // the images are done or the head image fails.
            if (rsp != null && rsp.isSuccess() && rsp.getData() != null) {
                UserVo data = rsp.getData();
                mergeUserAndQrcode(data, sharedType);
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }

    /**
     * Loads the user's head image with Glide, then on the main thread stores it on the UserVo and
     * continues to mergeQrcode. If the head image fails, the view gets the user without any images
     * and the QR step is skipped.
     */
    private void mergeUserAndQrcode(UserVo userVo, int sharedType) {

        // No subscribeOn is set, so the Glide request starts on whichever thread subscribes.
        // submit() loads in the background and the listener feeds the emitter.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (!emitter.isDisposed()) {
                Glide.with(mView.getActivity())
                        .asBitmap()
                        .load(userVo.getHeadImage())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                emitter.onError(e);
                                // Returning true tells Glide the listener has handled the event,
                                // so the submitted target receives nothing more.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The stream emits at most one bitmap and never completes.
                                emitter.onNext(resource);
                                return true;
                            }
                        })
                        .submit();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        userVo.setHeadImageBitmap(bitmap);
                        mergeQrcode(bitmap, userVo, sharedType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showOrderUserAccept(userVo, sharedType);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the invitation code value as a Glide image source and passes it, with the head image,
     * to QRCodeUtil.addCirceLogo. The combined bitmap is stored on the UserVo before the view is
     * shown. Unlike a head image failure, a failure here reports serverErr with the exception
     * message and does not show the user.
     */
    private void mergeQrcode(Bitmap headerBitmap, UserVo userVo, int sharedType) {
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (!emitter.isDisposed()) {
                Glide.with(mView.getActivity())
                        .asBitmap()
                        .load(userVo.getInvitationCode())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                emitter.onError(e);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The merge runs inside the Glide callback, before the result is
                                // moved to the main thread.
                                Bitmap qrcodeMerge = QRCodeUtil.addCirceLogo(resource, headerBitmap);
                                emitter.onNext(qrcodeMerge);
                                return true;
                            }
                        })
                        .submit();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        userVo.setQrcodeMerge(bitmap);
                        mView.showOrderUserAccept(userVo, sharedType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.serverErr(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void saveShortcutView(View bigPGdetail, int size) {
        // No schedulers are set, so rendering and file writing run on the calling thread before
        // this method returns.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    if (!emitter.isDisposed()) {
                        Bitmap bitmap1 = ImageUtils.createBitmapFromView(bigPGdetail);
                        // A view that cannot be drawn into a bitmap reports false rather than an
                        // error.
                        if (bitmap1 != null) {
                            boolean f = saveBitmapToAlbum(bitmap1);
                            emitter.onNext(f);
                        } else {
                            emitter.onNext(false);
                        }
                    }
                }
        ).subscribe(new SimpleObserver<Boolean>() {
            @Override
            protected void onSimpleError(Throwable e) {
            }

            @Override
            protected void onSimpleNext(Boolean aBoolean) {
                // size is passed through unchanged so the view can match the result to its
                // request.
                mView.showSaveShortcutViewResult(aBoolean, size);
            }
        });
    }

    /**
     * Writes the bitmap into an image folder under the external cache directory and registers it
     * with the media store. Any exception while writing or registering returns false; true is
     * returned only after both steps.
     */
    private boolean saveBitmapToAlbum(Bitmap bitmap1) {
        File appDir = new File(mView.getActivity().getExternalCacheDir(), "image");
        if (!appDir.exists()) {
            // mkdir creates this single level only, so the cache directory itself must already
            // exist.
            appDir.mkdir();
        }
        // A millisecond timestamp keeps the names of saves made at different moments distinct.
        String fileName = "jbt_share" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Writes JPEG at quality 90. The finally block closes the stream even if
                // compressing or flushing throws.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //保存图片后发送广播通知更新数据库
            MediaStore.Images.Media.insertImage(mView.getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
            mView.getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void getPrivateNumber(String orderId, String phone) {
        spOrderDetailModel.privateNumber(orderId, phone, rsp -> {
            // An empty number string counts as a failure, even when the reply is marked
            // successful.
            if (rsp != null && rsp.isSuccess() && !TextUtils.isEmpty(rsp.getData())) {
                mView.privateNumber(rsp.getData(), orderId);
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, throwable -> requestError(throwable, mView));
    }


    /**
     * Even values are non-team and odd values are team variants, paired as unshared (0/1), shared
     * (2/3) and save-shared (4/5). getOrderUserAccept relies on this parity.
     */
    public static final int SHARED_TYPE_UNSHARED = 0; // 非团队-未分享

    public static final int SHARED_TYPE_TEAM_UNSHARED = 1; // 团队-未分享

    public static final int SHARED_TYPE_NORMAL_SHARED = 2; // 非团队-分享

    public static final int SHARED_TYPE_TEAM_SHARED = 3; // 团队-分享

    public static final int SHARED_TYPE_NORMAL_SAVE_SHARED = 4; // 非团队-保存分享

    public static final int SHARED_TYPE_TEAM_SAVE_SHARED = 5; // 团队-保存分享

    /**
     * Source-retained marker with no members for parameters taking one of the SHARED_TYPE_ values;
     * it is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpSharedType {
    }

}
