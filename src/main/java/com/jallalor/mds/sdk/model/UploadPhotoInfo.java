/*
 * Holds one photo to upload: its name, a cache path, and the image as a Bitmap, as raw bytes, or
 * both. The two strings start empty while the bitmap and byte array start null, and nothing here
 * keeps the forms in step with each other.
 */
package com.jallalor.mds.sdk.model;

import android.graphics.Bitmap;

/**
 * 此实体描述了上传的图片信息
 */

public class UploadPhotoInfo {
    //图片名称 image name
    private String mPhotoName = "";
    //缓存路径 cache path
    private String mBitmapPath = "";
    //bitmap对象
    private Bitmap mBitmap;
    //字节数组
    private byte[] mImageBytes;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public String getPhotoName() {
        return mPhotoName;
    }

    public void setPhotoName(String mPhotoName) {
        this.mPhotoName = mPhotoName;
    }

    public String getBitmapPath() {
        return mBitmapPath;
    }

    public void setBitmapPath(String mBitmapPath) {
        this.mBitmapPath = mBitmapPath;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this object.
     */
    public byte[] getImageBytes() {
        return mImageBytes;
    }

    public void setImageBytes(byte[] mImageBytes) {
        this.mImageBytes = mImageBytes;
    }
}
