package com.jallalor.mds.sdk.datatransfer;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * spp transfer control
 *
 */
public interface IDataTransfer {
	/**
	 * setReceiveDataListener
	 *
	 * @param listener
	 */
	void setReceiveDataListener(IReceiveDataListener listener);

	/**
	 * getReceiveDataListener
	 */
	IReceiveDataListener getReceiveDataListener();

	/**
	 * Stores both streams, then behaves like start(listener).
	 */
	void start(InputStream in, OutputStream out, IReceiveDataListener listener);

	/**
	 * start reveive data thread
	 */
	void start(IReceiveDataListener listener);

	/**
	 * stop reveive data thread
	 */
	void stop();

	/**
	 * reveive data thread isrunning
	 *
	 * @return true
	 */
	boolean isRunning();

	/**
	 * set reveive data
	 */
	void setStart(boolean on);

	/**
	 * set ymodem mode
	 */
	void setYmodemMode(boolean on);

	/**
	 * Returns false when there is no output stream or the write throws.
	 */
	boolean sendDataToDevice(byte[] buffer, int count);

}
