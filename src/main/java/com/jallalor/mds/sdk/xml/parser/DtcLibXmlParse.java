/*
 * Finds diagnostic trouble codes in XML code-library files, and can also load a whole library file
 * into nested maps. One shared instance holds three ordered lists of library entries: private,
 * public and annotation. setLibConfig fills these lists. Each getXxxLibDtc method walks its list,
 * builds a file path under Config.BrandPath and stops at the first file whose parse returns a Dtc.
 * A file is read as decrypted text when DebugState reports encryption and FunctionCrypto marks the
 * file; otherwise it is read as a plain stream. parseDTCLib reads the first file listed by
 * IncludeParse and resolves text through whatever map setMapStrTable last stored.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.IncludeBean;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @含义: 故障码库管理
 */
public class DtcLibXmlParse {

    private static Map<String, Dtc> mDtcs;

    //私有库
    private List<DtcLib> privateLibs = new ArrayList<DtcLib>();
    //公共库
    private List<DtcLib> publicLibs = new ArrayList<DtcLib>();
    //厂家标注库
    private List<DtcLib> annotationLibs = new ArrayList<DtcLib>();

    private String mFilePath;// 文件路径
    private String mFileName;

    //StrTable 集合
    private Map<String, StrTable> mapStrTable;

    //DtcLibXmlParse 单例对象
    public static volatile DtcLibXmlParse mInstance;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private DtcLibXmlParse() {
    }

    /**
     * @获取单例 mInstance
     */
    public static DtcLibXmlParse getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one; mInstance is
        // volatile, so other threads see a fully built object.
        if (mInstance == null) {
            synchronized (DtcLibXmlParse.class) {
                if (mInstance == null) {
                    mInstance = new DtcLibXmlParse();
                }
            }
        }
        return mInstance;
    }

    /**
     * @设置 故障码库集合
     */
    public void setLibConfig(List<DtcLib> privateList, List<DtcLib> publicList, List<DtcLib> annotationList) {
        // All three lists are cleared first, so each call replaces the whole configuration; a null
        // or empty argument leaves that list empty. addAll copies the element references, so later
        // changes to the caller's lists do not reach these.
        privateLibs.clear();
        publicLibs.clear();
        annotationLibs.clear();

        if (privateList != null && privateList.size() > 0) {
            privateLibs.addAll(privateList);
        }

        if (publicList != null && publicList.size() > 0) {
            publicLibs.addAll(publicList);
        }

        if (annotationList != null && annotationList.size() > 0) {
            annotationLibs.addAll(annotationList);
        }
    }

    /**
     * @含义: 是否设置厂家标注库
     */
    public boolean isHaveAnnotationLibs() {
        // True once setLibConfig has stored at least one annotation library entry.
        if (annotationLibs != null && annotationLibs.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * @含义: 是否使用私有库
     */
    public boolean usePrivateLibDtc() {
        // True once setLibConfig has stored at least one private library entry.
        if (privateLibs != null && privateLibs.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * @含义: 是否使用公共库
     */
    public boolean usePubicLibDtc() {
        if (publicLibs != null && publicLibs.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * @含义: 从私有故障码库获取故障码
     */
    public Dtc getPrivateLibDtc(String faultCode, String languageCode) {
        // List order sets the priority: the first library file that holds faultCode wins and later
        // files are not opened. The result is null when the list is empty or no file matches.
        Dtc dtc = null;
        for (DtcLib privateLib : privateLibs) {
            String libPath = privateLib.getLibPath();
            String fileName = privateLib.getLibName();

            // An empty libPath means the file lies directly in Config.BrandPath; otherwise libPath
            // is a subfolder, e.g. libPath "A" and name "x.xml" give BrandPath/A/x.xml.
            if (TextUtils.isEmpty(libPath)) {
                dtc = parserDtcLibXml(Config.BrandPath, fileName, faultCode, languageCode);
            } else {
                //私有码库路径名
                String strPath = Config.BrandPath + File.separator + libPath;
                dtc = parserDtcLibXml(strPath, fileName, faultCode, languageCode);
            }

            if (dtc != null) {
                break;
            }
        }
        return dtc;
    }

    /**
     * @含义: 从公共故障码库获取故障码
     */
    public Dtc getPublicLibDtc(String faultCode, String languageCode) {
        // Same search as the private libraries, over publicLibs in list order.
        Dtc dtc = null;

        for (DtcLib publicLib : publicLibs) {
            String libPath = publicLib.getLibPath();
            String fileName = publicLib.getLibName();

            if (TextUtils.isEmpty(libPath)) {
                dtc = parserDtcLibXml(Config.BrandPath, fileName, faultCode, languageCode);
            } else {
                //公共码库路径名
                String strPath = Config.BrandPath + File.separator + libPath;
                dtc = parserDtcLibXml(strPath, fileName, faultCode, languageCode);
            }

            if (dtc != null) {
                break;
            }
        }
        return dtc;
    }

    /**
     * @含义: 从厂家标注库获取故障码
     */
    public Dtc getAnnotationLibDtc(String faultCode, String languageCode) {
        // Same search again, over annotationLibs; the first matching file wins.
        Dtc dtc = null;

        for (DtcLib annotationLib : annotationLibs) {
            String libPath = annotationLib.getLibPath();
            String fileName = annotationLib.getLibName();

            if (TextUtils.isEmpty(libPath)) {
                dtc = parserDtcLibXml(Config.BrandPath, fileName, faultCode, languageCode);
            } else {
                //厂家标注库路径名
                String strPath = Config.BrandPath + File.separator + libPath;
                dtc = parserDtcLibXml(strPath, fileName, faultCode, languageCode);
            }

            if (dtc != null) {
                break;
            }
        }

        return dtc;
    }

    /*获取 StrTable 集合*/
    public Map<String, StrTable> getMapStrTable() {
        // Null until setMapStrTable has been called.
        return mapStrTable;
    }

    /*设置 StrTable 集合*/
    public void setMapStrTable(Map<String, StrTable> mapStrTable) {
        this.mapStrTable = mapStrTable;
    }

    /**
     * Returns a stream over decrypted text when encryption mode is on and the file is marked
     * encrypted, otherwise a FileInputStream; any exception is printed and null is returned. An
     * empty file, or a failed Decrypt, leaves content as the empty string, so the stream then
     * holds no text.
     */
    private InputStream getDtcLibXmlInputStream(String fileName) {
        InputStream inputStream = null;

        try {
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fileName)) {
                byte[] contents = ImportDataFile.readFromFileByte(fileName, "");
                String content = "";
                if (contents == null || contents.length == 0) {
                } else {
                    try {
                        content = FunctionCrypto.Decrypt(contents, Config.SECRETKEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (content != null) {
                    inputStream = new StringInputStream(content);
                }
            } else {
                inputStream = new FileInputStream(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    private Dtc parserDtcLibXml(String title, String fileName, String faultCode, String languageCode) {
        // The library file is title/fileName; a missing file returns null before any parser is
        // built.
        fileName = title + File.separator + fileName;
        if (!(new File(fileName).exists())) {
            return null;
        }

        XmlPullParser xmlPullParser = null;
        InputStream inputStream = null;
        Dtc dtc = null;

        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            inputStream = getDtcLibXmlInputStream(fileName);

            //首次获取失败时重试一次
            if (inputStream == null) {
                inputStream = getDtcLibXmlInputStream(fileName);
            }

            // Both attempts failed, so return null; finally has no stream to close.
            if (inputStream == null) {
                return null;
            }

            xmlPullParser.setInput(inputStream, "UTF-8");
            int event = xmlPullParser.getEventType();
            String strName;

            // bParserFinish ends the loop. bFindTheDtc marks that the current DTC element is the
            // requested one. languageDesc holds that element's attribute named by languageCode.
            // link_file keeps the latest link_file text seen so far.
            boolean bParserFinish = false;
            boolean bFindTheDtc = false;
            String languageDesc = null;
            String link_file = null;
            String strTagName = null;

            //遍历故障码库文件全部元素
            while (event != XmlPullParser.END_DOCUMENT && !bParserFinish) {

                strName = xmlPullParser.getName();

                switch (event) {
                    case XmlPullParser.START_TAG: {
                        // Remembers the open tag so that a later TEXT event can tell it belongs to
                        // a link_file element.
                        strTagName = strName;
                        if ("DTC".equals(strName)) {
                            String strCode = xmlPullParser.getAttributeValue(null, "ID");
                            // Plain string equality on the ID attribute: faultCode "P0101" matches
                            // ID="P0101" but not "p0101".
                            if (strCode.equals(faultCode)) {
                                dtc = new Dtc();
                                dtc.setId(strCode);
                                dtc.setFaultCode(xmlPullParser.getAttributeValue(null, "caption"));
                                // Reads the attribute named by languageCode, e.g. "en" reads
                                // en="..."; if it is absent or empty, the element text is used at
                                // the TEXT event instead.
                                languageDesc = xmlPullParser.getAttributeValue(null, languageCode);
                                // Takes the most recent link_file text before this DTC, or null if
                                // none has been seen yet.
                                dtc.setStrLinkFile(link_file);
                                bFindTheDtc = true;
                            } else {
                                languageDesc = null;
                                bFindTheDtc = false;
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Cleared on every end tag, so text after </link_file> is not taken as
                        // link text.
                        strTagName = null;
                        if ("DTC_lib".equals(strName)) {
                            //故障码库结束，停止解析
                            bParserFinish = true;
                        }
                        break;
                    }
                    case XmlPullParser.TEXT: {
                        // Checked before bFindTheDtc so that link text is collected while the
                        // search is still running.
                        if ("link_file".equals(strTagName)) {
                            link_file = xmlPullParser.getText();
                        }

                        if (!bFindTheDtc) {
                            break;
                        }

                        // The first text event after the matched DTC ends the search either way.
                        // Element text is stored only if it has no newline or tab, so text such as
                        // "\n\t" leaves the Dtc with no description.
                        if (TextUtils.isEmpty(languageDesc)) {
                            String strDesc = xmlPullParser.getText();
                            if (strDesc != null && strDesc.indexOf('\n') < 0 && strDesc.indexOf('\t') < 0) {
                                dtc.setDescription(strDesc);
                            }
                        } else {
                            dtc.setDescription(languageDesc);
                        }
                        //已找到故障码，停止解析
                        bParserFinish = true;
                        break;
                    }
                }

                // Skips next() so that the loop test sees bParserFinish and exits; finally then
                // closes the stream.
                if (bParserFinish) {
                    continue;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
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

        // Null when no DTC matched or parsing failed before a match.
        return dtc;
    }

    /**
     * @函数功能: 加载故障码库
     */
    public Map<String, Map<String, Dtc>> parseDTCLib(String strConfigPath) {
        // Only the first include entry is used. An empty map comes back when IncludeParse gives
        // null or an empty list; null comes back when the listed file is missing.
        List<IncludeBean> list = IncludeParse.getInstance().parseDTCLib(strConfigPath);
        if (list == null || list.size() == 0) {
            return new HashMap<String, Map<String, Dtc>>();
        }
        //故障码库文件路径
        String fileName = strConfigPath + File.separator + list.get(0).getFileName();

        Map<String, Map<String, Dtc>> mapLibDtc = new HashMap<String, Map<String, Dtc>>();
        if (!(new File(fileName).exists())) {
            return null;
        }

        XmlPullParser xmlPullParser = null;
        InputStream inputStream = null;
        Dtc dtc = null;
        Map<String, Dtc> mapDtc = null;
        String strName;
        String strLibId = "";
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();

            // Same read choice as getDtcLibXmlInputStream, but inline; a missing plain file raises
            // FileNotFoundException, which the outer catch handles.
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fileName)) {
                byte[] contents = ImportDataFile.readFromFileByte(fileName, "");
                String content = "";
                if (contents == null || contents.length == 0) {
                } else {
                    try {
                        content = FunctionCrypto.Decrypt(contents, Config.SECRETKEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (content != null) {
                    inputStream = new StringInputStream(content);
                }
            } else {
                File file = new File(fileName);
                inputStream = new FileInputStream(file);
            }

            xmlPullParser.setInput(inputStream, "UTF-8");
            int event = xmlPullParser.getEventType();

            //遍历所有节点
            while (event != XmlPullParser.END_DOCUMENT) {
                strName = xmlPullParser.getName();
                try {
                    switch (event) {
                        case XmlPullParser.START_TAG: {
                            // The caption attribute is passed through StrTableParse.getString with
                            // mapStrTable before it is stored as the fault code.
                            if ("DTC".equals(strName)) {
                                dtc = new Dtc();
                                dtc.setId(xmlPullParser.getAttributeValue(null, "ID"));
                                dtc.setFaultCode(StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                            } else if ("DTC_lib".equals(strName)) {
                                // Each DTC_lib starts a new LinkedHashMap, so its DTCs keep file
                                // order; strLibId is that library's ID attribute.
                                mapDtc = new LinkedHashMap<String, Dtc>();
                                strLibId = xmlPullParser.getAttributeValue(null, "ID");//获取当前故障码库的ID
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            // A DTC is stored only inside an open library, and a repeated ID
                            // replaces the earlier Dtc. Resetting dtc stops later text from
                            // landing on it.
                            if ("DTC".equals(strName) && dtc != null && mapDtc != null) {
                                mapDtc.put(dtc.getId(), dtc);
                                dtc = null;
                            } else if ("DTC_lib".equals(strName) && !strLibId.isEmpty()) {
                                //将获取到的解析故障码库全部信息进行封装
                                mapLibDtc.put(strLibId, mapDtc);
                            }
                            break;
                        }
                        case XmlPullParser.TEXT: {
                            String strDesc = xmlPullParser.getText();
                            // Text with a newline or tab is skipped, since that is whitespace
                            // between tags; a later text event on the same Dtc overwrites its
                            // description.
                            if (strDesc == null || strDesc.indexOf('\n') >= 0 || strDesc.indexOf('\t') >= 0) {
                                break;
                            }
                            if (dtc != null) {
                                dtc.setDescription(StrTableParse.getString(mapStrTable, TextUtils.isEmpty(strDesc) ? "" : strDesc));
                            }

                            break;
                        }
                    }
                    event = xmlPullParser.next();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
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
        // Keyed by library ID; each value maps DTC ID to Dtc.
        return mapLibDtc;
    }
}
