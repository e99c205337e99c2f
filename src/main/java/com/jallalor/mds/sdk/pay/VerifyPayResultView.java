/*
 * Base view plus a single no-argument callback, verifyPayResult.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface VerifyPayResultView extends IBaseView {

    void verifyPayResult();

}
