/*
 * Maps the caseRecord table: an id column marked isId and a channel string. id has no accessor
 * here, so this class never exposes it.
 */
package com.jallalor.mds.sdk.maintaincase.db;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * A saved repair-case record, kept per channel.
 */
@Table(name = "caseRecord")
public class CaseRecordItem {
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "channel")
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
