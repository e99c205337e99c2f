/*
 * Declares path matching by VIN code. Each overload adds further arguments in a fixed order: a
 * key, then an id or a path, then a path id, capacity, year and month number. All matchPath
 * overloads return void.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CaptionTable;

public interface IMatchPathListPresenter {
    void matchPath(String mVinCode);

    void matchPath(String mKey, String mVinCode);

    void matchPath(String mKey, String mVinCode, long mId);

    void matchPath(String mKey, String mVinCode, String mPath);

    void matchPath(String mKey, String mVinCode, String mPath, String mPathId);

    void matchPath(String mKey, String mVinCode, String mPath, String mPathId, String mCapacity);

    void matchPath(String mKey, String mVinCode, String mPath, String mPathId, String mCapacity, String mYear);

    void matchPath(String mKey, String mVinCode, String mPath, String mPathId, String mCapacity, String mYear, String MonthNumber);

    /**
     * Unlike the matchPath overloads, this takes a mark, a key and a CaptionTable and returns its
     * ActivatePathList directly.
     */
    ActivatePathList matchPathFromCaptionTable(String mark, String key, CaptionTable captionTable);
}
