// SKELETON
package com.tencent.mmkv;

public class MMKV {
}
