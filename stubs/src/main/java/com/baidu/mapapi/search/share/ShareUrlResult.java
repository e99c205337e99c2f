// Stands in for the Baidu Map Search SDK: a share link.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlResult extends SearchResult {
    String url;

    public String getUrl() {
        return url;
    }
}
