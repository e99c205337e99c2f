/*
 * Upgrade callback reporting progress as two int values, plus a finish call.
 */
package com.jallalor.mds.sdk.vin;


public interface IDsUpgradeCallback {
    void onFinish();

    void progress(int p0, int p1);
}
