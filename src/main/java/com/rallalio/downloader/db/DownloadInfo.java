package com.rallalio.downloader.db;

/**
 * One download's record, as DownloadInfoProvider hands it out.
 */
public class DownloadInfo {
}
