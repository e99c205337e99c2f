/*
 * Static helpers for files under an external-storage folder: they check and create paths relative
 * to SDPATH, delete files and directory trees, format byte counts and save images. saveBitmap
 * writes a Bitmap as JPEG into SDPATH, first creating the folder through isFileExist and
 * createSDDir with an empty name. saveOnlinePicture downloads an image through Glide on an IO
 * thread, then on the main thread copies the cached file into SDPATH with copy and asks the media
 * scanner to index it. Errors are printed rather than thrown, except for the IOException that
 * createSDDir declares.
 */
package com.jallalor.bid.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.jallalor.core.appui.BaseMVPActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * 文件存储
 */
public class FileUtils { 
	/**
	 * Base folder for the relative names passed to createSDDir, isFileExist, delFile and the save
	 * methods; it ends with a slash, so names are appended directly.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/qxjjimages/";
	public static String SDPATH1 = Environment.getExternalStorageDirectory()
			+ "/myimages/";

	/**
	 * 在SD卡上创建目录
	 * 
	 * @param dirName
	 */
	public static File createSDDir(String dirName) throws IOException {
		// mkdir creates only the last path segment, so parent folders must already exist; the File
		// is returned whether or not it was created or storage was mounted.
		File dir = new File(SDPATH + dirName);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			System.out.println("createSDDir:" + dir.getAbsolutePath());
			System.out.println("createSDDir:" + dir.mkdir());
		}
		return dir;
	}

	/**
	 * 判断SD卡上的文件夹是否存在
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		file.isFile();
		// An empty name checks SDPATH itself, which is how saveBitmap tests for the folder.
		return file.exists();
	}

	/**
	 * 删除SD卡上的文件
	 * 
	 * @param fileName
	 */
	public static void delFile(String fileName) {
		File file = new File(SDPATH + fileName);
		// A directory at this path is left in place; deleteDir handles directories.
		if (file.isFile()) {
			file.delete();
		}
		file.exists();
	}

	/**
	 * 删除SD卡上的目录
	 * 
	 * @param dirName
	 * 
	 */
	public static void deleteDir(String dirName) {
		File dir = new File(dirName);
		if (!dir.exists() || !dir.isDirectory())
			return;

		// Children are removed depth first because File.delete on a directory only succeeds once
		// it is empty.
		for (File file : dir.listFiles()) {
			if (file.isFile())
				file.delete();
			else if (file.isDirectory())
				deleteDir(file.getPath()); // 递规的方式删除文件夹
		}
		dir.delete();// 删除目录本身
	}

	/**
	 * Takes an absolute path, unlike isFileExist, and returns false both when nothing is there and
	 * when creating or checking the File throws.
	 */
	public static boolean fileIsExists(String path) {
		try {
			File f = new File(path);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Returns the text after the last slash; with no slash, lastIndexOf gives -1, so the whole
	 * string comes back.
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf("/")+1);
	}
	public final static long KB = 1024;  
	public final static long MB = KB * KB;  
	public final static long GB = MB * KB;  
	/**
	 * Picks the largest unit the size reaches and prints one decimal: 1536 gives "1.5 KB", 1048576
	 * gives "1.0 MB", and 1023 gives "1023 B".
	 */
	@SuppressLint("DefaultLocale") 
    public static String displayFileSize(long size) {  
        if (size >= GB) {  
            return String.format("%.1f GB", (float) size / GB);  
        } else if (size >= MB) {  
            float f = (float) size / MB;  
            return String.format("%.1f MB", f);  
        } else if (size >= KB) {  
            float f = (float) size / KB;  
            return String.format("%.1f KB", f);  
        } else {  
            return String.format("%d B", size);  
        }  
    }  


	public static void saveBitmap(Bitmap b,String filename) {
		Log.e("", "保存图片");

		try {
			// Ensures SDPATH exists before writing; the empty name makes both calls act on the
			// folder itself.
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}
			// ".JPEG" is appended to the given name, and an existing file with that name is
			// removed and replaced.
			File f = new File(FileUtils.SDPATH, filename + ".JPEG");
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream fos = new FileOutputStream(f);
			// 90 is the quality on JPEG's 0 to 100 scale.
			b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
			Log.e("", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存网络图片
	 * @param pathUrl
	 * @param baseMVPActivity
	 */
	@SuppressLint({ "StaticFieldLeak", "CheckResult" })
	public static void saveOnlinePicture(String pathUrl, final BaseMVPActivity baseMVPActivity){
		baseMVPActivity.showLoading("");
		// Glide's get() blocks, so the download runs on Schedulers.io(); the file copy, the
		// broadcast and the UI calls run on the main thread after observeOn.
		Observable.create((ObservableOnSubscribe<File>) emitter -> {
			File file= Glide.with(baseMVPActivity)
					.load(pathUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.get();
			emitter.onNext(file);
			emitter.onComplete();
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(file -> {
			File file2= new File(SDPATH);//创建文件夹
			
			if(!file2.exists()){
				file2.mkdirs();
			}
			// The current time in milliseconds names the file, so separate saves normally get
			// distinct names.
			String photoName = System.currentTimeMillis()+ ".jpg";
			File last = new File(file2, photoName);
			FileUtils.copy(file, last);
			// Tells the media scanner about the new file so gallery apps can list it.
			baseMVPActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(last.getPath()))));
			baseMVPActivity.hideLoading();
			baseMVPActivity.showToast("保存图片成功");
		}, throwable -> {
			// Download errors arrive here, and this branch closes the loading indicator shown at
			// the start.
			throwable.printStackTrace();
			baseMVPActivity.hideLoading();
			baseMVPActivity.showToast("保存图片失败");
		});
	}


	/**
	 * Streams src into dst in 1 KB chunks; a failure part way through is printed and leaves dst
	 * partly written, and the finally block closes whichever streams were opened.
	 */
	public static void copy(File src, File dst) {

		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
