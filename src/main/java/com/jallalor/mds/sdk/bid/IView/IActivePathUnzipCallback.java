/*
 * Two no-argument hooks that report the end or the failure of an unzip.
 */
package com.jallalor.mds.sdk.bid.IView;

public interface IActivePathUnzipCallback {

    void unzipActivePathFinish();

    void unzipActivePathError();
}
