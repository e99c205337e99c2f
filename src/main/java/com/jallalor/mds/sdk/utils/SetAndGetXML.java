/*
 * Stores lists of BinInfo records in an XML file, APPBINInfo.xml or SDKBINInfo.xml under
 * WorkPath.mVciDataPath plus the given path, chosen by the type string "APP" or "SDK". getBINinfos
 * parses the file, saveBINinfos rewrites it whole, and UpdateXML reads the list, appends a record
 * whose key version is not yet present, and saves the list again. The same tags map to different
 * fields per type: for APP, name holds the APP BIN version and base the SDK version; for SDK, name
 * holds the SDK version and base the PCB version. Reader and writer must keep that mapping in
 * step.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Xml;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SetAndGetXML {

	/**
	 * 读取BIN信息
	 *
	 * @param path
	 * @param filetype
	 *            APP | SDK
	 */
	public static List<BinInfo> getBINinfos(String path, String filetype) throws Throwable {
		String BINInfofile = null;

		// Any other type string logs and yields an empty list, as does a missing file, so callers
		// get a list rather than null.
		if (filetype.equals("APP")) {
			BINInfofile = WorkPath.mVciDataPath + path + "/APPBINInfo.xml";
		} else if (filetype.equals("SDK")) {
			BINInfofile = WorkPath.mVciDataPath + path + "/SDKBINInfo.xml";
		} else {
			LogMds.d("XML", "BINType error!");
			return new ArrayList<BinInfo>();
		}

		File bininfoFile = new File(BINInfofile);
		if (!bininfoFile.exists()) {
			LogMds.d("XML", "File not found!");
			return new ArrayList<BinInfo>();
		}

		List<BinInfo> binInfos = new ArrayList<BinInfo>();
		BinInfo curBinInfo = null;
		XmlPullParser pullParser = Xml.newPullParser();
		InputStream inputStream = null;

		inputStream = new FileInputStream(bininfoFile);
		try {
			pullParser.setInput(inputStream, "UTF-8"); // 为Pull解释器设置要解析的XML数据
			int event = pullParser.getEventType();
			String curTagName;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					curTagName = pullParser.getName();
					if ("bininfo".equals(curTagName)) {
						curBinInfo = new BinInfo();
						// A new record starts at each <bininfo>, typed by its first attribute;
						// saveBINinfos writes that attribute as id holding the file type.
						curBinInfo.setBINType(pullParser.getAttributeValue(0));
					}
					// Tags outside a <bininfo> element are ignored while no record is open.
					if (null == curBinInfo)
						break;
					if ("name".equals(curTagName)) {
						if (filetype.equals("APP")) {
							curBinInfo.setAPPBINVer(pullParser.nextText());
						} else if (filetype.equals("SDK")) {
							curBinInfo.setSDKBINVer(pullParser.nextText());
						}
					}
					if ("base".equals(curTagName)) {
						if (filetype.equals("APP")) {
							curBinInfo.setSDKBINVer(pullParser.nextText());
						} else if (filetype.equals("SDK")) {
							curBinInfo.setPCBVer(pullParser.nextText());
						}
					}
					if ("url".equals(curTagName)) {
						curBinInfo.setURLVer(pullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("bininfo".equals(pullParser.getName())) {

						// Records are deduplicated on the key version (SDK version for SDK files,
						// APP version for APP files), ignoring case, so of "v1.0" and "V1.0" the
						// first is kept and the later one dropped.
						boolean infoisExist = false;
						if (binInfos.size() != 0) {
							for (int i = 0; i < binInfos.size(); i++) {
								if (filetype.equals("SDK")) {
									if (binInfos.get(i).getSDKBINVer().equalsIgnoreCase(curBinInfo.getSDKBINVer())) {
										infoisExist = true;
										break;
									}
								} else if (filetype.equals("APP")) {
									if (binInfos.get(i).getAPPBINVer().equalsIgnoreCase(curBinInfo.getAPPBINVer())) {
										infoisExist = true;
										break;
									}
								}

							}
						}
						if (!infoisExist)
							binInfos.add(curBinInfo);
						curBinInfo = null;
					}
					break;
				case XmlPullParser.START_DOCUMENT:
					binInfos = new ArrayList<BinInfo>();
					break;
				}
				event = pullParser.next(); // 用下一个触发事件让解释器继续运行
			}
		} finally {
			inputStream.close();
		}

		return binInfos;
	}

	/**
	 * 保存BIN信息
	 *
	 * @param binInfos
	 * @param path
	 * @param filetype
	 *            APP | SDK
	 */
	public static void saveBINinfos(List<BinInfo> binInfos, String path, String filetype) throws Throwable {
		String BINInfofile = null;

		if (filetype.equals("APP")) {
			BINInfofile = WorkPath.mVciDataPath + path + "/APPBINInfo.xml";
		} else if (filetype.equals("SDK")) {
			BINInfofile = WorkPath.mVciDataPath + path + "/SDKBINInfo.xml";
		} else {
			LogMds.d("XML", "BINType error!");
			return;
		}

		File bininfoFile = new File(BINInfofile);
		// For a missing file, mkdir creates only the last directory level. An existing file is
		// deleted and recreated so the output starts empty.
		if (!bininfoFile.exists()) {
			File dirs = new File(WorkPath.mVciDataPath + path + "/");
			dirs.mkdir();
			bininfoFile.createNewFile();
		} else {
			bininfoFile.delete();
			bininfoFile.createNewFile();
		}
		OutputStream outputStream = null;
		outputStream = new FileOutputStream(bininfoFile);
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(outputStream, "UTF-8"); // 设置文件输出
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "bininfos"); // 根节点<bininfos>
			for (BinInfo tmpBinInfo : binInfos) {
				serializer.startTag("", "bininfo");
				// The id attribute is what getBINinfos reads back as the BIN type.
				serializer.attribute("", "id", filetype == null ? "" : filetype);
				serializer.startTag("", "name");
				if (filetype.equals("APP")) {
					// Null versions are written as empty text, so they come back as "" rather than
					// null.
					serializer.text(tmpBinInfo.getAPPBINVer() == null ? "" : tmpBinInfo.getAPPBINVer());
				} else if (filetype.equals("SDK")) {
					serializer.text(tmpBinInfo.getSDKBINVer() == null ? "" : tmpBinInfo.getSDKBINVer());
				}
				serializer.endTag("", "name");
				serializer.startTag("", "base");
				if (filetype.equals("APP")) {
					serializer.text(tmpBinInfo.getSDKBINVer() == null ? "" : tmpBinInfo.getSDKBINVer());
				} else if (filetype.equals("SDK")) {
					serializer.text(tmpBinInfo.getPCBVer() == null ? "" : tmpBinInfo.getPCBVer());
				}
				serializer.endTag("", "base");
				serializer.startTag("", "url");
				serializer.text(tmpBinInfo.getURLVer() == null ? "" : tmpBinInfo.getURLVer());
				serializer.endTag("", "url");
				serializer.endTag("", "bininfo");
			}
			serializer.endTag("", "bininfos");
			serializer.endDocument();
			outputStream.flush();
		} finally {
			outputStream.close();
		}
	}

	/**
	 * BIN信息不存在时加入列表并保存
	 *
	 * @param binInfo
	 * @param path
	 * @return BIN类型无效时返回false
	 */
	public static Boolean UpdateXML(BinInfo binInfo, String path) throws Throwable {
		Boolean isSuccess;
		isSuccess = true;
		List<BinInfo> binInfos = new ArrayList<BinInfo>();
		// The record's BIN type picks the file. A record whose key version matches an existing
		// entry, ignoring case, is not added, but the file is rewritten either way. Any type other
		// than SDK or APP returns false without touching disk.
		if (binInfo.getBINType().equals("SDK")) {
			binInfos = SetAndGetXML.getBINinfos(path, "SDK");

			if (null != binInfos && binInfos.size() == 0) {
				binInfos.add(binInfo);
			} else {
				boolean infoisExist = false;
				if (binInfos.size() != 0) {
					for (int i = 0; i < binInfos.size(); i++) {
						if (binInfos.get(i).getSDKBINVer().equalsIgnoreCase(binInfo.getSDKBINVer())) {
							infoisExist = true;
							break;
						}
					}
				}
				if (!infoisExist) {
					binInfos.add(binInfo);
				}
			}
			SetAndGetXML.saveBINinfos(binInfos, path, "SDK");

		} else if (binInfo.getBINType().equals("APP")) {
			binInfos = SetAndGetXML.getBINinfos(path, "APP");

			if (null != binInfos && binInfos.size() == 0) {
				binInfos.add(binInfo);
			} else {
				boolean infoisExist = false;
				if (binInfos.size() != 0) {
					for (int i = 0; i < binInfos.size(); i++) {
						if (binInfos.get(i).getAPPBINVer().equalsIgnoreCase(binInfo.getAPPBINVer())) {
							infoisExist = true;
							break;
						}
					}
				}
				if (!infoisExist) {
					binInfos.add(binInfo);
				}
			}
			SetAndGetXML.saveBINinfos(binInfos, path, "APP");
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}
}
