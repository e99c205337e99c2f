package com.jallalor.mds.sdk.zipfile.manager;

/**
 * description: 压缩或者解压文件监听
 */
public interface IArchiverListener {

    /**
     * 压缩或者解压开始
     */
    void onStartArchiver();

    /**
     * 进度回调
     * @param progress
     * @param max
     */
    void onProgressArchiver(long progress, long max);

    /**
     * 完成压缩或者解压
     * @param success
     */
    void onEndArchiver(boolean success);
}
