/*
 * Notified each time CommNavDialogHelper's dialog is closed by a row or by cancel.
 */
package com.jallalor.bid.view.nav;

public interface InavClickCallBack {

    public void navItemClick();
}
