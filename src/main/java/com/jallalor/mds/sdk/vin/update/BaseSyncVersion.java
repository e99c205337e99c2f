/*
 * Base for version-sync classes that report progress to an ISyncVersionCallback through a Handler.
 * sendSyncProgress records the state in mProgress and packs a separate copy, with the current key,
 * into a Message bundle. SyncHandler later unpacks that copy and calls callbackProgress, which
 * passes it to mCallback. mCallback and mProgress are protected, so extending classes can set the
 * listener and the key that travels with each state.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;

public abstract class BaseSyncVersion {
    protected static final String COMMON_IV = "JBTRES^GXJBTDEV^";
    protected static final String COMMON_SALT_FORMAT = "JBTDSRES^SALT^%s";
    protected static final String ACTIVE_PATH_KEY_FORMAT = "JBTDSRES^%s%s@%s";
    protected static final String BRAND_FROM_VIN_KEY_FORMAT = "JBTDSRES^%s@%s";


    /**
     * Built in the field initializer, which runs before the constructor body creates mProgress.
     * The handler reaches this object only through the reference that SyncHandler keeps.
     */
    private final Handler mHandler = new SyncHandler(this);

    public @interface SyncState {}

    private static class SyncHandler extends BaseHandler<BaseSyncVersion> {

        private final BaseSyncVersion mRef;

        public SyncHandler(BaseSyncVersion ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only CALLBACK_SYNC_PROGRESS is handled; messages with any other what value are
            // dropped.
            switch (msg.what) {
                case CALLBACK_SYNC_PROGRESS:
                    Bundle data = msg.peekData();
                    SyncVersionProgress progress = data.getParcelable("sync_version_progress");
                    mRef.callbackProgress(progress);
                    break;

            }
        }
    }


    private static final int CALLBACK_START_SYNC = 0;
    private static final int CALLBACK_SYNC_PROGRESS = 1;
    private static final int CALLBACK_SYNC_FINISH = 2;


    protected ISyncVersionCallback mCallback;
    protected SyncVersionProgress mProgress;

    public BaseSyncVersion() {
        mProgress = new SyncVersionProgress();
    }

    protected void sendSyncProgress(@SyncState int state) {
        mProgress.setState(state);
        Message message = mHandler.obtainMessage();
        Bundle data = new Bundle();
        // Each message carries its own copy, so a later state does not overwrite one still queued.
        SyncVersionProgress progress = new SyncVersionProgress();
        progress.setKey(mProgress.getKey());
        progress.setState(state);
        data.putParcelable("sync_version_progress", progress);
        message.setData(data);
        message.what = CALLBACK_SYNC_PROGRESS;
        mHandler.sendMessage(message);
    }

    private void callbackProgress(SyncVersionProgress progress) {
        // While mCallback is null, delivered progress is discarded.
        if (mCallback != null) {
            mCallback.syncVersion(progress);
        }
    }
}
