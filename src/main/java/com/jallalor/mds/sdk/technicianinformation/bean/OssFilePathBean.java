/*
 * Response bean that adds the typed OSS path payload to the base response type, whose result code
 * the presenters read.
 */
package com.jallalor.mds.sdk.technicianinformation.bean;

import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;

public class OssFilePathBean extends BaseHttpRespond {

    private OssPathBean data;

    public OssPathBean getData() {
        return data;
    }

    public void setData(OssPathBean data) {
        this.data = data;
    }
}
