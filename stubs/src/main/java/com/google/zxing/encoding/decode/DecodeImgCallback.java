// SKELETON
package com.google.zxing.encoding.decode;

public interface DecodeImgCallback {
}
