/*
 * View callbacks that receive one diagnose brand's details or an error message.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.scanPhone.bean.DiagnoseBrand;

public interface IDiagnoseBrandItemView {
    void showDiagnoseBrandInfo(DiagnoseBrand diagnoseBrand);

    void onError(String err);
}
