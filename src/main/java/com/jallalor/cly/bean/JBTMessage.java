package com.jallalor.cly.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

import java.io.Serializable;

/** A push message kept in the user's message database (MessageDb), newest first by TIME. */
@Table(name = "message")
public class JBTMessage implements Serializable {
    @Column(name = "MSGID", isId = true, autoGen = false)
    private String MSGID;
    @Column(name = "TIME")
    private String TIME;

    public String getMSGID() {
        return MSGID;
    }
}
