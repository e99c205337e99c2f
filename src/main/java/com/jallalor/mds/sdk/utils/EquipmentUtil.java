/*
 * Reads the kernel version token from /proc/version. All lines are joined, and the text between
 * the first "version " and the next space is returned. The result is an empty string if the file
 * cannot be opened or if the extraction goes out of range.
 */
package com.jallalor.mds.sdk.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EquipmentUtil {
    public static String getKernelVersion() {
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream),
                8 * 1024);
        String info = "";
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, which is enough because only the first match
                // is used.
                info = info + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (info != "") {
            try {
                // For example, "Linux version 4.9.1 (builder@host) ..." is cut after "version " to
                // "4.9.1 (builder...", then up to the first space, giving "4.9.1". With no space
                // left, substring(0, -1) throws and the caught exception leaves the result empty.
                final String keyword = "version ";
                int index = info.indexOf(keyword);
                info = info.substring(index + keyword.length());
                index = info.indexOf(" ");
                kernelVersion = info.substring(0, index);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return kernelVersion;
    }
}
