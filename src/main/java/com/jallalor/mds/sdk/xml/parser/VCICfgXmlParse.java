/*
 * Reads a VCI configuration XML file, decrypting it first when encrypted mode is on and the file
 * is recognised as encrypted, and builds a VCICfg in a single pull-parser pass. parse() creates
 * fresh maps and lists on the START_DOCUMENT event and hands them to the VCICfg before filling
 * them, so the result sees every entry added afterwards. Function bodies go to
 * MainXmlParse.parseStep, and parameter blocks go to parserVCIParam or ParserConfigStruct; each
 * consumes events up to its own closing tag. For each activate element,
 * initCallProtocolParamCoammd rewrites type-8 call parameters from the commands read so far, so
 * command elements must come before activate for their IDs to resolve.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ECUActivate;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.model.AppDemoBin;
import com.jallalor.mds.sdk.xml.model.BrushAndWriteEcuInfo;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.VCIParam;

import java.io.FileInputStream;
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
 * VCICfg节点
 */
public class VCICfgXmlParse {
	
	/**
	 * Created anew on START_DOCUMENT with mapStrTable and used for the bodies of activate and
	 * function elements.
	 */
	protected MainXmlParse mainXmlParse;
	
	/**
	 * Maps function ID to parsed FunctionUnit; a repeated ID replaces the earlier entry.
	 */
	private Map<String, FunctionUnit> mapIdleFunction;
	
	/**
	 * VCICfg节点
	 */
	protected Map<String, VCIParam> mapVCIParam;
	/**
	 * 命令组
	 */
	private Map<String, Command> mapCommands;
	
	/**
	 * These maps are keyed by each element's ID attribute in document order; a repeated ID
	 * replaces the value but keeps its first position, and a missing ID gives a null key.
	 */
	private Map<String,ConfigResourceStruct> mapActiveParams;
	private Map<String,ConfigResourceStruct> mapProtocols;
	private Map<String,ConfigResourceStruct> mapProcessFunConfigs;
	private Map<String,ConfigResourceStruct> mapSecurityAccessConfigs;
	private Map<String,ConfigResourceStruct> mapIdleLinksCfgs;
	
	/**
	 * One entry per brush_write_ecu element, in document order.
	 */
	private List< BrushAndWriteEcuInfo> mAppBrushWriteECUList;
	
	/** 符号替换表 */
	private Map<String, StrTable> mapStrTable;
	/**
	 * One entry per app_demo_bin element, in document order.
	 */
	private ArrayList<AppDemoBin> mAppDamoBinList;
	
	private static final String TAG = "==VCICfgXmlParse";
	
	/**
	 * The table is passed to each MainXmlParse that parse() creates; the no-argument constructor
	 * leaves it null.
	 */
	public VCICfgXmlParse(Map<String, StrTable> mapStrTable) {
		this.mapStrTable=mapStrTable;
	}
	public VCICfgXmlParse() {
	}

	/**
	 * 解析文件
	 * @param xml 配置文件
	 */
	public VCICfg parse(String xml){
		// Stays null when the path is empty, when no input stream could be made, or when a number,
		// I/O or XML error occurs.
		VCICfg vciCfg = null;
		if (xml.length() > 0 && xml!="") {
			mapIdleFunction = new HashMap<String, FunctionUnit>();
			InputStream localFile = null;
			try {
				// 获取XmlPullParserInstance
				XmlPullParser xmlPull = XmlPullParserFactory
						.newInstance().newPullParser();

				// Open File
				if (DebugState.getInstance().isEncrypted()){
					// Only files recognised as encrypted are decrypted; other files are read as
					// plain XML even in encrypted mode.
					if (FunctionCrypto.isEncryptedFile(xml)) {
						// The whole file is read into memory before decryption.
						byte[] xmlCipherBytes = ImportDataFile.readFromFileByte(xml,"");
						String xmlContent = null;
						if (null != xmlCipherBytes && xmlCipherBytes.length > 0){
							try {
								// A decryption failure is only printed, leaving xmlContent null so
								// that parse returns null below.
								xmlContent = FunctionCrypto.Decrypt(xmlCipherBytes, Config.SECRETKEY);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (xmlContent != null ){
							StringInputStream localString = new StringInputStream(xmlContent);
							localFile = localString;
						}
					}else{
						FileInputStream localStream = new FileInputStream(xml);
						localFile = localStream;
					}
				}else{
					FileInputStream localStream = new FileInputStream(xml);
					localFile = localStream;
				}

				// Reached when decryption gave no text; the finally block still runs on this
				// return.
				if(null == localFile){
					return null;
				}
				// set Input
				xmlPull.setInput(localFile, "UTF-8");

				// The loop branches on the current event and advances with next() at the bottom,
				// so nested parsers must leave the parser on their own end tag.
				int xmlEventType = xmlPull.getEventType();
				
				List<FunctionUnit> myFinctionList = null;
				// Counts command elements so each gets its zero-based position in lowercase hex,
				// e.g. the eleventh command gets "a".
				int myCommandIndex=0;
				while (xmlEventType != XmlPullParser.END_DOCUMENT) {
					String tName = xmlPull.getName();
					// START_DOCUMENT is the first event, so the containers exist before any
					// START_TAG branch uses them.
					if(xmlEventType == XmlPullParser.START_DOCUMENT){
						vciCfg = new VCICfg();
						myFinctionList = new ArrayList<FunctionUnit>();
						mapIdleFunction = new HashMap<String, FunctionUnit>();
						mapVCIParam=new LinkedHashMap<String, VCIParam>();
						mapCommands=new LinkedHashMap<String, Command>();
						mapActiveParams=new LinkedHashMap<String, ConfigResourceStruct>();
						mapProtocols=new LinkedHashMap<String, ConfigResourceStruct>();
						mapProcessFunConfigs=new LinkedHashMap<String, ConfigResourceStruct>();
						mapSecurityAccessConfigs=new LinkedHashMap<String, ConfigResourceStruct>();
						mapIdleLinksCfgs=new LinkedHashMap<String, ConfigResourceStruct>();
						mAppDamoBinList=new ArrayList<AppDemoBin>();
						mAppBrushWriteECUList=new ArrayList<BrushAndWriteEcuInfo>();
						
						vciCfg.setFunctionUintList(myFinctionList);
						vciCfg.setMapIdleFunction(mapIdleFunction);
						vciCfg.setMapVCIParam(mapVCIParam);
						vciCfg.setMapCommand(mapCommands);
						vciCfg.setMapActiveParams(mapActiveParams);
						vciCfg.setMapProtocols(mapProtocols);
						vciCfg.setMapProcessFunConfigs(mapProcessFunConfigs);
						vciCfg.setMapSecurityAccessConfigs(mapSecurityAccessConfigs);
						vciCfg.setMapIdleLinksCfgs(mapIdleLinksCfgs);
						vciCfg.setAppDemoBinList(mAppDamoBinList);
						vciCfg.setAppBrushWriteECUList(mAppBrushWriteECUList);

						mainXmlParse = new MainXmlParse(mapStrTable); 
					}else if(xmlEventType==XmlPullParser.START_TAG){					
						// Top-level tag names are matched ignoring case, unlike the nested
						// parsers, which match exact case.
						if("activate".equalsIgnoreCase(tName)){
							ECUActivate ecuActivate=new ECUActivate();
							ecuActivate.setIdleFunction(xmlPull.getAttributeValue(null, "idle_function"));
							ecuActivate.setFilePath(xmlPull.getAttributeValue(null,"file_load_path"));
							ecuActivate.setQuitFunction(
									xmlPull.getAttributeValue(null, "quit_function"));
							ecuActivate.setStrTablePath(xmlPull.getAttributeValue(null, "StrTablePath"));
							// Attributes are read before nextTag because they belong to the
							// current start tag; nextTag then moves to the first child for
							// parseStep.
							xmlPull.nextTag();
							FunctionUnit retObj = mainXmlParse.parseStep(xmlPull,"activate");
							LogMds.i(TAG,"=function="+retObj);
							// The fixed ID marks the activation function, which goes into the
							// ordered list rather than mapIdleFunction.
							retObj.setStrId("__Active_ECU_Function__");
							retObj.setEcuActivate(ecuActivate);
							// Runs after parseStep has built the steps, and resolves only commands
							// already in mapCommands.
							initCallProtocolParamCoammd(retObj);
							myFinctionList.add(retObj);							
						} else if("WaitTime".equalsIgnoreCase(tName)){
							FunctionUnit retObj = new FunctionUnit();
							retObj.setStrId("__Wait_Function__");
							String waitTime = xmlPull.getAttributeValue(null, "Value")==null?"0":xmlPull.getAttributeValue(null, "Value");
							// A missing Value means 0. A non-numeric value throws
							// NumberFormatException, which ends the whole parse and returns null.
							retObj.setWaitSeconds(Integer.parseInt(waitTime));
							// Wait entries and activate entries share one list, kept in document
							// order.
							myFinctionList.add(retObj);							
						}else if("function".equalsIgnoreCase(tName)){
							// Read before nextTag moves off this start tag.
							String funtionId = xmlPull.getAttributeValue(null, "ID");
							xmlPull.nextTag();
							FunctionUnit retObj = mainXmlParse.parseStep(xmlPull,"function");
							retObj.setStrId(funtionId);
							//MainXmlParse初始化Function
							mapIdleFunction.put(funtionId, retObj);						
						}else if("command".equalsIgnoreCase(tName)){
						//<command ID="" buffer_offset="" reserved="" length=""/>
							Command myCommand=new Command();
							myCommand.setStrID(xmlPull.getAttributeValue(null, "ID"));
							myCommand.setStrBufferOffset(xmlPull.getAttributeValue(null, "buffer_offset"));
							myCommand.setStrReserved(xmlPull.getAttributeValue(null, "reserved"));
							myCommand.setStrLength(xmlPull.getAttributeValue(null, "length"));
							// Index and ID are separate: the index is position in the file, e.g.
							// 10 becomes "a".
							myCommand.setStrIndex(String.format("%x", myCommandIndex));
							// nextText returns the element text and leaves the parser on the
							// command end tag.
							myCommand.setStrCommand(xmlPull.nextText());
							// A repeated ID replaces the earlier command, but the index counter
							// still advances.
							mapCommands.put(myCommand.getStrID(), myCommand);
							myCommandIndex++;
						}else if("VCI_param".equalsIgnoreCase(tName)){
							String paramId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							// parserVCIParam stops on the matching VCI_param end tag, and the
							// outer next() then steps past it.
							VCIParam retObj = parserVCIParam(xmlPull,"VCI_param");
							retObj.setId(paramId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapVCIParam.put(retObj.getId(), retObj);
						}else if("active_param".equalsIgnoreCase(tName)){
							String paramId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							// Same pattern as VCI_param: the helper stops on the matching end tag,
							// and the ID and template number come from the opening tag.
							ConfigResourceStruct retObj = ParserConfigStruct(xmlPull,"active_param");
							retObj.setStrID(paramId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapActiveParams.put(retObj.getStrID(), retObj);
						}else if("protocol".equalsIgnoreCase(tName)){
							String strId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							ConfigResourceStruct retObj = ParserConfigStruct(xmlPull,"protocol");
							retObj.setStrID(strId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapProtocols.put(retObj.getStrID(), retObj);
						}else if("process_fun_config".equalsIgnoreCase(tName)){
							String strId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							ConfigResourceStruct retObj = ParserConfigStruct(xmlPull,"process_fun_config");
							retObj.setStrID(strId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapProcessFunConfigs.put(retObj.getStrID(), retObj);
						}else if("security_access_config".equalsIgnoreCase(tName)){
							String strId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							ConfigResourceStruct retObj = ParserConfigStruct(xmlPull,"security_access_config");
							retObj.setStrID(strId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapSecurityAccessConfigs.put(retObj.getStrID(), retObj);
						}else if("idle_links_cfg".equalsIgnoreCase(tName)){
							String strId = xmlPull.getAttributeValue(null, "ID");
							String strTemplateNumber = xmlPull.getAttributeValue(null, "template_number");
							xmlPull.nextTag();						
							ConfigResourceStruct retObj = ParserConfigStruct(xmlPull,"idle_links_cfg");
							retObj.setStrID(strId);
							retObj.setStrTemplateNumber(strTemplateNumber);
							mapIdleLinksCfgs.put(retObj.getStrID(), retObj);
						}else if("app_demo_bin".equalsIgnoreCase(tName)) {
							AppDemoBin mDemoBin = new AppDemoBin();

							String id = xmlPull.getAttributeValue(null, "id");
							String name = xmlPull.getAttributeValue(null, "name");
							String path = xmlPull.getAttributeValue(null, "path");
							String section = xmlPull.getAttributeValue(null, "section");
							String type = xmlPull.getAttributeValue(null, "type");
							
							// For an empty element nextTag lands on its end tag, which the outer
							// loop then steps over.
							xmlPull.nextTag();
							mDemoBin.setId(id);
							mDemoBin.setAppDemoBinName(name);
							mDemoBin.setAppDemoBinPath(path);
							mDemoBin.setType(type);
							mDemoBin.setSection(section);
							
							mAppDamoBinList.add(mDemoBin);
						}else if("brush_write_ecu".equalsIgnoreCase(tName)) {
							BrushAndWriteEcuInfo mWriteEcu = new BrushAndWriteEcuInfo();
							
							
							String section = xmlPull.getAttributeValue(null, "section");
							String ecuSoCode = xmlPull.getAttributeValue(null, "type");
							String addressCode = xmlPull.getAttributeValue(null, "address");
							String fileType = xmlPull.getAttributeValue(null, "filetype");
							
							xmlPull.nextTag();
							
							mWriteEcu.setType(ecuSoCode);
							mWriteEcu.setSection(section);
							mWriteEcu.setAddress(addressCode);
							mWriteEcu.setFileType(fileType);
							
							mAppBrushWriteECUList.add(mWriteEcu);
						} else if("protocol_so".equalsIgnoreCase(tName)){
							String name = xmlPull.getAttributeValue(null, "name");
							String path = xmlPull.getAttributeValue(null, "path");
							
							xmlPull.nextTag();

							// Only one name and path are kept, so a later protocol_so element
							// overrides an earlier one.
							vciCfg.setProtocolSoName(name);
							vciCfg.setProtocolSoPath(path);
						} else if("system_type".equalsIgnoreCase(tName)){
							String mSystemType = xmlPull.getAttributeValue(null, "value");
							if (!TextUtils.isEmpty(mSystemType)){
								// A non-numeric value throws NumberFormatException and the whole
								// parse returns null; an empty or missing value leaves the system
								// type unchanged.
								int systemType = Integer.parseInt(mSystemType);
								vciCfg.setSystemType(systemType);
								// Also written to a static field, so the value is shared beyond
								// this VCICfg.
								FunctionList.systemType = systemType;
							}
						}
					}else if(xmlEventType==XmlPullParser.END_TAG){
						// Parsing stops at the closing VCICfg tag, ignoring anything after it.
						if("VCICfg".equals(tName)){
							break;
						}
					}
					xmlEventType = xmlPull.next();
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
				vciCfg = null;
			} catch (IOException e) {
				e.printStackTrace();
				vciCfg = null;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				vciCfg = null;
			} finally {
				// Closes whichever stream was opened, including after the early null return.
				IOUtils.closeQuietly(localFile);
			}
		}
		return vciCfg;	
	}
	
	
		
	/**
	 * For every step of type 1, each type-8 parameter's comma-separated command IDs become a
	 * length-prefixed string. Two found IDs give str "0x0002", so the value is "0006" + "0x0002" +
	 * the encoded command fields.
	 */
	private void initCallProtocolParamCoammd(FunctionUnit function) {

		// The step cursor is set to -1 before iterating with getNextStep.
		function.setCurrentStep(-1);
		for (FunctionStep np = function.getNextStep(); np != null; np = function
				.getNextStep()) {
			// Steps of type 1 are treated as CallProtocolStep to reach their parameter list.
			if (((StepInfo) np).getStepType() == 1){
				List<ParamInfo> paramList = ((CallProtocolStep) np)
						.getParamInfo();
				for (int i = 0; i < paramList.size(); i++) {
					// Only type-8 parameters hold command IDs; all other parameters are left
					// unchanged.
					if (paramList.get(i).getType() == 8) {
						StringBuffer cmd = new StringBuffer();
						String str = String
								.format("0x%04X",
										getCommandById(paramList.get(i).getValue(),cmd));
						// The four-digit hex length counts the characters of str, which is always
						// six for counts up to 0xFFFF.
						paramList.get(i).setValue(String.format("%04X", str.length())+str+cmd);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * 根据id查找命令
	 */
	private int getCommandById(final String ids,final StringBuffer cmd) {
		// Null or empty IDs give a count of 0 and no command text, so the caller builds
		// "00060x0000".
		if(ids == null || ids.isEmpty())return 0;
		// IDs are not trimmed, so "A, B" looks up " B".
		String[] buffer = ids.split(",");
		int found = 0;
		for (int i = 0; i < buffer.length; i++) {
			Command comm = mapCommands.get(buffer[i]);
			if (comm != null) {
				found++;
				// Each field is written as its length in four uppercase hex digits followed by the
				// text, e.g. offset "10" becomes "000210".
				cmd.append(String.format("%04X", comm.getStrBufferOffset().length()));
				cmd.append(comm.getStrBufferOffset());
				cmd.append(String.format("%04X", comm.getStrReserved().length()));
				cmd.append(comm.getStrReserved());
				cmd.append(String.format("%04X", comm.getStrLength().length()));
				cmd.append(comm.getStrLength());
				cmd.append(String.format("%04X", comm.getStrCommand()
						.length()));
				cmd.append(comm.getStrCommand());
			}
		}
		// Returns the number of IDs found. Unknown IDs are not counted and add nothing to cmd.
		return found;
	}
	
	
	
	/**
	 * 解析VCIParam节点
	 * @param xmlPull
	 * @param endParseName VCI_param节点
	 */
	protected VCIParam parserVCIParam(XmlPullParser xmlPull, String endParseName) {
		// Reads child elements until the end tag named endParseName, storing known children and
		// ignoring others; parse errors are only printed, and the partly filled object is still
		// returned.
		VCIParam objReturn=new VCIParam();
		try {
			int xmlEventType = xmlPull.getEventType();
			boolean quit = false;
			// When quit is set, next() is skipped, so the parser is left on the end tag for the
			// caller.
			while(xmlEventType != XmlPullParser.END_DOCUMENT && !quit){
				String tName = xmlPull.getName();//当前点取值
				if(xmlEventType == XmlPullParser.START_DOCUMENT){
				}else if(xmlEventType==XmlPullParser.START_TAG){
				//参数
					if("communication_type".equals(tName)){
						// nextText leaves the parser on this child's end tag, which never matches
						// endParseName.
						objReturn.setCommunicationType(xmlPull.nextText());
					} else if("voltage".equals(tName)){
						objReturn.setVoltage(xmlPull.nextText());
					} else if("level".equals(tName)){
						objReturn.setLevel(xmlPull.nextText());
					} else if("logic".equals(tName)){
						objReturn.setLogic(xmlPull.nextText());
					} else if("receive_pin".equals(tName)){
						objReturn.setReceivePin(xmlPull.nextText());
					} else if("send_pin".equals(tName)){
						objReturn.setSendPin(xmlPull.nextText());
					} else if("CAN_frame_mode".equals(tName)){
						objReturn.setCanFrameMode(xmlPull.nextText());
					} else if("ECU_baud_rate".equals(tName)){
						objReturn.setECUBaudRate(xmlPull.nextText());
					} else if("VCI_baud_rate".equals(tName)){
						objReturn.setVCIBaudRate(xmlPull.nextText());
					} else if("CAN_sampling".equals(tName)){
						objReturn.setCanSampling(xmlPull.nextText());
					} else if("CAN_fiter_id_group_num".equals(tName)){
						objReturn.setStrCanFilterIdGroupNum(xmlPull.nextText());
					} else if("CAN_filter_id".equals(tName)){
						objReturn.setCanFilterID(xmlPull.nextText());
					}//endif
				}else if(xmlEventType==XmlPullParser.END_TAG){
					// Exact-case comparison, so the end tag must match the name passed in.
					if(endParseName.equals(tName)){
						quit = true;
					}//endif
				}//endif
				if (!quit) {
					xmlEventType = xmlPull.next();
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return objReturn;
	}
	
	/**
	 * Adds the text of every child element to the struct in document order, regardless of the
	 * child's name, until the end tag named endParseName.
	 */
	private ConfigResourceStruct ParserConfigStruct(XmlPullParser xmlPull,String endParseName) {
		ConfigResourceStruct configResourceStruct=new ConfigResourceStruct();
		try {
			int xmlEventType = xmlPull.getEventType();
			boolean quit = false;
			while(xmlEventType != XmlPullParser.END_DOCUMENT && !quit){
				String tName = xmlPull.getName();
				if(xmlEventType == XmlPullParser.START_DOCUMENT){
				}else if(xmlEventType==XmlPullParser.START_TAG){
					// A child that itself has child elements makes nextText throw
					// XmlPullParserException, which is printed and ends this loop early.
					configResourceStruct.AddConfig(xmlPull.nextText());
				}else if(xmlEventType==XmlPullParser.END_TAG){
					if(endParseName.equals(tName)){
						quit = true;
					}//endif
				}//endif
				// The parser is left on the matching end tag so the outer loop's next() moves past
				// it.
				if (!quit) {
					xmlEventType = xmlPull.next();
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Returned even when the loop ended on an exception, holding the entries read so far.
		return configResourceStruct;
	}

}
