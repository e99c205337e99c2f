/*
 * Checks and updates the firmware of a VCI reached over a Bluetooth socket. ReadVCIInfo asks the
 * device for its version fields, and isUpdateVCI compares them with a local XML catalogue to pick
 * the newest SDK or APP image whose file exists. isDownloadBIN decides which catalogue entries
 * still need a local file. start wraps RefreshVCIThread, which runs a command handshake and then
 * sends the chosen image with YMODEM, with receiveDataAnalyse answering each device reply through
 * YModemSendStart or YModemSendContent. The socket streams, the mIsReceiving flag and the YMODEM
 * counters are instance fields shared by all these steps, so two exchanges on one object would
 * overwrite each other's state.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadBINAndVCI {
    /**
     * Listener that threadFinish notifies with 0 after an APP exchange and 1 after an SDK
     * exchange; it stays null unless setInface is called.
     */
    public BroadUpdatePro broadUpdatePro;
    private static final String TAG = "Refresh";
    /**
     * Payload size of each YMODEM content frame; the last frame is padded with zeros up to this
     * size.
     */
    public static final int BLOCK_SIZE = 1024;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    /**
     * Keeps the receive loops in ReadVCIInfo and RefreshVCIThread.run going. receiveDataAnalyse
     * and YModemSendContent clear it to end the transfer.
     */
    boolean mIsReceiving = false;
    /**
     * Sequence byte written into each YMODEM frame header: 0 for the file-name frame, then 1, 2, …
     * for content frames, wrapping as a signed byte.
     */
    byte mbYmodemIndex = 0;
    /**
     * 0 means the file-name frame has not yet been sent; a value k greater than 0 means the next
     * content frame carries file bytes from (k-1)*BLOCK_SIZE.
     */
    int mnYmodemBlock = 0;
    /**
     * These three flags mark, in order, that EOT, the empty closing frame and the start-program
     * command have been sent, so YModemSendContent sends each of them once.
     */
    boolean mbFileIsEnd = false;
    boolean mbYmodemIsEnd = false;
    boolean mbFlowIsEnd = false;
    /**
     * Byte count of the image read into mbaFileContent; it sets the number of content frames and
     * the size text in the file-name frame.
     */
    int mnHardFileLength = 0;
    String msBINType = "APP";
    String msHardFile = "/mnt/sdcard/historyLoginUser/SDK_V1.3.bin";
    byte[] mbaFileContent = null;

    /**
     * In every command array here, and in the ones built inline below, the third byte equals the
     * array length and the last byte is the low eight bits of the sum of the others, e.g.
     * 0xc3+0x00+0x05+0x00 = 0xc8.
     */
    public static final byte[] CMMD_CHECK_CRC_SUCESS = {0x00, 0x00, 0x05, 0x00, 0x05};
    public static final byte[] CMMD_CHECK_CRC_FAIL = {0x00, 0x00, 0x05, 0x01, 0x06};
    public static final byte[] CMMD_START_UPDATE_VCI = {(byte) 0xc3, 0x00, 0x05, 0x00, (byte) 0xc8};
    public static final byte[] CMMD_READ_VCI = {(byte) 0xc4, 0x00, 0x05, 0x00, (byte) 0xc9};
    public static final byte[] CMMD_RESTART = {0x05, 0x00, 0x05, 0x00, 0x0a};
    /**
     * Reply that checkOK looks for at the start of a receive buffer; it is six bytes long, while
     * the other commands are five.
     */
    public static final byte[] CMMD_OK = {0x05, 0x00, 0x06, 0x4f, 0x4b, (byte) 0xa5};
    public static final byte[] CMMD_DOWNLOAD_SDK = {0x05, 0x00, 0x05, 0x03, 0x0d};
    public static final byte[] CMMD_DOWNLOAD_APP = {0x05, 0x00, 0x05, 0x04, 0x0e};
    public static final byte[] CMMD_START_PROGRAM = {0x05, 0x00, 0x05, 0x02, 0x0c};
    public static final byte[] CMMD_BLUETOOTH_COMMUNICATION_FORCE = {0x05, 0x00, 0x05, (byte) 0xd0, (byte) 0xda};
    private boolean catchException = false;

    //判断VCI升级情况
    public BinInfo ReadVCIInfo(BluetoothSocket btSocket, String sBINType) {
        // Sends CMMD_READ_VCI and parses the first reply into a BinInfo. If no data arrives within
        // ten polls, the BinInfo comes back without versions set. On an I/O error, an interrupt or
        // a reply too short to parse, the method returns null. msBINType is overwritten so that
        // threadFinish reports the right type.
        BinInfo vciInfo = new BinInfo();
        msBINType = sBINType;

        try {
            // Pauses the shared data transfer so that this method alone reads the socket. It is
            // turned back on before returning.
            BluetoothConnect.getInstance().getDataTransfer().setStart(false);
            // A single read of up to 128 bytes must hold the whole reply; a reply split across two
            // reads is parsed from its first part only.
            byte[] buff = new byte[128];
            mInputStream = btSocket.getInputStream();
            mOutputStream = btSocket.getOutputStream();
            mOutputStream.write(CMMD_READ_VCI, 0, CMMD_READ_VCI.length);
            LogUtil.di(TAG, "发送读取VCI信息");

            // Stays true when the parse below succeeds, because that path leaves through break;
            // RefreshVCIThread.run relies on this value for its transfer loop.
            mIsReceiving = true;
            int count = 0;
            // Polls every 300 ms; count grows only on polls that find no data, so about ten empty
            // polls (about 3 s) end the wait.
            while (mIsReceiving) {
                if (!btSocket.isConnected()) {
                    mIsReceiving = false;
                    threadFinish(0);
                    break;
                }

                Arrays.fill(buff, (byte) 0);
                int nSize = mInputStream.available();
                if (nSize > 0) {
                    nSize = mInputStream.read(buff);
                    LogUtil.di(TAG, "-->反馈数据长度：" + nSize + "收到的数据：" + byte2HexStr(buff));

                    int i = 0;
                    // Looks for the 0xC4 marker that starts the reply. If it is absent, i ends at
                    // 128, and the read of buff[131] below throws ArrayIndexOutOfBoundsException,
                    // which the catch turns into a null result.
                    for (i = 0; i < 128; i++) {
                        LogMds.i(TAG, "reciver count=" + i);
                        if ((buff[i] & 0xFF) == 0xC4) {
                            break;
                        }
                    }

                    // 每个字段为一个长度字节加上对应长度的内容
                    int nPCBStartIndex = i + 3;
                    // The first length byte sits three bytes after the marker. Example: marker at
                    // 0 and a PCB length of 4 give PCB bytes 4..7, and the next length byte at
                    // index 8. Lengths are signed bytes, so a value above 127 reads as negative.
                    int nPCBLength = buff[nPCBStartIndex];
                    int nPCBEndIndex = nPCBStartIndex + nPCBLength;
                    byte[] PCBbBuff = Arrays.copyOfRange(buff, nPCBStartIndex + 1, nPCBEndIndex + 1);
                    String PCBVer = new String(PCBbBuff, "ISO-8859-1");
                    LogUtil.di(TAG, "pcbString=" + PCBVer);
                    vciInfo.setPCBVer(PCBVer);
                    // The field after the PCB version is parsed only so the offset can move past
                    // it; its text is logged but not stored in vciInfo.
                    int nBLStartIndex = nPCBEndIndex + 1;
                    int nBLLength = buff[nBLStartIndex];
                    int nBLEndIndex = nBLStartIndex + nBLLength;
                    byte[] blBuff = Arrays.copyOfRange(buff, nBLStartIndex + 1, nBLEndIndex + 1);
                    String blString = new String(blBuff, "ISO-8859-1");
                    LogUtil.di(TAG, "blString=" + blString);

                    int nSDKStartIndex = nBLEndIndex + 1;
                    int nSDKLength = buff[nSDKStartIndex];
                    int nSDKEndIndex = nSDKStartIndex + nSDKLength;
                    byte[] sdkBbBuff = Arrays.copyOfRange(buff, nSDKStartIndex + 1, nSDKEndIndex + 1);
                    String sdkString = new String(sdkBbBuff, "ISO-8859-1");
                    LogUtil.di(TAG, "sdkString=" + sdkString);
                    vciInfo.setSDKBINVer(sdkString);

                    int nAPPStartIndex = nSDKEndIndex + 1;
                    int nAPPLength = buff[nAPPStartIndex];
                    int nAPPEndIndex = nAPPStartIndex + nAPPLength;
                    byte[] appbBuff = Arrays.copyOfRange(buff, nAPPStartIndex + 1, nAPPEndIndex + 1);
                    String appString = new String(appbBuff, "ISO-8859-1");
                    LogUtil.di(TAG, "appString=" + appString);
                    vciInfo.setAPPBINVer(appString);

                    // The last field is parsed and logged only; the returned BinInfo carries the
                    // PCB, SDK and APP versions.
                    int nIDStartIndex = nAPPEndIndex + 1;
                    int nIDLength = buff[nIDStartIndex];
                    int nIDEndIndex = nIDStartIndex + nIDLength;
                    byte[] idBuff = Arrays.copyOfRange(buff, nIDStartIndex + 1, nIDEndIndex + 1);
                    String chipIDString = new String(idBuff, "ISO-8859-1");
                    LogUtil.di(TAG, "chipIDString=" + chipIDString);

                    break;
                }
                count++;
                if (count >= 10) {
                    mIsReceiving = false;
                }
                Thread.sleep(300);
            }
        } catch (IOException e) {
            // Every failure path turns the shared data transfer back on and calls threadFinish,
            // which writes CMMD_START_UPDATE_VCI and notifies broadUpdatePro before null is
            // returned.
            e.printStackTrace();
            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
            threadFinish(0);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
            threadFinish(0);
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
            threadFinish(0);
            return null;
        }
        // The success and timeout paths return without calling threadFinish, so the streams stay
        // assigned for the caller.
        BluetoothConnect.getInstance().getDataTransfer().setStart(true);
        return vciInfo;
    }

    /**
     * 判断是否要升级VCI
     *
     * @param sPath
     * @param btSocket
     * @param sBINType
     * @return
     */
    public List<Map<String, BinInfo>> isUpdateVCI(String sPath, BluetoothSocket btSocket, String sBINType) throws Throwable {
        // Returns null for an unknown type, a missing catalogue XML or a failed device read.
        // Otherwise it returns a list that is empty when nothing qualifies, or that holds one map
        // keyed "SDK" or "APP" with the chosen catalogue entry, ready for start().
        BinInfo compareBinInfo = null;
        String binInfoPath = null;

        // Only the exact strings "APP" and "SDK" are accepted; any other value, including
        // different case, returns null.
        if (sBINType.equals("APP")) {
            binInfoPath = WorkPath.mVciDataPath + sPath + "/APPBINInfo.xml";
        } else if (sBINType.equals("SDK")) {
            binInfoPath = WorkPath.mVciDataPath + sPath + "/SDKBINInfo.xml";
        } else {
            LogMds.d("XML", "BINType error!");
            return null;
        }
        // Only the existence of the XML file is checked here; its entries are read later through
        // SetAndGetXML with sPath and the type.
        File file = new File(binInfoPath);
        if (!file.exists()) {
            return null;
        }

        List<Map<String, BinInfo>> mapList = new ArrayList<>();
        Map<String, BinInfo> mMap = new HashMap<String, BinInfo>();
        SetAndGetXML setAndGetXml = new SetAndGetXML();

        BinInfo binInfo = new BinInfo();
        // Queries the device over the socket, which pauses the shared data transfer for the
        // duration of the read.
        binInfo = ReadVCIInfo(btSocket, sBINType);
        if (binInfo == null) {
            LogMds.i(TAG, "----binInfo-----" + "null");
            return null;
        }

        // An SDK entry qualifies when its PCB version equals the device's and its SDK version is
        // greater, or when the device's SDK text contains the must-upgrade marker, and when its
        // image file exists locally.
        if (sBINType.equals("SDK")) {
            List<BinInfo> list = new ArrayList<BinInfo>();
            list = setAndGetXml.getBINinfos(sPath, "SDK");
            for (int i = 0; i < list.size(); i++) {
                BinInfo tempBinInfo = new BinInfo();
                tempBinInfo = list.get(i);
                LogUtil.di("VciUpdate", "tempBinInfo.getSDKBINVer():" + tempBinInfo.getSDKBINVer());
                LogUtil.di("VciUpdate", "binInfo.getSDKBINVer():" + binInfo.getSDKBINVer());
                if (binInfo.getPCBVer().equals(tempBinInfo.getPCBVer())) {
                    // Versions compare as strings, character by character, e.g. "1.3" > "1.2"
                    // because '3' > '2'.
                    if ((tempBinInfo.getSDKBINVer().compareTo(binInfo.getSDKBINVer()) > 0) || (binInfo.getSDKBINVer().contains("Not Available Must Be Upgraded"))) {
                        // 判断本地sdk文件夹里面是否有目标文件
                        String scanPath = tempBinInfo.getURLVer();
                        File fl = new File(scanPath);
                        // Candidates whose URLVer path is not an existing regular file are
                        // skipped, so the returned entry always points at a readable local file.
                        if (fl.exists() && fl.isFile()) {
                            // 判断list中最新的文件和当前sdk文件那个更新
                            if (compareBinInfo == null || (compareBinInfo.getSDKBINVer().compareTo(tempBinInfo.getSDKBINVer()) < 0)) {
                                // Keeps the qualifying entry with the greatest SDK version; a
                                // later entry with an equal version does not replace it.
                                compareBinInfo = tempBinInfo;
                            }
                        }
                    }
                }
            }
            // When nothing qualifies, no map is added and the caller gets an empty list.
            if (compareBinInfo != null) {
                mMap.put("SDK", compareBinInfo);
                mapList.add(mMap);
            }
        } else if (sBINType.equals("APP")) {
            List<BinInfo> list = new ArrayList<BinInfo>();
            list = setAndGetXml.getBINinfos(sPath, "APP");
            for (int i = 0; i < list.size(); i++) {
                BinInfo tempBinInfo = new BinInfo();
                tempBinInfo = list.get(i);

                // 判断SDK版本不低于目标SDK版本，并且app版本比原来app版本高
                String tmpString = binInfo.getSDKBINVer();
                // Only the last four characters of each SDK version are compared, e.g. "SDK_V1.3"
                // gives "V1.3". A version shorter than four characters throws
                // StringIndexOutOfBoundsException, which leaves the method through its throws
                // clause.
                String tmpString1 = tmpString.substring(tmpString.length() - 4, tmpString.length());
                String tmpString2 = tempBinInfo.getSDKBINVer();
                String tmpString3 = tmpString2.substring(tmpString2.length() - 4, tmpString2.length());
                // The device's SDK suffix must be at least the entry's, so an APP image is never
                // chosen for a device whose SDK suffix is lower.
                if (tmpString1.compareTo(tmpString3) > 0 || (tmpString1.compareTo(tmpString3) == 0)) {
                    if ((tempBinInfo.getAPPBINVer().compareTo(binInfo.getAPPBINVer()) > 0) ||
                            binInfo.getAPPBINVer().contains("Not Available Must Be Upgraded")) {
                        // 判断本地文件夹里面是否有目标文件
                        String scanPath = tempBinInfo.getURLVer();
                        File fl = new File(scanPath);
                        if (fl.exists() && fl.isFile()) {
                            // Of the qualifying APP entries with existing files, the one with the
                            // greatest APP version string is kept.
                            if (compareBinInfo == null || (compareBinInfo.getAPPBINVer().compareTo(tempBinInfo.getAPPBINVer()) < 0)) {
                                compareBinInfo = tempBinInfo;
                            }
                        }
                    }
                }
            }
            if (compareBinInfo != null) {
                mMap.put("APP", compareBinInfo);
                mapList.add(mMap);
            }
        }
        return mapList;
    }

    /**
     * 判断是否需要下载binInfo
     *
     * @param binInfoList
     * @return
     */
    public static List<BinInfo> isDownloadBIN(List<BinInfo> binInfoList, String sTestItem) throws Throwable {
        // Filters binInfoList down to the entries that still need a local file. An entry is
        // dropped only when a local catalogue entry of the same type matches it and the file at
        // the entry's own URLVer exists. Entries whose type is neither "SDK" nor "APP" are dropped
        // without being checked.
        boolean isNeedDown = true;

        Map<String, BinInfo> mMap = new HashMap<String, BinInfo>();
        List<BinInfo> mList = new ArrayList<BinInfo>();

        SetAndGetXML setAndGetXml = new SetAndGetXML();
        List<BinInfo> SDKbinInfo = new ArrayList<BinInfo>();
        SDKbinInfo = setAndGetXml.getBINinfos(sTestItem, "SDK");
        List<BinInfo> APPbinInfo = new ArrayList<BinInfo>();
        APPbinInfo = setAndGetXml.getBINinfos(sTestItem, "APP");
        // The null check comes after both catalogue reads, so those reads happen even when null is
        // returned.
        if (null == binInfoList) {
            return null;
        }

        for (int i = 0; i < binInfoList.size(); i++) {
            BinInfo tempInfo = new BinInfo();
            tempInfo = binInfoList.get(i);
            if (tempInfo.getBINType().equals("SDK")) {
                isNeedDown = true;
                // An empty or null local SDK catalogue means every SDK entry is kept.
                if (!(SDKbinInfo == null || SDKbinInfo.size() <= 0)) {
                    for (int j = 0; j < SDKbinInfo.size(); j++) {
                        // SDK entries match on equal PCB and SDK version strings; the search stops
                        // at the first match, so a missing file there means a download even if a
                        // later entry also matches.
                        if (tempInfo.getPCBVer().equals(SDKbinInfo.get(j).getPCBVer())) {
                            if (tempInfo.getSDKBINVer().equals(SDKbinInfo.get(j).getSDKBINVer())) {
                                String scanPath = tempInfo.getURLVer();
                                File fl = new File(scanPath);
                                // The file checked is the one named by the remote entry, not by
                                // the matching local entry.
                                isNeedDown = !fl.exists();
                                break;
                            }
                        }
                    }
                    if (isNeedDown) {
                        mList.add(tempInfo);
                    }
                } else {
                    mList.add(tempInfo);
                }
            } else if (tempInfo.getBINType().equals("APP")) {
                isNeedDown = true;
                if (!(APPbinInfo == null || APPbinInfo.size() <= 0)) {
                    for (int j = 0; j < APPbinInfo.size(); j++) {
                        // APP entries match on equal SDK and APP version strings; the PCB version
                        // plays no part here.
                        if (tempInfo.getSDKBINVer().equals(APPbinInfo.get(j).getSDKBINVer())) {
                            if (tempInfo.getAPPBINVer().equals(APPbinInfo.get(j).getAPPBINVer())) {
                                String scanPath = tempInfo.getURLVer();
                                File fl = new File(scanPath);
                                isNeedDown = !fl.exists();
                                break;
                            }
                        }
                    }
                    if (isNeedDown) {
                        mList.add(tempInfo);
                    }
                } else {
                    mList.add(tempInfo);
                }
            }

        }
        return mList;


    }

    /**
     * 接收数据以及处理数据
     */
    private int receiveDataAnalyse(int nFlag, int nSize, byte[] buff) throws IOException {
        // Appends the new bytes to ReadBinAndVciByteBuffer and acts on its first byte. Device
        // replies drive the YMODEM send: each ACK or 'C' sends the next frame. Leftover bytes are
        // handled by calling itself with nSize 0. Returns 99 after an OK reply and 0 otherwise;
        // most unrecognised or incomplete input clears mIsReceiving, which ends the caller's loop.
        if (null != buff && nSize > 0) {
            ReadBinAndVciByteBuffer.append(buff, nSize);
        }
        LogMds.d(TAG, "传递过来的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
        // The first buffered byte selects the reply kind; case labels are compared as signed
        // bytes, so 0x18 and 0x43 match directly.
        switch (ReadBinAndVciByteBuffer.mbData[0]) {
            case 0x00:  //下位机的应答报文
                LogMds.d(TAG, "首位00");
                // The five bytes are compared against the CMMD_CHECK_CRC_SUCESS and
                // CMMD_CHECK_CRC_FAIL patterns inline.
                if (ReadBinAndVciByteBuffer.mnLength >= 5) {
                    if (ReadBinAndVciByteBuffer.mbData[0] == 0x00 &&
                            ReadBinAndVciByteBuffer.mbData[1] == 0x00 &&
                            0x05 == ReadBinAndVciByteBuffer.mbData[2] &&
                            ReadBinAndVciByteBuffer.mbData[3] == 0x00 &&
                            0x05 == ReadBinAndVciByteBuffer.mbData[4]) {
                        LogMds.d(TAG, "下位机返回成功的报文");
                        ReadBinAndVciByteBuffer.removeBefore(5);
                        LogMds.d(TAG, "移除后的缓冲区的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));

                        // More than one leftover byte is parsed again at once; a single leftover
                        // byte ends the loop instead.
                        if (ReadBinAndVciByteBuffer.mnLength > 1) {
                            //数据粘包了,应该不会有这种情况
                            receiveDataAnalyse(nFlag, 0, null);
                        } else {
                            mIsReceiving = false;
                        }
                    } else if (ReadBinAndVciByteBuffer.mbData[0] == 0x00 &&
                            ReadBinAndVciByteBuffer.mbData[1] == 0x00 &&
                            0x05 == ReadBinAndVciByteBuffer.mbData[2] &&
                            0x01 == ReadBinAndVciByteBuffer.mbData[3] &&
                            0x06 == ReadBinAndVciByteBuffer.mbData[4]) {
                        // A failure reply drops all buffered bytes and ends the receive loop; the
                        // caller then runs threadFinish as usual.
                        LogMds.d(TAG, "》》》下位机返回失败的报文，原因未知");
                        ReadBinAndVciByteBuffer.clear();
                        mIsReceiving = false;
                    } else {
                        LogMds.d(TAG, "未知报文，待分析");
                        mIsReceiving = false;
                    }

                } else {
                    LogMds.d(TAG, "数据不全，停止接收");
                    mIsReceiving = false;
                }

                break;
            case 0x05:  //下位机重新启动成功后在此返回
                LogMds.d(TAG, "首位05");
                // An OK reply is six bytes, so fewer than six buffered bytes ends the loop rather
                // than waiting for more.
                if (ReadBinAndVciByteBuffer.mnLength < 6) {     //05报文是6个字节
                    LogMds.d(TAG, "数据不全，继续接收");
                    mIsReceiving = false;
                    break;
                }
                if (0x05 == ReadBinAndVciByteBuffer.mbData[0] &&
                        ReadBinAndVciByteBuffer.mbData[1] == 0x00 &&
                        0x06 == ReadBinAndVciByteBuffer.mbData[2] &&
                        0x4f == ReadBinAndVciByteBuffer.mbData[3] &&
                        0x4b == ReadBinAndVciByteBuffer.mbData[4] &&
                        (byte) 0xA5 == ReadBinAndVciByteBuffer.mbData[5]) {
                    // After the start-program command has gone out, OK means the device restarted
                    // and the transfer is over; earlier, it triggers DataSender1.
                    if (mbFlowIsEnd) {
                        LogMds.d(TAG, "重启成功");
                        mIsReceiving = false;
                    } else {
                        DataSender1(nFlag);
                    }
                    ReadBinAndVciByteBuffer.clear();
                    return 99;
                } else {
                    LogMds.d(TAG, "数据不全，继续接收");
                    mIsReceiving = false;
                }
                break;
            case 0x06:
            case 0x43:  //接收到0x43开始发送第一帧YMODEM数据
                LogMds.d(TAG, "首位06或43");
                // Counts the run of 0x06 and 0x43 bytes at the head of the buffer, starting at
                // index 1 because index 0 is already one of them. Example: 06 06 43 05 gives count
                // 3, leaving 05 at the head.
                int count = 1;
                if (0x06 == ReadBinAndVciByteBuffer.mbData[count] ||   //过滤符合条件的字节 0x06为发送过来的ACK回复帧
                        0x43 == ReadBinAndVciByteBuffer.mbData[count]) {       //0x43为重复启用YMODEM发送协议时收到的ACK回复
                    count++;
                    while (0x06 == ReadBinAndVciByteBuffer.mbData[count] ||
                            0x43 == ReadBinAndVciByteBuffer.mbData[count]) {
                        count++;
                    }
                }
                // If the buffer held only ACK and 'C' bytes, it is emptied. The code below still
                // runs, so one frame is sent per reply batch rather than per byte.
                if (ReadBinAndVciByteBuffer.mnLength <= count) {
                    ReadBinAndVciByteBuffer.clear();
                    LogMds.d(TAG, "EcuByteBuffer.clear()");
                } else {
                    //删除符合条件的字节
                    ReadBinAndVciByteBuffer.removeBefore(count);
                    LogMds.d(TAG, "移除后的缓冲区的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));

                    // After the recursive call returns, this call still goes on to the frame send
                    // below.
                    if (ReadBinAndVciByteBuffer.mnLength > 1) {
                        //数据粘包了,应该不会有这种情况
                        receiveDataAnalyse(nFlag, 0, null);
                    } else {
                        mIsReceiving = false;
                    }
                }

                // The first ACK or 'C' reads the whole image into memory, passes it to
                // BinEncryptUtils.encryption with its length, and sends the file-name frame.
                if (mnYmodemBlock == 0) {//开始处理ymodem协议数据
                    LogMds.d(TAG, "准备发送YModem第一帧数据");
                    // 读取文件
                    FileInputStream fs = new FileInputStream(msHardFile);
                    // The file length is taken from available(); a short read only clears
                    // mIsReceiving, and the file-name frame is still sent below.
                    mnHardFileLength = fs.available();
                    mbaFileContent = new byte[mnHardFileLength];
                    if (fs.read(mbaFileContent) == mnHardFileLength) {
                        LogMds.d(TAG, "文件读取成功");
                    } else {
                        LogMds.e(TAG, "文件没有读完！！");
                        mIsReceiving = false;
                    }

                    BinEncryptUtils.encryption(mbaFileContent, mnHardFileLength);
                    fs.close();

                    YModemSendStart();
                    mbYmodemIndex++;
                    // After this, mnYmodemBlock is 1, so the next reply sends content frame 1
                    // starting at file offset 0.
                    mnYmodemBlock++;
                    LogMds.d(TAG, "YModem第一帧发送完成" + mbYmodemIndex);
                    break;
                }

                // Every later ACK sends the next content frame, or the next step of the closing
                // sequence once the file is exhausted.
                if (0 < mnYmodemBlock)   //ymodem发送进入循环帧发送
                {
                    YModemSendContent();
                }
                break;
            // A cancel byte from the device drops all buffered data and stops the loop.
            case 0x18:
                LogMds.d(TAG, "收到0x18取消指令");
                ReadBinAndVciByteBuffer.clear();
                mIsReceiving = false;
                break;
            default:
                // Any other first byte discards the buffer; the log shows only the latest raw
                // chunk.
                ReadBinAndVciByteBuffer.clear();
                LogMds.d(TAG, "未知报文，请确认" + (buff != null ? byte2HexStr(buff) : ""));
                mIsReceiving = false;
        }
        return 0;
    }

    /**
     * Answers an OK reply with a five-byte command chosen by nFlag. run always passes 0, which
     * sends the same 05 00 05 AA B4 bytes as the handshake in run. Unknown flags stop the receive
     * loop.
     */
    private void DataSender1(int nFlag) throws IOException {
        byte[] buff = new byte[8];
        Arrays.fill(buff, (byte) 0);
        switch (nFlag) {
            case 0:
                LogMds.d(TAG, "下位机重启成功");
                buff[0] = 0x05;
                buff[1] = 0x00;
                buff[2] = 0x05;
                buff[3] = (byte) 0xaa;
                buff[4] = (byte) 0xb4;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buff));
                mOutputStream.write(buff, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            case 1:
                LogMds.d(TAG, "下位机接收到AA命令");
                buff[0] = 0x05;
                buff[1] = 0x00;
                buff[2] = 0x05;
                buff[3] = 0x00;
                buff[4] = 0x0a;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buff));
                mOutputStream.write(buff, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            case 2:
                LogMds.d(TAG, "下位机接收到00命令");
                buff[0] = 0x05;
                buff[1] = 0x00;
                buff[2] = 0x05;
                buff[3] = 0x04;
                buff[4] = 0x0e;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buff));
                mOutputStream.write(buff, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            default:
                LogMds.d(TAG, "不知道是第几步了:" + nFlag);
                mIsReceiving = false;
                break;
        }
    }

    /**
     * Builds YMODEM frame 0: header byte 0x01, the sequence byte and its complement, then 128 data
     * bytes, then a two-byte CRC, for 133 bytes in all.
     */
    private void YModemSendStart() throws IOException {
        byte[] buffer = new byte[133];
        Arrays.fill(buffer, (byte) 0);
        byte[] nameBuffer = new byte[128];
        Arrays.fill(nameBuffer, (byte) 0);

        buffer[0] = 0x01;
        buffer[1] = mbYmodemIndex;
        // The complement stays correct for signed bytes: for sequence 0x80 (-128), 0xFF - (-128) =
        // 383, whose low byte 0x7F is the bitwise complement of 0x80.
        buffer[2] = (byte) (0xFF - buffer[1]);

        nameBuffer[0] = 'I';
        nameBuffer[1] = 'M';
        nameBuffer[2] = 'S';
        nameBuffer[3] = 'A';
        nameBuffer[4] = 'p';
        nameBuffer[5] = 'p';
        nameBuffer[6] = '.';
        nameBuffer[7] = 'b';
        nameBuffer[8] = 'i';
        nameBuffer[9] = 'n';
        nameBuffer[10] = 0x00;
        // The size goes in as decimal text after the name and its NUL. Example: 20480 is written
        // as five bytes at offsets 11..15, followed by a NUL at 16. The rest stays zero.
        String str = "" + mnHardFileLength;
        byte[] size = str.getBytes();
        LogMds.d(TAG, "文件大小：" + mnHardFileLength + " 0X形式：" + byte2HexStr(size));
        System.arraycopy(size, 0, nameBuffer, 11, size.length);
        nameBuffer[11 + size.length] = 0x00;

        LogMds.d(TAG, "数据区内容：" + byte2HexStr(nameBuffer));

        System.arraycopy(nameBuffer, 0, buffer, 3, 128);
        // The CRC covers only the 128 data bytes and is stored high byte first.
        int crc = CRC16(nameBuffer, 128);
        buffer[buffer.length - 2] = (byte) ((crc & 0xFF00) >> 8);
        buffer[buffer.length - 1] = (byte) (crc & 0x00FF);

        LogMds.d(TAG, "发送数据前:" + byte2HexStr(buffer));
        mOutputStream.write(buffer, 0, buffer.length);
        LogMds.d(TAG, "发送数据后");
    }

    /**
     * Sends the next 1029-byte content frame (0x02, sequence, complement, 1024 data bytes, CRC)
     * while file bytes remain. After that, each call sends the next closing step: EOT, then an
     * empty frame 0, then the start-program command. A call after all three have gone out stops
     * the loop.
     */
    private void YModemSendContent() throws IOException {
        // Example for a 2500-byte file: blocks 1, 2 and 3 start at offsets 0, 1024 and 2048. When
        // mnYmodemBlock reaches 4, 3072 is not below 2500, so the closing sequence begins.
        if ((mnYmodemBlock - 1) * BLOCK_SIZE < mnHardFileLength) {
            byte[] buffer = new byte[BLOCK_SIZE + 5];
            Arrays.fill(buffer, (byte) 0);
            byte[] nameBuffer = new byte[BLOCK_SIZE];
            Arrays.fill(nameBuffer, (byte) 0);

            int nFileLength = BLOCK_SIZE;
            // Only the last block can be short: in the 2500-byte example, block 3 gets 2500 - 2048
            // = 452 bytes, and the rest of the frame stays zero.
            if (mnYmodemBlock * BLOCK_SIZE > mnHardFileLength) {
                nFileLength = mnHardFileLength - (mnYmodemBlock - 1) * BLOCK_SIZE;
            }
            LogMds.d(TAG, "准备发送文件内容" + mbYmodemIndex);
            buffer[0] = 0x02;
            buffer[1] = mbYmodemIndex;
            buffer[2] = (byte) (0xFF - buffer[1]);
            System.arraycopy(mbaFileContent, (mnYmodemBlock - 1) * BLOCK_SIZE, nameBuffer, 0, nFileLength);

            System.arraycopy(nameBuffer, 0, buffer, 3, nFileLength);

            // The CRC always covers the full 1024 bytes, including the zero padding of the last
            // block, matching what the frame carries.
            int crc = CRC16(nameBuffer, BLOCK_SIZE);
            buffer[BLOCK_SIZE + 3] = (byte) ((crc & 0xFF00) >> 8);
            buffer[BLOCK_SIZE + 3 + 1] = (byte) (crc & 0x00FF);

            LogMds.d(TAG, "发送数据前:" + byte2HexStr(buffer));
            mOutputStream.write(buffer, 0, buffer.length);
            // Both counters advance only after a successful write, so a write that throws leaves
            // them at the unsent block.
            mbYmodemIndex++;
            mnYmodemBlock++;
            LogMds.d(TAG, "文件内容帧发送成功");
            LogMds.d(TAG, "还剩下的内容字节数：" + ((mnHardFileLength - mnYmodemBlock * BLOCK_SIZE > 0) ? (mnHardFileLength - mnYmodemBlock * BLOCK_SIZE) : 0));
        } else {
            LogMds.d(TAG, "文件传送完成");
            // The first call after the last block sends a single EOT byte.
            if (!mbFileIsEnd) {
                byte[] buffer = new byte[2];
                Arrays.fill(buffer, (byte) 0);
                LogMds.d(TAG, "准备发送EOT");
                mbFileIsEnd = true;
                buffer[0] = 0x04;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buffer));
                mOutputStream.write(buffer, 0, 1);
                LogMds.d(TAG, "文件结束标志EOT完成");
            } else if (!mbYmodemIsEnd) {
                // 134 bytes are written: the header, 128 zero data bytes, two zero CRC bytes and
                // one more zero byte. Zero is the correct CRC16 of 128 zero bytes, because a zero
                // register fed zeros never reaches the 0x1021 XOR.
                byte[] buffer = new byte[128 + 5 + 1];
                Arrays.fill(buffer, (byte) 0);
                LogMds.d(TAG, "准备发送结束帧");
                buffer[0] = 0x01;
                buffer[1] = 0x00;
                buffer[2] = (byte) (0xFF - buffer[1]);
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buffer));
                mOutputStream.write(buffer, 0, buffer.length);
                LogMds.d(TAG, "结束帧完成");
                mbYmodemIsEnd = true;
            } else if (!mbFlowIsEnd) {
                // These five bytes equal CMMD_START_PROGRAM. Once mbFlowIsEnd is set, the next OK
                // reply in receiveDataAnalyse ends the transfer.
                byte[] buffer = new byte[8];
                Arrays.fill(buffer, (byte) 0);
                LogMds.d(TAG, "准备发送重启命令");
                buffer[0] = 0x05;
                buffer[1] = 0x00;
                buffer[2] = 0x05;
                buffer[3] = 0x02;
                buffer[4] = 0x0c;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(buffer));
                mOutputStream.write(buffer, 0, 5);
                LogMds.d(TAG, "发送数据后");
                mbFlowIsEnd = true;
            } else {
                LogMds.d(TAG, "数据延迟问题");
                mIsReceiving = false;
            }
        }
    }

    /**
     * Bitwise CRC-16 with polynomial 0x1021 and initial value 0, over the first nLength bytes;
     * bytes are masked to 0..255 before use.
     */
    int CRC16(byte[] pbData, int nLength) {
        int nCrc = 0;

        for (int i = 0; i < nLength; i++) {
            nCrc = UpdateCRC16(nCrc, pbData[i] & 0xFF);
        }

        // Feeding two zero bytes flushes the 16 register bits, giving the CRC of the message
        // itself; for an empty message the result is 0.
        nCrc = UpdateCRC16(nCrc, 0);
        nCrc = UpdateCRC16(nCrc, 0);

        return (0xffff & nCrc);
    }

    /**
     * Shifts the eight bits of nChar, most significant first, into nCrc. The bit shifted out of
     * position 15 lands in bit 16, and when it is set the register is XORed with 0x1021.
     */
    int UpdateCRC16(int nCrc, int nChar) {
        // The sentinel bit 0x100 reaches 0x10000 after exactly eight shifts, which ends the loop
        // after one byte. Bits above 16 may pile up but never reach the lower bits and are masked
        // off on return.
        nChar |= 0x100;
        do {
            nCrc <<= 1;
            nChar <<= 1;
            if ((nChar & 0x100) != 0) {
                nCrc++;
            }
            if ((nCrc & 0x10000) != 0) {
                nCrc ^= 0x1021;
            }
        } while ((nChar & 0x10000) == 0);

        return (0xFFFF & nCrc);
    }


    /**
     * True when the first five bytes of bReceiveData equal CMMD_CHECK_CRC_SUCESS; the array must
     * hold at least that many bytes or indexing throws.
     */
    public static Boolean checkCRCSuccess(byte[] bReceiveData) {
        int i;
        for (i = 0; i < CMMD_CHECK_CRC_SUCESS.length; i++) {
            if (CMMD_CHECK_CRC_SUCESS[i] != bReceiveData[i]) {
                break;
            }
        }
        if (i == CMMD_CHECK_CRC_SUCESS.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same prefix test as checkCRCSuccess, against CMMD_CHECK_CRC_FAIL.
     */
    public static Boolean checkCRCFail(byte[] bReceiveData) {
        int i;
        for (i = 0; i < CMMD_CHECK_CRC_FAIL.length; i++) {
            if (CMMD_CHECK_CRC_FAIL[i] != bReceiveData[i]) {
                break;
            }
        }
        if (i == CMMD_CHECK_CRC_FAIL.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The reply must start at index 0, so any byte in front of the six OK bytes makes this false;
     * run's 128-byte buffers always have room for the comparison.
     */
    public static Boolean checkOK(byte[] bReceiveData) {    //OK
        int i;
        for (i = 0; i < CMMD_OK.length; i++) {
            if (CMMD_OK[i] != bReceiveData[i]) {
                break;
            }
        }
        if (i == CMMD_OK.length) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Two uppercase hex digits per byte, e.g. {0x05, (byte) 0xA5} gives "05A5"; run and
     * receiveDataAnalyse log whole buffers, zero padding included.
     */
    public String byte2HexStr(byte[] b) {
        String stmp = "";
        String result = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            result += ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return result.toUpperCase();
    }

    /**
     * Returns an unstarted thread; the caller must call start() on it, with a list built by
     * isUpdateVCI.
     */
    public Thread start(List<Map<String, BinInfo>> lisInfos, BluetoothSocket btSocket) {
        return new Thread(new RefreshVCIThread(lisInfos, btSocket));
    }

    /**
     * Runs the whole update on a worker thread. It sends the start command, then 05 00 05 AA B4,
     * CMMD_RESTART and CMMD_BLUETOOTH_COMMUNICATION_FORCE, each of which must be answered by
     * CMMD_OK. It then handles the first list entry that has an "SDK" or "APP" key: it sends the
     * download command, waits for 'C', and lets receiveDataAnalyse drive YMODEM until mIsReceiving
     * clears.
     */
    public class RefreshVCIThread implements Runnable {

        private List<Map<String, BinInfo>> bininfoList = new ArrayList<Map<String, BinInfo>>();
        private BluetoothSocket socket;

        public RefreshVCIThread(List<Map<String, BinInfo>> list, BluetoothSocket socket) {
            this.bininfoList = list;
            this.socket = socket;

        }

        @Override
        public void run() {
            try {
                // Pauses the shared data transfer so that this thread alone reads the socket;
                // every exit below turns it back on.
                BluetoothConnect.getInstance().getDataTransfer().setStart(false);
                mInputStream = socket.getInputStream();
                mOutputStream = socket.getOutputStream();
                // mnYmodemBlock is not reset here; each branch below resets it before its own
                // transfer.
                mbYmodemIndex = 0;
                mbFileIsEnd = false;
                mbYmodemIsEnd = false;
                mbFlowIsEnd = false;
                int nSize = 0;
                int count;
                mOutputStream.write(CMMD_START_UPDATE_VCI, 0, CMMD_START_UPDATE_VCI.length);
                LogMds.d(TAG, "send CMMD_START_UPDATE_VCI");

                byte[] buff = new byte[128];
                // Ten polls at 50 ms, about half a second, for the OK reply; count reaches 10 only
                // if none arrived.
                for (count = 0; count < 10; count++) {
                    Arrays.fill(buff, (byte) 0);
                    nSize = mInputStream.available();
                    LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + nSize);
                    if (nSize > 0) {
                        nSize = mInputStream.read(buff);
                        LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + nSize);

                        LogMds.d(TAG, "ok success" + byte2HexStr(buff));
                        if (checkOK(buff)) {
                            LogMds.d(TAG, "ok success" + byte2HexStr(buff));
                            break;
                        }
                    }
                    Thread.sleep(50);
                }

                if (count >= 10) {
                    LogMds.d(TAG, "CMMD_START_UPDATE_VCI fail");
                    BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                    threadFinish(0);
                    return;
                }
                LogMds.d(TAG, "go on");
                Boolean retB = false;
                // These five bytes match what DataSender1 sends for flag 0.
                byte[] C3byte = {0x05, 0x00, 0x05, (byte) 0xaa, (byte) 0xb4
                };
                mOutputStream.write(C3byte, 0, 5);
                for (count = 0; count < 10; count++) {
                    LogMds.d(TAG, "send buff");

                    Arrays.fill(buff, (byte) 0);
                    nSize = mInputStream.available();
                    if (nSize > 0) {
                        nSize = mInputStream.read(buff);
                        LogMds.d(TAG, "read buff" + byte2HexStr(buff));

                        retB = checkOK(buff);
                        if (retB) {
                            break;
                        }
                    }
                    Thread.sleep(50);
                }

                if (!retB) {
                    LogMds.d(TAG, "0x05, 0x00, 0x05, 0xAA, 0xB4 fail");
                    BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                    threadFinish(0);
                    return;
                }

                mOutputStream.write(CMMD_RESTART, 0, CMMD_RESTART.length);
                LogMds.d(TAG, "send CMMD_RESTART");

                // This wait and the next allow 11 polls (0..10), and success is judged by retB
                // rather than by count.
                for (count = 0; count <= 10; count++) {
                    Arrays.fill(buff, (byte) 0);
                    nSize = mInputStream.available();
                    if (nSize > 0) {
                        nSize = mInputStream.read(buff);
                        LogMds.d(TAG, "read CMMD_RESTART" + byte2HexStr(buff));

                        retB = checkOK(buff);
                        if (retB) {
                            break;
                        }
                    }
                    Thread.sleep(50);
                }

                if (!retB) {
                    LogMds.d(TAG, "CMMD_RESTART fail");
                    BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                    threadFinish(0);
                    return;
                }
                LogMds.d(TAG, "send CMMD_BLUETOOTH_COMMUNICATION_FORCE");
                mOutputStream.write(CMMD_BLUETOOTH_COMMUNICATION_FORCE, 0, CMMD_BLUETOOTH_COMMUNICATION_FORCE.length);
                for (count = 0; count <= 10; count++) {
                    Arrays.fill(buff, (byte) 0);
                    nSize = mInputStream.available();
                    if (nSize > 0) {
                        nSize = mInputStream.read(buff);
                        LogMds.d(TAG, "read CMMD_BLUETOOTH_COMMUNICATION_FORCE" + byte2HexStr(buff));

                        retB = checkOK(buff);
                        if (retB) {
                            break;
                        }
                    }
                    Thread.sleep(50);
                }

                if (!retB) {
                    LogMds.d(TAG, "CMMD_BLUETOOTH_COMMUNICATION_FORCE fail");
                    BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                    threadFinish(0);
                    return;
                }

                if (bininfoList.size() > 0) {
                    for (int i = 0; i < bininfoList.size(); i++) {
                        Map<String, BinInfo> listMap = new HashMap<String, BinInfo>();
                        listMap = bininfoList.get(i);
                        if (listMap.get("SDK") != null) {
                            // All YMODEM counters and closing flags are reset so that
                            // receiveDataAnalyse starts again with the file-name frame.
                            msBINType = "SDK";
                            mbYmodemIndex = 0;
                            mnYmodemBlock = 0;
                            mbFileIsEnd = false;
                            mbYmodemIsEnd = false;
                            mbFlowIsEnd = false;

                            msHardFile = listMap.get("SDK").getURLVer();

                            File fl = new File(msHardFile);
                            // msHardFile is checked before any download command is sent; a missing
                            // file ends the update through threadFinish(0).
                            if (!(fl.exists() && fl.isFile())) {
                                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                                threadFinish(0);
                                return;
                            }
                            //下载SDK文件
                            LogMds.d(TAG, msHardFile);
                            // The 300 ms pause gives the device time before polling for its 'C'
                            // reply.
                            mOutputStream.write(CMMD_DOWNLOAD_SDK, 0, CMMD_DOWNLOAD_SDK.length);
                            Thread.sleep(300);
                            LogMds.d(TAG, "send CMMD_DOWNLOAD_SDK");

                            // The device signals readiness with 0x43 as the first byte of a read;
                            // after 11 failed polls count is 11, which the check below catches.
                            for (count = 0; count <= 10; count++) {
                                Arrays.fill(buff, (byte) 0);
                                nSize = mInputStream.available();
                                if (nSize > 0) {
                                    nSize = mInputStream.read(buff);
                                    LogMds.d(TAG, "read CMMD_DOWNLOAD_SDK" + byte2HexStr(buff));

                                    if (buff[0] == 0x43) {
                                        break;
                                    }
                                }
                                Thread.sleep(300);
                            }
                            if (count > 10) {
                                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                                threadFinish(0);
                                return;
                            }

                            // run never sets mIsReceiving to true, so this loop runs only if the
                            // flag is still true from an earlier ReadVCIInfo, such as the one in
                            // isUpdateVCI; otherwise the transfer is skipped.
                            while (mIsReceiving) {
                                if (socket.isConnected() && mInputStream != null) {
                                    if (mInputStream.available() > 0) {
                                        nSize = mInputStream.read(buff);
                                        LogMds.d(TAG, "SDK read ack" + nSize + "   " + byte2HexStr(buff));
                                        // The return value of receiveDataAnalyse is not used here;
                                        // only the mIsReceiving flag it clears ends the loop.
                                        receiveDataAnalyse(0, nSize, buff);
                                        Arrays.fill(buff, (byte) 0);
                                    }
                                } else {
                                    mIsReceiving = false;
                                }
                                Thread.sleep(300);
                            }
                            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                            // Returns after the first SDK entry, so later list entries are never
                            // handled in this run.
                            threadFinish(1);
                            return;
                        } else if (listMap.get("APP") != null) {
                            msBINType = "APP";
                            msHardFile = listMap.get("APP").getURLVer();

                            File fl = new File(msHardFile);
                            if (!(fl.exists() && fl.isFile())) {
                                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                                threadFinish(0);
                                return;
                            }
                            LogMds.d(TAG, msHardFile);
                            mbYmodemIndex = 0;
                            mnYmodemBlock = 0;
                            mbFileIsEnd = false;
                            mbYmodemIsEnd = false;
                            mbFlowIsEnd = false;
                            mOutputStream.write(CMMD_DOWNLOAD_APP, 0, CMMD_DOWNLOAD_APP.length);
                            LogMds.d(TAG, "send CMMD_DOWNLOAD_APP");

                            for (count = 0; count <= 10; count++) {
                                Arrays.fill(buff, (byte) 0);
                                nSize = mInputStream.available();
                                if (nSize > 0) {
                                    nSize = mInputStream.read(buff);
                                    LogMds.d(TAG, "read CMMD_DOWNLOAD_APP" + byte2HexStr(buff));

                                    if (buff[0] == 0x43) {
                                        break;
                                    }
                                }
                                Thread.sleep(100);
                            }
                            if (count > 10) {
                                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                                threadFinish(0);
                                return;
                            }
                            while (mIsReceiving) {
                                if (socket.isConnected() && mInputStream != null) {
                                    if (mInputStream.available() > 0) {
                                        nSize = mInputStream.read(buff);
                                        LogMds.d(TAG, "APP read ack" + nSize + "   " + byte2HexStr(buff));
                                        receiveDataAnalyse(0, nSize, buff);
                                        Arrays.fill(buff, (byte) 0);
                                    }
                                } else {
                                    mIsReceiving = false;
                                }
                                Thread.sleep(300);
                            }
                            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                            threadFinish(0);
                            return;
                        }
                    }
                }
                // An empty list, or entries with neither key, reach here without threadFinish, so
                // no listener call is made and the streams stay assigned.
                BluetoothConnect.getInstance().getDataTransfer().setStart(true);

            } catch (IOException e) {
                // On I/O failure or interrupt, the transfer loop is stopped, catchException is
                // set, and the usual cleanup runs.
                e.printStackTrace();
                mIsReceiving = false;
                catchException = true;
                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                threadFinish(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mIsReceiving = false;
                catchException = true;
                BluetoothConnect.getInstance().getDataTransfer().setStart(true);
                threadFinish(0);
            }

        }

    }


    /**
     * Common ending: sends CMMD_START_UPDATE_VCI if a stream exists, waits one second, reports to
     * broadUpdatePro, then drops both stream references. An I/O error on the write is logged and
     * the rest still runs.
     */
    private void threadFinish(int nSDKAndAPP) {
        try {
            if (mOutputStream != null) {
                mOutputStream.write(CMMD_START_UPDATE_VCI, 0, CMMD_START_UPDATE_VCI.length);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The value depends only on msBINType (0 for APP, 1 for SDK), so success and failure
        // report the same number; nSDKAndAPP does not affect it.
        if (null != broadUpdatePro) {
            if (msBINType != null && msBINType.equals("APP")) {
                broadUpdatePro.getUpdatePro(0);
            } else if (msBINType != null && msBINType.equals("SDK")) {
                broadUpdatePro.getUpdatePro(1);
            }
        }
        // After this, any send method used before the streams are set up again would fail on a
        // null stream.
        mInputStream = null;
        mOutputStream = null;
    }


    /**
     * Callback for the end of a read or update; the int is 0 for APP and 1 for SDK.
     */
    public interface BroadUpdatePro {
        void getUpdatePro(int pro);

    }

    /**
     * Sets the single listener; a later call replaces the earlier one.
     */
    public void setInface(BroadUpdatePro broadUpdatePro) {
        this.broadUpdatePro = broadUpdatePro;
    }


    public interface UpdateVciInter {
        int UPDATE_VCI_OVER = 91;
        int UPDATE_VCI_START = 90;
    }

}
