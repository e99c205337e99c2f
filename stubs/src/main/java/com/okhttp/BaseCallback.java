// SKELETON
package com.okhttp;

public interface BaseCallback {
}
