package com.jallalor.mds.sdk.feedback;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jallalor.bid.utils.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * Bound service that owns the app's DiagnoseLogManager (diagnosis log saving and automatic upload), so the scan
 * screens share one log manager for as long as the main screen keeps the service bound.
 */
public class FeedbackService extends Service {
    private final FeadBackBinder mBinder = new FeadBackBinder();
    private DiagnoseLogManager mDiagnoseLogManager;

    public class FeadBackBinder extends Binder {
        public FeedbackService getService() {
            return FeedbackService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDiagnoseLogManager = new DiagnoseLogManager(BaseDiagnoseLog.UPLOAD_LOG_AUTO, Config.ClientNUM,
                SharedFileUtils.getInstance(this, "shared_file"), this, "IMS_BID");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public DiagnoseLogManager getDiagnoseLogManager() {
        return mDiagnoseLogManager;
    }
}
