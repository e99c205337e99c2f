// Stands in for Umeng Share (U-Share): an image to share (a resource, a URL or path), with a title and an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resource;
    private final String url;
    private String title;
    private UMImage thumb;

    public UMImage(Context context, int resource) {
        this.resource = resource;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resource = 0;
        this.url = url;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setThumb(UMImage thumb) { this.thumb = thumb; }
    public UMImage getThumbImage() { return thumb; }
    public int getResource() { return resource; }
    public String getUrl() { return url; }

    /** Where the image comes from: its URL or path, else its resource. */
    public String getImageStyle() {
        return url != null ? url : "res:" + resource;
    }
}
