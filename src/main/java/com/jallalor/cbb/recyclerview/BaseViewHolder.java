package com.jallalor.cbb.recyclerview;

import android.view.View;

/**
 * The cbb screens' item holder: the SDK's holder with its cached view lookups.
 */
public class BaseViewHolder extends com.jallalor.mds.sdk.recyclerview.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
