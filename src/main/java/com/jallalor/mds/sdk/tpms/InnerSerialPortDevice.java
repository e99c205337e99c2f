/*
 * Serial-port transport kept as one shared instance: init opens the port once and hands its
 * streams to the inherited DataTransfer fields, and each send clears earlier received data first.
 */
package com.jallalor.mds.sdk.tpms;

import com.jallalor.mds.sdk.datatransfer.DataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;

import java.io.File;

public class InnerSerialPortDevice extends DataTransfer{
	private static final String TAG = "";
	private static final int baudrate = 115200;
	private static final String devicePath = "";
	
	private static volatile InnerSerialPortDevice instance;
	
	/**
	 * Double-checked locking; volatile makes the constructed instance visible to other threads.
	 */
	public static InnerSerialPortDevice getInstance(){
		if(instance == null){
			synchronized(InnerSerialPortDevice.class){
				if(instance == null){
					instance = new InnerSerialPortDevice();
				}
			}
		}
		return instance;
	}
	private SerialPort serialPort = null;

	public void init(IReceiveDataListener receiveDataListener) {
		try {
			this.receiveDataListener = receiveDataListener;
			// The port opens only once; later init calls just replace the listener.
			if (serialPort == null) {
				serialPort = new SerialPort(new File(devicePath), baudrate, 0);
				inStream = serialPort.getInputStream();
				outStream = serialPort.getOutputStream();
			}
		} catch (Exception e) {
			// On failure the port is reset to null, so calling init again retries opening it.
			serialPort = null;
			e.printStackTrace();
		}
	}
	
	public SerialPort getSerialPort(){
		return serialPort;
	}
	
	@Override
	public boolean sendDataToDevice(byte[] cmdDatas,int cmdType){
		resetReceivedData();
		return super.sendDataToDevice(cmdDatas, cmdType);
	}

}
