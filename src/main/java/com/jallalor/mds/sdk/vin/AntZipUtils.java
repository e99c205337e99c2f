package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.IOException;

public class AntZipUtils {

    public static AntZipUtils newInstance() {
        return new AntZipUtils();
    }

    public boolean unZip(String zipPath, String dest) {
        try {
            DsUnzipManager.unzipFile(new File(zipPath), dest);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
