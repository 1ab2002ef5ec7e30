/*
 * Holds process-wide static state shared across screens: the loaded image list, the current
 * selection, and the names used in cache paths. onCreate sets mExternalStorageAvailable and
 * cacheDir only when external storage is mounted. Otherwise ImageAdapter skips its disk cache.
 */
package com.normenex.wallappers.latest;

import android.app.Application;
import android.os.Environment;

import java.util.ArrayList;

public class ImageWallpaper extends Application {
	public static ArrayList<Image> imageList = new ArrayList<Image>();
	public static String categoryName = "";
	public static String subCategoryName = "3D";
	public static int subCategoryID = 0;
	public static String imagePath = "";
	public static String imageName = "";
	public static int currentImageIndex = 0;
	public static boolean mExternalStorageAvailable = false;
	public static String cacheDir = "";
	
	public void onCreate(){
		super.onCreate();
		String state = Environment.getExternalStorageState();

	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        // We can read and write the media
	        mExternalStorageAvailable = true;
	        // The trailing slash lets ImageAdapter append categoryName directly.
	        cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.WallpapersHub/";
	    } 
	}


}
