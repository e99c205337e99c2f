/*
 * Callbacks the image upload presenter drives. getUpLoadIconResult receives each outcome with type
 * and count echoed back, and requestOssPath takes the same path, name, type and count that the
 * presenter's getImageOssPath uses.
 */
package com.jallalor.bid.common.view;

import android.content.Context;

import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * @关于图片上传的统一
 * @设置图片路径
 * @上传图片统一处理
 */
public interface ImageUpLoadView extends BaseView {

    Context getContext();

    void getUpLoadIconResult(boolean success, String result, String imageUrl, int type, int count, OssPathResponse ossPathResponse);
    void requestOssPath(String imagePath, String imageName, int type, int count);
}
