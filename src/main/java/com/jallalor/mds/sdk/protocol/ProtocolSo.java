/*
 * Prepares a protocol library file and registers the data-transfer callback with it through
 * ProtocolJNI. setContext and setDataTransferService must be called first, since load reads both.
 * Each loadSo picks the directory and file name from VCICfg. If the file is not already present,
 * it decrypts it with a key read from a text file beside it. It then runs load and deletes the
 * decrypted file again when DebugState reports encryption.
 */
package com.jallalor.mds.sdk.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Rsaencrype;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import java.io.File;
import java.io.IOException;

public class ProtocolSo {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ProtocolSo mInstance;
    private Context mContext;
    private DataTransferService mDataTransferService;
    private final String TAG = ProtocolSo.class.getSimpleName();
    private String mSoDir;
    private String mSoName = "libprotocol.so";
    private ProtocolSo() {
    }

    public static ProtocolSo getInstance(){
        if (mInstance == null){
            synchronized (ProtocolSo.class){
                if (mInstance == null){
                    mInstance = new ProtocolSo();
                }
            }
        }
        return mInstance;
    }

    public ProtocolSo setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public ProtocolSo setDataTransferService(DataTransferService dataTransfer) {
        this.mDataTransferService = dataTransfer;
        return this;
    }
    /**
     * Differs from the other overload only in its base directory: Config.BrandPath is prefixed to
     * the protocol path with no separator added.
     */
    @Deprecated
    public boolean loadSo(VCICfg vciCfg, String soDir) {
        if (TextUtils.isEmpty(vciCfg.getProtocolSoPath())) {
            mSoDir = soDir;
            mSoName = "libprotocol.so";
        } else {
            mSoDir = Config.BrandPath + vciCfg.getProtocolSoPath();
            mSoName = vciCfg.getProtocolSoName() + ".so";
        }
        File file = new File(mSoDir, mSoName);
        if (!file.exists()) {
            // An empty protocol path uses so.txt beside libprotocol.so; otherwise the key file has
            // the library's name with a .txt ending.
            byte[] key = TextUtils.isEmpty(vciCfg.getProtocolSoPath()) ?
                    ImportDataFile.readFromFileByte(mSoDir, "so.txt")
                    : ImportDataFile.readFromFileByte(mSoDir, vciCfg.getProtocolSoName() + ".txt");
            Rsaencrype.DecryptFile(Config.SECRETKEY, (mSoDir + File.separator + mSoName), key);
        }
        boolean result = load();
        if (DebugState.getInstance().isEncrypted()) {
            file.delete();
        }
        return result;
    }

    public boolean loadSo(VCICfg vciCfg, String path,String soDir) {
        if (TextUtils.isEmpty(vciCfg.getProtocolSoPath())) {
            mSoDir = soDir;
            mSoName = "libprotocol.so";
        } else {
            mSoDir = path + File.separator + vciCfg.getProtocolSoPath();
            mSoName = vciCfg.getProtocolSoName() + ".so";
        }
        File file = new File(mSoDir, mSoName);
        if (!file.exists()) {
            byte[] key = TextUtils.isEmpty(vciCfg.getProtocolSoPath()) ?
                    ImportDataFile.readFromFileByte(mSoDir, "so.txt")
                    : ImportDataFile.readFromFileByte(mSoDir, vciCfg.getProtocolSoName() + ".txt");
            Rsaencrype.DecryptFile(Config.SECRETKEY, (mSoDir + File.separator + mSoName), key);
        }
        boolean result = load();
        if (DebugState.getInstance().isEncrypted()) {
            file.delete();
        }
        return result;
    }

    private boolean load() {
        File file = new File(mSoDir, mSoName);
        // Returns false without registering when the library file is still absent after the
        // decrypt step.
        if (!file.exists()) {
            return false;
        }
        try {
            FileUtil.assetToFile(mContext, mSoName, file);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProtocolJNI.unRegister();
        // The callback is registered with the path of mSoName under the app files directory, and
        // deleteSoFile removes that file straight after.
        ProtocolJNI.registerCallBack(mDataTransferService, mContext.getFilesDir() + File.separator + mSoName);

        deleteSoFile();
        return true;
    }

    public void deleteSoFile() {
        // Without a context there is no files directory to resolve, so nothing is deleted.
        if (mContext != null) {
            FileUtil.deleteFile(mContext.getFilesDir() + File.separator + mSoName);
        }
    }
}
