/*
 * Callback that MenuWindow uses to report a tapped row's index and text.
 */
package com.jallalor.bid.view.menu;

public interface IGetPositionData {
    void getVechileData(int position, String TypeBean);
}
