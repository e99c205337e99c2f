package com.jallalor.mds.sdk.feedback;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * Bound service that owns the app's DiagnoseLogManager (diagnosis log saving and upload; built by createDiagnoseManager once bound), so the scan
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

    /** Builds the log manager for the app's client number and flavour; called once the service is bound. */
    public void createDiagnoseManager(String appClientId, SharedFileUtils sharedFileUtils, String buildFlavor) {
        mDiagnoseLogManager = new DiagnoseLogManager(BaseDiagnoseLog.UPLOAD_LOG_AUTO, appClientId, sharedFileUtils, this, buildFlavor);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public DiagnoseLogManager getDiagnoseLogManager() {
        return mDiagnoseLogManager;
    }
}
