// Stands in for MagicIndicator (repackaged as com.magicindicator): what a MagicIndicator shows (told of page scrolls and selections).
package com.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
