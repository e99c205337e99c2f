// SKELETON
package com.dmcbig.mediapicker.utils;

public class ScreenUtils {
}
