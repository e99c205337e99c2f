/*
 * Downloads a vehicle's diagnostic packages one after another in a modal dialog and reports the
 * outcome to a listener. onCreate sums all package sizes; when the sum is non-zero it reads six
 * resources, builds both presenters and schedules the first download through the handler. Progress
 * from both presenters and the callback interface all goes into setProgress, which moves the bar
 * and starts the next stage on each task's first completion. downLoadType is the shared state: it
 * tells setProgress which stage just ended and tells the cancel button which download to pause.
 */
package com.jallalor.cbb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.utils.FileSizeUtil;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;
import com.jallalor.mds.sdk.bid.cbbbean.PathLibraryBean;
import com.jallalor.mds.sdk.httpbean.ActivePathUpdateDate;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdatePresenter;

import java.io.File;

public class DiagnosticDownLoadDialog extends Dialog implements ResourceUpdatePresenter.CbbCallBack {

    private Context mContext;

    private ProgressBar progressBar;
    private TextView mTvTitle;
    private TextView mTvFileSize;

    private CbbGradeBean mCbbGradeBean;

    private VehicleData mOBDIIDiagnosis;
    private VehicleData mFunctionDiagnosis;
    private PathLibraryBean mOBDIIPathLibrary;
    private PathLibraryBean mFunctionPathLibrary;
    private VehicleData mAnCheDiagnosis;
    private PathLibraryBean mAnChePathLibrary;
    /**
     * Stage ids kept in downLoadType; their numbers are not the download order, which setProgress
     * fixes as 0, 2, 1, 3, 5, 4.
     */
    private final int TAG_DOWNLOAD_OBDII_DIAGNOSIS = 0;
    private final int TAG_DOWNLOAD_OBDII_PATHLIBRARY = 1;
    private final int TAG_DOWNLOAD_FUNCTION_DIAGNOSIS = 2;
    private final int TAG_DOWNLOAD_FUNCTION_PATHLIBRARY = 3;
    private final int TAG_DOWNLOAD_ANCHE_DIAGNOSIS = 4;
    private final int TAG_DOWNLOAD_ANCHE_PATHLIBRARY = 5;

    private ResourceUpdatePresenter resourceUpdatePresenter;
    private ActivePathUpdatePresenter activePathUpdatePresenter;

    //当前下载百分比
    private int progress = 0;
    //当前下载类型
    private int downLoadType = 0;
    /**
     * Optional; every call on it checks for null first.
     */
    private DownLoadDiagnosticListener mDownLoadDiagnosticListener;

    /**
     * Divisor for the bar percentage; the download chain only starts when this is non-zero.
     */
    private long mAllFileSize = 0;//所有文件的大小
    /**
     * Sum of totalSize of every finished task, so each new task's percentage starts where the
     * previous one ended.
     */
    private long mDownLoadFileSize = 0;//已下载大小
    /**
     * Compared with the tag of each status-5 progress to drop repeated completions.
     */
    private String mFinishedTag;//最后完成的下载任务

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog; it reacts only to the delayed start message from onCreate.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TAG_DOWNLOAD_OBDII_DIAGNOSIS) {
                downloadOBDII();
            }
        }
    };

    /**
     * Only stores the arguments; views and downloads are set up in onCreate.
     */
    public DiagnosticDownLoadDialog(Context context, CbbGradeBean cbbGradeBean, DownLoadDiagnosticListener downLoadDiagnosticListener) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        this.mDownLoadDiagnosticListener = downLoadDiagnosticListener;
        this.mCbbGradeBean = cbbGradeBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_diagnostic);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);

        progressBar = findViewById(R.id.progresss);
        mTvTitle = findViewById(R.id.dialog_download_title);
        mTvFileSize = findViewById(R.id.tv_file_size);

        mTvTitle.setText(mContext.getString(R.string.cbb_download_diagnostic));

        progressBar.setMax(100);
        progressBar.setProgress(0);

        // Within this class, dismiss is called only from the cancel button and after the last
        // stage.
        setCancelable(false);

        if (null != mCbbGradeBean) {
            mAllFileSize = FileSizeUtil.getFileSize(mCbbGradeBean);
            // A zero total means nothing to download: the title says so, the presenters stay null
            // and nothing is scheduled, leaving cancel as the way out.
            if (mAllFileSize == 0) {
                mTvTitle.setText(mContext.getString(R.string.cbb_unavailable_diagnostic));
            } else {

                mFunctionDiagnosis = mCbbGradeBean.getDiagnosisResources().getFunction();
                mOBDIIDiagnosis = mCbbGradeBean.getDiagnosisResources().getOBDII();
                mFunctionPathLibrary = mCbbGradeBean.getPathLibraryVersions().getFunction();
                mOBDIIPathLibrary = mCbbGradeBean.getPathLibraryVersions().getOBDII();

                mAnCheDiagnosis = mCbbGradeBean.getDiagnosisResources().getANCHE();
                mAnChePathLibrary = mCbbGradeBean.getPathLibraryVersions().getANCHE();

                mTvFileSize.setText(mContext.getString(R.string.cbb_diagnostic_file_size) + FileUtil.formatFileSize(mAllFileSize));

                // Each presenter reports through its own listener, and both forward to
                // setProgress.
                resourceUpdatePresenter = new ResourceUpdatePresenter(mContext, diagnoseProgressListener);
                activePathUpdatePresenter = new ActivePathUpdatePresenter(activeProgressListener);
                // The first stage starts after 3000 ms; cancel removes this message, so a tap
                // before then starts no download.
                mHandler.sendEmptyMessageDelayed(TAG_DOWNLOAD_OBDII_DIAGNOSIS, 3000);
            }
        }

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeMessages(TAG_DOWNLOAD_OBDII_DIAGNOSIS);
                // Checked before pausing because with a zero total the diagnosis fields and both
                // presenters stay null.
                if (mOBDIIDiagnosis != null || mFunctionDiagnosis != null) {
                    // The current stage's download is paused, whichever stage it is.
                    if (downLoadType == TAG_DOWNLOAD_OBDII_DIAGNOSIS) {
                        resourceUpdatePresenter.pauseDownload(mOBDIIDiagnosis);
                    } else if (downLoadType == TAG_DOWNLOAD_FUNCTION_DIAGNOSIS) {
                        resourceUpdatePresenter.pauseDownload(mFunctionDiagnosis);
                    } else if (downLoadType == TAG_DOWNLOAD_ANCHE_DIAGNOSIS) {
                        resourceUpdatePresenter.pauseDownload(mAnCheDiagnosis);
                    } else if (downLoadType == TAG_DOWNLOAD_OBDII_PATHLIBRARY) {
                        pausePathLibrary(mOBDIIPathLibrary);
                    } else if (downLoadType == TAG_DOWNLOAD_FUNCTION_PATHLIBRARY) {
                        pausePathLibrary(mFunctionPathLibrary);
                    } else if (downLoadType == TAG_DOWNLOAD_ANCHE_PATHLIBRARY) {
                        pausePathLibrary(mAnChePathLibrary);
                    }
                }
                // The listener hears cancel before the dialog closes.
                if (null != mDownLoadDiagnosticListener) {
                    mDownLoadDiagnosticListener.downloadCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stage 0: the download path is set from the resource database manager before the resource
     * goes to the presenter, with this dialog as the CbbCallBack that receives progress.
     */
    private void downloadOBDII() {
        downLoadType = TAG_DOWNLOAD_OBDII_DIAGNOSIS;
        mTvTitle.setText(mContext.getString(R.string.cbb_download_obd_diagnosis));
        mOBDIIDiagnosis.setDownloadFilePath(DsResourceDbManager.getDsResourceDownloadFilePath(mOBDIIDiagnosis));
        resourceUpdatePresenter.updateResource(mOBDIIDiagnosis, false, true, this);
    }

    private void downloadOBDIIPathLibrary() {
        downLoadType = TAG_DOWNLOAD_OBDII_PATHLIBRARY;
        mTvTitle.setText(mContext.getString(R.string.cbb_download_obd_active));
        DiagnosePathInfo diagnosePathInfo = getDiagnosePathInfo(mOBDIIPathLibrary);
        activePathUpdatePresenter.update(diagnosePathInfo);
    }

    /**
     * Stage 2, titled with the vehicle brand of mFunctionDiagnosis.
     */
    private void downloadDiagnostic() {
        downLoadType = TAG_DOWNLOAD_FUNCTION_DIAGNOSIS;
        mTvTitle.setText(String.format(mContext.getString(R.string.cbb_download_band_diagnosis), mFunctionDiagnosis.getVehicleBrand()));
        mFunctionDiagnosis.setDownloadFilePath(DsResourceDbManager.getDsResourceDownloadFilePath(mFunctionDiagnosis));
        resourceUpdatePresenter.updateResource(mFunctionDiagnosis, false, true, this);
    }

    /**
     * Stage 3 also takes its title brand from mFunctionDiagnosis, so that field must be non-null
     * here too.
     */
    private void downloadFunctionPathLibrary() {
        downLoadType = TAG_DOWNLOAD_FUNCTION_PATHLIBRARY;
        mTvTitle.setText(String.format(mContext.getString(R.string.cbb_download_band_active), mFunctionDiagnosis.getVehicleBrand()));
        DiagnosePathInfo diagnosePathInfo = getDiagnosePathInfo(mFunctionPathLibrary);
        activePathUpdatePresenter.update(diagnosePathInfo);
    }

    /**
     * Stage 5 is titled with a fixed OBD label instead of a brand and runs before the ANCHE
     * diagnosis.
     */
    private void downloadAnChePathLibrary() {
        downLoadType = TAG_DOWNLOAD_ANCHE_PATHLIBRARY;
        mTvTitle.setText(String.format(mContext.getString(R.string.cbb_download_band_active), "OBD检测"));
        DiagnosePathInfo diagnosePathInfo = getDiagnosePathInfo(mAnChePathLibrary);
        activePathUpdatePresenter.update(diagnosePathInfo);
    }

    /**
     * Stage 4 is the last; its completion falls into the else branch of setProgress.
     */
    private void downloadAnCheDiagnostic() {
        downLoadType = TAG_DOWNLOAD_ANCHE_DIAGNOSIS;
        mTvTitle.setText(String.format(mContext.getString(R.string.cbb_download_band_diagnosis), "OBD检测"));
        mAnCheDiagnosis.setDownloadFilePath(DsResourceDbManager.getDsResourceDownloadFilePath(mAnCheDiagnosis));
        resourceUpdatePresenter.updateResource(mAnCheDiagnosis, false, true, this);
    }

    /**
     * 根据下载进度显示对应的文件大小
     */
    private void setProgress(Progress progress) {
        // Progress that arrives after the dialog is gone is ignored, so late callbacks neither
        // move the bar nor start another stage.
        if (!isShowing()) {
            return;
        }
        // 2: 下载中, 4: 失败, 5: 完成, 6: 解压中
        switch (progress.status) {
            // A failure only informs the listener; the dialog stays open and no further stage
            // starts.
            case 4:
                if (null != mDownLoadDiagnosticListener) {
                    mDownLoadDiagnosticListener.downloadFail();
                }
                break;
            case 2:
                // Example: total 200, 50 already finished and 30 of the current task gives (30 +
                // 50) * 100 / 200 = 40; multiplying before dividing keeps the whole-number
                // precision, and the long result is cast to int.
                int percent = (int) ((progress.currentSize + mDownLoadFileSize) * 100 / mAllFileSize);
                progressBar.setProgress(percent);
                break;
            case 5:
                // A task's earlier progress posts can still be queued when it finishes, and they
                // then read status 5 too. Only the first completion of each task moves the chain on.
                if (TextUtils.equals(progress.tag, mFinishedTag)) {
                    break;
                }
                // The tag is recorded and the task's full size added before the next stage starts,
                // so the next stage's percentage begins from the completed total.
                mFinishedTag = progress.tag;
                mDownLoadFileSize += progress.totalSize;
                // Order: OBDII diagnosis, brand diagnosis, OBDII path library, brand path library,
                // ANCHE path library, ANCHE diagnosis; each next stage overwrites downLoadType.
                if (downLoadType == TAG_DOWNLOAD_OBDII_DIAGNOSIS) {
                    downloadDiagnostic();
                } else if (downLoadType == TAG_DOWNLOAD_FUNCTION_DIAGNOSIS) {
                    downloadOBDIIPathLibrary();
                } else if (downLoadType == TAG_DOWNLOAD_OBDII_PATHLIBRARY) {
                    downloadFunctionPathLibrary();
                } else if (downLoadType == TAG_DOWNLOAD_FUNCTION_PATHLIBRARY) {
                    downloadAnChePathLibrary();
                } else if (downLoadType == TAG_DOWNLOAD_ANCHE_PATHLIBRARY) {
                    downloadAnCheDiagnostic();
                } else {
                    if (null != mDownLoadDiagnosticListener) {
                        mDownLoadDiagnosticListener.downloadSuccess();
                    }
                    dismiss();
                }
                break;
            case 6:
                // Only the title changes while unzipping; the bar keeps its last value.
                mTvTitle.setText("正在解压文件……");

                break;
        }
    }

    /**
     * Fed by the path-library presenter.
     */
    private ProgressListener activeProgressListener = new ProgressListener() {
        @Override
        public void onProgress(Progress progress) {
            setProgress(progress);
        }
    };

    /**
     * Builds the presenter's request from a path-library bean; called by each path-library stage
     * just before its download starts.
     */
    private DiagnosePathInfo getDiagnosePathInfo(PathLibraryBean diagnosePathInfo) {
        DiagnosePathInfo result = new DiagnosePathInfo();
        result.setUrl(diagnosePathInfo.getDownloadAddress());
        result.setBrand(diagnosePathInfo.getBrand());
        // The same brand value fills setBrandCn as well.
        result.setBrandCn(diagnosePathInfo.getBrand());
        result.setCountry(diagnosePathInfo.getCountry());
        result.setVersion(diagnosePathInfo.getVersion());
        // The size is narrowed to int for the request.
        result.setSize(diagnosePathInfo.getSize().intValue());
        result.setDiagnoseMenu(diagnosePathInfo.getDiagnoseMenu());
        result.setDiagnoseFunction(diagnosePathInfo.getCategory());
        result.setUpdateTime(diagnosePathInfo.getReleaseTime());
        result.setMd5(diagnosePathInfo.getVerifyValue());
        // These three paths are computed from result itself, so they must come after the fields
        // above are set.
        result.setDownloadPath(ActivePathDbManager.getActivePathDownloadFilePath(result));
        result.setFileName(ActivePathDbManager.getActivePathFileName(result));
        result.setZipPath(ActivePathDbManager.getActivePathZipFilePath(result));

        // The extracted database folder for this menu, function, country and brand is deleted
        // first, so the new download replaces it; a failed delete is only printed and the request
        // is still returned.
        String unzip_path = ActivePathDbManager.getActivePathDbPath(result.getDiagnoseMenu(),
                result.getDiagnoseFunction(), result.getCountry(), result.getBrand());
        File destFile = new File(unzip_path);
        try {
            FileUtil.deleteFileS(destFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Path library tasks are keyed by md5, which getDiagnosePathInfo takes from the verify value.
     */
    private void pausePathLibrary(PathLibraryBean pathLibrary) {
        ActivePathUpdateDate updateDate = new ActivePathUpdateDate();
        updateDate.setMd5(pathLibrary.getVerifyValue());
        activePathUpdatePresenter.pauseDownload(updateDate);
    }

    /**
     * Passed to the ResourceUpdatePresenter constructor; setCallProgress below is a third route
     * into the same handler.
     */
    private ProgressListener diagnoseProgressListener = new ProgressListener() {
        @Override
        public void onProgress(Progress progress) {
            setProgress(progress);
        }
    };

    @Override
    public void setCallProgress(Progress progress) {
        setProgress(progress);
    }

    /**
     * Receives the outcome of the chain; downloadFail can arrive while the dialog is still
     * showing.
     */
    public interface DownLoadDiagnosticListener {
        void downloadSuccess();

        void downloadCancel();

        void downloadFail();
    }
}
