// Stands in for the copied ZXing decode module's DecodeImgCallback: told the code read from an image, or that none was found.
package com.google.zxing.encoding.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
