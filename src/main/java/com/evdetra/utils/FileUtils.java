/*
 * Resolves an app storage root on external storage and derives named subdirectory paths from it.
 * Each path helper calls getRootFile and appends a fixed suffix, and no directory is created here.
 */
package com.evdetra.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FileUtils {
	private static final String TAG = FileUtils.class.getSimpleName();

	/**
	 * Returns null when the context is null or external storage is not mounted. On API 23 and
	 * above it uses the app-specific external files directory, and below that a folder named after
	 * the package under /sdcard/.
	 */
	public static File getRootFile(Context context) {
		File rootFile = null;
		if (context == null) {
			L.e(TAG, "context == null.return");
		} else {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

			} else {
				if (Build.VERSION.SDK_INT >= 23) {
					rootFile = context.getExternalFilesDir("");
				} else if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String pkName = context.getPackageName();
					String prefix = "/sdcard/";
					String ANDROID_DIR = prefix + pkName;
					rootFile = new File(ANDROID_DIR);
				}
			}
		}
		return rootFile;
	}

	/**
	 * When the root is null, string concatenation gives a path beginning with null, such as
	 * null/Logs. This method and getLogDirectory return the same path.
	 */
	public static String getLogFilePath(Context context) {
		return getRootFile(context) + "/Logs";
	}

	public static String getCrashLogFile(Context context) {
		return getRootFile(context) + "/Crash";
	}
	
	public static String getCachedLogFile(Context context) {
		return getRootFile(context) + "/Cached";
	}

	public static String getDatabaseDirectory(Context context) {
		return getRootFile(context) + "/Database";
	}

	public static String getLogDirectory(Context context) {
		return getRootFile(context) + "/Logs";
	}
	
	public static String getAdvertiseDir(Context context) {
		return getRootFile(context) + "/"+Constants.ADVER_FILE_PATHNAME;
	}
}
