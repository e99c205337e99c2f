/*
 * Gives vehicle brands and menus index letters taken from the pinyin of their names, reorders
 * lists in place, and builds the letter side bars shown beside them. The menu letters written by
 * getSortBrandListOri are the values PinyinComparator sorts by. Each sorting method calls
 * Collections.sort on the caller's own list and returns that same list. The three side-bar
 * builders share one routine that removes duplicates and then sorts. They differ only in the entry
 * they put first and in the single entry they return for an empty list.
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {

    /**
     * 根据品牌名拼音首字母设置排序字母
     */
    public static List<VehicleData> getSortBrandList(List<VehicleData> list) {
        // Each element is changed in place. The first character of the brand's pinyin, uppercased,
        // becomes its sort letter when it is A–Z. Any other character, or an empty pinyin, gives
        // "#". For example, pinyin starting with "b" gives "B", and pinyin starting with "3" gives
        // "#".
        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < list.size(); i++) {

            String pinyin = characterParser.getSelling(list.get(i).getVehicleBrand());
            if (!"".equals(pinyin)) {
                // trim removes leading spaces so the letter comes from the first non-space
                // character.
                String sortString = pinyin.trim().substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    list.get(i).setSortLetter(sortString.toUpperCase());
                } else {
                    list.get(i).setSortLetter("#");
                }

            } else {
                list.get(i).setSortLetter("#");
            }

        }

        return list;

    }

    /**
     * 根据菜单标题拼音首字母设置排序字母
     */
    public static List<VehicleMenu> getSortBrandListOri(List<VehicleMenu> list) {
        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < list.size(); i++) {

            String pinyin = characterParser.getSelling(list.get(i).getCaption());
            if (!"".equals(pinyin)) {
                // Unlike the brand version, the pinyin is not trimmed here, so a leading space
                // fails the A–Z test and the menu gets "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    list.get(i).setSortLetter(sortString.toUpperCase());
                } else {
                    list.get(i).setSortLetter("#");
                }

            } else {
                list.get(i).setSortLetter("#");
            }

        }

        return list;

    }

    /**
     * 有权限的菜单排在前面
     */
    public static List<VehicleMenu> SortBrandList(List<VehicleMenu> list) {
        // Collections.sort is stable, so menus with the same permission flag keep their earlier
        // order. For example, [A no, B yes, C no, D yes] becomes [B, D, A, C].
        Collections.sort(list, new Comparator<VehicleMenu>() {
            public int compare(VehicleMenu arg0, VehicleMenu arg1) {
                boolean isHavePermission0 = arg0.isHavePermission();
                boolean isHavePermission1 = arg1.isHavePermission();
                if (isHavePermission0 == isHavePermission1) {
                    return 0;
                } else if (isHavePermission0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        return list;

    }

    public static List<DiagnosePathInfo> sortDsPathList(List<DiagnosePathInfo> list) {
        // This comparator reports every pair as equal, and Collections.sort is stable, so the list
        // comes back in its original order.
        Collections.sort(list, new Comparator<DiagnosePathInfo>() {
            public int compare(DiagnosePathInfo arg0, DiagnosePathInfo arg1) {
                return 0;
            }
        });
        return list;
    }

    public static List<ActivePathVersion> sortDsPathAlreadyDownloadList(List<ActivePathVersion> list) {
        // As in sortDsPathList, every pair compares equal, so the stable sort keeps the existing
        // order.
        Collections.sort(list, new Comparator<ActivePathVersion>() {
            public int compare(ActivePathVersion arg0, ActivePathVersion arg1) {
                return 0;
            }
        });
        return list;
    }

    /**
     * 按车型ID升序排序
     */
    public static List<VehicleData> SortDsResourceList(List<VehicleData> list) {
        Collections.sort(list, new Comparator<VehicleData>() {
            public int compare(VehicleData arg0, VehicleData arg1) {
                // Subtracting the ids gives a negative result when arg0's id is smaller. For
                // example, 3 - 5 = -2, which puts id 3 before id 5.
                return arg0.getVehicleid() - arg1.getVehicleid();
            }
        });
        return list;
    }

    /**
     * 返回侧边状态栏列表
     */
    public static String[] getDsUpdateLetterSideBar(List<String> list) {
        String[] arr = null;
        // A null list yields an empty array rather than an exception.
        if (list == null) {
            return new String[0];
        }
        // newList keeps the first occurrence of each distinct string, in input order. The inner
        // loop adds the current string only when it reaches the last entry without finding a
        // match.
        List<String> newList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (newList.size() != 0) {
                for (int j = 0; j < newList.size(); j++) {
                    if (list.get(i).equals(newList.get(j))) {
                        break;
                    } else {
                        if (j == newList.size() - 1) {
                            newList.add(list.get(i));
                            break;
                        }
                    }
                }

            } else {
                newList.add(list.get(i));
            }
        }
        // This is reached only when the input list is empty, and it returns a lone "#" entry.
        if (newList.size() == 0) {
            return new String[]{"#"};
        }
        // Strings are sorted in natural order, so ["B","A","B"] returns ["A","B"].
        Collections.sort(newList);
        arr = new String[newList.size()];
        newList.toArray(arr);
        return arr;
    }


    /**
     * 返回侧边状态栏列表
     */
    public static String[] getLetterSideBar(List<String> list) {
        String[] arr = null;
        if (list == null) {
            return new String[0];
        }
        List<String> newList = new ArrayList<String>();
        List<String> resultList = new ArrayList<String>();
        // This uses the same first-occurrence de-duplication as getDsUpdateLetterSideBar.
        for (int i = 0; i < list.size(); i++) {
            if (newList.size() != 0) {
                for (int j = 0; j < newList.size(); j++) {
                    if (list.get(i).equals(newList.get(j))) {
                        break;
                    } else {
                        if (j == newList.size() - 1) {
                            newList.add(list.get(i));
                            break;
                        }
                    }
                }

            } else {
                newList.add(list.get(i));
            }
        }
        if (newList.size() == 0) {
            return new String[]{"#"};
        }
        Collections.sort(newList);
        // "#" is placed ahead of the sorted letters, so ["B","A","B"] returns ["#","A","B"].
        resultList.add("#");
        resultList.addAll(newList);
        arr = new String[resultList.size()];
        resultList.toArray(arr);
        return arr;
    }

    /**
     * 返回侧边状态栏列表
     */
    public static String[] getSecondLetterSideBar(List<String> list) {
        String[] arr = null;
        if (list == null) {
            return new String[0];
        }
        List<String> newList = new ArrayList<String>();
        List<String> resultList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (newList.size() != 0) {
                for (int j = 0; j < newList.size(); j++) {
                    if (list.get(i).equals(newList.get(j))) {
                        break;
                    } else {
                        if (j == newList.size() - 1) {
                            newList.add(list.get(i));
                            break;
                        }
                    }
                }

            } else {
                newList.add(list.get(i));
            }
        }
        if (newList.size() == 0) {
            // An empty input gives just the "热" entry, just as the other builders fall back to
            // "#".
            return new String[]{"热"};
        }
        Collections.sort(newList);
        // "热" leads the sorted letters, so ["C","A"] returns ["热","A","C"].
        resultList.add("热");
        resultList.addAll(newList);
        arr = new String[resultList.size()];
        resultList.toArray(arr);
        return arr;
    }
}
