// SKELETON
package com.magicindicator;

public class ViewPagerHelper {
}
