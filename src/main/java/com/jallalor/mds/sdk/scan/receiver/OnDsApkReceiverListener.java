/*
 * Receives the package event strings forwarded by DsApkPackageReceiver, one method per action.
 */
package com.jallalor.mds.sdk.scan.receiver;

public interface OnDsApkReceiverListener {

    void packageAdded(String packageName);

    void packageRemoved(String packageName);

    void packageReplaced(String packageName);

    void packageUninstall(String packageName);
}
