/*
 * Static logger. init sets the debug and file switches. Each level method writes to Logcat only
 * when debug is on and then calls write, which appends to a per-day file only when file saving was
 * enabled with a directory. Until init runs, debug is on and file saving is off.
 */
package com.evdetra.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logcat wrapper. Nothing is logged unless debug is on; with saveToFile every line is also
 * appended to a daily file under FileUtils.getLogFilePath.
 */
public class L {

    private static boolean isDebug = true;
    private static boolean saveToFile = false;
    private static String logDir;

    public static void init(Context context, boolean debug, boolean toFile) {
        isDebug = debug;
        saveToFile = toFile;
        // The directory is looked up only when file saving is wanted. write checks both the switch
        // and a non-null directory before it touches the disk.
        if (toFile) {
            logDir = FileUtils.getLogFilePath(context);
        }
    }

    public static void v(String tag, Object msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
            write("V", tag, msg);
        }
    }

    public static void d(String tag, Object msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
            write("D", tag, msg);
        }
    }

    public static void i(String tag, Object msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
            write("I", tag, msg);
        }
    }

    public static void w(String tag, Object msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
            write("W", tag, msg);
        }
    }

    public static void e(String tag, Object msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
            write("E", tag, msg);
        }
    }

    /**
     * Synchronized so that lines from several threads do not interleave in the file. The writer is
     * opened in append mode and closed for every line.
     */
    private static synchronized void write(String level, String tag, Object msg) {
        if (!saveToFile || logDir == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(logDir);
        dir.mkdirs();
        // There is one file per calendar day: the name changes at midnight, so a new file starts
        // with the first line logged after it.
        File file = new File(dir, "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
        try {
            FileWriter writer = new FileWriter(file, true);
            writer.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + level + "/" + tag + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e("L", "write log file failed: " + e);
        }
    }
}
