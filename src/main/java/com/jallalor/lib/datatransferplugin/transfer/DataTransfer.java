/*
 * Reads raw bytes from a device stream on its own thread, queues each chunk, then posts it to the
 * UI over EventBus and forwards it to TCP tagged with the pid. start stores the streams and
 * launches run, which polls readDataFromDevice until isRunning is cleared by stop or by a read
 * error. Outgoing bytes go through sendDataToDevice, which also posts a copy to the UI. A frame
 * splitter keeps partial-frame state in dataBuffer and three counters across calls and hands each
 * complete frame to sendReceivedData.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jallalor.lib.datatransferplugin.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * (bluetooth/WIFI) 设备的数据传输处理类
 * <ul>
 * <li>{@link #readDataFromDevice()} 读取数据（需要在线程里面调用）</li>
 * <li>{@link #sendDataToDevice(byte[], int)} 发送数据</li>
 * </ul>
 */
public class DataTransfer implements Runnable {

	protected static final String TAG = "DataTransfer";

	/* 接收缓存数组的最大容量 */
	public static final int mMaxLength = 1024;

	/**
	 * volatile because stop writes it from another thread while run reads it on each pass;
	 * readDataError also clears it.
	 */
	protected volatile boolean isRunning = false;

	protected boolean isStart = true;

	// 是否处于Ymodem模式
	protected boolean isYmodem = false;

	/** 输入、输出流 */
	protected InputStream inStream;
	protected OutputStream outStream;

	/** 转发到 TCP 时使用的 pid */
	private String mPid;

	/** 数据传输主线程 */
	protected Thread transferThread;

	protected byte[] mReadData = new byte[mMaxLength];

	/**
	 * Unbounded queue of received chunks, each trimmed to the bytes actually read.
	 */
	protected LinkedBlockingQueue<byte[]> mLinkedList = new LinkedBlockingQueue<byte[]>();

	/** 数据缓存数组 */
	protected byte[] dataBuffer = new byte[mMaxLength];

	/** 普通模式一帧数据的数据长度 */
	protected int frameLen = 0;

	/** 普通模式已经读取的，这一帧数据的长度（包括标志位） */
	protected int readFrameLen = 0;

	/** 普通模式已经读取的，这一帧数据的头长度(基础长度） */
	protected int readHeadLen = 0;

	/**
	 * <b>此处为给外部调用 发送数据的接口 </b>
	 * 
	 * @param sendBytes
	 *            要发送的数据
	 * @param len
	 *            要发送的数据的长度
	 * @return 是否发送成功 true发送成功
	 */
	public boolean sendDataToDevice(byte[] sendBytes, int len) {
		try {
			// outStream is null before start and after stop, so the send fails without writing.
			if (outStream == null) {
				return false;
			}
			// Posted before the write, so the UI shows the outgoing bytes even when the write then
			// throws.
			sendData2View(sendBytes, len, TransferDataContent.BLUETOOTH_SEND_TYPE);
			outStream.write(sendBytes, 0, len);

		} catch (IOException e) {
			e.printStackTrace();
			// On failure the exception text is posted under the TCP_STATUS type instead of the
			// data.
			sendData2View(e.toString().getBytes(), e.toString().getBytes().length, TransferDataContent.TCP_STATUS);
			return false;
		}
		return true;

	}

	/**
	 * 通过 EventBus 将数据发送到界面
	 * 
	 * @param datas
	 *            数据
	 * @param dataLen
	 *            数据长度
	 * @param type
	 *            数据类型（0 发送，1 接收，6 异常）
	 */
	private void sendData2View(byte[] datas, int dataLen, int type) {
		TransferDataContent content = new TransferDataContent();
		content.setDateTime(System.currentTimeMillis());
		content.setType(type);
		content.setDatas(datas);
		content.setDataLen(dataLen);
		Message message = new Message();
		message.what = MessageKey.TRANSFER_DATA_KEY;
		message.obj = content;
		// Sticky posting keeps the latest message, so a subscriber that registers later still
		// receives it.
		EventBus.getDefault().postSticky(message);
	}

	/**
	 * 开启数据接收线程
	 * 
	 * @param inStream
	 *            输入流
	 * @param outStream
	 *            输出流
	 */
	public void start(InputStream inStream, OutputStream outStream) {
		this.inStream = inStream;
		this.outStream = outStream;
		isStart = true;
		isRunning = true;
		// Each call creates a new thread; streams and flags are set first because run reads them
		// at once.
		transferThread = new Thread(this);
		transferThread.start();
	}

	public void stop() {
		isRunning = false;

		if (transferThread != null) {
			// Interrupting breaks a pending take in run; the caught InterruptedException leaves
			// bytes empty, so that pass forwards nothing.
			transferThread.interrupt();
		}
		transferThread = null;

		// With the streams cleared, a later read in run throws NullPointerException, which
		// readDataError turns into loop exit.
		inStream = null;
		outStream = null;
	}

	/**
	 * 设置是否允许接收数据
	 * 
	 * @param isStart
	 */
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}

	@Override
	public void run() {

		/*
		 * 这里必须调用该函数，否则线程中创建handler会出错：java.lang.
		 * RuntimeException: Can't create handler inside thread that has not
		 * called Looper.prepare()
		 */
		Looper.prepare();

		/* 重置数据处理状态 */
		resetReceivedData();

		while (isRunning) {

			readDataFromDevice();
			// The size check keeps take from waiting when nothing was read this pass.
			if (mLinkedList.size() > 0) {
				byte[] bytes = new byte[0];
				try {
					// 从队列头部获取对象，并立即删除，当队列为空的时候将会一直阻塞等待
					bytes = mLinkedList.take();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (bytes != null && bytes.length > 0) {
					sendData2View(bytes, bytes.length, TransferDataContent.BLUETOOTH_RECV_TYPE);
					// 将从设备收到的数据转发到 TCP
					TcpSendMsg bt2TcpTemp = TcpTemplate.getBt2TcpTemp(mPid, bytes, bytes.length);
					TcpSocketTransfer.getInstance().senMsg2Tcp(bt2TcpTemp);
				}
			}

		}

		// quit is requested before loop, so loop returns instead of holding the thread open.
		Looper.myLooper().quit();
		Looper.loop();

	}

	/**
	 * 数据处理：按帧头中的长度拆分数据帧
	 */
	protected synchronized void analyzeReceivedData(byte readBytes[], int len) {

		int i = 0;

		do {
			if (readHeadLen < 3) {// 先读取3字节的帧头
				// Fewer than the missing header bytes remain, e.g. one byte left with readHeadLen
				// 0, so it is stored and the next chunk completes the header.
				if ((3 - readHeadLen + i) > len) {// 数据被分包，存为临时数据，等待下一个包的数据
					System.arraycopy(readBytes, i, dataBuffer, readHeadLen, len - i);
					readHeadLen += len - i;
					readFrameLen = readHeadLen;
					return;
				}
				System.arraycopy(readBytes, i, dataBuffer, readHeadLen, 3 - readHeadLen); // 将帧头从中拷贝出来
				i += 3 - readHeadLen;
				readHeadLen = 3;
				readFrameLen = 3;
				// Bytes 1 and 2 are a big-endian frame length that includes the header; masking
				// with 0xFF00 undoes sign extension, e.g. header xx 01 02 gives 258.
				frameLen = dataBuffer[2] & 0xFF;
				frameLen |= (dataBuffer[1] << 8) & 0xFF00;
				// Lengths of 3 or less, or above the buffer size, drop the frame state and the
				// rest of this chunk.
				if (frameLen <= 3 || frameLen > mMaxLength) {
					resetReceivedData();
					return;
				}
			}

			// (i + frameLen - readFrameLen > len)说明i + frameLen - readFrameLen已越界，
			// 肯定是分包的数据，暂时做一个存储
			if (i + frameLen - readFrameLen > len) {
				System.arraycopy(readBytes, i, dataBuffer, readFrameLen, len - i);
				readFrameLen += len - i;// 记录已被拆下的数据长度
				return;
			} else {// 正常的数据，将这个数据从收到的数据中拆下
				System.arraycopy(readBytes, i, dataBuffer, readFrameLen, frameLen - readFrameLen);
				i += frameLen - readFrameLen;
			}

			/* 将需要发送到View的数据发送到View */
			sendReceivedData(dataBuffer, frameLen);

			/* 一帧数据发送完成，重置接收标志位 */
			readFrameLen = 0;
			readHeadLen = 0;
		} while (i < len);
	}

	/*
	 * 需要根据蓝牙协议根据具体情况重写相应的方法
	 */
	protected void sendReceivedData(byte[] receivedBytes, int len) {
		BluetoothConnect.getInstance().setCurCommond(null);
		// Reads 12 bytes from offset 4 as text in the platform default charset, e.g. bytes 4 to 15
		// of a 17-byte frame.
		String readSn = new String(receivedBytes, 4, 12);
		Log.e("TAG", "SN号Bytes : " + Utils.bytesToHexString(receivedBytes, len));
		Log.e("TAG", "SN号 : " + readSn);
	}

	private boolean isRetrunVciSnInfo(byte[] datas, int len){
		// Matches only a 17-byte frame starting CD 00 11 0C; 0x11 is 17, the same as the length
		// field.
		if(len == 17 && datas[0] == (byte) 0xCD && datas[1] == (byte) 00 && datas[2] == (byte) 0x11 && datas[3] == (byte) 0x0C){
			return true;
		}
		return false;
	}

	/**
	 * 从设备读取数据，每次最多读取 mMaxLength 字节
	 * 
	 * @return 读取数据的长度，出错时为 -1
	 */
	protected synchronized int readDataFromDevice() {

		int length = 0;

		try {
			length = inStream.available();
			if (length > 0) {
				byte[] bytes = new byte[length];
				// The array keeps the full available size, but at most mMaxLength bytes are read;
				// copyOf trims it, e.g. 1500 available gives a 1024-byte chunk.
				if (length > mMaxLength) {
					length = mMaxLength;
				}
				int realLen = inStream.read(bytes, 0, length);
				if (realLen > 0) {
					mLinkedList.put(realLen < bytes.length ? Arrays.copyOf(bytes, realLen) : bytes);
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a stream cleared by stop, ends the receive loop.
			readDataError(e);
			length = -1;
		}
		// Returns the requested length capped at mMaxLength, not the count actually read.
		return length;
	}

	/**
	 * read data error
	 * 
	 * @param e
	 *            程序异常
	 */
	protected void readDataError(Exception e) {
		// Clearing isRunning below makes run leave its loop after the current pass.
		if (e != null) {
			e.printStackTrace();

		}

		//终止读写线程
		isRunning = false;
		isStart = false;
	}

	/**
	 * 重置当前接收数据的状态
	 */
	protected void resetReceivedData() {

		// Runs at the start of run and after a rejected length, so the next byte is read as a new
		// header.
		frameLen = 0;
		readFrameLen = 0;
		readHeadLen = 0;
	}

	public String getPid() {
		return mPid;
	}

	/**
	 * The pid is read for each forwarded chunk, so set it before data arrives; a null pid is
	 * passed through unchanged.
	 */
	public void setPid(String mPid) {
		this.mPid = mPid;
	}
}
