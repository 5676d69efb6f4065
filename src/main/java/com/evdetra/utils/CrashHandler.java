/*
 * Installs itself as the process's default uncaught-exception handler. init records the previous
 * handler, and it must run before a crash for anything to be written. On a crash the stack trace
 * goes to a timestamped file, then the previous handler is called so normal crash handling still
 * takes place.
 */
package com.evdetra.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: writes the stack trace to a file under FileUtils.getCrashLogFile,
 * then hands the exception over to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        // Captured before the swap so that uncaughtException can hand over to it. It is null when
        // no handler was installed before.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(FileUtils.getCrashLogFile(mContext));
        dir.mkdirs();
        // Locale.US keeps the digits of the file name in ASCII whatever the device language.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try {
            PrintWriter writer = new PrintWriter(new File(dir, "crash_" + time + ".txt"));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            L.e(TAG, "write crash file failed: " + e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
