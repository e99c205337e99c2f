/*
 * Turns diagnostic configuration XML into model objects using an XmlPullParser: a menu tree, step
 * lists for functions, command tables, a DTC library, data stream and ECU information groups,
 * maintenance periods and scan lists. parseMain reads the root Main.xml and hands each include
 * either to StrTableParse, for the string table, or to parseIncludeXml, which stores every
 * recognised section through the static FunctionList setters. Each section reader is entered with
 * the parser on or just inside its section and consumes events until the section's closing tag. It
 * stops on that end tag without advancing, so the caller's next call to next or nextTag moves past
 * it. Captions, units and notes are resolved through the shared mapStrTable. Command-ID
 * conversions through FunctionList.GetCommandIndexById run during parsing, in document order.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.menu.itemdata.EcuGroup;
import com.jallalor.mds.sdk.menu.itemdata.EcuInformationItem;
import com.jallalor.mds.sdk.menu.itemdata.FreezeFrameDataStreamItem;
import com.jallalor.mds.sdk.menu.itemdata.FreezeGroup;
import com.jallalor.mds.sdk.menu.itemdata.MainPath;
import com.jallalor.mds.sdk.model.MaintencePeriod;
import com.jallalor.mds.sdk.model.MaintencePeriodGroup;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.control.ButtonCtrl;
import com.jallalor.mds.sdk.xml.control.ColumnInfo;
import com.jallalor.mds.sdk.xml.control.ComboBoxCtrl;
import com.jallalor.mds.sdk.xml.control.CustomCtrl;
import com.jallalor.mds.sdk.xml.control.DataCtrl;
import com.jallalor.mds.sdk.xml.control.DataStreamCtrl;
import com.jallalor.mds.sdk.xml.control.Image;
import com.jallalor.mds.sdk.xml.control.LabelCtrl;
import com.jallalor.mds.sdk.xml.control.RowInfo;
import com.jallalor.mds.sdk.xml.control.ShowBarCode;
import com.jallalor.mds.sdk.xml.control.ShowDate;
import com.jallalor.mds.sdk.xml.control.ShowImage;
import com.jallalor.mds.sdk.xml.control.ShowUnitChange;
import com.jallalor.mds.sdk.xml.control.TextCtrl;
import com.jallalor.mds.sdk.xml.control.UnitChange;
import com.jallalor.mds.sdk.xml.function.BeginReadDs;
import com.jallalor.mds.sdk.xml.function.CallFunction;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.CallServerFunctionStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.CloseStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.EndReadDsStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.IsuzuJniAccessStep;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.LoadThirdJniStep;
import com.jallalor.mds.sdk.xml.function.PlayVoiceStep;
import com.jallalor.mds.sdk.xml.function.ReadCacheValueStep;
import com.jallalor.mds.sdk.xml.function.ReturnStep;
import com.jallalor.mds.sdk.xml.function.SetControlStateStep;
import com.jallalor.mds.sdk.xml.function.ShowListStep;
import com.jallalor.mds.sdk.xml.function.ShowStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.UpdateUIStep;
import com.jallalor.mds.sdk.xml.function.ZnaJniAccessStep;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.DataStreamParam;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ReadFunctionDataLib;
import com.jallalor.mds.sdk.xml.model.ReadVehicleDataInfoItem;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.SpeedMonitor;
import com.jallalor.mds.sdk.xml.model.SpeedMonitorId;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.SwitchFormula;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The instance holds only the string table used for text lookups, while most parsed sections are
 * pushed into FunctionList static state. Parsing a second configuration therefore calls the same
 * setters again with new maps rather than producing separate results. Subclasses can reuse the
 * protected section readers (parseMenu, parseStep, parseParam, parseList, parseItem, parseUnit,
 * parseIncludeXml) with their own entry points.
 */
public class MainXmlParse {
    private static final String TAG = "MainXmlParse";
    /**
     * Passed to StrTableParse.getString for every caption, unit, note and similar key. parseMain
     * reassigns it when an include names StrTable.txt, so later lookups in the same parse see the
     * merged table. It is null after the no-argument constructor until setStrTable is called.
     */
    protected Map<String, StrTable> mapStrTable;
    protected String strStrResourse = "";

    /**
     * Leaves mapStrTable null, so a subclass using this constructor must call setStrTable before
     * parsing. parseMain calls mapStrTable.clear() when it meets a StrTable include, and that call
     * needs a non-null map.
     */
    protected MainXmlParse() {
    }

    /**
     * The map is kept by reference, not copied. The clear() in parseMain empties this same object,
     * so a caller that still holds it will see it emptied when a StrTable include is processed.
     */
    public MainXmlParse(Map<String, StrTable> mapStrTable) {
        this.mapStrTable = mapStrTable;
    }

    /**
     * Replaces the lookup table for all later parsing. Text already resolved into built objects
     * keeps the values from the old table.
     */
    public void setStrTable(Map<String, StrTable> mapStrTable) {
        this.mapStrTable = mapStrTable;
    }

    /**
     * Returns null only in encrypted mode, when no bytes could be read or decryption failed, so no
     * stream exists. In every other case, including a missing plain Main.xml or a parse error part
     * way through, a Main is returned holding whatever was built so far, and its main menu may be
     * null. Includes are processed at the point where they appear, so sections they define are
     * available to the tags that follow them.
     */
    public Main parseMain(String filePath) {
        Main main = new Main();
        ArrayList<String> listStr = new ArrayList<String>();
        InputStream inputStream = null;
        XmlPullParser parser;
        // Stays null unless a main_menu start tag is seen, and Main.getMainMenu then returns null.
        // The children collected in list are attached only when the main_menu end tag arrives.
        MDSMenu menu = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // In encrypted mode the bytes come from ImportDataFile under the fixed name "Main.xml"
            // and are decrypted with Config.SECRETKEY into a string, which is then wrapped as a
            // stream. In plain mode the file filePath/Main.xml is opened directly.
            if (DebugState.getInstance().isEncrypted()) {
                // 用来存储文件里读取[[数据]]
                byte[] tmpBytes = ImportDataFile.readFromFileByte(filePath, "Main.xml");
                String sDecrypt = null;
                // Null or zero-length bytes skip decryption and leave sDecrypt null, which leads
                // to the early null return below.
                if (tmpBytes != null && tmpBytes.length > 0) {
                    // [数据] --> String
                    try {
                        sDecrypt = FunctionCrypto.Decrypt(tmpBytes, Config.SECRETKEY);
                    } catch (Exception ex) {
                        // A decryption failure is only printed, leaves sDecrypt null, and so also
                        // produces the null return.
                        ex.printStackTrace();
                    }
                }
                if (sDecrypt != null) {
                    inputStream = new StringInputStream(sDecrypt);
                }
            } else {
                inputStream = new FileInputStream(filePath + "/Main.xml");
            }
            // Returning here still runs the finally block, which finds no stream to close.
            if (inputStream == null) {
                return null;
            }
            parser.setInput(inputStream, "UTF-8");

            // The parser starts on START_DOCUMENT. Because each pass advances with nextTag, the
            // loop only ever sees tag events.
            int eventType = parser.getEventType();
            List<MDSMenu> list = null;
            // nextTag throws XmlPullParserException whenever the next event is neither a start nor
            // an end tag, and that includes reaching END_DOCUMENT after the root closes. In
            // practice the loop ends through the catch below rather than through this condition,
            // and the Main built so far is still returned. Non-whitespace text directly between
            // the tags read here has the same effect and ends parsing early.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // An include with no file attribute, or with a value shorter than three
                        // characters, throws from the substring call. The catch below only prints
                        // it, so that include is skipped and parsing continues.
                        if ("include".equals(name)) {
                            try {
                                String includePath = parser.getAttributeValue(null, "file");
                                // Only the first three characters decide whether the path is
                                // relative. For example "../Common/Str.xml" gives "../", which
                                // matches, while "Sub/Menu.xml" gives "Sub", which does not.
                                String preName = includePath.substring(0, 3);

                                // Built before the branch, but used only for the relative forms.
                                // The non-relative branch builds its own path joined with "/".
                                String strAllName = FileUtil.parsePath(filePath + File.separator + includePath);
                                if (preName.contains("./") || preName.contains("..")) {
                                    // Any relative path that contains StrTable.txt anywhere is
                                    // treated as the string table. Every other relative include is
                                    // parsed as configuration XML.
                                    if (includePath.contains("StrTable.txt")) {
                                        // The current FunctionList table is copied into temp
                                        // before clear() runs. Its entries therefore survive even
                                        // if FunctionList hands back the same map object that
                                        // clear() empties.
                                        Map<String, StrTable> temp = new HashMap<String, StrTable>();
                                        temp.putAll(FunctionList.getMapStrTable());
                                        mapStrTable.clear();
                                        // The new file is parsed with the same encryption flag as
                                        // Main.xml, and the field now points at the freshly
                                        // returned map.
                                        mapStrTable = StrTableParse.parse(strAllName, null, DebugState.getInstance().isEncrypted());
                                        // The older entries are added last, so when both tables
                                        // share a key the value that was already in FunctionList
                                        // wins over the one from the new file. For example, if
                                        // FunctionList holds K→"A" and the file gives K→"B", the
                                        // merged table keeps "A".
                                        mapStrTable.putAll(temp);
                                        // Publishes the merged table so that later readers of
                                        // FunctionList use the same lookup as this parser.
                                        FunctionList.setMapStrTable(mapStrTable);
                                        temp.clear();
                                    } else {
                                        // Relative non-string-table includes are read from the
                                        // resolved path, and their sections go into FunctionList.
                                        parseIncludeXml(strAllName);
                                    }
                                } else {
                                    // Non-relative includes are taken as paths under the Main.xml
                                    // directory, joined with "/" and not passed through
                                    // FileUtil.parsePath.
                                    parseIncludeXml(filePath + "/" + parser.getAttributeValue(null, "file"));
                                }


                            } catch (Exception ex) {
                                // Any failure inside an include, including one thrown from
                                // parseIncludeXml or StrTableParse, is only printed, and the main
                                // file continues with its next tag.
                                ex.printStackTrace();
                            }
                        } else if ("main_menu".equals(name)) {
                            // Builds the root menu. A non-numeric permission throws
                            // NumberFormatException, which ends the whole parse through the outer
                            // catch. A missing permission becomes 0.
                            menu = new MDSMenu();
                            menu.setID(parser.getAttributeValue(null, "ID"));
                            menu.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                            menu.setFunction(parser.getAttributeValue(null, "function"));
                            String mainPermission = parser.getAttributeValue(null, "permission");
                            if (mainPermission != null) {
                                menu.setPermission(Integer.valueOf(mainPermission));
                            } else {
                                menu.setPermission(0);
                            }
                            // The child list is created only here, so every top-level menu tag
                            // must come after main_menu in the file.
                            list = new ArrayList<MDSMenu>();
                        } else if ("menu".equals(name)) {
                            // Top-level menus differ from include-file and nested menus: they also
                            // read isuzu_request_code, and they convert numbers with
                            // Integer.valueOf, so a non-numeric value aborts parsing of the rest
                            // of Main.xml.
                            MDSMenu mdsMenu = new MDSMenu();
                            mdsMenu.setID(parser.getAttributeValue(null, "ID"));
                            mdsMenu.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                            String function = parser.getAttributeValue(null, "function");
                            mdsMenu.setFunction(function);

                            String mPermission = parser.getAttributeValue(null, "permission");

                            String functionNumber = parser.getAttributeValue(null, "function_number");

                            String tpmsBinPath = parser.getAttributeValue(null, "TPMS");
                            mdsMenu.setTpmsBinPath(tpmsBinPath);
                            String tpmsBleedOff = parser.getAttributeValue(null, "TPMSflag");
                            mdsMenu.setTpmsBleedOff(tpmsBleedOff);

                            String isuzuRequestCode = parser.getAttributeValue(null, "isuzu_request_code");
                            mdsMenu.setIsuzuRequestCode(isuzuRequestCode);
                            // A missing function_number gives a clear-DTC number of 0.
                            if (functionNumber != null) {
                                mdsMenu.setClearDtcNumber(Integer.valueOf(functionNumber));
                            } else {
                                mdsMenu.setClearDtcNumber(0);
                            }
                            if (mPermission != null) {
                                mdsMenu.setPermission(Integer.valueOf(mPermission));
                            } else {
                                mdsMenu.setPermission(0);
                            }

                            // Steps off the menu's start tag so that parseMenu begins on the first
                            // child, or on this menu's own end tag when it has none. parseMenu
                            // returns with the parser on that end tag, and the nextTag at the
                            // bottom of the loop moves past it.
                            parser.nextTag();
                            parseMenu(mdsMenu, parser);
                            list.add(mdsMenu);
                        } else if ("function".equals(name)) {
                            // Functions declared in Main.xml go into the same global map as those
                            // from includes, keyed by their ID attribute, so a later function with
                            // the same ID replaces this one.
                            Map<String, FunctionUnit> mapFunction = FunctionList.getMapFunction();
                            String strID = parser.getAttributeValue(null, "ID");
                            parser.nextTag();
                            FunctionUnit functionUnit = parseStep(parser, "function");
                            // The unit's own ID is set to a fixed string, not to the ID attribute,
                            // and no param attribute is read here. Both differ from the handling
                            // in parseIncludeXml.
                            functionUnit.setStrId("__QUIT_ECU_FUNCTION_NAME__");
                            // Converts command references in protocol steps immediately, using
                            // whatever FunctionList holds at this point in the document.
                            initCommandIdToIndex(functionUnit);
                            mapFunction.put(strID, functionUnit);
                        } else if ("call_function".equals(name)) {
                            // Only the two attributes are recorded; any child content of
                            // call_function is walked by this loop like other tags.
                            main.setCallFunctionId(parser.getAttributeValue(null, "ID"));
                            main.setCallFunction(parser.getAttributeValue(null, "function"));
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        // Attaches the collected top-level menus when the root menu closes. If
                        // main_menu never closes, the menu is returned without children.
                        if ("main_menu".equals(name)) {
                            menu.setChildrenList(list);
                        }
                        break;
                }

                // nextTag, unlike next, skips whitespace text but throws on anything that is not a
                // tag, as described at the loop condition.
                eventType = parser.nextTag();

            }
        } catch (XmlPullParserException ex) {
            // Parser errors, including the one raised when nextTag passes the end of the document,
            // only print. The Main built so far is returned below.
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (NumberFormatException | IOException ex) {
            ex.printStackTrace();
        } finally {
            // Closes whichever stream was opened, file or decrypted string, including after an
            // early return or an exception.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // The include-file list is set empty, because nothing in this method adds to listStr.
        main.setMainMenu(menu);
        main.setListIncludeFile(listStr);

        return main;
    }

    /**
     * Reads one included configuration file and stores each recognised section into FunctionList;
     * it returns nothing. A missing file is ignored. Unlike parseMain, this loop advances with
     * next, so free text between sections is tolerated and the loop ends at END_DOCUMENT. Section
     * readers are handed the parser inside their section and leave it on the section's end tag.
     */
    protected void parseIncludeXml(String filePath) {
        File file = new File(filePath);
        // A missing include is skipped silently, and FunctionList keeps whatever an earlier file
        // stored.
        if(!file.exists()){
            return;
        }
        Map<String, MDSMenu> mapMenu = FunctionList.getMapMenu();
        Map<String, FunctionUnit> mapFunction = FunctionList.getMapFunction();
        XmlPullParser parser;
        InputStream inputStream = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            if (DebugState.getInstance().isEncrypted()) {
                // With encryption on, only files that FunctionCrypto.isEncryptedFile reports as
                // encrypted are decrypted. Other files are read as plain XML, so a configuration
                // can mix both kinds.
                if (FunctionCrypto.isEncryptedFile(filePath)) {
                    // 用来存储文件里读取[[数据]]
                    byte[] tmpBytes = ImportDataFile.readFromFileByte(filePath, "");
                    // Starts as an empty string rather than null, so an unreadable or
                    // undecryptable file still reaches setInput as an empty document instead of
                    // returning early. Any resulting parser error is printed by the catch below.
                    String sDecrypt = "";

                    if (tmpBytes != null && tmpBytes.length > 0) {
                        // [数据] --> String
                        try {
                            sDecrypt = FunctionCrypto.Decrypt(tmpBytes, Config.SECRETKEY);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (sDecrypt != null) {
                        inputStream = new StringInputStream(sDecrypt);
                    }
                } else {
                    inputStream = new FileInputStream(filePath);
                }
            } else {
                inputStream = new FileInputStream(filePath);
            }

            // Every branch above has produced a stream by this point unless Decrypt itself
            // returned null.
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            // Tags not named below, including the children of sections whose reader is skipped,
            // are passed over one event at a time.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(name)) {
                            // Include-file menus are stored flat by ID in FunctionList's menu map
                            // instead of being attached to a parent, and a later menu with the
                            // same ID replaces an earlier one.
                            MDSMenu mdsMenu = new MDSMenu();
                            mdsMenu.setID(parser.getAttributeValue(null, "ID"));
                            mdsMenu.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                            String function = parser.getAttributeValue(null, "function");
                            mdsMenu.setFunction(function);
                            mdsMenu.setTpmsBinPath(parser.getAttributeValue(null, "TPMS"));
                            mdsMenu.setTpmsBleedOff(parser.getAttributeValue(null, "TPMSflag"));
                            // Both numeric attributes use Integer.valueOf. A non-numeric value
                            // throws NumberFormatException, which ends this file's parse through
                            // the outer catch, while earlier sections stay stored.
                            String mPermission = parser.getAttributeValue(null, "permission");
                            if (mPermission != null) {
                                mdsMenu.setPermission(Integer.valueOf(mPermission));
                            } else {
                                mdsMenu.setPermission(0);
                            }

                            String functionNumber = parser.getAttributeValue(null, "function_number");
                            if (functionNumber != null) {
                                mdsMenu.setClearDtcNumber(Integer.valueOf(functionNumber));
                            } else {
                                mdsMenu.setClearDtcNumber(0);
                            }

                            // Moves to the first child or to this menu's end tag, as parseMenu
                            // expects.
                            parser.nextTag();
                            parseMenu(mdsMenu, parser);

                            mapMenu.put(mdsMenu.getID(), mdsMenu);
                        } else if ("function".equals(name)) {
                            // Unlike in parseMain, the unit keeps its declared ID, and its param
                            // attribute, which may be null, is handed to FormatParam.
                            String strID = parser.getAttributeValue(null, "ID");
                            String strParam = parser.getAttributeValue(null, "param");
                            // The attributes have to be read before this call, because the parser
                            // leaves the function start tag and they are no longer available.
                            parser.nextTag();
                            FunctionUnit functionUnit = parseStep(parser, "function");
                            functionUnit.setStrId(strID);
                            functionUnit.FormatParam(strParam);
                            // Runs immediately after the steps are built, so the command lookups
                            // it makes see only what FunctionList holds at this point in the
                            // document.
                            initCommandIdToIndex(functionUnit);
                            mapFunction.put(strID, functionUnit);
                        } else if ("DTC_lib".equals(name)) {
                            // parseDTCLib also hands the private, public and annotation library
                            // lists to DtcLibXmlParse as a side effect.
                            parser.nextTag();
                            FunctionList.setMapDTC(parseDTCLib(parser, "DTC_lib"));
                        } else if ("data_stream_lib".equals(name)) {
                            // The range flag is true only when data_stream_range_show equals
                            // "true" in any letter case. A missing or different value gives false.
                            FunctionList.setDataStreamValueRange((parser.getAttributeValue(null, "data_stream_range_show") != null && parser.getAttributeValue(null, "data_stream_range_show").equalsIgnoreCase("true")));
                            parser.nextTag();
                            //DBItemDataManager代替XML。
                            if (!DBItemDataManager.getInstance().isHaveDB()) {
                                // When the item database is present, no data stream groups are set
                                // from XML at all. The section's children are then stepped over by
                                // the outer loop, unless a child shares a tag name with one of the
                                // branches here.
                                FunctionList.setMapDataStreamGroup(parseDataStreamGroup(parser, "data_stream_lib"));
                            }
                        } else if ("freeze_frame_data_stream_lib".equals(name)) {
                            // Moves inside the section first, because parseDataStreamGroup expects
                            // to start on its content rather than on its opening tag.
                            parser.nextTag();
                            //DBItemDataManager代替XML。
                            if (DBItemDataManager.getInstance().isHaveDB()) {
                                // With a database, freeze-frame groups come from
                                // getFreezeDataStreamInfoFromItemDataDb, and the XML children of
                                // this section are walked past by the outer loop.
                                FunctionList.setMapFreezeFrameDataStreamGroup(getFreezeDataStreamInfoFromItemDataDb());
                            } else {
                                FunctionList.setMapFreezeFrameDataStreamGroup(parseDataStreamGroup(parser,
                                        "freeze_frame_data_stream_lib"));
                            }
                        } else if ("ECU_informations".equals(name)) {
                            // Same database-or-XML choice as for freeze frames, but for ECU
                            // information groups.
                            parser.nextTag();
                            //DBItemDataManager代替XML。
                            if (DBItemDataManager.getInstance().isHaveDB()) {
                                FunctionList.setMapECUInformation(getEcuInfoFromItemDataDb());
                            } else {
                                FunctionList.setMapECUInformation(parseECUInformationGroup(parser, "ECU_informations"));
                            }
                        } else if ("commands".equals(name)) {
                            parser.nextTag();
                            // Filled by parserCommands in document order, so position i holds the
                            // ID of the command that was given index i.
                            ArrayList<String> arrayCommandIndexToId = new ArrayList<String>();
                            FunctionList.setMapCommands(parserCommands(parser, "commands", arrayCommandIndexToId));
                            FunctionList.setArrayCommandIndexToId(arrayCommandIndexToId);
                        } else if ("DTC_configs".equals(name)) {
                            // Each config section is read with the pair of tags that ends it: the
                            // section name stops the reader, and the single-element name opens one
                            // struct.
                            parser.nextTag();
                            FunctionList.setMapDTCConfigs(parserConfingStructs(parser, "DTC_configs", "DTC_config"));
                        } else if ("freeze_DTC_configs".equals(name)) {
                            parser.nextTag();
                            FunctionList.setMapFreezeDTCConfigs(parserConfingStructs(parser, "freeze_DTC_configs", "freeze_DTC_config"));
                        } else if ("freeze_DS_configs".equals(name)) {
                            parser.nextTag();
                            FunctionList.setMapFreezeDSConfigs(parserConfingStructs(parser, "freeze_DS_configs", "freeze_DS_config"));
                        } else if ("switchs".equals(name)) {
                            // switchs holds switch elements, each with case and default children.
                            parser.nextTag();
                            FunctionList.setMapSwitchFormula(parserSwitchs(parser, "switchs", "switch"));
                        } else if ("maintence_period_list".equals(name)) {
                            // Groups of maintenance periods, keyed by group ID.
                            parser.nextTag();
                            FunctionList.setMapMaintencePeriodGroup(parseMaintence(parser, "maintence_period_list"));
                        } else if ("scan_menus".equals(name)) {
                            //扫描
                            FunctionList.setMainScanMenuList(parseScanMenusParam(parser));
                        } else if ("SPEED_MONITORS".equals(name)) {
                            // Unlike the other list sections, this reads an attribute of the
                            // section tag itself before moving inside.
                            SpeedMonitor speedMonitor = new SpeedMonitor();
                            // getAttributeValue only works while the parser is on a start tag, so
                            // scan_menu_id is read before nextTag moves off it.
                            String scanMenuId = parser.getAttributeValue(null, "scan_menu_id");
                            parser.nextTag();
                            speedMonitor.setScanMenuId(scanMenuId);
                            speedMonitor.setSpeedMonitorIdList(parseSpeedMonitorParam(parser));
                            FunctionList.setSpeedMonitor(speedMonitor);
                        } else if ("VIN_CODE_ID".equals(name)) {
                            // Both IDs come from attributes alone; the element needs no content.
                            FunctionList.setScanMenuId(parser.getAttributeValue(null, "scan_menu_id"));
                            FunctionList.setVinCfgId(parser.getAttributeValue(null, "vin_cfg_id"));
                        } else if ("special".equals(name)) {
                            // Stores the type attribute as the special type, null when absent.
                            FunctionList.setSpecialType(parser.getAttributeValue(null, "type"));
                        } else if ("scan_data_stream_lib".equals(name)) {
                            // The reader is given the parser still on the section's start tag,
                            // which matches none of its child branches, and it stops at the
                            // scan_data_stream_lib end tag.
                            FunctionList.setScanDataStreamLibs(parseScanDataStreamLib(parser));
                        } else if ("scan_ecu_info_lib".equals(name)) {
                            // Entered on the section's start tag; it stops at the
                            // scan_ecu_info_lib end tag.
                            FunctionList.setScanEcuInfoLibs(parseScanFunctionDataLib(parser));
                        } else if ("clear_dtc_menus".equals(name)) {
                            // Both DTC menu lists are read the same way, from the section's start
                            // tag to its own end tag.
                            FunctionList.setClearDtcFunctionBeans(parseClearDtcParam(parser));
                        } else if ("read_dtc_menus".equals(name)) {
                            FunctionList.setReadDtcFunctionBeans(parseReadDtcParam(parser));
                        }

                        break;
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // next, not nextTag, so text or comments between sections do not stop the loop.
                eventType = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (NumberFormatException | IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Walks every step of a unit once and rewrites command references in protocol-step parameters.
     * Parameters whose type code is 8 have their value replaced by GetCommandIndexById of that
     * value. The method should therefore run once per unit, since a second pass would feed the
     * already converted values back into the lookup.
     */
    protected void initCommandIdToIndex(FunctionUnit unit) {
        // Rewinds the unit's step cursor, so that getNextStep walks from the first step until it
        // returns null.
        unit.setCurrentStep(-1);
        FunctionStep functionStep;
        StepInfo stepInfo;
        while ((functionStep = unit.getNextStep()) != null) {
            stepInfo = (StepInfo) functionStep;
            // Type 1 is set only on CallProtocolStep objects in parseStep, which makes the cast
            // below hold for steps built by this parser.
            if (stepInfo.getStepType() == 1) {
                CallProtocolStep step = (CallProtocolStep) stepInfo;
                List<ParamInfo> list = step.getParamInfo();
                // Steps built on the database path in parseStep are given no parameter list, so
                // they are skipped here.
                if (list == null) {
                    continue;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Only parameters whose type code is 8 are rewritten; every other type keeps
                    // its attribute value.
                    if (list.get(i).getType() == 8) {
                        list.get(i).setValue(FunctionList.GetCommandIndexById(list.get(i).getValue()));
                    }
                }
            }
        }

    }


    /**
     * Builds SwitchFormula objects from the single elements inside a section, keyed by ID in
     * document order. Each case adds value→text to the current switch's map, and default sets its
     * fallback text. For example, a switch with ID S1, case 0 "Off", case 1 "On" and default "?"
     * yields S1 → {0:"Off", 1:"On"} with default "?". Stops on the section's end tag and returns
     * what was built so far on NumberFormatException or IOException.
     */
    private Map<String, SwitchFormula> parserSwitchs(XmlPullParser parser,
                                                     String strXMLName, String strXMLSingleName) {
        // Insertion order follows the document. A repeated switch ID replaces the value but keeps
        // its first position.
        Map<String, SwitchFormula> mapSwitchs = new LinkedHashMap<String, SwitchFormula>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            Map<String, String> mapKeyAndValue = null;
            SwitchFormula switchFormula = null;
            // i switches to 1 on the section's end tag. The parser is then not advanced, so it
            // rests on that tag for the caller.
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // A case or default that appears before any switch element finds the
                            // current objects null, so both must sit inside a switch.
                            if (strXMLSingleName.equals(name)) {
                                switchFormula = new SwitchFormula();
                                mapKeyAndValue = new HashMap<String, String>();
                                switchFormula.setStrID(parser.getAttributeValue(null, "ID"));
                            } else if ("case".equalsIgnoreCase(name)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, which matches no branch below. A repeated case value
                                // overwrites the earlier text.
                                mapKeyAndValue.put(parser.getAttributeValue(null, "value"), parser.nextText());
                            } else if ("default".equalsIgnoreCase(name)) {
                                switchFormula.setStrDefaultValue(parser.nextText());
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Checked before the single-element name, so the section's own end tag
                            // always ends the loop.
                            if (strXMLName.equals(name)) {
                                i = 1;
                            } else if (strXMLSingleName.equals(name)) {
                                // The switch is stored only when its end tag arrives; a switch cut
                                // off by an early return is lost.
                                switchFormula.setMapKeyToValue(mapKeyAndValue);
                                mapSwitchs.put(switchFormula.getStrID(), switchFormula);
                                switchFormula = null;
                                mapKeyAndValue = null;
                            }
                            break;
                    }
                    // Leaving the parser unmoved once the end is found keeps the event stream
                    // aligned with the caller's loop.
                    if (i == 0)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return mapSwitchs;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return mapSwitchs;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return mapSwitchs;
    }

    /**
     * Reads config structs: a start tag with the single-element name opens a struct with ID and
     * template_number. Every other start tag inside it contributes its text to that struct in
     * order through AddConfig. Structs are stored by ID in document order when their end tag
     * arrives, and the loop stops on the section's end tag.
     */
    private Map<String, ConfigResourceStruct> parserConfingStructs(
            XmlPullParser parser, String strXMLName, String strXMLSingleName) {
        Map<String, ConfigResourceStruct> mapConfigs = new LinkedHashMap<String, ConfigResourceStruct>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            ConfigResourceStruct configResourceStruct = null;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // The single-element name is checked first, so the opening tag never
                            // reaches the AddConfig branch.
                            if (strXMLSingleName.equals(name)) {
                                configResourceStruct = new ConfigResourceStruct();
                                configResourceStruct.setStrID(parser.getAttributeValue(null, "ID"));
                                configResourceStruct.setStrTemplateNumber(parser.getAttributeValue(null, "template_number"));
                            } else {
                                // Any tag other than the struct's own is taken as a config entry,
                                // whatever its name. Such a tag outside a struct finds
                                // configResourceStruct null.
                                configResourceStruct.AddConfig(parser.nextText());
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            if (strXMLName.equals(name)) {
                                i = 1;
                            } else if (strXMLSingleName.equals(name)) {
                                // A repeated struct ID replaces the earlier struct in the map.
                                mapConfigs.put(configResourceStruct.getStrID(), configResourceStruct);
                                configResourceStruct = null;
                            }
                            break;
                    }
                    if (i == 0)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return mapConfigs;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return mapConfigs;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return mapConfigs;
    }

    /**
     * Numbers each command element by position and records it two ways: in the returned map by ID,
     * and in arrayCommandIndexToId by index. For example, commands A then B get the indexes "0"
     * and "1", and the list becomes [A, B].
     */
    private Map<String, Command> parserCommands(XmlPullParser parser, String strXMLName, List<String> arrayCommandIndexToId) {
        Map<String, Command> mapCommands = new LinkedHashMap<String, Command>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            // Counts only command elements, so tags with other names do not shift the indexes.
            int commandIndex = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("command".equals(name)) {
                                Command command = new Command();
                                // The index is stored as a decimal string, so the third command
                                // gets "2".
                                command.setStrIndex(String.format("%d", commandIndex));
                                command.setStrID(parser.getAttributeValue(null, "ID"));
                                command.setStrBufferOffset(parser.getAttributeValue(null, "buffer_offset"));
                                command.setStrReserved(parser.getAttributeValue(null, "reserved"));
                                command.setStrLength(parser.getAttributeValue(null, "length"));
                                // The command text is the element's content, read with nextText,
                                // which leaves the parser on the command's end tag.
                                command.setStrCommand(parser.nextText());
                                // A repeated ID replaces the map entry while the list gains a
                                // second entry, so the list can be longer than the map. Each index
                                // still points to the ID that was read at that position.
                                mapCommands.put(command.getStrID(), command);
                                arrayCommandIndexToId.add(command.getStrID());
                                commandIndex++;
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            if (strXMLName.equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return mapCommands;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return mapCommands;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return mapCommands;
    }

    /**
     * Builds top-level ECU information groups, keyed by ID in document order. The j flag records
     * whether the parser is inside a top-level group. A group start tag met while j is 1 is handed
     * to parseSubECUInformationGroup, which consumes it through its own end tag, so any group end
     * tag seen here closes the top-level group. Each ECU_information entry is read through
     * parseDataStreamParam.
     */
    public Map<String, EcuInformationGroup> parseECUInformationGroup(XmlPullParser parser, String strXMLName) {
        EcuInformationGroup ecuInformationGroup = null;
        Map<String, EcuInformationGroup> mapECUInformationGroup = new LinkedHashMap<String, EcuInformationGroup>();

        Map<String, EcuInfo> mapECUInformation = null;
        Map<String, EcuInformationGroup> mapSubECUInformationGroup = null;
        try {
            int eventType = parser.getEventType();
            int i = 0;
            // j is 0 between top-level groups and 1 inside one, and the group start branches below
            // use it to tell top-level from nested.
            int j = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Opening a top-level group also creates its item map and sub-group
                            // map, so ECU_information and nested groups must appear inside a
                            // group.
                            if ("group".equals(name) && j == 0) {
                                ecuInformationGroup = new EcuInformationGroup();
                                mapSubECUInformationGroup = new LinkedHashMap<String, EcuInformationGroup>();
                                mapECUInformation = new LinkedHashMap<String, EcuInfo>();

                                ecuInformationGroup.setID(parser.getAttributeValue(null, "ID"));
                                ecuInformationGroup.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                j = 1;
                            } else if ("ECU_information".equals(name)) {
                                // An entry without an ID is skipped here. Its child tags are then
                                // walked past by this loop, and they match none of the branches.
                                EcuInfo ecuInfo = new EcuInfo();
                                String strID = parser.getAttributeValue(null, "ID");
                                if (strID == null)
                                    break;
                                ecuInfo.setnID(strID);
                                ecuInfo.setStrCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                String strShowNum = parser.getAttributeValue(null, "show_num");
                                ecuInfo.setShowNum(StrTableParse.getString(mapStrTable, strShowNum));
                                // Moves onto the first child. If the element is empty, the parser
                                // lands on its end tag and parseDataStreamParam returns an empty
                                // parameter object.
                                parser.nextTag();
                                ecuInfo.setObjEcuInfoParam(parseDataStreamParam(parser, "ECU_information"));
                                mapECUInformation.put(strID, ecuInfo);
                            } else if ("group".equals(name) && j != 0) {
                                // The nested reader starts on this start tag and returns with the
                                // parser on the nested group's end tag.
                                EcuInformationGroup subECUInformationGroup = parseSubECUInformationGroup(parser, "group");
                                mapSubECUInformationGroup.put(subECUInformationGroup.getID(), subECUInformationGroup);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // The section's own end tag stops the loop before the group check
                            // runs.
                            if (strXMLName.equals(name)) {
                                i = 1;
                            } else if ("group".equals(name)) {
                                // Empty maps are not attached, so the group keeps whatever its own
                                // defaults are for items or sub-groups it does not have.
                                if (mapSubECUInformationGroup.size() != 0)
                                    ecuInformationGroup.setMapSubEcuInformationGroup(mapSubECUInformationGroup);
                                if (mapECUInformation.size() != 0)
                                    ecuInformationGroup.setMapEcuInfo(mapECUInformation);

                                // Keyed by ID, so a later top-level group with the same ID
                                // replaces the earlier one.
                                mapECUInformationGroup.put(ecuInformationGroup.getID(), ecuInformationGroup);
                                ecuInformationGroup = null;
                                mapSubECUInformationGroup = null;
                                mapECUInformation = null;
                                j = 0;
                            }
                            break;
                    }
                    if (i == 0)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return mapECUInformationGroup;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return mapECUInformationGroup;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return mapECUInformationGroup;
    }

    /**
     * Same group and nesting scheme as parseECUInformationGroup, but for data streams, and groups
     * whose visible attribute is "false" in any case are parsed and then dropped. Advancing uses
     * nextTag, so non-whitespace text between these tags raises XmlPullParserException. That ends
     * the section with the groups stored so far and leaves the parser part way through it. A
     * NumberFormatException from an ID has the same partial effect.
     */
    public Map<String, DataStreamGroup> parseDataStreamGroup(XmlPullParser parser, String strXMLName) {
        DataStreamGroup dataStreamGroup = null;
        Map<String, DataStreamGroup> mapDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();

        Map<String, DataStream> mapDataStream = null;
        Map<String, DataStreamGroup> mapSubDataStreamGroup = null;

        try {
            int eventType = parser.getEventType();
            int i = 0;
            int j = 0;

            // i becomes 1 on the section's end tag; j marks whether the parser is inside a
            // top-level group.
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Only top-level groups record note and label here; the type attribute
                            // is read only for nested groups in parseSubDataStreamGroup.
                            if ("group".equals(name) && j == 0) {
                                dataStreamGroup = new DataStreamGroup();
                                mapSubDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();
                                mapDataStream = new LinkedHashMap<String, DataStream>();

                                dataStreamGroup.setStrID(parser.getAttributeValue(null, "ID"));
                                dataStreamGroup.setStrCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                dataStreamGroup.setVisible(parser.getAttributeValue(null, "visible"));
                                dataStreamGroup.setLabel(parser.getAttributeValue(null, "label"));
                                String noteStr = parser.getAttributeValue(null, "note");
                                dataStreamGroup.setNote(StrTableParse.getString(mapStrTable, noteStr));
                                dataStreamGroup.setLabel(parser.getAttributeValue(null, "label"));
                                j = 1;
                            } else if ("data_stream".equals(name)) {
                                // A data stream without an ID is skipped, and its children are
                                // then walked past by this loop.
                                DataStream dataStream = new DataStream();
                                String strID = parser.getAttributeValue(null, "ID");
                                if (strID == null)
                                    break;
                                // Short IDs are zero-padded numerically to four digits, so "12"
                                // becomes "0012". A short non-numeric ID such as "AB" throws
                                // NumberFormatException, which returns the groups built so far.
                                if (strID.length() < 4) {
                                    strID = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(strID));
                                }
                                dataStream.setID(strID);
                                dataStream.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                dataStream.setUnit(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "unit")));
                                dataStream.setMinValue(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "min")));
                                dataStream.setMaxValue(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "max")));
                                dataStream.setShowNum(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "show_num")));
                                dataStream.setUsUnit(parser.getAttributeValue(null, "us_unit"));
                                dataStream.setSaveCsv(parser.getAttributeValue(null, "save_csv"));
                                // next rather than nextTag: the parser may stop on whitespace
                                // text, which parseDataStreamParam ignores before it reaches the
                                // child tags.
                                eventType = parser.next();
                                // Returns with the parser on this data_stream's end tag, which
                                // matches no END_TAG branch here.
                                dataStream.setObjDataStreamParam(parseDataStreamParam(parser, "data_stream"));
                                mapDataStream.put(dataStream.getID(), dataStream);
                            } else if ("group".equals(name) && j != 0) {
                                // A nested group marked invisible is still read in full, so the
                                // parser moves past all of its content even though it is not
                                // stored.
                                DataStreamGroup subDataStreamGroup = parseSubDataStreamGroup(parser, "group");
                                if (subDataStreamGroup.getVisible() == null || !subDataStreamGroup.getVisible().equalsIgnoreCase("false")) {
                                    mapSubDataStreamGroup.put(subDataStreamGroup.getStrID(), subDataStreamGroup);
                                }
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Checked first, so the section's end tag ends the loop even though a
                            // group end tag is handled below.
                            if (strXMLName.equals(name)) {
                                i = 1;
                            } else if ("group".equals(name)) {
                                // Empty maps are left unset on the group, just as in the ECU
                                // reader.
                                if (mapDataStream.size() != 0) {
                                    dataStreamGroup.setMapDataStream(mapDataStream);
                                }
                                if (mapSubDataStreamGroup.size() != 0) {
                                    dataStreamGroup.setMapSubDataStreamGroup(mapSubDataStreamGroup);
                                }
                                //获取子item时，将不可见的都剔除，从而好判定是否有数据
                                if (dataStreamGroup.getVisible() == null || !dataStreamGroup.getVisible().equalsIgnoreCase("false")) {
                                    mapDataStreamGroup.put(dataStreamGroup.getStrID(), dataStreamGroup);
                                }
                                // Resetting j lets the next group start tag open a new top-level
                                // group instead of being treated as nested.
                                j = 0;
                                mapDataStream = null;
                                dataStreamGroup = null;
                                mapSubDataStreamGroup = null;
                            }
                            break;
                    }
                    // nextTag is used here, while the data_stream branch above used next; both
                    // leave the parser on the next tag for this loop.
                    if (i == 0)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    // The map returned on an error holds only groups whose end tag was already
                    // seen.
                    ex.printStackTrace();
                    return mapDataStreamGroup;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return mapDataStreamGroup;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return mapDataStreamGroup;
    }

    /**
     * Collects the leaf settings of a data stream or ECU information entry until the end tag named
     * strXMLName. Matching is by tag name at any depth, so these elements may be nested inside a
     * caculate element or sit beside it. Unknown tags and whitespace text are ignored. It returns
     * the partly filled object if reading fails.
     */
    private DataStreamParam parseDataStreamParam(XmlPullParser parser, String strXMLName) {
        DataStreamParam dataStreamParam = new DataStreamParam();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // The command ID text is turned into a command index right away, so
                            // the parameter stores the index and not the ID.
                            if ("command_id".equals(name)) {
                                dataStreamParam.setStrCommand(FunctionList.GetCommandIndexById(parser.nextText()));
                            } else if ("valid_byte_offset".equals(name)) {
                                dataStreamParam.setStrValidByteOffset(parser.nextText());
                            } else if ("valid_byte_number".equals(name)) {
                                dataStreamParam.setStrValidByteNumber(parser.nextText());
                            } else if ("caculate".equals(name)) {
                                // The calculation type comes from the caculate tag's type
                                // attribute and not from its text.
                                dataStreamParam.setStrCaculateType(parser.getAttributeValue(null, "type"));
                            } else if ("formula".equals(name)) {
                                dataStreamParam.setStrFormula(parser.nextText());
                            } else if ("format".equals(name)) {
                                dataStreamParam.setStrFormat(parser.nextText());
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Leaves the parser on the owning element's end tag for the caller.
                            if (strXMLName.equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return dataStreamParam;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return dataStreamParam;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return dataStreamParam;
    }

    /**
     * Collects scan_menu entries up to the scan_menus end tag. The parser is handed over still on
     * the scan_menus start tag, which matches no branch here. Entries with no function attribute
     * are dropped. Both the resolved caption and the raw caption key are kept.
     */
    private List<MainScanMenu> parseScanMenusParam(XmlPullParser parser) {
        List<MainScanMenu> scanList = new ArrayList<MainScanMenu>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("scan_menu".equals(name)) {
                                String id = parser.getAttributeValue(null, "ID");
                                String function = parser.getAttributeValue(null, "function");
                                String captionId = parser.getAttributeValue(null, "caption");
                                String hjgFlag = parser.getAttributeValue(null, "hjg_flag");
                                String menuId = parser.getAttributeValue(null, "menu_id");
                                String sid = parser.getAttributeValue(null, "SID");
                                // The raw key goes to setCaptionId and the looked-up text to
                                // setCaption, so callers can resolve the caption again against
                                // another table.
                                String caption = StrTableParse.getString(mapStrTable, captionId);
                                // A scan_menu without a function attribute is discarded even
                                // though its other attributes were read.
                                if (function != null) {
                                    MainScanMenu menu = new MainScanMenu();
                                    menu.setId(id);
                                    menu.setCaption(caption);
                                    menu.setCaptionId(captionId);
                                    menu.setMenuId(menuId);
                                    menu.setFunction(function);
                                    menu.setHjgFlag(hjgFlag);
                                    menu.setSid(sid);
                                    scanList.add(menu);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // Stops on the section's end tag and leaves the parser there for
                            // parseIncludeXml.
                            if ("scan_menus".equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return scanList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return scanList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return scanList;
    }

    /**
     * Collects SPEED_MONITOR entries up to the SPEED_MONITORS end tag. The caller has already
     * stepped past the section tag after reading its scan_menu_id.
     */
    private List<SpeedMonitorId> parseSpeedMonitorParam(XmlPullParser parser) {
        List<SpeedMonitorId> speedMonitorIdList = new ArrayList<SpeedMonitorId>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("SPEED_MONITOR".equals(name)) {
                                String dsGroupId = parser.getAttributeValue(null, "ds_group_id");
                                String dsId = parser.getAttributeValue(null, "ds_id");
                                // Both ds_group_id and ds_id are required; an entry missing either
                                // one is skipped.
                                if (dsGroupId != null && dsId != null) {
                                    // Pads the same way as the data stream reader, for example "7"
                                    // becomes "0007". A short non-numeric ds_id throws
                                    // NumberFormatException and returns the entries collected so
                                    // far.
                                    if (dsId.length() < 4) {
                                        dsId = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(dsId));
                                    }
                                    SpeedMonitorId speedMonitorId = new SpeedMonitorId();
                                    speedMonitorId.setDsGroupId(dsGroupId);
                                    speedMonitorId.setDsId(dsId);
                                    speedMonitorIdList.add(speedMonitorId);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("SPEED_MONITORS".equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return speedMonitorIdList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return speedMonitorIdList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return speedMonitorIdList;
    }

    /**
     * Collects clear_dtc_menu entries up to the clear_dtc_menus end tag, starting on the section
     * tag itself. Entries with no function attribute are dropped, and the caption is stored
     * already resolved.
     */
    private List<ClearDtcFunctionBean> parseClearDtcParam(XmlPullParser parser) {
        List<ClearDtcFunctionBean> functionBeanList = new ArrayList<>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("clear_dtc_menu".equals(name)) {
                                String ID = parser.getAttributeValue(null, "ID");
                                String caption = parser.getAttributeValue(null, "caption");
                                String function = parser.getAttributeValue(null, "function");
                                String captionStr = StrTableParse.getString(mapStrTable, caption);
                                // An entry without a function is discarded, while its ID and
                                // caption are simply not used.
                                if (function != null) {
                                    ClearDtcFunctionBean functionBean = new ClearDtcFunctionBean();
                                    functionBean.setId(ID);
                                    functionBean.setCaption(captionStr);
                                    functionBean.setFunction(function);
                                    functionBeanList.add(functionBean);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // Only the section's end tag stops the loop; individual menu end tags
                            // are passed over.
                            if ("clear_dtc_menus".equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return functionBeanList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return functionBeanList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return functionBeanList;
    }

    /**
     * Same scheme as parseClearDtcParam, but for read_dtc_menu entries, stopping at the
     * read_dtc_menus end tag.
     */
    private List<ReadDtcFunctionBean> parseReadDtcParam(XmlPullParser parser) {
        List<ReadDtcFunctionBean> functionBeanList = new ArrayList<>();
        try {
            int eventType = parser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("read_dtc_menu".equals(name)) {
                                String ID = parser.getAttributeValue(null, "ID");
                                String caption = parser.getAttributeValue(null, "caption");
                                String function = parser.getAttributeValue(null, "function");
                                String captionStr = StrTableParse.getString(mapStrTable, caption);
                                // Entries without a function attribute are dropped, so the list
                                // can be shorter than the number of read_dtc_menu tags.
                                if (function != null) {
                                    ReadDtcFunctionBean functionBean = new ReadDtcFunctionBean();
                                    functionBean.setId(ID);
                                    functionBean.setCaption(captionStr);
                                    functionBean.setFunction(function);
                                    functionBeanList.add(functionBean);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("read_dtc_menus".equals(name)) {
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return functionBeanList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return functionBeanList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return functionBeanList;
    }

    /**
     * Builds one ReadFunctionDataLib per group, up to the scan_ecu_info_lib end tag. Each group's
     * item list comes from a data_items or read_ecu_info_lib element inside it, and its IDs are
     * kept exactly as written, without padding.
     */
    private List<ReadFunctionDataLib> parseScanFunctionDataLib(XmlPullParser parser) {
        List<ReadFunctionDataLib> dataLibList = new ArrayList<>();
        try {
            int eventType = parser.getEventType();
            boolean flag = false;
            ReadFunctionDataLib dataLib = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Entries are added to the list as soon as the group opens, so a group
                            // with no items element is still returned, with no item list set.
                            if ("group".equals(name)) {
                                dataLib = new ReadFunctionDataLib();
                                String groupId = parser.getAttributeValue(null, "ID");
                                dataLib.setGroupId(groupId);
                                dataLibList.add(dataLib);
                            } else if ("data_items".equals(name) || "read_ecu_info_lib".equals(name)) {
                                // An items element that appears before any group is not read as
                                // items; its item tags are then walked past by this loop.
                                if (dataLib != null) {
                                    // The element's own name is passed as the stop tag, so the
                                    // item reader ends on this element's end tag. A second items
                                    // element in the same group replaces the first list.
                                    List<ReadVehicleDataInfoItem> readVehicleInfoItemList = parseReadDataInfoLib(parser, false, name);
                                    dataLib.setReadVehicleInfoItemList(readVehicleInfoItemList);
                                }
                                break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("scan_ecu_info_lib".equals(name)) {
                                flag = true;
                            }
                            break;
                    }
                    if (!flag) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return dataLibList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return dataLibList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return dataLibList;
    }

    /***
     * 解析扫描大全需要获取的流
     */
    private List<ScanDataStreamLib> parseScanDataStreamLib(XmlPullParser parser) {
        // Builds one ScanDataStreamLib per scan_group, up to the scan_data_stream_lib end tag.
        // Comma-separated ID lists are padded through formatDsId. read_info_data_stream items are
        // padded too, because formatFlag is true here. Tags that appear before the first
        // scan_group are ignored.
        List<ScanDataStreamLib> dataStreamLibList = new ArrayList<>();
        try {
            int eventType = parser.getEventType();
            boolean flag = false;
            ScanDataStreamLib dataStreamLib = null;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Added to the list at once, so a group with no content is still
                            // present, with no ID lists set.
                            if ("scan_group".equals(name)) {
                                dataStreamLib = new ScanDataStreamLib();
                                String groupId = parser.getAttributeValue(null, "ID");
                                dataStreamLib.setGroupId(groupId);
                                dataStreamLibList.add(dataStreamLib);
                            } else if ("scan_data_stream".equals(name)) {
                                if (dataStreamLib != null) {
                                    // nextText leaves the parser on this element's end tag, which
                                    // matches no branch here.
                                    String scanDataId = parser.nextText();
                                    // Splitting "12,345,1000" gives ["0012","0345","1000"]. Spaces
                                    // are not trimmed, so " 12" stays short and fails the numeric
                                    // conversion, which ends the section with the groups read so
                                    // far. Empty text splits into one empty string, which also
                                    // fails.
                                    List<String> dsIdList = formatDsId(scanDataId.split(","));
                                    dataStreamLib.setScanDataIdList(dsIdList);
                                }
                            } else if ("secure_scan_data_stream".equals(name)) {
                                if (dataStreamLib != null) {
                                    String scanDataId = parser.nextText();
                                    List<String> dsIdList = formatDsId(scanDataId.split(","));
                                    dataStreamLib.setSecureScanDataIdList(dsIdList);
                                }
                            } else if ("read_info_data_stream".equals(name)) {
                                if (dataStreamLib != null) {
                                    // Passing formatFlag true pads short item IDs numerically,
                                    // unlike the ECU info library, which keeps them as written.
                                    List<ReadVehicleDataInfoItem> readVehicleInfoItemList = parseReadDataInfoLib(parser, true, name);
                                    dataStreamLib.setReadVehicleInfoItemList(readVehicleInfoItemList);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("scan_data_stream_lib".equals(name)) {
                                flag = true;
                            }
                            break;
                    }
                    if (!flag) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return dataStreamLibList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return dataStreamLibList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return dataStreamLibList;
    }

    /***
     * 将不足四位的数据流ID补零到四位
     */
    private List<String> formatDsId(String[] dsIdList) {
        // A null array gives an empty list. An ID of four or more characters is kept unchanged,
        // for example "ABCD" or "12345". A shorter one goes through Integer.valueOf, and a
        // NumberFormatException from it is not caught here but reaches the caller's catch.
        List<String> list = new ArrayList<>();
        if (dsIdList != null) {
            for (String id : dsIdList) {
                // A null element would be added as null, since the check only guards the padding.
                if (id != null && id.length() < 4) {
                    // toUpperCase does not change digits. Padding turns "5" into "0005" and "045"
                    // into "0045".
                    id = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(id.toUpperCase()));
                }
                list.add(id);
            }
        }
        return list;
    }


    /**
     * Turns each item element into one ReadVehicleDataInfoItem per comma-separated ID, all sharing
     * the item's name and level. For example, an item with name N, level 1 and text "5,17" gives
     * two entries, which are "0005" and "0017" when formatFlag is true and "5" and "17" when it is
     * false. Reading ends at the end tag named specialStr.
     */
    private List<ReadVehicleDataInfoItem> parseReadDataInfoLib(XmlPullParser xmlPullParser, boolean formatFlag, String specialStr) {
        List<ReadVehicleDataInfoItem> itemList = new ArrayList<>();
        try {
            int eventType = xmlPullParser.getEventType();
            boolean flag = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = xmlPullParser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // name and level must be read before nextText moves the parser off the
                            // start tag.
                            if ("item".equals(name)) {
                                String itemName = xmlPullParser.getAttributeValue(null, "name");
                                String level = xmlPullParser.getAttributeValue(null, "level");
                                String itemIds = xmlPullParser.nextText();
                                // An item with empty text adds nothing.
                                if (!TextUtils.isEmpty(itemIds)) {
                                    String[] split = itemIds.split(",");
                                    if (split.length > 0) {
                                        for (String itemId : split) {
                                            // Padding happens only when the caller asks for it. A
                                            // short non-numeric ID then throws
                                            // NumberFormatException, and the items collected so
                                            // far are returned.
                                            if (itemId != null && itemId.length() < 4 && formatFlag) {
                                                itemId = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(itemId));
                                            }
                                            ReadVehicleDataInfoItem infoItem = new ReadVehicleDataInfoItem();
                                            infoItem.setName(itemName);
                                            infoItem.setLevel(level);
                                            infoItem.setItemId(itemId);
                                            itemList.add(infoItem);
                                        }
                                    }
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // TextUtils.equals compares safely even when specialStr or name is
                            // null.
                            if (TextUtils.equals(specialStr, name)) {
                                flag = true;
                            }
                            break;
                    }
                    if (!flag) {
                        eventType = xmlPullParser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return itemList;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return itemList;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return itemList;
    }

    /**
     * Reads one nested ECU information group, starting on its start tag and ending on its end tag,
     * where the parser is left. The first group tag sets j to 1, so any further group start tag
     * inside it recurses one level deeper. Item and sub-group maps are attached only at the end
     * tag, so a return forced by an error gives a group without its children.
     */
    public EcuInformationGroup parseSubECUInformationGroup(XmlPullParser parser, String strXMLSingleName) {
        EcuInformationGroup ecuInformationGroup = null;
        Map<String, EcuInfo> mapECUInformation = null;
        Map<String, EcuInformationGroup> mapSubECUInformationGroup = null;
        try {
            int eventType = parser.getEventType();
            int i = 0;
            int j = 0;

            while ((eventType != XmlPullParser.END_DOCUMENT) && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Only the group the method was called on passes through this branch,
                            // because j is then 1 for the rest of the call.
                            if ("group".equals(name) && j == 0) {
                                ecuInformationGroup = new EcuInformationGroup();
                                mapSubECUInformationGroup = new LinkedHashMap<String, EcuInformationGroup>();
                                mapECUInformation = new LinkedHashMap<String, EcuInfo>();

                                ecuInformationGroup.setID(parser.getAttributeValue(null, "ID"));
                                ecuInformationGroup.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                j = 1;
                            } else if ("ECU_information".equals(name)) {
                                EcuInfo ecuInfo = new EcuInfo();
                                String strID = parser.getAttributeValue(null, "ID");
                                // An entry without an ID is skipped, and its children are walked
                                // past by this loop.
                                if (strID == null) {
                                    break;
                                }
                                ecuInfo.setnID(strID);
                                ecuInfo.setStrCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                String strShowNum = parser.getAttributeValue(null, "show_num");
                                ecuInfo.setShowNum(StrTableParse.getString(mapStrTable, strShowNum));
                                // Steps onto the entry's first child, or onto its end tag if it is
                                // empty, as parseDataStreamParam expects.
                                parser.nextTag();
                                ecuInfo.setObjEcuInfoParam(parseDataStreamParam(parser, "ECU_information"));
                                mapECUInformation.put(strID, ecuInfo);
                            } else if ("group".equals(name) && j != 0) {
                                // Recursion handles any depth. Each level returns on its own
                                // group's end tag, so this loop never sees a nested group's end
                                // tag.
                                EcuInformationGroup subECUInformationGroup = parseSubECUInformationGroup(parser, "group");
                                mapSubECUInformationGroup.put(subECUInformationGroup.getID(), subECUInformationGroup);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // The first end tag named strXMLName that reaches this loop belongs to
                            // this group, because deeper groups were consumed by the recursive
                            // calls.
                            if (strXMLSingleName.equals(name)) {

                                // Empty maps are left unset, just as in the top-level reader.
                                if (mapECUInformation.size() != 0) {
                                    ecuInformationGroup.setMapEcuInfo(mapECUInformation);
                                }
                                if (mapSubECUInformationGroup.size() != 0) {
                                    ecuInformationGroup.setMapSubEcuInformationGroup(mapSubECUInformationGroup);
                                }
                                // Setting i stops the loop without advancing, so the caller's next
                                // step moves past this group's end tag.
                                i = 1;
                            }
                            break;
                    }
                    if (i == 0) {
                        eventType = parser.next();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return ecuInformationGroup;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return ecuInformationGroup;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return ecuInformationGroup;
    }

    /**
     * Reads one nested data stream group from its start tag to its end tag, following the same
     * pattern as parseSubECUInformationGroup. Nested groups marked visible="false" are read and
     * then dropped. This reader also records the group's type attribute, which the top-level
     * reader does not.
     */
    private DataStreamGroup parseSubDataStreamGroup(XmlPullParser parser, String strXMLSingleName) {
        DataStreamGroup dataStreamGroup = null;
        Map<String, DataStream> mapDataStream = null;
        Map<String, DataStreamGroup> mapSubDataStreamGroup = null;

        try {
            int eventType = parser.getEventType();
            int i = 0;
            int j = 0;
            while ((eventType != XmlPullParser.END_DOCUMENT) && i == 0) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // The first group tag initialises this call; j then routes later group
                            // tags to recursion.
                            if ("group".equals(name) && j == 0) {
                                dataStreamGroup = new DataStreamGroup();
                                mapSubDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();
                                mapDataStream = new LinkedHashMap<String, DataStream>();

                                dataStreamGroup.setStrID(parser.getAttributeValue(null, "ID"));
                                dataStreamGroup.setStrCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                dataStreamGroup.setVisible(parser.getAttributeValue(null, "visible"));
                                dataStreamGroup.setLabel(parser.getAttributeValue(null, "label"));
                                String noteStr = parser.getAttributeValue(null, "note");
                                dataStreamGroup.setNote(StrTableParse.getString(mapStrTable, noteStr));
                                // Only nested groups carry a type; a missing attribute stores
                                // null.
                                String strGroupType = parser.getAttributeValue(null, "type");
                                dataStreamGroup.setType(strGroupType);
                                j = 1;
                            } else if ("data_stream".equals(name)) {

                                DataStream dataStream = new DataStream();
                                // An entry without an ID is skipped, and its children are then
                                // walked past by this loop.
                                String strID = parser.getAttributeValue(null, "ID");
                                if (strID == null)
                                    break;
                                // Pads by adding zero characters, with no numeric conversion, so
                                // "7" becomes "0007" and a non-numeric "AB" becomes "00AB". The
                                // top-level reader would instead throw on "AB".
                                if (strID.length() == 1)
                                    strID = "000" + strID;
                                else if (strID.length() == 2)
                                    strID = "00" + strID;
                                else if (strID.length() == 3)
                                    strID = "0" + strID;
                                dataStream.setID(strID);
                                dataStream.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                dataStream.setUnit(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "unit")));
                                dataStream.setMinValue(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "min")));
                                dataStream.setMaxValue(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "max")));
                                dataStream.setShowNum(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "show_num")));
                                dataStream.setUsUnit(parser.getAttributeValue(null, "us_unit"));
                                dataStream.setSaveCsv(parser.getAttributeValue(null, "save_csv"));
                                // next rather than nextTag, so the parser may rest on whitespace
                                // text, which parseDataStreamParam skips.
                                eventType = parser.next();
                                dataStream.setObjDataStreamParam(parseDataStreamParam(parser, "data_stream"));
                                mapDataStream.put(dataStream.getID(), dataStream);
                            } else if ("group".equals(name) && j != 0) {
                                // The deeper group is read in full even when it turns out to be
                                // invisible, which keeps the parser aligned.
                                DataStreamGroup group = parseSubDataStreamGroup(parser, "group");
                                //如果有visible字段，而且等于FALSE则不显示
                                if (group.getVisible() == null || !group.getVisible().equalsIgnoreCase("false")) {
                                    mapSubDataStreamGroup.put(group.getStrID(), group);
                                }
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Children are attached only here, at this group's own end tag.
                            if (strXMLSingleName.equals(name)) {
                                if (mapDataStream.size() != 0)
                                    dataStreamGroup.setMapDataStream(mapDataStream);
                                if (mapSubDataStreamGroup.size() != 0)
                                    dataStreamGroup.setMapSubDataStreamGroup(mapSubDataStreamGroup);
                                i = 1;
                            }
                            break;
                    }
                    // nextTag throws on non-whitespace text, and the outer catch then returns the
                    // group without its children attached.
                    if (i == 0)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return dataStreamGroup;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return dataStreamGroup;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return dataStreamGroup;
    }

    /**
     * Builds DTC entries keyed by ID in document order, each with its caption looked up and its
     * description taken from the element's text. It also collects the private, public and
     * annotation library entries. The library lists are handed to the DtcLibXmlParse singleton
     * after the loop, so that happens even when reading stopped early.
     */
    public Map<String, Dtc> parseDTCLib(XmlPullParser parser, String strXMLName) {
        Map<String, Dtc> dtcMap = new LinkedHashMap<String, Dtc>();
        // The three lists are local, so each call replaces the library configuration with only the
        // libraries found in this section.
        List<DtcLib> privateLibList = new ArrayList<>();
        List<DtcLib> publicLibList = new ArrayList<>();
        List<DtcLib> annotationLibList = new ArrayList<>();


        Dtc dtc = null;
        try {
            int eventType = parser.getEventType();
            boolean falg = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !falg) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Attributes are read at the start tag. The DTC is stored only at its
                            // end tag, once its text has been seen.
                            if ("DTC".equals(name)) {
                                dtc = new Dtc();
                                dtc.setId(parser.getAttributeValue(null, "ID"));
                                dtc.setFaultCode(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));

                                // The link file is stored as written, with no string-table lookup.
                                String linkFile = parser.getAttributeValue(null, "link_file");
                                dtc.setStrLinkFile(linkFile);
                            } else if ("private_lib".equals(name)) {
                                // Library entries are recognised anywhere in the section, whether
                                // or not they sit inside a DTC element.
                                DtcLib itemLib = new DtcLib();
                                itemLib.setLibName(parser.getAttributeValue(null, "name"));
                                itemLib.setLibPath(parser.getAttributeValue(null, "path"));
                                privateLibList.add(itemLib);
                            } else if ("public_lib".equals(name)) {
                                DtcLib itemLib = new DtcLib();
                                itemLib.setLibName(parser.getAttributeValue(null, "name"));
                                itemLib.setLibPath(parser.getAttributeValue(null, "path"));
                                publicLibList.add(itemLib);
                            } else if ("annotation_lib".equals(name)) {
                                DtcLib itemLib = new DtcLib();
                                itemLib.setLibName(parser.getAttributeValue(null, "name"));
                                itemLib.setLibPath(parser.getAttributeValue(null, "path"));
                                annotationLibList.add(itemLib);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            // The text events between tags arrive here as well, not only the
                            // description inside a DTC.
                            String description = parser.getText();
                            // Text containing a line feed (10) or a tab (9) is skipped, which
                            // keeps indentation between tags from being taken as a description. A
                            // description must therefore be on one line with no tabs, and any text
                            // that passes this test must be inside a DTC element, since dtc is
                            // null elsewhere. If a DTC has several such text chunks, the last one
                            // wins.
                            if (description != null && !(description.indexOf(10) >= 0 || description.indexOf(9) >= 0))
                                dtc.setDescription(StrTableParse.getString(mapStrTable, description == null ? "" : description));
                            break;
                        case XmlPullParser.END_TAG:
                            // The section's end tag is checked first and stops the loop without
                            // advancing the parser.
                            if (strXMLName.equals(name)) {
                                falg = true;
                            } else if ("DTC".equals(name)) {
                                // A repeated DTC ID replaces the earlier entry in the map.
                                dtcMap.put(dtc.getId(), dtc);
                                dtc = null;
                            }
                            break;
                    }
                    if (!falg)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    // break, not return, so the library configuration below is still applied after
                    // a failure.
                    break;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    break;
                }
            }

        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }

        // Runs after every exit from the loop, including the caught parser exception.
        DtcLibXmlParse.getInstance().setLibConfig(privateLibList, publicLibList, annotationLibList);
        return dtcMap;
    }

    /**
     * Fills menu's children, starting on its first child or on its own end tag and returning with
     * the parser on that end tag. Each child menu is read by a recursive call that returns on the
     * child's end tag, and nextTag then moves to the next sibling or to the parent's end tag. When
     * no child menu was read, the children list is never set. Errors only print and return,
     * leaving the children unattached.
     */
    protected void parseMenu(MDSMenu menu, XmlPullParser parser) {
        // A fresh list per call, so each level collects only its own direct children.
        List<MDSMenu> list = new ArrayList<MDSMenu>();
        try {
            int eventType = parser.getEventType();
            // Counts the direct child menus; at the end tag, 0 means this menu is a leaf.
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Child tags named anything other than menu are stepped over.
                            if ("menu".equals(name)) {
                                MDSMenu mScanMenu = new MDSMenu();
                                mScanMenu.setID(parser.getAttributeValue(null, "ID"));
                                mScanMenu.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                String function = parser.getAttributeValue(null, "function");
                                mScanMenu.setFunction(function);
                                // Nested menus use Function.stringParsetoInt for permission,
                                // rather than the Integer.valueOf used for top-level menus.
                                mScanMenu.setPermission(Function.stringParsetoInt(parser.getAttributeValue(null, "permission")));
                                String tpmsBinPath = parser.getAttributeValue(null, "TPMS");
                                mScanMenu.setTpmsBinPath(tpmsBinPath);
                                String tpmsBleedOff = parser.getAttributeValue(null, "TPMSflag");
                                mScanMenu.setTpmsBleedOff(tpmsBleedOff);

                                String functionNumber = parser.getAttributeValue(null, "function_number");
                                if (functionNumber != null) {
                                    mScanMenu.setClearDtcNumber(Integer.valueOf(functionNumber));
                                } else {
                                    mScanMenu.setClearDtcNumber(0);
                                }

                                // Only nested menus read tpms_button and reloadVCI.
                                mScanMenu.setTpmsButton(parser.getAttributeValue(null, "tpms_button"));
                                mScanMenu.setReloadVci(parser.getAttributeValue(null, "reloadVCI"));

                                // Moves onto the child's first child, or onto its own end tag, as
                                // the recursive call expects.
                                parser.nextTag();
                                parseMenu(mScanMenu, parser);
                                list.add(mScanMenu);
                                // Counted after the recursive call, which returns with the parser
                                // on the child's end tag.
                                index++;
                            }
                            break;

                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // A menu without children ends here; otherwise its collected children are attached
                            if ("menu".equals(name)) {
                                // Once a child has been read, the next menu end tag reaching this
                                // loop is this menu's own, because each child consumed its own end
                                // tag.
                                if (index <= 0) {
                                    return;
                                }
                                // XmlPullParser gives -1 for getAttributeCount on an end tag, so
                                // this test holds here and the children are attached.
                                if (parser.getAttributeCount() <= 0) {
                                    menu.setChildrenList(list);
                                    return;
                                }
                            }
                            break;
                    }

                    // nextTag throws on non-whitespace text, and the outer catch then returns
                    // without attaching children.
                    eventType = parser.nextTag();

                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a FunctionUnit whose steps sit in a TreeMap under ascending integer keys, starting on
     * the function's first child and ending on its end tag. Each recognised step tag creates a
     * step and stores it under the current index, with its step type code set as shown. Steps with
     * parameters or layout call parseParam or parseList, which consume their content. The step map
     * is attached only at the closing tag, so an error return gives a unit with no steps set.
     */
    public FunctionUnit parseStep(XmlPullParser parser, String strXMLName) {
        FunctionUnit functionUnit = new FunctionUnit();
        // TreeMap keeps the steps in index order even when keys are not contiguous.
        TreeMap<Integer, FunctionStep> mapSteps = new TreeMap<Integer, FunctionStep>();
        try {
            int eventType = parser.getEventType();
            // Every start tag this loop reaches advances the index, whether or not it was
            // recognised. For example, steps read at keys 0 and 1 followed by an unhandled tag
            // leave the next step at key 3.
            Integer index = 0;
            boolean flag = false;
            // True between a database-backed call_protocol start tag and its end tag. This stops
            // its inner tags, which this loop sees directly, from advancing the index.
            boolean IsProtocol = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Step tag names are compared ignoring case, but the end-tag checks
                            // below are case-sensitive.
                            if ("dlg".equalsIgnoreCase(name)) {
                                DlgStep dlgStep = new DlgStep();
                                dlgStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                dlgStep.setStepType(0);
                                dlgStep.setDlgType(Function.getDlgType(parser.getAttributeValue(null, "type")));
                                dlgStep.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                String strNote = StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "note"));
                                // Replaces the two-character sequence backslash-n with a space and
                                // a real line break, so the length stays the same. For example,
                                // the text A\nB written with a literal backslash becomes "A "
                                // followed by a line break and "B".
                                char[] sArry = strNote.toCharArray();
                                for (int i = 0; i < strNote.length() - 1; i++) {
                                    if (sArry[i] == '\\' && sArry[i + 1] == 'n') {
                                        sArry[i] = ' ';
                                        sArry[i + 1] = '\n';
                                    }
                                }
                                strNote = new String(sArry);
                                dlgStep.setNote(strNote);
                                dlgStep.setStrNoteAlign(parser.getAttributeValue(null, "note_align"));
                                dlgStep.setYesJump(parser.getAttributeValue(null, "yes_jump"));
                                dlgStep.setNoJump(parser.getAttributeValue(null, "no_jump"));

                                dlgStep.setStrYesBtnCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "yes_btn_caption")));
                                dlgStep.setStrNoBtnCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "no_btn_caption")));

                                // The time attribute is stored both as times, only when it is
                                // present, and as clock time, always, possibly null.
                                if(parser.getAttributeValue(null, "time") != null ){
                                    dlgStep.setTimes(parser.getAttributeValue(null, "time"));
                                }

                                dlgStep.setIsShowOkBtn(parser.getAttributeValue(null, "is_show_ok_btn"));
                                dlgStep.setClickOkBtnGoStep(parser.getAttributeValue(null, "click_ok_to_step"));

                                dlgStep.setClockType(parser.getAttributeValue(null, "clock"));
                                dlgStep.setClockTime(parser.getAttributeValue(null, "time"));
                                mapSteps.put(index, dlgStep);
                            } else if ("call_protocol".equalsIgnoreCase(name)) {
                                // Stays 0 when the ID is missing or fails to parse, which selects
                                // the XML parameter path below.
                                int iIndexProtocol = 0;
                                CallProtocolStep callProtocolStep = new CallProtocolStep();
                                try {
                                    callProtocolStep.setStepType(1);
                                    iIndexProtocol = Function.stringParsetoInt(parser.getAttributeValue(null, "ID"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // With a nonzero ID and the item database present, the step keeps
                                // only its ID, label and function. Its inner param tags are not
                                // read and stay for this loop to pass over.
                                if (iIndexProtocol != 0 && DBItemDataManager.getInstance().isHaveDB()) {
                                    callProtocolStep.setID(iIndexProtocol);
                                    callProtocolStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                    callProtocolStep.setFunction(parser.getAttributeValue(null, "function"));
                                    mapSteps.put(index, callProtocolStep);
                                    index += 1;
                                    // Inner tags of this step must not advance the index
                                    IsProtocol = true;
                                } else {
                                    // Otherwise parseParam reads the parameters and returns on the
                                    // call_protocol end tag. That end tag is never seen by this
                                    // loop, so IsProtocol stays false.
                                    callProtocolStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                    callProtocolStep.setFunction(parser.getAttributeValue(null, "function"));
                                    // Entered on the call_protocol start tag itself, which
                                    // parseParam ignores before reading its param children.
                                    List<ParamInfo> listParam = parseParam(parser, "call_protocol");
                                    callProtocolStep.setParamInfo(listParam);
                                    callProtocolStep.setID(0);
                                    mapSteps.put(index, callProtocolStep);
                                }
                            } else if ("close".equalsIgnoreCase(name)) {
                                CloseStep closeStep = new CloseStep();
                                closeStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                closeStep.setStepType(2);
                                closeStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapSteps.put(index, closeStep);
                            } else if ("judge_tip_jump".equalsIgnoreCase(name)) {
                                JudgeTipJumpStep judgeTipJumpStep = new JudgeTipJumpStep();
                                judgeTipJumpStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                judgeTipJumpStep.setStepType(3);
                                judgeTipJumpStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                judgeTipJumpStep.setNoteAlign(parser.getAttributeValue(null, "note_align"));
                                mapSteps.put(index, judgeTipJumpStep);
                            } else if ("show".equalsIgnoreCase(name)) {
                                // The show step also reads its parameters, ending on the show end
                                // tag.
                                ShowStep showStep = new ShowStep();
                                showStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                showStep.setStepType(4);
                                showStep.setShowType(Function.getShowType(parser.getAttributeValue(null, "type")));
                                showStep.setQuitFunction(parser.getAttributeValue(null, "quit_function"));
                                showStep.setUndefined(parser.getAttributeValue(null, "undefined"));
                                List<ParamInfo> listParam = parseParam(parser, "show");
                                showStep.setParamList(listParam);
                                mapSteps.put(index, showStep);
                            } else if ("return".equalsIgnoreCase(name)) {
                                ReturnStep returnStep = new ReturnStep();
                                returnStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                returnStep.setStepType(5);
                                mapSteps.put(index, returnStep);
                            } else if ("end_read_ds".equalsIgnoreCase(name)) {
                                EndReadDsStep endReadDsStep = new EndReadDsStep();
                                endReadDsStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                endReadDsStep.setStepType(13);
                                mapSteps.put(index, endReadDsStep);
                            } else if ("call_function".equalsIgnoreCase(name)) {
                                CallFunction callFunction = new CallFunction();
                                callFunction.setStepLabel(parser.getAttributeValue(null, "label"));
                                callFunction.setStepType(6);
                                callFunction.setFunctionID(parser.getAttributeValue(null, "function"));
                                mapSteps.put(index, callFunction);
                            } else if ("begin_read_ds".equalsIgnoreCase(name)) {
                                BeginReadDs beginReadDs = new BeginReadDs();
                                beginReadDs.setStepLabel(parser.getAttributeValue(null, "label"));
                                beginReadDs.setStepType(12);
                                beginReadDs.setFunctionID(parser.getAttributeValue(null, "function"));
                                mapSteps.put(index, beginReadDs);
                            } else if ("show_list".equalsIgnoreCase(name)) {
                                // The layout is read from XML only when the ID is 0 or no item
                                // database exists. Otherwise the row and column tags are left to
                                // this loop, and each one advances the index.
                                ShowListStep showListStep = new ShowListStep();
                                showListStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                showListStep.setStepType(7);
                                showListStep.setOperateType(parser.getAttributeValue(null, "type"));
                                showListStep.setTypeId(parser.getAttributeValue(null, "show_id"));
                                showListStep.setSaveLocal(parser.getAttributeValue(null, "save_local"));
                                // Stays 0 when the ID attribute is missing or fails to parse.
                                int typeId = 0;
                                try {
                                    typeId = Function.stringParsetoInt(parser.getAttributeValue(null, "ID"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                showListStep.setID(typeId);
                                if (typeId == 0 || !DBItemDataManager.getInstance().isHaveDB()) {
                                    List<RowInfo> listRow = parseList(parser, "show_list");
                                    showListStep.setRowList(listRow);
                                }
                                mapSteps.put(index, showListStep);
                            } else if ("update_ui".equalsIgnoreCase(name)) {
                                UpdateUIStep updateUIStep = new UpdateUIStep();
                                updateUIStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                updateUIStep.setStepType(8);
                                updateUIStep.setUpdateType(Function.GetUpdateUIType(parser.getAttributeValue(null, "type")));
                                updateUIStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                mapSteps.put(index, updateUIStep);
                            } else if ("SET_CONTROL_STATE".equalsIgnoreCase(name)) {
                                SetControlStateStep setControlStateStep = new SetControlStateStep();
                                setControlStateStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                setControlStateStep.setStepType(10);
                                setControlStateStep.setEnableCtrlIds(parser.getAttributeValue(null, "enable_control_ids"));
                                setControlStateStep.setDisableCtrlIds(parser.getAttributeValue(null, "disable_control_ids"));
                                mapSteps.put(index, setControlStateStep);
                            } else if ("update_vin".equalsIgnoreCase(name)) {
                                // update_vin reuses JudgeTipJumpStep with its own step type, 14.
                                JudgeTipJumpStep judgeTipJumpStep = new JudgeTipJumpStep();
                                judgeTipJumpStep.setStepLabel(parser.getAttributeValue(null, "label"));
                                judgeTipJumpStep.setStepType(14);
                                judgeTipJumpStep.setUseLabel(parser.getAttributeValue(null, "use_label"));
                                judgeTipJumpStep.setNoteAlign(parser.getAttributeValue(null, "note_align"));
                                mapSteps.put(index, judgeTipJumpStep);
                            } else if ("change_data_channel".equalsIgnoreCase(name)) {
                                ChangeDataChannelStep step = new ChangeDataChannelStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setChannelType(parser.getAttributeValue("", "type"));
                                step.setChangeSuccessLabel(parser.getAttributeValue("", "success"));
                                step.setChangeFailedLabel(parser.getAttributeValue("", "failed"));
                                step.setStepType(15);
                                mapSteps.put(index, step);
                            } else if ("voice".equalsIgnoreCase(name)) {
                                PlayVoiceStep step = new PlayVoiceStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                // Missing attributes default to type "success" and times "1".
                                step.setType(parser.getAttributeValue(null, "type") != null ? parser.getAttributeValue(null, "type") : "success");
                                step.setTimes(parser.getAttributeValue(null, "times") != null ? parser.getAttributeValue(null, "times") : "1");
                                step.setStepType(16);
                                mapSteps.put(index, step);
                            } else if ("call_server_function".equalsIgnoreCase(name)) {
                                CallServerFunctionStep step = new CallServerFunctionStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setFunction(parser.getAttributeValue(null, "function"));
                                step.setParamInfo(parseParam(parser, "call_server_function"));
                                step.setStepType(17);
                                mapSteps.put(index, step);
                            } else if ("call_third_so_function".equalsIgnoreCase(name)) {
                                LoadThirdJniStep step = new LoadThirdJniStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setFunction(parser.getAttributeValue(null, "function"));
                                step.setParamInfo(parseParam(parser, "call_third_so_function"));
                                step.setStepType(18);
                                mapSteps.put(index, step);
                            } else if ("read_cache_value".equalsIgnoreCase(name)) {
                                ReadCacheValueStep step = new ReadCacheValueStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setFunction(parser.getAttributeValue(null, "function"));
                                step.setStepType(19);
                                mapSteps.put(index, step);
                            } else if ("call_isuzu_jni_api".equalsIgnoreCase(name)) {
                                IsuzuJniAccessStep step = new IsuzuJniAccessStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setFunction(parser.getAttributeValue(null, "function"));
                                step.setParamInfo(parseParam(parser, "call_isuzu_jni_api"));
                                step.setStepType(20);
                                mapSteps.put(index, step);
                            } else if ("call_zna_jni_api".equalsIgnoreCase(name)) {
                                ZnaJniAccessStep step = new ZnaJniAccessStep();
                                step.setStepLabel(parser.getAttributeValue(null, "label"));
                                step.setFunction(parser.getAttributeValue(null, "function"));
                                step.setParamInfo(parseParam(parser, "call_zna_jni_api"));
                                step.setStepType(21);
                                mapSteps.put(index, step);
                            }
                            // Also runs for a database-backed call_protocol tag. That branch
                            // already added 1 and set IsProtocol, so the step takes exactly one
                            // index.
                            if (!IsProtocol)
                                index++;
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Closing a call_protocol lets later tags advance the index again.
                            if ("call_protocol".equals(name)) {
                                IsProtocol = false;
                            }
                            // The step map is attached only here, and the parser is left on the
                            // function's end tag.
                            if (strXMLName.equals(name)) {
                                functionUnit.setMapSteps(mapSteps);
                                flag = true;
                            }
                            break;
                    }
                    // nextTag throws on non-whitespace text inside the function, and the outer
                    // catch then returns the unit without steps.
                    if (!flag)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return functionUnit;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return functionUnit;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return functionUnit;
    }

    /**
     * Collects param elements in order until the end tag named strXMLName, starting on the owning
     * step's start tag, which matches no branch. A self-closing step tag gives an empty list,
     * because its end tag follows at once. Reading ends on the step's end tag.
     */
    protected List<ParamInfo> parseParam(XmlPullParser parser, String strXMLName) {
        List<ParamInfo> listParam = new ArrayList<ParamInfo>();

        try {
            int eventType = parser.getEventType();
            boolean flag = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("param".equals(name)) {
                                ParamInfo paramInfo = new ParamInfo();
                                paramInfo.setLabel(parser.getAttributeValue(null, "label"));
                                paramInfo.setType(Function.getParamTypeByStrType(parser.getAttributeValue(null, "type")));
                                // For type code 23 the value attribute is also stored as the
                                // parameter's name, in addition to being its value.
                                if (paramInfo.getType() == 23) {
                                    paramInfo.setStrName(parser.getAttributeValue(null, "value"));
                                }
                                paramInfo.setValue(parser.getAttributeValue(null, "value"));
                                paramInfo.setStrKey(parser.getAttributeValue(null, "key"));
                                paramInfo.setMode(parser.getAttributeValue(null, "mode"));
                                listParam.add(paramInfo);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Param end tags never stop the loop, even when strXMLName is "param".
                            if (!"param".equals(name) && strXMLName.equals(name)) {
                                flag = true;
                            }
                            break;
                    }
                    if (!flag)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return listParam;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return listParam;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return listParam;
    }

    /***
     * 解析List
     */
    protected List<RowInfo> parseList(XmlPullParser parser, String strXMLName) {
        // Builds a layout of rows, each holding columns, each holding controls, until the end tag
        // named strXMLName. Controls are stored with numeric codes for their type, and both image
        // and show_image use 6. Rows and columns are added only when their end tags arrive.
        // Reading advances with next, so text between tags is allowed.
        List<RowInfo> listRow = new ArrayList<RowInfo>();
        RowInfo rowInfo = null;
        List<ColumnInfo> listColumn = null;
        ColumnInfo columnInfo = null;
        List<CustomCtrl> listCtrl = null;
        try {
            int eventType = parser.getEventType();
            boolean falg = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !falg) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Each row starts an empty column list, so column tags must sit inside
                            // a row.
                            if ("row".equals(name)) {
                                rowInfo = new RowInfo();
                                rowInfo.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                rowInfo.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "vertical_align")));
                                rowInfo.setRowId(parser.getAttributeValue(null, "ID"));

                                listColumn = new ArrayList<ColumnInfo>();
                            } else if ("column".equals(name)) {
                                // Each column starts an empty control list, so control tags must
                                // sit inside a column.
                                columnInfo = new ColumnInfo();
                                listCtrl = new ArrayList<CustomCtrl>();

                                columnInfo.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                columnInfo.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                columnInfo.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "align")));
                            } else if ("lable".equals(name)) {
                                // The tag name "lable" is what is matched here; a tag spelled
                                // "label" is not recognised.
                                LabelCtrl labelCtrl = new LabelCtrl();
                                labelCtrl.setID(parser.getAttributeValue(null, "ID"));
                                labelCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                labelCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                labelCtrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                labelCtrl.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                labelCtrl.setValue(parser.getAttributeValue(null, "value"));
                                labelCtrl.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "align")));
                                labelCtrl.setFont(parser.getAttributeValue(null, "font"));
                                labelCtrl.setHscrollbar(parser.getAttributeValue(null, "hscrollbar"));
                                labelCtrl.setVscrollbar(parser.getAttributeValue(null, "vscrollbar"));
                                labelCtrl.setCtrlType(0);
                                listCtrl.add(labelCtrl);
                            } else if ("button".equals(name)) {
                                ButtonCtrl buttonCtrl = new ButtonCtrl();
                                buttonCtrl.setID(parser.getAttributeValue(null, "ID"));
                                buttonCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                buttonCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                buttonCtrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                buttonCtrl.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                buttonCtrl.setFunctionID(parser.getAttributeValue(null, "function"));
                                buttonCtrl.setFont(parser.getAttributeValue(null, "font"));
                                buttonCtrl.setForceClose(parser.getAttributeValue(null, "force_close"));
                                buttonCtrl.setCtrlType(2);
                                listCtrl.add(buttonCtrl);
                            } else if ("text".equals(name)) {
                                TextCtrl textCtrl = new TextCtrl();
                                textCtrl.setID(parser.getAttributeValue(null, "ID"));
                                textCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                textCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                textCtrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                textCtrl.setDefaultValue(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "default_value")));
                                String strMaxLength = parser.getAttributeValue(null, "max_length");
                                // A missing or empty max_length gives 0; a non-numeric one throws
                                // NumberFormatException, which returns the rows finished so far.
                                if (TextUtils.isEmpty(strMaxLength)) {
                                    textCtrl.setMaxLength(0);
                                } else {
                                    textCtrl.setMaxLength(Integer.valueOf(strMaxLength));
                                }
                                textCtrl.setCtrlType(1);
                                listCtrl.add(textCtrl);
                            } else if ("combo_box".equals(name)) {
                                ComboBoxCtrl comboBoxCtrl = new ComboBoxCtrl();
                                comboBoxCtrl.setID(parser.getAttributeValue(null, "ID"));
                                comboBoxCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                comboBoxCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                comboBoxCtrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));

                                // parseItem consumes the combo box's items and returns on its end
                                // tag.
                                comboBoxCtrl.setItemList(parseItem(parser, "combo_box"));
                                comboBoxCtrl.setCtrlType(3);
                                listCtrl.add(comboBoxCtrl);
                            } else if ("data_stream_ctrl".equals(name)) {
                                DataStreamCtrl dataStreamCtrl = new DataStreamCtrl();
                                dataStreamCtrl.setID(parser.getAttributeValue(null, "ID"));
                                dataStreamCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                dataStreamCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                dataStreamCtrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                dataStreamCtrl.setDataStreamID(parser.getAttributeValue(null, "data_stream_ID"));
                                dataStreamCtrl.setFunctionID(parser.getAttributeValue(null, "function"));
                                dataStreamCtrl.setUIDataBufferLabel(parser.getAttributeValue(null, "ui_data_buffer_label"));
                                dataStreamCtrl.setCtrlType(4);
                                listCtrl.add(dataStreamCtrl);
                            } else if ("vw_data_stream_ctrl".equals(name)) {
                                DataCtrl dataCtrl = new DataCtrl();
                                dataCtrl.setID(parser.getAttributeValue(null, "ID"));
                                dataCtrl.setWidth(Function.stringParsetoInt(parser.getAttributeValue(null, "width")));
                                dataCtrl.setHeight(Function.stringParsetoInt(parser.getAttributeValue(null, "height")));
                                dataCtrl.setCtrlType(8);
                                listCtrl.add(dataCtrl);
                            } else if ("show_unit_change".equals(name)) {
                                ShowUnitChange showUnitChange = new ShowUnitChange();
                                showUnitChange.setID(parser.getAttributeValue(null, "ID"));
                                showUnitChange.setShowId(parser.getAttributeValue(null, "show_id"));
                                showUnitChange.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                // parseUnit consumes the default and changed unit tags and returns
                                // on the show_unit_change end tag.
                                showUnitChange.setUc(parseUnit(parser, "show_unit_change"));
                                showUnitChange.setCtrlType(5);
                                listCtrl.add(showUnitChange);
                            } else if ("show_image".equals(name)) {
                                ShowImage showImage = new ShowImage();
                                showImage.setID(parser.getAttributeValue(null, "ID"));
                                showImage.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                showImage.setPath(parser.getAttributeValue(null, "path"));
                                showImage.setCtrlType(6);
                                listCtrl.add(showImage);
                            } else if ("show_date".equals(name)) {
                                ShowDate showDate = new ShowDate();
                                showDate.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                                showDate.setID(parser.getAttributeValue(null, "ID"));
                                showDate.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                showDate.setCtrlType(7);
                                listCtrl.add(showDate);
                            } else if ("show_bar_code".equals(name)) {
                                ShowBarCode showBarCode = new ShowBarCode();
                                showBarCode.setID(parser.getAttributeValue(null, "ID"));
                                showBarCode.setShowId(parser.getAttributeValue(null, "show_id"));
                                showBarCode.setCtrlType(9);
                                listCtrl.add(showBarCode);
                            } else if ("image".equals(name)) {
                                Image image = new Image();
                                image.setID(parser.getAttributeValue(null, "ID"));
                                image.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                image.setPath(parser.getAttributeValue(null, "path"));
                                image.setCtrlType(6);
                                listCtrl.add(image);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Checked first, so the list's own end tag ends the loop before the
                            // row and column branches.
                            if (strXMLName.equals(name)) {
                                falg = true;
                            } else if ("row".equals(name)) {
                                // A row is added only at its end tag; rows still open when an
                                // error return happens are lost.
                                rowInfo.setColumnInfoList(listColumn);
                                listRow.add(rowInfo);
                                rowInfo = null;
                                listColumn = null;
                            } else if ("column".equals(name)) {
                                // The column receives the controls gathered since its start tag
                                // and is added to the current row.
                                columnInfo.setCustomCtrl(listCtrl);
                                listColumn.add(columnInfo);
                                columnInfo = null;
                            }
                            break;
                    }
                    // Leaves the parser on the list's end tag for parseStep.
                    if (!falg)
                        eventType = parser.next();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return listRow;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return listRow;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return listRow;
    }

    /**
     * Collects combo box item entries until the end tag named strXMLName, starting on the
     * combo_box start tag. Each item keeps its raw value, a resolved caption and a selected flag
     * from Function.getBoolean.
     */
    protected List<ComboBoxItem> parseItem(XmlPullParser parser, String strXMLName) {
        List<ComboBoxItem> listItem = new ArrayList<ComboBoxItem>();
        try {
            int eventType = parser.getEventType();
            boolean falg = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !falg) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("item".equals(name)) {
                                ComboBoxItem comboBoxItem = new ComboBoxItem();
                                comboBoxItem.setValue(parser.getAttributeValue(null, "value"));
                                comboBoxItem.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                comboBoxItem.setSelected(Function.getBoolean(parser.getAttributeValue(null, "selected")));
                                listItem.add(comboBoxItem);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            if (strXMLName.equals(name)) {
                                falg = true;
                            }
                            break;
                    }
                    // nextTag throws on non-whitespace text, and the outer catch then returns the
                    // items read so far.
                    if (!falg)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return listItem;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return listItem;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return listItem;
    }

    /**
     * Reads the default and changed unit settings of a unit-change control until the end tag named
     * strXMLName. Both captions are resolved through the string table, while the unit values are
     * kept as written.
     */
    protected UnitChange parseUnit(XmlPullParser parser, String strXMLName) {
        UnitChange unitChange = new UnitChange();
        try {
            int eventType = parser.getEventType();
            boolean flag = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // The two checks are independent ifs, so both run on each start tag.
                            if ("show_unit_default".equals(name)) {
                                unitChange.setUnit_default(parser.getAttributeValue(null, "unit_default"));
                                unitChange.setCaption_default(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption_default")));
                            }
                            if ("show_unit_changed".equals(name)) {
                                unitChange.setUnit_changed(parser.getAttributeValue(null, "unit_changed"));
                                unitChange.setCaption_changed(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption_changed")));
                            }
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            // Leaves the parser on the control's end tag for parseList.
                            if (strXMLName.equals(name)) {
                                flag = true;
                            }
                            break;
                    }
                    if (!flag)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return unitChange;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return unitChange;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return unitChange;
    }

    /**
     * Builds maintenance period groups keyed by ID, each holding its periods keyed by ID, both in
     * document order, and stops on the section's end tag. Captions, the changed unit and both
     * value and unit pairs are resolved through the string table, while split and rate are kept
     * raw. Periods must sit inside a group, since the period map exists only between a group's
     * start and end tags.
     */
    public Map<String, MaintencePeriodGroup> parseMaintence(XmlPullParser parser, String strXMLName) {
        Map<String, MaintencePeriodGroup> maintencePeriodMap = new LinkedHashMap<String, MaintencePeriodGroup>();

        MaintencePeriodGroup periodGroup = null;
        Map<String, MaintencePeriod> mapMaintencePeriod = null;
        try {
            int eventType = parser.getEventType();
            boolean flag = false;

            while (eventType != XmlPullParser.END_DOCUMENT && !flag) {
                String name = parser.getName();
                try {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("group".equals(name)) {
                                periodGroup = new MaintencePeriodGroup();
                                mapMaintencePeriod = new LinkedHashMap<String, MaintencePeriod>();
                                periodGroup.setStrID(parser.getAttributeValue(null, "ID"));
                                periodGroup.setStrCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                            } else if ("maintence_period".equals(name)) {
                                MaintencePeriod maintencePeriod = new MaintencePeriod();
                                maintencePeriod.setID(parser.getAttributeValue(null, "ID"));
                                maintencePeriod.setCaption(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "caption")));
                                // The split setting is read from an attribute spelled "splite".
                                String strSplit = parser.getAttributeValue(null, "splite");
                                maintencePeriod.setSplit(strSplit);
                                maintencePeriod.setRate(parser.getAttributeValue(null, "rate"));
                                String strChangedUnit = parser.getAttributeValue(null, "changedUnit");
                                maintencePeriod.setChangedUnit(StrTableParse.getString(mapStrTable, strChangedUnit));
                                String strValueFirst = parser.getAttributeValue(null, "value_first");
                                maintencePeriod.setValueFirst(StrTableParse.getString(mapStrTable, strValueFirst));
                                maintencePeriod.setUnitFirst(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "unit_first")));

                                String strValueSecond = parser.getAttributeValue(null, "value_second");
                                maintencePeriod.setValueSecond(StrTableParse.getString(mapStrTable, strValueSecond));
                                maintencePeriod.setUnitSecond(StrTableParse.getString(mapStrTable, parser.getAttributeValue(null, "unit_second")));
                                mapMaintencePeriod.put(maintencePeriod.getID(), maintencePeriod);
                            }
                            break;
                        case XmlPullParser.TEXT:
                            break;
                        case XmlPullParser.END_TAG:
                            if (strXMLName.equals(name)) {
                                flag = true;
                            } else if ("group".equals(name)) {
                                // The group is stored at its end tag; a repeated group ID replaces
                                // the earlier group.
                                periodGroup.setMapMaintencePeriod(mapMaintencePeriod);
                                maintencePeriodMap.put(periodGroup.getStrID(), periodGroup);

                                periodGroup = null;
                                mapMaintencePeriod = null;
                            }
                            break;
                    }
                    if (!flag)
                        eventType = parser.nextTag();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    return maintencePeriodMap;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return maintencePeriodMap;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
        return maintencePeriodMap;
    }

    /***
     * 方法名：getEcuInfoFromItemDataDb
     * 功   能：从数据库中查询ECU_info所有信息
     * 返   回：Map<String, EcuInformationGroup>
     */
    private Map<String, EcuInformationGroup> getEcuInfoFromItemDataDb() {
        // Builds the ECU information groups from the item database instead of XML, using the ECU
        // index of the first MainPath row only. One query fetches the items for all group IDs, and
        // the items are then distributed by comparing group IDs. Groups are added only when that
        // query returned at least one item, so a group with no matching items still appears, with
        // an empty map, as long as some other group has items.
        Map<String, EcuInformationGroup> ecuInfoMap = new LinkedHashMap<>();
        DBItemDataManager dbItemDataManager = DBItemDataManager.getInstance();
        // A null or empty path list gives an empty map.
        List<MainPath> mainPathList = dbItemDataManager.getMainPathInfo();
        if (mainPathList != null && 0 < mainPathList.size()) {
            // Only the first path row's ECU index is used, even when several rows exist.
            List<EcuGroup> ecuGroupList = dbItemDataManager.getEcuGroupInfo(mainPathList.get(0).getEcu_index());
            if (ecuGroupList != null && 0 < ecuGroupList.size()) {
                List<String> groupIds = new ArrayList<>();
                for (EcuGroup group : ecuGroupList) {
                    groupIds.add(group.getGroup_id());
                }
                // A single query for all groups; each group then scans the whole list, so the work
                // grows with groups times items.
                List<EcuInformationItem> ecuInformationItemList = dbItemDataManager.getEcuInformationItems(groupIds, mainPathList.get(0).getEcu_index());
                for (EcuGroup group : ecuGroupList) {
                    EcuInformationGroup ecuInformationGroup = new EcuInformationGroup();
                    ecuInformationGroup.setID(group.getGroup_id());
                    ecuInformationGroup.setCaption(StrTableParse.getString(mapStrTable, group.getCaption()));
                    // When the query returns nothing, no group is added at all, even though the
                    // group rows exist.
                    if (ecuInformationItemList != null && 0 < ecuInformationItemList.size()) {
                        Map<String, EcuInfo> ecuInfoGroupMap = new LinkedHashMap<>();
                        for (EcuInformationItem item : ecuInformationItemList) {
                            // Items are matched to their group by string equality of group IDs,
                            // and a repeated item ID within one group keeps the later item.
                            if (group.getGroup_id().equals(item.getGroup_id())) {
                                EcuInfo ecuInfo = ecuInformationItemsTransformToEcuInfo(item);
                                ecuInfoGroupMap.put(ecuInfo.getnID(), ecuInfo);
                            }
                        }
                        ecuInformationGroup.setMapEcuInfo(ecuInfoGroupMap);
                        ecuInfoMap.put(group.getGroup_id(), ecuInformationGroup);
                    }
                }
            }
        }
        return ecuInfoMap;
    }


    /**
     * Freezes-frame counterpart of getEcuInfoFromItemDataDb: it uses the first MainPath row's
     * freeze index, fetches all items in one query and distributes them by group ID. The same
     * rules apply: an empty path list gives an empty map, and no groups are added when the item
     * query returns nothing.
     */
    private Map<String, DataStreamGroup> getFreezeDataStreamInfoFromItemDataDb() {
        Map<String, DataStreamGroup> freezeInfoMap = new LinkedHashMap<>();
        DBItemDataManager dbItemDataManager = DBItemDataManager.getInstance();
        List<MainPath> mainPathList = dbItemDataManager.getMainPathInfo();
        if (mainPathList != null && 0 < mainPathList.size()) {
            // Only the first path row's freeze index is used.
            List<FreezeGroup> freezeGroupList = dbItemDataManager.getFreezeGroupInfo(mainPathList.get(0).getFreeze_index());
            if (freezeGroupList != null && 0 < freezeGroupList.size()) {
                List<String> groupIds = new ArrayList<>();
                for (FreezeGroup group : freezeGroupList) {
                    groupIds.add(group.getGroup_id());
                }
                // One query covers every group ID collected above.
                List<FreezeFrameDataStreamItem> freezeDataSteamList = dbItemDataManager.getFreezeDataStreamItems(groupIds, mainPathList.get(0).getFreeze_index());
                for (FreezeGroup group : freezeGroupList) {
                    DataStreamGroup dataStreamGroup = new DataStreamGroup();
                    dataStreamGroup.setStrID(group.getGroup_id());
                    dataStreamGroup.setStrCaption(StrTableParse.getString(mapStrTable, group.getCaption()));
                    // Groups are added only when the item list is non-empty, mirroring the ECU
                    // reader.
                    if (freezeDataSteamList != null && 0 < freezeDataSteamList.size()) {
                        Map<String, DataStream> mapDataStream = new LinkedHashMap<>();
                        for (FreezeFrameDataStreamItem item : freezeDataSteamList) {
                            if (group.getGroup_id().equals(item.getGroup_id())) {
                                DataStream stream = freezeDataSteamItemTransformToDataSteam(item);
                                mapDataStream.put(stream.getID(), stream);
                            }
                        }
                        dataStreamGroup.setMapDataStream(mapDataStream);
                        freezeInfoMap.put(group.getGroup_id(), dataStreamGroup);
                    }
                }
            }
        }
        return freezeInfoMap;
    }

    /**
     * Converts a database row into the same EcuInfo shape the XML reader produces. The command ID
     * is converted to a command index at this point, just as parseDataStreamParam does for XML.
     */
    private EcuInfo ecuInformationItemsTransformToEcuInfo(EcuInformationItem item) {
        EcuInfo info = new EcuInfo();
        DataStreamParam param = new DataStreamParam();
        info.setGroupId(item.getGroup_id());
        info.setnID(item.getId());
        info.setStrCaption(StrTableParse.getString(mapStrTable, item.getCaption()));
        // Unlike the XML path, show_num is stored as written, without a string-table lookup.
        info.setShowNum(item.getShowNum());
        param.setStrCaculateType(item.getCaculate_type());
        param.setStrCommand(FunctionList.GetCommandIndexById(item.getCommand_id()));
        param.setStrFormat(item.getFormat());
        param.setStrFormula(item.getFormula());
        param.setStrValidByteNumber(item.getValid_byte_number());
        param.setStrValidByteOffset(item.getValid_byte_offset());
        info.setObjEcuInfoParam(param);
        return info;
    }

    /**
     * Converts a database row into a DataStream. Short IDs are padded numerically to four digits,
     * so "9" becomes "0009", and a short non-numeric ID throws NumberFormatException to the
     * caller. Only the caption goes through the string table.
     */
    private DataStream freezeDataSteamItemTransformToDataSteam(FreezeFrameDataStreamItem item) {
        DataStream dataStream = new DataStream();
        DataStreamParam param = new DataStreamParam();
        String id = item.getId();
        if (id.length() < 4) {
            id = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(id));
        }
        dataStream.setID(id);
        dataStream.setCaption(StrTableParse.getString(mapStrTable, item.getCaption()));
        // Unit, min and max are stored as written, while the XML reader resolves them through the
        // string table.
        dataStream.setUnit(item.getUnit());
        dataStream.setMaxValue(item.getMax());
        dataStream.setMinValue(item.getMin());
        dataStream.setUsUnit(item.getUsUnit());
        dataStream.setShowNum(item.getShowNum());
        dataStream.setSaveCsv(item.getSaveCsv());
        param.setStrCaculateType(item.getCaculate_type());
        param.setStrCommand(FunctionList.GetCommandIndexById(item.getCommand_id()));
        param.setStrFormat(item.getFormat());
        param.setStrFormula(item.getFormula());
        param.setStrValidByteNumber(item.getValid_byte_number());
        param.setStrValidByteOffset(item.getValid_byte_offset());
        dataStream.setObjDataStreamParam(param);
        return dataStream;
    }

}
