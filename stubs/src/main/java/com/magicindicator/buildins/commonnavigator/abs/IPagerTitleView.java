// SKELETON
package com.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
