// Stands in for the Baidu Map Search SDK: answers through its listener, on the main thread, with a geo: URI of the place given.
package com.baidu.mapapi.search.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlSearch {
    private OnGetShareUrlResultListener listener;

    private ShareUrlSearch() {
    }

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        this.listener = listener;
    }

    public boolean requestLocationShareUrl(LocationShareURLOption option) {
        ShareUrlResult result = new ShareUrlResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String ll = option.location.latitude + "," + option.location.longitude;
            // The snippet set on the option never reaches this link in this stub; only the
            // location and the URI-encoded name are used.
            result.url = "geo:" + ll + "?q=" + ll + (option.name == null ? "" : "(" + Uri.encode(option.name) + ")");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetLocationShareUrlResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
