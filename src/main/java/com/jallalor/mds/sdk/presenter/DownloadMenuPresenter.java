/*
 * Requests vehicle-menu updates from the server and applies incremental ones to the Menu.xml and
 * StrTable.txt files under the menu work path. downloadMenu sends the stored master and second
 * version numbers. The reply decides whether the view gets code 0 after local files are patched,
 * code 1 for a full update left to the view, or code 2 when there is nothing to apply. For each
 * incremental entry, the country folder's files and the sibling All folder's files each receive
 * the new line only when its key or caption is not already there; the new versions are stored
 * afterwards. File appends go through contentToTxtUpdate, which patches files in place.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;
import com.jallalor.mds.sdk.httpbean.DownloadMenuIncrementMenuBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.view.IDownloadMenuView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The request goes through mOkHttpRequest inherited from BasePresenter.
 */
public class DownloadMenuPresenter extends BasePresenter implements IDownloadMenuPresenter {

    private IDownloadMenuView mView;
    private SharedFileUtils mSharedFileUtils;
    private Context mContext;

    /**
     * Takes its context and shared-file store from the view, so the view must be able to supply
     * both at construction time.
     */
    public DownloadMenuPresenter(IDownloadMenuView view) {
        mView = view;
        mContext = mView.getActivity();
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    @Override
    public void downloadMenu(String nestUrl, String customerno) {
        // Concatenating with "" turns the stored versions into strings for the query map;
        // customerno gets the same treatment, so a null becomes "null".
        String masterversion = mSharedFileUtils.getMenuMasterVersion() + "";
        String secondversion = mSharedFileUtils.getMenuSecondVersion() + "";
        Map<String, String> perm = new HashMap<String, String>();
        perm.put("serviceno", Config.MDS_SM_MENU);
        perm.put("customerno", customerno + "");
        perm.put("masterversion", masterversion);
        perm.put("secondversion", secondversion);
        perm.put("isnew", "new");
        mOkHttpRequest.get(nestUrl, perm, new DialogOkhttpCallback<DownloadMenuBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, DownloadMenuBean rspDownloadMenuBean) {
                String resultcode = rspDownloadMenuBean.getResultcode();
                // "0000" with updatestate 0 patches files and then reports 0. "0000" with state 1
                // reports 1 with the bean, and any other state reports 2. "0022" and every other
                // code report 2 with no bean.
                if (resultcode.equals("0000")) {//正常请求到新的增量升级资源文件，需要分析增量升级是否增量数据更新了。
                    if (rspDownloadMenuBean.getUpdatestate() == 0) {//增量更新
                        handleVehicleMenuIncrementalUpdate(rspDownloadMenuBean);
                    } else if (rspDownloadMenuBean.getUpdatestate() == 1) {//全量更新
                        mView.downloadMenuResult(1, rspDownloadMenuBean);
                    } else {//不存在更新
                        mView.downloadMenuResult(2, null);
                    }
                } else if (resultcode.equals("0022")) {//查询不到新数据
                    mView.downloadMenuResult(2, null);
                } else {
                    mView.downloadMenuResult(2, null);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors also end with code 2, so the view sees them the same as "no update". A
                // token error asks for login instead of reporting a code, and a request failure
                // reports nothing beyond what the base class does.
                super.onError(response, errorCode, e);
                mView.downloadMenuResult(2, null);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }
        });
    }

    /**
     * 处理车型升级增量更新
     *
     * @param rspDownloadMenuBean
     */
    public void handleVehicleMenuIncrementalUpdate(DownloadMenuBean rspDownloadMenuBean) {
        for (int i = 0; i < rspDownloadMenuBean.getMenu().size(); i++) {
            //Menu.xml和StrTable.txt来源于同一个目录
            DownloadMenuIncrementMenuBean incremenMenuBean = rspDownloadMenuBean.getMenu().get(i);

            // The server's filepath is concatenated to the menu root without adding a separator.
            // Its parent becomes the country folder, and that folder's parent holds "All".
            String menuPath = WorkPath.mMenuPath + incremenMenuBean.getFilepath();

            File inceremntMenuFile = new File(menuPath);
            if (!isInsideMenuPath(inceremntMenuFile)) {
                continue;
            }
            if (!inceremntMenuFile.exists() && !inceremntMenuFile.isDirectory()) {
                // Creates the whole path as directories when nothing exists there.
                inceremntMenuFile.mkdirs();
            }

            //错误码StrTable.txt格式文件
            Map<String, StrTable> incrementStrTableMap = new HashMap<String, StrTable>();

            //根据Menu.xml返回path字段，找到指定在Menu目录对应的车型文件夹路径(一般为一个国家的车型路径)
            String menuCountryDirPath = inceremntMenuFile.getParent();
            File incrementCountryFile = new File(menuCountryDirPath);

            //All文件夹目录
            String allFileDir = incrementCountryFile.getParent() + File.separator + "All" + File.separator;
            // "All" is a sibling of the country folder and is created when missing.
            File allFile = new File(allFileDir);
            if (!allFile.exists()) {
                allFile.mkdirs();
            }

            if (!TextUtils.isEmpty(incremenMenuBean.getStrtablecontent())) {
                String strtablecontent = incremenMenuBean.getStrtablecontent();
                // Runs of tabs split the line; the first field is the key used to test whether the
                // line is already present.
                String strtablecontentArr[] = strtablecontent.split("\\t+");
                try {
                    // This map is parsed before the append and is also what the menu parser below
                    // receives; it stays empty when the entry has no strtable content.
                    incrementStrTableMap = StrTableParse.parse(menuCountryDirPath, "StrTable.txt", false);
                    if (incrementStrTableMap.get(strtablecontentArr[0]) == null) {
                        contentToTxtUpdate(menuCountryDirPath, "StrTable.txt", incremenMenuBean.getStrtablecontent(), "txt");
                    }

                    // The All table is checked separately, so a key already in the country file
                    // can still be added to All, and the reverse.
                    if (StrTableParse.parse(allFileDir, "StrTable.txt", false).get(strtablecontentArr[0]) == null) {
                        contentToTxtUpdate(allFileDir, "StrTable.txt", incremenMenuBean.getStrtablecontent(), "txt");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(incremenMenuBean.getMenuxmlcontent())) {
                try {
                    VehicleListXmlParser parser = new VehicleListXmlParser(mContext, incrementStrTableMap);
                    VehicleMenu newVehicleMenu = parser.parseMenu(incremenMenuBean.getMenuxmlcontent());
                    // The country Menu.xml is searched by the new menu's caption; an empty caption
                    // means nothing is appended there.
                    Map<String, VehicleMenu> menuMap = parser.parseUpdate(menuCountryDirPath, "Menu.xml", false);
                    String id = newVehicleMenu.getCaption();
                    if (!TextUtils.isEmpty(id)) {
                        if (menuMap.get(id) == null) {
                            contentToTxtUpdate(menuCountryDirPath, "Menu.xml", incremenMenuBean.getMenuxmlcontent(), "menu");
                        }
                    }

                    //All 路径设置需要加工
                    //<root><menu caption="AllCars" path="China\Menu.xml"/></root>
                    Map<String, VehicleMenu> allMenuMap = parser.parseUpdate(allFileDir, "Menu.xml", false);
                    String strCaption = parser.parseCaption(incremenMenuBean.getMenuxmlcontent());
                    if (!TextUtils.isEmpty(strCaption) && allMenuMap.get(strCaption) == null) {
                        String strOrgin = incremenMenuBean.getMenuxmlcontent();
                        // The country folder name plus a separator is inserted right after the
                        // first path=", so All's entry points into that folder. For example,
                        // path="Menu.xml" under folder "China" becomes path="China/Menu.xml" when
                        // the separator is "/". If path=" is absent, indexOf gives -1 and the
                        // split falls at index 5.
                        String urlOne = strOrgin.substring(0, strOrgin.indexOf("path=\"") + 6);
                        String urlTwo = strOrgin.substring(strOrgin.indexOf("path=\"") + 6, strOrgin.length());
                        String countryName = incrementCountryFile.getName();

                        contentToTxtUpdate(allFileDir, "Menu.xml", urlOne + countryName + File.separator + urlTwo, "menu");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Versions are stored only here, after all entries; the full-update and no-update branches
        // leave them as they were.
        mSharedFileUtils.setMenuMasterVersion(rspDownloadMenuBean.getMasterversion());
        mSharedFileUtils.setMenuSecondVersion(rspDownloadMenuBean.getSecondversion());

        mView.downloadMenuResult(0, rspDownloadMenuBean);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * Adding the separator to the base keeps a sibling such as "MenuOld" from matching root
     * "Menu", and a target equal to the root itself fails too. Any IOException counts as outside.
     */
    private static boolean isInsideMenuPath(File file) {
        try {
            String base = new File(WorkPath.mMenuPath).getCanonicalPath();
            String target = file.getCanonicalPath();
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Appends one line. For "txt", writing starts at the last byte when it is a line feed, else at
     * the end. For "menu", it starts at the last "</root>", or 8 bytes from the end when none is
     * found, and the tag is added back.
     */
    private void contentToTxtUpdate(String filePath, String fileName, String content, String type) throws IOException {
        // Exceptions inside are caught and printed, so callers see an IOException only from
        // closing the streams.
        FileInputStream in = null;
        RandomAccessFile rf = null;
        try {
            String newTxtName = fileName;
            File file = new File(filePath, newTxtName);
            if (!file.exists()) {
                file.createNewFile();
            }

            in = new FileInputStream(file);
            // available() is taken as the file length, and the whole file is read in one call.
            int len = in.available();
            byte[] bytes = new byte[len];
            in.read(bytes);

            rf = new RandomAccessFile(file, "rw");

            if (len > 0) {
                if (type.equals("txt")) {
                    // For "k1\tv1\n" (6 bytes), writing starts at offset 5, so the newline becomes
                    // "\r\n" followed by the new line, with no blank line in between.
                    rf.seek(bytes[len - 1] == '\n' ? len - 1 : len);//不增加空行
                } else if (type.equals("menu")) {
                    // ISO-8859-1 maps each byte to one char, so the string index equals the byte
                    // offset to seek to.
                    int rootPos = new String(bytes, "ISO-8859-1").lastIndexOf("</root>");
                    if (rootPos >= 0) {
                        // RandomAccessFile does not truncate. Writing "\r\n", the content and
                        // "</root>" (at least 9 bytes) from here covers the 7-byte old tag, and
                        // any old tail shorter than that write is overwritten too.
                        rf.seek(rootPos);//不增加空行,去掉</root>
                    } else if (len > 7) {
                        rf.seek(len - 8);//不增加空行,去掉</root>
                    }
                }
                rf.writeBytes("\r\n");//每写入一行之前 增加回车和换行操作 保证每次都会添加一行数据
            } else {
                // An empty file gets the content with no leading line break; a "menu" file then
                // holds only the content and "</root>".
                rf.seek(0);
            }
            if (type.equals("txt")) {
                // getBytes uses the platform default charset, while writeBytes above writes one
                // low byte per char.
                rf.write(content.getBytes());
            } else if (type.equals("menu")) {
                rf.write((content + "</root>").getBytes());
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(filePath);
        } finally {
            if (rf != null) {
                rf.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }
}
