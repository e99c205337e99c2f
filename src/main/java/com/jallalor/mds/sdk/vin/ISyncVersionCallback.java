/*
 * Callback given a SyncVersionProgress in two separate calls, preSyncVersion and syncVersion.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;


public interface ISyncVersionCallback {
    void preSyncVersion(SyncVersionProgress p0);

    void syncVersion(SyncVersionProgress p0);
}
