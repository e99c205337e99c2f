/*
 * Declares one progress callback receiving a status code and message.
 */
package com.jallalor.lib.datatransferplugin;

/**
 * 数据传输过程接口
 */

public interface IDataTransferPluginCallback {

    void dateTransferProgress(String code, String msg);
}
