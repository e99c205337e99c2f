/*
 * Turns a menu XML file into a list of VehicleGroup, one per menu element, resolving each caption
 * through the string table given to the constructor. sideParse matches parse but also reads the
 * type attribute. Each group's name is its zero-based position among menu start tags, and an entry
 * is added to the list when its end tag is reached.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VehicleGroupListXmlParser {
	
	/**
	 * May be null, in which case StrTableParse returns captions as their raw IDs.
	 */
	private Map<String, StrTable> mapStrTable;
	
	public VehicleGroupListXmlParser(Map<String, StrTable> mapStrTable){
		this.mapStrTable = mapStrTable;
	}
	
	public List<VehicleGroup> parse(String filePath){
		 XmlPullParser pullParser = null;
		 
		 List<VehicleGroup> list = null;
		 VehicleGroup vehicleGroup = null;
		 int index = 0;
		FileInputStream fis = null;
		try {
			pullParser = XmlPullParserFactory.newInstance().newPullParser();
			File file = new File(filePath);
		    fis=new FileInputStream(file);
			pullParser.setInput(fis, "UTF-8");
			int event = pullParser.getEventType();
			
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = pullParser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// The parser reports START_DOCUMENT first, so the list exists once the loop
					// starts; null is returned only when opening the file or parser fails, and a
					// later error returns the groups read so far.
					list = new ArrayList<VehicleGroup>();
					
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(nodeName)) {
						vehicleGroup = new VehicleGroup();
						// The counter counts menu start tags, so the third menu element gets the
						// name "2".
						vehicleGroup.setName(String.valueOf(index));
						index++;
						// The caption is looked up twice: once as display text for the current
						// language and once as the whole StrTable record with both languages.
						vehicleGroup.setCaption(StrTableParse.getString(mapStrTable, pullParser.getAttributeValue(null, "caption")));
						vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable, pullParser.getAttributeValue(null, "caption")));
						vehicleGroup.setIcon(pullParser.getAttributeValue(null, "icon"));
						vehicleGroup.setPath(pullParser.getAttributeValue(null, "path"));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(nodeName)) {
						list.add(vehicleGroup);
						vehicleGroup = null;
					}	
				}
				// next also reports text and other events; they pass through the switch untouched.
				event = pullParser.next();
			}
		} catch (XmlPullParserException  |FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException |IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether parsing ends normally or by an exception.
			IOUtils.closeQuietly(fis);
		}
		return list;
	
	}

	
/**
 * Same walk as parse, plus the type attribute; the path string is passed to FileInputStream
 * directly.
 */
public List<VehicleGroup> sideParse(String filePath){
		 
		 XmlPullParser pullParser = null;
		 
		 List<VehicleGroup> list = null;
		 VehicleGroup vehicleGroup = null;
		 int index = 0;
		FileInputStream fis = null;
		try {
			pullParser = XmlPullParserFactory.newInstance().newPullParser();
			fis = new FileInputStream(filePath);
			pullParser.setInput(fis, "UTF-8");
			int event = pullParser.getEventType();
			
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = pullParser.getName();
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<VehicleGroup>();
					
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(nodeName)) {
						vehicleGroup = new VehicleGroup();
						vehicleGroup.setName(String.valueOf(index));
						index++;
						vehicleGroup.setCaption(StrTableParse.getString(mapStrTable, pullParser.getAttributeValue(null, "caption")));
						vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable, pullParser.getAttributeValue(null, "caption")));
						vehicleGroup.setIcon(pullParser.getAttributeValue(null, "icon"));
						vehicleGroup.setPath(pullParser.getAttributeValue(null, "path"));
						vehicleGroup.setType(pullParser.getAttributeValue(null, "type"));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(nodeName)) {
						list.add(vehicleGroup);
						vehicleGroup = null;
					}	
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException  |FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException |IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fis);
		}
		return list;
	}
	
}
