/*
 * Loads a native library supplied at runtime: loadJniLib removes any earlier copy, copies the
 * given .so file into the app's private files directory as THIRD_LIB_NAME, and passes that copy's
 * path to the native loadLibrary. The static block first loads the bundled ThirdJni library, which
 * provides both native methods. The class is a lazy singleton whose Context is replaced on every
 * getInstance call, and loadJniLib and deleteJniLib both rely on that Context for the files
 * directory.
 */
package com.jallalor.mds.sdk.thirdapi;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThirdJni {

    private static volatile ThirdJni instance = null;
    public static final String THIRD_LIB_NAME = "libThirdJniMain.so";
    private static final String TAG = "ThirdJni";
    private Context context;

    private ThirdJni() {

    }

    public native static int loadLibrary(String libName);

    static {
        System.loadLibrary("ThirdJni");
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context
     * assignment sits outside the lock, so the most recent caller's Context is the one used.
     */
    public static ThirdJni getInstance(Context context) {
        if (instance == null) {
            synchronized (ThirdJni.class) {
                if (instance == null) {
                    instance = new ThirdJni();
                }
            }
        }
        instance.context = context;
        return instance;
    }

    public int loadJniLib(String localLibPath) {
        // Deleting first means that if the source check or copy below fails, no earlier copy is
        // left in the files directory.
        deleteJniLib();
        File file = new File(localLibPath);
        if (!file.exists()) {
            // A missing source file and a failed copy both return -1.
            return -1;
        }

        try {
            copySoFileToAppPath(context, THIRD_LIB_NAME, file);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        // The native loader gets the copied file under getFilesDir, not localLibPath; its return
        // value is passed back unchanged, and only a negative value is logged.
        int loadLibraryResult = ThirdJni.loadLibrary(context.getFilesDir() + File.separator +
                THIRD_LIB_NAME);

        if (loadLibraryResult < 0) {
            Log.i(TAG, " 无法正常加载动态库");
        }
        return loadLibraryResult;
    }

    public void deleteJniLib() {
        // With a null context there is no files directory to look in, so nothing is deleted.
        if (context == null) {
            return;
        }
        String soPath = context.getFilesDir() + File.separator +
                THIRD_LIB_NAME;
        Log.i(TAG, "deleteJniLib : soPath:" + soPath);
        File libSo = new File(soPath);
        if (libSo.exists()) {
            deleteCopyFile(context.getFilesDir() + File.separator +
                    THIRD_LIB_NAME);
        } else {
            Log.i(TAG, "deleteJniLib:  文件不存在");
        }
    }

    native public static String callThirdJniFunction(String realData);

    private void copySoFileToAppPath(Context context,
                                     String mFileName,
                                     File file) throws IOException {
        //获取so文件的输入流
        InputStream mInputStream = new FileInputStream(file);
        // openFileOutput with MODE_PRIVATE writes into getFilesDir under mFileName, replacing any
        // existing file, which is the path loadJniLib later hands to the native loader.
        FileOutputStream mFileOutputStream = context.openFileOutput(mFileName, Context.MODE_PRIVATE);
        // Copies in 8192-byte chunks, writing only the bytes each read returned, until read
        // returns -1 at end of stream.
        byte[] mBuffer = new byte[8192];
        int mByteCount;
        //循环从输入流读取 buffer字节
        while ((mByteCount = mInputStream.read(mBuffer)) > 0) {
            //将读取的输入流写入到输出流
            mFileOutputStream.write(mBuffer, 0, mByteCount);
        }
        //关闭流
        mFileOutputStream.close();
        mInputStream.close();
    }


    /**
     * 删除拷贝的文件
     *
     * @param deletedFileSoPath so路径
     */
    private boolean deleteCopyFile(String deletedFileSoPath) {
        File file = new File(deletedFileSoPath);
        if (file.exists()) {
            // Returns false both when the file is absent and when delete fails; deleteJniLib
            // ignores the result.
            if (file.delete()) {
                return true;
            }
        }
        return false;
    }

}
