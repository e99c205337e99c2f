/*
 * Package-private constants for the downloader: a logging tag, the temporary download file suffix,
 * and the fallback file name.
 */
package com.rallalio.downloader;

@SuppressWarnings("WeakerAccess")
public class Constants {

    static final String DEBUG_TAG = "Example-Downloader";

    /**
     * 本地下载时使用的临时文件的后缀
     */
    static final String TMP_FILE_SUFFIX = ".ycd";

    /**
     * 文件下载时没有提供文件名，且URL解析也无法获得文件名，就用unknown_filename来替代
     */
    static final String UNKNOWN_FILE_NAME = "unknown_filename";

}
