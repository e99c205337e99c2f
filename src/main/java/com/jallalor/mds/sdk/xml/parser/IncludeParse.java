/*
 * Reads INCLUDE.xml from a given folder and returns the file names named by its include elements,
 * in document order. Callers reach it through one lazily created instance;
 * DtcLibXmlParse.parseDTCLib uses only the first entry. When DebugState reports encryption and
 * FunctionCrypto marks the file, the text is decrypted with Config.SECRETKEY; otherwise it is read
 * directly.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.IncludeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IncludeParse {

    /**
     * Created on the first call to getInstance.
     */
    private static IncludeParse mIncludeParse;

    private IncludeParse() {
    }

    /**
     * @返回单例类 mIncludeParse
     */
    public static IncludeParse getInstance() {
        if (mIncludeParse == null) {
            synchronized (IncludeParse.class) {
                if (mIncludeParse == null) {
                    mIncludeParse = new IncludeParse();
                }
            }
        }
        return mIncludeParse;
    }

    /*加载码库配置信息*/
    public List<IncludeBean> parseDTCLib(String fileName) {
        // Null is returned only when INCLUDE.xml is missing; a file that has no include elements,
        // or fails to parse, gives an empty or partial list.
        List<IncludeBean> list = new ArrayList<IncludeBean>();

        //终端码库路径名 : 文件不存在，直接返回空
        fileName = fileName + File.separator + "INCLUDE.xml";
        // The argument is a folder, e.g. "/lib" becomes "/lib/INCLUDE.xml".
        if (!(new File(fileName).exists())) {
            return null;
        }

        XmlPullParser xmlParser = null;
        InputStream inputStream = null;
        IncludeBean includeBean = null;

        try {
            xmlParser = XmlPullParserFactory.newInstance().newPullParser();

            //判断终端码库路径名是否加密
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fileName)) {
                byte[] contents = ImportDataFile.readFromFileByte(fileName, "");
                String content = "";
                // An empty file, or a failed Decrypt, leaves content as the empty string, and that
                // is what gets parsed.
                if (contents == null || contents.length == 0) {
                } else {
                    try {
                        //对终端码库路径名 FunctionCrypto 解密
                        content = FunctionCrypto.Decrypt(contents, Config.SECRETKEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (content != null) {
                    inputStream = new StringInputStream(content);
                }
            } else {
                //终端码库路径名 : 获取 FileInputStream 流
                inputStream = new FileInputStream(fileName);
            }

            //常量 End_DOCUMENT = 1;
            xmlParser.setInput(inputStream, "UTF-8");
            int event = xmlParser.getEventType();
            String strName;

            //循环获取解析XML文档
            while (event != XmlPullParser.END_DOCUMENT) {
                //Name即TagName，当前节点的标签名
                strName = xmlParser.getName();

                try {
                    switch (event) {
                        //1、文档开始事件
                        case XmlPullParser.START_DOCUMENT: {
                            break;
                        }
                        //2、判断当前事件是否为标签开始事件
                        case XmlPullParser.START_TAG: {
                            //判断获取XML文档当前事件的标签名是否为include
                            if ("include".equals(strName)) {
                                //3、获取码库文件信息
                                includeBean = new IncludeBean();
                                //file = 故障码库文件
                                includeBean.setFileName(xmlParser.getAttributeValue(null, "file"));
                            }
                            break;
                        }
                        //4、判断当前事件是否为文本事件
                        case XmlPullParser.TEXT: {
                            break;
                        }
                        //5、判断当前事件是否为标签结束事件
                        case XmlPullParser.END_TAG: {
                            // The bean is added at the end tag, so each include element gives one
                            // entry holding the file read at its start tag.
                            if ("include".equals(strName)) {
                                list.add(includeBean);
                            }
                            break;
                        }
                    }
                    event = xmlParser.next();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            // A parse error leaves the loop here, and the list gathered so far is still returned.
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
