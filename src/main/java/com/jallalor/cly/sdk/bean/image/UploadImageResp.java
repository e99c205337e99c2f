package com.jallalor.cly.sdk.bean.image;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Adds no members to BaseBean, so everything it carries is inherited.
 */
public class UploadImageResp extends BaseBean {
}
