/*
 * Works out whether a vehicle database folder holds encrypted data and, if so, recovers its key
 * into the shared static Config.SECRETKEY. initEncryptState checks for Car_Type_Num.txt and reads
 * Authentication.txt, then Base64-decodes it and AES-decrypts it with Config.DemoKey. It parses
 * the result as a map, takes the second comma field of the entry named Config.sQLiteName, and
 * AES-decrypts that with the class key. The instance holds no state of its own, and getInstance
 * lazily creates the single instance on first call.
 */
package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SystemActivationDecrypt {

	private static SystemActivationDecrypt mSystemActivationDecrypt;

	private SystemActivationDecrypt() {

	}

	public static SystemActivationDecrypt getInstance() {
		if (null == mSystemActivationDecrypt) {
			mSystemActivationDecrypt = new SystemActivationDecrypt();
		}
		return mSystemActivationDecrypt;
	}
	private final static String CAR_TYPE_NUM = "Car_Type_Num.txt";
	private final static String VEHICLE_ENCRYPT_KEY = "YOUR_16_CHAR_KEY";
	private final static String FILE_MAPKEYSPARAM = "Authentication.txt";


	/**
	 * 初始化解密状态
	 * 0:数据需要解密,并且解密成功
	 * 1:数据需要解密,但是解密失败
	 * 2:数据无需解密
	 * @param sLocalItemsDirPath 数据库所在的上层文件夹目录
	 */
	public int initEncryptState(String sLocalItemsDirPath) {
		// Config.SECRETKEY is overwritten, possibly with null, whenever an entry string is found,
		// even when its decryption then fails.
		if(isDiagnosisEncrypt(sLocalItemsDirPath)) {
			String mDiagnosisPadStr = getDiagnosisEncrypt(sLocalItemsDirPath);
			if (!mDiagnosisPadStr.equals("")) {
				Config.SECRETKEY = getDiagnosisDecrypt(mDiagnosisPadStr);
				if(null != Config.SECRETKEY && !Config.SECRETKEY.equals( "")) {
					return 0;
				} else {
					return 1;
				}
			}
			return 1;
		}
		//数据无需解密
		else {
			return 2;
		}
	}

	/**
	 * 数据是否加密，true：已加密，false：未加密
	 * @param savePath 数据库所在的上层文件夹目录
	 */
	private boolean isDiagnosisEncrypt(String savePath) {
		// Only the presence of Car_Type_Num.txt as a regular file is checked; its contents are not
		// read.
		File mDatabaseFile = new File(savePath, CAR_TYPE_NUM);
		if (mDatabaseFile.exists() && mDatabaseFile.isFile()) {
			return true;
		}
		return false;
	}

	/**
	 * 获取加密后的数据库序列号
	 * @param savePath 数据库所在的上层文件夹目录
	 */
	private String getDiagnosisEncrypt(String savePath) {
		if(savePath != "" && !savePath.equals("") ) {
			File mAuthenticationFile = new File(savePath, FILE_MAPKEYSPARAM);
			if (!mAuthenticationFile.exists() && !mAuthenticationFile.isFile()) {
				return "";
			}
			String AuthenticationStr = ImportDataFile.readFromFile(savePath,FILE_MAPKEYSPARAM);
			if (null == AuthenticationStr || AuthenticationStr.equals("") || AuthenticationStr == "") {
				return "";
			}

			String source = "";
			try {
				// A failed decryption yields null here, or leaves "" if it throws, and either
				// makes decryptMapAnalysis return null, so this method returns "".
				source = decryptAuthentication(AuthenticationStr, Config.DemoKey);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Map<String, String> dataMapDatabases = decryptMapAnalysis(source);
			if (null == dataMapDatabases) {
				return "";
			}
			String configDatabaseStr = dataMapDatabases.get(Config.sQLiteName);
			if (null == configDatabaseStr) {
				return "";
			}
			// The map value is comma-separated and only its second field is returned; a value
			// "x,y" gives "y".
			String[] configDatabaseItems = configDatabaseStr.split(",");
			if (null == configDatabaseItems || configDatabaseItems.length < 2) {
				return "";
			}

			return configDatabaseItems[1];
		}

		return "";
	}

	/**
	 * AES解密
	 * @param base64EncryptedStr AES加密之后的数据库序列号以及其他参数
	 * @param keyStr AES加密的KEY值
	 * @return 解密失败时返回null
	 * @throws Exception
	 */
	private  String decryptAuthentication(String base64EncryptedStr, String keyStr) throws Exception {
		// Every Exception, from a bad key to bad Base64 or padding, is caught and reported as null
		// rather than thrown.
		try {
			if (keyStr == null) {
				System.out.print("Key为空null");
				return null;
			}
			// Length is checked in chars and the key bytes are UTF-8, so a 16-char ASCII key gives
			// a 128-bit AES key.
			if (keyStr.length() != 16) {// 判断Key是否为16位
				System.out.print("Key长度不是16位");
				return null;
			}
			byte[] raw = keyStr.getBytes("utf-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			//先用base64解密
			byte[] encrypted1 = android.util.Base64.decode(base64EncryptedStr, android.util.Base64.DEFAULT);
			try {
				byte[] original = cipher.doFinal(encrypted1);
				String originalString = new String(original, "utf-8");
				return originalString;
			} catch (Exception e) {
				System.out.println(e.toString());
				return null;
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
			return null;
		}
	}

	/**
	 * 获取加密前的数据库序列号
	 * @param diagnosisDecrypt AES加密之后的数据库序列号
	 */
	private  String getDiagnosisDecrypt(String diagnosisDecrypt) {
		try {
			String sLine = decryptAuthentication(diagnosisDecrypt , VEHICLE_ENCRYPT_KEY);
			return sLine ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 解析字符串对象为数据库对象Map
	 * @param source 解析字符串
	 */
	private Map<String, String> decryptMapAnalysis(String source){
		if(null == source || source.equals("")  ) {
			return null;
		}
		Map<String ,String> dataMap = new HashMap<String,String>();
		// Expects text like "{a=x,y, b=z,w}": the part between the first '{' and the last '}' is
		// split on ", " and each item on '='. That example gives a mapped to "x,y" and b to "z,w";
		// a comma with no following space stays inside the value.
		final String decryptItems = source.substring(source.indexOf("{") + 1, source.lastIndexOf("}"));
		String[] diagnosisItems = decryptItems.split(", ");
		if(diagnosisItems.length < 1 || null == diagnosisItems ||diagnosisItems.equals("")){
			return null;
		}
		for(int index = 0; index < diagnosisItems.length; index++) {
			String[] databasesItems = diagnosisItems[index].split("=");
			if(null == databasesItems || databasesItems.equals("")
					|| databasesItems.length < 1){
				return null;
			}
			// A later item with the same name replaces the earlier one.
			dataMap.put(databasesItems[0] , databasesItems[1]);
		}
		return dataMap;
	}
}
