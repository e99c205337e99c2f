/*
 * Keeps one process-wide writer for diagnosis communication logs. setDateFileDirForLog records the
 * date and time point and creates the per-date folders, the setters collect name parts, and
 * setNameFileLog builds the target path. setbNewFileDiagLog(true) makes the next saveDiagLog call
 * bind that path and create the file if it is missing. Each saveDiagLog call appends one
 * XOR-masked entry through an append-mode stream that is opened lazily and kept open.
 * resetFileName later renames the current file to carry the active VIN and records the new path
 * through DiagnoseLogDbUtils.
 */
package com.jallalor.mds.sdk.feedback.utils;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.feedback.db.DiagnoseLogDbUtils;
import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogSaveUtils implements LogCofig {
    private static final String TAG = "LogSaveUtils";
    /**
     * Millisecond timestamp pattern used for each entry prefix and by getTime; the one instance is
     * shared by every caller.
     */
    private SimpleDateFormat senddat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Append stream kept open between saveDiagLog calls; null means the next write opens a new one
     * on fileDiagLog.
     */
    private FileOutputStream fileDiagout = null;
    private File fileDiagLog;
    private String nameFileLog = "";
    /**
     * When true, the next isFileExist(3) binds fileDiagLog to nameFileLog; it is cleared after
     * that one use or on an IOException.
     */
    private boolean isNewFileDiagLog = false;

    private DiagnoseLogVehicleInfo mDiagnoseLogVehicleInfo;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LogSaveUtils instance;
    /**
     * Scratch buffer reused by several methods; each use starts with setLength(0), so its content
     * is only valid until the next call.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private String systemName;
    // 活动车系主VIN号
    private String activeVin;
    private String date;
    private String timePoint;
    // 诊断程序信息
    private String appInfo;
    private String programInfo;

    private LogSaveUtils() {

    }

    public static LogSaveUtils getInstance() {
        if (null == instance) {
            synchronized (LogSaveUtils.class) {
                if (null == instance) {
                    instance = new LogSaveUtils();
                }
            }
        }
        return instance;
    }

    public String getDate() {
        return date;
    }


    public void setbNewFileDiagLog(boolean bNewFileCom) {
        isNewFileDiagLog = bNewFileCom;
    }


    /**
     * Builds date_timePoint followed by appInfo, programInfo and systemName where each is
     * non-empty, e.g. date D, time T and system S with no app or program info give D_T_S. Call
     * setDateFileDirForLog first, or the name starts with null_null and the date folder is
     * missing.
     */
    public void setNameFileLog() {
        stringBuffer.setLength(0);
        String name = date + "_" + timePoint;

        if (!TextUtils.isEmpty(appInfo)) {
            name += "_" + appInfo;
        }
        if (!TextUtils.isEmpty(programInfo)) {
            name += "_" + programInfo;
        }
        if (!TextUtils.isEmpty(systemName)) {
            name += "_" + systemName;
        }
        // Caps the bare name at 237 characters, so with .txt it is at most 241; resetFileName
        // later cuts names longer than 219 to append the VIN.
        if (name.length() > 237) {
            name = name.substring(0, 237);
        }
        // If the special-character check throws, the unchecked name is kept.
        try {
            name = Function.checkSpecialChar(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is the diagnosis log root, the date folder and the name plus .txt, matching the
        // folder setDateFileDirForLog creates.
        nameFileLog = stringBuffer.append(WorkPath.mDiagnosisLogPath)
                .append(date).append(File.separator)
                .append(name).append(".txt").toString();
    }

    // 3 selects the diagnosis log file
    private void isFileExist(int whichFile) {
        try {
            stringBuffer.setLength(0);
            if (whichFile != 3) {
                stringBuffer.setLength(0);
            } else {
                // The flag check, file creation and flag reset run under this object's lock.
                synchronized (this) {
                    if (isNewFileDiagLog) {
                        fileDiagLog = new File(nameFileLog);

                        // Only a newly created file gets a fresh stream: the old one, bound to the
                        // previous file, is closed and nulled so saveDiagLog reopens on
                        // fileDiagLog; if the file already exists the current stream is kept.
                        if (!fileDiagLog.exists()) {
                            fileDiagLog.createNewFile();
                            if (null != fileDiagout) {
                                fileDiagout.close();
                            }
                            fileDiagout = null;
                        }
                        isNewFileDiagLog = false;
                    }
                }
            }
        } catch (IOException e) {
            // On failure the flag is cleared and the stream reference reset, so the next write
            // opens a new stream.
            isNewFileDiagLog = false;
            fileDiagout = null;
            e.printStackTrace();
        }
    }

    /**
     * Masks the array in place by XOR with 0x05 before writing, so the caller's array is changed
     * and the file must be XORed with 0x05 again to be read; write errors are printed and
     * swallowed.
     */
    private void writeDataToFile(FileOutputStream fos, byte[] strValue) {
        try {
            for (int j = 0; j < strValue.length; j++) {
                strValue[j] = (byte) (strValue[j] ^ 0x05);
            }
            fos.write(strValue, 0, strValue.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends bytes from intToByteArray(10), a timestamp with send: when dip is 0 and recive: for
     * any other value, the hex text of the first len bytes of data, then bytes from
     * intToByteArray(32). Does nothing until setNameFileLog has produced a path.
     */
    public void saveDiagLog(byte[] data, int len, int dip) {
        byte[] retval;
        String str;
        if (null == nameFileLog || nameFileLog.equals("")) {
            return;
        }
        isFileExist(3);
        if (null != fileDiagLog) {
            if (fileDiagLog.exists()) {
                try {
                    if (null == fileDiagout) {
                        // Append mode keeps earlier entries; the stream stays open for later
                        // calls.
                        fileDiagout = new FileOutputStream(fileDiagLog, true);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If the stream could not be opened, the entry is skipped.
                if (null == fileDiagout) {
                    return;
                }
                String time = senddat.format(new Date());
                if (dip == 0) {
                    str = time + "  send:";
                } else {
                    str = time + "  recive:";
                }
                retval = Hex2StrUtils.intToByteArray(10);
                writeDataToFile(fileDiagout, retval);
                retval = str.getBytes();
                writeDataToFile(fileDiagout, retval);
                String hex = Function.bytesToHexString(data, len);
                byte[] str1 = hex.getBytes();
                writeDataToFile(fileDiagout, str1);
                retval = Hex2StrUtils.intToByteArray(32);
                writeDataToFile(fileDiagout, retval);
            }
        }
    }

    /**
     * Writes the text between the same leading and trailing byte groups as the binary overload,
     * with no timestamp; an empty string writes nothing.
     */
    public void saveDiagLog(String str) {
        if (null == nameFileLog || nameFileLog.equals("") || null == str) {
            return;
        }
        isFileExist(3);
        if (null != fileDiagLog) {
            if (fileDiagLog.exists()) {
                try {
                    if (null == fileDiagout) {
                        fileDiagout = new FileOutputStream(fileDiagLog, true);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (null != str) {
                    if (str.length() > 0) {
                        // getBytes uses the platform default charset.
                        byte[] content = str.getBytes();
                        if (fileDiagLog.exists() && null != fileDiagout) {
                            byte[] separator = Hex2StrUtils.intToByteArray(10);
                            writeDataToFile(fileDiagout, separator);
                            writeDataToFile(fileDiagout, content);
                            separator = Hex2StrUtils.intToByteArray(32);
                            writeDataToFile(fileDiagout, separator);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores date and timePoint for setNameFileLog and creates the date folder under both the
     * diagnosis log and operation log roots; mkdir makes only the last level, so each root must
     * already exist.
     */
    public void setDateFileDirForLog(String date, String timePoint) {
        this.date = date;
        this.timePoint = timePoint;
        stringBuffer.setLength(0);
        stringBuffer.append(WorkPath.mDiagnosisLogPath).append(date)
                .append(File.separator);
        File file = new File(stringBuffer.toString());
        if (!file.exists()) {
            file.mkdir();
        }
        stringBuffer.setLength(0);
        stringBuffer.append(WorkPath.mDiagOperaLogPath).append(date)
                .append(File.separator);
        file = new File(stringBuffer.toString());
        if (!file.exists()) {
            file.mkdir();
        }
    }

    private boolean isDateFormat(String str) {
        String regEx = "[0-9]{4}[0-9]{2}[0-9]{2}.txt";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.matches();
    }

    public String getNameFileLog() {
        return nameFileLog;
    }

    public void setActiveVin(String activeVin) {
        this.activeVin = activeVin;
    }

    public String getActiveVin() {
        return activeVin;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setProgramInfo(String programInfo) {
        // Separators become _ so the value cannot add a folder level to the log file name; a null
        // argument throws NullPointerException.
        this.programInfo = programInfo.replace(File.separator, "_");
    }

    public void setSystemName(String str) {
        this.systemName = str.replace(File.separator, "_");
    }

    public String getSystemName() {
        return systemName;
    }

    /**
     * Acts only when a VIN is set and the current file exists. A name over 219 characters is cut
     * to 219, which drops .txt, and gets _ plus the VIN; otherwise the last four characters are
     * removed first, so N.txt becomes N_VIN.txt. The method returns false on every path.
     */
    public boolean resetFileName() {
        if (!TextUtils.isEmpty(activeVin)) {
            if (null != fileDiagLog) {
                if (fileDiagLog.exists()) {
                    String filePath = fileDiagLog.getParent();
                    String tempName = fileDiagLog.getName();
                    if (tempName.length() > 219) {
                        tempName = tempName.substring(0, 219) + "_"
                                + activeVin;
                    } else {
                        tempName = tempName.substring(0, tempName.length() - 4)
                                + "_" + activeVin;
                    }
                    filePath = filePath + File.separator + tempName + ".txt";
                    fileDiagLog.renameTo(new File(filePath));
                    try {
                        mDiagnoseLogVehicleInfo.setNameLog(filePath);
                        DiagnoseLogDbUtils.getInstance().save(mDiagnoseLogVehicleInfo);
                        FileUtil.deleteFileS(fileDiagLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // With fileDiagLog null, saveDiagLog writes nothing until the flag is set
                        // again and isFileExist binds a new file.
                        fileDiagLog = null;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Current time in the same millisecond pattern as log entries.
     */
    public String getTime() {
        return senddat.format(new Date());
    }

}
