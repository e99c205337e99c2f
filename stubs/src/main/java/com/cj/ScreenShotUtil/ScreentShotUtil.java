// SKELETON
package com.cj.ScreenShotUtil;

public class ScreentShotUtil {
}
