// SKELETON
package com.magicindicator.buildins.commonnavigator;

public class CommonNavigator {
}
