/*
 * Holds one image request. Each constructor sets a single source, and the chained setters add
 * display options and return this. into records the target view, falls back to the view's context
 * when none was given, then passes the whole object to ImageLoader. Loaders read the request only
 * through the getters.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * What to load (url, resource, file or uri), into which view, and how: placeholder and error pictures,
 * target size, rounding, rotation and caching. into() hands the options to the app's image loader.
 */
public class LoaderOptions {
    private String url;
    private int resId;
    private File file;
    private Uri uri;
    private Context context;
    private View targetView;
    /**
     * Zero means unset: PicassoLoader skips a placeholder, error picture or resize when the value
     * is 0.
     */
    private int placeholderResId, errorResId, targetWidth, targetHeight;
    /**
     * Zero means no rounding or rotation. The radius is cut to whole pixels when loaded, so 8.7
     * rounds as 8.
     */
    private float bitmapAngle, degrees;
    private boolean centerInside, skipLocalCache;
    /**
     * Fixed RGB_565 decoding: two bytes per pixel and no alpha channel.
     */
    private final Bitmap.Config config = Bitmap.Config.RGB_565;

    /**
     * Only the chosen constructor's source is set; the other sources stay null or 0.
     */
    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions(int resId) {
        this.resId = resId;
    }

    public LoaderOptions(File file) {
        this.file = file;
    }

    public LoaderOptions(Uri uri) {
        this.uri = uri;
    }

    public LoaderOptions context(Context context) {
        this.context = context;
        return this;
    }

    public LoaderOptions placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    /** Rounded corners of the given radius. */
    public LoaderOptions angle(float bitmapAngle) {
        this.bitmapAngle = bitmapAngle;
        return this;
    }

    public LoaderOptions error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public void into(ImageView imageView) {
        this.targetView = imageView;
        // The view's own context is used only when context() was not called before into.
        if (context == null) context = imageView.getContext();
        ImageLoader.build().loadOptions(this);
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public Context getContext() {
        return context;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public float getBitmapAngle() {
        return bitmapAngle;
    }

    public float getDegrees() {
        return degrees;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public boolean isSkipLocalCache() {
        return skipLocalCache;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}
