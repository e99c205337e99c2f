/*
 * Holds one shared loader that hands image requests to a swappable backend, Glide by default. The
 * load methods only wrap a source in LoaderOptions; nothing is fetched until those options are
 * passed to loadOptions, which, like the cache-clearing calls, forwards to whichever proxy is
 * current.
 */
package com.jallalor.bid.helper.image;

import android.net.Uri;

import java.io.File;

/**
 * 图片加载支持设置loading图/错误图
 * 加载本地图片/网络图片
 * 圆角矩形图片
 * 内存缓存/磁盘缓存
 */
public class ImageLoader {

    public static final int PROXY_GLIDE = 0;
    public static final int PROXY_PISSO = 1;
    private ILoaderProxy iLoaderProxy;

    private ImageLoader() {
        iLoaderProxy = new GlidLoader();
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once.
     */
    public static ImageLoader build() {
        return Builder.mImageLoader;
    }

    /**
     * A null proxy is ignored and the current one kept.
     */
    public void setImageLoader(ILoaderProxy iLoaderProxy) {
        if (iLoaderProxy != null) {
            this.iLoaderProxy = iLoaderProxy;
        }
    }

    /**
     * Constants other than the two above leave the current proxy unchanged.
     */
    public void setImageLoader(int proxy) {
        switch (proxy) {
            case PROXY_GLIDE:
                iLoaderProxy = new GlidLoader();
                break;
            case PROXY_PISSO:
                iLoaderProxy = new PicassoLoader();
                break;
            default:
                break;
        }
    }

    public LoaderOptions load(String url) {
        LoaderOptions loaderOptions = new LoaderOptions(url);
        return loaderOptions;
    }

    public LoaderOptions load(int resId) {
        LoaderOptions loaderOptions = new LoaderOptions(resId);
        return loaderOptions;
    }

    public LoaderOptions load(File file) {
        LoaderOptions loaderOptions = new LoaderOptions(file);
        return loaderOptions;
    }

    public LoaderOptions load(Uri uri) {
        LoaderOptions loaderOptions = new LoaderOptions(uri);
        return loaderOptions;
    }

    public void loadOptions(LoaderOptions loaderOptions) {
        iLoaderProxy.loadImage(loaderOptions);
    }

    public void clearMemoryCache() {
        iLoaderProxy.clearMemoryCache();
    }

    public void clearDiskCache() {
        iLoaderProxy.clearDiskCache();
    }

    private static class Builder {
        private static ImageLoader mImageLoader = new ImageLoader();
    }
}
