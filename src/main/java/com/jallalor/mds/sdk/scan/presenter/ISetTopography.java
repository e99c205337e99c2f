/*
 * Single callback that hands over an ActivatePathList through setTopography.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

public interface ISetTopography {
    void setTopography(ActivatePathList activatePathList);
}
