package com.rallalio.downloader;

import com.rallalio.downloader.db.DownloadInfo;

import java.util.List;

/**
 * 提供下载信息数据
 */
public interface DownloadInfoProvider {

    /**
     * 根据id查询DownloadInfo
     */
    DownloadInfo queryDownloadInfo(long id);

    /**
     * 根据url查询DownloadInfo
     */
    List<DownloadInfo> queryDownloadInfoByUrl(String url, String filePath);

    /**
     * 查询正在下载状态的DownloadInfoList
     */
    List<DownloadInfo> queryActiveDownloadInfoList();

    /**
     * 查询下载完成状态的DownloadInfoList
     */
    List<DownloadInfo> queryFinishedDownloadInfoList();

    /**
     * 查询已经被删除的DownloadInfoList
     */
    List<DownloadInfo> queryDeletedDownloadInfoList();

}
