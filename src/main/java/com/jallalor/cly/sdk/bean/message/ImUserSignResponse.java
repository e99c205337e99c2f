/*
 * Response wrapper that carries an ImUserSignBean payload alongside whatever BaseBean provides.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ImUserSignResponse extends BaseBean {
    private ImUserSignBean data;

    public ImUserSignBean getData() {
        return data;
    }

    public void setData(ImUserSignBean data) {
        this.data = data;
    }
}
