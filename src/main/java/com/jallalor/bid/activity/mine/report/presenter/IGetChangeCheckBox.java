/*
 * Callback that a listener implements to receive two integer selection changes.
 */
package com.jallalor.bid.activity.mine.report.presenter;

public interface IGetChangeCheckBox {
    void chargePosition(int isChecked);

    void chargeTypePosition(int position);
}
