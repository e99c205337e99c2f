/*
 * Callbacks for an image upload screen, receiving the upload result bean and an OSS path bean,
 * plus the base view and progress contracts.
 */
package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;
import com.jallalor.mds.sdk.technicianinformation.bean.OssPathBean;
import com.jallalor.mds.sdk.technicianinformation.bean.UploadImageBean;

public interface IGetUploadImageView extends IBaseView,IHttpRequestProgress {

    void getImageUrlResult(UploadImageBean uploadImageBean);

    void getOssPath(OssPathBean ossPathBean);
}
