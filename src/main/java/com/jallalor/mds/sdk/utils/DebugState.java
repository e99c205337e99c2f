/*
 * Holds a process-wide debug flag that getDebugState sets by checking whether the file
 * Car_Type_Num_Debug.txt exists as a regular file in a given directory. isEncrypted reports the
 * inverse of the last check and returns true until a check has run.
 */
package com.jallalor.mds.sdk.utils;

import java.io.File;

public class DebugState {
    private static DebugState mDebugState;
    private boolean mIsDebug = false;
    private DebugState() {
    }

    public static DebugState getInstance() {
        if (mDebugState == null) {
            synchronized (DebugState.class) {
                if (mDebugState == null)
                    mDebugState = new DebugState();
            }
        }
        return mDebugState;
    }

    public boolean getDebugState(String debugFilePath) {
        File sInFileName = new File(debugFilePath , "Car_Type_Num_Debug.txt");
        // The assignment stores the result that isEncrypted reads.
        return mIsDebug = sInFileName.exists() && sInFileName.isFile();
    }

    public boolean isEncrypted() {
        return !mIsDebug;
    }
}
