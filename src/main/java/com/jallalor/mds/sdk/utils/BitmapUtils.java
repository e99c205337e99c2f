package com.jallalor.mds.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallalor.mds.sdk.okhttp.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BitmapUtils
{
    /**
     * 创建Bitmap对象
     *
     * @param inputStream 输入流
     * @return bitmap对象
     */
    public static Bitmap createBitmap(InputStream inputStream) {
        // 构建图片解析选项
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 R:5  G:6  B:5
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // 当系统内存不足时可以回收
        opts.inPurgeable = true;
        // 当前图片对象共享解码所需要的数据
        opts.inInputShareable = true;
        // 解码生成Bitmap对象
        return BitmapFactory.decodeStream(inputStream, null, opts);
    }

    /**
     * 通过图片绝对路径生成图片对象
     *
     * @param path 图片路径
     * @return 图片对象
     */
    public static Bitmap createBitmap(String path) {
        FileInputStream inputStream = null;
        try {
            // 根据文件全路径获取一个文件输入流
            inputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            return createBitmap(inputStream);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 将图片转化为字符串
     */
    public static String bitmap2StrByBase64(String imgPath) {
        Bitmap bitmap = createBitmap(imgPath);
        // A missing or unreadable file gives no bitmap and no text (null).
        return bitmap == null ? null : bitmap2StrByBase64(bitmap);
    }

    public static String bitmap2StrByBase64(Bitmap FinalBitmap) {
        // 要返回的字符串
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FinalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return android.util.Base64.encodeToString(baos.toByteArray(), 11);
    }

    /**
     * Base64转Bitmap对象
     * Reads the URL-safe text that bitmap2StrByBase64 writes (flags 11).
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, 11);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
