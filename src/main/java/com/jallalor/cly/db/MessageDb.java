/*
 * Stores JBTMessage records in a per-user message.db under the cache directory, chosen by the
 * SDK's current user on every call. Messages are read back sorted by TIME in fixed-size pages,
 * saved one by one through insert-or-update, and cleared in a single delete. Before saving, a
 * batch can be cut down to its leading part that is not yet stored, by looking each message up by
 * MSGID. Database errors are printed and turned into null, false or a shortened list instead of
 * being thrown.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public class MessageDb extends BaseDb {

    public static final String NAME = "message.db";
    public static final int VERSION = 1;


    private static volatile MessageDb instance;

    public static MessageDb getInstance() {
        if (instance == null) {
            synchronized (MessageDb.class) {
                if (instance == null) {
                    instance = new MessageDb();
                }
            }
        }
        return instance;
    }


    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        }
    };

    @Override
    public DbManager getDb() {
        return getDb(ClySDK.getInstance().getUser());
    }


    public DbManager getDb(String user) {
        String path = TextUtils.isEmpty(user) ? getCacheDir() + "/" + NAME : getCacheDir() + "/" + user + "/" + NAME;
        return getDbManager(path, VERSION, upgradeListener);
    }

    public List<JBTMessage> getMessages(int page, int pageSize) {
        List<JBTMessage> result = null;
        try {
            // The page number is zero-based: page 2 with pageSize 20 skips 40 rows and returns
            // rows 41 to 60. On a DbException the result stays null.
            result = getDb().selector(JBTMessage.class).orderBy("TIME", true).limit(pageSize).offset(page * pageSize).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean insert(List<JBTMessage> data) {
        // A null or empty list returns false without opening the database, the same answer as a
        // failed write.
        if (data != null && data.size() > 0) {
            DbManager dbManager = getDb();
            try {
                for (JBTMessage message : data) {
                    dbManager.saveOrUpdate(message);
                }
                // A DbException stops the loop, so earlier messages stay saved, later ones are
                // skipped, and false is returned.
                return true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    public boolean clearMessage() {
        boolean result = true;
        try {
            getDb().delete(JBTMessage.class);
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> data) {
        ArrayList<JBTMessage> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            DbManager dbManager = getDb();
            try {
                // stop at the first message that is already stored
                for (JBTMessage message : data) {
                    JBTMessage findMessage = dbManager.selector(JBTMessage.class).where("MSGID", "=", message.getMSGID()).findFirst();
                    boolean isExist = findMessage != null;
                    // Messages after the first stored one are dropped even if they are new
                    // themselves: for [A, B, C] where only B is stored, the result is [A].
                    if (isExist) {
                        break;
                    } else {
                        result.add(message);
                    }
                }
            } catch (DbException e) {
                // On error the messages found new before the failure are still returned.
                e.printStackTrace();
            }
        }
        return result;
    }
}
