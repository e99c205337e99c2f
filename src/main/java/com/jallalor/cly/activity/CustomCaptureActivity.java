/*
 * Opens the camera app for a photo, decodes any code in it with ZXing and finishes. On success the
 * activity ends with RESULT_OK and the code text under EXTRA_RESULT. Any other outcome ends with
 * RESULT_CANCELED.
 */
package com.jallalor.cly.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a QR or bar code: takes a photo with the camera app and decodes it with ZXing. Ends with
 * RESULT_OK and the code text (read it with getActivityResult), or RESULT_CANCELED.
 */
public class CustomCaptureActivity extends Activity {
    static final String EXTRA_RESULT = "result";
    private static final int REQUEST_PHOTO = 1;

    public static String getActivityResult(Intent data) {
        // Returns null when there is no intent or the intent has no result extra.
        return data == null ? null : data.getStringExtra(EXTRA_RESULT);
    }

    /**
     * The text of the code in the image, or null when it holds none.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride equal to the width. RGBLuminanceSource
        // turns them into the grey values that the binarizer needs.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // MultiFormatReader tries all of its supported formats. HybridBinarizer turns the grey
            // image into black and white.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches the camera only on first creation. After a recreation, the earlier request is
        // still waiting for its result.
        if (savedInstanceState == null) {
            try {
                // The intent sets no output file, so the camera returns only a small bitmap in the
                // "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is null if the user cancelled or the result holds no bitmap.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String text = photo == null ? null : decode(photo);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        } else if (photo != null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
