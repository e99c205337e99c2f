/*
 * Scans recent gallery images for a QR code whose text contains a fixed marker, records the first
 * match in the database and posts it over EventBus. It returns at once without read permission on
 * external storage. Otherwise ImageDataSourceManager loads the image list and a new background
 * thread walks it, skipping images already recorded and decoding the rest one by one. The
 * hasJbtImage flag, shared between the loop and the decode callback, ends the walk once a match is
 * found.
 */
package com.jallalor.bid.utils.appExtension;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.google.zxing.encoding.decode.DecodeImgCallback;
import com.google.zxing.encoding.decode.DecodeImgThread;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;

import org.greenrobot.eventbus.EventBus;

public class AutoCheckImageExecutor {
    /**
     * Set inside the decode callback and read by the loop; getInstance returns a new object each
     * time, so every check starts false.
     */
    boolean hasJbtImage = false;

    public static AutoCheckImageExecutor getInstance() {
        return new AutoCheckImageExecutor();
    }

    public void startCheck(AppCompatActivity activity) {
        checkImagePath(activity);
    }

    private void checkImagePath(AppCompatActivity activity) {
        boolean hasReadExternalPermission = JBTPermissionUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!hasReadExternalPermission) {
            return;
        }

        ImageDataSourceManager.builder()
                .onLoadFinish(list -> new Thread(() -> {
                    for (ImageItem item : list) {
                        if (hasJbtImage) {
                            return;
                        }
                        // Images already stored, looked up by path and add time, are not decoded
                        // again.
                        boolean hasDeal = DatabaseHelper.existThisImage(item.path, item.addTime);

                        if (!hasDeal) {
                            new DecodeImgThread(item.path, new DecodeImgCallback() {
                                @Override
                                public void onImageDecodeSuccess(Result result) {
                                    String resultStr = result.getText();
                                    if (!TextUtils.isEmpty(resultStr)) {
                                        // Only decoded text containing this marker counts; any
                                        // other code is ignored and the walk goes on.
                                        if (resultStr.contains("polr.jbtdev")) {
                                            hasJbtImage = true;
                                            item.linkUrk = resultStr;
                                            // Stores the image so later scans skip it through
                                            // existThisImage, then posts it, with its decoded
                                            // link, under the jbtPosterSuccess tag.
                                            inseartRecord(item);
                                            EventBus.getDefault().post(EvenTag.build("jbtPosterSuccess", item));
                                        }
                                    }
                                }

                                @Override
                                public void onImageDecodeFailed() {
                                }
                            }).run();
                        }
                    }
                }).start())
                .build(activity)
                .init();
    }

    /**
     * Insert failures are only logged, so the event is still posted.
     */
    final void inseartRecord(ImageItem item) {
        try {
            DatabaseHelper.insertExtensionImage(item.name,item.path,item.size,item.width,item.height,item.mimeType,item.addTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
