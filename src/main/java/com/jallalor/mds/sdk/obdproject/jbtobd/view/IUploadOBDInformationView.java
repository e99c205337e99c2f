/*
 * Extends IBaseView with a success callback and a failure callback, neither carrying any data.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IUploadOBDInformationView extends IBaseView {


    void uploadOBDInformationSuccess();

    void uploadOBDInformationFailure();
}
