// Stands in for the copied ScreentShotUtil module: saves a PNG of an activity's window (or, for another context, of the screen via screencap).
package com.cj.ScreenShotUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreentShotUtil {
    private static final ScreentShotUtil INSTANCE = new ScreentShotUtil();

    private ScreentShotUtil() {
    }

    public static ScreentShotUtil getInstance() {
        return INSTANCE;
    }

    public void takeScreenshot(Context context, String filePath) throws IOException, InterruptedException {
        File file = new File(filePath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        if (context instanceof Activity) {
            View view = ((Activity) context).getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            Runtime.getRuntime().exec(new String[]{"screencap", "-p", filePath}).waitFor();
        }
    }
}
