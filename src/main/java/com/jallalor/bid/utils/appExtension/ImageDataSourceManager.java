/*
 * Queries the device's external image store through a CursorLoader bound to an activity, turns
 * each row into an ImageItem and hands at most eleven of the newest to a listener. Builder sets
 * the listener, build binds the activity, and init starts the loader, whose callbacks do the rest.
 * Rows whose file is absent or empty are dropped.
 */
package com.jallalor.bid.utils.appExtension;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageDataSourceManager {

    private AppCompatActivity mActivity;
    private static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;

    /**
     * Order matters: onLoadFinished and the sort clause read these columns by index, with index 6
     * the add date.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Selection is null, so every image row is returned, newest add date first.
            return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[6] + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor means the listener is never called, while a cursor with no rows yields
            // an empty list.
            if (data != null) {
                ArrayList<ImageItem> images = new ArrayList<>();

                while (data.moveToNext()) {
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));

                    // Rows whose file is absent or zero bytes are dropped before their other
                    // columns are read.
                    File file = new File(path);
                        if (!file.exists() || file.length() <= 0) {
                            continue;
                        }

                    long size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                    int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                    String mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                    long addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

                    ImageItem imageItem = new ImageItem();
                    imageItem.name = name;
                    imageItem.path = path;
                    imageItem.size = size;
                    imageItem.width = width;
                    imageItem.height = height;
                    imageItem.mimeType = mimeType;
                    imageItem.addTime = addTime;
                    images.add(imageItem);
                }

                // Descending by addTime, comparing o2 against o1; addTime comes from getLong, so
                // it is never null here.
                Collections.sort(images, new Comparator<ImageItem>() {
                    @Override
                    public int compare(ImageItem o1, ImageItem o2) {
                        return o2.addTime.compareTo(o1.addTime);
                    }
                });
                List<ImageItem> imageItems = new ArrayList<>();
                // The item is added before i is tested, so indices 0 through 10 are kept: 30
                // images give 11 items, 4 images give all 4.
                for (int i = 0; i < images.size(); i++) {
                    imageItems.add(images.get(i));
                    if (i >= 10) {
                        break;
                    }
                }
                // Passes the list to the listener given to Builder.onLoadFinish.
                loadedListener.onImagesLoaded(imageItems);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    private OnImagesLoadedListener loadedListener;

    /**
     * Private, so instances come only through Builder.build.
     */
    private ImageDataSourceManager(AppCompatActivity activity, OnImagesLoadedListener loaderListener) {
        this.mActivity = activity;
        loadedListener = loaderListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts loader id 0 on the activity's loader manager; initLoader reuses an existing loader
     * with that id instead of creating a new one.
     */
    public void init() {
        mActivity.getSupportLoaderManager().initLoader(0, null, mLoaderCallbacks);
    }

    public static class Builder {
        private OnImagesLoadedListener loadedListener;

        public Builder() {
        }

        public Builder onLoadFinish(OnImagesLoadedListener loadedListener) {
            this.loadedListener = loadedListener;

            return this;
        }

        public ImageDataSourceManager build(AppCompatActivity activity) {
            return new ImageDataSourceManager(activity, loadedListener);
        }
    }

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageItem> images);
    }
}
