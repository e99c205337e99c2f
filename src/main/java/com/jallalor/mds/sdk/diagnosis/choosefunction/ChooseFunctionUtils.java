/*
 * Turns menu XML nodes into tree elements for the function list. getTreeItem marks an element as
 * having children when its node has children, or when its function id names another menu that has
 * them. measureTreeElement builds the child elements of the current entry when the analysis output
 * carries a parameter of type 21 with a value, and leaves insertion to the caller.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseFunctionUtils {



    /**
     * 获取一个Tree Item
     *
     * @param mdsMenu
     * @param parent
     * @param level
     * @return
     */
    public static MyTreeElement getTreeItem(MDSMenu mdsMenu, String parent, int level) {

        // A null node gives a null element; getMenuList skips such results.
        if (mdsMenu == null) {
            return null;
        }
        //获取树形结构的界面显示的控件对象，并给对象赋值
        List<MDSMenu> childList = mdsMenu.getVectorChildren();
        boolean hasChild = false;
        if (childList != null && childList.size() > 0) {
            hasChild = true;
        } else {
            // A node without children may still lead to a submenu: when its function id matches no
            // function unit, the menu map is searched for a menu under that id, and that menu's
            // children decide hasChild.
            FunctionUnit function = FunctionList.GetFunctionUnitById(mdsMenu.getFunction());
            if (function == null) {
                Map<String, MDSMenu> menuMap = FunctionList.getMapMenu();
                if (menuMap != null) {
                    MDSMenu childMenu = menuMap.get(mdsMenu.getFunction());
                    if (childMenu != null) {
                        childList = childMenu.getVectorChildren();
                        if (childList != null && childList.size() > 0) {
                            hasChild = true;
                        }
                    }
                }
            }
        }
        MyTreeElement treeElement = new MyTreeElement(mdsMenu.getID(),
                mdsMenu.getCaption(), true,
                hasChild, parent,
                mdsMenu.getClearDtcNumber(), level, false);

        // strData holds the function id used later for function and submenu lookups; strID holds
        // the menu ID.
        treeElement.setStrData(mdsMenu.getFunction());
        treeElement.setStrID(mdsMenu.getID());
        treeElement.setTpmsBinPath(mdsMenu.getTpmsBinPath());
        treeElement.setIsuzuRequestCode(mdsMenu.getIsuzuRequestCode());
        return treeElement;
    }



    /**
     * 获取需要展开的子菜单项
     *
     * @param analysePresenter
     * @param functionMenuList
     * @param currentFunPos
     */
    public static List<MyTreeElement> measureTreeElement(UIShowData analysePresenter, List<MyTreeElement> functionMenuList, int currentFunPos) {
        List<MyTreeElement> list = new ArrayList<MyTreeElement>();

        if (analysePresenter == null) {
            return list;
        }

        for (int i = 0; i < analysePresenter.getVectorValue().size(); i++) {
            ParamInfo paramInfo = Function.analyseParam(analysePresenter.getVectorValue().get(i));
            // Each matching parameter marks the current entry as expanded and appends its full
            // child set, so two matches give two copies.
            if ((paramInfo.getType() == 21)
                    && (paramInfo.getValue() != null)) {

                functionMenuList.get(currentFunPos).setExpanded(true);
                int level = functionMenuList.get(currentFunPos).getLevel();
                String strFunction = functionMenuList.get(currentFunPos)
                        .getStrData();
                // Unlike the click path, children here take the function id as their parent string
                // and sit one level below the current entry.
                String parent = strFunction;

                int strLevel = level + 1;
                MDSMenu mdsMenu = FunctionList.getMapMenu().get(strFunction);
                if (mdsMenu != null) {
                    List<MDSMenu> treeMenu = mdsMenu
                            .getVectorChildren();
                    if (treeMenu != null) {
                        for (int j = 0; j < treeMenu.size(); j++) {
                            MyTreeElement treeElement = getTreeItem(
                                    treeMenu.get(j), parent, strLevel);
                            list.add(treeElement);
                        }
                    }
                }
            }
        }
        return list;
    }

}
