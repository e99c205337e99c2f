/*
 * Downloads a file by URL through Glide's download-only pipeline. It copies the result into a 电子保单
 * folder under external storage as the save name plus ".pdf". loadFile stores the save name in a
 * field; the Glide target's onResourceReady then hands the downloaded File to saveFile2SDcard,
 * which reads that field. Success and failure are reported through the optional ModelCallBack, and
 * every failure uses code 9999.
 */
package com.jallalor.bid.activity.service.insurance.model;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.configurations.JBT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFLoadImpl {

    private static final String NAME = "name";
    private String name;
    protected String TAG = getClass().getName();
    private String filePath;

    public void loadFile(String url,String saveName, final ModelCallBack<String> modelCallBack) {
        // The name is kept in a field, not passed along, so a second loadFile before the first
        // download finishes changes the name the first copy uses.
        name=saveName;
        Glide
                .with(JBT.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Glide supplies a File holding the downloaded data, and its bytes are
                        // copied into the target file.
                        saveFile2SDcard(resource,modelCallBack);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (modelCallBack!=null){
                            // A failed download reaches only this branch; saveFile2SDcard is not
                            // called.
                            modelCallBack.onErrors("9999","文件加载失败，请确认地址是否有效");
                        }
                    }
                });
    }

    private void saveFile2SDcard(File file, ModelCallBack<String> modelCallBack) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            //判断SD卡是否存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdCardFile = Environment.getExternalStorageDirectory();

                File downloadFile=new File(sdCardFile.getAbsoluteFile(),"电子保单");
                if (!downloadFile.exists()){
                    // mkdir creates only this one folder level, and its result is not checked, so
                    // a failure shows up later as an IOException.
                    downloadFile.mkdir();
                }
                File saveFile = new File(downloadFile.getAbsoluteFile(), name + ".pdf");
                setFilePath(downloadFile.getAbsoluteFile()+"/"+name + ".pdf");
                Log.d("文件路径",saveFile.getAbsolutePath());
                // createNewFile returns false if the file exists; FileOutputStream then truncates
                // it, so an earlier PDF with the same name is overwritten.
                saveFile.createNewFile();
                Log.d(TAG,"************文件不存在,文件创建");
                outputStream = new FileOutputStream(saveFile);
                inputStream = new FileInputStream(file);
                // Copies in 1024-byte chunks until read returns -1: a 2500-byte file is written as
                // 1024, 1024 and 452 bytes.
                byte buf[]=new byte[1024];
                int len = inputStream.read(buf);
                while(len>0){
                    outputStream.write(buf,0,len);
                    len = inputStream.read(buf);
                }
                outputStream.flush();
                // Streams are closed here on success and again in finally; closing an already
                // closed file stream does nothing.
                inputStream.close();
                outputStream.close();
                Log.d(TAG,"************拷贝成功");
                if (modelCallBack!=null){
                    modelCallBack.onSuccess("下载成功");
                }
            } else {
                Log.d("SDCard错误","未安装SDCard！");
                if (modelCallBack!=null){
                    modelCallBack.onErrors("9999","未安装SDCard！");
                }
            }
        } catch (IOException e) {
            Log.d(TAG,"************拷贝失败");
            e.printStackTrace();
            if (modelCallBack!=null){
                modelCallBack.onErrors("9999","拷贝失败");
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private void setFilePath(String absolutePath) {
        filePath=absolutePath;
    }
}
