/*
 * After chained with-calls, a start method opens a chooser for a gallery image or a camera shot
 * under one of five request codes. The hosting screen must forward its onActivityResult here. The
 * request code then picks which callback gets a bean holding the first picked item's compressed
 * path, or an error message when none came back. No other state is kept, so one instance can serve
 * several papers.
 */
package com.jallalor.bid.utils.ocrsdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.bean.DrivingLicenseBean;
import com.baidu.bean.IDCardBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.baidu.callback.DriverLicenseCallback;
import com.baidu.callback.IDcardBack;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;

import java.util.List;

/**
 * Photographs (or picks) a paper - driving licence, ID card side, business licence - and reports it with
 * its picture. Recognising the text needs the OCR service (AK/SK); this build has none, so the beans carry
 * only the picture and the user types the fields.
 */
public class ORCSdkManager {
    /**
     * Kept consecutive: onActivityResult accepts exactly 3101 to 3105 by a range check, so a new
     * code must stay inside that span or the check must change with it.
     */
    private static final int REQ_DRIVING_FRONT = 3101, REQ_DRIVING_BACK = 3102, REQ_ID_FRONT = 3103,
            REQ_ID_BACK = 3104, REQ_BUSINESS = 3105;
    private Activity activity;
    private Fragment fragment;
    private DriverLicenseCallback driverLicenseCallback;
    private IDcardBack iDcardBack;
    private BusinessLicenseCallBack businessLicenseCallBack;

    public static ORCSdkManager builder() {
        return new ORCSdkManager();
    }

    public ORCSdkManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ORCSdkManager withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /** The OCR service's keys; kept for the service, which this build does not have. */
    public ORCSdkManager withAk(String ak) {
        return this;
    }

    public ORCSdkManager withSk(String sk) {
        return this;
    }

    public ORCSdkManager withDriverLicenseCallBack(DriverLicenseCallback callback) {
        this.driverLicenseCallback = callback;
        return this;
    }

    public ORCSdkManager withIDcardBack(IDcardBack callback) {
        this.iDcardBack = callback;
        return this;
    }

    public ORCSdkManager withBusinessLicenseCallBack(BusinessLicenseCallBack callback) {
        this.businessLicenseCallBack = callback;
        return this;
    }

    /**
     * Returns the same instance and checks nothing, so the host and the needed callback must
     * already be set.
     */
    public ORCSdkManager build() {
        return this;
    }

    /**
     * The flag picks the back-side request code, which later sets the bean's back flag.
     */
    public void startDrivingLicense(boolean back) {
        start(back ? REQ_DRIVING_BACK : REQ_DRIVING_FRONT);
    }

    public void startIDcardFront() {
        start(REQ_ID_FRONT);
    }

    public void starIDcardBack() {
        start(REQ_ID_BACK);
    }

    public void startBusinessLicense() {
        start(REQ_BUSINESS);
    }

    /**
     * The chooser offers the image picker plus camera capture as an extra choice. A fragment host
     * wins when both are set. One of withActivity or withFragment must be called first, since with
     * neither the activity call hits null.
     */
    private void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        if (fragment != null) fragment.startActivityForResult(chooser, requestCode);
        else activity.startActivityForResult(chooser, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and any non-OK result, such as a cancelled chooser, return without
        // calling any callback.
        if (requestCode < REQ_DRIVING_FRONT || requestCode > REQ_BUSINESS || resultCode != Activity.RESULT_OK) return;
        List<ImagePickerLocalMedia> picked = ImagePickerHelper.obtainMultipleResult(data);
        // Only the first picked item counts; an empty list leaves the path null, which is the
        // error case below.
        String path = picked.isEmpty() ? null : picked.get(0).getCompressPath();
        String error = "图片获取失败";
        switch (requestCode) {
            case REQ_DRIVING_FRONT:
            case REQ_DRIVING_BACK:
                // A missing callback for the chosen paper drops the result without notice.
                if (driverLicenseCallback == null) return;
                DrivingLicenseBean licence = new DrivingLicenseBean();
                licence.setBack(requestCode == REQ_DRIVING_BACK);
                licence.setImagePath(path);
                // Unlike the other two papers, the driving-licence error still passes the bean,
                // with its back flag set and a null path.
                if (path == null) driverLicenseCallback.onError(error, licence);
                else driverLicenseCallback.onSuccess(licence);
                break;
            case REQ_ID_FRONT:
            case REQ_ID_BACK:
                if (iDcardBack == null) return;
                if (path == null) {
                    iDcardBack.onError(error);
                    return;
                }
                IDCardBean card = new IDCardBean();
                card.setBack(requestCode == REQ_ID_BACK);
                card.setImagePath(path);
                iDcardBack.onSuccess(card);
                break;
            default:
                if (businessLicenseCallBack == null) return;
                if (path == null) {
                    businessLicenseCallBack.onError(error);
                    return;
                }
                BusinessLicenseBean business = new BusinessLicenseBean();
                business.setImagePath(path);
                businessLicenseCallBack.onSuccess(business);
                break;
        }
    }
}
