/*
 * Opens the system content picker for images from an activity or a fragment. Once the caller
 * passes the returned Intent to obtainMultipleResult, each picked item becomes a compressed JPEG
 * in the app's cache folder. The builder methods only store settings, and starPicker reads them
 * when it fires; the fragment is used when both hosts are set.
 */
package com.jallalor.bid.helper.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.jallalor.common.configurations.JBT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker (several when the limit is above 1) and hands back JPEG copies
 * (quality 80) in the cache folder, ready for upload. The result arrives in the caller's onActivityResult
 * under its request code.
 */
public class ImagePickerHelper {
    private Activity activity;
    private Fragment fragment;
    /**
     * Only whether the limit is above 1 reaches the picker; the exact count is not passed on.
     */
    private int selectLimit = 1;
    /**
     * Defaults to 0 when withRequestCode is not called.
     */
    private int requestCode;

    public static ImagePickerHelper builder() {
        return new ImagePickerHelper();
    }

    public ImagePickerHelper withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImagePickerHelper withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /** The system picker has no crop step; the choice is accepted as it comes. */
    public ImagePickerHelper withCrop(boolean crop) {
        return this;
    }

    /** The system picker offers the camera apps itself. */
    public ImagePickerHelper withShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePickerHelper withSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public ImagePickerHelper withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImagePickerHelper build() {
        return this;
    }

    public void starPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectLimit > 1);
        // When set, the fragment receives the result in its own onActivityResult; otherwise the
        // activity must be set.
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    public void starHeadPicker() {
        // This overwrites the stored limit, so later starPicker calls on the same helper also
        // allow only one picture.
        selectLimit = 1;
        starPicker();
    }

    public static List<ImagePickerLocalMedia> obtainMultipleResult(Intent data) {
        List<ImagePickerLocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData, while a single pick may come only through getData, so
        // ClipData is checked first and getData is the fallback.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = JBT.getApplicationContext();
        for (Uri uri : uris) {
            String path = compress(context, uri);
            // Items that fail to open or decode are dropped, so the list can be shorter than the
            // picks; a null Intent gives an empty list.
            if (path != null) result.add(new ImagePickerLocalMedia(path));
        }
        return result;
    }

    private static String compress(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            // The nanoTime in the name keeps copies made in one run from overwriting each other.
            File file = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
