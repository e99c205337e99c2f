/*
 * Reads vehicle menu XML from a plain file, a decrypted file or an in-memory string with an
 * XmlPullParser, and turns each menu element into a VehicleMenu whose caption and note are looked
 * up in the string-table map given at construction. The main path is parseMenuList with three
 * arguments: it walks the top-level menu elements and hands each one to parseChildMenu, which
 * recurses to build the subtree and records each nested menu's vw_key against its caption in
 * mVwMenuMap. parseUpdate does the same walk but keys the top-level menus by caption attribute,
 * while parseMenu and parseCaption read attributes from an XML string. Parser and I/O exceptions
 * are printed rather than thrown, so callers get whatever was built before the failure. mVwMenuMap
 * is only created by the three-argument parseMenuList, so getVwMenuMap returns null before that
 * call.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VehicleListXmlParser {
    private final String TAG = VehicleListXmlParser.class.getSimpleName();
    private Context context;
    /**
     * String tables used by every parse method to turn caption, note and active_note attribute
     * values into display content through StrTableParse.
     */
    private Map<String, StrTable> mapStrTable;//strTable文件
    /**
     * When set, this becomes the parent of every top-level menu from the three-argument
     * parseMenuList; nested menus take their enclosing menu as parent instead, and parseUpdate
     * sets no parent at all.
     */
    private VehicleMenu mVehicleMenuParent;     //子菜单的父Menu
    /**
     * Maps vw_key to caption string for nested menus only, because top-level menus are never
     * added. It is replaced on each three-argument parseMenuList call, and parseChildMenu skips
     * recording while it is null.
     */
    private Map<String, String> mVwMenuMap;// 对应的VW_KEY MAP

    /**
     * Leaves the parent menu null, so the three-argument parseMenuList returns top-level menus
     * with no parent.
     */
    public VehicleListXmlParser(Context context, Map<String, StrTable> map) {
        this.mapStrTable = map;
        this.context = context;
    }

    /**
     * Use this when the file being parsed holds the sub-menus of parent, so that the new top-level
     * menus link back to it.
     */
    public VehicleListXmlParser(Context context, Map<String, StrTable> map, VehicleMenu parent) {
        this.mapStrTable = map;
        this.mVehicleMenuParent = parent;
        this.context = context;
    }

    /**
     * Returns the map from the latest three-argument parseMenuList call, or null if none has run;
     * a later parseUpdate adds nested entries to this same map.
     */
    public Map<String, String> getVwMenuMap() {
        return mVwMenuMap;
    }

    /**
     * 解析xml文件，将每个menu的caption、icon、path和special保存在list中，最后返回一个list<VehicleMenu>
     *
     * @param filepath 文件路径
     * @return 菜单列表
     */
    @Deprecated
    public List<VehicleMenu> parseMenuList(String filepath) {
        // The list stays null if the parser can't be created or the file can't be opened, because
        // it is only created when the loop sees START_DOCUMENT.
        List<VehicleMenu> menuList = null;
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(filepath);
                xmlPullParser.setInput(inputStream, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                // Gives each menu a name in document order, nested ones included: the first menu
                // start tag is named "0", the next "1", and so on.
                int index = 0;            //设置menu的id（索引值）
                VehicleMenu menu = null;//主菜单
                while (eventType != xmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            menuList = new ArrayList<>();
                            break;
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(nodeName)) {
                                menu = new VehicleMenu();
                                menu.setName(String.valueOf(index));
                                menu.setCaptionStrTable(StrTableParse.getStrTableContent(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                                menu.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                                menu.setPath(xmlPullParser.getAttributeValue(null, "path"));
                                menu.setspecial(xmlPullParser.getAttributeValue(null, "special"));

                                index++;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // A menu is only added at its end tag, so for sibling menus the list
                            // order is document order.
                            if ("menu".equals(nodeName)) {
                                menuList.add(menu);
                                menu = null;
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NumberFormatException | IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally covers both normal completion and every caught exception
                // above.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return menuList;
    }

    /**
     * 解析车型列表xml文件，生成VehicleMenu列表
     * 并且包含所有的节点数据（包含它所有的下级）
     *
     * @param rootPath       rootpath
     * @param fileName       filename
     * @param haveEncryption 文件是否加密
     * @return 菜单列表
     */
    public List<VehicleMenu> parseMenuList(String rootPath, String fileName, boolean haveEncryption) {
        // A null or empty root returns null, while every later failure returns the empty or partly
        // filled list.
        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }
        // A fresh map on each call, so the vw_key entries reflect only this file; parseChildMenu
        // fills it.
        mVwMenuMap = new HashMap<>();
        List<VehicleMenu> vehicleMenusList = new ArrayList<>();
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = null;
            try {
                //如果文件加密
                if (haveEncryption && FunctionCrypto.isEncryptedFile(rootPath + fileName)) {
                    byte[] in = ImportDataFile.readFromFileByte(rootPath, fileName);
                    String encryptContent = null;
                    // An empty or unreadable file, a Decrypt that throws, or a Decrypt that
                    // returns null all leave no input stream, so the method returns the empty
                    // list.
                    if (in != null && in.length > 0) {
                        encryptContent = null;
                        try {
                            //解密文件内容
                            encryptContent = FunctionCrypto.Decrypt(in, Config.SECRETKEY);
                            if (encryptContent == null) {
                                return vehicleMenusList;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (encryptContent != null) {
                        // Wrapping the decrypted text as a stream lets both branches share the
                        // same parser loop below.
                        inputStream = new StringInputStream(encryptContent);
                    }
                } else {
                    File vehicleXmlFile = new File(rootPath + File.separator + fileName);
                    // A missing plain file leaves no stream, so the empty list is returned without
                    // an exception.
                    if (vehicleXmlFile.exists()) {
                        inputStream = new FileInputStream(vehicleXmlFile);
                    }
                }
                if (inputStream == null) {
                    return vehicleMenusList;
                }
                xmlPullParser.setInput(inputStream, "UTF-8");
                VehicleMenu vehicleMenu = null;//主菜单
                int eventType = xmlPullParser.getEventType();
                // nextTag skips whitespace but throws on non-whitespace text and on END_DOCUMENT.
                // Once the last tag is passed, the walk therefore ends in the catch below, which
                // still returns the menus built so far.
                while (eventType != xmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    if (eventType == XmlPullParser.START_TAG) {
                        if ("menu".equals(nodeName)) {
                            vehicleMenu = new VehicleMenu();
                            if (mVehicleMenuParent != null) {
                                vehicleMenu.setParent(mVehicleMenuParent);
                            }
                            // Top-level menus read their id from "ID", while parseChildMenu reads
                            // "id" for nested menus; attribute names are matched case-sensitively.
                            vehicleMenu.setMunuId(xmlPullParser.getAttributeValue(null, "ID"));
                            vehicleMenu.setCaptionStrTable(StrTableParse.getStrTableContent(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleMenu.setFlag(xmlPullParser.getAttributeValue(null, "flag"));
                            vehicleMenu.setPath(xmlPullParser.getAttributeValue(null, "path"));
                            vehicleMenu.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                            vehicleMenu.setScanVin(xmlPullParser.getAttributeValue("", "scan_vin"));
                            vehicleMenu.setVw_key(xmlPullParser.getAttributeValue(null, "vw_key"));
                            vehicleMenu.setClearAllDtc(xmlPullParser.getAttributeValue(null, "clear_all_dtc"));
                            vehicleMenu.setDisplay(xmlPullParser.getAttributeValue(null, "display"));
                            vehicleMenu.setMenuCode(xmlPullParser.getAttributeValue(null, "menu_code"));
                            vehicleMenu.setActiveNote(StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "active_note")));
                            vehicleMenu.setVersion(xmlPullParser.getAttributeValue(null, "version"));
                            vehicleMenu.setGroupNum(xmlPullParser.getAttributeValue(null, "group_num"));
                            vehicleMenu.setReadVinPath(xmlPullParser.getAttributeValue(null, "read_vin_path"));
                            vehicleMenu.setPermission(xmlPullParser.getAttributeValue(null, "permission"));
                            //添加Note属性
                            String note = xmlPullParser.getAttributeValue(null, "note");
                            // An absent or empty note leaves the note null instead of looking up
                            // an empty key in the string tables.
                            if (TextUtils.isEmpty(note)) {
                                vehicleMenu.setNoteStr(null);
                            } else {
                                vehicleMenu.setNoteStr(StrTableParse.getStrTableContent(mapStrTable, note));
                            }
                            // Steps past this menu's start tag, so parseChildMenu starts on either
                            // its first child's start tag or this menu's own end tag.
                            // parseChildMenu returns on that end tag, so the nextTag at the bottom
                            // of the loop moves on to the next top-level menu.
                            xmlPullParser.nextTag();
                            parseChildMenu(vehicleMenu, xmlPullParser);
                            // The menu is added only after its whole subtree has been attached.
                            vehicleMenusList.add(vehicleMenu);
                        }
                    }
                    eventType = xmlPullParser.nextTag();
                }
            } catch (XmlPullParserException | FileNotFoundException e) {
                Log.i(TAG, "parseMenuList: " + e.getMessage());
                e.printStackTrace();
            } catch (NumberFormatException | IOException e) {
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
        } catch (XmlPullParserException e) {
            Log.i(TAG, "parseMenuList: " + e.getMessage());
            e.printStackTrace();
        }
        return vehicleMenusList;
    }

    /**
     * Builds parentMenu's subtree by recursion. The parser must be just past parentMenu's start
     * tag, and the method returns with the parser on parentMenu's end tag. Trace for <menu A><menu
     * B/><menu C/></menu>: A's call sees B's start tag, builds B and recurses; B's call meets B's
     * end tag with no child and returns. C goes the same way. A's call then meets A's end tag with
     * hasChild true and stores [B, C] as A's children.
     */
    protected void parseChildMenu(VehicleMenu parentMenu, XmlPullParser xmlPullParser) {
        try {
            boolean hasChild = false; //是否已解析到子menu，没有子menu时遇到end_tag/menu即结束
            List<VehicleMenu> childList = new ArrayList<>();
            int eventType = xmlPullParser.getEventType();
            while (eventType != xmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(nodeName)) {
                            VehicleMenu vehicleMenu = new VehicleMenu();
                            vehicleMenu.setParent(parentMenu);
                            vehicleMenu.setMunuId(xmlPullParser.getAttributeValue(null, "id"));
                            // Resolved caption string, used only as the value in mVwMenuMap; the
                            // menu itself stores the table content of the same attribute.
                            String caption = StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "caption"));
                            vehicleMenu.setCaptionStrTable(StrTableParse.getStrTableContent(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleMenu.setFlag(xmlPullParser.getAttributeValue(null, "flag"));
                            vehicleMenu.setPath(xmlPullParser.getAttributeValue(null, "path"));
                            vehicleMenu.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                            vehicleMenu.setScanVin(xmlPullParser.getAttributeValue("", "scan_vin"));
                            String vw_key = xmlPullParser.getAttributeValue(null, "vw_key");
                            vehicleMenu.setVw_key(vw_key);
                            vehicleMenu.setClearAllDtc(xmlPullParser.getAttributeValue(null, "clear_all_dtc"));
                            vehicleMenu.setDisplay(xmlPullParser.getAttributeValue(null, "display"));
                            vehicleMenu.setMenuCode(xmlPullParser.getAttributeValue(null, "menu_code"));
                            vehicleMenu.setGroupNum(xmlPullParser.getAttributeValue(null, "group_num"));
                            vehicleMenu.setReadVinPath(xmlPullParser.getAttributeValue(null, "read_vin_path"));
                            vehicleMenu.setPermission(xmlPullParser.getAttributeValue(null, "permission"));
                            vehicleMenu.setActiveNote(StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "active_note")));

                            //添加Note属性
                            String note = xmlPullParser.getAttributeValue(null, "note");
                            if (TextUtils.isEmpty(note)) {
                                vehicleMenu.setNoteStr(null);
                            } else {
                                vehicleMenu.setNoteStr(StrTableParse.getStrTableContent(mapStrTable, note));
                            }
                            // Moves onto the child's first child or the child's own end tag, which
                            // is where the recursive call below expects to start.
                            xmlPullParser.nextTag();
                            // A null vw_key is a valid HashMap key, and when several menus share a
                            // vw_key the map keeps the caption of the last one parsed.
                            if (mVwMenuMap != null) {
                                mVwMenuMap.put(vw_key, caption);
                            }
                            parseChildMenu(vehicleMenu, xmlPullParser);
                            childList.add(vehicleMenu);
                            hasChild = true;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("menu".equals(nodeName)) {
                            if (hasChild) {
                                // In the XmlPullParser API getAttributeCount returns -1 when the
                                // current event is an end tag. This test is therefore false here,
                                // and the collected children are stored.
                                if (xmlPullParser.getAttributeCount() > 0) {
                                } else {
                                    parentMenu.setChilds(childList);
                                    return;
                                }
                            } else {
                                // A leaf menu returns without calling setChilds, so its child list
                                // stays as VehicleMenu creates it.
                                return;
                            }
                        }

                        break;
                }
                // Tags other than menu are passed over and do not end the subtree.
                eventType = xmlPullParser.nextTag();
            }
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析带有VW标识的menu
     *
     * @param xmlDoc xml内容
     * @return 解析得到的menu
     */
    public VehicleMenu parseMenu(String xmlDoc) {
        // One object collects the attributes of every menu start tag. With several menus, each
        // field ends up with the last menu's value, including null for any attribute that menu
        // lacks.
        VehicleMenu menu = new VehicleMenu();
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = null;
            try {
                // The string's bytes are parsed as UTF-8, as set on the parser below.
                inputStream = new ByteArrayInputStream(xmlDoc.getBytes());

                xmlPullParser.setInput(inputStream, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                while (eventType != xmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(nodeName)) {
                                menu.setCaption(xmlPullParser.getAttributeValue(null, "caption"));
                                menu.setCaptionStrTable(StrTableParse.getStrTableContent(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                                menu.setFlag(xmlPullParser.getAttributeValue(null, "flag"));
                                menu.setPath(xmlPullParser.getAttributeValue(null, "path"));
                                menu.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                                menu.setVw_key(xmlPullParser.getAttributeValue(null, "vw_key"));
                                menu.setDisplay(xmlPullParser.getAttributeValue(null, "display"));
                                menu.setGroupNum(xmlPullParser.getAttributeValue(null, "group_num"));
                                menu.setActiveNote(StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "active_note")));
                                menu.setPermission(xmlPullParser.getAttributeValue(null, "permission"));
                            }
                            break;
                    }
                    // At the end of the input nextTag throws XmlPullParserException. It passes
                    // through the finally, which closes the stream, to the outer catch, and the
                    // menu built so far is returned.
                    eventType = xmlPullParser.nextTag();
                }
            } catch (NumberFormatException | IOException e) {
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
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return menu;
    }

    /**
     * 解析menu的caption属性
     *
     * @param xmlDoc xml内容
     * @return caption的ID
     */
    public String parseCaption(String xmlDoc) {
        // Stays "" when no menu tag is found. Otherwise it holds the raw caption value of the last
        // menu tag, which is null if that tag has no caption.
        String captionID = "";
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(xmlDoc.getBytes());

                xmlPullParser.setInput(inputStream, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                while (eventType != xmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(nodeName)) {
                                captionID = xmlPullParser.getAttributeValue(null, "caption");
                            }
                            break;
                    }
                    // As in parseMenu, the walk ends when nextTag throws at the end of the input,
                    // and the value read so far is returned.
                    eventType = xmlPullParser.nextTag();
                }
            } catch (NumberFormatException | IOException e) {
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
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return captionID;
    }

    /**
     * 检查更新时解析车型列表xml文件
     *
     * @param rootPath       rootPath
     * @param fileName       fileName
     * @param haveEncryption 是否加密
     * @return menuMap
     */
    public Map<String, VehicleMenu> parseUpdate(String rootPath, String fileName, boolean haveEncryption) {
        Map<String, VehicleMenu> menuMap = null;
        InputStream inputStream = null;
        // An empty root returns null, while every later failure returns the empty or partly filled
        // map.
        if (rootPath == "" || rootPath.length() <= 0) {
            return null;
        }
        menuMap = new HashMap<>();
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            try {
                //如果文件加密
                if (haveEncryption && FunctionCrypto.isEncryptedFile(rootPath + fileName)) {
                    byte[] in = ImportDataFile.readFromFileByte(rootPath, fileName);
                    String encryptContent = null;
                    if (in != null && in.length > 0) {
                        encryptContent = null;
                        try {
                            encryptContent = FunctionCrypto.Decrypt(in, Config.SECRETKEY);
                            if (encryptContent == null) {
                                return menuMap;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (encryptContent != null) {
                        inputStream = new StringInputStream(encryptContent);
                    }
                } else {
                    // Unlike parseMenuList there is no existence check: a missing file throws
                    // FileNotFoundException, which is caught below, and the empty map is returned.
                    inputStream = new FileInputStream(rootPath + File.separator + fileName);
                }
                if (inputStream == null) {
                    return menuMap;
                }
                xmlPullParser.setInput(inputStream, "UTF-8");
                VehicleMenu vehicleMenu = null;//主菜单
                int eventType = xmlPullParser.getEventType();
                while (eventType != xmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(nodeName)) {
                                // Top-level menus here get neither a parent nor an id, unlike
                                // those from parseMenuList.
                                vehicleMenu = new VehicleMenu();
                                vehicleMenu.setCaptionStrTable(StrTableParse.getStrTableContent(mapStrTable, xmlPullParser.getAttributeValue(null, "caption")));
                                vehicleMenu.setFlag(xmlPullParser.getAttributeValue(null, "flag"));
                                vehicleMenu.setPath(xmlPullParser.getAttributeValue(null, "path"));
                                vehicleMenu.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                                vehicleMenu.setVw_key(xmlPullParser.getAttributeValue(null, "vw_key"));
                                vehicleMenu.setDisplay(xmlPullParser.getAttributeValue(null, "display"));
                                vehicleMenu.setGroupNum(xmlPullParser.getAttributeValue(null, "group_num"));
                                vehicleMenu.setActiveNote(StrTableParse.getString(mapStrTable, xmlPullParser.getAttributeValue(null, "active_note")));
                                vehicleMenu.setPermission(xmlPullParser.getAttributeValue(null, "permission"));

                                // The key is the raw caption attribute, not the string-table text.
                                // Menus sharing a caption keep only the last one, and a menu
                                // without a caption is stored under a null key.
                                String caption = xmlPullParser.getAttributeValue(null, "caption");
                                xmlPullParser.nextTag();
                                // parseChildMenu also adds nested vw_key entries to mVwMenuMap
                                // when an earlier three-argument parseMenuList has created it.
                                parseChildMenu(vehicleMenu, xmlPullParser);
                                menuMap.put(caption, vehicleMenu);
                            }
                            break;
                    }
                    // As in parseMenuList, passing the last tag makes nextTag throw, and the map
                    // filled so far is returned.
                    eventType = xmlPullParser.nextTag();
                }
            } catch (XmlPullParserException | FileNotFoundException e) {
                e.printStackTrace();
            } catch (NumberFormatException | IOException e) {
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
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return menuMap;
    }
}
