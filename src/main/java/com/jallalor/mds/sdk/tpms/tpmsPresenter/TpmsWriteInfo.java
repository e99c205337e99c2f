/*
 * Stores one sensor programming record, mapped to the TpmsWriteInfo table through the dbutils
 * annotations. UploadTpmsWriteInfo serializes these rows to JSON and sets isUpload once the server
 * accepts them.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "TpmsWriteInfo")
public class TpmsWriteInfo {
    /**
     * The database generates this primary key on insert, so new records need not set it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "userName")
    private String userName;
    @Column(name = "programmingTime")
    private String programmingTime;
    @Column(name = "menuPath")
    private String menuPath;
    @Column(name = "sensingUuid")
    private String sensingUuid;
    /**
     * UploadTpmsWriteInfo sets this to true after an accepted upload and writes the rows back.
     */
    @Column(name = "isUpload")
    private boolean isUpload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getSensingUuid() {
        return sensingUuid;
    }

    public void setSensingUuid(String sensingUuid) {
        this.sensingUuid = sensingUuid;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public String getProgrammingTime() {
        return programmingTime;
    }

    public void setProgrammingTime(String programmingTime) {
        this.programmingTime = programmingTime;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

}
