/*
 * Callback handing a load result to its receiver, packed in an Android Bundle.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Bundle;


public interface ILoadAdvertisePresenter {
    void loadAdvertiseResult(Bundle p0);
}
