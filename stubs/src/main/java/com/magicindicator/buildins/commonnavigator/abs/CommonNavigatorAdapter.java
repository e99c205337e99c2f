// SKELETON
package com.magicindicator.buildins.commonnavigator.abs;

public class CommonNavigatorAdapter {
}
