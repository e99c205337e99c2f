/*
 * Drives a firmware or data write to a Bluetooth-connected VCI as a request/reply state machine on
 * its own thread. Each setAndRunEcuWrite overload stores the socket, source and handler in the
 * shared singleton and starts run(), which loads and checksums the payload and sends the first
 * command. The same thread then polls the socket, reassembles length-prefixed frames in
 * analyzeReceivedData, and ReceiveDataAnalytical dispatches on each frame's first byte to send the
 * next command, so each step is issued from the handler of the previous reply. A final reply sets
 * ecuWriteResult and clears mIsReceiving, after which the result goes to the Handler and the
 * shared data transfer is restarted.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Single shared instance: the fields below hold the state of the one write in progress, so
 * starting another write while a thread is still running overwrites the first one's socket, source
 * and step counters.
 */
public class ECUWriteThread implements Runnable {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ECUWriteThread mInstance;
    String TAG = this.getClass().getSimpleName().toString();

    /**
     * Values for mEcuWriteType: 0 installs an application image, 1 writes a data file or byte
     * array, 2 only sends the VCI reset command.
     */
    public static final int ECU_WRITE_EXE = 0;
    public static final int ECU_WRITE_FILE = 1;
    public static final int ECU_WRITE_COMMAND = 2;

    /**
     * Result codes sent to the Handler by returnEcuWriteResult; the values 0 to 20 are each used
     * once.
     */
    public static final int RESULT_SUCCESS_PRASE_FILE = 18;    //解密并解析文件成功
    public static final int RESULT_WRITE_FILE_SUCCESS = 17;  //写入文件成功

    public static final int RESULT_SAME_CRC_FILE = 20;         //同一个文件被多次升级时，提示同一个文件升级
    public static final int RESULT_VCI_CC_SUCCESS = 8;         //新固件成功升级,
    public static final int RESULT_APP_TOO_LARGE = 1;          //CC 返回01，应用程序大小超限
    public static final int RESULT_APP_CRC_ERROR = 2;          // fail CRC
    public static final int RESULT_BLUETOOCH_DISCONNET = 11;    //BLUETOOTH disconnect
    public static final int RESULT_UNKNOW_DATA_ERROR = 7;       //收到未知报文
    public static final int RESULT_RECEIVER_DATA_TIME_OUT = 15; //接收数据超时
    public static final int RESULT_FILE_NOT_FOUND = 10;
    /**
     * Message.what for progress updates from showHandlerSendProgress, well above the 0–20 result
     * codes so a Handler can tell them apart.
     */
    public static final int WRITE_STATE = 10000;

    public static final int RESULT_RECEIVER_DATA_NOT_COMPLETE = 12;      //收到的reciver  报文长度小于5，数据不全
    public static final int RESULT_VCI_RESET_SUCCESS = 13;      //VCI复位成功
    public static final int RESULT_VCI_RESET_FAILED = 14;      //VCI复位失败


    public static final int RESULT_CRC_CHECK_SUCCESS = 19;      //校验通过

    public static final int UPDATE_VCI_APP_DEMO_BIN_START = 0xEE;  //将要升级demo.bin
    public static final int UPDATE_VCI_APP_DEMO_BIN_FINISH = 0xEF; //升级demo.bin结束

    // 异常 6 擦除Flash异常
    public static final int RESULT_WIPE_FLASH_ERROR = 6;
    // 异常 5 写入Flash异常
    public static final int RESULT_WRITE_FLASH_ERROR = 5;
    // 异常 4 读取Flash异常
    public static final int RESULT_READ_FLASH_ERROR = 4;

    //VCI 返回失败
    public static final int RESULT_VCI_CC_FAILED = 9;

    //装载应用程序成功
    public static final int RESULT_APP_CC_SUCCESS = 0;
    //装载应用程序失败
    public static final int RESULT_APP_CC_ERROR = 16;

    //应用程序非法
    public static final int RESULT_APP_INVALID = 3;


    // 通信线程配置
    private BluetoothSocket mSocket = null;
    private OutputStream mOutputStream = null;
    private InputStream mInputStream = null;

    private int connetTime = 0;

    //写入类型	0：烧写VCI程序 1：写入数据文件 2：VCI复位命令
    private int mEcuWriteType;

    /**
     * Path read by run(); sendResetVciCommand does nothing while it is empty and clears it
     * afterwards.
     */
    private String mfilePath = "";

    /**
     * Byte-array source from the third overload; used only for type 1 when mfilePath does not name
     * an existing file, and kept until another byte-array call replaces it.
     */
    private byte[] mBytesFile = null;

    /**
     * Payload that is written to flash; for type 0 it is already encrypted, and mFileLength and
     * the CRC fields are computed from these bytes.
     */
    private byte[] mFileContent;
    private int mFileLength = 0;
    private String mFileContentS = "";

    /**
     * CRC32 of mFileContent, raw for writing at section offset 8 and as hex text for comparing
     * with what is read back from flash.
     */
    private byte[] mFileCRC32Valuebytes = new byte[4];
    private String mFileCRC32Value = "";

    private byte mCurrentByte;

    // 蓝牙接受数据等待时间设置
    private int mReceiveEmptyDataCount = 0;
    /**
     * Number of 4 MiB sections searched for a stored copy before a new copy is written.
     */
    public static int SECTION_COUNT = 8;
    /**
     * Receive chunk size: each poll reads at most this many bytes, so a longer burst is consumed
     * over several 50 ms polls.
     */
    private static final int mMaxLength = 128;
    //单帧最大长度
    private static final int mMaxFrameLength = 1024;

    // 中断位
    private boolean mIsReceiving = false;
    /**
     * Thread started by each run request; only sendResetVciCommand waits for it.
     */
    private Thread mThread;

    // 结果
    private int ecuWriteResult = -1;

    private Message mMessage;
    private Handler mHandler;

    // 读取/擦除的 起始地址
    private int mStartAddress = 0;


    // 内容长度
    private int mOneOfWipeTimesSize = 4;
    /**
     * Each section starts with a 4-byte wipe count, a 4-byte file size (mOneOfFileSize) and a
     * 4-byte CRC (mOneOfCRCSize), with the content at offset 12.
     */
    private int mOneOfFileSize = 4;
    private int mOneOfCRCSize = 4;

    /**
     * Flash size and minimum erase unit come from the 0xC7 reply; mWipeUnit starts at 1 so the
     * erase count can be computed before that reply arrives.
     */
    private int mFlashSize = 0;
    private int mWipeUnit = 1;
    /**
     * 4 MiB per section; section n starts at mStartAddress + n * 4194304, e.g. section 2 at
     * 0x00800000 when the start address is 0.
     */
    private int mOneOfSection = 4 * 1024 * 1024;
    /**
     * Section being checked or written; set by the overloads that take pCount and otherwise kept
     * from the previous run.
     */
    private int mCurrentSection = 0;

    // 读取步骤
    private int mReadStep = 0;
    /**
     * Step codes shared by two counters: mReadStep uses 0 (comparing the stored CRC) and 1 (wipe
     * count read, erase next), while mWriteStep walks 0 to 4 through wipe count, size, content,
     * CRC and verification.
     */
    private final int stepWipeTimes = 0;
    private final int stepWriteTimes = 1;
    private final int stepWriteContent = 2;
    private final int stepWriteCRC = 3;
    private final int stepCheckCRC = 4;


    /**
     * Next expected 0xC9/0xCB acknowledgement; also tells the 0xCB handler whether a verification
     * followed a fresh write (non-zero) or checked a stored copy whose CRC matched (0).
     */
    private int mWriteStep = 0;

    // 循环写入的长度
    private int sendedLength = 0;

    // 写入失败次数
    private int mFailedTimes = 0;

    //接收数据缓冲区
    private byte[] reciver = new byte[mMaxLength];
    //帧数据缓冲区
    private byte[] dataBuffer = new byte[mMaxFrameLength];
    //当前帧长度
    protected int frameLen = 0;
    //已经读取帧数据长度
    protected int readFrameLen = 0;
    //已经读取帧头数据长度
    protected int readHeadLen = 0;
    //记录当前显示进度,确保循环发送数据进度条只更新和当前进度不一样的数据值
    private int mTempProgress = -1;

    //记录CRC 校验失败
    private boolean isVerificationFailed = false;
    //是否正在显示同一个文件提示
    private boolean isShowWaitDialog = false;

    /**
     * The unsynchronized test skips the lock once the instance exists; the inner test stops two
     * racing threads from each constructing one.
     */
    public static ECUWriteThread getInstance() {
        if (mInstance == null) {
            synchronized (ECUWriteThread.class) {
                if (mInstance == null) {
                    mInstance = new ECUWriteThread();
                }
            }
        }
        return mInstance;
    }

    private ECUWriteThread() {

    }

    /**
     * Stops the shared data transfer so this thread alone reads the socket, stores the inputs and
     * starts run() without waiting for it. mCurrentSection keeps its previous value and mBytesFile
     * is not touched.
     */
    public void setAndRunEcuWrite(BluetoothSocket pSocket, String pfilePath, int pEcuWriteType, Handler pHandler) {
        BluetoothConnect.getInstance().getDataTransfer().setStart(false);
        this.mSocket = pSocket;
        this.mfilePath = pfilePath;
        this.mEcuWriteType = pEcuWriteType;
        this.mHandler = pHandler;
        this.isVerificationFailed = false;
        mThread = new Thread(this);
        mThread.start();
    }

    //pCount：当前分区
    public void setAndRunEcuWrite(BluetoothSocket pSocket, String pfilePath, int pEcuWriteType, int pCount, Handler pHandler) {
        // Same as the overload above but also selects section pCount, on which every flash address
        // below is based.
        BluetoothConnect.getInstance().getDataTransfer().setStart(false);
        mCurrentSection = pCount;
        this.mSocket = pSocket;
        this.mfilePath = pfilePath;
        this.mEcuWriteType = pEcuWriteType;
        this.mHandler = pHandler;
        this.isVerificationFailed = false;
        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * mfilePath is left as it was, so if it still names an existing file from an earlier call and
     * the type is 1, run() writes that file instead of pfile.
     */
    public void setAndRunEcuWrite(BluetoothSocket pSocket, byte[] pfile, int pEcuWriteType, int pCount, Handler pHandler) {
        BluetoothConnect.getInstance().getDataTransfer().setStart(false);
        mCurrentSection = pCount;
        this.mSocket = pSocket;
        this.mBytesFile = pfile;
        this.mEcuWriteType = pEcuWriteType;
        this.mHandler = pHandler;
        this.isVerificationFailed = false;
        mThread = new Thread(this);
        mThread.start();
    }

    // 发送VCI复位命令，等待执行结束
    public void sendResetVciCommand() {
        // Runs only after a setAndRunEcuWrite call has stored a path; the path is cleared at the
        // end, so repeated calls without a new write do nothing.
        if (TextUtils.isEmpty(mfilePath)) {
            return;
        }
        BluetoothConnect.getInstance().getDataTransfer().setStart(false);
        // Reuses the socket and handler left by the last write; run() takes the streams from
        // mSocket again.
        mEcuWriteType = ECU_WRITE_COMMAND;
        mThread = new Thread(this);
        mThread.start();
        try {
            // Blocks the caller until run() has sent the command and its loop has ended on a
            // reply, a disconnect or the silence timeout.
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mfilePath = "";
    }

    @Override
    public void run() {
        // Resetting these at the top of run() also covers sendResetVciCommand, which starts the
        // thread without going through setAndRunEcuWrite.
        mReceiveEmptyDataCount = 0;
        isShowWaitDialog = false;
        try {
            //开始接收数据
            mIsReceiving = true;
            sendedLength = 0;
            mWriteStep = stepWipeTimes;
            mFileLength = 0;
            ecuWriteResult = -1;
            mTempProgress = -1;
            LogMds.i(TAG, "开始建立连接");
            // Without a connected socket mIsReceiving is cleared, so the receive loop is skipped
            // and returnEcuWriteResult reports a disconnect.
            if (mSocket != null && mSocket.isConnected()) {
                LogMds.i(TAG, "蓝牙已经连上！");
                mInputStream = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();
            } else {
                LogMds.i(TAG, "蓝牙未连接");
                mIsReceiving = false;
                ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;
            }


            // Drops bytes left from an earlier exchange so the first reply is parsed from an empty
            // buffer.
            ByteBuffer.clear();

            if (mEcuWriteType == ECU_WRITE_EXE) {
                File f = new File(mfilePath);

                if (f.exists()) {
                    FileInputStream fis = new FileInputStream(f);
                    // available() on a local file stream gives the bytes left to read and is used
                    // as the file length; the single read() must return that many bytes, or the
                    // encryption and CRC steps below are skipped.
                    mFileLength = fis.available();
                    mFileContent = new byte[mFileLength];
                    Arrays.fill(mFileContent, (byte) 0);
                    int flag = fis.read(mFileContent);
                    fis.close();
                    if (flag == mFileLength) {
                        mFileLength = mFileContent.length;
                        LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
                        //加密
                        BinEncryptUtils.encryption(mFileContent, mFileLength);
                        LogMds.i(TAG, "mFileContent=" + Arrays.toString(mFileContent));
                        mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                        mFileCRC32Value = Hex2StrUtils.bytesToHexString(mFileCRC32Valuebytes);

                        LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
                    }
                    // Sends 0xC7; every later step is driven by the replies handled in
                    // ReceiveDataAnalytical.
                    getFlashInfoSender();

                } else {
                    //文件不存在
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_FILE_NOT_FOUND;
                }

            } else if (mEcuWriteType == ECU_WRITE_FILE) {
                File f = new File(mfilePath);
                if (f.exists()) {
                    // Encrypted data files are decrypted whole; a null result becomes an empty
                    // payload of length 0 rather than a failure.
                    if (DebugState.getInstance().isEncrypted()) {
                        byte[] buffer = BinEncryptUtils.decryptTxtFile(mfilePath);
                        if (buffer == null) {
                            mFileContent = new byte[0];
                        } else {
                            mFileContent = buffer;
                        }
                    } else {
                        // Plain data files are read as text and turned into the payload by
                        // Function.hexStringToBytes.
                        mFileContentS = ImportDataFile.readFromFile(mfilePath, "");
                        LogMds.i(TAG, "s=" + mFileContentS);
                        LogMds.i(TAG, "s.length()=" + mFileContentS.length());
                        mFileContent = Function.hexStringToBytes(mFileContentS);
                        LogMds.i(TAG, "mFileContent=" + Arrays.toString(mFileContent));
                    }

                    mFileLength = mFileContent.length;
                    LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
                    mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                    mFileCRC32Value = Hex2StrUtils.bytesToHexString(mFileCRC32Valuebytes);

                    LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
                    getFlashInfoSender();
                } else if (mBytesFile != null && mBytesFile.length > 0) {
                    mFileContent = mBytesFile;
                    mFileLength = mBytesFile.length;
                    LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
                    mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                    mFileCRC32Value = Hex2StrUtils.bytesToHexString(mFileCRC32Valuebytes);
                    LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
                    getFlashInfoSender();
                }else {
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_FILE_NOT_FOUND;
                }


            } else if (mEcuWriteType == ECU_WRITE_COMMAND) {
                // Reset sends one frame; the loop then waits for a 0x00 acknowledgement or a 0x05
                // or 0xC1 reply.
                resetVci();
            }

            // Keeps the shared data transfer stopped for the whole loop, so only this thread reads
            // the socket.
            BluetoothConnect.getInstance().getDataTransfer().setStart(false);
            // Every handler that reaches a final outcome clears mIsReceiving, so the loop ends
            // right after the frame that produced it.
            while (mIsReceiving) {
                // 蓝牙断开时停止接收
                if (!mSocket.isConnected()) {
                    ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;
                    mIsReceiving = false;
                    break;
                }
                try {
                    // Polls every 50 ms; the sender methods also sleep after writing, and no input
                    // is read during those pauses.
                    Thread.sleep(50);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                // available() avoids blocking in read(), so the loop can still check the
                // connection and count silent polls.
                int newReceiveLength = mInputStream.available();
                if (newReceiveLength > 0) {
                    LogMds.i(TAG, "反馈数据的有效长度 mInputStream.available()：" + newReceiveLength);

                    Arrays.fill(reciver, (byte) 0);
                    mReceiveEmptyDataCount = 0;
                    // At most 128 bytes per poll; partial frames are kept by analyzeReceivedData
                    // until the rest arrives.
                    int readLength = mInputStream.read(reciver, 0, Math.min(newReceiveLength, reciver.length));
                    if (readLength > 0) {
                        analyzeReceivedData(reciver, readLength);
                    }
                } else {
                    // 接收数据超时 让用户知道
                    if (!isShowWaitDialog){
                        // While the same-file prompt flag is set, silent polls are not counted, so
                        // no timeout occurs until setShowWaitDialog(false) clears it.
                        mReceiveEmptyDataCount++;
                    }

                    // 600 silent polls of at least 50 ms each is about 30 s without any byte; any
                    // received data resets the count.
                    if (mReceiveEmptyDataCount >= 600) {
                        ecuWriteResult = RESULT_RECEIVER_DATA_TIME_OUT;
                        mIsReceiving = false;
                        break;
                    }
                }
            }
            // Reached on every normal exit of the loop; returnEcuWriteResult also turns the result
            // into a disconnect if the socket is gone.
            returnEcuWriteResult(ecuWriteResult);
            BluetoothConnect.getInstance().getDataTransfer().setStart(true);
        } catch (IOException e) {
            e.printStackTrace();
            mIsReceiving = false;
            returnEcuWriteResult(ecuWriteResult);
        }
    }

    /**
     * Last step once a section's content is verified: type 0 sends the 0xCC install command
     * pointing at the size field (section base + 4), whose reply ends the loop; type 1 ends at
     * once with RESULT_WRITE_FILE_SUCCESS; type 2 does nothing here.
     */
    public void checkCrcSuccess() {
        LogMds.i(TAG, "添加到list中的块" + mCurrentSection);
        if (mEcuWriteType == ECU_WRITE_EXE) {
            installAppInVci(mStartAddress + mCurrentSection * mOneOfSection + mOneOfWipeTimesSize);
        } else if (mEcuWriteType == ECU_WRITE_FILE) {
            String cAddress = getStringAddr(mStartAddress + mCurrentSection * mOneOfSection);
            LogMds.i(TAG, "数据刷写成功,本次刷写的falsh首地址 address= 0x" + cAddress);
            mIsReceiving = false;
            ecuWriteResult = RESULT_WRITE_FILE_SUCCESS;
        }
    }

    /**
     * Formats a 32-bit address as four big-endian bytes for the hex logger, e.g. 0x00400000
     * becomes 00 40 00 00; the cast to byte keeps only the low eight bits, so the sign-extending
     * shift does not change the result.
     */
    private String getStringAddr(int address) {
        byte[] bytes = new byte[4];
        Arrays.fill(bytes, (byte) 0);
        bytes[0] = (byte) ((address & 0xFF000000) >> 24);
        bytes[1] = (byte) ((address & 0x00FF0000) >> 16);
        bytes[2] = (byte) ((address & 0x0000FF00) >> 8);
        bytes[3] = (byte) (address & 0x000000FF);
        return Hex2StrUtils.bytesToHexString(bytes);
    }

    /**
     * Reads the 4-byte CRC stored at offset 8 of the current section; the reply is handled by
     * getReadDataFromFlash in step 0. A section past SECTION_COUNT - 1 instead starts the
     * wipe-count read, and a negative one stops the loop.
     */
    private void findCRC32FromFlash() {
        LogMds.i(TAG, "当期寻找的块：" + mCurrentSection);
        if (mCurrentSection < 0) {
            mIsReceiving = false;
            mCurrentSection = 0;
        } else if (mCurrentSection > SECTION_COUNT - 1) {
            LogMds.i(TAG, "8个分区都没有正确结果，开始down新的文件到vci，开始读取擦除次数");
            //读取擦除次数
            readWipeTimesFromFlash();
            mReadStep = stepWriteTimes;
        } else {
            // Offset 8 = wipe count (4) + file size (4), e.g. section 1 reads from 0x00400008 when
            // the start address is 0.
            readDataFromFlash(mStartAddress + mOneOfWipeTimesSize + mOneOfFileSize + (mCurrentSection * mOneOfSection), 4);
        }
    }

    /**
     * Reads the 4-byte wipe count at the section base; for a section of 8 or more nothing is sent
     * and the section is set back to 0.
     */
    private void readWipeTimesFromFlash() {
        if (mCurrentSection < 8) {
            readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection, mOneOfWipeTimesSize);
        } else {
            mCurrentSection = 0;
        }
    }


    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Handles the data of a 0xCA read reply by mReadStep. Step 0 compares the hex CRC read from
     * flash with the payload's CRC: on a match the VCI is asked (0xCB) to verify the stored copy,
     * otherwise the wipe count is read next. Step 1 receives that wipe count, whose value is only
     * logged, and erases the section.
     */
    private void getReadDataFromFlash(String content) {

        //0 对比CRC，1 擦除
        switch (mReadStep) {
            case stepWipeTimes:
                // CRC 相同则校验VCI中的文件，CRC 不同则读取擦除次数
                LogMds.i(TAG, "CRC 校验: content:" + content + ", mFileCRC32Value:" + mFileCRC32Value);
                String dataCrc = content;
                if (!dataCrc.equals("")) {
                    if (dataCrc.equals(mFileCRC32Value)) {
                        LogMds.i(TAG, "CA 01 接收正确，对比成功");
                        ByteBuffer.clear();
                        ComFileCRC32InVci(mStartAddress + mOneOfWipeTimesSize + mCurrentSection * mOneOfSection);
                    } else {
                        LogMds.i(TAG, "CA 01 接收正确，继续对比");
                        ByteBuffer.clear();
                        readWipeTimesFromFlash();
                        // Set after the read is sent but before its reply is parsed, because
                        // replies are handled on this same thread only after the sender returns.
                        mReadStep = stepWriteTimes;
                    }
                } else {
                    LogMds.i(TAG, "CA 01 接收正确，继续对比");
                    ByteBuffer.clear();
                    readWipeTimesFromFlash();
                    mReadStep = stepWriteTimes;
                }
                break;
            case stepWriteTimes:
                LogMds.i(TAG, " 擦除 mCurrentSection:" + mCurrentSection + ", 区块大小mOneOfSection:" + mOneOfSection + ", 最小擦除mWipeUnit:" + mWipeUnit);
                LogMds.i(TAG, "历史擦除次数 :" + content);
                LogMds.i(TAG, "找到要擦除的块A :" + mCurrentSection);
                ByteBuffer.clear();
                // Erase count is the file length in erase units plus 50, e.g. 10000 bytes with a
                // 4096-byte unit gives 2 + 50 = 52; erasing starts at the section base so the
                // header fields are cleared too.
                wipeFlashSection(mStartAddress + mCurrentSection * mOneOfSection, mFileLength / mWipeUnit + 50);
                break;
            default:
                break;
        }

    }

    /**
     * Writes a wipe count of 1 (bytes 00 00 00 01) at the section base, the first write after a
     * successful erase; its 0xC9 acknowledgement moves mWriteStep from 0 to 1.
     */
    private void startWriteWipeTimes(int address) {
        LogMds.i(TAG, "写入擦除次数:" + 1);
        byte[] Data = new byte[mOneOfWipeTimesSize];
        Arrays.fill(Data, (byte) 0);
        Data[0] = 0;
        Data[1] = 0;
        Data[2] = 0;
        Data[3] = 1;
        writeDataToFlash(address, Data);
    }

    /**
     * Writes mFileLength big-endian into the 4 bytes at section base + 4, e.g. 2500 becomes 00 00
     * 09 C4.
     */
    private void startWriteFileSize(int address) {
        LogMds.i(TAG, "写入文件大小:" + mFileLength);
        int Data = mFileLength;
        byte[] bytes = new byte[mOneOfFileSize];
        Arrays.fill(bytes, (byte) 0);
        bytes[0] = (byte) ((Data & 0xFF000000) >> 24);
        bytes[1] = (byte) ((Data & 0x00FF0000) >> 16);
        bytes[2] = (byte) ((Data & 0x0000FF00) >> 8);
        bytes[3] = (byte) (Data & 0x000000FF);

        writeDataToFlash(address, bytes);
    }

    /**
     * Sends the next chunk of at most 1024 bytes to section base + 12 + sendedLength and advances
     * sendedLength; each 0xC9 acknowledgement calls it again until all is sent. For a 2500-byte
     * payload the chunks are 1024, 1024 and 452 bytes at offsets 12, 1036 and 2060.
     */
    private void startWriteFileContent() {
        // 每帧最多写入1024字节
        int mFrameLength = (mFileLength - sendedLength) < 1024 ? (mFileLength - sendedLength) : 1024;
        byte[] Data = new byte[mFrameLength];
        Arrays.fill(Data, (byte) 0);
        System.arraycopy(mFileContent, sendedLength, Data, 0, mFrameLength);
        writeDataToFlash(mStartAddress + mCurrentSection * mOneOfSection + mOneOfWipeTimesSize + mOneOfFileSize + mOneOfCRCSize + sendedLength, Data);
        sendedLength += mFrameLength;
        LogMds.i(TAG, "写入文件大小:" + mFileLength + "当前写入大小:" + sendedLength);
        //显示进度
        int progresStep = mFileLength == 0 ? 100 : sendedLength * 100 / mFileLength;
        if (progresStep > mTempProgress) {
            String ss = "";
            showHandlerSendProgress(ss, sendedLength, mFileLength);
            mTempProgress = progresStep;
        }
    }

    /**
     * Advances the write sequence on each positive acknowledgement: wipe count, size, content
     * chunks until none remain, the CRC at offset 8, a 0xCB verification, and after its success
     * checkCrcSuccess. mWriteStep is set before the next command goes out so its reply is matched
     * to the right step.
     */
    public void getWriteDataFromFlashSuccess() {
        LogMds.i(TAG, "getWriteDataFromFlash");
        switch (mWriteStep) {
            //0 擦除次数，1 文件大小，2 文件内容，3 文件CRC，4 校验
            case stepWipeTimes:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入擦除次数成功");
                mWriteStep = stepWriteTimes;
                startWriteFileSize(mStartAddress + mCurrentSection * mOneOfSection + mOneOfWipeTimesSize);
                break;
            case stepWriteTimes:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件大小，成功:" + (mFileLength - sendedLength));
                mWriteStep = stepWriteContent;
                startWriteFileContent();
                break;
            case stepWriteContent:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件内容,成功  ");
                if ((mFileLength - sendedLength) > 0) {
                    startWriteFileContent();
                } else {
                    mWriteStep = stepWriteCRC;
                    LogMds.i(TAG, "getWriteDataFromFlashSuccess 文件写入成功，写入crc ");
                    // Offset 8 = wipe count (4) + size (4); the raw CRC bytes computed in run() go
                    // here.
                    writeDataToFlash(mStartAddress + mCurrentSection * mOneOfSection + 8, mFileCRC32Valuebytes);
                }
                break;
            case stepWriteCRC:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入crc成功，校验内容");
                mWriteStep = stepCheckCRC;
                ComFileCRC32InVci(mStartAddress + mCurrentSection * mOneOfSection + mOneOfWipeTimesSize);
                break;
            case stepCheckCRC:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 校验文件成功");

                // Back to 0, so the 0xCB handler treats any later verification as a stored-copy
                // check.
                mWriteStep = stepWipeTimes;
                checkCrcSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Only logs which step was refused; the caller ends the loop with RESULT_WRITE_FLASH_ERROR.
     */
    private void getWriteDataFromFlashFailed() {
        LogMds.i(TAG, "getWriteDataFromFlashFailed");
        switch (mWriteStep) {
            //0 擦除次数，1 文件大小，2 文件内容，3 文件CRC，4 校验
            case stepWipeTimes:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入擦除次数失败");
                break;
            case stepWriteTimes:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件大小失败");
                break;
            case stepWriteContent:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件内容失败");
                break;
            case stepWriteCRC:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入CRC失败");
                break;
            case stepCheckCRC:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 校验文件失败");
                break;
            default:
                break;
        }
    }


    // 重启VCI命令
    private void restartVCI() {
        // Sends the five-byte frame C3 00 05 00 C8, whose last byte is the sum of the others (0xC3
        // + 0x05 = 0xC8), then waits 300 ms.
        byte[] Data = new byte[8];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xC3;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x05;
        Data[3] = (byte) 0x00;
        Data[4] = (byte) 0xC8;
        try {
            mOutputStream.write(Data, 0, 5);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a 10-byte 0xC1 frame: length 00 0A, six fixed payload bytes, and at index 9 the low
     * byte of the sum of the first nine, which compound += on a byte keeps by wrapping.
     */
    private void resetVci() {
        byte[] Data = new byte[10];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xC1;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x0A;
        Data[3] = (byte) 0xAA;
        Data[4] = (byte) 0x52;
        Data[5] = (byte) 0x45;
        Data[6] = (byte) 0x53;
        Data[7] = (byte) 0x45;
        Data[8] = (byte) 0x54;
        for (int i = 0; i < 9; i++) {
            Data[9] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送VCI复位命令前" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 10);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送VCI复位命令后");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取flash信息
    public void getFlashInfoSender() {
        // Outbound frames share one shape: command byte, 16-bit big-endian total length, payload,
        // and a last byte that is the sum of all earlier bytes modulo 256. Here C7 00 05 00 gives
        // a checksum of 0xCC.
        byte[] Data = new byte[5];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xC7;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x05;
        Data[3] = (byte) 0x00;
        for (int i = 0; i < 4; i++) {
            Data[4] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送获取flash信息数据前=" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 5);
            try {
                // The pause only delays this thread; the reply stays in the socket's input until
                // the loop polls again.
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送获取flash信息数据后" + Hex2StrUtils.bytesToHexString(Data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the 0xC7 reply in ByteBuffer.mbData: bytes 3–6 are the flash size and bytes 7–10 the
     * minimum erase unit, both big-endian. Each byte is masked after shifting because Java bytes
     * are signed, e.g. 00 40 00 00 gives 4194304, and a byte 0x80 still adds 0x80 rather than a
     * negative value.
     */
    public void getFlashInfoReceiver() {
        int tempInt = (ByteBuffer.mbData[3] << 24) & 0xFF000000
                | (ByteBuffer.mbData[4] << 16) & 0x00FF0000
                | (ByteBuffer.mbData[5] << 8) & 0x0000FF00
                | ByteBuffer.mbData[6] & 0x000000FF;
        LogMds.i(TAG, "Flash总大小:" + tempInt);
        mFlashSize = tempInt;

        tempInt = (ByteBuffer.mbData[7] << 24) & 0xFF000000
                | (ByteBuffer.mbData[8] << 16) & 0x00FF0000
                | (ByteBuffer.mbData[9] << 8) & 0x0000FF00
                | ByteBuffer.mbData[10] & 0x000000FF;
        LogMds.i(TAG, "最小擦除单元:" + tempInt);
        mWipeUnit = tempInt;
    }

    /**
     * Sends 0xC8 with start address and erase count as two big-endian 32-bit fields plus a
     * checksum, 12 bytes in all, then sleeps 20 s; the reply is read only after that.
     */
    public void wipeFlashSection(int startAddress, int count) {
        LogMds.i(TAG, "擦除块:" + count);
        byte[] Data = new byte[12];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xC8;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x0C;
        Data[3] = (byte) ((startAddress & 0xFF000000) >> 24);
        Data[4] = (byte) ((startAddress & 0x00FF0000) >> 16);
        Data[5] = (byte) ((startAddress & 0x0000FF00) >> 8);
        Data[6] = (byte) (startAddress & 0x000000FF);

        Data[7] = (byte) ((count & 0xFF000000) >> 24);
        Data[8] = (byte) ((count & 0x00FF0000) >> 16);
        Data[9] = (byte) ((count & 0x0000FF00) >> 8);
        Data[10] = (byte) (count & 0x000000FF);
        for (int i = 0; i < 11; i++) {
            Data[11] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送 擦除Flash数据 前=" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 12);
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送 擦除Flash 后");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frame length is 8 + data: command, two length bytes, four address bytes, the data and one
     * checksum byte, e.g. a 4-byte field gives 12 and a full 1024-byte chunk 1032. Only the low 16
     * bits of the length fit the header. The checksum is the low byte of the sum from
     * getByteArraysCheckSum.
     */
    public void writeDataToFlash(int address, byte[] dataArrays) {
        int frameLength = 8 + dataArrays.length;
        byte[] Data = new byte[frameLength];
        Arrays.fill(Data, (byte) 0);

        Data[0] = (byte) 0xC9;
        Data[1] = (byte) ((frameLength & 0xFF00) >> 8);
        Data[2] = (byte) (frameLength & 0x00FF);

        Data[3] = (byte) ((address & 0xFF000000) >> 24);
        Data[4] = (byte) ((address & 0x00FF0000) >> 16);
        Data[5] = (byte) ((address & 0x0000FF00) >> 8);
        Data[6] = (byte) (address & 0x000000FF);
        System.arraycopy(dataArrays, 0, Data, 7, dataArrays.length);
        Data[frameLength - 1] = (byte) (getByteArraysCheckSum(Data, frameLength - 1) & 0x00FF);

        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "当前写入数据的首地址 Address = 0x" + getStringAddr(address));
            LogMds.i(TAG, "发送 向接头发送的数据=" + Hex2StrUtils.bytesToHexString(Data));
            LogMds.i(TAG, "发送 向指定位置写入的数据内容 =" + Hex2StrUtils.bytesToHexString(dataArrays));
            // No pause follows this write; the next frame is sent from the 0xC9 acknowledgement
            // handler.
            mOutputStream.write(Data, 0, frameLength);
            LogMds.i(TAG, "发送 向指定位置写入数据 后");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests count bytes from address with a 12-byte 0xCA frame (address and count each
     * big-endian 32-bit) and waits 300 ms; the reply is handled by the 0xCA case and
     * getReadDataFromFlash.
     */
    public void readDataFromFlash(int address, int count) {
        byte[] Data = new byte[12];
        Arrays.fill(Data, (byte) 0);

        Data[0] = (byte) 0xCA;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x0C;
        Data[3] = (byte) ((address & 0xFF000000) >> 24);
        Data[4] = (byte) ((address & 0x00FF0000) >> 16);
        Data[5] = (byte) ((address & 0x0000FF00) >> 8);
        Data[6] = (byte) (address & 0x000000FF);
        Data[7] = (byte) ((count & 0xFF000000) >> 24);
        Data[8] = (byte) ((count & 0x00FF0000) >> 16);
        Data[9] = (byte) ((count & 0x0000FF00) >> 8);
        Data[10] = (byte) (count & 0x000000FF);
        for (int i = 0; i < 11; i++) {
            Data[11] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送  从指定位置开始读取数据 0:" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 12);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送  从指定位置开始读取数据 1:");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    // 校验CRC
    private void ComFileCRC32InVci(int address) {
        // Asks the VCI to verify the copy whose header part starts at address, which callers pass
        // as section base + 4 (the size field); the 8-byte 0xCB frame is followed by a 2 s pause,
        // and the reply leads to success or a fresh erase in the 0xCB case.
        byte[] Data = new byte[8];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xCB;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x08;
        Data[3] = (byte) ((address & 0xFF000000) >> 24);
        Data[4] = (byte) ((address & 0x00FF0000) >> 16);
        Data[5] = (byte) ((address & 0x0000FF00) >> 8);
        Data[6] = (byte) (address & 0x000000FF);
        for (int i = 0; i < 7; i++) {
            Data[7] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送  校验文档完整性 0:" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 8);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送  校验文档完整性 1:");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the 0xCC install command for the image whose size field is at address; the status
     * codes of its reply are mapped in the 0xCC case.
     */
    private void installAppInVci(int address) {
        byte[] Data = new byte[8];
        Arrays.fill(Data, (byte) 0);
        Data[0] = (byte) 0xCC;
        Data[1] = (byte) 0x00;
        Data[2] = (byte) 0x08;
        Data[3] = (byte) ((address & 0xFF000000) >> 24);
        Data[4] = (byte) ((address & 0x00FF0000) >> 16);
        Data[5] = (byte) ((address & 0x0000FF00) >> 8);
        Data[6] = (byte) (address & 0x000000FF);
        for (int i = 0; i < 7; i++) {
            Data[7] += Data[i];
        }
        mCurrentByte = Data[0];
        try {
            LogMds.i(TAG, "发送  装载应用程序 前:" + Hex2StrUtils.bytesToHexString(Data));
            mOutputStream.write(Data, 0, 8);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            LogMds.i(TAG, "发送   装载应用程序 后:");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a 128-byte read of the section base, then copies whatever input is already available
     * straight into ByteBuffer.mbData, bypassing the frame parser, and stops the loop.
     */
    private void readCurrentSectionFile() throws IOException {

        byte[] data = Arrays.copyOfRange(mFileContent, 0, 128);
        readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection, 128);

        byte[] temp = ByteBuffer.mbData;

        if (mInputStream.available() > 0) {
            mInputStream.read(temp);
        }
        mIsReceiving = false;
    }

    /**
     * 功	能：显示发送数据进度
     *
     * @param msg     显示内容
     * @param current 当前步骤
     * @param total   总的步骤
     */
    private void showHandlerSendProgress(String msg, int current, int total) {

        // Progress goes out with what = WRITE_STATE and a WriteStateBean holding sent and total
        // bytes; if the socket has dropped, what is the disconnect code instead and the loop is
        // told to stop.
        int state = WRITE_STATE;
        if (!mSocket.isConnected()) {
            state = RESULT_BLUETOOCH_DISCONNET;
            mIsReceiving = false;
        }

        WriteStateBean bean = new WriteStateBean();
        bean.setTask(msg);
        bean.setState(current);
        bean.setTotal(total);

        if (mHandler != null) {
            Message message = Message.obtain();
            message.what = state;
            message.obj = bean;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Reports the final code once per run. A null or disconnected socket replaces any code with
     * the disconnect result. The shared data transfer is restarted in all cases, but a reset
     * command (type 2) sends no message and keeps the streams; its caller learns of completion
     * through join() in sendResetVciCommand.
     */
    private void returnEcuWriteResult(int pResult) {
        if (mSocket == null || !mSocket.isConnected()) {
            pResult = RESULT_BLUETOOCH_DISCONNET;
            mIsReceiving = false;
        }
        BluetoothConnect.getInstance().getDataTransfer().setStart(true);
        if (mEcuWriteType == ECU_WRITE_COMMAND) {
            // VCI不需要处理
            return;
        }
        mInputStream = null;
        mOutputStream = null;
        if (mHandler != null) {
            Message meaage = Message.obtain();
            meaage.what = pResult;
            // The code is put in both what and arg1.
            meaage.arg1 = pResult;
            mHandler.sendMessage(meaage);
        }
    }

    /**
     * 显示用户相同文件提示窗
     */
    private void showSameSrcFileWaitDialog() {
        // When a Handler is present, sets the flag that pauses the silence timeout in run() and
        // posts RESULT_SAME_CRC_FILE; reached when a type 1 source's CRC matches a stored copy the
        // VCI verified.
        LogMds.i(TAG, "showSameSrcFileWaitDialog");
        if (mHandler != null) {
            isShowWaitDialog = true;
            Message message = Message.obtain();
            message.what = RESULT_SAME_CRC_FILE;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Clearing the flag lets silent polls count toward the timeout again.
     */
    public void setShowWaitDialog(boolean pShowWaitDialog) {
        isShowWaitDialog = pShowWaitDialog;
    }

    //停止监听socket读写
    public void stopWrite() {
        // Clearing the flag ends the receive loop on its next pass; the socket is closed as well.
        mIsReceiving = false;

        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sums the first lenght bytes as signed values; the caller masks with 0xFF, which gives the
     * same low byte as adding them unsigned.
     */
    private int getByteArraysCheckSum(byte[] array, int lenght) {
        int checkSum = 0;
        for (int i = 0; i < lenght; i++) {
            checkSum += array[i];
        }
        return checkSum;
    }


    //将接收到的数据拆分为完整帧，处理粘包和接收不全的情况
    public synchronized void analyzeReceivedData(byte[] buffer, int length) {
        // Reassembles frames across reads: readHeadLen counts header bytes (up to 3) and
        // readFrameLen all bytes of the current frame in dataBuffer, both kept between calls. Once
        // the header is complete, bytes 1–2 give the whole frame length, and the frame is passed
        // on only when that many bytes are stored. E.g. reads of C9 00 and then 09 plus six bytes
        // yield one 9-byte frame; a read holding two frames is split by the do-while.
        int i = 0;
        do {
            if (readHeadLen < 3) {//读取帧头
                // Too few bytes to finish the header: store them and wait for the next read.
                if (i + 3 - readHeadLen > length) {//非完整帧
                    System.arraycopy(buffer, i, dataBuffer, readHeadLen, length - i);
                    readHeadLen += (length - i);
                    readFrameLen = readHeadLen;
                    return;
                }
                System.arraycopy(buffer, i, dataBuffer, readHeadLen, 3 - readHeadLen);
                i += (3 - readHeadLen);
                readHeadLen = 3;
                readFrameLen = 3;
                frameLen = dataBuffer[2] & 0xFF;
                // Big-endian length of the whole frame including header and checksum; masking
                // avoids sign extension, so 00 FF gives 255.
                frameLen = (dataBuffer[1] << 8 & 0xFF00) | frameLen;
                //超过最大帧长度或者不大于帧头长度，丢掉当前解析出来的帧头
                if (frameLen <= 3 || frameLen > mMaxFrameLength) {
                    // An invalid length discards the header and returns, so the rest of this read
                    // is dropped and parsing restarts with the next read.
                    frameLen = 0;
                    readFrameLen = 0;
                    readHeadLen = 0;
                    return;
                }
            }
            // Frame body not complete yet: copy what there is and wait for more.
            if (i + frameLen - readFrameLen > length) {//数据域和校验未读完
                System.arraycopy(buffer, i, dataBuffer, readFrameLen, length - i);
                readFrameLen += length - i;
                return;
            }

            // Copies only the bytes this frame still needs; i then points at the next frame's
            // first byte, if any.
            System.arraycopy(buffer, i, dataBuffer, readFrameLen, frameLen - readFrameLen);
            i += (frameLen - readFrameLen);
            //返回一帧完整数据
            try {
                ReceiveDataAnalytical(frameLen, dataBuffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //去除帧相关属性，复用空间
            readFrameLen = 0;
            // With both counters cleared, the next frame starts at offset 0 of dataBuffer.
            readHeadLen = 0;
        } while (i < length);
    }

    /**
     * 解析一帧完整数据
     *
     * @param package_length 原始数据长度
     * @param buffer         数据内容
     * @return 获取flash信息成功时返回99，否则返回0
     * @throws IOException
     */
    private int ReceiveDataAnalytical(int package_length, byte[] buffer) throws IOException {
        // Appends the frame to ByteBuffer and dispatches on its first byte, the command answered
        // by the VCI. A handler either sends the next command, keeping the write going, or sets
        // ecuWriteResult and clears mIsReceiving to end it. In most cases a reply that fails a
        // case's check ends with an error code; in the 0xC7, 0xC9 and 0xCB cases it is ignored and
        // the loop keeps waiting.
        int result = 0;

        if (null != buffer && package_length > 0) {
            // A null buffer with length 0 comes from the recursive call below, which parses what
            // is left in ByteBuffer without adding anything.
            ByteBuffer.Append(buffer, package_length);
        }

        LogMds.i(TAG, "帧头为：" + Integer.toHexString(ByteBuffer.mbData[0] & 0xFF));
        LogMds.i(TAG, "接收到的数据：" + Hex2StrUtils.bytesToHexString(ByteBuffer.mbData, 0, package_length));

        switch (ByteBuffer.mbData[0]) {
            //下位机响应报文
            case 0:
                LogMds.i(TAG, "首位00");
                // A 5-byte acknowledgement: 00 00 05 00 05 means success and 00 00 05 01 06
                // failure, the last byte in each being the sum of the others.
                if (ByteBuffer.mnLength >= 5) {
                    if (ByteBuffer.mbData[0] == (byte) 0x00 && ByteBuffer.mbData[1] == (byte) 0x00 && 0x05 == ByteBuffer.mbData[2]
                            && ByteBuffer.mbData[3] == (byte) 0x00 && 0x05 == ByteBuffer.mbData[4]) {
                        LogMds.i(TAG, "下位机返回成功的报文");
                        // For a reset command this acknowledgement is the final answer.
                        if (mEcuWriteType == ECU_WRITE_COMMAND) {
                            LogMds.i(TAG, "VCI复位成功");
                            mIsReceiving = false;
                        }
                        ByteBuffer.RemoveBefore(5);
                        LogMds.i(TAG, "移除后的缓冲区的数据：" + Hex2StrUtils.bytesToHexString(ByteBuffer.mbData, 0, package_length));
                        //缓冲区还有剩余数据时继续解析
                        if (ByteBuffer.mnLength > 1) {
                            // More than one byte left after removing the 5-byte acknowledgement is
                            // parsed as a further reply.
                            ReceiveDataAnalytical(0, null);
                        }
                    } else if (ByteBuffer.mbData[0] == (byte) 0x00 && ByteBuffer.mbData[1] == (byte) 0x00 && 0x05 == ByteBuffer.mbData[2]
                            && 0x01 == ByteBuffer.mbData[3] && 0x06 == ByteBuffer.mbData[4]) {
                        LogMds.i(TAG, "》》》下位机返回失败的报文，原因未知");
                        ByteBuffer.clear();
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_UNKNOW_DATA_ERROR;
                    } else {
                        LogMds.i(TAG, "未知报文，待分析");
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_UNKNOW_DATA_ERROR;
                    }
                } else {
                    LogMds.i(TAG, "数据不全，停止接收");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_RECEIVER_DATA_NOT_COMPLETE;
                }

                break;

            //VCI复位相关   05 00 06 4F 4B A5
            case 0x05:
                LogMds.i(TAG, "首位05");
                // Fixed 6-byte reply whose last byte 0xA5 is the sum of the first five modulo 256.
                if (ByteBuffer.mnLength >= 6 && (0x05 == ByteBuffer.mbData[0] && ByteBuffer.mbData[1] == (byte) 0x00 && 0x06 == ByteBuffer.mbData[2]
                        && 0x4F == ByteBuffer.mbData[3] && 0x4B == ByteBuffer.mbData[4] && (byte) 0xA5 == ByteBuffer.mbData[5])) {
                    LogMds.i(TAG, "重启成功");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_RESET_SUCCESS;
                } else {
                    LogMds.i(TAG, "重启失败");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_RESET_FAILED;
                }
                break;
            //获取flash信息返回
            case (byte) 0xC7:
                // 0x0C in the length byte marks the 12-byte reply carrying flash size and erase
                // unit.
                if ((byte) 0xC7 == ByteBuffer.mbData[0] && 0x0C == ByteBuffer.mbData[2]) {
                    LogMds.i(TAG, "接收正确");
                    getFlashInfoReceiver();
                    ByteBuffer.clear();
                    findCRC32FromFlash();
                    // Set after findCRC32FromFlash has sent its read and before that reply is
                    // parsed, so the CRC reply is handled as step 0.
                    mReadStep = stepWipeTimes;
                    result = 99;
                }

                break;
            //擦除Flash返回
            case (byte) 0xC8:
                // Byte 3 = 0 is a completed erase. After a failed 0xCB verification the erase ends
                // the run with RESULT_APP_CRC_ERROR; otherwise the write sequence starts with the
                // wipe count.
                if ((byte) 0xC8 == ByteBuffer.mbData[0] && ByteBuffer.mbData[3] == 0x00) {
                    if (isVerificationFailed){
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_APP_CRC_ERROR;
                    }else {
                        mWriteStep = stepWipeTimes;
                        LogMds.i(TAG, "C8 接收正确:" + mCurrentSection);
                        startWriteWipeTimes(mStartAddress + mCurrentSection * mOneOfSection);
                        ByteBuffer.clear();
                    }
                } else {
                    isVerificationFailed = false;
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_WIPE_FLASH_ERROR;
                }

                break;
            //写入Flash返回
            case (byte) 0xC9:
                // Byte 7 is the write status: 0 advances the sequence, 1 ends the run; other
                // values leave the loop waiting for another reply or the timeout.
                if ((byte) 0xC9 == ByteBuffer.mbData[0] && ByteBuffer.mbData[7] == 0x00) {  //校验ok
                    getWriteDataFromFlashSuccess();
                    ByteBuffer.clear();
                    mFailedTimes = 0;
                } else if ((byte) 0xC9 == ByteBuffer.mbData[0] && 0x01 == ByteBuffer.mbData[7]) {
                    getWriteDataFromFlashFailed();
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_WRITE_FLASH_ERROR;
                }

                break;
            //读取Flash返回
            case (byte) 0xCA:
                LogMds.i(TAG, "CA 接收正确");
                if ((byte) 0xCA == ByteBuffer.mbData[0] && ByteBuffer.mbData[7] == 0x00) {
                    LogMds.i(TAG, "CA 00 接收正确");
                    byte[] readData = new byte[4];
                    Arrays.fill(readData, (byte) 0);
                    // 帧头后面长度；
                    int residueFrameLength = ((ByteBuffer.mbData[1] << 8) & 0xFF00) | (ByteBuffer.mbData[2] & 0xFF);
                    residueFrameLength = residueFrameLength - 1 - 2 - 4 - 1 - 1;
                    residueFrameLength = Math.max(0, Math.min(residueFrameLength, readData.length));
                    ByteBuffer.RemoveBefore(8);
                    System.arraycopy(ByteBuffer.mbData, 0, readData, 0, residueFrameLength);
                    LogMds.i(TAG, "CA 01 接收正确，内容为:" + Hex2StrUtils.bytesToHexString(readData));
                    getReadDataFromFlash(Hex2StrUtils.bytesToHexString(readData));
                } else {
                    LogMds.i(TAG, "CA 01 接收错误，超出帧范围");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_READ_FLASH_ERROR;
                }
                break;
            case (byte) 0xCB:
                LogMds.i(TAG, "CB 接收正确");
                // Byte 7 = 0 is a passed verification. mWriteStep other than 0 means it followed a
                // fresh write; 0 means it checked a stored copy whose CRC matched, which for type
                // 1 raises the same-file prompt and otherwise goes straight to checkCrcSuccess.
                if ((byte) 0xCB == ByteBuffer.mbData[0] && ByteBuffer.mbData[7] == 0x00) {
                    LogMds.i(TAG, "CB 校验成功");
                    ByteBuffer.clear();
                    if (mWriteStep != stepWipeTimes) {
                        getWriteDataFromFlashSuccess();
                    } else {
                        //如果是外挂文件升级，提示比较相同
                        if (mEcuWriteType == 1){
                            showSameSrcFileWaitDialog();
                        }else {
                            checkCrcSuccess();
                        }
                    }
                } else if ((byte) 0xCB == ByteBuffer.mbData[0] && 0x01 == ByteBuffer.mbData[7]) {
                    LogMds.i(TAG, "CB 校验失败");
                    // Failed verification: mark it and erase the section again; the 0xC8 reply
                    // then ends the run with a CRC error instead of rewriting.
                    isVerificationFailed = true;
                    ByteBuffer.clear();
                    //校验失败，重新擦除
                    wipeFlashSection(mStartAddress + mCurrentSection * mOneOfSection, mFileLength / mWipeUnit + 50);
                }
                break;
            //装载应用程序返回
            case (byte) 0xCC:
                // Byte 3 carries the install status: 0 success, 1 too large, 2 integrity failure,
                // 3 invalid, anything else a general install error; every outcome ends the loop.
                if ((byte) 0xCC == ByteBuffer.mbData[0] && ByteBuffer.mbData[3] == 00) {
                    LogMds.i(TAG, "CC 00 装载成功，结束循环");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_CC_SUCCESS;
                } else if ((byte) 0xCC == ByteBuffer.mbData[0] && 0x01 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "CA 01 应用程序大小超限");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_TOO_LARGE;
                } else if ((byte) 0xCC == ByteBuffer.mbData[0] && 0x02 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "CA 02 文件完整性校验不通过");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_CRC_ERROR;
                } else if ((byte) 0xCC == ByteBuffer.mbData[0] && 0x03 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "CA 03 应用程序非法");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_INVALID;
                } else {
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_CC_ERROR;
                }


                break;
            //VCI复位命令返回
            case (byte) 0xC1:
                // Byte 3 equal to 0x52 counts as a successful reset; any other 0xC1 reply is a
                // failure.
                if ((byte) 0xC1 == ByteBuffer.mbData[0] && 0x52 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "0xCC 00 装载成功，结束循环");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_CC_SUCCESS;
                } else {
                    LogMds.i(TAG, "CA 01 应用程序大小超限");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_CC_FAILED;
                }
                break;
            // An unknown first byte ends the run with RESULT_WRITE_FLASH_ERROR, whatever command
            // was pending.
            default:
                LogMds.i(TAG, "其他");
                mIsReceiving = false;
                ecuWriteResult = RESULT_WRITE_FLASH_ERROR;
                break;
        }

        // Only a matched 0xC7 reply gives 99; the callers in this class ignore the value.
        return result;
    }


}
