/*
 * Publishes a case post with attached files. The caller queues diagnosis, reason and resolve items
 * with setDiagnoseList, setReasonList and setResolveList, prepares the model from getCaseRelease,
 * then calls upLoadFile(0). upLoadFile uploads mAddImageList one item at a time through the OSS
 * client, and each callback starts the next index. Every successful remote path is recorded in the
 * FileListDto for its kind and type. When the index passes the end, the three lists are serialized
 * as the annex JSON and the post is sent, and the view's onResponse receives the result code and
 * message.
 */
package com.jallalor.mds.sdk.maintaincase.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.maintaincase.api.ApiHttpService;
import com.jallalor.mds.sdk.maintaincase.base.MaintainCaseBasePresenter;
import com.jallalor.mds.sdk.maintaincase.model.AnnexDto;
import com.jallalor.mds.sdk.maintaincase.model.FileListDto;
import com.jallalor.mds.sdk.maintaincase.model.ItemAddImage;
import com.jallalor.mds.sdk.maintaincase.model.request.CaseReleaseForRequestModel;
import com.jallalor.mds.sdk.maintaincase.view.IPicTextView;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.oss.OSSClientUtils;
import com.jallalor.mds.sdk.oss.callback.OSSCallbackPut;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.vin.AntZipUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 描述：图文发表
 **/

public class PicTextReleasePresenter extends MaintainCaseBasePresenter<IPicTextView> {
    private String TAG = getClass().getSimpleName();
    private OSSClientUtils mClientUtils;
    /**
     * Upload queue for all three kinds, in the order the set methods were called. The set methods
     * only append and never clear it, so calling one twice queues its items twice.
     */
    private List<ItemAddImage> mAddImageList;
    public static final String RELEASE_TYPE_PIC = "1";
    public static final String RELEASE_TYPE_VIDEO = "2";
    public static final String RELEASE_TYPE_ANSWER = "3";
    private CaseReleaseForRequestModel mCaseRelease;

    /**
     * Each set method creates its list fresh, so calling it again discards paths recorded earlier
     * for that kind. The list for an item's kind must exist before that item's upload succeeds,
     * because addAnnexDto writes into it.
     */
    private FileListDto mDiagnoseList;
    private FileListDto mReasonList;
    private FileListDto mResolveList;

    public PicTextReleasePresenter(IPicTextView iView) {
        super(iView);
        mClientUtils = new OSSClientUtils(iView.getContext(),
                "https://oss-cn-beijing.aliyuncs.com",
                "example-bucket");
        mCaseRelease = new CaseReleaseForRequestModel();

        // 18 is only the initial capacity; the list grows beyond it as needed.
        mAddImageList = new ArrayList<>(18);
    }

    /**
     * Recreates the model only when it is null. The constructor already sets it, so this normally
     * returns the same instance that upLoadFile fills and publicPosts sends.
     */
    public CaseReleaseForRequestModel getCaseRelease() {
        if (mCaseRelease == null) {
            mCaseRelease = new CaseReleaseForRequestModel();
        }
        return mCaseRelease;
    }


    public List<ItemAddImage> getAddImageList() {
        return mAddImageList;
    }

    public void setDiagnoseList(List<ItemAddImage> diagnoseList) {
        mAddImageList.addAll(diagnoseList);
        mDiagnoseList = new FileListDto();
        mDiagnoseList.setImages(new ArrayList<String>());
        mDiagnoseList.setPdf(new ArrayList<String>());
        mDiagnoseList.setTxt(new ArrayList<String>());
    }

    public void setReasonList(List<ItemAddImage> reasonList) {
        mAddImageList.addAll(reasonList);
        mReasonList = new FileListDto();
        mReasonList.setImages(new ArrayList<String>());
        mReasonList.setPdf(new ArrayList<String>());
        mReasonList.setTxt(new ArrayList<String>());
    }

    public void setResolveList(List<ItemAddImage> resolveList) {
        mAddImageList.addAll(resolveList);
        mResolveList = new FileListDto();
        mResolveList.setImages(new ArrayList<String>());
        mResolveList.setPdf(new ArrayList<String>());
        mResolveList.setTxt(new ArrayList<String>());
    }

    /**
     * A null body and a transport error both reach the view as an empty result code with a null
     * message, so the view cannot tell them apart.
     */
    public void publicPosts() {
        addSubscription(ApiHttpService.getInstance().postPicTextRelease(mCaseRelease.toParam()), new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                if (o != null) {
                    BaseHttpRespond body = (BaseHttpRespond) o;
                    mView.onResponse(body.getResult(), body.getMessage());
                } else {
                    mView.onResponse("", null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onResponse("", null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the post without uploading anything or setting an annex, so the model goes out with
     * whatever annex it already holds.
     */
    public void publicCommunication(){
        publicPosts();
    }

    /**
     * Each upload's success or failure callback calls upLoadFile(count + 1), so only one upload is
     * in flight and the post is sent once, after the last item. A failed upload is skipped rather
     * than retried, and its path is left out of the annex. Example: with 3 queued items the calls
     * run 0, 1, 2, and then 3 >= 3 builds the annex and posts. An empty queue posts at once.
     */
    public void upLoadFile(final int count) {
        if (count >= mAddImageList.size()) {
            AnnexDto annex = new AnnexDto();
            annex.setDiagnosisImage(mDiagnoseList);
            annex.setReasonImage(mReasonList);
            annex.setResolveImage(mResolveList);
            mCaseRelease.setAnnex(GsonUtils.toJsonStr(annex));
            publicPosts();
            return;
        }
        final String localPath = mAddImageList.get(count).getPath();
        // The tag selects the kind (diagnosis, reason or resolve), and the type is the format code
        // that addAnnexDto sorts on.
        final int fileKind = mAddImageList.get(count).getTag();
        final int fileType = mAddImageList.get(count).getType();
        // A null local path gives a null remote path, and addAnnexDto then records nothing for
        // that item.
        String remotePath = getFileListRemotePath(localPath, fileType);
        upLoadStart(remotePath, localPath, fileKind, fileType, count);
    }

    private void upLoadStart(final String remote, final String localFilePath, final int fileKind, final int fileType, final int count) {
        mClientUtils.asyncPutFileSimple(remote, localFilePath, new OSSCallbackPut() {
            @Override
            public void putProgress(int percent) {
            }

            @Override
            public void putSuccess() {
                addAnnexDto(remote, fileKind, fileType);
                upLoadFile(count + 1);
            }

            @Override
            public void putFail(String error) {
                upLoadFile(count + 1);
            }
        });
    }

    /**
     * The kind picks the target list: 0 is diagnosis, 2 is reason, and any other value is resolve.
     * Type 10 goes to images, 11 to pdf and 12 to txt, and any other type records nothing. The
     * contains checks stop a path from being listed twice.
     */
    private void addAnnexDto(String fileRemotePath, int fileKind, int fileType) {
        if (TextUtils.isEmpty(fileRemotePath)) {
            return;
        }
        if (fileKind == 0) {
            // diagnosis_image
            if ((fileType == 10)) {
                if (!mDiagnoseList.getImages().contains(fileRemotePath)) {
                    mDiagnoseList.getImages().add(fileRemotePath);
                }
            } else if (fileType == 11) {
                if (!mDiagnoseList.getPdf().contains(fileRemotePath)) {
                    mDiagnoseList.getPdf().add(fileRemotePath);
                }
            } else if (fileType == 12) {
                if (!mDiagnoseList.getTxt().contains(fileRemotePath)) {
                    mDiagnoseList.getTxt().add(fileRemotePath);
                }
            }
        } else if (fileKind == 2) {
            // reason_image
            if ((fileType == 10)) {
                if (!mReasonList.getImages().contains(fileRemotePath)) {
                    mReasonList.getImages().add(fileRemotePath);
                }
            } else if (fileType == 11) {
                if (!mReasonList.getPdf().contains(fileRemotePath)) {
                    mReasonList.getPdf().add(fileRemotePath);
                }
            } else if (fileType == 12) {
                if (!mReasonList.getTxt().contains(fileRemotePath)) {
                    mReasonList.getTxt().add(fileRemotePath);
                }
            }
        } else {
            // resolve_image
            if ((fileType == 10)) {
                if (!mResolveList.getImages().contains(fileRemotePath)) {
                    mResolveList.getImages().add(fileRemotePath);
                }
            } else if (fileType == 11) {
                if (!mResolveList.getPdf().contains(fileRemotePath)) {
                    mResolveList.getPdf().add(fileRemotePath);
                }
            } else if (fileType == 12) {
                if (!mResolveList.getTxt().contains(fileRemotePath)) {
                    mResolveList.getTxt().add(fileRemotePath);
                }
            }
        }
    }

    /**
     * SimpleDateFormat uses the device's default time zone, so the date folder changes at local
     * midnight.
     */
    private String getNowDate() {
        Date d = new Date();
        SimpleDateFormat sp = new SimpleDateFormat("yyyyMMdd");
        return sp.format(d) == null ? "" : sp.format(d);
    }

    /**
     * Builds "repair/case/<userName>/<yyyyMMdd>/<uuid>_<fileName>". File.separator is "/" on Android. For
     * example, local "/sdcard/x/p.jpg" with user "u1" becomes "repair/case/u1/<date>/<uuid>_p.jpg". A
     * random prefix keeps files with the same name uploaded by the same user on the same day apart.
     */
    private String getFileListRemotePath(String filePath, int type) {
        if (null == filePath) {
            return null;
        }
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
                filePath.length());
        String remote = "repair/case" + File.separator
                + mView.getUserName()
                + File.separator + getNowDate() + File.separator
                + UUID.randomUUID().toString() + "_" + fileName;
        LogMds.i(TAG, remote);
        return remote;
    }

    /**
     * Zips one file into mLogPath + "/TMP/<name>.zip", where name is the part after the last
     * slash, cut before its last ".txt". For example, "/logs/a.txt" gives ".../TMP/a.zip". A path
     * with no slash leaves name empty, so the result is ".../TMP/.zip". The zip path is returned
     * even when makeZip throws, because the exception is only printed.
     */
    private String zipFile(String fileName) {
        String name = "";
        if (fileName.contains("/")) {
            name = fileName.substring(fileName.lastIndexOf("/") + 1, fileName
                    .length());
        }
        if (name.contains(".txt")) {
            name = name.substring(0, name.lastIndexOf(".txt"));
        }
        System.out.println("start zip time=" + System.currentTimeMillis());
        String zipPath =
                WorkPath.mLogPath + "/TMP/";

        File zipFile = new File(zipPath);
        if (!zipFile.exists()) {
            zipFile.mkdir();
        }
        zipPath = zipPath + name + ".zip";
        String[] source = new String[1];
        source[0] = fileName;
        try {
            AntZipUtils.newInstance().makeZip(source, zipPath, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("end zip time=" + System.currentTimeMillis());
        return zipPath;
    }


}
