/*
 * Loads tab-separated string table files into maps keyed by string ID, holding Chinese text from
 * the second column and English from the third, and resolves IDs to text for the language in
 * strLanguage. The parse variants differ only in how they find the file and whether they decrypt
 * it. Each ends in getStrTableContent(File) and returns an empty map rather than null when the
 * file is missing or unreadable.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class StrTableParse {

    //指定需要解析的字符串表的语言
    public static String strLanguage = "zh_CN";

    /**
     * A non-empty fileName names a file inside directory; otherwise directory is the full path and
     * savedDir becomes its parent, so with a / separator "data/StrTable.txt" gives "data" and a
     * bare name gives ".".
     */
    public static Map<String, StrTable> parse(String directory, String fileName,boolean isEncrypted){
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();

        File file = null;

        String savedDir = directory;
        if(fileName!=null && !fileName.equals("")){
            file = new File(savedDir, fileName);
        }else{
            // A path without File.separator names a file in the current directory.
            int sepIndex = savedDir.lastIndexOf(File.separator);
            savedDir = sepIndex >= 0 ? savedDir.substring(0, sepIndex) : ".";
            file = new File(directory);
        }

        if(file.isFile() && file.exists()){
            // Decryption applies only when the caller asks for it and FunctionCrypto accepts the
            // file name; other files are read as plain text.
            if(isEncrypted && FunctionCrypto.isEncryptedFile(file.getName())){
                try {
                    byte[] data = ImportDataFile.readFromFileByte(directory, fileName);
                    String decryData = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                    if(decryData == null){
                        return mapStrTable;
                    }
                    // The decrypted text goes to StrTable.tmp in savedDir because
                    // getStrTableContent reads only files; the copy is deleted after reading, and
                    // a failed write leaves the map empty.
                    boolean result = ImportDataFile.writeToFile(decryData, "StrTable.tmp", savedDir);
                    if(result){
                        File decryFile = new File(savedDir, "StrTable.tmp");
                        mapStrTable = getStrTableContent(decryFile);
                        decryFile.delete();
                    }
                } catch (Exception e) {
                    System.out.println("StrTable.txt 文件加密失败");
                    e.printStackTrace();
                }
            }else{
                mapStrTable = getStrTableContent(file);
            }
        }else{
            System.out.println("找不到指定的文件");
        }

        return mapStrTable;
    }

    /**
     * Reads a plain file at filePath with no decryption, the same as parse_unencrypted.
     */
    @Deprecated
    public static Map<String, StrTable> parse(String filePath){
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();

        File file = new File(filePath);
        if(file.isFile() && file.exists()){
            mapStrTable = getStrTableContent(file);
        }else{
            System.out.println("找不到指定的文件");
        }

        return mapStrTable;
    }

    public static Map<String, StrTable> parse_unencrypted(String filePath){
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();

        File file = new File(filePath);

        if(file.isFile() && file.exists()){
            mapStrTable = getStrTableContent(file);
        }else{
            System.out.println("找不到指定的文件");
        }
        return mapStrTable;
    }

    /**
     * Reads UTF-8 lines. A line needs at least three tab-separated fields; extra fields are
     * ignored, and a later duplicate ID replaces an earlier one. For example, S1 tab A tab B maps
     * S1 to A and B, while S1 tab A tab is skipped because split drops the trailing empty field.
     */
    private static Map<String, StrTable> getStrTableContent(File object){
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();
        try {
            InputStreamReader isr = new InputStreamReader(new FileInputStream(object), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            //记录是否是内容的第一行
            boolean first_line = true;
            while((line = br.readLine()) != null){
                if(first_line){
                    byte[] lineBytes = line.getBytes();
                    // A UTF-8 byte order mark survives decoding as one leading character, which
                    // substring(1) removes so the first ID matches.
                    if((lineBytes.length > 3 && lineBytes[0] == (byte) 0xef && lineBytes[1] == (byte)0xbb && lineBytes[2] == (byte)0xbf)){
                        line = line.substring(1);

                    }
                    first_line = false;
                }
                StrTable strTable = new StrTable();
                String[] str = line.split("\t");//用tab(TXT文件中使用TAB分割)分割
                if(str.length >= 3){
                    strTable.setStrChinese(str[1]);
                    strTable.setStrEnglish(str[2]);
                    mapStrTable.put(str[0], strTable);
                }
            }
            isr.close();
            br.close();

        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return mapStrTable;
    }

    /**
     * Returns "" for a null ID and the ID itself when the map or entry is missing; a found entry
     * yields the column for strLanguage, which may be null.
     */
    public static String getString(Map<String, StrTable> mapStrTable,String strId){
        if(strId == null){
            return "";
        }

        if(mapStrTable == null){
            return strId;
        }

        StrTable strTable = mapStrTable.get(strId);
        if(strTable==null){
            return strId;
        }

        if("zh_CN".equals(strLanguage))
            strId = strTable.getStrChinese();
        else if("en_US".equals(strLanguage))
            strId = strTable.getStrEnglish();

        if(strId!=null){
            //字符串里的"\n"表示换行符
            strId = strId.replace("\\n", "\n");
        }

        return strId;
    }

    /**
     * Never returns null: a null ID or map gives a blank StrTable, and an unknown ID gives a new
     * one carrying only that ID.
     */
    public static StrTable getStrTableContent(Map<String, StrTable> mapStrTable,String strId){
        if(strId == null){
            return  new StrTable();
        }

        if(mapStrTable == null){
            return new StrTable();
        }

        StrTable strTable = mapStrTable.get(strId);
        if(strTable==null){
            strTable=new StrTable();
            strTable.setId(strId);
        }

        return strTable;
    }
}
