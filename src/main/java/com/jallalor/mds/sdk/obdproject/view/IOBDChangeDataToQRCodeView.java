package com.jallalor.mds.sdk.obdproject.view;

/**
 * Screen of the emissions-station QR code: shown while the check result is being converted, then given the
 * URL-encoded QR content.
 */
public interface IOBDChangeDataToQRCodeView {
    void showDataLoading();

    void showDataLoadFinish(String qrCodeContent);
}
