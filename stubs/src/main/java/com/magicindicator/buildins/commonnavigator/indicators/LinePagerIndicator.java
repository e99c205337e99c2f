// SKELETON
package com.magicindicator.buildins.commonnavigator.indicators;

public class LinePagerIndicator {
}
