// Stands in for the Baidu Map Search SDK: answers through its listener on the main thread; no POI data is held here, so every search finds nothing.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    private boolean answer(int pageNum) {
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        result.currentPageNum = pageNum;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer(option.pageNum);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer(option.pageNum);
    }

    public void destroy() {
        listener = null;
    }
}
