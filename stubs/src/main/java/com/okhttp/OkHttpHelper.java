// SKELETON
package com.okhttp;

public class OkHttpHelper {
}
