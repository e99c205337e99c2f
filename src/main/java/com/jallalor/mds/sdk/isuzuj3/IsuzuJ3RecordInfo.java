package com.jallalor.mds.sdk.isuzuj3;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * A saved Isuzu J3 check record file waiting for upload; isUpload turns true once the server took it.
 */
@Table(name = "isuzuJ3Record")
public class IsuzuJ3RecordInfo {
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "fileName")
    private String fileName;

    @Column(name = "isUpload")
    private boolean isUpload;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
