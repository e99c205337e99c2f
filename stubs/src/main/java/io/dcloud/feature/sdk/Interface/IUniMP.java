// Stands in for the DCloud uni-app mini-program SDK: a mini program that was opened.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRuning();

    boolean showUniMP();

    boolean hideUniMP();

    boolean closeUniMP();
}
