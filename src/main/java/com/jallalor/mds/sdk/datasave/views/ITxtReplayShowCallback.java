package com.jallalor.mds.sdk.datasave.views;

/**
 * 文本回放显示回调
 */

public interface ITxtReplayShowCallback {
    /**
     * 关闭文本回放显示
     */
    void exitTxtRelayShow();

    /**
     * 保存
     */
    void save();

}
