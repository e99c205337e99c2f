/*
 * Image loading backend: load one request, clear disk or memory caches.
 */
package com.jallalor.bid.helper.image;



/**
 * Callbacks of ILoaderProxy.
 */
public interface ILoaderProxy {
    void clearDiskCache();
    void clearMemoryCache();
    void loadImage(LoaderOptions loaderOptions);
}
