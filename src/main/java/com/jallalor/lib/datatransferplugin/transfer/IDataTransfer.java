package com.jallalor.lib.datatransferplugin.transfer;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * ( 蓝牙/WIFI 串口也是蓝牙) 设备 数据传输接口
 * 数据从设备读取之后通过接口回传<br>
 * <ul>
 * <li>{@link #setReceiveDataListener(IReceiveDataListener)} 设置接收数据的回调函数</li>
 * <li>{@link #sendDataToDevice(byte[], int)} 发送数据</li>
 * </ul>
 * {@link #setYmodemMode(boolean)} 是否开启ymodem模式<br>
 * 而且这里只考虑 Stream 的方式<br>
 */
public interface IDataTransfer {

	/**
	 * 发送数据
	 * 
	 * @param sendbytes
	 *            待发送的数据
	 * @param len
	 *            发送数据的长度
	 */
	boolean sendDataToDevice(byte[] sendbytes,int len);

	/**
	 * 开启接收数据的线程
	 * 
	 * @param inStream
	 *            输入流
	 * @param outStream
	 *            输出流
	 * @param listener
	 *            数据接收的回调监听
	 */
	void start(InputStream inStream, OutputStream outStream, IReceiveDataListener listener);
	
	/**
	 * 开启接收数据的线程
	 * 
	 * @param listener 数据接收的回调监听
	 */
	void start(IReceiveDataListener listener);

	/**
	 * 停止数据接收线程
	 */
	void stop();

	/**
	 * 设定线程运行状态,<li>setStart(boolean)数据不接收<li>setStart(boolean)接收数据
	 * 
	 * @param isStart
	 */
	void setStart(boolean isStart);

	/**
	 * 是否开启Ymodem模式
	 * <li> true 开启Ymodem</li><li> false 关闭Ymodem</li>
	 * 
	 * @param isYmodem
	 */
	void setYmodemMode(boolean isYmodem);

	/**
	 * 获取数据接收的监听类
	 * 
	 * @return 数据接收的监听
	 */
	IReceiveDataListener getReceiveDataListener();

	/**
	 * 获取数据接收线程的状态
	 * 
	 * @return 线程是否运行
	 */
	boolean isRunning();

	/**
	 * 设置从设备接收到数据后回调的监听函数
	 * 
	 * @param receiveDataListener
	 */
	void setReceiveDataListener(IReceiveDataListener receiveDataListener);

}
