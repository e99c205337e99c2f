/*
 * Settings screen view that adds nothing to IScanPhoneBaseView.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.scanPhone.base.IScanPhoneBaseView;

public interface IScanPhoneSettingView extends IScanPhoneBaseView {
}
