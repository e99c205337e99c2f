/*
 * Static helpers read text lines from a RandomAccessFile forward or backward, decoding each line
 * as GB2312. readLastLine leaves the pointer just after the last line. readPrevLine then returns
 * the line before the one most recently read, and readNextLine reads on from wherever the pointer
 * sits, so the file pointer is the only state the three share. Each method turns the Latin-1 chars
 * that RandomAccessFile.readLine yields back into raw bytes before decoding them.
 */
package com.jallalor.mds.sdk.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileUtils {
	/**
	 * 读取行记录 读取最后一行记录
	 * 
	 * @param file 随机读取实例
	 * @return 最后一行记录
	 * @throws IOException
	 */
	public static String readLastLine(RandomAccessFile file)
			throws IOException {
		try {
			long len = file.length();
			if (len == 0L) {
				return "";
			} else {
				// The scan starts one byte before the end and decrements before reading, so a
				// trailing newline is skipped; for "A\nB\nC\n" it stops at the '\n' at index 3,
				// leaving the pointer on 'C' for readLine.
				long pos = len - 1;
				while (pos > 0) {
					pos--;
					file.seek(pos);
					if (file.readByte() == '\n') {
						break;
					}
				}
				if (pos == 0) {
					file.seek(0);
				}
				return new String(file.readLine().getBytes("ISO-8859-1"),
						"gb2312");
			}
		} catch (FileNotFoundException e) {
			return null;
		}
	}


	/**
	 * 读取上一行
	 * 
	 * @param file
	 * @return 上一行记录
	 * @throws IOException
	 */
	public static String readPrevLine(RandomAccessFile file)
			throws IOException {
		if(file==null){
			return "";
		}
		try {
			long len = file.length();

			if (len == 0L) {
				return "";
			} else {
				long curPos = file.getFilePointer();// 获取当前文件指针的位置
				if(curPos==0){
					return "";
				}
				long pos = curPos - 1;// 下一个文件指针的位置
				// count tracks newlines: the first one found ends the line before the last-read
				// one, and the second marks where that line starts. With "A\nB\nC\n" and the
				// pointer at 6, the scan passes the '\n' at 3, stops at index 1, and readLine
				// returns "B".
				int count = 0;
				// 跳过当前行的行尾，找到上一行的行首
				while (pos > 0) {
					pos--;
					file.seek(pos);
					if (file.readByte() == '\n') {
						if (count == 0) {
							count++;
						} else {
							break;
						}
					}
				}
				if (pos == 0) {// 当到达文件首行，重置当前文件指针在文件头上
					file.seek(0);
				}
				String str = file.readLine();
				return new String(str.getBytes("ISO-8859-1"),
						"gb2312");
			}
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * 读取下一行
	 * 
	 * @param file
	 * @return 下一行记录
	 * @throws IOException
	 */
	public static String readNextLine(RandomAccessFile file)
			throws IOException {

		try {
			long len = file.length();
			if (len == 0L) {
				return "";
			} else {
				String str = null;
				try {
					str = file.readLine();
					if (str != null) {
						return new String(str.getBytes("ISO-8859-1"),
								"gb2312");
					}
				} catch (IOException e) {
					throw e;
				}
				// Null here means end of file, while an empty file gives "".
				return null;
			}
		} catch (FileNotFoundException e) {
			return null;
		}
	}

}
