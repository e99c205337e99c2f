// SKELETON
package com.google.zxing.encoding.decode;

public class DecodeImgThread {
}
