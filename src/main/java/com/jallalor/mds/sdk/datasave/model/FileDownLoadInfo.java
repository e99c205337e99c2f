/*
 * Maps a row of the download table: the file name is the primary key and is supplied by the caller
 * rather than generated, and path holds the local file location. Both getters turn a null field
 * into an empty string.
 */
package com.jallalor.mds.sdk.datasave.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * <p>描述：文件下载的Model
 */
@Table(name = "download")
public class FileDownLoadInfo implements IFileInfoDataSave {
    @Column(name = "name", isId = true, autoGen = false)
    private String name = "";  //文件名

    @Column(name = "path")
    private String path = "";  //本地文件路径

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPath() {
        return path == null ? "" : path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }
}
