/*
 * Makes a decoded copy of a binary file next to it, and checks device reply frames against fixed
 * byte patterns. getUnencryBinFile reads the whole file, XORs each byte with a repeating 50-byte
 * key and writes the result to the same path plus .tmp. If that file already exists, it is reused.
 * The isResponse and isActive checks match only when the length and every byte are exactly as
 * listed.
 */
package com.jallalor.mds.sdk.tpms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TpmsUtils {
	
	/**
	 * Must equal the length of mSecretKey, as the XOR loop wraps its index with it.
	 */
	private static final int SECRET_KEY_LEN = 50;
	
	private static final byte[] mSecretKey = {	
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };
	
	public TpmsUtils() {
	}
	
	/**
	 * Returns null when reading, decoding or writing fails. That includes a missing source, where
	 * the null byte array fails at bytes.length and the exception is caught. An existing .tmp is
	 * never rebuilt, so delete it to force a new copy.
	 */
	public static String getUnencryBinFile(String src) {
		File oF = new File(src + ".tmp");
		if (!oF.exists()) {
			byte[] bytes = null;
			try {
				bytes = readFromFileByte(src);
				encryption(bytes, bytes.length);
				writeToFile(bytes, src + ".tmp");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return oF.getAbsolutePath();
	}
	
	
	/**
	 * Byte i uses key byte i mod 50, so byte 53 takes key byte 3. XOR is its own inverse, so
	 * running this twice on the same buffer restores the input.
	 */
	private static void encryption(byte[] buf, int len) {
		for (int i = 0; i < len; i++) {
			buf[i] = (byte) (buf[i] ^ mSecretKey[i % SECRET_KEY_LEN]);
		}
	}
	
	private static boolean writeToFile(byte[] bytes, String name) throws Exception {
		try {
			FileOutputStream mTempStream = new FileOutputStream(name);
			try {
				mTempStream.write(bytes,0, bytes.length);
			} finally {
				mTempStream.close();
			}
			return true;
		}catch (Exception e) {
			// Removes a partly written file so a later call does not find it and reuse it as a
			// finished copy.
			new File(name).delete();
			throw new Exception(e);
		}
	}
	
	private static byte[] readFromFileByte(String name) {
		try {
			File f = new File(name);
			if (f.isFile() && f.exists()) {
				byte[] mData = null;
				try {
					FileInputStream fs = new FileInputStream(f);
					try {
						mData = new byte[fs.available()];
						fs.read(mData);
					} finally {
						fs.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					mData = null;
				}
				return mData;
			}else {
				System.out.println("找不到指定的文件");
			}
		}catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return null;
	}
	
	private boolean isActiveSuccess(byte[] buf, int len) {
		return len == 15 
				&& buf[0] == (byte)0xE0 && buf[1] == 0x00 && buf[2] == 0x0F 
				&& buf[3] == 0x00 && buf[4] == 0x09;
	}
	
	private boolean isActiveFaile(byte[] buf, int len) {
		return len == 7 
				&& buf[0] == (byte)0xE0 && buf[1] == 0x00 && buf[2] == 0x07 
				&& buf[3] == 0x00 && buf[4] == 0x01 && buf[5] == 0x01 && buf[6] == (byte)0xE9;
	}
	
	public static boolean isResponseSuccess(byte[] buf, int len) {
		return len == 5 
				&& buf[0] == 0x00 && buf[1] == 0x00 && buf[2] == 0x05 
				&& buf[3] == 0x00 && buf[4] == 0x05;
	}
	
	public static boolean isResponseFailed(byte[] buf, int len) {
		return len == 5 
				&& buf[0] == 0x00 && buf[1] == 0x00 && buf[2] == 0x05 
				&& buf[3] == 0x01 && buf[4] == 0x06;
	}
	
	public static boolean isResponseOK(byte[] buf, int len) {
		return len == 6	
				&& buf[0] == 0x05 && buf[1] == 0x00 && buf[2] == 0x06 
				&& buf[3] == 0x4F && buf[4] == 0x4B && buf[5] == (byte)0xA5;
	}
	
	public static boolean isResponseError(byte[] buf, int len) {
		return len == 5 
				&& buf[0] == 0x00 && buf[1] == 0x00 && buf[2] == 0x05 
				&& buf[3] == 0x02 && buf[4] == 0x07;
	}
}
