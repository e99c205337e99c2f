/*
 * Prepares menu entries for a saved-data browser: the first step lists the subdirectories of a
 * given folder, each entry recording its own path with the folder as parent, and the second step
 * returns two fixed entries.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataSaveManagerPresenter implements IDataSaveManagerPresenter {
    private IDataSaveManagerView mIDataSaveManagerView;
    private List<DataSaveMenu> listTitle;

    public DataSaveManagerPresenter(IDataSaveManagerView iDataSaveManagerView) {
        mIDataSaveManagerView = iDataSaveManagerView;
    }

    /**
     * 创建第一个页面的头菜单列表
     * @param firstPath
     * @return
     */
    @Override
    public List<DataSaveMenu> parseStepFirstTitle(String firstPath) {
        // Returns null for an empty path, a missing folder, an unreadable one or one with no
        // entries; a folder holding only files gives an empty list.
        if (TextUtils.isEmpty(firstPath)) return null;
        File fileManager = new File(firstPath);
        if (!fileManager.exists()) return null;
        File[] files = fileManager.listFiles();

        if (files == null || files.length == 0) { //文件夹为空
            return null;
        }

        List<DataSaveMenu> listTitle = new ArrayList<>();
        // Walks the array from its end, so entries come out in reverse of listFiles order, which
        // Java does not guarantee to be sorted.
        for (int i = files.length-1; i >= 0; i--) {
            DataSaveMenu menu = new DataSaveMenu();
            // Plain files are skipped; only directories become menu entries.
            if (!files[i].isFile()) {
                menu.setFile(false);
                menu.setHasParent(true);
                menu.setMenuParentPath(firstPath);
                menu.setMenuPath(files[i].getAbsolutePath());
                menu.setMenuName(files[i].getName());
                listTitle.add(menu);
            }
        }

        return listTitle;
    }

    /**
     * 创建第二个页面的头菜单列表
     * @return
     */
    @Override
    public List<DataSaveMenu> parseStepSecondTitle() {
        // The names are fixed strings and are used as written.
        List<DataSaveMenu> listTitle = new ArrayList<>();
        DataSaveMenu menu = new DataSaveMenu();
        menu.setMenuName("LOCAL");
        listTitle.add(menu);
        menu = new DataSaveMenu();
        menu.setMenuName("SERIVCE");
        listTitle.add(menu);
        return listTitle;
    }
}
