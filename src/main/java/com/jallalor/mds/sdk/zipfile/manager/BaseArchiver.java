/*
 * Base for archivers. mHandler binds to the looper of the constructing thread, and subclasses post
 * listener callbacks through it so those callbacks run on that thread.
 */
package com.jallalor.mds.sdk.zipfile.manager;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * description: 压缩文件基类
 */
public abstract class BaseArchiver {
    protected String TAG = getClass().getSimpleName();

    protected Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public abstract void doUnArchiver(String filePath, String savePath, String zipPass,IArchiverListener listener);

    public abstract void doArchiver(File[] files, String zipFile);

}
